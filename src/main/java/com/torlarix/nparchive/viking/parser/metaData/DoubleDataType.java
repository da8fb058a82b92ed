/*
 * Float of size 53, so it always reports SQL type DOUBLE, 8 bytes and 15 digits; the flag picks
 * the name double precision or double.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;

public class DoubleDataType extends FloatDataType {
  public String baseType() { return toString(); }
  protected final boolean doublePrecision;

  public DoubleDataType(boolean double_precision) {
    super(53);
    doublePrecision = double_precision;
  }

  public int getSQLType() { return Types.DOUBLE; }
  public String toString() { return doublePrecision ? "double precision" : "double"; }
  public String replicationType() { return toString(); }
}
