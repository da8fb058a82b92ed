/*
 * Base for sbin commands in which write and rewrite both fail with an IOException naming the
 * command, so each subclass overrides only the forms it supports.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.DataOutputStream;
import java.io.IOException;

public abstract class AbstractSbinCommand implements SbinCommand {

    public AbstractSbinCommand() {
    }

    public void write(DataOutputStream out) throws IOException {
        throw new IOException("Write not supported: "+this);
    }

    public void rewrite(DataOutputStream out, RewriteState state) throws IOException {
        throw new IOException("Rewrite not supported: "+this);
    }

}
