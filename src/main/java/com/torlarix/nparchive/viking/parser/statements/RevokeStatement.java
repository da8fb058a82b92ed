/*
 * Models a REVOKE of a set of permissions on one table for a list of users or groups, and emits
 * SQL only in security display mode. The constructor expands "all", and process resolves the table
 * and warns about unsupported options. Display expands groups into users and writes one REVOKE per
 * user, for SELECT only. Warning dedup and the secured-table list are static sets on
 * GrantStatement, so they are shared with grant statements for the life of that class.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.nparchive.viking.parser.metaData.Environment;

import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RevokeStatement extends AbstractStatement implements Statement {

    @Override
    public boolean matchesMode(int mode) {
        return (mode == Statement.DISPLAY_SECURITY);
    }
    
    protected Set what = null;
    protected TableRef on = null;
    protected List who = null;
    protected boolean grant = false;
    protected boolean cascade = false;

    public Set getWhat() {
        return what;
    }

    public TableRef getOn() {
        return on;
    }

    public List getWho() {
        return who;
    }

    public boolean getGrant() {
        return grant;
    }

    public boolean getCascade() {
        return cascade;
    }

    public RevokeStatement(Set what, TableRef on, List who, boolean grant, boolean cascade) {
        this.what = what;
        this.on = on;
        this.who = who;
        this.grant = grant;
        this.cascade = cascade;

        // The passed set itself is changed. "all" is matched case-sensitively and replaced by six
        // permissions, so {"all","select"} ends as those six names, because adding "select" again
        // has no effect.
        if (what.remove("all")) {
            what.add("select");
            what.add("delete");
            what.add("insert");
            what.add("update");
            what.add("references");
            what.add("usage");
        }
    }

    @Override
    public String toString() {
        StringBuffer b = new StringBuffer();
        b.append("revoke(").append(what).append(',');
        b.append(on.toTableRefString()).append(',');
        b.append(who).append(",grant=").append(grant);
        b.append(",cascade=").append(cascade).append(')');
        return b.toString();
    }

    /**
     * Resolves the table and warns once about each unsupported option or permission.
     * @param env
     */
    @Override
    public void process(Environment env) {
        on.resolve(env);

        // GrantStatement.warnings.add returns false once the key is present, so each of these
        // warnings appears at most once across all grant and revoke statements.
        if (grant && GrantStatement.warnings.add("grant")) {
            env.addWarning("grant option is not supported!");
        }
        if (cascade && GrantStatement.warnings.add("cascade")) {
            env.addWarning("cascade option is not supported!");
        }
        for (Iterator p = what.iterator(); p.hasNext();) {
            String permission = (String) p.next();
            // Permissions are compared in upper case, so "select" and "Select" both count as
            // SELECT. Every other name is warned about once under its upper-case form.
            permission = permission.toUpperCase();
            if (!("SELECT".equals(permission))) {
                if (GrantStatement.warnings.add(permission)) {
                    env.addWarning("unsupported permision: " + permission);
                }
            }
        }
        if (env.get("outputText") != null) {
            System.err.println(this);
        }
    }

    @Override
    public void display(int mode, PrintWriter out, Environment env) {
        if (mode == Statement.DISPLAY_SECURITY) {
            Map groups = env.getMap("groups");
            Set users = new HashSet();
            for (Iterator i = who.iterator(); i.hasNext();) {
                String key = (String) i.next();
                // "public" is passed through as a user name without a group lookup.
                if ("public".equalsIgnoreCase(key)) {
                    users.add(key);
                } else {
                    // Any other name must be a key of the "groups" map. Its members are merged
                    // into a set, so a user who belongs to two listed groups gets a single REVOKE.
                    Set group_users = (Set) groups.get(key);
                    if (group_users == null) {
                        env.addError("Unknown user/group: " + key);
                        users.add(key); // Just use whatever is here and hope for the best.
                    } else {
                        users.addAll(group_users);
                    }
                }
            }
            String table = on.toTableRefString();
            for (Iterator p = what.iterator(); p.hasNext();) {
                String permission = (String) p.next();
                permission = permission.toUpperCase();
                if ("SELECT".equals(permission)) {
                    // The table is recorded as secured before the user loop, so it is added even
                    // when who is empty.
                    GrantStatement.secureTables.add(table);
                    for (Iterator u = users.iterator(); u.hasNext();) {
                        String user = (String) u.next();
                        out.println("REVOKE " + permission + " ON " + table + " FROM " + user + ";");
                    }
                }
            }
        }
    }
}
