/*
 * Holds an inline foreign key as parsed: the local key columns, the referenced table and its
 * columns. ForeignKeyStatement's scavenge helpers turn it into a standalone statement.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.TableRef;

import java.util.List;

public class ForeignKeyConstraint
	implements Constraint
{
	protected List key = null;
	public List getKey(){
		return(key);
	};
	protected TableRef table = null;
	public TableRef getTable(){
		return(table);
	};
	protected List fields = null;
	public List getFields(){
		return(fields);
	};
	public ForeignKeyConstraint(List key,TableRef table, List fields)
	{
		this.key = key;
		this.table = table;
		this.fields = fields;
	}
	public String toString(){
		return("Foreign(" + key + ", " + table + ", " + fields + ")");
	}
}
