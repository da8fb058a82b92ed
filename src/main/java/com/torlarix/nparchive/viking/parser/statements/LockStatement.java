/*
 * Represents a LOCK statement, recording the table, lock kind, optional conditions and where text.
 * It matches no display mode, so it never emits SQL. Processing resolves the table and echoes the
 * statement when text output is requested.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.nparchive.viking.parser.metaData.Environment;

import java.util.List;

public class LockStatement
	extends AbstractStatement
	implements Statement
{
	public boolean matchesMode(int mode)
	{
		return(false);
	}

	protected TableRef table = null;
	public TableRef getTable()
	{
		return(table);
	}

	protected String what = "__unknown__";
	public String getWhat()
	{
		return(what);
	}

	protected List conditions = null;
	public List getConditions()
	{
		return(conditions);
	}

	protected String where = "__unknown__";
	public String getWhere()
	{
		return(where);
	}

	/*
	**  Constructors, starting with the parameters
	*/
	public LockStatement(TableRef table,String what,
		List conditions,String where)
	{
		this.table = table;
		this.what = what;
		this.conditions = conditions;
		this.where = where;
	}

	public String toString()
	{
		StringBuffer    b = new StringBuffer();
		b.append("lock(").append(table.toTableRefString()).append(',');
		b.append(what).append(',').append(where);
		// Conditions are optional; when null the fourth part is left out, giving
		// lock(table,what,where).
		if (conditions != null)
			b.append(',').append(conditions);
		b.append(')');

		return(b.toString());
	}


	public void process(Environment env)
	{
		table.resolve(env);

		if (env.get(Keys.outputText) != null)
			System.err.println(this);
	}
}
