/*
 * Stand-in for the Infoconnect client of the archive's management server (LMS) and data pump
 * manager: a small working replacement, written from its callers.
 */
package com.torlarix.infoconnect.client;

import com.torlarix.infoconnect.shared.InfoconnectClient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * One TCP connection a command.
 */
public class DefaultInfoconnectClient extends InfoconnectClient {

    protected static final DefaultInfoconnectClient instance = new DefaultInfoconnectClient();

    public static InfoconnectClient getInstance() {
        return instance;
    }

    public Object[][] evaluate(String command, String host, int port, String user, String password)
        throws IOException {
        Socket socket = new Socket(host, port);
        try {
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            writeString(out, user);
            writeString(out, password);
            writeString(out, command);
            out.flush();
            return readRows(new DataInputStream(new BufferedInputStream(socket.getInputStream())));
        } finally {
            socket.close();
        }
    }
}
