/*
 * Maps an unsigned integer to numeric(10, 0), since 10 digits are enough for the largest unsigned
 * 32-bit value. The conversion warning is issued once per process through the static warned flag.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class UnsignedIntegerDataType extends NumericDataType
{
  public UnsignedIntegerDataType() { super(10, 0); }

  protected static boolean warned = false;

  public DataType resolve(Map type_map, Context ctxt, Environment env) {
    if (!warned) {
      ctxt.addWarning("converting unsigned integer to numeric(10, 0)", env);
      warned = true;
    }

    return super.resolve(type_map, ctxt, env);
  }

}
