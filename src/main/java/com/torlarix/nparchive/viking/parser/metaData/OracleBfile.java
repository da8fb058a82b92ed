/*
 * Maps a bfile onto varchar(50000000). The warning is added only on the first resolve of any
 * instance, because the flag is static and shared by all of them.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class OracleBfile extends VarcharDataType {

    public OracleBfile() { super(50000000); }

    protected static boolean warned = false;

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        if (!warned) {
            ctxt.addWarning("converting bfile to " + this, env);
            warned = true;
        }
        return super.resolve(type_map, ctxt, env);
    }

}
