/*
 * Represents a foreign key between a base table and a referenced table, selected only in DDL mode.
 * The constructor strips quotes from both column lists in place, and process resolves both table
 * references. The static helpers lift ForeignKeyConstraint objects out of column or constraint
 * definitions and into standalone statements.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.util.StringFunctions;

import java.util.List;
import java.util.ListIterator;

public class ForeignKeyStatement
	extends AbstractStatement
  {
	public boolean matchesMode(int mode){
		return(mode == Statement.DISPLAY_DDL);};

	protected TableRef baseTable = null;
	protected TableRef foreignTable = null;
	protected List key = null;
	protected List fields = null;


	/*
	**  Constructors, starting with the parameters
	*/
	public ForeignKeyStatement(TableRef base_table,TableRef foreign_table,List key,List fields)
	{
		baseTable = base_table;
		foreignTable = foreign_table;
		this.key = key;
		this.fields = fields;


		// remove quotes from the field names in 'key' and 'fields' (in place)
		String  field = null;
		// ListIterator.set replaces elements in the caller's own lists, so the lists passed in are
		// changed. Both lists must support set, or UnsupportedOperationException is thrown.
		ListIterator    ii = null;
		ii = key.listIterator();
		while (ii.hasNext())
		{
			field = (String) ii.next();
			field = StringFunctions.removeQuotes(field);
			ii.set(field);
		}
		ii = fields.listIterator();
		while (ii.hasNext())
		{
			field = (String) ii.next();
			field = StringFunctions.removeQuotes(field);
			ii.set(field);
		}
	}
	public String toString()
	{
		StringBuffer b = new StringBuffer();
		b.append("foreignKey(");
		b.append(baseTable.toTableRefString()).append(',');
		b.append(key).append(',');
		b.append(foreignTable).append(',');
		b.append(fields).append(')');

		return(b.toString());
	}


	public void process(Environment env)
	{
		baseTable.resolve(env);
		foreignTable.resolve(env);

		if(env.get(Keys.outputText) != null){
			System.err.println(this);}
	}

	/*
	** helper to remove any foreign key constraints from a list of columns
	** and return them as explicit foreign key statements
	*/
	public static void scavengeConstraints(TableRef tableref,List columns,List new_stmts)
	{
		// go through all columns looking for constraints
		ListIterator i = columns.listIterator();
		while(i.hasNext())
		{
			Object elem = i.next();
			if(elem instanceof ForeignKeyConstraint)
			{
				ForeignKeyConstraint constraint =
					(ForeignKeyConstraint)elem;
				// Removing through the iterator keeps it valid while looping; the constraint
				// leaves the column list and reappears as a new statement in new_stmts.
				i.remove();
				List key = constraint.getKey();
				TableRef foreign_table = constraint.getTable();
				List fields = constraint.getFields();
				// The new statement's constructor strips quotes in the constraint's own key and
				// field lists, since those list objects are shared rather than copied.
				new_stmts.add(new ForeignKeyStatement(tableref,foreign_table,key,fields));
			}
		}
	}
	/**
	 * Unlike scavengeConstraints, this leaves its source untouched and ignores any constraint that
	 * is not a foreign key.
	 */
	public static void scavengeConstraint(
			TableRef tableref,
			Constraint elem,
			List new_stmts)
	{
		if (elem instanceof ForeignKeyConstraint)
		{
			ForeignKeyConstraint constraint = (ForeignKeyConstraint) elem;
			List key = constraint.getKey();
			TableRef foreign_table = constraint.getTable();
			List fields = constraint.getFields();
			new_stmts.add(
				new ForeignKeyStatement(tableref, foreign_table, key, fields));
		}
	}
}
