/*
 * Runs a create-tables build task for a new archive and reports success through the process exit
 * status (0 or 1). The constructor records the task file, the LMS server address and the security
 * directory. runTask reads the task, asks the LMS server for its root directories, works out the
 * data, metadata and queue directories, and hands the DDL file to InitialiseArchive.go. It then
 * writes a table permissions file for the created tables. getServerProperties must run before the
 * directories are derived, because it fills the root fields that runTask reads.
 */
package com.torlarix.nparchive.viking.lms;

import com.torlarix.infoconnect.shared.SimpleInpaCommand;
import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;
import com.torlarix.nparchive.viking.layout.InitialiseArchive;
import com.torlarix.nparchive.viking.layout.LogUtils;
import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.util.Security;

import java.io.File;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;

/**
 * 
 * A build task wrapper around InitialiseArchive, to create and populate a new build, for a new archive.
 */

public class NewBuilderCreateTables
{
    // Variables
    // =========
    protected String taskFile = null;

    protected static TorlarixLogger logger = TorlarixLoggerFactory.getLogger( "Viking" );

    /**
     * LMS server address used for the server properties request and passed on to
     * InitialiseArchive; the constructor always overwrites both defaults.
     */
    protected String lmsHost = "localhost";

    protected int lmsPort = 3730;

    protected String originHost = "localhost";

    protected int originPort = 3730;

    protected boolean newBuilder = false;

    /**
     * Filled by getServerProperties from column 11 of the server properties. When it is non-null,
     * runTask derives all three directories from it and ignores the three separate roots below.
     */
    protected String rootDir = null;

    protected String rootDataDir = null;

    protected String rootQueueDir = null;

    protected String rootMetadataDir = null;

    // ======= Utility methods ======
    protected String compactDateFormat( String isoDate )
    {
        SimpleDateFormat isoFormatter;
        // The input length picks the pattern. "yyyy-MM-dd HH:mm:ss" is 19 characters long, so only
        // longer input is expected to carry a zone offset. Input of 11 to 19 characters is date
        // and time, and input of 10 or fewer is a date alone.
        if ( isoDate.length() > 19 )
            isoFormatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss Z" );
        else if ( isoDate.length() > 10 )
        {
            isoFormatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
            // With no zone in the text, the value is read as GMT so the compact result is the same
            // on any host.
            isoFormatter.setTimeZone( new SimpleTimeZone( 0, "gmt time" ) );
        }
        else
        {
            isoFormatter = new SimpleDateFormat( "yyyy-MM-dd" );
            isoFormatter.setTimeZone( new SimpleTimeZone( 0, "gmt time" ) );
        }

        try
        {
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them into the next year.
            isoFormatter.setLenient( false );
            isoFormatter.getCalendar().setLenient( false );
            SimpleDateFormat compactFormatter = new SimpleDateFormat( "yyyyMMddHHmmss" );
            ParsePosition pos = new ParsePosition( 0 );
            // On a parse failure this returns null. Formatting null then throws the
            // NullPointerException handled below, which turns any unparseable date into a null
            // result.
            Date date = isoFormatter.parse( isoDate, pos );
            compactFormatter.setTimeZone( new SimpleTimeZone( 0, "gmt time" ) );

            // The result is always 14 digits in GMT. A date-only input gets a time part of 000000,
            // and a zoned input is shifted to GMT first.
            return compactFormatter.format( date );
        }
        catch ( NullPointerException e ) // invalid date: report it and return NULL
        {
            logger.error( null, null, "CreateTables: Invalid ISO date passed ( " + isoDate + " ) ( " + e + " )" );
            System.out.println( "CreateTables: Invalid ISO date passed ( " + isoDate + " ) ( " + e + " )" );

            return null;
        }
    }

