/*
 * Converts Oracle number declarations to numeric. The no-argument form is fixed at numeric(120,40)
 * and flagged, so the first such resolve across instances warns.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class OracleNumber extends NumericDataType {

    public OracleNumber() {
        super(120, 40);
        noPrecision = true;
    }

    public OracleNumber(int precision, int scale) {
        super(calculatePrecision(precision, scale), calculateScale(precision, scale));
    }

    /**
     * A negative scale widens precision: number(5,-2) becomes numeric(7,0). A scale above
     * precision lifts precision: number(3,5) becomes numeric(5,5).
     */
    protected static int calculatePrecision(int precision, int scale) { return scale < 0 ? precision - scale : Math.max(precision, scale); }

    protected static int calculateScale(int precision, int scale) { return Math.max(0, scale); }

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        if (noPrecision && !warned) {
            ctxt.addWarning("converting number to numeric(120, 40)", env);
            warned = true;
        }
        return super.resolve(type_map, ctxt, env);
    }

    protected boolean noPrecision = false;
    protected static boolean warned = false;

}
