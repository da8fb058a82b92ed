/*
 * Stand-in for the Infoconnect client of the archive's management server (LMS) and data pump
 * manager: a small working replacement, written from its callers.
 */
package com.torlarix.infoconnect.shared;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sends a text command to a server and returns the rows it answers. On the wire a string is a
 * 4-byte length (-1 for null) and its UTF-8 bytes; a request is user, password and command; an
 * answer is a row count, and per row a cell count and its cells.
 */
public abstract class InfoconnectClient {

    public abstract Object[][] evaluate(String command, String host, int port, String user, String password)
        throws IOException;

    public static void writeString(DataOutputStream out, String s) throws IOException {
        if (s == null) {
            out.writeInt(-1);
        } else {
            byte[] bytes = s.getBytes("UTF-8");
            out.writeInt(bytes.length);
            out.write(bytes);
        }
    }

    public static String readString(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return new String(bytes, "UTF-8");
    }

    public static void writeRows(DataOutputStream out, Object[][] rows) throws IOException {
        out.writeInt(rows.length);
        for (Object[] row : rows) {
            out.writeInt(row.length);
            for (Object cell : row) {
                writeString(out, cell == null ? null : cell.toString());
            }
        }
        out.flush();
    }

    public static Object[][] readRows(DataInputStream in) throws IOException {
        Object[][] rows = new Object[in.readInt()][];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new Object[in.readInt()];
            for (int j = 0; j < rows[i].length; j++) {
                rows[i][j] = readString(in);
            }
        }
        return rows;
    }
}
