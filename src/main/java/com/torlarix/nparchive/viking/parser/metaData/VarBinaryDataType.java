/*
 * A binary type of the given size that reports VARBINARY and keeps its own copy of the size for
 * its printed form.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;

public class VarBinaryDataType extends BinaryDataType
{
  private int size;

  public int getSQLType() { return Types.VARBINARY; }

  public String toString() { return "varbinary(" + size + ")"; }

  public VarBinaryDataType(int size) { super(size); this.size = size; }
}
