/*
 * Represents adding one column to an existing table. Process resolves the table reference and
 * resolves the column type against the Environment's "addTypeMap", so types registered earlier by
 * AddTypeStatement can be used. It then checks the column default through the type's checkDefault.
 * Display prints an ALTER TABLE ... ADD COLUMN line only in schema-change mode and reports an
 * error in DDL mode.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.TableName;
import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.nparchive.viking.parser.metaData.ColumnData;
import com.torlarix.nparchive.viking.parser.metaData.Environment;

import java.io.PrintWriter;

public class AddColumnStatement
  extends AbstractStatement implements Statement
{
  public String contextLabel() { return "add column " + table; }

  protected static boolean errorRaised = false;

  public boolean matchesMode(int mode)
  {
    return mode == Statement.DISPLAY_SCHEMA_CHANGE;
  }

  TableRef table = null;
  ColumnData column = null;

  public TableRef getTable() { return table; }
  public ColumnData getColumn() { return column; }

  public AddColumnStatement(TableRef table, ColumnData column) {
    this.table = table;
    this.column = column;
  }

  public String toString() {
    StringBuffer b = new StringBuffer();
    b.append("addColumn(");
    b.append(table.toTableRefString()).append(',');
    b.append(column);
    b.append(')');
    return b.toString();
  }

  /**
   * This does not call super.process, so the statement is never registered as a close method.
   */
  public void process(Environment env) {
    // Resolve the tableref
    if (table.getCatalogName() != null) addWarning(
      "ignoring catalog information", env);
    table.resolve(env);

    // Resolve the data type
    column.resolve(env.getMap("addTypeMap"), this, env);

    // Make sure the default works
    Object def = column.getDefault();
    // A null return means the default is acceptable; for a time column, a null default or a string
    // matching its quoted time pattern passes.
    String conv_error = column.getType().checkDefault(def);
    if (conv_error != null) addError(
      "invalid column default for " + column.getName() +
      " (" + column.getType() + "): " + def + ".  " + conv_error, env);

    // Dump the statement
    if (env.get("outputText") != null) System.err.println(this);
  }

  @Override
  public void display(int mode, PrintWriter out, Environment env) {
    // Modes other than these two produce no output and no error.
    if (mode == Statement.DISPLAY_DDL)
      env.addError("add column not allowed in create_archive mode!");
    else if (mode == Statement.DISPLAY_SCHEMA_CHANGE) {
      out.print("ALTER TABLE ");
      out.print(table.toSchemaChangeTableRefString());
      out.print(" ADD COLUMN ");
      out.print(TableName.protect(column.getName()));
      out.print(" ");
      out.print(column.getType());
      out.print(" DEFAULT ");
      Object def = column.getDefault();
      // A missing default is written as the NULL keyword; any other default is printed through its
      // string form with no added quoting.
      if (def == null) out.print("NULL"); else out.print(def);
      out.println(";");
    }
  }
}
