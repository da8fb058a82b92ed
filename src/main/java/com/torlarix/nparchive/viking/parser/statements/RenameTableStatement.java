package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.nparchive.viking.parser.metaData.Environment;

import java.io.PrintWriter;

public class RenameTableStatement extends AbstractStatement implements Statement {

    @Override
    public String contextLabel() {
        return "rename table " + from;
    }

    @Override
    public boolean matchesMode(int mode) {
        return (mode == Statement.DISPLAY_SCHEMA_CHANGE);
    }
    TableRef from = null;
    TableRef to = null;

    public RenameTableStatement(TableRef from, TableRef to) {
        this.from = from;
        this.to = to;
        // A target without a schema takes the source's schema, so a bare new name renames the
        // table within the same schema. The caller's TableRef object is changed.
        if (to.getSchemaName() == null) {
            to.setSchemaName(from.getSchemaName());
        }
    }

    @Override
    public String toString() {
        StringBuffer b = new StringBuffer();
        b.append("renameTable(");
        b.append(from.toTableRefString()).append(',');
        b.append(to.toTableRefString()).append(')');
        return b.toString();
    }

    @Override
    public void process(Environment env) {
        // Catalog names are only warned about. The rename still goes ahead without them.
        if (from.getCatalogName() != null || to.getCatalogName() != null) {
            addWarning("ignoring catalog information", env);
        }
        from.resolve(env);
        to.resolve(env);
        // TODO - verify that the from table exists, verify that the to table does not.
        //      - append to set of ranames.

        if (String.valueOf(from.getSchemaName()).equalsIgnoreCase(String.valueOf(to.getSchemaName())) && from.getTableName().equalsIgnoreCase(to.getTableName())) {
            // The comparison ignores case on both schema and table name. A schema that resolve
            // leaves null (no schema given and no active user) is compared as such.
            addError("using same table name for rename operation!", env);
        }

        if (env.get("outputText") != null) {
            System.err.println(this);
        }
    }

    @Override
    public void display(int mode, PrintWriter out, Environment env) {
        // In DDL mode only a message on stderr is written. Nothing goes to out or to the
        // environment's errors.
        if (mode == Statement.DISPLAY_DDL) {
            // TODO - Can we just ignore in DDL mode?
            System.err.println("ERROR: rename table not allowed in DDL mode!");
        } else if (mode == Statement.DISPLAY_SCHEMA_CHANGE) {
            // The output has the form "RENAME TABLE old new;": a single space between the names
            // and no TO keyword.
            out.print("RENAME TABLE ");
            out.print(from.toSchemaChangeTableRefString());
            out.print(' ');
            out.print(to.toSchemaChangeTableRefString());
            out.println(";");
        }
    }
}
