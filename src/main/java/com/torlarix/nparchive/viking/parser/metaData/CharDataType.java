package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;
import java.util.Map;

public class CharDataType extends NonNumericDataType {
  public int getSQLType() { return Types.CHAR; }
  public int size() { return size; }
  public int columnSize() { return size; }
  protected final int size;

  public CharDataType(int size) {
    this.size = size;
  }

  /**
   * A negative size is reported as an error, but resolving still continues.
   */
  public DataType resolve(Map type_map, Context ctxt, Environment env) {
    if (size < 0)
      ctxt.addError("negative size for " + this, env);
    return super.resolve(type_map, ctxt, env);
  }

  public String infobaseType() { return "Text"; }
  public String toString() { return "char(" + size + ")"; }

  /**
   * Null passes. A String passes only as 'abc', with no spaces and at most size characters, or as
   * "'a b'", where the outer double quotes allow spaces. With size 3, 'abc' passes and 'abcd'
   * fails.
   */
  public String checkDefault(Object def) {
    boolean ok = false;

    if (def == null)
      // NULL defaults are always OK
      ok = true;

    else if (def instanceof String) {
      // string defaults must be symbols or quoted special values and no longer than 'size'
      // unquoted defaults do not support spaces
      String s = (String) def;

      boolean spaces_ok = false;

      // remove quotes from special values and retest
      if (s.startsWith("\"") && s.endsWith("\"")) {
	spaces_ok = true;
	s = s.substring(1, s.length() - 1);
      }

      // check default value
      if (s.startsWith("'") && s.endsWith("'")) {
	s = s.substring(1, s.length() - 1);
	ok = s.length() <= size && (spaces_ok || s.indexOf(' ') < 0);
      }
    }

    return ok ? null : "";
  }
}
