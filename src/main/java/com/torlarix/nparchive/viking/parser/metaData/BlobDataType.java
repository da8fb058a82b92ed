/*
 * Large binary type with column size 256 and storage size reported as Integer.MAX_VALUE.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;

public class BlobDataType extends NonNumericDataType {
  public int getSQLType() { return Types.BLOB; }
  public int columnSize() { return 256; }
  public int size() { return Integer.MAX_VALUE; }
  public String infobaseType() { return "Blob"; }
}
