/*
 * Defines real as a float of precision 15 that reports the JDBC REAL code and prints as real.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;

public class RealDataType extends FloatDataType {

    public RealDataType() { super(15); }

    @Override
    public int getSQLType() { return Types.REAL; }

    @Override
    public String toString() { return "real"; }

    @Override
    public String replicationType() { return "real"; }

}
