/*
 * Treats binary_float as real, adding the conversion warning only once across all instances before
 * delegating to real's resolution.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class OracleBinaryFloat extends RealDataType {

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        if (!warned) {
            ctxt.addWarning("converting binary_float to real", env);
            warned = true;
        }
        return super.resolve(type_map, ctxt, env);
    }

    protected static boolean warned = false;

}
