/*
 * Java binding to the native JavaInfobase library. A static block loads the library when the class
 * is first initialised, and every API call is a synchronized native method, so calls made through
 * one InfobaseAPI instance run one at a time. Callers work with opaque long handles. A connection
 * handle from infobaseCreateConnnection is used to create a context handle, and table handles are
 * made within a context. Most table operations take a context and a table handle and return a new
 * long handle. Error codes and messages are read back per context with infobaseGetLastError and
 * infobaseGetLastMsg.
 */
package com.torlarix.infobase;

import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;

/**
 * The Infobase class provides an API library to NParchive.
 *
 * The library handles two types of data, user data blocks and handles.
 * User data blocks contain information retrieved by Infobase. Handles
 * are references created by Infobase.
 *
 * The user data blocks may be freed by garbage collection. Handles are
 * freed by calling the release routines exposed in this API.
 */
public class InfobaseAPI {

//----------------------------------------------------------------------------
// STATIC INITIALISATION
//----------------------------------------------------------------------------

  static {
    // This runs once, at class initialisation. If loading fails, the rethrow below makes
    // initialisation fail, and later uses of the class get NoClassDefFoundError.
    try {
      // System.loadLibrary maps the name to a platform file such as JavaInfobase.dll or
      // libJavaInfobase.so and searches java.library.path for it.
      System.loadLibrary ("JavaInfobase");
    }
    catch (java.lang.UnsatisfiedLinkError e) {
      // Fatal error - display console message
      System.err.println ("Error loading synchronized native libraries.");

      // If possible log error in Torlarix logger
      TorlarixLogger logger = TorlarixLoggerFactory.getLogger( "Viking" );
      // Logging is attempted only when the factory returns a logger, so a null result cannot
      // replace the link error with a NullPointerException.
      if (logger != null) {
          logger.error ( null, null,"InfobaseAPI failed to initialise: " + e );
      }

      // Print stack trace
      e.printStackTrace ();

      // Re-throw fatal exception
      throw e;
    }
  }

//----------------------------------------------------------------------------
// SUBROUTINES
//----------------------------------------------------------------------------

    // connection functions

    synchronized public native long infobaseCreateConnnection     ( String username, String password );
    /**
     * Counterpart to infobaseCreateConnnection, for the connection handle it returned.
     */
    synchronized public native boolean  infobaseReleaseConnection    ( long connection_handle );

    // Context functions

    synchronized public native long infobaseCreateContext     ( long connection_handle );
    /**
     * The error state is kept per context, so the code must be read from the same context handle
     * the failing call used. InfobaseConstants names 0 as INFOBASE_CONTEXT_NO_ERROR, plus the
     * negative codes -5000 and -6000.
     */
    synchronized public native int infobaseGetLastError      ( long context_handle );
    /**
     * error_number is a long while infobaseGetLastError returns an int, so that result widens
     * implicitly when it is passed here.
     */
    synchronized public native String  infobaseGetLastMsg        ( long context_handle, long error_number );
    synchronized public native boolean infobaseReleaseContext     ( long context_handle );

    // Table functions

    synchronized public native long    infobaseCreateHandle      ( long context_handle, String catalog, String schema, String table );
    synchronized public native long    infobaseAliasTable        ( long context_handle, long table_handle, String alias );
    synchronized public native boolean infobaseReleaseHandle     ( long context_handle, long table_handle );
    /**
     * Unlike the other table functions, this returns a String rather than a handle, and it takes
     * the content and rids file paths directly.
     */
    synchronized public native String  infobaseRegister          ( long context_handle, String catalog, String schema, String name, String type, String content_file, String rids_file, boolean suppress_messages );
    synchronized public native boolean infobaseUnregister        ( long context_handle, String catalog, String schema, String name );

    // Fetch functions

    synchronized public native long    infobaseCountColumns      ( long context_handle, long table_handle );
    synchronized public native long    infobaseFetchMetaData     ( long context_handle, long table_handle, long column_index, long array_size );
    /**
     * The native side fills the caller's array in place. list() passes an Object[][] here, one
     * inner Object[] per row, and uses the returned long as the number of rows filled.
     */
    synchronized public native long    infobaseFetch             ( long context_handle, long table_handle, long row_index, long array_size, java.lang.Object[] array );
    /**
     * list() uses this as the row dimension of the buffer it passes to infobaseFetch.
     */
    synchronized public native long    infobaseCount             ( long context_handle, long table_handle );

    // Table functions

