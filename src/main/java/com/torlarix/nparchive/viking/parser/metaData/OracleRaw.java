/*
 * Maps raw(n) onto a varbinary of the same size. It keeps n so that the one-time warning can show
 * the source declaration beside the converted type.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class OracleRaw extends VarBinaryDataType {

    public OracleRaw(int size) {
        super(size);
        origSize = size;
    }

    protected final int origSize;

    protected static boolean warned = false;

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        if (!warned) {
            ctxt.addWarning("converting raw(" + origSize + ") to " + this, env);
            warned = true;
        }
        return super.resolve(type_map, ctxt, env);
    }

}
