package com.torlarix.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The internal system user that the tasks present to the LMS. It is read from the plain file
 * internal-system-user.properties (keys user and password) in the security directory.
 */
public class Security {

    public static final String USER_FILE = "internal-system-user.properties";

    protected static File securityDir = null;

    public static void setSecurityDir(String dir) {
        securityDir = new File(dir);
    }

    public static String getInternalSystemUser() {
        return read().getProperty("user");
    }

    public static String getInternalSystemPassword() {
        return read().getProperty("password");
    }

    /**
     * Empty when no directory is set or the file can't be read.
     */
    protected static Properties read() {
        Properties p = new Properties();
        if (securityDir != null) {
            try {
                InputStream in = new FileInputStream(new File(securityDir, USER_FILE));
                try {
                    p.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
            }
        }
        return p;
    }
}
