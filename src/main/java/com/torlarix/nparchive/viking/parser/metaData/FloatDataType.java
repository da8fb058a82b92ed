/*
 * Float of a declared bit size, split at 19: float(24) reports DOUBLE, 8 bytes and 15 digits,
 * while float(10) reports FLOAT, 4 bytes and 7 digits.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;
import java.util.Map;

public class FloatDataType extends BaseTenDataType {
  protected final int size;
  public int getSQLType() { return size > 19 ? Types.DOUBLE : Types.FLOAT; }
  public int size() { return size > 19 ? 8 : 4; }
  public int columnSize() { return size > 19 ? 15 : 7; }

  public FloatDataType(int size) {
    this.size = size;
  }

  public DataType resolve(Map type_map, Context ctxt, Environment env) {
    // Only sizes 1 to 53 are accepted; other sizes get an error, but resolution continues.
    if (size < 1 || size > 53)
      ctxt.addError("exceeded defined sizes for " + this, env);
    return super.resolve(type_map, ctxt, env);
  }

  public String toString() {
    return "float(" + size + ")";
  }
  public String replicationType() { return "float"; }

  public int decimalDigits() { return columnSize(); }

  public String infobaseType() { return size > 19 ? "Double" : "Float"; }
}
