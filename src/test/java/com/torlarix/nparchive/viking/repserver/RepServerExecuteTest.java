/*
 * Points RepServerExecute at an in-process LmsServer and checks the text it returns and its
 * last-ok flag, both for a command that is answered and for one sent after the server has closed.
 */
package com.torlarix.nparchive.viking.repserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torlarix.nparchive.LmsServer;

import org.junit.Rule;
import org.junit.Test;

public class RepServerExecuteTest {

    @Rule
    public LmsServer lms = new LmsServer();

    @Test
    public void returnsTheFlattenedAnswer() {
        RepServerExecute dpm = new RepServerExecute("127.0.0.1", lms.server.getPort(), "sa", "");
        assertEquals("1 result(s)|0: Ok", dpm.execute("dpm_db_connect Arc,db1,sybase,host1,5000"));
        assertTrue(dpm.wasLastOk());
    }

    @Test
    public void anUnreachableServerLeavesLastOkFalse() throws Exception {
        RepServerExecute dpm = new RepServerExecute("127.0.0.1", lms.server.getPort(), "sa", "");
        // With the listening socket closed the connection fails, and execute is expected to report
        // that in its returned text instead of throwing.
        lms.server.close();
        String answer = dpm.execute("dpm_start_subscribe Arc");
        assertTrue(answer, answer.contains("ConnectException"));
        assertFalse(dpm.wasLastOk());
    }
}
