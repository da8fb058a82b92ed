/*
 * Represents an insert of string values under field names, in plain or fast form; both forms write
 * the names and the values. Its key is built from the values, which lets process pair it with a
 * delete of the same values. create converts arbitrary objects to strings and works out the stored
 * length, while read takes both lists straight from the stream.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;

public class Insert extends AbstractSbinDataCommand {

    protected final int length;
    protected final String[] newFields;
    protected final String[] newValues;

    public String[] getValueKey() {
        return newValues;
    }

    public int getCode() {
        return (fast ? SbinCommand.FastInsert : SbinCommand.Insert);
    }

    /**
     * Keeps the same fields, values and length and only switches to the fast form; the field list
     * passed in is ignored.
     */
    public SbinDataCommand index(String[] fields) {
        return new Insert(length, newFields, newValues, true);
    }

    protected Insert(int length, String[] new_fields, String[] new_values, boolean fast) {
        super(fast);
        this.length = length;
        this.newFields = new_fields;
        this.newValues = new_values;
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeByte(getCode());
        Utils.writeLength(out, length);
        Utils.writeStringList(out, newFields);
        Utils.writeStringList(out, newValues);
    }

    public void rewrite(DataOutputStream out, RewriteState state) throws IOException {
        state.writeInsert(out, newFields, newValues);
    }

    public String toString() {
        return (fast ?
                "FastInsert(" :
                    "Insert(")+
                    Utils.toString(newFields)+","+
                    Utils.toString(newValues)+")";
    }

    public String[] getIndexFields() {
        return newFields;
    }

    public static Insert read(DataInputStream in, boolean fast) throws IOException {
        int length = Utils.readLength(in);
        String[] new_fields = Utils.readCommonStringList(in);
        String[] new_values = Utils.readStringList(in);
        return new Insert(length, new_fields, new_values, fast);
    }

    /**
     * The length starts at 10 and adds 4 plus the string length for each field and each value,
     * with nulls counting 0. E.g. field "id" with value 42 gives 10+6+6=22.
     */
    public static Insert create(String[] fields, Object[] values, boolean fast) {
        String[] new_values = new String[values.length];
        int size = 10;
        for (int i = 0; i < fields.length; i++) {
            size += 4 + (fields[i] == null ? 0 : fields[i].length());
        }
        for (int i = 0; i < values.length; i++) {
            String new_value = convertValue(values[i]);
            new_values[i] = new_value;
            size += 4 + (new_value == null ? 0 : new_value.length());
        }
        return new Insert(size, fields, new_values, fast);
    }

    /**
     * Null and empty arrays become null, and any other object uses toString. Arrays are read byte
     * by byte with Array.getByte, so only byte arrays work, and they become lowercase hex with a
     * 0x prefix; e.g. {1,-1} gives 0x01ff.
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
                // Pads values below 16 to two hex digits.
                if (value < 16) b.append('0');
                b.append(Integer.toString(value, 16));
            }
            return b.toString();
        } else {
            return o.toString();
        }
    }

}
