/*
 * Maps an unsigned bigint to numeric(20, 0), since 20 digits are enough for the largest unsigned
 * 64-bit value. The conversion warning is issued once per process through the static warned flag.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class UnsignedBigIntDataType extends NumericDataType
{
  public UnsignedBigIntDataType() { super(20, 0); }

  protected static boolean warned = false;

  public DataType resolve(Map type_map, Context ctxt, Environment env) {
    if (!warned) {
      ctxt.addWarning("converting unsigned bigint to numeric(20, 0)", env);
      warned = true;
    }

    return super.resolve(type_map, ctxt, env);
  }

}
