/*
 * Maps binary_double onto a float of precision 25. A static flag limits the conversion warning to
 * the first instance resolved, after which float resolution runs.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class OracleBinaryDouble extends FloatDataType {

    public OracleBinaryDouble() { super(25); }

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        if (!warned) {
            ctxt.addWarning("converting binary_double to float(" + size + ")", env);
            warned = true;
        }
        return super.resolve(type_map, ctxt, env);
    }

    protected static boolean warned = false;

}
