/*
 * Represents a parsed CREATE INDEX: an index name, a table reference, a list of index fields,
 * uniqueness and clustering flags, and an optional filter condition. process resolves the table
 * against the Environment. Depending on which environment keys are set, it then records the field
 * list in a per-table lookup map, prints one CSV row per field, or prints the toString summary to
 * standard error. display writes nothing for this statement. dumpSQLIndex renders a CREATE INDEX
 * statement from the same state.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.TableName;
import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.nparchive.viking.parser.metaData.IndexField;
import com.torlarix.util.StringFunctions;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CreateIndexStatement extends AbstractStatement implements Statement {

  /**
   * Only the DDL display mode selects this statement.
   */
  public boolean matchesMode(int mode) {
    return mode == Statement.DISPLAY_DDL;
  }

  String         name       = null;
  TableRef table      = null;
  /**
   * Both dumpCSVColumns and dumpSQLIndex cast each element of this list to IndexField.
   */
  List           fields     = null;
  boolean        unique;
  boolean        clustered;

  // WHERE aUserTimeDate IS NOT NULL
  Condition       condition = null;

  public boolean isUnique() {
    return unique;
  }

  public boolean isClustered() {
    return clustered;
  }

  public String getName() {
    return name;
  }

  public TableRef getTable() {
    return table;
  }

  public List getFields() {
    return fields;
  }

  public Condition getCondition() {
    return condition;
  }

  public CreateIndexStatement(String name, TableRef table, List fields,
      boolean unique, boolean clustered, Condition condition) {
    this.name = name;
    this.table = table;
    this.fields = fields;
    this.unique = unique;
    this.clustered = clustered;
    this.condition = condition;
  }

  @Override
  public String toString() {
    StringBuffer b = new StringBuffer();
    b.append("createIndex(").append(name).append(',');
    b.append(table.toTableRefString()).append(',');
    b.append(fields).append(',');
    b.append(unique ? "unique" : "notunique").append(',');
    b.append(clustered ? "clustered" : "notclustered");
    if (condition != null) b.append(',').append(condition);
    b.append(')');
    return b.toString();
  }

  @Override
  public void process(Environment env) {
    // The table is resolved first, before its reference string is used as a map key or written to
    // output.
    table.resolve(env);
    if (env.get("sql") != null) {
      // Unique and non-unique indexes go into separate environment maps. Each map is keyed by
      // table reference string, then by index name.
      String key = unique ? "indexLookup" : "nonUniqueIndexLookup";
      Map index_map = env.getMap(key);
      Map table_map = (Map)index_map.get(table.toTableRefString());
      // The inner map is created for the first index seen on a table. A later index with the same
      // name on the same table replaces the earlier field list.
      if (table_map == null) {
        table_map = new HashMap();
        index_map.put(table.toTableRefString(), table_map);
      }
      table_map.put(name, fields);
    }
    if (env.get("outputIndexCSV") != null) {
      // The catalog written for the index comes from the environment's active catalog, not from
      // the table reference; both appear in each row.
      String index_catalog = (String)env.get("activeCatalog");
      String output = dumpCSVColumns(index_catalog);
      System.err.println(output);
    }
    if (env.get("outputText") != null) {
      System.err.println(this);
    }
  }

  /**
   * Builds a shared prefix of "IDX:", the table's catalog, schema and name, the non-unique flag,
   * the given catalog, the index name and a type code. Each field then gets one row: the prefix,
   * its 1-based position, its name, A or D, two empty fields and the condition text. Rows are
   * joined by newlines with no trailing newline, and an empty field list yields an empty string.
   */
  protected String dumpCSVColumns(String catalog) {
    StringBuffer b = new StringBuffer();
    b.append("IDX:");
    StringFunctions.addCSVField(b, table.getCatalogName(), ',', false);
    StringFunctions.addCSVField(b, table.getSchemaName(), ',', true);
    StringFunctions.addCSVField(b, table.getTableName(), ',', true);
    StringFunctions.addCSVField(b, !unique, ',', true);
    StringFunctions.addCSVField(b, catalog, ',', true);
    StringFunctions.addCSVField(b, name, ',', true);
    // Clustered indexes get code 1 and all others code 2.
    int type = clustered ? 1 : 2;
    StringFunctions.addCSVField(b, type, ',', true);
    String base = b.toString();
    b = new StringBuffer();
    boolean first = true;
    int column = 0;
    Iterator i = fields.iterator();
    while (i.hasNext()) {
      IndexField field = (IndexField)i.next();
      // A newline goes before every row except the first, so rows are separated but not
      // terminated.
      if (first) first = false;
      else b.append('\n');
      b.append(base);
      ++column;
      StringFunctions.addCSVField(b, column, ',', true);
      StringFunctions.addCSVField(b, field.getName(), ',', true);
      String asc_or_desc = (field.isAscending() ? "A" : "D");
      StringFunctions.addCSVField(b, asc_or_desc, ',', true);
      StringFunctions.addCSVField(b, null, ',', true);
      StringFunctions.addCSVField(b, null, ',', true);
      String cond = (condition == null ? null : condition.toString());
      StringFunctions.addCSVField(b, cond, ',', true);
    }
    return b.toString();
  }

  @Override
  public void display(int mode, PrintWriter out, Environment env) {
  }

  /**
   * For example, a unique index ix on table t with fields a ascending and b descending gives
   * "CREATE UNIQUE INDEX ix ON t (a ASC, b DESC);", with each field name passed through
   * TableName.protect. The clustered flag and the condition are not written.
   */
  protected String dumpSQLIndex() {
    StringBuffer b = new StringBuffer();
    b.append("CREATE ");
    b.append(unique ? "UNIQUE " : "").append("INDEX ");
    b.append(name).append(" ON ");
    b.append(table.toTableRefString()).append(" (");
    Iterator i = fields.iterator();
    while (i.hasNext()) {
      IndexField field = (IndexField)i.next();
      b.append(TableName.protect(field.getName()));
      b.append(' ').append(field.isAscending() ? "ASC" : "DESC");
      if (i.hasNext()) b.append(", ");
    }
    b.append(");");
    return b.toString();
  }

}
