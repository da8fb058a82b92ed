/*
 * Shared codes for the Infobase API: field positions within table-description rows and
 * column-description rows, join and sort type codes, file type and compression names, and error
 * values. As interface constants they are compile-time values, which the compiler inlines into the
 * classes that reference them.
 */
package com.torlarix.infobase;

/**
 * Interface containing Infobase constants
 */

public interface InfobaseConstants {

    // Column names for a table

    public static final int TABLE_FIELD_FILE_PATH        = 0;
    /**
     * These are indexes into one table-description row, from TABLE_FIELD_FILE_PATH at 0 up to
     * TABLE_FIELD_READ_ONLY at 7. A row needs at least 8 entries to read every position.
     */
    public static final int TABLE_FIELD_RIDS_PATH        = 1;
    public static final int TABLE_FIELD_CATALOG          = 2;
    public static final int TABLE_FIELD_SCHEMA           = 3;
    public static final int TABLE_FIELD_NAME             = 4;
    public static final int TABLE_FIELD_TYPE             = 5;
    public static final int TABLE_FIELD_REMARKS          = 6;
    public static final int TABLE_FIELD_READ_ONLY        = 7;

    // Column names for columns of a table

    public static final int COLUMN_FIELD_TABLE_CATALOG   =  0;
    /**
     * Column-description rows use 22 positions, 0 through 21, and each constant is an index into
     * such a row.
     */
    public static final int COLUMN_FIELD_TABLE_SCHEMA    =  1;
    public static final int COLUMN_FIELD_NAME            =  2;
    public static final int COLUMN_FIELD_COLUMN_NAME     =  3;
    public static final int COLUMN_FIELD_DATA_TYPE       =  4;
    public static final int COLUMN_FIELD_TYPE_NAME       =  5;
    public static final int COLUMN_FIELD_COLUMN_SIZE     =  6;
    public static final int COLUMN_FIELD_BUFFER_LENGTH   =  7;
    public static final int COLUMN_FIELD_DECIMAL_DIGITS  =  8;
    public static final int COLUMN_FIELD_NUM_PREC_RADIX  =  9;
    public static final int COLUMN_FIELD_NULLABLE        = 10;
    public static final int COLUMN_FIELD_REMARKS         = 11;
    public static final int COLUMN_FIELD_COLUMN_DEF      = 12;
    public static final int COLUMN_FIELD_SQL_DATA_TYPE   = 13;
    public static final int COLUMN_FIELD_SQL_DATETIME_SUB= 14;
    public static final int COLUMN_FIELD_CHAR_OCTET_LENGTH= 15;
    public static final int COLUMN_FIELD_ORDINAL_POSITION= 16;
    public static final int COLUMN_FIELD_IS_NULLABLE     = 17;
    public static final int COLUMN_FIELD_SCOPE_CATALOG   = 18;
    public static final int COLUMN_FIELD_SCOPE_SCHEMA    = 19;
    public static final int COLUMN_FIELD_SCOPE_TABLE     = 20;
    public static final int COLUMN_FIELD_SOURCE_DATA_TYPE= 21;

    // join types

    public static final int INFOBASE_INNER_JOIN            = 0;
    /**
     * Join codes run from 0 to 4. INNER is 0, so an int field left at its default value selects an
     * inner join.
     */
    public static final int INFOBASE_LEFT_OUTER_JOIN       = 1;
    public static final int INFOBASE_RIGHT_OUTER_JOIN      = 2;
    public static final int INFOBASE_FULL_OUTER_JOIN       = 3;
    public static final int INFOBASE_EXTENDED_JOIN         = 4;

    // Special sort types

    public static final int INFOBASE_NO_SORT                       = 0;
    /**
     * Sort codes run from 0 to 4, where 0 means no sort. Odd codes are descending and even
     * non-zero codes are ascending; 3 and 4 are the case-ignoring forms of 1 and 2.
     */
    public static final int INFOBASE_SORT_DESCENDING               = 1;
    public static final int INFOBASE_SORT_ASCENDING                = 2;
    public static final int INFOBASE_SORT_DESCENDING_IGNORE_CASE   = 3;
    public static final int INFOBASE_SORT_ASCENDING_IGNORE_CASE    = 4;


    // Infobase file types
    public static final String INFOBASE_FILE_TYPE_CSV_STR         = "csv";
    /**
     * File types are passed by name as strings, not as int codes.
     */
    public static final String INFOBASE_FILE_TYPE_INFOSET_STR     = "tree";
    public static final String INFOBASE_FILE_TYPE_CONTENT_SET_STR = "snapshot";

    // Infobase compression types
    public static final int    INFOBASE_COMPRESSION_TYPE_NONE     = 0;
    /**
     * Each compression type has both an int code and a string name: 0 pairs with "none" and 1 with
     * "bzip".
     */
    public static final int    INFOBASE_COMPRESSION_TYPE_BZIP     = 1;
    public static final String INFOBASE_COMPRESSION_TYPE_NONE_STR = "none";
    public static final String INFOBASE_COMPRESSION_TYPE_BZIP_STR = "bzip";


    // Infobase errors
    
    public static final long INVALID_CONNECTION_ERROR                          = 0;
    /**
     * INVALID_CONNECTION_ERROR, INVALID_CONTEXT_ERROR, INVALID_HANDLE_ERROR and
     * INFOBASE_CONTEXT_NO_ERROR are all 0. Comparing a handle or an error code with any of them is
     * therefore the same test against zero.
     */
    public static final long INVALID_CONTEXT_ERROR                             = 0;
    public static final long INVALID_HANDLE_ERROR                              = 0;
    public static final long INFOBASE_CONTEXT_NO_ERROR                         = 0;
    /**
     * These error codes are negative ints, unlike the long zero values above, and
     * infobaseGetLastError also returns an int.
     */
    public static final int  INFOBASE_ERROR_TREE_FILE_ALREADY_REGISTERED       = -5000;
    public static final int  INFOBASE_ERROR_TABLE_NOT_REGISTERED               = -6000;
}
