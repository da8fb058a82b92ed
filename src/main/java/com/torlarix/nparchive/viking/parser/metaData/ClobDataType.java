/*
 * Varchar of size 2000000 that reports SQL type CLOB and column size 256.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;

public class ClobDataType extends VarcharDataType {
  public ClobDataType() { super(2000000); }
  public int getSQLType() { return Types.CLOB; }
  public int columnSize() { return 256; }
}
