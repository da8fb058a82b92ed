/*
 * Common base for the column types: a lowercase name taken from the class name, a collation slot,
 * a resolve that only warns about collations, and a check that accepts any default.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class AbstractDataType implements DataType {
  /**
   * Static, so it is shared by all instances and each distinct collation is warned about once, not
   * once per column.
   */
  protected static final Set collationMap = new HashSet();
  protected String collation = null;

  public String getCollation() {
    return collation;
  }
  public void setCollation(String collation) {
    this.collation = collation;
  }

  public String baseType() {
    String clazz = getClass().getName();

    // strip the package and the "DataType" suffix from the class name
    clazz = clazz.replaceFirst(".*\\.([^.]+)DataType", "$1");
    // Example: a class named IntDataType gives Int, then int; a class name without the DataType
    // suffix is kept whole.
    return clazz.toLowerCase();
  }

  public DataType resolve(Map type_map, Context ctxt, Environment env) {
    // warn about collation
    if (collation != null && collationMap.add(collation))
      ctxt.addWarning("COLLATE not supported: " + collation, env);
    return this;
  }

  public String replicationType() {
    return toString();
  }
  public String toString() {
    return baseType();
  }

  public String checkDefault(Object def) {
    return null;
  }
}
