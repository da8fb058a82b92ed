/*
 * Represents a GRANT of permissions on one table to a list of users or groups. process resolves
 * the table and warns once per class lifetime about unsupported features. It can also print
 * column-privilege or table-privilege CSV rows to standard error. display in security mode expands
 * groups into users and writes SQL that grants SELECT only. A static set of tables makes the
 * revoke of public access happen once per table across all instances.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.nparchive.viking.parser.metaData.ColumnData;
import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.util.StringFunctions;

import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GrantStatement extends AbstractStatement implements Statement
{
	/**
	 * When true, matchesMode selects every grant statement in every mode.
	 */
	public static boolean ignoreGrants = false;
	public boolean matchesMode(int mode){
		return(mode == Statement.DISPLAY_SECURITY || ignoreGrants);
	};

	/**
	 * Shared by all instances, so each warning key ("grant" or a permission name) is reported at
	 * most once, not once per statement.
	 */
	protected static Set warnings = new HashSet();

	protected Set what = null;
	public Set getWhat(){
		return(what);
	};
	protected TableRef on = null;
	public TableRef getOn(){
		return(on);
	};
	protected List who = null;
	public List getWho(){
		return(who);
	};
	protected boolean grant = false;
	public boolean getGrant(){
		return(grant);
	};
	/**
	 * Tables whose public SELECT has already been revoked. It is static, so it spans all grant
	 * statements displayed.
	 */
	protected static Set secureTables = new HashSet();

	/*
	**  Constructors, starting with the parameters
	*/
	public GrantStatement(Set what, TableRef on, List who, boolean grant)
	{
		this.what  = what;
		this.on    = on;
		this.who   = who;
		this.grant = grant;

		// ensure 'null' is not in the 'what' set 
		what.remove("null");
	}

	public String toString()
	{
		StringBuffer b = new StringBuffer();
		b.append("grant(").append(what).append(',');
		b.append(on.toTableRefString()).append(',');
		b.append(who).append(",grant=").append(grant).append(')');

		return(b.toString());
	}

	public void process(Environment env)
	{
		on.resolve(env);
		// display warning message(s)

		// 'grant' option 
		if (grant && warnings.add("grant"))
			env.addWarning("grant option is not supported!");

		// 'what' permissions
		Iterator    ii = what.iterator();
		String  perm = null;
		while (ii.hasNext())
		{
			perm = (String) ii.next();
			// Permissions are compared upper-cased, so "select" and "Select" both count as
			// supported and raise no warning. Every other permission is warned about once.
			perm = perm.toUpperCase();
			if ("SELECT".equals(perm))
				continue;
			if (warnings.add(perm))
				env.addWarning("unsupported permision: " + perm);
		}

		// output as string (if requested) 
		if (env.get(Keys.outputText) != null)
			System.err.println(this);

		// output column privileges (if requested) 
		if (env.get(Keys.outputColPrivCSV) != null)
		{
			// get environment state 
			Map map = env.getMap(Keys.tableDefinitions);
			// Table definitions are keyed by the table's ref string. An unknown table gives null,
			// which dumpColumnPrivilegesCSV reports as a marker line.
			List    columns = (List) map.get(on.toTableRefString());
			String  grantor = (String) env.get(Keys.activeUser);
			
			String  s = dumpColumnPrivilegesCSV(grantor,columns);
			// An empty result prints nothing; that happens with empty who or what collections, or
			// a table with no columns.
			if (!"".equals(s))
			{
				System.err.println(s);
			}
		}

		// output table privileges (if requested) 
		if (env.get(Keys.outputTabPrivCSV) != null)
		{
			// get environment state 
			String  grantor = (String) env.get(Keys.activeUser);
			
			String  s = dumpTablePrivilegesCSV(grantor);
			if (!"".equals(s))
			{
				System.err.println(s);
			}
		}
	}

	/**
	 * Emits one row per user, permission and column, so 2 users, 1 permission and 3 columns give 6
	 * rows. Each row is the base prefix followed by column, grantor, grantee, permission, and YES
	 * or NO for the grant option.
	 */
	protected String dumpColumnPrivilegesCSV(String grantor,List column_list)
	{
		if (column_list == null)
			return("PRV: ********Unknown table!****" + on);

		// acquire list of columns
		String[]    columns = new String[column_list.size()];
		int index = 0;
		ColumnData  col = null;
		Iterator    ii = column_list.iterator();
		while (ii.hasNext())
		{
			col = (ColumnData) ii.next();
			columns[index++] = col.getName();
		}


		// produce base row string
		StringBuffer    b = new StringBuffer();
		b.append("CPRV:");
		StringFunctions.addCSVField(b,on.getCatalogName(),',',false);
		StringFunctions.addCSVField(b,on.getSchemaName(),',',true);
		StringFunctions.addCSVField(b,on.getTableName(),',',true);
		String  base = b.toString();


		// produce privilege list
		b = new StringBuffer();
		String  user_name = null;
		String  what = null;
		boolean first = true;
		int k;
		Iterator    io,jo;
		jo = who.iterator();
		while (jo.hasNext())
		{
			user_name = (String) jo.next();
			io = this.what.iterator();
			while (io.hasNext())
			{

				what = (String) io.next();

				for (k=0;k<columns.length;k++)
				{
					// The flag puts a newline before every row except the first, so the result has
					// no trailing newline.
					if (first)
						first = false;
					else
						b.append('\n');
					b.append(base);    // base row (below table)
					StringFunctions.addCSVField(b,columns[k],',',true);
					StringFunctions.addCSVField(b,grantor,',',true);
					StringFunctions.addCSVField(b,user_name,',',true);
					StringFunctions.addCSVField(b,what,',',true);
					String can_grant = (this.grant) ? "YES" : "NO";
					StringFunctions.addCSVField(b,can_grant,',',true);
				}
			}
		}
		
		return(b.toString());
	}
	/**
	 * Emits one row per permission. The whole who list goes into a single field instead of one row
	 * per user, and a null field ends each row.
	 */
	protected String dumpTablePrivilegesCSV(String grantor)
	{
		// produce base row string
		StringBuffer    b = new StringBuffer();
		b.append("TPRV:");
		StringFunctions.addCSVField(b,on.getCatalogName(),',',false);
		StringFunctions.addCSVField(b,on.getSchemaName(),',',true);
		StringFunctions.addCSVField(b,on.getTableName(),',',true);
		StringFunctions.addCSVField(b,grantor,',',true);
		String  base = b.toString();


		// produce privilege list
		b = new StringBuffer();
		String  what = null;
		boolean first = true;
		Iterator    io;
		io = this.what.iterator();
		while (io.hasNext())
		{

			what = (String) io.next();

			if (first)
				first = false;
			else
				b.append('\n');
			b.append(base);    // base row (below table)
			StringFunctions.addCSVField(b,who,',',true);
			StringFunctions.addCSVField(b,what,',',true);
			StringFunctions.addCSVField(b,null,',',true);
		}
		
		return(b.toString());
	}
	public void display(int mode,PrintWriter out,Environment env){
		if(mode == Statement.DISPLAY_SECURITY){
			// acquire list of group definitions 
			Map     groups = env.getMap(Keys.groups);

			// create list of users to grant permissions to
			Set     users = new HashSet();
			String  key = null;
			Set     user_set = null;
			Iterator    ii = who.iterator();
			while (ii.hasNext())
			{
				key = (String) ii.next();
				// "public", in any case, is kept as written without a group lookup.
				if ("public".equalsIgnoreCase(key))
				{
					users.add(key);
					continue;
				}
				// A name found in the groups map expands to its member set. A name that is not
				// found is reported on standard error and kept as a single user.
				user_set = (Set) groups.get(key);
				if (user_set == null)
				{
					System.err.println("Unknown user/group: " + key);
					users.add(key);
					continue;
				}
				users.addAll(user_set);
			}

			String  table = on.toTableRefString();
			Iterator    perms, jj;
			String      user = null;
			String      perm = null;
			perms = what.iterator();
			while (perms.hasNext())
			{
				perm = (String) perms.next();
				perm = perm.toUpperCase();
				// Only SELECT produces output here; other permissions are skipped silently, having
				// been warned about in process.
				if ("SELECT".equals(perm))
				{
					// revoke public access once per table
					if (secureTables.add(table))
						out.println("REVOKE SELECT ON " + table + " FROM public;");
					jj = users.iterator();
					while (jj.hasNext())
					{
						user = (String) jj.next();
						// perm is the upper-cased text, so the SQL always reads GRANT SELECT.
						out.println("GRANT " + perm + " ON " + table + " TO " + user + ";");
					}
				}
			}
		}
	}
}
