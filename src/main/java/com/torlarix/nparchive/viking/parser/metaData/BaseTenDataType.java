package com.torlarix.nparchive.viking.parser.metaData;

public abstract class BaseTenDataType extends AbstractDataType {
  public int radix() { return 10; }

  /**
   * Null and non-String defaults pass. A String fails when it starts with a double or single
   * quote. An empty string return signals failure.
   */
  public String checkDefault(Object def) {
    boolean ok = false;

    if (def == null)
      // NULL defaults are always OK
      ok = true;

    else if (def instanceof String) {
      String s = (String) def;

      // only allow quoting on non-numeric default
      ok = !s.startsWith("\"") && !s.startsWith("'");
    }

    return ok ? null : "";
  }
}
