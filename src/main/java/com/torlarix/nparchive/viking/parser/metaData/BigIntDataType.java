/*
 * Bigint is stored as numeric with precision 19 and scale 0; the static flag limits the conversion
 * warning to the first bigint resolved while the class is loaded.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class BigIntDataType extends NumericDataType {
  public BigIntDataType() { super(19, 0); }

  protected static boolean warned = false;
  public DataType resolve(Map type_map, Context ctxt, Environment env) {
    if (!warned) {
      ctxt.addWarning("converting bigint to numeric(19, 0)", env);
      warned = true;
    }
    return super.resolve(type_map, ctxt, env);
  }
}
