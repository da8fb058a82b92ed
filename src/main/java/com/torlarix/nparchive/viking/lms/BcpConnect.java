/*
 * Command-line entry that lays out an archive's tables from a DDL file. It first checks that the
 * DDL is readable and that the archive directory path contains the archive name. It then opens
 * output_file.out and calls InitialiseArchive.go with the archive directory as the data, metadata
 * and queue location; a null or empty table list counts as failure. Any exception is logged. A
 * succeeded/failed line is written to the output file if it was opened, and the process exits with
 * status 0 or 1.
 */
package com.torlarix.nparchive.viking.lms;

import com.torlarix.nparchive.logger.TorlarixLevel;
import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;
import com.torlarix.nparchive.viking.layout.InitialiseArchive;
import com.torlarix.nparchive.viking.parser.TableRef;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.List;

public class BcpConnect
{
    protected static TorlarixLogger logger = TorlarixLoggerFactory.getLogger("Viking");

    public static void main(String [] args)
                throws InterruptedException, IOException
    {
        // Arguments 4 and 5 are optional, and the log level (default "1") is applied only when a
        // log file is given.
        String log_file = (args.length < 5) ? null : args[4];
        String log_level = (args.length < 6) ? "1" : args[5];
        if (log_file != null) {
            logger.setLogFile(new File(log_file));
            logger.setLogLevel(TorlarixLevel.toTorlarixLevel(log_level));
        }

        logger.info(null, null, "Viking BcpConnect processing...");
        String str_args = "args=";
        for (int i = 0; i < args.length; ++i) {
            str_args = str_args + i + "=" + args[i] + "; ";
        }
        logger.info(null, null, str_args);
        boolean ok = false;
        PrintWriter out = null;
        String catalog = (args.length < 3) ? null : args[2];

        if (args.length < 4) {
            logger.error(null, null, "Usage: BcpConnect output_file archive_dir archive DDL");
        } else {
            try {
                String    output_file = args[0];   // output file name
                String    base_dir = args[1];      // archive directory
                String    ddl = args[3]; // archive DDL file

                File ddl_file = new File(ddl);
                if (!ddl_file.canRead()) {
                    logger.error(catalog, null, "BcpConnect: cannot read DDL '" + ddl + "'");
                } else if (base_dir.indexOf(catalog) < 0) {
                    logger.error(catalog, null, "Mismatch between path and archive: archive=" + catalog + ", path=" + base_dir);
                } else {
                    // Opened only after both checks pass, so an early rejection writes no status
                    // file.
                    Writer wr = new BufferedWriter(new FileWriter(output_file + ".out"));
                    out = new PrintWriter(wr);

                    // Lay out the archive's tables from the DDL
                    List<TableRef> tables = InitialiseArchive.go(base_dir, base_dir, base_dir, "0", catalog, null, ddl, null, false, "00000000000000", "0", 0);
                    if (tables == null || tables.size() == 0) {
                        throw new RuntimeException("Zero tables created!");
                    } else {
                        ok = true;
                    }
                }
            } catch (Exception e) {
                logger.error(catalog, null, "Caught: " + e);
                e.printStackTrace();
            }
        }

        if (out != null) {
            out.println("BcpConnect: " + (ok ? "succeeded" : "failed"));
            out.close();
        }
        if (ok) {
            logger.info(catalog, null, "BcpConnect succeeded");
        } else {
            logger.error(catalog, null, "BcpConnect failed");
        }
        // Exit status is 0 only when at least one table was created.
        System.exit(ok ? 0 : 1);
    }
}
