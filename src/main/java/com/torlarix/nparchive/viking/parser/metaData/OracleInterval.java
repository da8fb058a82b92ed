/*
 * Represents an interval, reported as interval in every text form. It resolves only when the env
 * key isRainStor is true, ignoring case, and then returns varchar(100) with a warning. Otherwise
 * it adds an error and still runs base date resolution.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class OracleInterval extends DateDataType {

    @Override
    public String baseType() { return "interval"; }

    @Override
    public String infobaseType() { return "Interval"; }

    @Override
    public String toString() { return "interval"; }

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        DataType result = null;
        String rainstor = (String) env.get("isRainStor");
        if ("true".equalsIgnoreCase(rainstor)) {
            result = new VarcharDataType(100);
            ctxt.addWarning("mapping INTERVAL to " + result, env);
        }
        else {
            ctxt.addError("intervals not supported!", env);
        }
        return result == null ? super.resolve(type_map, ctxt, env) : result;
    }

    @Override
    public String checkDefault(Object def) { return null; }

}
