package com.torlarix.nparchive.viking.sbinUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An update: the row selection of a delete, then the new fields and values of an insert. The fast
 * form leaves out the query's field names, as a fast delete does.
 */
public class Update extends AbstractSbinDataCommand implements SbinDataCommand {

    protected final int length;
    protected final String[] queryFields;
    protected final String[] queryValues;
    protected final String[] newFields;
    protected final String[] newValues;

    public String[] getValueKey() {
        return queryValues;
    }

    public int getCode() {
        return (fast ? SbinCommand.FastUpdate : SbinCommand.Update);
    }

    protected Update(int length, String[] query_fields, String[] query_values,
                     String[] new_fields, String[] new_values, boolean fast) {
        super(fast);
        this.length = length;
        this.queryFields = query_fields;
        this.queryValues = query_values;
        this.newFields = new_fields;
        this.newValues = new_values;
    }

    /**
     * Indexes its row selection as a delete; the result is fast.
     */
    public SbinDataCommand index(String[] fields) {
        Delete query = (Delete) asDelete().index(fields);
        return new Update(query.length + Utils.calculateLength(newFields) + Utils.calculateLength(newValues),
                          fields, query.queryValues, newFields, newValues, true);
    }

    public Delete asDelete() {
        int delete_length = (fast ? 0 : Utils.calculateLength(queryFields)) + Utils.calculateLength(queryValues);
        return new Delete(delete_length, queryFields, queryValues, fast);
    }

    public Insert asInsert() {
        return new Insert(Utils.calculateLength(newFields) + Utils.calculateLength(newValues),
                          newFields, newValues, fast);
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeByte(getCode());
        Utils.writeLength(out, length);
        if (!fast) {
            Utils.writeStringList(out, queryFields);
        }
        Utils.writeStringList(out, queryValues);
        Utils.writeStringList(out, newFields);
        Utils.writeStringList(out, newValues);
    }

    public void rewrite(DataOutputStream out, RewriteState state) throws IOException {
        state.writeUpdate(out, fast, queryFields, queryValues, newFields, newValues);
    }

    public String toString() {
        return (fast ? "FastUpdate(" : "Update(" + Utils.toString(queryFields) + ",")
            + Utils.toString(queryValues) + "," + Utils.toString(newFields) + ","
            + Utils.toString(newValues) + ")";
    }

    public String[] getIndexFields() {
        return queryFields;
    }

    /**
     * Its row selection reads as a delete's, then the new fields and values follow.
     */
    public static Update read(DataInputStream in, boolean fast) throws IOException {
        // qualified: SbinCommand.Delete, a code, would hide the class here
        Delete query = com.torlarix.nparchive.viking.sbinUtils.Delete.read(in, fast);
        String[] new_fields = Utils.readCommonStringList(in);
        String[] new_values = Utils.readStringList(in);
        return new Update(query.length, query.queryFields, query.queryValues, new_fields, new_values, fast);
    }
}
