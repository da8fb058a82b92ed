/*
 * Maps datetime2(n) to a timestamp of the same precision. The static flag is set before the
 * warning is added, so only the first instance resolved warns.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class SQLServerDateTime2DataType extends TimestampDataType {

    public SQLServerDateTime2DataType(int precision) { super(precision); }

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        if (!warned) {
            warned = true;
            ctxt.addWarning("converting datetime2 to timestamp", env);
        }
        return super.resolve(type_map, ctxt, env);
    }

    protected static boolean warned = false;

}
