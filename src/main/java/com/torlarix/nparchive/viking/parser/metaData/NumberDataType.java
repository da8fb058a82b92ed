/*
 * Numeric type with 9-byte storage and 15 digits; toString and infobaseType both give Number,
 * while baseType gives number.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;

public class NumberDataType extends BaseTenDataType {
  public int getSQLType() { return Types.NUMERIC; }
  public int size() { return 9; }
  public int columnSize() { return 15; }
  public int decimalDigits() { return columnSize(); }

  public String toString() { return infobaseType(); }
  public String infobaseType() { return "Number"; }
}
