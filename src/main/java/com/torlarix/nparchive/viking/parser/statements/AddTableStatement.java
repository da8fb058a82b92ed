/*
 * Names a DDL file to be added as a table. Process checks that file in DDL mode against the same
 * Environment, unless construction recorded an error. Display prints CREATE TABLE "file" in
 * schema-change mode and reports an error in DDL mode.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.NParchiveDDLCheck;
import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.nparchive.viking.parser.metaData.Environment;

import java.io.File;
import java.io.PrintWriter;

public class AddTableStatement
  extends AbstractStatement implements Statement
{
  public boolean matchesMode(int mode) {
    return mode == Statement.DISPLAY_SCHEMA_CHANGE;
  }

  public String contextLabel() {
    return "create table \"" + file + "\"";
  }

  String file = null;
  String error = null;

  /**
   * Only a surrounding pair of double quotes is stripped, so "\"t.ddl\"" becomes t.ddl. A schema
   * or catalog part is recorded as an error here and is reported only when process runs.
   */
  public AddTableStatement(TableRef ref) {
    // Remove the quote characters
    file = ref.getTableName();
    if (file.startsWith("\"") && file.endsWith("\""))
      file = file.substring(1, file.length()-1);

    // Verify that we don't have a catalog or a schema too
    if (ref.getSchemaName() != null || ref.getCatalogName() != null)
      error = "invalid file specification";
  }

  /**
   * This form also strips single quotes and never sets an error.
   */
  public AddTableStatement(String file) {
    // Remove the quote characters
    if (file.startsWith("\"") && file.endsWith("\"") ||
        file.startsWith("'") && file.endsWith("'"))
      file = file.substring(1, file.length()-1);
    this.file = file;
  }

  public String toString() {
    StringBuffer b = new StringBuffer();
    b.append("addTable(");
    b.append(file).append(')');
    return b.toString();
  }

  /**
   * Reporting a stored error here sends it through addError, so it carries this statement's label
   * and line.
   */
  public void process(Environment env) {
    if (error == null) {
      // Parse this file
      NParchiveDDLCheck.checkFile(new File(file), Statement.DISPLAY_DDL, env);

      if (env.get("outputText") != null) System.err.println(this);
    }
    else addError(error, env);
  }

  public void display(int mode, PrintWriter out, Environment env) {
    if (mode == Statement.DISPLAY_DDL)
      env.addError("add table not allowed in create archive mode!");
    else if (mode == Statement.DISPLAY_SCHEMA_CHANGE) {
      // The file name is written back between double quotes exactly as stored, without escaping.
      out.print("CREATE TABLE \"");
      out.print(file);
      out.println("\";");
    }
  }
}
