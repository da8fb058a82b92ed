/*
 * Registers a user in the environment. process adds the user to the member sets of its group and
 * of "public" in the "groups" map, creating those sets on demand, and also adds it to the "users"
 * set. In DISPLAY_USERS mode display emits one add_user line. The static ignoreUsers flag makes
 * matchesMode accept every mode.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.metaData.Environment;

import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CreateUserStatement
extends AbstractStatement {

  /**
   * This flag is static, so setting it affects every instance.
   */
  public static boolean ignoreUsers = false;

  public boolean matchesMode(int mode) {

    return (mode == Statement.DISPLAY_USERS || ignoreUsers);
  }

  protected String login = null;
  protected String user  = null;
  protected String group = null;

  public String getLogin() {
    return login;
  }

  public String getUser() {
    return user;
  }

  public String getGroup() {
    return group;
  }

  public CreateUserStatement(String login, String user, String group) {
    this.login = login;
    this.user = user;
    // A null or blank group falls back to the user name; for example, user bob with group "  "
    // ends up in group bob.
    this.group = (group == null || "".equals(group.trim())) ? user : group;
  }

  @Override
  public String toString() {
    StringBuffer b = new StringBuffer();
    b.append("createUser(").append(login);
    b.append(',').append(user);
    b.append(',').append(group);
    b.append(')');
    return b.toString();
  }

  @Override
  public void process(Environment env) {
    Map groups = env.getMap("groups");
    // If the group is itself "public", the user is added to the same set twice, which has no
    // effect on a Set.
    String[] group_list = new String[] { group, "public" };
    for (int i=0; i<group_list.length; ++i) {
      Set users = (Set)groups.get(group_list[i]);
      if (users == null) {
        users = new HashSet();
        groups.put(group_list[i], users);
      }
      users.add(user);
    }
    Set all_users = env.getSet("users");
    all_users.add(user);
    if (env.get("outputText") != null) {
      System.err.println(this);
    }
    if (env.get("outputSQL") != null) {
      super.process(env);
    }
  }

  /**
   * Needed because process registers this class for close when outputSQL is set.
   */
  @Override
  public void close(Environment env) {
    env.getSet("users");
  }

  @Override
  public void display(int mode, PrintWriter out, Environment env) {
    if (mode == Statement.DISPLAY_USERS) {
      // The user name is printed in both positions, and the login is not used.
      out.println("add_user " + user + ", " + user);
    }
  }

}
