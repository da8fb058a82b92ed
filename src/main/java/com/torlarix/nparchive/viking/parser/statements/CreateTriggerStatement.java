/*
 * Holds a parsed CREATE TRIGGER: its name, target, set of actions and body. matchesMode always
 * returns false, so it is never displayed. process only prints the toString summary to standard
 * error when "outputText" is set.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.metaData.Environment;

import java.util.Set;

public class CreateTriggerStatement
extends AbstractStatement
implements Statement {

  public boolean matchesMode(int mode) {
    return false;
  }

  String name = null;
  String on   = null;
  Set    actions = null;
  String body = null;

  public String getName() {
    return name;
  }

  public String getOn() {
    return on;
  }

  public Set getActions() {
    return actions;
  }

  public String getBody() {
    return body;
  }

  public CreateTriggerStatement(String name,String on,Set actions,String body) {
    this.name = name;
    this.on = on;
    this.actions = actions;
    this.body = body;
  }

  @Override
  public String toString() {
    StringBuffer b = new StringBuffer();
    b.append("createTrigger(").append(name).append(',');
    b.append(on).append(',');
    b.append(actions).append(',');
    // The body is appended as-is, so any commas or parentheses in it appear unescaped inside the
    // summary.
    b.append(body).append(')');
    return b.toString();
  }

  @Override
  public void process(Environment env) {
    if (env.get("outputText") != null) {
      System.err.println(this);
    }
  }

}
