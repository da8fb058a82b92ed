/*
 * Represents the commit marker that ends a transaction, whose only payload is a stored length.
 * read creates one static instance on its first call and returns it on every later call, while
 * create returns a new zero-length instance each time.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CommitTransaction extends AbstractSbinCommand {

    // Singleton shared by every read
    protected static CommitTransaction cachedCommit = null;

    protected final int length;

    protected CommitTransaction() {
        this(0);
    }
    protected CommitTransaction(int length) {
        this.length = length;
    }
    public int getCode() {
        return SbinCommand.CommitTransaction;
    }
    public void write(DataOutputStream out) throws IOException {
        out.writeByte(SbinCommand.CommitTransaction);
        Utils.writeLength(out, length);
    }
    public void rewrite(DataOutputStream out, RewriteState state) throws IOException {
        state.writeCommit(out);
    }
    public String toString() {
        return "CommitTransaction()";
    }
    public static CommitTransaction create() {
        return new CommitTransaction();
    }
    public static CommitTransaction read(DataInputStream in) throws IOException {
        int length = Utils.readLength(in);
        if (cachedCommit == null) {
            // The length from the first read is kept for every later read, whatever length later
            // records carry.
            cachedCommit = new CommitTransaction(length);
        }
        return cachedCommit;
    }

}
