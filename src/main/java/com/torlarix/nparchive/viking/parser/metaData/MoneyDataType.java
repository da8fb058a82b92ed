/*
 * Money is stored as numeric with precision 19 and scale 4; the static flag limits the conversion
 * warning to the first money column resolved while the class is loaded.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class MoneyDataType extends NumericDataType {
  public MoneyDataType() { super(19, 4); }

  protected static boolean warned = false;
  public DataType resolve(Map type_map, Context ctxt, Environment env) {
    if (!warned) {
      ctxt.addWarning("converting money to numeric(19, 4)", env);
      warned = true;
    }
    return super.resolve(type_map, ctxt, env);
  }
}
