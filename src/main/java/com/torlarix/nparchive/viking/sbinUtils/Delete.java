/*
 * Represents a delete matched by query field names and values; the fast form writes and reads only
 * the values. Its key is built from the values, so an insert and a delete whose values match share
 * a key in process. index rebuilds the delete in fast form, with the values reordered to a given
 * field list.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Delete extends AbstractSbinDataCommand implements SbinDataCommand {

    protected final int length;
    protected final String[] queryFields;
    protected final String[] queryValues;

    protected static final boolean disableDelete = false;

    public String[] getValueKey() {
        return queryValues;
    }

    public int getCode() {
        return (fast ? SbinCommand.FastDelete : SbinCommand.Delete);
    }

    /**
     * Maps each query field to its value and then takes the values in the order of fields, giving
     * null for a field the query lacks. E.g. fields (b,a) on query a=1,b=2 give values (2,1). The
     * result is always fast, and its length is recalculated.
     */
    public SbinDataCommand index(String[] fields) {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < queryFields.length; i++) {
            map.put(queryFields[i], queryValues[i]);
        }
        String[] new_query_values = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            new_query_values[i] = map.get(fields[i]);
        }
        return new Delete(Utils.calculateLength(new_query_values), fields, new_query_values, true);
    }

    protected Delete(int length, String[] query_fields, String[] query_values, boolean fast) {
        super(fast);
        this.length = length;
        this.queryFields = query_fields;
        this.queryValues = query_values;
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeByte(getCode());
        Utils.writeLength(out, length);
        // Field names are written only in the plain form, matching what read expects.
        if (!fast) {
            Utils.writeStringList(out, queryFields);
        }
        Utils.writeStringList(out, queryValues);
    }

    public void rewrite(DataOutputStream out, RewriteState state) throws IOException {
        state.writeDelete(out, fast, queryFields, queryValues);
    }
    public String toString() {
        return (fast ?
                "FastDelete(" :
                    "Delete("+Utils.toString(queryFields)+",")+
                    Utils.toString(queryValues)+")";
    }
    public String[] getIndexFields() {
        return queryFields;
    }
    public static Delete read(DataInputStream in, boolean fast) throws IOException {
        int length = Utils.readLength(in);
        // A fast delete reads no field names and keeps an empty array, so index on it gives all
        // nulls.
        String[] query_fields = new String[0];
        if (!fast) query_fields = Utils.readCommonStringList(in);
        String[] query_values = Utils.readStringList(in);
        return new Delete(length, query_fields, query_values, fast);
    }

}
