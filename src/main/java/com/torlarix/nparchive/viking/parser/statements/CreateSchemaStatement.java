/*
 * Handles CREATE SCHEMA as a user switch through SetUserStatement's processing. A missing
 * authorization is first filled from the active user, and matchesMode never selects it for
 * display.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.metaData.Environment;

public class CreateSchemaStatement
extends SetUserStatement {

  @Override
  public boolean matchesMode(int mode) {
    return false;
  }

  String auth = null;

  public CreateSchemaStatement(String user, String auth) {
    super(user);
    this.auth = auth;
  }

  @Override
  public String toString() {
    return "createSchema(" + user + ", " + auth + ")";
  }

  @Override
  public void process(Environment env) {
    if (auth == null) auth = (String)env.get("activeUser");
    super.process(env);
  }

}
