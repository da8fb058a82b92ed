package com.torlarix.nparchive.viking.parser.metaData;

public class NamingUtils {
  /**
   * For example, "dbo.t" gives {null, "dbo", "t"} and "t" gives {null, null, "t"}. The name must
   * not be null.
   */
  public static final String[] parseTableName(String name) {
    // attempts to parse a database, owner, and table name, returns three elements (null for database and/or owner)
    String result[] = new String[] {null, null, name};
    int dot = name.lastIndexOf('.');
    if (dot >= 0) {
      // normally owner.table
      result[1] = name.substring(0, dot);
      name = name.substring(dot + 1);
      result[2] = name;

      // but can be database.owner.table
      name = result[1];
      dot = name.lastIndexOf('.');
      if (dot >= 0) {
	result[0] = name.substring(0, dot);
	result[1] = name.substring(dot + 1);
      }
    }
    return result;
  }
}
