/*
 * Holds a column rename on one table and emits it only as schema-change SQL. Process resolves the
 * table against the environment, and display then either writes an ALTER TABLE statement or, in
 * DDL mode, records an error.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.TableName;
import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.nparchive.viking.parser.metaData.Environment;

import java.io.PrintWriter;

public class RenameColumnStatement extends AbstractStatement implements Statement {

    @Override
    public boolean matchesMode(int mode) {
        return (mode == Statement.DISPLAY_SCHEMA_CHANGE);
    }

    TableRef table = null;
    String oldName = null;
    String newName = null;

    public TableRef getTable() {
        return table;
    }

    public String getOldName() {
        return oldName;
    }

    public String getNewName() {
        return newName;
    }

    public RenameColumnStatement(TableRef table, String old_name, String new_name) {
        this.table = table;
        this.oldName = old_name;
        this.newName = new_name;
    }

    @Override
    public String toString() {
        StringBuffer b = new StringBuffer();
        b.append("renameColumn(");
        b.append(table.toTableRefString()).append(',');
        b.append(oldName);
        b.append(',');
        b.append(newName);
        b.append(')');
        return b.toString();
    }

    @Override
    public void process(Environment env) {
        // The table is resolved against env here, before display formats it.
        table.resolve(env);
        if (env.get("outputText") != null) {
            System.err.println(this);
        }
    }

    @Override
    public void display(int mode, PrintWriter out, Environment env) {
        // In DDL mode nothing is written and the rename is reported as an environment error
        // instead, even though matchesMode does not select this mode.
        if (mode == Statement.DISPLAY_DDL) {
            env.addError("rename column not allowed in create_archive mode");
        } else if (mode == Statement.DISPLAY_SCHEMA_CHANGE) {
            out.print("ALTER TABLE ");
            out.print(table.toSchemaChangeTableRefString());
            out.print(" RENAME COLUMN ");
            // Both names pass through TableName.protect. Renaming a to b prints ALTER TABLE, the
            // schema-change table string, RENAME COLUMN, the protected a, TO, the protected b and
            // a semicolon.
            out.print(TableName.protect(oldName));
            out.print(" TO ");
            out.print(TableName.protect(newName));
            out.println(";");
        }
    }
}
