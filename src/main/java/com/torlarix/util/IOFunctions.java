package com.torlarix.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;

/**
 * File helpers; they report failure by their result, not by checked exceptions.
 */
public class IOFunctions {

    /**
     * Copies src to dst. An existing dst is kept, and false returned, unless overwrite is set.
     */
    public static boolean copy(File src, File dst, boolean overwrite) {
        if (dst.exists() && !overwrite) {
            return false;
        }
        try {
            InputStream in = new FileInputStream(src);
            try {
                OutputStream out = new FileOutputStream(dst);
                try {
                    byte[] buffer = new byte[65536];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Appends the whole text of the file to b; an unreadable file throws a RuntimeException.
     */
    public static void append(StringBuffer b, File file) {
        try {
            Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
            try {
                char[] buffer = new char[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    b.append(buffer, 0, n);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Could not read " + file + ": " + e.getMessage(), e);
        }
    }

    /**
     * Makes file empty, creating it; an existing file is emptied only when overwrite is set.
     */
    public static boolean createEmptyFile(File file, boolean overwrite) {
        if (file.exists() && !overwrite) {
            return false;
        }
        try {
            new FileOutputStream(file).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
