/*
 * Maps a decimal with no given precision to decimal(18,0), adding one warning for the first
 * instance resolved before decimal resolution runs.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class SybaseDecimal extends DecimalDataType {
    
    public SybaseDecimal() { super(18, 0); }

    protected static boolean warned = false;

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        if (!warned) {
            ctxt.addWarning("converting decimal to decimal(18, 0)", env);
            warned = true;
        }
        return super.resolve(type_map, ctxt, env);
    }

}
