/*
 * 32-bit integer type with 4 bytes, 10 digits, no decimals, base-ten radix and the base-ten
 * default check.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;

public class IntDataType extends BaseTenDataType {
  public int size() { return 4; }
  public int getSQLType() { return Types.INTEGER; }
  public int columnSize() { return 10; }
  public int decimalDigits() { return 0; }
  public String infobaseType() { return "Integer"; }
}
