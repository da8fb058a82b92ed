/*
 * Placeholder for a type name that is not a built-in type: it reports the alias text as its name
 * and is replaced by a real type during resolve.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;
import java.util.Map;

/**
 * Wrapper for data-types that cannot be resolved to a standard type.
 *
 */

public class AliasDataType extends AbstractDataType {
  protected final String alias;

  public int size() { return 4; }
  public int columnSize() { return 0; }
  public int decimalDigits() { return -1; }
  public int radix() { return -1; }
  public String infobaseType() { return "Text"; }
  public int getSQLType() { return Types.OTHER; }

  public AliasDataType(String alias) {
    this.alias = alias;
  }

  public DataType resolve(Map type_map, Context ctxt, Environment env) {
    DataType type = (DataType) type_map.get(alias);
    if (type == null) {
      // Unknown alias: if the environment's isRainStor entry equals true in any case, fall back to
      // a VarcharDataType of size 2000000 with a warning; otherwise report an error and keep this
      // placeholder.
      String rainstor = (String)env.get("isRainStor");
      if ("true".equalsIgnoreCase(rainstor)) {
    	  type = new VarcharDataType(2000000);
    	  ctxt.addWarning("mapping " + alias + " to " + type, env);
      } else {
    	  ctxt.addError("could not resolve type " + alias, env);
      }
    }
    return type == null ? this : type;
  }

  public String baseType() {
    return alias;
  }
}
