/*
 * Holds an ALTER TABLE ... DROP CONSTRAINT. process resolves the table and optionally prints the
 * summary. The statement is accepted in the DDL and schema-change modes but never writes SQL;
 * display only raises a warning.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.nparchive.viking.parser.metaData.Environment;

import java.io.PrintWriter;

public class DropConstraintStatement
extends AbstractStatement
implements Statement {

  public boolean matchesMode(int mode) {
    return (mode == Statement.DISPLAY_DDL ||
            mode == Statement.DISPLAY_SCHEMA_CHANGE);
  }

  /**
   * This flag is static and shared by all instances, so only the first matching display warns.
   * Later drop-constraint statements are silent, and nothing shown here resets the flag.
   */
  protected static boolean errorRaised = false;
  TableRef table      = null;
  String         constraint = null;

  public TableRef getTable() {
    return table;
  }

  public String getConstraint() {
    return constraint;
  }

  public DropConstraintStatement(TableRef table, String constraint) {
    this.table = table;
    this.constraint = constraint;
  }

  @Override
  public String toString() {
    StringBuffer b = new StringBuffer();
    b.append("dropConstraint(");
    b.append(table.toTableRefString()).append(',');
    b.append(constraint);
    b.append(')');
    return b.toString();
  }

  @Override
  public void process(Environment env) {
    // The table is resolved even though no output depends on it here.
    table.resolve(env);
    if (env.get("outputText") != null) {
      System.err.println(this);
    }
  }

  @Override
  public void display(int mode, PrintWriter out, Environment env) {
    // The first call in either accepted mode sets the flag before warning, so exactly one warning
    // is added.
    if ((mode == Statement.DISPLAY_DDL ||
         mode == Statement.DISPLAY_SCHEMA_CHANGE) &&
        !errorRaised) {
      errorRaised = true;
      env.addWarning("drop constraint not supported!");
    }
  }

}
