/*
 * Type for a computed column defined by an expression; resolve always reports an error and returns
 * itself without the inherited collation check.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;
import java.util.Map;

public class DerivedColumnDataType extends NonNumericDataType {
  protected final Object expression;

  public DerivedColumnDataType(Object expression) {
    this.expression = expression;
  }

  public int getSQLType() { return Types.OTHER; }
  public int columnSize() { return 0; }
  public int size() { return 0; }
  public String infobaseType() { return "Unknown"; }

  /**
   * Begins with a space, e.g. expression x+1 prints " AS (x+1)".
   */
  public String toString() {
    return " AS (" + String.valueOf(expression) + ")";
  }

  public DataType resolve(Map type_map, Context ctxt, Environment env) {
    // derived columns are unsupported
    ctxt.addError("convert derived column to simple column: " + this, env);
    return this;
  }
}