    synchronized public native long    infobaseAggregate         ( long context_handle, long table_handle, String[] aggregates );
    /**
     * The binary set operations (this one, Intersection and Union) take a second table handle from
     * the same context.
     */
    synchronized public native long    infobaseDifference        ( long context_handle, long table_handle, long handle2 );
    synchronized public native long    infobaseDistinct          ( long context_handle, long table_handle );
    synchronized public native long    infobaseIntersection      ( long context_handle, long table_handle, long handle2 );
    /**
     * Only join returns an array of handles rather than a single handle; result_required is passed
     * straight through to the native side.
     */
    synchronized public native long    []infobaseJoin            ( long context_handle, long table_handle1, long table_handle2, String table1_column, String table2_column, String options, boolean result_required );
    synchronized public native long    infobasePartition         ( long context_handle, long table_handle, String[] by_columns, String options, int[] order_columns, long partitions );
    synchronized public native long    infobaseGroupBy           ( long context_handle, long table_handle, String[] by_columns, String options, int[] order_columns, long suppress_messages,String[] aggregates );
    synchronized public native long    infobaseProject           ( long context_handle, long table_handle, String[] columns, String[] aliases );
    /**
     * The filter is given as a String expression, as in infobaseDelete and infobaseUpdate.
     */
    synchronized public native long    infobaseSelect            ( long context_handle, long table_handle, String boolean_expression );
    synchronized public native long    infobaseSort              ( long context_handle, long table_handle, String[] columns, int[] order_columns );
    synchronized public native long    infobaseUnion             ( long context_handle, long table_handle, long handle2 );

    // Editing functions

    synchronized public native long    infobaseInsert            ( long context_handle, long table_handle,
                                      String[] field_names, String[][] field_values
                                    );

    synchronized public native long    infobaseDelete            ( long context_handle, long table_handle,
                                      String boolean_expression
                                    );

    synchronized public native long    infobaseUpdate            ( long context_handle, long target_table,
                                      String[] target_fields, String[] source_fields, String boolean_expression
                                    );

    synchronized public native boolean infobaseSave              ( long context_handle, long table_handle );
    /**
     * filetype is a String, the same type as the INFOBASE_FILE_TYPE_*_STR constants.
     * filetype_options is an int, like the INFOBASE_COMPRESSION_TYPE_* integer constants.
     */
    synchronized public native boolean infobaseSaveAs            ( long context_handle, long table_handle, String filename, String filetype, int filetype_options); 
    synchronized public native int     infobasePlaySbin          ( long context_handle, long table_handle, String filename, boolean suppress_bad_data );

    // Administration functions

    synchronized public native long    infobaseRedesignInfoset   ( long context_handle, long table_handle, boolean exclusive );

    synchronized public native boolean infobaseCreateInfoset     ( long context_handle, 
                                      String catalog,       String schema,     String table,
                                      String[] field_names, String[] fields,
                                      String file_path,     String rids_path,
                                      boolean exclusive,    boolean suppress_message
                                    );

    /**
     * The commit level is set per catalog, while infobaseCommit is scoped to a catalog and a
     * schema.
     */
    synchronized public native boolean infobaseSetCommitLevel    ( long context_handle, String catalog, int level );
    synchronized public native boolean infobaseCommit            ( long context_handle, String catalog, String schema );

//----------------------------------------------------------------------------
// FUNCTIONS
//----------------------------------------------------------------------------

    private void list( long context_id, long memory_handle ) {

        // The row and column counts come back as long and are cast to int for the array
        // dimensions. For example, 3 rows by 4 columns gives a 3x4 array whose cells all start as
        // null.
        Object[][]data = new Object[(int)infobaseCount( context_id, memory_handle )][(int)infobaseCountColumns( context_id, memory_handle )];

        // Fetches from row 0 into the whole buffer. The result is the number of rows actually
        // filled, and only those rows are printed below.
        int current_row = (int)infobaseFetch( context_id, memory_handle, 0, data.length, data );

        for( int current_record = 0; current_record < current_row; current_record++ ) {
            for( int current_column = 0; current_column < data[current_record].length; current_column++ ) {
                // Null cells print as "(null) " and other cells print their toString() followed by
                // a space, so each printed row ends with a trailing space.
                System.out.print( data[current_record][current_column] == null?"(null) ":data[current_record][current_column].toString() + " " );
            }

            System.out.println();
        }
    }

//----------------------------------------------------------------------------
// MAIN ROUTINE
//----------------------------------------------------------------------------
    public static void main( String[] args ) {
        // Empty method
    }

//----------------------------------------------------------------------------
// END OF CLASS
//----------------------------------------------------------------------------
}
