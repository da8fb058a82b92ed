/*
 * Switches the active user for later statements by storing the unquoted name under "activeUser" in
 * the environment. It writes nothing in any display mode.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.util.StringFunctions;

import java.io.PrintWriter;

public class SetUserStatement extends AbstractStatement {

    @Override
    public String contextLabel() {
        return "setuser ";
    }

    @Override
    public boolean matchesMode(int mode) {
        return (mode == Statement.DISPLAY_DDL);
    }
    public static boolean warned = false;
    public String user = "__unknown__";

    public SetUserStatement(String user) {
        // A null name is treated as empty before quotes are removed.
        if (user == null) {
            user = "";
        }
        this.user = StringFunctions.removeQuotes(user);
    }

    @Override
    public String toString() {
        return "setUser(" + ((user == null) ? "" : user) + ")";
    }

    @Override
    public void process(Environment env) {
        // warned is static, so the deprecation warning appears at most once per class load. It is
        // set even without "strict", so a later strict environment gets no warning.
        if (!warned) {
            if (env.get("strict") != null) {
                addWarning("deprecated statement", env);
            }
            warned = true;
        }
        env.put("activeUser", this.user);
        if (env.get("outputText") != null) {
            System.err.println(this);
        }
    }

    @Override
    public void display(int mode, PrintWriter out, Environment env) {
    }
}
