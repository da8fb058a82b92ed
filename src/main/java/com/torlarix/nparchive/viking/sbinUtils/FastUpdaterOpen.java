/*
 * Represents the opening marker of a fast-update section, which carries a list of field names.
 * Unlike the close marker, a new instance is built on every read. write sends the code, length and
 * fields, while rewrite passes only the fields to the RewriteState.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FastUpdaterOpen extends AbstractSbinCommand {

    protected final int length;
    protected final String[] fields;

    protected FastUpdaterOpen(int length, String[] fields) {
        this.length = length;
        this.fields = fields;
    }

    public int getCode() {
        return SbinCommand.FastUpdaterOpen;
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeByte(SbinCommand.FastUpdaterOpen);
        Utils.writeLength(out, length);
        Utils.writeStringList(out, fields);
    }

    public void rewrite(DataOutputStream out, RewriteState state) throws IOException {
        state.writeFastUpdaterOpen(out, this.fields);
    }

    public String toString() {
        return "FastUpdaterOpen("+Utils.toString(fields)+")";
    }

    public static FastUpdaterOpen create(String[] fields) {
        // The length comes from Utils.calculateLength over the field names.
        int length = Utils.calculateLength(fields);
        return new FastUpdaterOpen(length, fields);
    }

    public static FastUpdaterOpen read(DataInputStream in) throws IOException {
        int length = Utils.readLength(in);
        String[] fields = Utils.readCommonStringList(in);
        return new FastUpdaterOpen(length, fields);
    }

}
