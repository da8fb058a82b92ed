/*
 * Runs the subscription tools end to end against a throwaway archive folder. Before each test, an
 * in-memory H2 database is started over TCP and seeded with a three-row orders table. The legacy
 * folder files are then laid out to point at that database and at the LmsServer rule. RsSubscribe
 * or BcpSubscribe is launched as a separate process through MainRunner. The subscribe helper holds
 * the checks shared by each RsSubscribe run made through it and returns the tool's output for
 * method-specific assertions, while sbin renders a written bin file as text through SbinViewer.
 */
package com.torlarix.nparchive.viking.lms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torlarix.nparchive.TestFiles.read;
import static com.torlarix.nparchive.TestFiles.write;

import com.torlarix.nparchive.LmsServer;
import com.torlarix.nparchive.MainRunner;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Map;

import org.h2.tools.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * RsSubscribe with each loader and BcpSubscribe, on a legacy archive folder, with the Sybase
 * server played by H2 through the jTDS stand-in.
 */
public class SubscribeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Rule
    public LmsServer lms = new LmsServer();

    /**
     * H2 TCP server, started per test in servers and stopped in stop.
     */
    Server h2;
    File base;
    File pending;
    /**
     * Environment handed to each launched tool; a test may prepend further PATH entries to it.
     */
    Map<String, String> env = new HashMap<String, String>();


    @Before
    public void servers() throws Exception {
        // Port 0 lets the server take any free port, read back later through getPort, and
        // -ifNotExists lets the remote URL create the database.
        h2 = Server.createTcpServer("-tcpPort", "0", "-ifNotExists").start();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after this connection closes, so
        // the launched tools still see the seeded rows.
        Connection con = DriverManager.getConnection("jdbc:h2:tcp://localhost:" + h2.getPort()
                                                     + "/mem:salesdb;DB_CLOSE_DELAY=-1", "sa", "pw");
        // DROP ALL OBJECTS resets the database first; row 3 has a NULL name, so how each writer
        // handles null shows up in its output.
        con.createStatement().execute("DROP ALL OBJECTS; CREATE SCHEMA dbo; CREATE TABLE dbo.orders (id INT, name VARCHAR(20));"
                                      + " INSERT INTO dbo.orders VALUES (1, 'a'), (2, 'b'), (3, NULL)");
        con.close();
        base = new File(tmp.getRoot(), "archives/salesdb");
        // The server name SYBPROD here must match the key in the BCP_SERVERS file written below.
        write(new File(base, "Primary.csv"), "SYBPROD,ASE,127.0.0.1," + h2.getPort() + "\n");
        write(new File(base, "DataPumpManager.csv"), "DPM,RepServer,127.0.0.1," + lms.port() + "\n");
        write(new File(base, "data/metadata/tables/orders/orders.ddl"), "create table dbo.orders (id int, name varchar(20));\n");
        write(new File(base, "data/metadata/tables/orders/Index.csv"), "(id)");
        write(new File(base, "data/metadata/tables/orders/orders.tree"), "tree\n");
        pending = new File(base, "nparchivePending/tables/orders");
        // Prepending stubs/bin makes the launched tools find commands there before any on the
        // system path.
        env.put("PATH", new File("stubs/bin").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
        env.put("BCP_SERVERS", write(new File(tmp.getRoot(), "servers.properties"),
                                     "SYBPROD=127.0.0.1:" + h2.getPort() + "\n").getPath());
    }

    @After
    public void stop() {
        h2.stop();
    }

    String subscribe(String method, String data) throws Exception {
        // Rewritten on every call, so a test may subscribe more than once; the tool's output is
        // read from this path with .out appended.
        File params = write(new File(tmp.getRoot(), "sub.params"), "archive=salesdb\ntable=orders\nmethod=" + method
                            + "\nmethodData=" + data + "\nuser=sa\npassword=pw\ncapture_name=cap\ndp_user=sa\n"
                            + "dp_password=x\nbase_dir=" + base.getPath() + "\n");
        MainRunner run = MainRunner.run(tmp.getRoot(), env, RsSubscribe.class, params.getPath(),
                                        new File(tmp.getRoot(), "sub.log").getPath(), "6");
        // run.err is the assertion message, so a nonzero exit shows the tool's error output.
        assertEquals(run.err, 0, run.exit);
        String out = read(new File(params.getPath() + ".out"));
        assertTrue(out, out.contains("DPMStartSubscribe: 1 result(s)|0: Ok\n"));
        assertTrue(out, out.contains("DPMFinishSubscribe: 1 result(s)|0: Ok\n"));
        assertTrue(new File(base, "tables/orders/orders.tree").exists());
        assertTrue(new File(base, "nparchiveManager/tables/orders/table.lock").exists());
        // The table's Index.csv must arrive unchanged in the pending folder.
        assertEquals("(id)", read(new File(pending, "Index.csv")));
        return out;
    }

    String sbin(int n) throws Exception {
        // Bin files are numbered with eight zero-padded digits, so n = 1 names
        // 00000000000000-00000000-00000001.sbin.
        File f = new File(pending, String.format("00000000000000-00000000-%08d.sbin", n));
        return MainRunner.run(tmp.getRoot(), com.torlarix.nparchive.viking.sbinUtils.SbinViewer.class, f.getPath()).out;
    }

    @Test
    public void sqlWritesTheQuerysRowsAsOrderedInserts() throws Exception {
        String out = subscribe("sql", "SELECT id, name FROM dbo.orders WHERE id > 1");
        assertTrue(out, out.contains("Processed 2 row(s)"));
        // Record 1 carries the query text and records 2 and 3 the two matching rows, ids 2 and 3,
        // with the NULL name printed as null.
        assertTrue(sbin(1).contains("1.LongTimestamp(0,SELECT id, name FROM dbo.orders WHERE id > 1)\n"
                                    + "2.OrderedInsert([2,b])\n3.OrderedInsert([3,null])\nProcessed 3"));
        // The second stats field is the row count written, 2 here.
        assertEquals("0,2,0,0,0\n", read(new File(pending, "stats.csv")));
    }

    @Test
    public void selectReadsTheWholeTable() throws Exception {
        // Seeds stats.csv to show that the count is added to: 9 plus the table's 3 rows gives 12,
        // and the extra line is kept as it was.
        write(new File(pending, "stats.csv"), "0,9,0,0,0\nkept\n");
        assertTrue(subscribe("select", "-").contains("Executing SELECT * FROM salesdb.dbo.orders"));
        // Three rows follow the header record, so the last one, record 4, holds the NULL-name row.
        assertTrue(sbin(1).contains("4.OrderedInsert([3,null])"));
        assertEquals("0,12,0,0,0\nkept\n", read(new File(pending, "stats.csv")));
    }

    @Test
    public void atomicAndNonAtomicOnlySetTheDateFormat() throws Exception {
        assertTrue(subscribe("atomic", "-").contains("Executing atomic materialization against salesdb.dbo.orders@SYBPROD\nSet"));
        assertTrue(subscribe("nonatomic", "-").contains("Executing non-atomic materialization"));
        // Neither method writes a bin file, leaving only these three names in the pending folder
        // after both runs.
        assertEquals("[Index.csv, next_bin.txt, stats.csv]", java.util.Arrays.toString(sorted(pending.list())));
    }

    /**
     * Sorts in place and returns the same array, since File.list promises no order.
     */
    static String[] sorted(String[] names) {
        java.util.Arrays.sort(names);
        return names;
    }

    @Test
    public void bcpCopiesOutAndParsesTheTable() throws Exception {
        String out = subscribe("ase12.5.bulk", "-");
        assertTrue(out, out.contains("Executing bcp salesdb.dbo.orders out "));
        assertTrue(out, out.contains("salesdb.orders: parsed 3 rows\nFinished loading 3 rows"));
        assertEquals("0,3,0,0,0\n", read(new File(pending, "stats.csv")));
        // The intermediate copy-out file must be gone once it has been loaded.
        assertTrue(!new File(pending, "BulkLoad.bcp").exists());
    }

    @Test
    public void bcpSubscribeLaysOutAndGeneratesTheCommands() throws Exception {
        File log = new File(tmp.getRoot(), "bcp.log");
        // The arguments after the class go to BcpSubscribe in order; its output file is named from
        // the first one, as bsub.out in the temporary root.
        MainRunner run = MainRunner.run(tmp.getRoot(), env, BcpSubscribe.class, "bsub", base.getPath(), "salesdb",
                                        "orders", write(new File(tmp.getRoot(), "d.bcp"), "1|x\n").getPath(), "'data'",
                                        "5000000", "|", "\\n", "MMM d yyyy", "h:mm:ss", log.getPath(), "6");
        assertEquals(run.err, 0, run.exit);
        assertTrue(read(log).contains("BcpGenerateCommands: generate archive_dir=" + new File(tmp.getRoot(), "archives") + "/"));
        assertTrue(new File(base, "tables/orders/contentSnaps").isDirectory());
        assertEquals("0,0,0,0,0\n", read(new File(pending, "stats.csv")));
        // A base directory that does not exist makes the tool exit with 1.
        assertEquals(1, MainRunner.run(tmp.getRoot(), env, BcpSubscribe.class, "bsub", "/elsewhere", "salesdb", "orders",
                                       "d.bcp", "n", "1", "|", "\\n", "d", "t", "-", "6").exit);
        // a generator that fails fails the subscription
        write(new File(tmp.getRoot(), "failing/NParchiveBcpGenerateCommands"), "#!/bin/sh\nexit 3\n").setExecutable(true);
        // Putting the failing folder first on PATH makes its script shadow any other command of
        // that name.
        env.put("PATH", new File(tmp.getRoot(), "failing") + File.pathSeparator + env.get("PATH"));
        assertEquals(1, MainRunner.run(tmp.getRoot(), env, BcpSubscribe.class, "bsub", base.getPath(), "salesdb", "orders",
                                       "d.bcp", "n", "1", "|", "\\n", "d", "t", "-", "6").exit);
        // The generator's exit status 3 is reported just before the failure line.
        assertTrue(read(new File(tmp.getRoot(), "bsub.out")).endsWith("exit status 3\nBcpSubscribe: failed\n"));
    }
}
