/*
 * Describes one table column and resolves its declared type against a type map. During resolve it
 * also acts as the Context passed down to the type: it prefixes every message with the column name
 * and forwards it to the enclosing context.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ColumnData implements Context {
  /**
   * Set only by resolve; addError and addWarning dereference it, so they must not be called before
   * resolve.
   */
  protected Context parentContext = null;

  public void addError(String message, Environment env) {
    parentContext.addError("column " + name + "> " + message, env);
  }

  public void addWarning(String message, Environment env) {
	parentContext.addWarning("column " + name + "> " + message, env);
  }

  protected final String name;
  public String getName() { return name; }

  protected DataType type;
  /**
   * Keeps the type as declared, while type is replaced by the resolved result.
   */
  protected DataType alias;
  public DataType getType() { return type; }

  protected final boolean nullable;
  public boolean isNullable() { return nullable; }

  protected final boolean identity;
  public boolean isIdentity() { return identity; }

  protected final boolean unique;
  public boolean isUnique() { return unique; }

  protected final Object defaultValue;
  public Object getDefault() { return defaultValue; }

  protected List constraints = new ArrayList();


  public ColumnData(String name, DataType type, boolean nullable, boolean identity, boolean unique, Object default_value) {
    this.name = name;
    this.type = type;
    this.alias = type;
    this.nullable = nullable;
    this.identity = identity;
    this.unique = unique;
    this.defaultValue = default_value;
  }

  public void resolve(Map type_map, Context ctxt, Environment env) {
    parentContext = ctxt;
    if (type == null) {
      addError("unknown type", env);
    } else
      type = type.resolve(type_map, this, env);
  }

  public String toString() {
    StringBuffer b = new StringBuffer();
    b.append('(').append(name).append(',').append(type).append(',');
    b.append(nullable ? "null" : "not null");
    // This is a reference comparison: the alias is printed only when resolve returned a different
    // object, e.g. an alias placeholder mapped to a real type.
    if (this.alias != this.type) {
      b.append(",alias=").append(this.alias);
    }
    if (identity)
      b.append(",identity");
    if (unique)
      b.append(",unique");
    if (defaultValue != null)
      b.append(',').append(defaultValue);
    b.append(')');

    return b.toString();
  }
}
