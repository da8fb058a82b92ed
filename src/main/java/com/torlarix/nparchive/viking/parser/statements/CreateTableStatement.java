/*
 * Holds a parsed CREATE TABLE: a table reference and a list of ColumnData. process defines the
 * table, resolves each column type through the "addTypeMap" map, checks for duplicate names,
 * column count and redefinition, and records the columns in "createTableMap". display writes DDL
 * to the given writer, or in schema-change mode to a file writer kept in a static field shared by
 * all instances and opened on first use. close prints DDL for every recorded table, adding primary
 * keys from "primaryKeyMap", then closes and clears that shared writer. dumpSQLTable does the
 * column-aligned formatting for both paths.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.TableName;
import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.nparchive.viking.parser.metaData.ColumnData;
import com.torlarix.nparchive.viking.parser.metaData.DataType;
import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.nparchive.viking.parser.metaData.IndexField;
import com.torlarix.nparchive.viking.parser.metaData.VarcharDataType;
import com.torlarix.util.StringFunctions;

import java.io.BufferedWriter;
import java.io.File;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CreateTableStatement
extends AbstractStatement {

  /**
   * Both the DDL and the schema-change display modes select this statement.
   */
  public boolean matchesMode(int mode) {
    return (mode == Statement.DISPLAY_DDL ||
            mode == Statement.DISPLAY_SCHEMA_CHANGE);
  }

  @Override
  public String contextLabel() {
    return "create table " + table;
  }

  protected List     columns = null;
  protected TableRef table     = null;

  public TableRef getTable() {
    return table;
  }

  public List getColumns() {
    return columns;
  }

  public CreateTableStatement(TableRef name, List columns) {
    table = name;
    this.columns = columns;
  }

  @Override
  public String toString() {
    StringBuffer b = new StringBuffer();
    b.append("createTable(").append(table).append(',').append(columns);
    b.append(')');
    return b.toString();
  }

  @Override
  public void process(Environment env) {
    // A catalog name only draws a warning and is otherwise ignored; processing continues.
    if (table.getCatalogName() != null) {
      addWarning("ignoring catalog information", env);
    }
    table.define(env);
    Map type_map = env.getMap("addTypeMap");
    Set cols = new HashSet();
    Iterator i = columns.iterator();
    while (i.hasNext()) {
      ColumnData column = (ColumnData)i.next();
      // Each column's type is resolved through the type map, with this statement passed as
      // context, before its name is checked.
      column.resolve(type_map, this, env);
      // Set.add returns false for a name already seen, so each repeat of a name raises its own
      // error.
      if (!cols.add( column.getName() )) {
        addError("duplicate column name \"" + column.getName() + "\"", env);
      }
    }
    // cols holds distinct names only, so 1001 distinct columns raise this error and 1000 do not.
    if (cols.size() > 1000) {
      addError("too many columns (>1000): " + cols.size(), env);
    }
    // A single-column table is an error unless "allowOneColumnTables" is "true" in any case. If
    // "padOneColumnTables" is also "true", a one-character varchar padding column is appended to
    // the column list itself. That longer list is what gets stored and displayed.
    if (cols.size() == 1) {
      String warn_only = (String)env.get("allowOneColumnTables");
      if ("true".equalsIgnoreCase(warn_only)) {
        String pad = (String)env.get("padOneColumnTables");
        if ("true".equalsIgnoreCase(pad)) {
          addWarning("adding extra column", env);
          columns.add(new ColumnData("__rainstor_padding",
                          new VarcharDataType(1), true, false, false, null));
        }
        else {
          addWarning("only one column defined", env);
        }
      }
      else {
        addError("only one column defined", env);
      }
    }
    Map tables = env.getMap("createTableMap");
    // Map.put returns the previous entry, so a second definition under the same toString name is
    // reported, yet the newer column list still replaces the old one.
    if (tables.put(table.toString(), columns) != null) {
      addError("table already defined", env);
    }
    if (env.get("outputTableCSV") != null) {
      String output = dumpCSVColumns(table, columns);
      System.err.println(output);
    }
    if (env.get("outputText") != null) {
      System.err.println(this);
    }
    if (env.get("outputSQL") != null) {
      // The superclass processing runs only when "outputSQL" is set.
      super.process(env);
    }
  }

  /**
   * The path is relative, so the file is resolved against the process's working directory.
   */
  protected static final String createFileName = "schema_change_create_tables.sql";
  /**
   * Shared by every instance: display opens it lazily, and close closes it and sets it back to
   * null.
   */
  protected static PrintWriter createWriter = null;

  /**
   * Refuses to overwrite an existing file. In that case it adds an error and returns the current
   * static writer, which is null when display calls it. Otherwise it opens the file and prints to
   * out a CREATE TABLE line naming the file's absolute path. Any exception adds an error and
   * leaves the writer null.
   */
  public static PrintWriter getCreateWriter(PrintWriter out, Environment env) {
    try {
      File f = new File(createFileName);
      if (f.exists()) {
        env.addError("schema_change_create_tables.sql already exists.  Please delete and re-try!");
      }
      else {
        createWriter = new PrintWriter(new BufferedWriter(new PrintWriter(f)));
        String file = f.getAbsolutePath();
        // String.replace is literal rather than regex, so every single backslash is doubled; for
        // example a\b becomes a\\b.
        file = file.replace("\\", "\\\\");
        out.println("CREATE TABLE \"" + file + "\";");
      }
    } catch (Exception e) {
      env.addError("could not write to schema_change_create_tables.sql -- " + e.toString());
      createWriter = null;
    }
    return createWriter;
  }

  @Override
  public void display(int mode, PrintWriter out, Environment env) {
    if (mode == Statement.DISPLAY_DDL ||
        mode == Statement.DISPLAY_SCHEMA_CHANGE) {
      if (mode == Statement.DISPLAY_SCHEMA_CHANGE) {
        // Only the first schema-change display opens the file; later calls reuse the same writer.
        if (createWriter == null)
          createWriter = getCreateWriter(out, env);
        // When the file cannot be opened, an error comment goes to the original writer and this
        // table is skipped. The writer stays null, so the next table tries to open the file again.
        if (createWriter == null) {
          addError("couldn't write to schema_change_create_tables.sql", env);
          out.println("--");
          out.println("-- Error: couldn't write " + table.toTableRefString() +
                      " to " + createFileName + "! (may already exist)");
          out.println("--");
          return;
        }
        // From here on, this table's DDL goes to the file rather than to the caller's writer.
        out = createWriter;
      }
      String prefix = "";
      // If process appended the padding column, the list has two entries and takes the ordinary
      // branch below.
      if (columns.size() == 1) {
        String warn_only = (String)env.get("allowOneColumnTables");
        if ("true".equalsIgnoreCase(warn_only)) {
          out.println(prefix + "--");
          out.println(prefix + "-- DDL for Table " + table.toTableRefString());
          out.println(prefix + "--");
          out.println(prefix + "-- Warning: single column table!");
          out.println(prefix + "--");
          // The call passes no keys, a tab size of -1 (space indentation), no dummy column and no
          // defaults.
          String output = dumpSQLTable(table, columns, null, -1, prefix,
            false, false);
          out.println(output);
        }
        else {
          String message = "Error: " + table.toTableRefString() + " has only one column!";
          out.println("--");
          out.println("-- " + message);
          out.println("--");
        }
      }
      else {
        out.println(prefix + "--");
        out.println(prefix + "-- DDL for Table " + table.toTableRefString());
        out.println(prefix + "--");
        String output = dumpSQLTable(table, columns, null, -1, prefix,
          false, false);
        out.println(output);
      }
      // Flushing makes each table's DDL reach the file before close runs.
      out.flush();
    }
  }

  @Override
  public void close(Environment env) {
    Map table_map = env.getMap("createTableMap");
    Map key_map = env.getMap("primaryKeyMap");
    int tab_size = -1;
    // A value that is not a number makes Integer.parseInt throw NumberFormatException. A value of
    // zero or less gives space indentation.
    if (env.get("tabSize") != null)
      tab_size = Integer.parseInt((String)env.get("tabSize"));
    Iterator i = table_map.keySet().iterator();
    while (i.hasNext()) {
      String table = (String)i.next();
      List columns = (List)table_map.get(table);
      // Primary keys are looked up under the same string key used in "createTableMap".
      List keys = (key_map == null ? null : (List)key_map.get(table));
      // This overload uses an empty prefix and no dummy column, and it includes defaults.
      String output = dumpSQLTable(table, columns, keys, tab_size);
      System.err.println(output);
    }
    if (createWriter != null) {
      try {
        createWriter.close();
      } catch (Exception e) {
      }
      createWriter = null;
    }
  }

  /**
   * Builds a prefix of "COL:" followed by the catalog, schema and table name. Each column then
   * gets one row: its name, SQL type code, upper-cased base type, size, an empty field, decimal
   * digits (empty if negative), radix (empty unless positive), 1 or 0 for nullable, an empty
   * string, its default, and two empty fields. The row continues with the size again, the 1-based
   * position, YES or NO, and four empty fields, and rows are joined by newlines.
   */
  protected static String dumpCSVColumns(TableRef name, List columns) {
    StringBuffer b = new StringBuffer();
    b.append("COL:");
    StringFunctions.addCSVField(b, name.getCatalogName(), ',', false);
    StringFunctions.addCSVField(b, name.getSchemaName(), ',', true);
    StringFunctions.addCSVField(b, name.getTableName(), ',', true);
    String base = b.toString();
    b = new StringBuffer();
    boolean first = true;
    int column = 0;
    Iterator i = columns.iterator();
    while (i.hasNext()) {
      ColumnData col = (ColumnData)i.next();
      if (first) first = false;
      else b.append('\n');
      b.append(base);
      StringFunctions.addCSVField(b, col.getName(), ',', true);
      DataType type = col.getType();
      int type_code = type.getSQLType();
      StringFunctions.addCSVField(b, type_code, ',', true);
      String type_string = type.baseType().toUpperCase();
      StringFunctions.addCSVField(b, type_string, ',', true);
      StringFunctions.addCSVField(b, type.columnSize(), ',', true);
      StringFunctions.addCSVField(b, null, ',', true);
      int digits = type.decimalDigits();
      if (digits >= 0)
        StringFunctions.addCSVField(b, digits, ',', true);
      else
        StringFunctions.addCSVField(b, null, ',', true);
      int radix = type.radix();
      if (radix > 0)
        StringFunctions.addCSVField(b, radix, ',', true);
      else
        StringFunctions.addCSVField(b, null, ',', true);
      int nullable = col.isNullable() ? 1 : 0;
      StringFunctions.addCSVField(b, nullable, ',', true);
      StringFunctions.addCSVField(b, "", ',', true);
      StringFunctions.addCSVField(b, col.getDefault(), ',', true);
      StringFunctions.addCSVField(b, null, ',', true);
      StringFunctions.addCSVField(b, null, ',', true);
      StringFunctions.addCSVField(b, type.columnSize(), ',', true);
      ++column;
      StringFunctions.addCSVField(b, column, ',', true);
      String nullable_txt = (col.isNullable() ? "YES" : "NO");
      StringFunctions.addCSVField(b, nullable_txt, ',', true);
      StringFunctions.addCSVField(b, null, ',', true);
      StringFunctions.addCSVField(b, null, ',', true);
      StringFunctions.addCSVField(b, null, ',', true);
      StringFunctions.addCSVField(b, null, ',', true);
    }
    return b.toString();
  }

  /**
   * This overload and the next two fill in defaults in turn: an empty prefix, no dummy column, and
   * defaults included.
   */
  protected static String dumpSQLTable(Object table, List columns,
                                       List keys, int tab_size) {
    return dumpSQLTable(table, columns, keys, tab_size, "");
  }
  protected static String dumpSQLTable(Object table, List columns,
                                       List keys, int tab_size, String prefix) {
    return dumpSQLTable(table, columns, keys, tab_size, prefix, false);
  }
  protected static String dumpSQLTable(Object table, List columns,
                                       List keys, int tab_size, String prefix,
                                       boolean add_dummy_column) {
    return dumpSQLTable(table, columns, keys, tab_size, prefix,
                        add_dummy_column, true);
  }
  protected static String dumpSQLTable(Object table, List columns,
                                       List keys, int tab_size, String prefix,
                                       boolean add_dummy_column,
                                       boolean include_defaults) {
    StringBuffer b = new StringBuffer();
    boolean tabify = true;
    // A tab size of zero or less means indentation with four spaces. A positive size uses tabs and
    // serves as the alignment unit.
    if (tab_size <= 0) { tab_size = 4; tabify = false; }
    String tab = (tabify ? "\t" : "    ");
    b.append(prefix).append("CREATE TABLE ").append(table);
    b.append(" (\n").append(prefix).append(tab);
    String dummy_column_name = "_dummy_column_";
    // The widths start from the dummy column name's length (when that column is requested) and a
    // minimum type width of 3. Each is then raised to the longest column name and the longest type
    // string.
    int max_name = (add_dummy_column ? dummy_column_name.length() : 0);
    int max_type = 3;
    Iterator i = columns.iterator();
    while (i.hasNext()) {
      ColumnData col = (ColumnData)i.next();
      max_name = Math.max(max_name, col.getName().length());
      max_type = Math.max(max_type, col.getType().toString().length());
    }
    // Each width always moves past the next tab stop. For example, with a longest name of 5 and a
    // tab size of 4: 5+3=8, then 8+(4-0)=12; a longest type of 7 gives 7+1=8, which also becomes
    // 12.
    max_name += 3; max_type += 1;
    max_name += tab_size - (max_name%tab_size);
    max_type += tab_size - (max_type%tab_size);
    boolean first = true;
    Set cols = new HashSet();
    i = columns.iterator();
    while (i.hasNext()) {
      ColumnData col = (ColumnData)i.next();
      String name = TableName.protect( col.getName() );
      String type = col.getType().toString();
      if (first) first = false;
      else b.append(",\n").append(prefix).append(tab);
      StringFunctions.pad(b, name, max_name, tab_size, tabify);
      StringFunctions.pad(b, type, max_type, tab_size, tabify);
      Object def = col.getDefault();
      String error_message = "";
      // A default is written only when one exists and include_defaults is set; display passes
      // false for include_defaults.
      if (def != null && include_defaults) {
        b.append(" DEFAULT "); b.append(def); b.append(" ");
      }
      b.append(col.isNullable() ? " NULL" : " NOT NULL");
      // A repeated name is flagged with a trailing SQL comment followed by a newline. That puts
      // the comma for the next column on a fresh line, outside the comment.
      if (!cols.add( col.getName() )) {
        error_message = (error_message == null ? "" : error_message) +
                        " Duplicate column!";
      }
      if (error_message != null && !"".equals(error_message)) {
        b.append(" --").append(error_message).append("\n").append(tab);
      }
    }
    // The optional dummy column is always a nullable int named "_dummy_column_".
    if (add_dummy_column) {
      b.append(",\n").append(prefix).append(tab);
      StringFunctions.pad(b, TableName.protect(dummy_column_name),
                          max_name, tab_size, tabify);
      StringFunctions.pad(b, "int", max_type, tab_size, tabify);
      b.append(" NULL");
    }
    if (keys != null && keys.size() > 0) {
      b.append(",\n").append(prefix).append(tab);
      b.append("PRIMARY KEY CLUSTERED (");
      first = true;
      Iterator k = keys.iterator();
      int num = 0;
      boolean ok = true;
      while (k.hasNext()) {
        if (first) first = false;
        else b.append(", ");
        Object field = k.next();
        // Key entries may be IndexField objects or plain strings.
        String key = field instanceof IndexField ? ((IndexField)field).getName() : (String)field;
        b.append(key);
        // The i-th key is compared with the i-th column. For example, columns (a, b) with key (b)
        // do not match, and the output is then prefixed with a PRINT line.
        ColumnData col = (ColumnData)columns.get(num++);
        if (!key.equals(col.getName())) ok = false;
      }
      // Inserting at position 0 puts the PRINT line ahead of the prefix and the CREATE TABLE text.
      if (!ok) b.insert(0, "PRINT 'Non-Standard ordering for " + table + "'\n");
      b.append(')');
    }
    b.append("\n").append(prefix).append(");");
    return b.toString();
  }

}
