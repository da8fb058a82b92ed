/*
 * Writes fixture text to a file after creating its parent folders, and reads a file back as UTF-8.
 * FileWriter uses the platform default charset.
 */
package com.torlarix.nparchive;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

/**
 * Files the tests make and read back.
 */
public class TestFiles {

    public static File write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f;
    }

    public static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }
}
