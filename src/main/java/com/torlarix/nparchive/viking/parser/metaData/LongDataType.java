/*
 * 64-bit integer type that reports SQL BIGINT, 8 bytes, 20 digits and no decimals.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;

public class LongDataType extends BaseTenDataType {
  public int getSQLType() { return Types.BIGINT; }
  public int size() { return 8; }
  public int columnSize() { return 20; }
  public int decimalDigits() { return 0; }
  public String infobaseType() { return "Long"; }
}
