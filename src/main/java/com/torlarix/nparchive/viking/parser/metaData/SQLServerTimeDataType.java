/*
 * Keeps the declared time precision and adds an error for any value outside 0 to 3, e.g. time(7).
 * Base time resolution runs even then.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class SQLServerTimeDataType extends TimeDataType {

    public SQLServerTimeDataType(int precision) { this.precision = precision; }

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        if (precision < 0 || precision > 3)
            ctxt.addError("time(" + precision + ") unsupported", env);
        return super.resolve(type_map, ctxt, env);
    }

    protected final int precision;
    
}
