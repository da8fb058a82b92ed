/*
 * Maps the SQL Server timestamp type to varchar(18), adding a warning only on the first resolve
 * across all instances because the flag is static.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class SQLServerTimestampDataType extends VarcharDataType {

    public SQLServerTimestampDataType() { super(18); }

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        if (!warned) {
            warned = true;
            ctxt.addWarning("converting timestamp to varchar(18)", env);
        }
        return super.resolve(type_map, ctxt, env);
    }

    protected static boolean warned = false;

}
