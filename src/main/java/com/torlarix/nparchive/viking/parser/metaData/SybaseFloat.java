/*
 * Keeps float(n) as float(n) and treats -1, meaning no precision was given, as float(53).
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class SybaseFloat extends FloatDataType {

    public SybaseFloat(int precision) {
        super(precision == -1 ? 53 : precision);
        originalPrecision = precision;
    }

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        // Only a bare float warns, and only once across instances, because the flag is static. An
        // explicit float(53) never warns.
        if (!warned && originalPrecision == -1) {
            ctxt.addWarning("converting float to float(53)", env);
            warned = true;
        }
        return super.resolve(type_map, ctxt, env);
    }

    protected int originalPrecision = -1;

    protected static boolean warned = false;

}
