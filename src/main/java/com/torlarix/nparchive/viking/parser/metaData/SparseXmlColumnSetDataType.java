/*
 * Represents an XML column set over all sparse columns, with the JDBC OTHER code and zero sizes.
 * It is always rejected: resolve adds an error and returns the same instance without any base
 * resolution.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;
import java.util.Map;

public class SparseXmlColumnSetDataType extends NonNumericDataType {

    public int getSQLType() { return Types.OTHER; }
    
    public int columnSize() { return 0; }
    
    public int size() { return 0; }
    
    public String infobaseType() { return "Unknown"; }
    
    @Override
    public String toString() { return "XML COLUMN_SET FOR ALL_SPARSE_COLUMNS"; }

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        ctxt.addError("sparse XML column sets not supported", env);
        return this;
    }

}
