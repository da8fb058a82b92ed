/*
 * Command-line driver that parses one file, or each plain file directly inside a directory, with
 * NParchive3Parser and passes every statement in order through a single SimpleEnvironment per
 * file, closing it afterward. Options from the extra arguments become environment keys before any
 * statement is processed. Unlike Test3 there is no problem display pass. An exception for one file
 * is printed and the loop continues, and each file's elapsed time is reported in whole seconds.
 */
package com.torlarix.nparchive.viking.parser;

import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.nparchive.viking.parser.metaData.SimpleEnvironment;
import com.torlarix.nparchive.viking.parser.statements.Statement;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class TestNParchiveParser {
    public static void main(String args[]) {

        // With no path argument the program prints its usage and exits with status 0.
        if (args.length < 1) {
            System.err.println("Usage: TestNParchiveParser (file | dir)");
            System.exit(0);
        }

        File input = new File(args[0]);

        if (!input.exists()) {
            System.err.println("TestNParchiveParser: couldn't find " + input);
        }
        File files[] = null;

        if (input.isDirectory()) {
            System.err.println("TestNParchiveParser: reading directory " + input);
            // Only the top level of the directory is listed; subdirectory entries are skipped
            // below rather than descended into.
            files = input.listFiles();
        } else {
            files = new File[]{ input };
        }
        for (int i = 0; i < files.length; i++) {
            File file = files[i];

            if (!file.isDirectory()) {
                System.err.println("Parsing " + file);
                long time = 0;
                try {
                    NParchive3Parser parser = NParchive3Parser.create(file);
                    Environment env = new SimpleEnvironment();

                    // A path alone turns on "outputSQL"; extra arguments replace it with
                    // keys, as typed, set to "true".
                    if (args.length == 1) {
                        env.put("outputSQL", "true");
                    } else {
                        for (int j = 1; j < args.length; j++) {
                            env.put(args[j], "true");
                        }
                    }
                    // Timing starts after parser and environment setup, so it covers getStatements
                    // and processing only.
                    time = System.currentTimeMillis();

                    
                    List stmts = parser.getStatements();

                    {
                        for (Iterator cursor = stmts.iterator(); cursor.hasNext();) {
                            Statement stmt = (Statement) cursor.next();
                            env.process(stmt);
                        }
                        // Closed once, after every statement of this file has been processed.
                        env.close();
                    }
                    time = System.currentTimeMillis() - time;
                } catch (Exception e) {
                    System.err.println("TestNParchiveParser: caught " + e);
                    // A failure before timing began leaves time at 0, which is reported as 0.
                    time = (time == 0) ? 0 : System.currentTimeMillis() - time;
                    e.printStackTrace();
                }
                // Integer division truncates to whole seconds, so 999 ms prints as 0s.
                System.err.println("Finished " + file + " in " + time / 1000 + "s");
                System.err.println("===============================");
            }
        }

        System.err.println("TestNParchiveParser: finished");
        System.exit(0);
    }
}
