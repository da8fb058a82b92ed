/*
 * Command-line step that prepares one table's directories in an existing archive and then runs the
 * external NParchiveBcpGenerateCommands program on a bcp file. main checks the thirteen arguments,
 * derives the archive directory from the management path and opens output_file.out. It then calls
 * layoutCaptureDir, then layoutManagementDir for the archive's own tables tree and again for the
 * nparchiveManager tree, and finally bcpGenerateCommands, in that order. Each step throws on
 * failure, so later steps are skipped and main writes a failed status line and exits with 1.
 * Existing directories, tree, index, stats and next_bin files are kept, so the layout can be rerun
 * on the same table.
 */
package com.torlarix.nparchive.viking.lms;

import com.torlarix.nparchive.logger.TorlarixLevel;
import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;
import com.torlarix.nparchive.viking.layout.ArchiveLocations;
import com.torlarix.util.DllFunctions;
import com.torlarix.util.IOFunctions;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Writer;

public class BcpSubscribe
{
    protected static TorlarixLogger logger = TorlarixLoggerFactory.getLogger("Viking");

    public static void main(String [] args)
                throws InterruptedException, IOException
    {
        // The count is fixed because every position from 0 to 12 is read below without further
        // checks.
        if (args.length != 13) { // this is a programming/configuration error rather than a user error
            throw new RuntimeException("Invalid number of arguments: got " + args.length + " but expecting 13");
        }
        // A "-" in position 11 means no log file; the level from position 12 is applied either
        // way.
        String log_file = (args[11].equals("-")) ? null : args[11];
        String log_level = args[12];
        logger.setLogLevel(TorlarixLevel.toTorlarixLevel(log_level));
        if (log_file != null) {
            logger.setLogFile(new File(log_file));
        }

        String str_args = "args=";
        for (int i = 0; i < args.length; ++i) {
            str_args = str_args + i + "=" + args[i] + "; ";
        }
        PrintWriter out = null;
        boolean ok = false;

        String output_file = args[0];
        String lms_dir = args[1];
        String catalog = args[2];
        String table = args[3];

        // For example, lms_dir "/x/arch/lms" with catalog "arch" gives index 3 and archive_dir
        // "/x/", so base_dir below is "/x/arch". The last occurrence of the name is used, and a
        // missing name exits before any output file exists.
        int index = lms_dir.lastIndexOf(catalog);
        if (index < 0) {
            logger.error(catalog, table, "Mismatch between path and archive: archive=" + catalog + ", path=" + lms_dir);
            System.exit(1);
        }
        // the archive directory is taken to be the part of the path before the last catalog name
        String archive_dir = lms_dir.substring(0, index);
        logger.info(catalog, table, "Viking BcpSubscribe processing...");
        logger.info(catalog, table, str_args);

        File bcp_file = new File(args[4]);
        String naming_expr = args[5];
        String split_expr = args[6];
        String field_separator = args[7];
        String row_separator = args[8];
        String date_format = args[9];
        String time_format = args[10];

        try {
            // Both checks throw, so a missing archive or an unreadable bcp file ends in the catch
            // with out still null and no status file written.
            File base_dir = new File(archive_dir, catalog);
            if (!base_dir.canRead()) {
                throw new RuntimeException("No such archive: " + base_dir);
            } else if (!bcp_file.canRead()) {
                throw new RuntimeException("Cannot read file: " + bcp_file);
            } else {
                Writer wr = new BufferedWriter(new FileWriter(output_file + ".out"));
                out = new PrintWriter(wr);
                layoutCaptureDir(base_dir, catalog, table);
                layoutManagementDir(base_dir, catalog, table, true, out);
                // The second call repeats the layout under nparchiveManager, so both trees get the
                // same subdirectories and their own copy of the DDL tree.
                layoutManagementDir(base_dir, catalog, table, false, out);
                bcpGenerateCommands(bcp_file, archive_dir, catalog, table, naming_expr, split_expr, field_separator, row_separator, date_format, time_format);
                ok = true;
            }
        } catch (Exception e) {
            logger.error(catalog, table, "Caught: " + e);
            if (out != null) out.println("Caught: " + e);
            e.printStackTrace();
        }
        if (out != null) {
            out.println("BcpSubscribe: " + (ok ? "succeeded" : "failed"));
            out.close();
        }
        if (ok) {
            logger.info(catalog, table, "BcpSubscribe succeeded");
        } else {
            logger.error(catalog, table, "BcpSubscribe failed");
        }
        System.exit(ok ? 0 : 1);
    }

