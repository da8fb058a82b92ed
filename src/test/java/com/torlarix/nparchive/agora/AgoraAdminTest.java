/*
 * Runs AgoraAdmin in a child JVM, giving it a Properties XML config in the temporary folder that
 * points at the per-test LMS server. Each test checks the exit code, the console text and, where
 * relevant, the task the server stored.
 */
package com.torlarix.nparchive.agora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlarix.nparchive.LmsServer;
import com.torlarix.nparchive.MainRunner;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AgoraAdminTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Rule
    public LmsServer lms = new LmsServer();

    MainRunner run(String... args) throws Exception {
        return MainRunner.run(tmp.getRoot(), AgoraAdmin.class, args);
    }

    /**
     * The config names the loopback host, the server's random port, archive Agora, its DDL, and
     * one table, table1, with a bcp data path.
     */
    File config() throws Exception {
        return LmsServer.config(tmp.getRoot(), "smHost", "127.0.0.1", "smPort", lms.port(), "archive", "Agora",
                                "ddl", "/data/agora.ddl", "trackInterval", "10", "table1", "orders",
                                "table1.bcpData", "/data/orders.bcp");
    }

    @Test
    public void createsConnectsSubscribesTracksAndDeletes() throws Exception {
        String config = config().getPath();
        MainRunner run = run(config, "-create", "-connect", "-subscribe", "-track");
        assertEquals(run.out, 0, run.exit);
        assertTrue(run.out, run.out.contains("Running Command: bcp_connect Agora,/data/agora.ddl\nResult: Ok"));
        assertTrue(run.out, run.out.contains("Result: 1\nTracking..."));
        // The subscribe run printed Result: 1, so the stored task under id 1 is read, and its
        // fourth element must hold the full bcp_subscribe command built from the config.
        assertEquals("bcp_subscribe Agora,orders,/data/orders.bcp,'data',5000000,|,\\n,\"MMM d yyyy\",h:m:s:SSSa",
                     lms.server.getTasks().get("1")[3]);
        // The first delete succeeds. The second then finds no archive Agora and prints the failure
        // text.
        assertEquals(0, run(config, "-delete").exit);
        run = run(config, "-delete");
        assertTrue(run.out, run.out.contains("Result: ERROR: no archive Agora\nFailed to delete archive!"));
    }

    @Test
    public void aSecondCreateFails() throws Exception {
        String config = config().getPath();
        assertEquals(0, run(config, "-create").exit);
        // After -create has made the archive, -all must stop with exit 1 at its own create step.
        MainRunner run = run(config, "-all");
        assertEquals(1, run.exit);
        assertTrue(run.out, run.out.contains("Failed to create archive!"));
    }

    @Test
    public void helpShowsTheUsage() throws Exception {
        // Both help spellings are passed without a config file and must print the usage and exit
        // 0.
        for (String help : new String[] {"-help", "?"}) {
            MainRunner run = run(help);
            assertEquals(0, run.exit);
            assertTrue(run.out, run.out.contains("Usage: AgoraAdmin <XML config file> [options]"));
        }
    }
}
