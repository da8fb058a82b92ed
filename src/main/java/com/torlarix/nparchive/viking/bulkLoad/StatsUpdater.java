/*
 * Keeps a running row total in the first line of an existing stats.csv by adding only the rows
 * counted since the last write. tick reports every period rows and close reports the remainder,
 * both through writeDelta, with lastCount holding the count already written. When stats.csv is
 * missing or not writable, deltas are only logged.
 */
package com.torlarix.nparchive.viking.bulkLoad;

import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;

import java.io.File;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Records load progress by updating the row count in a statistics
 * file named "stats.csv" in the sbin directory.
 */
public class StatsUpdater {
    
    protected int lastCount = 0;
    protected final File statsFile;
    protected final PrintWriter out;
    /**
     * Must be non-zero, because tick takes the count modulo it.
     */
    protected int period = 10000;
    protected final Pattern dataMatcher;
    protected static TorlarixLogger logger    = TorlarixLoggerFactory.getLogger("Viking");

    public StatsUpdater(File sbin_dir, PrintWriter out) {
        statsFile = createStatsFile(sbin_dir);
        dataMatcher = compileDataMatcher();
        this.out = out;
    }

    protected Pattern compileDataMatcher() {
        try {
            // The first line must be digits, a comma, digits, then a comma and anything else;
            // group 2 is the running total, so "3,100,x" with delta 50 becomes "3,150,x".
            return Pattern.compile("([0-9]+,)([0-9]+)(,.*)");
        }
        catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    protected File createStatsFile(File sbin_dir) {
        File result = new File(sbin_dir, "stats.csv");
        // Decided once at construction, so a stats file created later is not used.
        return (result.canWrite() && result.exists()) ? result : null;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    /**
     * With period 10000, tick(10000) and tick(20000) each write 10000, and close(25000) then
     * writes 5000; counts between multiples write nothing.
     */
    public void tick(int count) {
        if (count%period == 0) {
            out.println("Processed " + count + " rows");
            writeDelta(count-lastCount);
            lastCount = count;
        }
    }

    public void close(int count) {
        out.println("Finished loading "+count+" rows");
        writeDelta(count-lastCount);
        lastCount = count;
    }

    protected synchronized void writeDelta(int delta) {
        try {
            logger.info(null, null, "Writing delta "+delta+" (count="+lastCount+")");
            if (statsFile != null) {
                RandomAccessFile stats = new RandomAccessFile(statsFile, "rw");
                // The exclusive lock is released when the file is closed. An empty file makes
                // readLine return null, which fails in the matcher and is logged by the catch.
                stats.getChannel().lock();
                String data = stats.readLine();
                Matcher matcher = dataMatcher.matcher(data);
                if (!matcher.matches()) {
                    logger.error(null, null, "StatsUpdater: invalid stats -- "+data);
                }
                else {
                    String start_text = matcher.group(1);
                    int count = delta + Integer.parseInt(matcher.group(2));
                    String end_text = matcher.group(3);
                    // The lines after the first are kept, as the new first line may be longer.
                    byte[] rest = new byte[(int) (stats.length() - stats.getFilePointer())];
                    stats.readFully(rest);
                    stats.seek(0);
                    stats.writeBytes(start_text+count+end_text+"\n");
                    stats.write(rest);
                }
                stats.close();
            }
        }
        catch (Exception e) {
            logger.error(null, null, "StatsUpdater: caught "+e);
            e.printStackTrace();
        }
    }

    public static StatsUpdater create(File sbin_dir, PrintWriter out) {
        return new StatsUpdater(sbin_dir, out);
    }
}
