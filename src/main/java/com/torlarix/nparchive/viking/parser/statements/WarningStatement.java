/*
 * Carries a fixed compatibility message and reports it through the environment when processed,
 * matching every display mode.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.metaData.Environment;

import java.util.HashSet;
import java.util.Set;

public class WarningStatement extends AbstractStatement implements Statement {

    @Override
    public boolean matchesMode(int mode) {
        // TODO - This will end up being in both DDL and SECURITY modes.
        return true;
    }

    /**
     * Shared by all instances, so a given message text is warned about only once per class load,
     * however many statements carry it. This set is separate from GrantStatement.warnings.
     */
    protected static Set warnings = new HashSet();

    protected final String message;

    @Override
    public String contextLabel() {
        return "compatability";
    }

    public WarningStatement(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        StringBuffer b = new StringBuffer();
        b.append("Warning(").append(message).append(')');
        return b.toString();
    }

    @Override
    public void process(Environment env) {
        if (warnings.add(this.message)) {
            super.addWarning(this.message,env);
        }
    }
}