    // checks for error in returned string
    protected boolean checkTextResultOK( String textResult )
    {
        // The search ignores case and matches anywhere in the text, so one occurrence of either
        // word marks the whole result as failed.
        boolean ok = true;
        // look for "ERROR" or "EXCEPTION" in the string
        if ( textResult.toUpperCase().contains( "ERROR" ) || textResult.toUpperCase().contains( "EXCEPTION" ) )
        {
            System.err.println( "ERROR Detected" );
            ok = false;
        }
        return ok;
    }

    /**
     * Runs the server_properties command as the internal system user. It returns true only when
     * the reply has no error text and at least one row, in which case the four root directory
     * fields are set from that row.
     */
    protected boolean getServerProperties( Task task )
    {
        boolean ok = false;
        // need to get the server properties
        try
        {
            // Form the command
            SimpleInpaCommand command = new SimpleInpaCommand( "server_properties" );
            // execute the command on the LMS server
            Object[][] results = command.execute( lmsHost, lmsPort, Security.getInternalSystemUser(),
                    Security.getInternalSystemPassword() );
            // The reply is first read as one string so it can be scanned for error text before
            // being split into fixed-width columns.
            String error_check = command.extractSingleStringResult( results );
            // validate the data returned from the INPA request by looking for "error"
            if ( checkTextResultOK( error_check ) )
            {
                // There are no errors, so continue
                String[][] result_str = command.extractFixedWidth2dStringArrayResult( results, 15, " " );
                // Only the first row is used; an empty reply leaves the roots unchanged and
                // returns false.
                if ( result_str.length >= 1 )
                {
                    // Columns 11 to 14 hold the root, data, queue and metadata directories, and
                    // the text "<NULL>" in a column becomes a null field.
                    rootDir = ( ( result_str[0][11].compareTo( "<NULL>" ) == 0 ) ? null : result_str[0][11] );
                    rootDataDir = ( ( result_str[0][12].compareTo( "<NULL>" ) == 0 ) ? null : result_str[0][12] );
                    rootQueueDir = ( ( result_str[0][13].compareTo( "<NULL>" ) == 0 ) ? null : result_str[0][13] );
                    rootMetadataDir = ( ( result_str[0][14].compareTo( "<NULL>" ) == 0 ) ? null : result_str[0][14] );
                    ok = true;
                }
            }
        }
        catch ( Exception e )
        {
            // Any failure, including a failed connection or a malformed reply, is logged here and
            // reported as false rather than thrown.
            logger.error( null, null, "Caught: " + e );
            e.printStackTrace();
        }

        return ok;
    }

    // ======= Methods ======
    public NewBuilderCreateTables( String[] args )
    {
        // Expected arguments: task file, LMS host, LMS port, security directory, and an optional
        // fifth newBuilder flag. A non-numeric port throws here and is caught in main.
        taskFile = args[0];
        lmsHost = args[1];
        lmsPort = Integer.valueOf( args[2] ).intValue();
        Security.setSecurityDir( args[3] );

        if ( args.length > 4 ) // includes the newBuilder flag
        {
            newBuilder = Boolean.parseBoolean( args[4] );
        }
    }

