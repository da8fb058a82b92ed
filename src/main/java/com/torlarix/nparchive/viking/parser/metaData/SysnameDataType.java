/*
 * Maps sysname to varchar(128). The warning is added only on the first resolve of any instance,
 * because the flag is static, and varchar resolution follows.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class SysnameDataType extends VarcharDataType {

    public SysnameDataType() { super(128); }

    protected static boolean warned = false;

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        if (!warned) {
            ctxt.addWarning("converting sysname to varchar(128)", env);
            warned = true;
        }
        return super.resolve(type_map, ctxt, env);
    }

}
