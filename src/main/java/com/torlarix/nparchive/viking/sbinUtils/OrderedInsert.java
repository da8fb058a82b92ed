/*
 * Represents an insert given only as an ordered list of values, with no field names, in plain or
 * fast form. Its key is built from the values, and getIndexFields returns null, so it never sets a
 * transaction's index. create converts objects to strings and works out the length, while read
 * takes the length and values from the stream.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;

public class OrderedInsert extends AbstractSbinDataCommand {

    protected final int length;
    protected final String[] newValues;

    public String[] getValueKey() {
        return newValues;
    }

    public int getCode() {
        return (fast ? SbinCommand.FastOrderedInsert : SbinCommand.OrderedInsert);
    }

    /**
     * Ignores fields and returns a fast copy with the same values and length.
     */
    public SbinDataCommand index(String[] fields) {
        return new OrderedInsert(length, newValues, true);
    }

    protected OrderedInsert(int length, String[] new_values, boolean fast) {
        super(fast);
        this.length = length;
        this.newValues = new_values;
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeByte(getCode());
        Utils.writeLength(out, length);
        Utils.writeStringList(out, newValues);
    }

    public void rewrite(DataOutputStream out, RewriteState state) throws IOException {
        state.writeOrderedInsert(out, newValues);
    }

    public String toString() {
        return (fast ? "Fast" : "")+"OrderedInsert("+Utils.toString(newValues)+")";
    }

    public String[] getIndexFields() {
        return null;
    }

    public static OrderedInsert read(DataInputStream in, boolean fast) throws IOException {
        int length = Utils.readLength(in);
        String[] new_values = Utils.readStringList(in);
        return new OrderedInsert(length, new_values, fast);
    }

    public static OrderedInsert create(Object[] values, boolean fast) {
        String[] new_values = new String[values.length];
        // The length starts at 5 and adds 4 plus each value's length, with null counting 0. E.g.
        // values 7 and "ab" give 5+5+6=16.
        int size = 5;
        for (int i = 0; i < values.length; i++) {
            String new_value = convertValue(values[i]);
            new_values[i] = new_value;
            size += 4 + (new_value == null ? 0 : new_value.length());
        }
        return new OrderedInsert(size, new_values, fast);
    }

    /**
     * Converts values in the same way as Insert.convertValue: null and empty arrays give null,
     * byte arrays give 0x-prefixed two-digit lowercase hex, and other objects use toString.
     */
    public static String convertValue(Object o) {
        if (o == null) return null;
        if (o.getClass().isArray()) {
            int length = Array.getLength(o);
            if (length == 0) return null;
            StringBuffer b = new StringBuffer(2 + (2 * length));
            b.append("0x");
            for (int i = 0; i < length; i++) {
                int value = Array.getByte(o, i) & 0xff;
                if (value < 16) b.append('0');
                b.append(Integer.toString(value, 16));
            }
            return b.toString();
        } else {
            return o.toString();
        }
    }

}
