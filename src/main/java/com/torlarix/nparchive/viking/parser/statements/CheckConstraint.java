/*
 * A check constraint that wraps a condition. Its static helper removes every check constraint from
 * a parsed column-and-constraint list.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.TableRef;

import java.util.List;
import java.util.ListIterator;

public class CheckConstraint implements Constraint
{
  protected final Condition cond;

  public CheckConstraint(Condition cond) {
    this.cond = cond;
  }

  public String toString() { return "Check(" + cond + ")"; }


  /* Remove any check constraints from the column list. */
  public static void scavengeConstraints(TableRef table,
                                         List columns, List new_stmts) {
    // Removal goes through the iterator, which lets elements be deleted mid-loop without
    // ConcurrentModificationException; the remaining elements keep their order.
    for (ListIterator i = columns.listIterator(); i.hasNext();) {
      Object elem = i.next();
      if (elem instanceof CheckConstraint) i.remove();
    }
  }

  public static void scavengeConstraint(TableRef table,
                                        Constraint elem, List new_stmts) {
  }

}
