/*
 * Builds paths under base_dir/data/metadata/tables/<table> for a table's DDL, index and tree
 * files, and supplies a global lock file in the system temp directory. getDDLDir and getDDL throw
 * RuntimeException when the directory or DDL file cannot be read, and the index and read helpers
 * inherit that check; getDDLTree builds its path with no check.
 */
package com.torlarix.nparchive.viking.layout;

import com.torlarix.util.IOFunctions;

import java.io.File;
import java.io.IOException;

/**
 *  This class defines all of the paths and location of structured data
 *  files for nparchive.
 */

public class ArchiveLocations {

    public static File getDDLDir(File base_dir, String table) {
        File data_dir  = new File(base_dir, "data");
        File ddl_dir   = new File(data_dir, "metadata");
        File tables_dir= new File(ddl_dir, "tables");
        File table_dir = new File(tables_dir, table);
        // canRead is used, so a missing directory and an unreadable one both throw.
        if(!table_dir.canRead()) {
            throw new RuntimeException("Cannot locate DDL directory: " + table_dir.getAbsolutePath());
        }
        return table_dir;
    }

    public static File getIndex(File base_dir, String table) {
        File ddl_dir  = getDDLDir(base_dir, table);
        return new File(ddl_dir, "Index.csv");
    }

    public static String readIndices(File base_dir, String table) {
        File index_file = getIndex(base_dir, table);
        StringBuffer b = new StringBuffer();
        // A missing index file is not an error and gives an empty string, but the table directory
        // must still exist or getIndex throws.
        if(index_file.canRead()) {
            IOFunctions.append(b, index_file);
        }
        return b.toString();
    }

    public static File getDDL(File base_dir, String table) {
        File table_ddl_dir = getDDLDir(base_dir, table);
        File ddl_file      = new File(table_ddl_dir, table + ".ddl");
        if(!ddl_file.canRead()) {
            throw new RuntimeException("Couldn't find DDL for table: " + ddl_file.getAbsolutePath());
        }
        return ddl_file;
    }

    public static String readDDL(File base_dir, String table) {
        File ddl_file = getDDL(base_dir, table);
        StringBuffer b = new StringBuffer();
        IOFunctions.append(b, ddl_file);
        return b.toString();
    }

    /**
     * Repeats the getDDLDir path without its readability check, so the result may name a tree that
     * does not exist yet.
     */
    public static File getDDLTree(File base, String table_name) {
        File data_dir = new File(base, "data");
        File tree = new File(data_dir, "metadata");
        tree = new File(tree, "tables");
        tree = new File(tree, table_name);
        tree = new File(tree, table_name + ".tree");

        return tree;
    }

    public static File getGlobalLockFile() {
        // Created if absent, with null returned if creation fails; an existing or new file is
        // scheduled for deletion when the JVM exits.
        File file = new File( System.getProperty("java.io.tmpdir"), "nparchive.lock");
        if (!file.exists()) {
            try {
                file.createNewFile();
            }
            catch(IOException e) {
                file = null;
            }
        }
        if (file!=null) {
            file.deleteOnExit();
        }
        return file;
    }
}
