/*
 * Fixed-length binary of the given size; that size is both the storage size and the column size,
 * and it appears in the name, e.g. binary(16).
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;

public class BinaryDataType extends NonNumericDataType {
  public int getSQLType() { return Types.BINARY; }
  public String toString() { return "binary(" + size + ")"; }
  public String infobaseType() { return "Binary"; }

  public BinaryDataType(int size) {
    this.size = size;
  }

  public int size() { return size; }
  public int columnSize() { return size; }
  private int size;

  /**
   * Only a null default passes, and it returns the inherited null; any other value, string or not,
   * yields the error message.
   */
  public String checkDefault(Object def) {
    boolean ok = false;
    String error_message = "Non-NULL default values are not supported for BINARY types";

    if (def == null)
      // NULL defaults are always OK
      ok = true;

    else if (def instanceof String) {
      // binary defaults are not supported
      ok = false;
    }

    return ok ? super.checkDefault(def) : error_message;
  }
}
