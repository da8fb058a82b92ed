/*
 * Maps a numeric with no given precision to numeric(18,0), adding one warning for the first
 * instance resolved before numeric resolution runs.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class SybaseNumeric extends NumericDataType {

    public SybaseNumeric() { super(18, 0); }

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        if (!warned) {
            ctxt.addWarning("converting numeric to numeric(18, 0)", env);
            warned = true;
        }
        return super.resolve(type_map, ctxt, env);
    }

    protected static boolean warned = false;

}
