/*
 * Stand-in for the Infoconnect client of the archive's management server (LMS) and data pump
 * manager: a small working replacement, written from its callers.
 */
package com.torlarix.infoconnect.shared;

import com.torlarix.infoconnect.client.DefaultInfoconnectClient;

/**
 * A text command and the ways its callers read the rows it is answered with.
 */
public class SimpleInpaCommand {

    protected final String command;

    public SimpleInpaCommand(String command) {
        this.command = command;
    }

    /**
     * The server's rows; a failure to reach it comes back as one "ERROR: ..." row, as the server's
     * own errors do.
     */
    public Object[][] execute(String host, int port, String user, String password) {
        try {
            return DefaultInfoconnectClient.getInstance().evaluate(command, host, port, user, password);
        } catch (Exception e) {
            return new Object[][] {{"ERROR: " + command + ": " + e}};
        }
    }

    /**
     * The first cell of the first row, or "" when there is none.
     */
    public String extractSingleStringResult(Object[][] rows) {
        return rows.length == 0 || rows[0].length == 0 ? "" : String.valueOf(rows[0][0]);
    }

    /**
     * One string a row, its cells joined by the separator.
     */
    public String[] extract1dStringArrayResult(Object[][] rows, String separator) {
        String[] result = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            StringBuffer b = new StringBuffer();
            for (int j = 0; j < rows[i].length; j++) {
                if (j > 0) {
                    b.append(separator);
                }
                b.append(rows[i][j]);
            }
            result[i] = b.toString();
        }
        return result;
    }

    public String[][] extract2dStringArrayResult(Object[][] rows) {
        String[][] result = new String[rows.length][];
        for (int i = 0; i < rows.length; i++) {
            result[i] = new String[rows[i].length];
            for (int j = 0; j < rows[i].length; j++) {
                result[i][j] = String.valueOf(rows[i][j]);
            }
        }
        return result;
    }

    /**
     * Every row exactly columns wide: longer rows are cut, shorter ones filled with filler.
     */
    public String[][] extractFixedWidth2dStringArrayResult(Object[][] rows, int columns, String filler) {
        String[][] result = new String[rows.length][columns];
        for (int i = 0; i < rows.length; i++) {
            for (int j = 0; j < columns; j++) {
                result[i][j] = j < rows[i].length ? String.valueOf(rows[i][j]) : filler;
            }
        }
        return result;
    }
}
