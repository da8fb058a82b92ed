/*
 * Switches the active catalog by storing it under "activeCatalog" in the environment, while
 * display writes nothing. A hidden instance still sets the catalog but neither warns nor echoes
 * itself.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.metaData.Environment;

import java.io.PrintWriter;

public class UseStatement extends AbstractStatement {

    @Override
    public String contextLabel() {
        return "use ";
    }

    @Override
    public boolean matchesMode(int mode) {
        return (mode == Statement.DISPLAY_DDL);
    }
    public static boolean warned = false;
    public String catalog = "__unknown__";
    
    protected final boolean hidden;

    public UseStatement(String catalog) {
        // The one-argument form is never hidden.
        this(catalog,false);
    }
    
    public UseStatement(String catalog, boolean hidden) {
        this.catalog = catalog;
        this.hidden = hidden;
    }

    @Override
    public String toString() {
        return "use(" + catalog + ")";
    }

    @Override
    public void process(Environment env) {
        // The static warned flag is set only by a visible instance, so a hidden one leaves the
        // single deprecation warning for the next visible use.
        if (!warned && !hidden) {
            if (env.get("strict") != null) {
                addWarning("deprecated statement", env);
            }
            warned = true;
        }
        env.put("activeCatalog", this.catalog);
        if (!hidden && env.get("outputText") != null) {
            System.err.println(this);
        }
    }

    @Override
    public void display(int mode, PrintWriter out, Environment env) {
    }
}
