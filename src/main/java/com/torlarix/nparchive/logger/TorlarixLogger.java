/*
 * Formats one log line per call and filters it by a threshold level. The error, warn and info
 * methods pass fixed levels to log, which checks the threshold and prints under the logger's lock.
 * Output goes to standard error until setLogFile replaces the writer with an appending,
 * auto-flushing one on the file.
 */
package com.torlarix.nparchive.logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes "time level [archive] [table] message" lines to standard error until a log file is set,
 * then appends them to that file.
 */
public class TorlarixLogger {

    protected final String name;
    protected TorlarixLevel level = TorlarixLevel.INFORMATION;
    protected PrintWriter out = new PrintWriter(System.err, true);

    /**
     * Package-private: TorlarixLoggerFactory.getLogger makes one logger per name, so a level or
     * file set here applies to every caller of that name.
     */
    TorlarixLogger(String name) {
        this.name = name;
    }

    public synchronized void setLogLevel(TorlarixLevel level) {
        this.level = level;
    }

    public synchronized void setLogFile(File file) throws IOException {
        out = new PrintWriter(new FileWriter(file, true), true);
    }

    public void error(String archive, String table, String message) {
        log(TorlarixLevel.ERROR, archive, table, message);
    }

    public void warn(String archive, String table, String message) {
        log(TorlarixLevel.WARNING, archive, table, message);
    }

    public void info(String archive, String table, String message) {
        log(TorlarixLevel.INFORMATION, archive, table, message);
    }

    protected synchronized void log(TorlarixLevel at, String archive, String table, String message) {
        // A message passes when its number is at or below the threshold. At the default
        // INFORMATION (6), ERROR 3 and WARNING 4 pass, while a threshold of 3 drops both warnings
        // and info.
        if (level.allows(at)) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            // A null archive or table prints as empty brackets, "[] []".
            out.println(time + " " + at + " " + name + " [" + (archive == null ? "" : archive) + "] ["
                        + (table == null ? "" : table) + "] " + message);
        }
    }
}
