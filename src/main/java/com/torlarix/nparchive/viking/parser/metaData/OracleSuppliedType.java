/*
 * Holds a named Oracle-supplied type that is not converted. The name serves as its base, infobase
 * and text forms, and each resolve adds an error and returns the same instance.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class OracleSuppliedType extends VarcharDataType {

    public OracleSuppliedType(String name) {
        super(1);
        this.name = name;
    }

    @Override
    public String baseType() { return name; }

    @Override
    public String infobaseType() { return name; }

    @Override
    public String toString() { return name; }

    protected final String name;

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        ctxt.addError(name + " supplied type not supported!", env);
        return this;
    }
    
}
