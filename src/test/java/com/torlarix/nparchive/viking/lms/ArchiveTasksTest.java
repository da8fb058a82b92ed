/*
 * Runs the archive tasks against folders under a temporary root and an LMS server restarted for
 * each test with that root. Before each test the rule's server is replaced, archive Arc is
 * created, and a system user file is written. CreateTables and its XML-template variant get a
 * generated task file and DDL; the tests then check the versioned tree, DDL and bld files, the
 * commit marker, systables metadata and the ACL file. The remaining tests drive schema-change bld
 * updates, legacy layout lookups, sbin rewriting, and the connect mains that run without an LMS.
 */
package com.torlarix.nparchive.viking.lms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torlarix.nparchive.TestFiles.read;
import static com.torlarix.nparchive.TestFiles.write;

import com.torlarix.infoconnect.shared.SimpleInpaCommand;
import com.torlarix.nparchive.LmsServer;
import com.torlarix.nparchive.MainRunner;
import com.torlarix.nparchive.viking.layout.ArchiveLocations;
import com.torlarix.nparchive.viking.sbinUtils.LongTimestamp;
import com.torlarix.nparchive.viking.sbinUtils.OrderedInsert;
import com.torlarix.nparchive.viking.sbinUtils.Utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The tasks the LMS starts, on archive folders made here, against the server stand-in.
 */
