/*
 * One column of an index with its sort direction; toString appends [desc] to descending fields.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IndexField {
  public String getName() { return name; }
  public boolean isAscending() { return ascending; }
  protected final String name;
  protected final boolean ascending;

  public IndexField(String name, boolean ascending) {
    this.name = name;
    this.ascending = ascending;
  }

  public String toString() {
    StringBuffer b = new StringBuffer();
    b.append(this.name);
    if (!this.ascending)
      b.append("[desc]");
    return b.toString();
  }

  /**
   * Returns the names in the same order, e.g. a and b[desc] give a and b; each element must be an
   * IndexField, or the cast throws.
   */
  public static List strip(List fields) {
    List result = new ArrayList(fields.size());
    for (Iterator i = fields.iterator(); i.hasNext();) {
      IndexField field = (IndexField) i.next();
      result.add(field.getName());
    }
    return result;
  }
}