    /**
     * Builds nparchivePending/tables/<table> under an archive directory that must already exist,
     * creating each level only when it is absent. Index.csv is copied from the archive's current
     * index only when the pending one is unreadable and the source is readable; if neither exists,
     * the table is left without one. stats.csv and next_bin.txt are seeded with fixed starting
     * contents only when missing, so a rerun keeps whatever they already hold.
     */
    protected static void layoutCaptureDir(File base_dir, String catalog, String table)
                        throws IOException
    {
        logger.info(catalog, table, "Laying out capture directory");
        if (!base_dir.exists()) {   // don't create this: it should exist
            throw new IOException("Directory does not exist: " + base_dir);
        }
        File pending = new File(base_dir, "nparchivePending");
        // exists() is tested first so that an existing directory, for which mkdir() returns false,
        // is not treated as a failure.
        if (!pending.exists() && !pending.mkdir()) {
            throw new IOException("Failed to create " + pending);
        }
        File tables = new File(pending, "tables");
        if (!tables.exists() && !tables.mkdir()) {
            throw new IOException("Failed to create " + tables);
        }
        File table_dir = new File(tables, table);
        if (!table_dir.exists() && !table_dir.mkdir()) {
            throw new IOException("Failed to create " + table_dir);
        }
        File new_index = new File(table_dir, "Index.csv");
        if (!new_index.canRead()) {
            File index_file = ArchiveLocations.getIndex(base_dir, table);
            if (index_file.canRead()) {
                if (!IOFunctions.copy(index_file, new_index, true)) {
                    throw new IOException("Failed to copy index " + index_file + " to " + new_index);
                }
            }
        }
        File stats_file = new File(table_dir, "stats.csv");
        if (!stats_file.exists()) {
            PrintWriter p = new PrintWriter(new FileWriter(stats_file));
            p.println("0,0,0,0,0");
            p.close();
        }
        File next_bin_file = new File(table_dir, "next_bin.txt");
        if (!next_bin_file.exists()) {
            PrintWriter p = new PrintWriter(new FileWriter(next_bin_file));
            p.println("000010000");
            p.close();
        }
    }

    /**
     * Lays out one table's management tree: under <base>/tables when is_tables is true, otherwise
     * under <base>/nparchiveManager/tables, creating nparchiveManager if needed. Inside the table
     * directory it ensures the data, sbins and contentSnaps subdirectories exist, copies the DDL
     * tree file from ArchiveLocations unless <table>.tree is already readable, and recreates
     * table.lock. An existing tree only produces a warning on out, so out must not be null; a
     * missing source tree throws.
     */
    public static void layoutManagementDir(File base_dir, String catalog, String table, boolean is_tables, PrintWriter out)
                        throws IOException
    {
        File tables = null;
        logger.info(catalog, table, "Laying out management directory (tables=" + is_tables + ")");
        if (is_tables) {
            tables = new File(base_dir, "tables");
        } else {
            File manager = new File(base_dir, "nparchiveManager");
            if (!manager.exists() && !manager.mkdir()) {
                throw new IOException("Failed to create " + manager);
            }
            tables = new File(manager, "tables");
        }
        if (!tables.exists() && !tables.mkdir()) {
            throw new IOException("Failed to create " + tables);
        }
        File table_dir = new File(tables, table);
        if (!table_dir.exists() && !table_dir.mkdir()) {
            throw new IOException("Failed to create " + table_dir);
        }
        File data_dir = new File(table_dir, "data");
        if (!data_dir.exists() && !data_dir.mkdir()) {
            throw new IOException("Failed to create " + data_dir);
        }
        File new_tree = new File(table_dir, table + ".tree");
        if (new_tree.canRead()) { // do not overwrite!
            out.println("Warning: " + new_tree + " already exists!!");
        } else {
            File tree_file = ArchiveLocations.getDDLTree(base_dir, table);
            if (!tree_file.canRead()) {
                throw new IOException("Could not read " + tree_file);
            } else if (!IOFunctions.copy(tree_file, new_tree, false)) {
                throw new IOException("Could not copy tree " + tree_file + " to " + new_tree);
            }
        }
        File sbins_dir = new File(table_dir, "sbins");
        if (!sbins_dir.exists() && !sbins_dir.mkdir()) {
            throw new IOException("Failed to create " + sbins_dir);
        }
        File rids_dir = new File(table_dir, "contentSnaps");
        if (!rids_dir.exists() && !rids_dir.mkdir()) {
            throw new IOException("Failed to create " + rids_dir);
        }
        File lock = new File(table_dir, "table.lock");
        if (!IOFunctions.createEmptyFile(lock, true)) { // do clear out the lock if one exists
            throw new IOException("Failed to create " + lock);
        }
    }

    /** Run the NParchiveBcpGenerateCommands exe */
    protected static void bcpGenerateCommands(File bcp_file, String archive_dir, String catalog, String table,
                        String naming_expr, String split_expr, String field_separator,
                        String row_separator, String date_format, String time_format)
                        throws IOException, InterruptedException
    {
        // The executable name gets .exe on Windows and is then resolved to a full path by
        // DllFunctions.getPathTo before launch.
        String base_command = "NParchiveBcpGenerateCommands";
        if (System.getProperty("os.name").startsWith("Windows")) {
            base_command += ".exe";
        }
        base_command = DllFunctions.getPathTo(base_command);
        logger.info(catalog, table, "Executing " + base_command);
        // each value is passed as a separate argument, so values containing spaces stay whole
        String [] command = new String [] {
                                base_command.replace('\\','/'),
                                bcp_file.getAbsolutePath().replace('\\','/'),
                                archive_dir.replace('\\','/'),
                                catalog, table, naming_expr,
                                split_expr, field_separator, row_separator, date_format, time_format
                            };
        ProcessBuilder builder = new ProcessBuilder(command);
        builder.redirectErrorStream(true);  // forward err messages in/out
        Process bcp_process = builder.start();
        InputStream is = bcp_process.getInputStream();
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        String line = null;
        // The merged output is read to end of stream before waitFor, so the child cannot stall on
        // a full output pipe, and each line goes to the log.
        while ((line = in.readLine()) != null) {
            logger.info(catalog, table, "BcpGenerateCommands: " + line);
        }
        in.close();
        int status = bcp_process.waitFor();
        // A nonzero exit is turned into an IOException, so main reports the whole subscription as
        // failed.
        if (status != 0) {
            throw new IOException(base_command + " failed with exit status " + status);
        }
        logger.info(catalog, table, "Finished executing " + base_command);
    }
}
