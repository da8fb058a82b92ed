/*
 * Runs a command against a remote server through an InfoconnectClient and returns the outcome as
 * one string. The constructor stores the connection details and takes the client from
 * DefaultInfoconnectClient.getInstance. execute passes those details with each command to
 * client.evaluate, and flatten turns the returned rows into text. Whether the latest call
 * succeeded is kept in lastOk, which wasLastOk reports, so a caller should read it after execute
 * and before the next call.
 */
package com.torlarix.nparchive.viking.repserver;

import com.torlarix.infoconnect.client.DefaultInfoconnectClient;
import com.torlarix.infoconnect.shared.InfoconnectClient;
import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;

public class RepServerExecute {

    protected final String address;
    protected final int port;
    protected final String user;
    protected final String password;
    protected final InfoconnectClient client;

    // Set to false if we execute something which fails
    protected boolean lastOk = true;

    protected static TorlarixLogger logger = TorlarixLoggerFactory.getLogger("Viking");

    public RepServerExecute(String address, int port, String user, String password) {
        this.address = address;
        this.port = port;
        this.user = user;
        this.password = password;
        this.client = DefaultInfoconnectClient.getInstance();
    }

    public boolean wasLastOk() {
        return lastOk;
    }

    public String execute(String command) {
        String result = null;
        logger.info(null, null,"RSE: executing "+command);
        // Cleared before the call so that any exception leaves it false; only a completed evaluate
        // and flatten set it back to true.
        lastOk = false;
        try {
            Object[][] results = client.evaluate(command, address, port, user, password);
            result = flatten(results);
            lastOk = true;
        } catch (Exception e) {
            // On failure the exception text is returned in place of results, and only wasLastOk
            // tells the two cases apart.
            result = e.toString();
        }
        logger.info(null, null,"RSE: returning "+result);
        return result;
    }

    /**
     * Writes a count header, then one '|'-prefixed numbered segment per row with the cells joined
     * by ", ". Null results give an empty string. Example: {{"a",1},{"b"}} gives "2 result(s)|0:
     * a, 1|1: b".
     */
    public static String flatten(Object[][] results) throws Exception {
        StringBuffer b = new StringBuffer();
        if (results != null) {
            b.append(results.length).append(" result(s)");
            for (int i = 0; i < results.length; i++) {
                Object[] row = results[i];
                b.append('|').append(i).append(": ");
                for (int j = 0; j < row.length; j++) {
                    if (j != 0) {
                        b.append(", ");
                    }
                    b.append(row[j]);
                }
            }
        }
        return b.toString();
    }

}
