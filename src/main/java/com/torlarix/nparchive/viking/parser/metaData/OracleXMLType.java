/*
 * Maps XMLTYPE onto varchar(2000000), and the alias table creates these for XMLTYPE and
 * SYS.XMLTYPE. The warning is issued once, since the flag is static.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class OracleXMLType extends VarcharDataType {
    public OracleXMLType() { super(2000000); }

    protected static boolean warned = false;

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        if (!warned) {
            ctxt.addWarning("converting XMLTYPE to " + this, env);
            warned = true;
        }
        return super.resolve(type_map, ctxt, env);
    }
}