public class ArchiveTasksTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Rule
    public LmsServer lms = new LmsServer();

    static final String DDL = "create table dbo.orders (id int not null, name varchar(20), primary key (id));\n"
        + "create table dbo.items (item_id int not null, qty smallint);\n";

    /**
     * Archive root handed to the server. Per-archive output lands under root/data/<archive>.
     */
    File root;
    /**
     * Holds internal-system-user.properties for the tasks.
     */
    File security;


    /**
     * Runs after the rules, so the server started by LmsServer is replaced here by one that knows
     * the root.
     */
    @Before
    public void layout() throws Exception {
        root = tmp.newFolder("root");
        security = tmp.newFolder("security");
        write(new File(security, "internal-system-user.properties"), "user=system\npassword=secret\n");
        startLms(new File(root, "metadata").getPath());
    }

    /**
     * Closes the current server and starts one with the root in slot 0 and the metadata path,
     * which may be null, in slot 3. Assigning lms.server means the rule's after() closes this new
     * server.
     */
    void startLms(String metadata) throws Exception {
        lms.server.close();
        lms.server = new com.torlarix.infoconnect.server.LmsStandIn(0, "admin",
            new String[] {root.getPath(), null, null, metadata}).start();
        // Each started server gets archive Arc, which every create_tables task names.
        SimpleInpaCommand c = new SimpleInpaCommand("create_archive Arc");
        assertEquals("Ok", c.extractSingleStringResult(c.execute("127.0.0.1", lms.server.getPort(), "admin", "")));
    }

    /**
     * Builds a create_tables task with ID 7 for archive Arc, the given user and this server's port
     * as origin. The DDL is written to arc.ddl, and logical time 2026-12-17 10:00:00 is used. Both
     * files are overwritten on each call.
     */
    File task(String user, String ddl) throws Exception {
        return write(new File(tmp.getRoot(), "ct.task"), "<task><ID>7</ID><parentID>0</parentID><user>" + user
                     + "</user><options>none</options><origin><address>127.0.0.1</address><port>" + lms.port()
                     + "</port></origin><args><arg>create_tables</arg><arg>Arc</arg><arg>"
                     + write(new File(tmp.getRoot(), "arc.ddl"), ddl).getPath()
                     + "</arg><arg>2026-12-17 10:00:00</arg></args></task>");
    }

    /**
     * Passes task path, host, port and security folder. A fifth argument is added only when given,
     * and only more[0] is used.
     */
    MainRunner createTables(Class<?> main, String user, String ddl, String... more) throws Exception {
        String[] args = {task(user, ddl).getPath(), "127.0.0.1", lms.port(), security.getPath()};
        if (more.length > 0) args = new String[] {args[0], args[1], args[2], args[3], more[0]};
        return MainRunner.run(tmp.getRoot(), main, args);
    }

    @Test
    public void createTablesLaysOutTheArchiveAndAuditsItsTables() throws Exception {
        MainRunner run = createTables(CreateTables.class, "admin", DDL);
        assertEquals(run.err + run.out, 0, run.exit);
        File arc = new File(root, "data/Arc");
        // The logical time 2026-12-17 10:00:00 becomes the version folder 20261217100000.
        String version = "data/metadata/tables/dbo/orders/20261217100000/";
        assertTrue(new File(arc, "data/tables/dbo/orders/20261217100000/orders.tree").exists());
        // The stored DDL is regenerated, with quoted column names and explicit NULL or NOT NULL.
        assertTrue(read(new File(arc, version + "orders.ddl")).contains("\"id\" int NOT NULL,\n  \"name\" varchar(20) NULL"));
        assertTrue(read(new File(arc, version + "orders.bld")).contains("<fields data=\"2,&amp;quot;|id|int/Integer|"));
        assertTrue(new File(arc, "transactions/20261217100000.commit").exists());
        assertTrue(read(new File(root, "metadata/current/Arc/systables.metadata"))
                   .contains("Arc,dbo,items,TABLE,\"\",,,,,,\"$(ARCHIVE)/Arc/data/tables/dbo/items/20261217100000\",SPLIT_TREE"));
        // One PUBLIC SELECT line per table, in DDL order, with upper-cased archive, schema and
        // table names.
        assertEquals("*,PUBLIC,SELECT,ARC,DBO,ORDERS,*\n*,PUBLIC,SELECT,ARC,DBO,ITEMS,*\n",
                     read(new File(root, "metadata/security/table-acl-ARC.csv")));
        SimpleInpaCommand c = new SimpleInpaCommand("list_tables Arc");
        // The server must list both new tables in DDL order.
        assertEquals("dbo.orders,dbo.items", String.join(",", c.extract1dStringArrayResult(
            c.execute("127.0.0.1", lms.server.getPort(), "admin", ""), ",")));
    }

    @Test
    public void aRefusedUserOrABadDDLEndsWithExit1() throws Exception {
        // A user the server refuses ends with exit 1 and a level 3 log entry.
        assertEquals(1, createTables(CreateTables.class, "bob", DDL).exit);
        assertTrue(lms.server.getLog().contains("3 create_tables: Permission Denied"));
        // A create index statement in the DDL fails the check and also exits 1.
        assertEquals(1, createTables(CreateTables.class, "admin", DDL + "create index i on t (a);\n").exit);
        assertTrue(lms.server.getLog().contains("3 create_tables: ddl check failed"));
    }

    /**
     * The timeout ends the test if runTask never returns while waiting for the state file.
     */
    @Test(timeout = 30000)
    public void createTablesWaitsUntilTheQueueStateIsWritten() throws Exception {
        File task = task("admin", DDL);
        // Adding a group "g" makes the task wait on queue/archives/Arc/queue/locks/g.state under
        // the root.
        write(task, read(task).replace("<options>", "<group>g</group><options>"));
        final File state = new File(root, "queue/archives/Arc/queue/locks/g.state");
        // Waits until the task has created the state file, then one more second, then writes
        // "running". runTask must still be waiting at that point to return true.
        new Thread() {
            public void run() {
                try {
                    while (!state.exists()) Thread.sleep(100);
                    Thread.sleep(1000);
                    write(state, "running");
                } catch (Exception e) {
                }
            }
        }.start();
        // Runs in this JVM, not through MainRunner, so the boolean result of runTask is checked
        // directly.
        assertTrue(new CreateTables(new String[] {task.getPath(), "127.0.0.1", lms.port(), security.getPath()}).runTask());
    }

    @Test
    public void newBuilderCreateTablesWritesTheXmlTemplate() throws Exception {
        // The fifth argument "true" is passed only to the XML-template variant.
        MainRunner run = createTables(NewBuilderCreateTables.class, "admin", DDL, "true");
        assertEquals(run.err + run.out, 0, run.exit);
        String bld = read(new File(root, "data/Arc/data/metadata/tables/dbo/items/20261217100000/items.bld"));
        assertTrue(bld, bld.contains("<nparchive:builderField name=\"qty\" type=\"smallint\" />"));
        assertTrue(new File(root, "data/Arc/transactions/20261217100000.commit").exists());
    }

    @Test
    public void withoutAMetadataRootThePermissionsFileGoesUnderTheRoot() throws Exception {
        // Each main gets its own root and a fresh server with no metadata path. The ACL file must
        // then appear under root/metadata/security, the same place as when the path is given.
        for (Class<?> main : new Class<?>[] {CreateTables.class, NewBuilderCreateTables.class}) {
            root = tmp.newFolder(main.getSimpleName());
            startLms(null);
            assertEquals(0, createTables(main, "admin", DDL).exit);
            assertEquals(main.getName(), "*,PUBLIC,SELECT,ARC,DBO,ORDERS,*\n*,PUBLIC,SELECT,ARC,DBO,ITEMS,*\n",
                         read(new File(root, "metadata/security/table-acl-ARC.csv")));
        }
    }

    @Test
    public void schemaChangeBldUpdatesRewriteFromTheTemplate() throws Exception {
        File ddl = write(new File(tmp.getRoot(), "t.ddl"), "create table dbo.t (a int, b date);\n");
        // SchemaChangeBldUpdate reads template.bld from the folder given as its second argument.
        write(new File(tmp.getRoot(), "templates/template.bld"), "fields=$(FIELD_DATA)\n");
        File bld = new File(tmp.getRoot(), "t.bld");
        assertEquals(0, MainRunner.run(tmp.getRoot(), SchemaChangeBldUpdate.class, "Arc",
                                       new File(tmp.getRoot(), "templates").getPath(), ddl.getPath(), bld.getPath()).exit);
        // FIELD_DATA expands to the column count, 2, followed by one escaped descriptor per
        // column.
        assertEquals("fields=2,&amp;quot;|a|int/Integer|source_field|include||&amp;quot;,&amp;quot;|b|date/Date|source_field|include||&amp;quot;\n",
                     read(bld));
        // The XML variant is given "none" as its template folder and still exits 0.
        assertEquals(0, MainRunner.run(tmp.getRoot(), NewBuilderSchemaChangeBldUpdate.class, "Arc", "none", ddl.getPath(),
                                       bld.getPath()).exit);
        // Date columns get a format attribute holding the $(DATE_FORMAT) placeholder.
        assertTrue(read(bld).contains("<nparchive:builderField name=\"b\" type=\"date\" format=\"$(DATE_FORMAT)\" />"));
    }

    @Test
    public void archiveLocationsReadTheLegacyLayout() throws Exception {
        // The legacy layout keeps each table's files in data/metadata/tables/<table> with no
        // version folder.
        File base = tmp.newFolder("legacy");
        write(new File(base, "data/metadata/tables/t/t.ddl"), "create table dbo.t (a int, b varchar(5));\n");
        write(new File(base, "data/metadata/tables/t/Index.csv"), "(a)");
        assertEquals(new File(base, "data/metadata/tables/t/t.ddl"), ArchiveLocations.getDDL(base, "t"));
        assertEquals("(a)", ArchiveLocations.readIndices(base, "t"));
        assertTrue(ArchiveLocations.readDDL(base, "t").startsWith("create table dbo.t"));
    }

    @Test
    public void rewriteSbinRewritesWithTheTablesDDL() throws Exception {
        File base = tmp.newFolder("legacy");
        write(new File(base, "data/metadata/tables/t/t.ddl"), "create table dbo.t (a int, b varchar(5));\n");
        File in = new File(tmp.getRoot(), "in.sbin");
        DataOutputStream out = new DataOutputStream(new FileOutputStream(in));
        // The input is a Tomahawk header, one timestamp record, then one insert of two values
        // matching the DDL's columns a and b.
        Utils.writeTomahawkHeader(out);
        LongTimestamp.create(0L, "q").write(out);
        OrderedInsert.create(new Object[] {"1", "x"}, false).write(out);
        out.close();
        File rewritten = new File(tmp.getRoot(), "out.ibin");
        MainRunner run = MainRunner.run(tmp.getRoot(), RewriteSbin.class, base.getPath(), "t", in.getPath(),
                                        rewritten.getPath(), "0", "6");
        assertEquals(run.err, 0, run.exit);
        // The expected size includes the length of the output's canonical path, so it changes with
        // the temporary folder's location.
        assertEquals(4 * 3 + 4 + rewritten.getCanonicalPath().length() + 8 + 2 + 9 + 1 + 4 + 5 + 1 + 4 + 1,
                     rewritten.length());
        // an input named as the output is refused and kept
        assertEquals(255, MainRunner.run(tmp.getRoot(), RewriteSbin.class, base.getPath(), "t", in.getPath(), "in.sbin").exit);
        // Relative "in.sbin" resolves against the working folder to the input itself, with only
        // four arguments given.
        assertTrue(in.exists());
    }

    @Test
    public void bcpConnectCreatesTheTablesWithoutAnLms() throws Exception {
        // BcpConnect takes an output folder, the archive base, its name and the DDL path.
        File base = new File(tmp.getRoot(), "archives/Bcp");
        File ddl = write(new File(tmp.getRoot(), "arc.ddl"), DDL);
        MainRunner run = MainRunner.run(tmp.getRoot(), BcpConnect.class, new File(tmp.getRoot(), "bcp").getPath(),
                                        base.getPath(), "Bcp", ddl.getPath());
        assertEquals(run.err, 0, run.exit);
        // With no logical time from a task, the version folder and commit name are all zeros.
        assertTrue(new File(base, "data/tables/dbo/items/00000000000000/items.tree").exists());
        assertTrue(new File(base, "transactions/00000000000000.commit").exists());
        // With output "o" and base "/elsewhere" the run ends with exit 1.
        assertEquals(1, MainRunner.run(tmp.getRoot(), BcpConnect.class, "o", "/elsewhere", "Bcp", ddl.getPath()).exit);
    }

    @Test
    public void rsConnectCreatesTheTablesAndConnectsTheDataPump() throws Exception {
        // Key=value parameters. dp_port points the data pump entry at this server's port.
        File params = write(new File(tmp.getRoot(), "rs.params"), "base_dir=" + new File(tmp.getRoot(), "rs").getPath()
                            + "\ndb_catalog=sales\ndb_type=ASE\ndb_name=PROD\ndb_addr=127.0.0.1\ndb_port=5000\n"
                            + "dp_name=DPM\ndp_addr=127.0.0.1\ndp_type=repserver\ndp_port=" + lms.port()
                            + "\ndp_user=sa\ndp_password=pw\ncapture_name=cap\ndb_user=reader\ndb_password=rpw\n"
                            + "capture_user=cu\ncapture_password=cpw\n");
        // Companion files are found by appending .ddl, .types and .sizes to the parameters path.
        write(new File(tmp.getRoot(), "rs.params.ddl"), DDL);
        write(new File(tmp.getRoot(), "rs.params.types"), "");
        write(new File(tmp.getRoot(), "rs.params.sizes"), "name rows\n----\norders 1 2 3 4 5 6\n");
        MainRunner run = MainRunner.run(tmp.getRoot(), RsConnect.class, params.getPath(),
                                        new File(tmp.getRoot(), "rs.log").getPath(), "6");
        assertEquals(read(new File(tmp.getRoot(), "rs.log")), 0, run.exit);
        File base = new File(tmp.getRoot(), "rs/sales");
        // Primary.csv holds db_name, db_type, db_addr and db_port in that order.
        assertEquals("PROD,ASE,127.0.0.1,5000\n", read(new File(base, "Primary.csv")));
        assertEquals("DPM,repserver,127.0.0.1," + lms.port() + "\n", read(new File(base, "DataPumpManager.csv")));
        assertTrue(new File(base, "data/metadata/SybaseSizes.csv").exists());
        String log = read(new File(tmp.getRoot(), "rs.log"));
        // Passwords appear as '****' in the logged connect commands.
        assertTrue(log, log.contains("DB connection: dpm_db_connect PROD,sales,reader,'****'"));
        assertTrue(log, log.contains("DB connection: dpm_capture_connect cap,sales,cu,'****'"));
        // With the server closed, and the third argument left out, the run cannot reach the data
        // pump and ends with exit 255.
        lms.server.close();
        assertEquals(255, MainRunner.run(tmp.getRoot(), RsConnect.class, params.getPath(),
                                         new File(tmp.getRoot(), "rs2.log").getPath()).exit);
    }
}
