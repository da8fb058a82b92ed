/*
 * Describes smalldatetime with a 4-byte size, column size 19 and the JDBC TIMESTAMP code. It never
 * resolves to itself: resolve builds a new datetime type and returns that type's result, warning
 * only on the first call.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;
import java.util.Map;

public class SmallDateTimeDataType extends NonNumericDataType {

    public int getSQLType() { return Types.TIMESTAMP; }
    
    public int columnSize() { return 19; }
    
    public int size() { return 4; }

    public String infobaseType() { return "DateTime"; }

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        if (!warned) {
            warned = true;
            ctxt.addWarning("converting smalldatetime to datetime", env);
        }
        DataType dt = new DateTimeDataType();
        return dt.resolve(type_map, ctxt, env);
    }

    protected static boolean warned = false;

}
