/*
 * Defines what every parsed statement supports: a source line number and a context label,
 * processing against an Environment, and writing output for one of five display modes selected
 * through matchesMode.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.metaData.Environment;

import java.io.PrintWriter;

public interface Statement {
    static int DISPLAY_DDL = 0;
    static int DISPLAY_SECURITY = 1;
    static int DISPLAY_SCHEMA_CHANGE = 2;
    static int DISPLAY_USERS = 3;
    static int DISPLAY_PROBLEMS = 4;

    public void setLineNumber(int lineNumber);
    public int getLineNumber();
    public String contextLabel();
    public void process(Environment env);

    public boolean matchesMode(int mode);
    
    public void display(int mode, PrintWriter out, Environment env);
}
