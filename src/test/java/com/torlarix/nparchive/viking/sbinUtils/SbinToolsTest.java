/*
 * Builds small sbin files in a temporary folder from command objects, runs each sbin tool's main
 * through MainRunner, and checks its exit code, printed text or the file it writes. transaction
 * wraps operations in a begin, an hour-coded timestamp and a commit. sbin writes the header and
 * then every command, and commands reads a written file back as toString lines.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlarix.nparchive.MainRunner;
import com.torlarix.nparchive.TestFiles;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The sbin tools started as programs, on files made with the command classes.
 */
public class SbinToolsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static final String[] FIELDS = {"id", "name"};

    static Delete delete(String id, String name) {
        // The length given to Delete is calculateLength of the field names plus calculateLength of
        // the values, so it covers both arrays of its body.
        return new Delete(Utils.calculateLength(FIELDS) + Utils.calculateLength(new String[] {id, name}),
                          FIELDS, new String[] {id, name}, false);
    }

    static SbinCommand[] transaction(int hour, SbinCommand... ops) {
        List<SbinCommand> all = new ArrayList<SbinCommand>();
        all.add(BeginTransaction.create("tx"));
        // Timestamps are hour-coded: hour 9 gives 2026121709, which SbinSummarize prints as
        // 17/12/2026 09:00.
        all.add(Timestamp.create(2026121700 + hour, "t"));
        for (SbinCommand op : ops) all.add(op);
        all.add(CommitTransaction.create());
        return all.toArray(new SbinCommand[0]);
    }

    File sbin(String name, SbinCommand[]... transactions) throws Exception {
        File f = new File(tmp.getRoot(), name);
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(f)));
        Utils.writeTomahawkHeader(out);
        for (SbinCommand[] t : transactions)
            for (SbinCommand c : t)
                c.write(out);
        out.close();
        return f;
    }

    static List<String> commands(File f) throws Exception {
        DataInputStream in = new DataInputStream(new FileInputStream(f));
        // Consumes the header so the loop below sees only commands; the loop ends where
        // readSbinCommand returns null.
        Utils.readHeader(in);
        List<String> result = new ArrayList<String>();
        SbinCommand c;
        while ((c = Utils.readSbinCommand(in)) != null) result.add(c.toString());
        in.close();
        return result;
    }

    MainRunner run(Class<?> main, String... args) throws Exception {
        return MainRunner.run(tmp.getRoot(), main, args);
    }

    /**
     * Ten commands in two transactions: hour 9 inserts rows 1 and 2, and hour 10 deletes row 1 and
     * updates row 2's name to c. Each transaction sits between a begin, a timestamp and a commit.
     */
    File sample() throws Exception {
        return sbin("in.sbin",
                    transaction(9, Insert.create(FIELDS, new Object[] {"1", "a"}, false),
                                Insert.create(FIELDS, new Object[] {"2", "b"}, false)),
                    transaction(10, delete("1", "a"),
                                new Update(0, FIELDS, new String[] {"2", "b"}, new String[] {"name"},
                                           new String[] {"c"}, false)));
    }

    @Test
    public void viewerListsEveryCommand() throws Exception {
        MainRunner run = run(SbinViewer.class, sample().getPath());
        assertEquals(run.err, 0, run.exit);
        // Header lines come first, then the commands numbered from 1 in file order; with the
        // sample, the first insert is 3, the update 9 and the commit 10.
        assertTrue(run.out, run.out.contains("Header:\n1: " + Utils.MAGIC));
        assertTrue(run.out, run.out.contains("3.Insert([id,name],[1,a])"));
        assertTrue(run.out, run.out.contains("9.Update([id,name],[2,b],[name],[c])"));
        assertTrue(run.out, run.out.contains("10.CommitTransaction()\nProcessed 10"));
    }

    @Test
    public void statsCountEachCode() throws Exception {
        MainRunner run = run(SbinStats.class, sample().getPath());
        assertEquals(run.err, 0, run.exit);
        // Shares are of the sample's 10 commands: 2 inserts give 20.0% and 1 update gives 10.0%.
        assertTrue(run.out, run.out.contains("Insert,2,20.0%"));
        assertTrue(run.out, run.out.contains("Update,1,10.0%"));
        assertTrue(run.out, run.out.contains("Stats succeeded"));
    }

    @Test
    public void summarizeCountsRunningTotalsPerTimestamp() throws Exception {
        MainRunner run = run(SbinSummarize.class, sample().getPath(), "5");
        assertEquals(run.err, 0, run.exit);
        // Totals are cumulative, so the 10:00 row keeps the 09:00 insert total and adds the one
        // delete and one update of hour 10.
        assertEquals("Text:Time,Number:Inserts,Number:Deletes,Number:Updates\n"
                     + "17/12/2026 09:00,7,0,0\n17/12/2026 10:00,7,1,1\n", run.out);
    }

    @Test
    public void indexWritesFastCommandsBetweenOpenAndClose() throws Exception {
        File out = new File(tmp.getRoot(), "out.sbin");
        MainRunner run = run(SbinIndex.class, sample().getPath(), out.getPath(), "id");
        assertEquals(run.err, 0, run.exit);
        List<String> c = commands(out);
        // Only the open comes before the sample's commands, so every command moves up one place:
        // the first insert to 3, the delete to 8 and the update to 9. Deletes and updates keep
        // just the id value, while inserts keep every field.
        assertEquals("FastUpdaterOpen([id])", c.get(0));
        assertEquals("FastInsert([id,name],[1,a])", c.get(3));
        assertEquals("FastDelete([1])", c.get(8));
        assertEquals("FastUpdate([2],[name],[c])", c.get(9));
        assertEquals("FastUpdaterClose()", c.get(c.size() - 1));
    }

    @Test
    public void squeezerCancelsInsertDeletePairsAcrossTransactions() throws Exception {
        File out = new File(tmp.getRoot(), "out.sbin");
        MainRunner run = run(SbinSqueezer.class, sample().getPath(), out.getPath());
        assertEquals(run.err, 0, run.exit);
        assertTrue(run.out, run.out.contains("Cancelled 4/11"));
        List<String> c = commands(out);
        // The expected file keeps nothing of the hour-9 transaction: the insert and delete of row
        // 1 cancel, and a single insert carrying the updated name c remains inside the hour-10
        // transaction.
        assertEquals("[FastUpdaterOpen([id,name]), BeginTransaction(tx), Timestamp(2026121710,t), "
                     + "FastInsert([name],[c]), CommitTransaction(), FastUpdaterClose()]", c.toString());
    }

    @Test
    public void truncaterCopiesFirstOperationsOrWholeTransactions() throws Exception {
        SbinCommand[] t = transaction(9, delete("1", "a"));
        // Each copy of t is four commands, so the input holds 16. A single count of 3 gives
        // exactly 3 commands, while the two-argument run must give 12, which is three whole
        // transactions.
        File in = sbin("in.sbin", t, t, t, t);
        File out = new File(tmp.getRoot(), "out.sbin");
        assertEquals(0, run(SbinTruncater.class, in.getPath(), out.getPath(), "3").exit);
        assertEquals(3, commands(out).size());
        assertEquals(0, run(SbinTruncater.class, in.getPath(), out.getPath(), "5", "2").exit);
        assertEquals(12, commands(out).size());
    }

    @Test
    public void rewriterWritesTheInfobaseFormatUpToMaxRecords() throws Exception {
        File ddl = TestFiles.write(new File(tmp.getRoot(), "t.ddl"), "create table dbo.t (id int not null, name varchar(10));\n");
        File in = sbin("in.sbin", new SbinCommand[] {LongTimestamp.create(0L, "q"),
                                                     OrderedInsert.create(new Object[] {"7", "x"}, false),
                                                     OrderedInsert.create(new Object[] {"8", null}, false)});
        File out = new File(tmp.getRoot(), "out.ibin");
        // A maximum of 2 is passed, so the file must end after the timestamp and the first insert;
        // read gives -1 where the second insert would start.
        MainRunner run = run(SbinRewriter.class, in.getPath(), ddl.getPath(), out.getPath(), "2");
        assertEquals(run.err, 0, run.exit);
        DataInputStream r = new DataInputStream(new FileInputStream(out));
        assertEquals(0x5342494E, r.readInt());
        r.skipBytes(8);
        // Skips a length-prefixed block and 10 more bytes to reach the first command.
        r.skipBytes(r.readInt() + 8 + 2);
        assertEquals(SbinInfobaseCommand.Timestamp, r.read());
        assertEquals(19700101000000000L, r.readLong());
        assertEquals(SbinInfobaseCommand.Insert, r.read());
        assertEquals(2, r.readInt());
        // Each value follows a zero byte: the int column as the four-byte 7, and the varchar as a
        // four-byte length 1 followed by its one byte.
        assertEquals(0, r.read());
        assertEquals(7, r.readInt());
        assertEquals(0, r.read());
        assertEquals(1, r.readInt());
        assertEquals('x', r.read());
        assertEquals(-1, r.read());
        r.close();
    }

    @Test
    public void rewriterScalesNumericFractionsAndRefusesLongerOnes() throws Exception {
        File ddl = TestFiles.write(new File(tmp.getRoot(), "t.ddl"), "create table dbo.t (id int not null, amount numeric(8,2));\n");
        File in = sbin("in.sbin", new SbinCommand[] {OrderedInsert.create(new Object[] {"1", "12.5"}, false),
                                                     OrderedInsert.create(new Object[] {"2", "-12.50"}, false)});
        File out = new File(tmp.getRoot(), "out.ibin");
        assertEquals(0, run(SbinRewriter.class, in.getPath(), ddl.getPath(), out.getPath()).exit);
        DataInputStream r = new DataInputStream(new FileInputStream(out));
        r.skipBytes(12);
        r.skipBytes(r.readInt() + 8 + 2);
        // This file has no timestamp, so after the same header skip the first command is an
        // insert; 1+4+1+4+1 bytes lead past its code, count and id to the amount.
        r.skipBytes(1 + 4 + 1 + 4 + 1);
        // Scale 2 stores the amount as an int times 100: 12.5 becomes 1250 and -12.50 becomes
        // -1250.
        assertEquals(1250, r.readInt());
        r.skipBytes(1 + 4 + 1 + 4 + 1);
        assertEquals(-1250, r.readInt());
        r.close();
        in = sbin("bad.sbin", new SbinCommand[] {OrderedInsert.create(new Object[] {"1", "1.234"}, false)});
        MainRunner run = run(SbinRewriter.class, in.getPath(), ddl.getPath(), out.getPath());
        // 1.234 has three fraction digits, more than scale 2 allows, and must be reported with the
        // column type and the value.
        assertTrue(run.err, run.err.contains("Invalid Numeric(8,2): 1.234"));
    }

    @Test
    public void rewriterWritesTimesAndDatesAsGivenInAnyZone() throws Exception {
        File ddl = TestFiles.write(new File(tmp.getRoot(), "t.ddl"), "create table dbo.t (id int not null, at time, on_day date);\n");
        File in = sbin("in.sbin", new SbinCommand[] {OrderedInsert.create(new Object[] {"1", "12:30:45.123", "2026-12-17"}, false)});
        File out = new File(tmp.getRoot(), "out.ibin");
        String zone = System.getProperty("user.timezone");
        // The default-zone property is switched only around the run and put back in finally. The
        // expected values below are the given time and date as plain digits, 123045123 and
        // 20261217, with no zone shift.
        System.setProperty("user.timezone", "America/New_York");
        try {
            assertEquals(0, run(SbinRewriter.class, in.getPath(), ddl.getPath(), out.getPath()).exit);
        } finally {
            System.setProperty("user.timezone", zone);
        }
        DataInputStream r = new DataInputStream(new FileInputStream(out));
        r.skipBytes(12);
        r.skipBytes(r.readInt() + 8 + 2);
        r.skipBytes(1 + 4 + 1 + 4 + 1);
        assertEquals(123045123, r.readInt());
        assertEquals(0, r.read());
        assertEquals(20261217, r.readInt());
        r.close();
    }

    @Test
    public void rewriterRefusesItsInputAsOutputUnderAnotherName() throws Exception {
        File ddl = TestFiles.write(new File(tmp.getRoot(), "t.ddl"), "create table dbo.t (id int not null);\n");
        File in = sbin("in.sbin", new SbinCommand[] {OrderedInsert.create(new Object[] {"1"}, false)});
        long length = in.length();
        // ./in.sbin names the input file only when resolved against the temporary folder; the run
        // must exit with 255 and leave the input's length as it was.
        assertEquals(255, run(SbinRewriter.class, in.getPath(), ddl.getPath(), "./in.sbin").exit);
        assertEquals(length, in.length());
    }
}
