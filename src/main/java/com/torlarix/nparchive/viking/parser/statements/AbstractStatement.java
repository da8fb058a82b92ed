/*
 * Base class for parsed statements, which also acts as the Context that type resolution reports
 * into. Every error or warning is prefixed with contextLabel and, when known, the source line, and
 * is then passed to the Environment. Process records a marker in the Environment so that the first
 * statement of each concrete class registers itself as a close method. Any subclass that calls
 * super.process must override close, because the default close throws.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.metaData.Context;
import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.nparchive.viking.parser.metaData.EnvironmentCloseMethod;

import java.io.PrintWriter;

public abstract class AbstractStatement
  implements Statement, Context, EnvironmentCloseMethod
{
  public String contextLabel() { return getClass().getSimpleName(); }

  protected int lineNumber = -1;
  protected String lineLabel() {
    return (lineNumber != -1 ? " (line " + lineNumber + ")" : "");
  }

  public void setLineNumber(int line_number) { lineNumber = line_number; }
  public int getLineNumber() { return lineNumber; }

  public void addError(String message, Environment env) {
    env.addError(contextLabel() + lineLabel() + "> " + message);
  }

  public void addWarning(String message, Environment env) {
    env.addWarning(contextLabel() + lineLabel() + "> " + message);
  }

  public void process(Environment env) {
    // Register the close method once per statement class
    String key = "closeMethod:" + getClass().getName();
    // The marker key holds the class name, so only the first instance of each subclass in a given
    // Environment is registered for close.
    if (env.get(key) == null) {
      env.addCloseMethod(this);
      env.put(key, "true");
    }
  }

  /**
   * This is reached only when a registered subclass does not override close.
   */
  public void close(Environment env) {
    throw new RuntimeException("AbstractStatement.close() on: " + this);
  }

  public void display(int mode, PrintWriter out, Environment env) { }
}
