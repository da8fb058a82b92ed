/*
 * Holds an ALTER TABLE ... DROP COLUMN. process resolves the table and, when "outputText" is set,
 * prints the summary. Only the schema-change mode is selected by matchesMode, and in that mode
 * display writes an ALTER TABLE DROP COLUMN line.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.TableName;
import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.nparchive.viking.parser.metaData.Environment;

import java.io.PrintWriter;

public class DropColumnStatement
extends AbstractStatement
implements Statement {

  public boolean matchesMode(int mode) {
    return mode == Statement.DISPLAY_SCHEMA_CHANGE;
  }

  TableRef table     = null;
  String         column    = null;

  public TableRef getTable() {
    return table;
  }

  public String getColumn() {
    return column;
  }

  public DropColumnStatement(TableRef table, String column) {
    this.table = table;
    this.column = column;
  }

  @Override
  public String toString() {
    StringBuffer b = new StringBuffer();
    b.append("dropColumn(");
    b.append(table.toTableRefString()).append(',');
    b.append(column);
    b.append(')');
    return b.toString();
  }

  @Override
  public void process(Environment env) {
    table.resolve(env);
    if (env.get("outputText") != null) {
      System.err.println(this);
    }
  }

  @Override
  public void display(int mode, PrintWriter out, Environment env) {
    // matchesMode does not accept DISPLAY_DDL, so this error is added only when display is called
    // with that mode anyway.
    if (mode == Statement.DISPLAY_DDL) {
      env.addError("drop column not allowed in create_archive mode");
    }
    else if (mode == Statement.DISPLAY_SCHEMA_CHANGE) {
      // Writes the table's schema-change reference string and the column name passed through
      // TableName.protect, for example "ALTER TABLE <table> DROP COLUMN <column>;".
      out.print("ALTER TABLE ");
      out.print(table.toSchemaChangeTableRefString());
      out.print(" DROP COLUMN ");
      out.print(TableName.protect(column));
      out.println(";");
    }
  }

}
