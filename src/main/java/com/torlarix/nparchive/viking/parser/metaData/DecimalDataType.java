/*
 * Decimal type created through createDecimal, whose constructor is protected. toString shows the
 * precision and scale, e.g. createDecimal(10, 2) prints decimal(10,2), while replicationType is
 * just decimal.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;
import java.util.Map;

public class DecimalDataType extends NumericDataType {
  public static DataType createDecimal(int precision, int scale) {
    return new DecimalDataType(precision, scale);
  }

  public int getSQLType() { return Types.DECIMAL; }
  public String toString() { return "decimal(" + precision + "," + scale + ")"; }
  public String replicationType() { return "decimal"; }

  protected DecimalDataType(int precision, int scale) {
    super(precision, scale);
  }

  public DataType resolve(Map type_map, Context ctxt, Environment env) {
    return super.resolve(type_map, ctxt, env);
  }
}
