/*
 * Maps long and long raw onto varchar(50000000). The warning is added only on the first resolve of
 * any instance, as the flag is static and shared.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class OracleLong extends VarcharDataType {
    
    public OracleLong() { super(50000000); }
    
    protected static boolean warned = false;

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        if (!warned) {
            ctxt.addWarning("converting long [raw] to " + this, env);
            warned = true;
        }
        return super.resolve(type_map, ctxt, env);
    }

}
