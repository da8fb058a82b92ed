/*
 * Gives sql_variant a varchar(36) shape but reports it unsupported with an error on every resolve,
 * then still runs varchar resolution.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class SQLVariantDataType extends VarcharDataType {

    public SQLVariantDataType() { super(36); }

    protected static boolean warned = false;

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        ctxt.addError("sql_variant not supported", env);
        return super.resolve(type_map, ctxt, env);
    }

}
