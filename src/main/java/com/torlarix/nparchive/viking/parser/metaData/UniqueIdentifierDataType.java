/*
 * Treats a uniqueidentifier as char(36) and warns about the conversion only once. The warned flag
 * is static, so after the first warning no later instance or Environment in the same process is
 * warned again.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class UniqueIdentifierDataType extends CharDataType
{
  public UniqueIdentifierDataType() { super(36); }

  protected static boolean warned = false;

  public DataType resolve(Map type_map, Context ctxt, Environment env) {
    if (!warned) {
      ctxt.addWarning("converting uniqueidentifier to char(36)", env);
      warned = true;
    }

    return super.resolve(type_map, ctxt, env);
  }

}
