package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.nparchive.viking.parser.metaData.IndexField;
import com.torlarix.util.StringFunctions;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Holds a table's primary key. Processing only records it or echoes it, and DDL display writes a
 * comment instead of an index, so the clustered flag has no effect.
 */
public class PrimaryKeyStatement extends AbstractStatement {

    @Override
    public boolean matchesMode(int mode) {
        return (mode == Statement.DISPLAY_DDL);
    }
    
    boolean clustered = true;
    TableRef table = null;
    List fields = null;

    public PrimaryKeyStatement(TableRef table, boolean clustered, List fields) {
        this.table = table;
        this.clustered = clustered;
        this.fields = fields;
    }

    @Override
    public String toString() {
        StringBuffer b = new StringBuffer();
        b.append("primaryKey(").append(table.getTableName()).append(',');
        b.append(clustered).append(',');
        b.append(fields).append(')');
        return b.toString();
    }

    @Override
    public void process(Environment env) {
        // TODO - Not doing anything with clustered index.
        
        if (env.get("sql") != null) {
            // The map is keyed by the table's string, as createTableMap is, so a later key for the
            // same table replaces the earlier one. The map is filled only when "sql" is set.
            Map key_map = env.getMap("primaryKeyMap");
            key_map.put(table.toString(),fields);
        }
        if (env.get("outputKeyCSV") != null) {
            String output = dumpCSVColumns();
            System.err.println(output);
        }
        if (env.get("outputText") != null) {
            System.err.println(this);
        }
    }

    /**
     * Builds one line per key field: "KEY:", catalog, schema and table, then the field name, its
     * 1-based position and an empty field. A key of (a, b) gives two lines with positions 1 and 2,
     * joined by a newline. An empty field list gives an empty string.
     */
    protected String dumpCSVColumns() {
        StringBuffer b = new StringBuffer();
        b.append("KEY:");
        StringFunctions.addCSVField(b, table.getCatalogName(), ',', false);
        StringFunctions.addCSVField(b, table.getSchemaName(), ',', true);
        StringFunctions.addCSVField(b, table.getTableName(), ',', true);
        // The table prefix is built once and repeated at the start of every field line.
        String base = b.toString();
        b = new StringBuffer();
        boolean first = true;
        int column = 0;
        for (Iterator i=fields.iterator(); i.hasNext();) {
            Object field = i.next();
            if (first) {
                first = false;
            } else {
                b.append('\n');
            }
            b.append(base);
            StringFunctions.addCSVField(b, field instanceof IndexField ? ((IndexField)field).getName() : field, ',', true);
            column++;
            StringFunctions.addCSVField(b, column, ',', true);
            StringFunctions.addCSVField(b, (String)null, ',', true);
        }
        return b.toString();
    }

    @Override
    public void display(int mode, PrintWriter out, Environment env) {
        // matchesMode accepts only DDL, but this note is also written in schema-change mode.
        if (mode == Statement.DISPLAY_DDL || mode == Statement.DISPLAY_SCHEMA_CHANGE) {
            out.println("--");
            out.println("-- Ignoring DDL for Unique/Primary Key Index over " + table);
            out.println("--");
        }
    }

    /**
     * Any primary key constraints found in the default columns list will be removed and added to the statement list.
     * @param table
     * @param columns
     * @param new_stmts
     */
    public static void scavengeConstraints(TableRef table, List columns, List new_stmts) {
        // Removing through the iterator keeps the loop valid. Removing through columns.remove
        // would make the next call throw ConcurrentModificationException. The caller's list loses
        // its primary key entries, and the new statements are added in list order.
        for (ListIterator i=columns.listIterator();i.hasNext();) {
            Object elem = i.next();
            if (elem instanceof PrimaryKeyConstraint) {
                PrimaryKeyConstraint constraint = (PrimaryKeyConstraint)elem;
                i.remove();

                boolean clustered = constraint.isClustered();
                List fields = constraint.getFields();

                PrimaryKeyStatement stmt = new PrimaryKeyStatement(table,clustered,fields);
                new_stmts.add(stmt);
            }
        }
    }

    /**
     * A single primary key constraint is turned into a statement and added to the statement list.
     * @param table
     * @param elem
     * @param new_stmts
     */
    public static void scavengeConstraint(TableRef table, Constraint elem, List new_stmts) {
        // Constraints of any other kind are ignored.
        if (elem instanceof PrimaryKeyConstraint) {
            PrimaryKeyConstraint constraint = (PrimaryKeyConstraint)elem;
            boolean clustered = constraint.isClustered();
            List fields = constraint.getFields();

            PrimaryKeyStatement stmt = new PrimaryKeyStatement(table,clustered,fields);
            new_stmts.add(stmt);
        }
    }
}
