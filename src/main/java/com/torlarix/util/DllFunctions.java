package com.torlarix.util;

import java.io.File;

/**
 * Finds the product's helper executables.
 */
public class DllFunctions {

    /**
     * The system property that names the directory of the helper executables.
     */
    public static final String BIN_DIR = "nparchive.bin";

    /**
     * The helper's path in the directory named by -Dnparchive.bin when it is there, else the bare
     * name, for the system to find on PATH.
     */
    public static String getPathTo(String name) {
        String dir = System.getProperty(BIN_DIR);
        if (dir != null) {
            File file = new File(dir, name);
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return name;
    }
}
