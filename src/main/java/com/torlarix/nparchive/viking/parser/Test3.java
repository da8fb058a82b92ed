/*
 * Command-line driver that parses one file, or each plain file directly inside a directory, with
 * Oracle3Parser, passes every statement through a SimpleEnvironment, then has each statement
 * display its problems. All statements are processed before any is displayed, and the environment
 * is closed only after the display pass. An exception for one file is printed with its stack trace
 * and the loop moves on to the next file, with elapsed time reported either way.
 */
package com.torlarix.nparchive.viking.parser;

import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.nparchive.viking.parser.metaData.SimpleEnvironment;
import com.torlarix.nparchive.viking.parser.statements.Statement;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class Test3 {
    public static void main(String args[]) {

        // With no path argument the program prints its usage and exits with status 0.
        if (args.length < 1) {
            System.err.println("Usage: TestNParchiveParser (file | dir)");
            System.exit(0);
        }

        File input = new File(args[0]);

        // A missing path is only reported; execution continues and the path is then treated as a
        // single file.
        if (!input.exists()) {
            System.err.println("TestNParchiveParser: couldn't find " + input);
        }
        File files[] = null;

        if (input.isDirectory()) {
            System.err.println("TestNParchiveParser: reading directory " + input);
            // Only the top level of the directory is read; entries that are directories are
            // skipped in the loop below, not descended into.
            files = input.listFiles();
        } else {
            files = new File[]{ input };
        }
        for (int i = 0; i < files.length; i++) {
            File file = files[i];

            if (!file.isDirectory()) {
                System.err.println("3Parsing " + file);
                long time = 0;
                try {
                    Oracle3Parser parser = Oracle3Parser.create(file);
                    Environment env = new SimpleEnvironment();

                    // A path alone turns on "outputSQL". Any further arguments each become a
                    // key, as typed, set to "true", and "outputSQL" is then not set.
                    if (args.length == 1) {
                        env.put("outputSQL", "true");
                    } else {
                        for (int j = 1; j < args.length; j++) {
                            env.put(args[j], "true");
                        }
                    }
                    // Timing starts after parser creation and environment setup, so it covers
                    // getStatements, statement processing and display.
                    time = System.currentTimeMillis();

                    
                    List stmts = parser.getStatements();

                    {
                        for (Iterator cursor = stmts.iterator(); cursor.hasNext();) {
                            Statement stmt = (Statement) cursor.next();
                            env.process(stmt);
                        }
                        for (Iterator cursor = stmts.iterator(); cursor.hasNext();) {
                            Statement stmt = (Statement) cursor.next();

                            // Runs only after every statement has gone through env.process in the
                            // loop above.
                            stmt.display(Statement.DISPLAY_PROBLEMS, null, env);
                        }
                        env.close();
                    }
                    time = System.currentTimeMillis() - time;
                } catch (Exception e) {
                    System.err.println("TestNParchiveParser: caught " + e);
                    // If the exception came before timing started, time is still 0 and is reported
                    // as 0.
                    time = (time == 0) ? 0 : System.currentTimeMillis() - time;
                    e.printStackTrace();
                }
                // Integer division reports whole seconds, so 1999 ms prints as 1s.
                System.err.println("Finished " + file + " in " + time / 1000 + "s");
                System.err.println("===============================");
            }
        }

        System.err.println("TestNParchiveParser: finished");
        System.exit(0);
    }
}
