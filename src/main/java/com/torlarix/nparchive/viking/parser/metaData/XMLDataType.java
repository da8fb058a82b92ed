/*
 * The conversion warning is issued only once per process, because the warned flag is static and
 * shared by every instance and Environment.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

/* XML data is handled as a plain varchar(2000000) */
public class XMLDataType extends VarcharDataType
{
  public XMLDataType() { super(2000000); }

  protected static boolean warned = false;

  public DataType resolve(Map type_map, Context ctxt, Environment env) {
    if (!warned) {
      ctxt.addWarning("converting xml to varchar(2000000)", env);
      warned = true;
    }

    return super.resolve(type_map, ctxt, env);
  }
}
