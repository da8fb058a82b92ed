/*
 * An integer type narrowed to one byte that reports TINYINT with a three-digit column size.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;

public class TinyIntDataType extends IntDataType
{
  public int getSQLType() { return Types.TINYINT; }
  public int size() { return 1; }
  public int columnSize() { return 3; }
}