    public boolean runTask()
    {
        logger.info( null, null, "CreateTables processing..." );

        Task task = new Task( taskFile );
        boolean ok = false;

        if ( task != null )
        {
            String[] arguments = task.getArgs();

            // The task must carry exactly four arguments; entries 1 to 3 are the archive name, the
            // DDL file and the logical time.
            if ( arguments != null && arguments.length == 4 )
            {
                // Get the server properties from the INPA server
                if ( !getServerProperties( task ) )
                {
                    // This failure happens before LogUtils is initialised, so it goes only to the
                    // local logger.
                    logger.error( null, null, "CreateTables: failed to get server properties" );
                    return false;

                }
                String archive = arguments[1];
                String ddl_filename = arguments[2];
                // The date is converted before logging is set up, but its null result is only
                // checked after LogUtils.init so the error reaches the task's origin log.
                String tree_dir_name = compactDateFormat( arguments[3] );

                String parent_id = task.getParentID();

                // Now we can initialize logging....
                LogUtils.init( task.getOriginAddress(), task.getOriginPort(), task.getUser(), archive, task.getID() );

                if ( tree_dir_name == null )
                {
                    LogUtils.logError( "create_tables: No/NULL logical time passed" );
                    return false;
                }
                else
                {
                    LogUtils.logInfo( "create_tables: Running create_tables (connect) (archive=" + archive + ", "
                            + "DDL file=" + ddl_filename + ", logical time=" + tree_dir_name + ")" );

                    String data_dir = null;

                    // With a root directory R and archive A, the data directory is R/data/A.
                    // Without R, it is the data root followed by A, while metadata and queue use
                    // their own roots unchanged.
                    if ( rootDir != null )
                        data_dir = rootDir + File.separator + "data" + File.separator + archive;
                    else
                        data_dir = rootDataDir + File.separator + archive;

                    String meta_dir = ( rootDir != null ) ? ( rootDir + File.separator + "metadata" ) : rootMetadataDir;
                    String queue_dir = ( rootDir != null ) ? ( rootDir + File.separator + "queue" ) : rootQueueDir;

                    File ddl_file = new File( ddl_filename );

                    // An unreadable DDL file only logs an error; ok stays false, so runTask
                    // returns false without throwing.
                    if ( !ddl_file.canRead() )
                    {
                        logger.error( archive, null, "CreateTables: cannot read DDL '" + ddl_filename + "'" );
                        LogUtils.logError( "create_tables: cannot find/read DDL file (" + ddl_filename + ")" );
                    }
                    else
                    {
                        // Creates and populates the build for the archive. The null arguments and
                        // true are passed as they stand, and the LMS address lets the initialiser
                        // contact the server.
                        List<TableRef> tables = InitialiseArchive.go( data_dir, meta_dir, queue_dir, parent_id,
                                archive, null,
                                ddl_filename, null,
                                true,
                                tree_dir_name, // logical time in
                                // yyyyMMddHHmmss
                                // format
                                task, lmsHost, lmsPort );

                        // This throws rather than returning false. The exception leaves runTask
                        // and is caught in main, which exits with status 1.
                        if ( tables == null || tables.size() == 0 )
                        {
                            LogUtils.logError( "create_tables: Zero tables created!" );
                            throw new RuntimeException( "Zero tables created!" );
                        }
                        // Built from the metadata directory used above, with a fixed "/" separator.
                        String securityDir = meta_dir + "/" + "security";
                        SecurityUtils.createTablePermissionsFile( archive, securityDir, tables );

                        LogUtils
                                .logInfo( "create_tables: Running create_tables (connect) " + "(archive=" + archive
                                        + ", " + "DDL file=" + ddl_filename + ", logical time=" + tree_dir_name
                                        + ") - SUCCESSFUL [" + tables.size() + " tables added]" );

                        ok = true;
                    }
                }
            }
            else
            {
                logger.error( null, null, "CreateTables: wrong number of arguments supplied" );
            }
        }
        else
        {
            logger.error( null, null, "CreateTables: failed to read task file '" + taskFile + "'" );
        }

        // Every path that reaches here logs a final outcome; the early returns above skip this
        // summary.
        if ( ok )
        {
            logger.info( null, null, "CreateTables succeeded" );
        }
        else
        {
            logger.error( null, null, "CreateTables failed" );
        }

        return ok;
    }

    /*----------------------------------------------------------------------------------------------------*/
    /**
     * Main function: runs the create tables task
     */
    public static void main( String[] args )
            throws InterruptedException, IOException
    {
        boolean ok = false;

        try
        {
            // With four or fewer arguments nothing runs and the process exits with status 1
            // without a message.
            if ( args.length > 3 )
            {
                NewBuilderCreateTables create_tables = new NewBuilderCreateTables( args );

                ok = create_tables.runTask();
            }
        }
        catch ( Throwable t )
        {
            // Any error, including a bad port number or the zero-tables exception, ends as exit
            // status 1.
            System.out.println( "Caught Throwable in Create_tables main:" + t );
            ok = false;
        }

        System.exit( ok ? 0 : 1 );
    }
}
