/*
 * Represents a timestamp with time zone, printed as the base timestamp text followed by WITH
 * (LOCAL) TIMEZONE.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class OracleTimestampWithTZ extends TimestampDataType {

    public OracleTimestampWithTZ(int precision) { super(precision); }

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        DataType result = null;
        String rainstor = (String) env.get("isRainStor");
        // Only when env key isRainStor equals true, ignoring case, does it become varchar(100)
        // with a warning. Otherwise it adds an error and falls back to base timestamp resolution.
        if ("true".equalsIgnoreCase(rainstor)) {
            result = new VarcharDataType(100);
            ctxt.addWarning("mapping " + this + " to " + result, env);
        }
        else {
            ctxt.addError("time zone clause within a timestamp not supported!", env);
        }
        return result == null ? super.resolve(type_map, ctxt, env) : result;
    }

    @Override
    public String toString() { return super.toString() + " WITH (LOCAL) TIMEZONE"; }

}
