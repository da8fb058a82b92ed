/*
 * Represents the end-of-stream marker, which always has zero length and no payload. read rejects
 * any other length with an IOException. rewrite writes nothing, so the marker disappears when a
 * stream is rewritten through a RewriteState.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class EndSbin extends AbstractSbinCommand {

    protected EndSbin() {
    }

    public int getCode() {
        return SbinCommand.EndSbin;
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeByte(SbinCommand.EndSbin);
        Utils.writeLength(out, 0);
    }

    public void rewrite(DataOutputStream out, RewriteState state) throws IOException {

    }

    public String toString() {
        return "EndSbin()";
    }

    public static EndSbin create() {
        return new EndSbin();
    }

    public static EndSbin read(DataInputStream in) throws IOException {
        int length = Utils.readLength(in);
        if (length != 0) {
            throw new IOException("Invalid length for EndSbin command: "+length);
        }
        return new EndSbin();
    }

}
