/*
 * Maps hierarchyid to varchar(4000), warning only on the first resolve of any instance because the
 * flag is static, then using varchar resolution.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class SqlServerHierarchyIdDataType extends VarcharDataType {

    public SqlServerHierarchyIdDataType() { super(4000); }

    protected static boolean warned = false;

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        if (!warned) {
            ctxt.addWarning("converting hierarchyid to varchar(4000)", env);
            warned = true;
        }
        return super.resolve(type_map, ctxt, env);
    }

}
