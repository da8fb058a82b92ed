/*
 * Ntext is handled as a varchar of size 2000000; a static flag limits the conversion warning to
 * the first ntext column resolved.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class NTextDataType extends VarcharDataType {
  public NTextDataType() { super(2000000); }

  protected static boolean warned = false;
  public DataType resolve(Map type_map, Context ctxt, Environment env) {
    if (!warned) {
      ctxt.addWarning("converting ntext to varchar(2000000)", env);
      warned = true;
    }
    return super.resolve(type_map, ctxt, env);
  }
}
