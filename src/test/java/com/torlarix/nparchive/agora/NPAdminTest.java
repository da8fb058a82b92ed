/*
 * Runs NPAdmin in a child JVM with a generated config plus -S/-p/-U/-P connection flags, against
 * the per-test LMS server. The lms helper sends single commands straight to that server as admin,
 * to create the archive or add table records before a run. The tests cover the -all path, schema
 * change, permissions and retire. They also cover a refused user, an unknown option, a gap in the
 * table numbering, and a logical time that precedes a table's schema time.
 */
package com.torlarix.nparchive.agora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlarix.infoconnect.shared.SimpleInpaCommand;
import com.torlarix.nparchive.LmsServer;
import com.torlarix.nparchive.MainRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NPAdminTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Rule
    public LmsServer lms = new LmsServer();

    /**
     * Key and value pairs in alternating order. Index 7 is the logicalTime value, and the last
     * four entries are the table2 key, name, xmlDir key and folder.
     */
    static final String[] CONFIG = {"archive", "Arc", "ddl", "/data/arc.ddl", "trackInterval", "10",
        "logicalTime", "2030-01-01 00:00:00", "changeSchemaFile", "/data/change.sql", "permissionsFile", "/data/perm.sql",
        "table1", "dbo.orders", "table1.bcpData", "/data/orders.bcp", "table2", "dbo.items", "table2.xmlDir", "/data/items"};

    /**
     * Writes the config to config.xml in the temporary folder, then adds the server host, port,
     * the given user and password "secret" ahead of the options.
     */
    MainRunner run(String user, String[] config, String... options) throws Exception {
        List<String> args = new ArrayList<String>();
        args.add(LmsServer.config(tmp.getRoot(), config).getPath());
        args.addAll(Arrays.asList("-S127.0.0.1", "-p" + lms.port(), "-U" + user, "-Psecret"));
        args.addAll(Arrays.asList(options));
        return MainRunner.run(tmp.getRoot(), NPAdmin.class, args.toArray(new String[0]));
    }

    /**
     * Sends one command to the server as admin with an empty password and returns its single
     * string result, for example "Ok" for create_archive.
     */
    String lms(String command) {
        SimpleInpaCommand c = new SimpleInpaCommand(command);
        return c.extractSingleStringResult(c.execute("127.0.0.1", lms.server.getPort(), "admin", ""));
    }

    @Test
    public void allCreatesConnectsSubscribesAndTracks() throws Exception {
        MainRunner run = run("admin", CONFIG, "-all");
        assertEquals(run.out, 0, run.exit);
        // The printed schedule command must contain a daily task_release of archive Arc with
        // argument 172800.
        assertTrue(run.out, run.out.contains("schedule Arc,\"" ) && run.out.contains(",day,0,0,0,0,0,task_release Arc,172800"));
        assertTrue(run.out, run.out.contains("create_tables Arc,/data/arc.ddl,\"2030-01-01 00:00:00\"\nResult: 2\n"
                                             + "Waiting for create_tables to complete ... OK"));
        // With two configured tables the run reports eight ODBC views.
        assertTrue(run.out, run.out.contains("Creating ODBC view 8 of 8\nOK"));
        assertTrue(run.out, run.out.contains("****importing to dbo.items from /data/items as XML DIRECTORY"));
        assertTrue(run.out, run.out.contains("Tracking Complete: Arc"));
        // The dbo.items import must be printed right after a task result of 3, while create_tables
        // reported 2.
        assertTrue(run.out, run.out.contains("Result: 3\n****importing to dbo.items"));
    }

    @Test
    public void changesSchemaSecuresAndRetires() throws Exception {
        // None of these options creates the archive, so it is made directly on the server first.
        assertEquals("Ok", lms("create_archive Arc"));
        MainRunner run = run("admin", CONFIG, "-changeschema", "-secure", "-retire");
        assertEquals(run.out, 0, run.exit);
        assertTrue(run.out, run.out.contains("schema_change Arc,/data/change.sql,\"2030-01-01 00:00:00\""));
        assertTrue(run.out, run.out.contains("table_permissions Arc,/data/perm.sql\nResult: 2\nWaiting for task to complete ... OK"));
        assertTrue(run.out, run.out.contains("Archive retired."));
    }

    @Test
    public void aRefusedUserStops() throws Exception {
        assertEquals("Ok", lms("create_archive Arc"));
        // The server was started with the single user admin, so "bob" is refused at connect and
        // the run exits 1.
        MainRunner run = run("bob", CONFIG, "-connect");
        assertEquals(1, run.exit);
        assertTrue(run.out, run.out.contains("SECURITY: You do not have the required permissions to connect the archive."));
    }

    @Test
    public void unknownOptionsAndBadConfigsStop() throws Exception {
        MainRunner run = run("admin", CONFIG, "-bogus");
        assertEquals(1, run.exit);
        assertTrue(run.err, run.err.contains("Unknown command: -bogus"));
        // With 20 entries, index 16 ("table2") becomes "table3" and index 18 ("table2.xmlDir")
        // becomes "table3.xmlDir". That leaves tables 1 and 3, so loading stops at the missing
        // index 2.
        String[] gap = CONFIG.clone();
        gap[gap.length - 4] = "table3";
        gap[gap.length - 2] = "table3.xmlDir";
        run = run("admin", gap, "-subscribe");
        assertEquals(1, run.exit);
        assertTrue(run.out, run.out.contains("config.xml: Expected a node with index 2."));
        // The same config error must also reach the server as its first log entry.
        assertTrue(lms.server.getLog().get(0).contains("Expected a node with index 2."));
    }

    @Test
    public void subscribingBeforeTheLatestSchemaTimeIsRefused() throws Exception {
        assertEquals("Ok", lms("create_archive Arc"));
        // Adds a create record for dbo.orders directly on the server, which gives that table a
        // schema time for subscribe to compare against.
        assertEquals("Ok", lms("run -1,-1,-1,-1,add_table_create_records,Arc,dbo.orders, admin"));
        String[] early = CONFIG.clone();
        early[7] = "2001-01-01 00:00:00";
        MainRunner run = run("admin", early, "-subscribe");
        assertEquals(1, run.exit);
        assertTrue(run.out, run.out.contains("The logical time for table dbo.orders of 2001-01-01 00:00:00 is prior"));
        assertEquals(0, run("admin", CONFIG, "-subscribe").exit);
    }
}
