/*
 * Represents a DEFAULT constraint on a field. scavengeConstraints removes every DefaultConstraint
 * from a mixed column list in place, keeps the other elements in order, and does not use the table
 * or new_stmts arguments.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.TableRef;

import java.util.List;
import java.util.ListIterator;

public class DefaultConstraint
implements Constraint {

  protected final String field;
  protected final Object value;

  public DefaultConstraint(String field, Object value) {
    this.field = field;
    this.value = value;
  }

  @Override
  public String toString() {
    return "Default(" + field + "=" + value + ")";
  }

  public static void scavengeConstraints(TableRef table,
                                         List columns, List new_stmts) {
    ListIterator i = columns.listIterator();
    while (i.hasNext()) {
      Object elem = i.next();
      if (elem instanceof DefaultConstraint) {
        // Removing through the ListIterator is what allows deletion during iteration; calling
        // remove on the list directly would cause ConcurrentModificationException.
        i.remove();
      }
    }
  }

  protected static boolean warned = false;
  public static void scavengeConstraint(TableRef table,
                                        Constraint elem, List new_stmts) {
  }

}
