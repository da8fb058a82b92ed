package com.torlarix.nparchive.viking.sbinUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;

/**
 * A FastUpdaterOpen or FastUpdaterClose that stands between transactions, read as a transaction
 * of its own.
 */
public class WrappedTransaction implements Transaction {

    protected final SbinCommand command;

    public WrappedTransaction(SbinCommand command) {
        this.command = command;
    }

    public int getOpCount() {
        return 1;
    }

    public Timestamp getTimestamp() {
        return null;
    }

    public Iterator<SbinDataCommand> getIterator() {
        return null;
    }

    public void write(DataOutputStream sbin) throws IOException {
        command.write(sbin);
    }

    /**
     * Nothing in it holds values to index.
     */
    public void index(String[] index) {
    }

    /**
     * An open gives the state the index fields that the fast commands after it are keyed on.
     */
    public int process(State state) throws IOException {
        if (command instanceof FastUpdaterOpen) {
            state.index = ((FastUpdaterOpen) command).fields;
        }
        return 0;
    }

    public String toString() {
        return command.toString();
    }
}
