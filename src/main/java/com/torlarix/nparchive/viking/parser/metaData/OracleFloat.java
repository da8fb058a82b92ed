/*
 * Maps float(n) to a float of precision 15 when n is at most 32 and to precision 25 otherwise. It
 * keeps n for the range check and for its messages.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class OracleFloat extends FloatDataType {

    public OracleFloat(int precision) {
        super(precision <= 32 ? 15 : 25);
        originalPrecision = precision;
    }

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        DataType result = null;
        // Above 64, e.g. float(100), the type is rejected with an error unless the env key
        // isRainStor holds true in any letter case. In that case a varchar(200) replaces it.
        if (originalPrecision > 64) {
            String rainstor = (String) env.get("isRainStor");
            if ("true".equalsIgnoreCase(rainstor)) {
                result = new VarcharDataType(200);
                ctxt.addWarning("mapping float(" + originalPrecision + ") to " + result, env);
            }
            else {
                ctxt.addError("unsupported precision: float(" + originalPrecision + ")", env);
            }
        }
        else if (originalPrecision != size)
            ctxt.addWarning("converting float(" + originalPrecision + ") to float(" + size + ")", env);
        return result == null ? super.resolve(type_map, ctxt, env) : result;
    }

    protected int originalPrecision = -1;

}
