/*
 * Resolves an alias to a built-in Oracle type when the name is in a small lookup table, and
 * otherwise falls back to ordinary alias resolution.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.HashMap;
import java.util.Map;

public class OracleAliasDataType extends AliasDataType {

    protected static DataType resolveOracleType(String alias) {
        // The table is built on the first lookup and then shared as a static. Matching is exact
        // and case-sensitive, so a lowercase xmltype misses it and falls through.
        if (oracleTypeMap == null) {
            oracleTypeMap = new HashMap<String, DataType>();
            oracleTypeMap.put("XMLTYPE", new OracleXMLType());
            oracleTypeMap.put("SYS.XMLTYPE", new OracleXMLType());
        }
        return oracleTypeMap.get(alias);
    }


    public OracleAliasDataType(String alias) { super(alias); }

    @Override
    public DataType resolve(
            Map type_map,
            Context ctxt,
            Environment env) {
        DataType result = resolveOracleType(alias);
        return result != null ? result : super.resolve(type_map, ctxt, env);
    }

    protected static Map<String, DataType> oracleTypeMap = null;

}
