/*
 * Holds a function call given as a default value and turns it back into text.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * An un-parsed function.
 *
 */
public class DefaultFunction {
  public DefaultFunction(String name) {
    this(name, true, new LinkedList());
  }

  public DefaultFunction(String name, boolean paren) {
    this(name, paren, new LinkedList());
  }

  public DefaultFunction(String name, boolean paren, List args) {
    this.name = name;
    this.paren = paren;
    this.args = args;
  }

  protected final String name;
  protected final boolean paren;
  protected final List args;

  public String toString() {
    StringBuffer b = new StringBuffer();
    b.append(this.name);
    if (this.paren) {
      b.append('(');
      boolean first = true;
      for (Iterator i = args.iterator(); i.hasNext();) {
	if (first) {
	  first = false;
	  b.append("/*args=[");
	} else
	  b.append(",");
	b.append(i.next());
      }
      if (!first)
	b.append("]*/");
      b.append(')');
    }
    return b.toString();
  }
}
