/*
 * Reuses the fixed-length character type and changes only the JDBC code and the printed name,
 * which reads the inherited size field.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;

public class VarcharDataType extends CharDataType
{
  public int getSQLType() { return Types.VARCHAR; }

  public VarcharDataType(int size) { super(size); }

  public String toString() { return "varchar(" + size + ")"; }
}
