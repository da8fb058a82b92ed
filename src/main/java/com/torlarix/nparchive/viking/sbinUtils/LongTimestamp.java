/*
 * Represents a timestamp record that holds a long time and a comment. write sends the code,
 * length, the eight-byte time and the comment, while rewrite passes only the time, so the comment
 * is lost on rewrite. read keeps the stored length as given, while create works it out.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LongTimestamp extends AbstractSbinCommand {

    protected final int length;
    protected final long time;
    protected final String comment;

    public long getTime() {
        return this.time;
    }

    protected LongTimestamp(long time, String comment) {
        // The length is 8 for the long plus the comment's character count; e.g. comment "ok" gives
        // 10.
        this(8 + comment.length(), time, comment);
    }

    protected LongTimestamp(int length, long time, String comment) {
        this.length = length;
        this.time = time;
        this.comment = comment;
    }

    public int getCode() {
        return SbinCommand.LongTimestamp;
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeByte(SbinCommand.LongTimestamp);
        Utils.writeLength(out, length);
        out.writeLong(time);
        Utils.writeString(out, comment);
    }

    public void rewrite(DataOutputStream out, RewriteState state) throws IOException {
        state.writeLongTimestamp(out, time);
    }

    public String toString() {
        return "LongTimestamp("+time+","+comment+")";
    }

    public static LongTimestamp read(DataInputStream in) throws IOException {
        int length = Utils.readLength(in);
        long time = in.readLong();
        String comment = Utils.readString(in);
        return new LongTimestamp(length, time, comment);
    }

    public static LongTimestamp create(long time, String comment) {
        return new LongTimestamp(time, comment);
    }

}
