/*
 * Represents the begin marker of a transaction, which carries a label and a stored length. read
 * keeps instances in a static cache by label, so every read of the same label returns one shared
 * object, while create always builds a new one. write sends the code byte, length and label, and
 * rewrite passes only the label to the RewriteState.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BeginTransaction extends AbstractSbinCommand {

    // Begin transaction names are typically repeated many times.
    // So we store them in a cache as we read them.
    protected static Map<String, BeginTransaction> cache = new HashMap<String, BeginTransaction>();

    protected final int length;
    protected final String label;

    protected BeginTransaction(String label) {
        // The length is four more than the label's character count; e.g. "load" gives 8.
        this(4 + label.length(), label);
    }
    protected BeginTransaction(int length, String label) {
        this.length = length;
        this.label = label;
    }
    public int getCode() {
        return SbinCommand.BeginTransaction;
    }
    public void write(DataOutputStream out) throws IOException {
        out.writeByte(SbinCommand.BeginTransaction);
        Utils.writeLength(out, length);
        Utils.writeString(out, label);
    }
    public void rewrite(DataOutputStream out, RewriteState state) throws IOException {
        state.writeBegin(out, label);
    }
    public String toString() {
        return "BeginTransaction("+label+")";
    }
    public static BeginTransaction create(String label) {
        return new BeginTransaction(label);
    }
    public static BeginTransaction read(DataInputStream in) throws IOException {
        int length = Utils.readLength(in);
        String label = Utils.readString(in);
        // A cached object keeps the length from its first read, so a later record with the same
        // label but a different length still returns the first object.
        BeginTransaction result = cache.get(label);
        if (result == null) {
            result = new BeginTransaction(length, label);
            cache.put(label, result);
        }
        return result;
    }

}
