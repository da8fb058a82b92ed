/*
 * Represents the closing marker of a fast-update section, which carries only a stored length. read
 * returns one static instance created on its first call, while create builds a new zero-length
 * instance. BasicTransaction.read wraps it as a transaction on its own.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FastUpdaterClose extends AbstractSbinCommand {

    // Singleton shared by every read
    protected static FastUpdaterClose cachedClose = null;

    protected final int length;

    protected FastUpdaterClose(int length) {
        this.length = length;
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeByte(SbinCommand.FastUpdaterClose);
        Utils.writeLength(out, length);
    }

    public void rewrite(DataOutputStream out, RewriteState state) throws IOException {
        state.writeFastUpdaterClose(out);
    }

    public int getCode() {
        return SbinCommand.FastUpdaterClose;
    }

    public String toString() {
        return "FastUpdaterClose()";
    }

    public static FastUpdaterClose create() {
        return new FastUpdaterClose(0);
    }

    public static FastUpdaterClose read(DataInputStream in) throws IOException {
        int length = Utils.readLength(in);
        if (cachedClose == null) {
            // Later reads keep the first length, whatever length they read.
            cachedClose = new FastUpdaterClose(length);
        }
        return cachedClose;
    }

}
