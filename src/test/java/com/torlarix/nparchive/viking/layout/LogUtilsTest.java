/*
 * Points LogUtils at the per-test LMS server and checks the entries it records. Each log call
 * reaches the server as the numeric level, a space and the message text. Info is sent as 6,
 * warning as 4 and error as 3. An NPBase createTree failure is also logged at level 3 with the
 * engine's message.
 */
package com.torlarix.nparchive.viking.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torlarix.nparchive.LmsServer;
import com.torlarix.nparchive.viking.infobase.InfobaseAPIFactory;
import com.torlarix.nparchive.viking.parser.metaData.ColumnData;
import com.torlarix.nparchive.viking.parser.metaData.IntDataType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

public class LogUtilsTest {

    @Rule
    public LmsServer lms = new LmsServer();

    @Test
    public void sendsLogCommandsAtTheirLevels() {
        // LogUtils is set up once per test with host, port, user admin, archive Arc and "7". The
        // calls that follow depend on it.
        LogUtils.init("127.0.0.1", lms.server.getPort(), "admin", "Arc", "7");
        LogUtils.logInfo("started, \"quoted\"");
        LogUtils.logError("failed");
        LogUtils.logWarning("careful");
        // Quotes and commas in the message arrive unchanged, in call order.
        assertEquals(Arrays.asList("6 started, \"quoted\"", "3 failed", "4 careful"), lms.server.getLog());
    }

    @Test
    public void npbaseLogsTheEnginesMessageForTheError() {
        LogUtils.init("127.0.0.1", lms.server.getPort(), "admin", "Arc", "7");
        List<ColumnData> columns = new ArrayList<ColumnData>();
        columns.add(new ColumnData("a", new IntDataType(), true, false, false, null));
        assertNull(InfobaseAPIFactory.create().createTree("Arc", "dbo", "no/such/dir/t", columns));
        // Only the newest entry is checked, since the failure is the last thing logged.
        String last = lms.server.getLog().get(lms.server.getLog().size() - 1);
        assertTrue(last, last.startsWith("3 createTable(viking_Arc,viking_dbo,no/such/dir/t): error (1)=cannot write infoset "));
    }
}
