/*
 * Represents a DROP TABLE statement. process warns when a catalog name is present and resolves the
 * table reference against the environment. display emits SQL only in schema-change mode and
 * records an error in DDL mode.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.nparchive.viking.parser.metaData.Environment;

import java.io.PrintWriter;

public class DropTableStatement
	extends AbstractStatement
	implements Statement
{
	/**
	 * Only the schema-change display mode selects this statement.
	 */
	public boolean matchesMode(int mode){
		return(mode == Statement.DISPLAY_SCHEMA_CHANGE);};
	public String contextLabel(){
		return("drop table " + table);};

	/*
	**  Constructors, starting with the parameters
	*/

	TableRef table = null;
	public TableRef getTable(){
		return(table);
	};
	public DropTableStatement(TableRef table)
	{
		this.table = table;
	}


	public String toString()
	{
		StringBuffer   b = new StringBuffer();
		b.append("dropTable(");
		b.append(table.toTableRefString()).append(')');

		return(b.toString());
	}
	public void process(Environment env)
	{
		// A catalog name draws a warning but is not rejected, and resolution goes ahead anyway.
		if(table.getCatalogName() != null)
			addWarning("ignoring catalog information",env);
		table.resolve(env);

		// Any non-null value under the outputText key turns on echoing this statement's toString
		// to standard error.
		if(env.get(Keys.outputText) != null){
			System.err.println(this);}
	}
	public void display(int mode,PrintWriter out,Environment env){
		if(mode == Statement.DISPLAY_DDL)
			env.addError("drop table not allowed in create_archive mode!");
		else if(mode == Statement.DISPLAY_SCHEMA_CHANGE){
			out.print("DROP TABLE ");
			out.print(table.toSchemaChangeTableRefString());
			out.println(";");}
	}
}
