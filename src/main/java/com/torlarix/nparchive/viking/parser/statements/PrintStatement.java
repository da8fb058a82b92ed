/*
 * Represents a parsed print line that is kept only for echoing: process writes it to standard
 * error when "outputText" is set, and matchesMode rejects every display mode.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.metaData.Environment;

/**
 * Ignore the print statement for now.
 */
public class PrintStatement extends AbstractStatement implements Statement {

    @Override
    public boolean matchesMode(int mode) {
        return false;
    }
    
    public String line = "__unknown__";

    public PrintStatement(String line) {
        this.line = line;
    }

    @Override
    public String toString() {
        // A null line prints as "print()".
        return "print(" + ((line == null) ? "" : line) + ")";
    }

    @Override
    public void process(Environment env) {
        if (env.get("outputText") != null) {
            System.err.println(this);
        }
    }
}
