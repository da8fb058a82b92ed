/*
 * Bit handled as a one-character char type that reports SQL type BIT; resolve warns only for the
 * first bit column, then applies the char size and collation checks.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;
import java.util.Map;

public class BitDataType extends CharDataType {

  protected static boolean warned = false;
  public DataType resolve(Map type_map, Context ctxt, Environment env) {
    if (!warned) {
      ctxt.addWarning("converting BIT to CHAR(1)", env);
      warned = true;
    }
    return super.resolve(type_map, ctxt, env);
  }

  public BitDataType() { super(1); }
  public int getSQLType() { return Types.BIT; }
}
