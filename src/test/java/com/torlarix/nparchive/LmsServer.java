package com.torlarix.nparchive;

import com.torlarix.infoconnect.server.LmsStandIn;

import java.io.File;

import org.junit.rules.ExternalResource;

/**
 * The server stand-in on a free loopback port for one test, started with the user "admin".
 */
public class LmsServer extends ExternalResource {

    public LmsStandIn server;

    protected void before() throws Throwable {
        server = new LmsStandIn(0, "admin", new String[4]).start();
    }

    protected void after() {
        try {
            server.close();
        } catch (Exception e) {
        }
    }

    public String port() {
        return String.valueOf(server.getPort());
    }

    /**
     * A Properties XML file of the key and value pairs given.
     */
    public static File config(File dir, String... entries) throws Exception {
        StringBuffer b = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">\n<properties>\n");
        for (int i = 0; i < entries.length; i += 2) {
            b.append("  <entry key=\"" + entries[i] + "\">" + entries[i + 1] + "</entry>\n");
        }
        return TestFiles.write(new File(dir, "config.xml"), b.append("</properties>\n").toString());
    }
}
