/*
 * Maps rowid and urowid onto varchar(100). The warning is added only on the first resolve of any
 * instance, because the flag is static and shared.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class OracleRowid extends VarcharDataType {

    public OracleRowid() { super(100); }

    protected static boolean warned = false;

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        if (!warned) {
            ctxt.addWarning("converting [u]rowid to " + this, env);
            warned = true;
        }
        return super.resolve(type_map, ctxt, env);
    }

}
