/*
 * Narrows the integer type to a 2-byte SMALLINT with a column size of 5 digits.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;

public class SmallIntDataType extends IntDataType {

    @Override
    public int getSQLType() { return Types.SMALLINT; }
    
    @Override
    public int size() { return 2; }
    
    @Override
    public int columnSize() { return 5; }
    
}
