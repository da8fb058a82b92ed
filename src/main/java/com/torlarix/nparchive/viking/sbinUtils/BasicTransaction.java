/*
 * Groups the sbin commands between a begin and a commit marker into one transaction, which can be
 * read from a stream, written back, or folded into a shared State. read takes one transaction per
 * call and can turn each update into a delete followed by an insert. It also records the index
 * fields of the first data command that reports any. process merges the operations into State.ops,
 * keyed by each command's value key, moves superseded commands into State.preamble and counts the
 * ones that cancel out. index swaps every operation for its indexed form.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BasicTransaction implements Transaction {

    /**
     * Static counter shared by all instances; each constructor pre-increments it, so the first
     * transaction gets id 1.
     */
    protected static int transactionId = 0;

    protected final BeginTransaction begin;
    protected final Timestamp time;
    /**
     * Not final because index replaces the whole list.
     */
    protected List<SbinDataCommand> ops;
    protected final CommitTransaction end;
    protected final int id;
    protected final String[] index;

    public Timestamp getTimestamp() {
        return this.time;
    }

    public Iterator<SbinDataCommand> getIterator() {
        return (ops == null ? null : ops.iterator());
    }

    /**
     * Begin and commit count as two, plus one for a timestamp and one per stored operation; e.g. a
     * timestamp and three ops give 6. With split updates each update counts twice, because it is
     * stored as a delete and an insert.
     */
    public int getOpCount() {
        return 2 +
            (time == null ? 0 : 1) +
            (ops == null ? 0 : ops.size());
    }

    protected BasicTransaction(BeginTransaction begin, Timestamp time, List<SbinDataCommand> ops, CommitTransaction end, String[] index) {
        this.begin = begin;
        this.time = time;
        this.ops = ops;
        this.end = end;
        // The id is taken before the null check, so a rejected construction still uses up a
        // number.
        this.id = ++transactionId;
        // read only builds a transaction after it has seen a CommitTransaction, so end is always
        // present there.
        if (end == null) throw new RuntimeException("No end transaction!");
        this.index = index;
    }

    /**
     * Writes nothing at all, not even begin and commit, when there are no operations; otherwise
     * any timestamp goes between the begin and the first op.
     */
    public void write(DataOutputStream out) throws IOException {
        // Only write non-empty transactions...
        if (ops != null && ops.size() > 0) {
            begin.write(out);
            if (time != null) time.write(out);
            Iterator i = ops.iterator();
            while (i.hasNext()) {
                SbinDataCommand op = (SbinDataCommand)i.next();
                op.write(out);
            }
            end.write(out);
        }
    }

    public String toString() {
        StringBuffer b = new StringBuffer();
        b.append(begin).append(',');
        if (time != null) b.append(time).append(',');
        if (ops != null) {
            Iterator i = ops.iterator();
            while (i.hasNext()) {
                b.append(i.next()).append(',');
            }
        }
        b.append(end);
        return b.toString();
    }

    // Only return Updates as inserts and deletes, never as updates
    public static Transaction read(DataInputStream in) throws IOException {
        // Splits updates by default.
        return read(in, true);
    }

    /**
     * Keeps the order of operations and replaces each one with the command returned by its
     * index(fields); ops must not be null here.
     */
    public void index(String[] fields) {
        List<SbinDataCommand> indexed_ops = new ArrayList<SbinDataCommand>(ops.size());
        Iterator<SbinDataCommand> i = ops.iterator();
        while (i.hasNext()) {
            SbinDataCommand op = i.next();
            SbinDataCommand indexed_op = op.index(fields);
            indexed_ops.add(indexed_op);
        }
        this.ops = indexed_ops;
    }

    /**
     * Returns null at end of stream, even partway through a transaction. FastUpdaterOpen and
     * FastUpdaterClose are wrapped without a begin. Any other code must be BeginTransaction.
     */
    public static Transaction read(DataInputStream in, boolean split_updates) throws IOException {

        Transaction result = null;

        // Stays null until a data command reports non-null index fields; OrderedInsert reports
        // null, so it never sets this.
        String[] index = null;

        // A single code byte; -1 means the stream ended cleanly between transactions.
        int code = in.read();

        if (code == -1) {
            // We're at the end
            return null;
        } else if (code == SbinCommand.FastUpdaterOpen) {
            // Open and close markers come back as transactions of their own, with no begin or
            // commit.
            FastUpdaterOpen open = FastUpdaterOpen.read(in);
            return new WrappedTransaction(open);
        } else if (code == SbinCommand.FastUpdaterClose) {
            FastUpdaterClose close = FastUpdaterClose.read(in);
            return new WrappedTransaction(close);
        } else if (code != SbinCommand.BeginTransaction) {
            throw new IOException("Expecting a begin transaction, not "+code+"!");
        }

        BeginTransaction begin = BeginTransaction.read(in);
        CommitTransaction end = null;
        Timestamp time = null;
        List<SbinDataCommand> ops = new ArrayList<SbinDataCommand>(2000);
        boolean finished = false;
        while (!finished) {
            code = in.read();
            SbinDataCommand data = null;
            switch (code) {
                case -1:
                    // We're at the end
                    return null;
                case SbinCommand.Timestamp:
                    time = Timestamp.read(in);
                    break;
                // A second begin before any commit throws away everything collected so far and
                // restarts under the new label; index fields already found are kept.
                case SbinCommand.BeginTransaction:
                    begin = BeginTransaction.read(in);
                    end = null;
                    time = null;
                    ops.clear();
                    ops = new ArrayList<SbinDataCommand>();
                    break;
                case SbinCommand.CommitTransaction:
                    end = CommitTransaction.read(in);
                    finished = true;
                    break;
                // The fast forms share the readers of the plain ones.
                case SbinCommand.Insert:
                case SbinCommand.FastInsert:
                    data = Insert.read(in, (code == SbinCommand.FastInsert));
                    ops.add(data);
                    break;
                case SbinCommand.OrderedInsert:
                case SbinCommand.FastOrderedInsert:
                    data = OrderedInsert.read(in, (code == SbinCommand.FastOrderedInsert));
                    ops.add(data);
                    break;
                case SbinCommand.Delete:
                case SbinCommand.FastDelete:
                    data = Delete.read(in, (code == SbinCommand.FastDelete));
                    ops.add(data);
                    break;
                case SbinCommand.Update:
                case SbinCommand.FastUpdate:
                    Update update = Update.read(in, (code == SbinCommand.FastUpdate));
                    // Splitting leaves only delete and insert codes in ops, the only codes that
                    // process can merge; without splitting, the Update object itself is stored.
                    if (split_updates) {
                        ops.add(update.asDelete());
                        ops.add(update.asInsert());
                    } else {
                        ops.add(update);
                    }
                    // Index fields come from the update itself, not from its split halves.
                    data = update;
                    break;
                default:
                    throw new IOException("Unknown sbin code: "+code);
            }
            // Only the first data command with non-null fields decides the index.
            if (data != null && index == null) {
                index = data.getIndexFields();
            }
        }

        return new BasicTransaction(begin, time, ops, end, index);

    }

    /**
     * Sets begin and commit in the state on every call, sets the timestamp only when this
     * transaction has one, and sets the index only when the state has none. Each op is then stored
     * under its key or reconciled with the op already there, and the return value counts the
     * commands that cancelled.
     */
    public int process(State state) throws IOException {

        int cancelled = 0;

        if (state.index == null && this.index != null) {
            state.index = this.index;
        }
        state.begin = begin;
        if (time != null) state.time = time;
        state.end = end;

        Iterator<SbinDataCommand> i = ops.iterator();
        while (i.hasNext()) {

            SbinDataCommand next = i.next();
            String key = next.getKey();
            // Keys come from command values, so an insert and a delete of the same values meet
            // here.
            SbinDataCommand last = state.ops.get(key);

            if (last == null) {

                state.ops.put(key, next);

            } else {

                switch (last.getCode()) {
                    case SbinCommand.Insert:
                    case SbinCommand.FastInsert:
                        // Example: if ops holds an Insert for key K, a second Insert for K goes to
                        // the preamble while the first stays in ops; a Delete for K removes the
                        // Insert and adds 2, one for each command of the pair.
                        switch (next.getCode()) {
                            case SbinCommand.Insert:
                            case SbinCommand.FastInsert:
                                // Repeated insert - add the new one to the preamble
                                state.preamble.add(next);
                                break;
                            case SbinCommand.Delete:
                            case SbinCommand.FastDelete:
                                // Insert revoked - add neither
                                state.ops.remove(key);
                                cancelled += 2;
                                break;
                            default:
                                // Any other follow-up code, such as an ordered insert or an
                                // unsplit update, ends processing with an IOException.
                                throw new IOException("Unknown I code: "+next.getCode());
                        }
                        break;
                    case SbinCommand.Delete:
                    case SbinCommand.FastDelete:
                        // After a stored Delete, an Insert moves that Delete into the preamble and
                        // takes its place, so the row is deleted and then reinserted; a second
                        // Delete is dropped and counts 1.
                        switch (next.getCode()) {
                            case SbinCommand.Insert:
                            case SbinCommand.FastInsert:
                                // Update - the delete goes to the preamble
                                state.preamble.add(last);
                                state.ops.put(key, next);
                                break;
                            case SbinCommand.Delete:
                            case SbinCommand.FastDelete:
                                // redundant delete - ignore
                                cancelled += 1;
                                break;
                            default:
                                throw new IOException("Unknown I code: "+next.getCode());
                        }
                        break;
                    default:
                        // Only insert and delete codes can be stored in the state, so anything
                        // else found there is rejected.
                        throw new IOException("Unknown code: "+last.getCode());
                }

            }

        }
        return cancelled;
    }

}
