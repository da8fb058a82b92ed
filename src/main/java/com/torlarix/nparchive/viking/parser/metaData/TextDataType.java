/*
 * Maps text onto varchar(2000000). The warning is added only on the first resolve of any instance,
 * because the flag is static, and varchar resolution follows.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class TextDataType extends VarcharDataType {

    public TextDataType() { super(2000000); }

    protected static boolean warned = false;

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        if (!warned) {
            ctxt.addWarning("converting text to varchar(2000000)", env);
            warned = true;
        }
        return super.resolve(type_map, ctxt, env);
    }
}
