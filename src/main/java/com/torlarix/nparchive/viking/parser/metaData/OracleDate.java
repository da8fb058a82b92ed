/*
 * Maps an Oracle date onto timestamp(6) and warns once across instances. Unlike the other mappings
 * here, it resolves through the four-argument base overload, passing false.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class OracleDate extends TimestampDataType {

    public OracleDate() { super(6); }

    protected static boolean warned = false;

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        if (!warned) {
            ctxt.addWarning("converting date to timestamp(6)", env);
            warned = true;
        }
        return super.resolve(type_map, ctxt, env, false);
    }

}
