/*
 * Represents changing a column's type. process resolves the table, then resolves the column
 * against the type map stored under typeDefinitions. display writes ALTER TABLE ... MODIFY COLUMN
 * ... SET TYPE TO in schema-change mode and records an error in DDL mode.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.TableName;
import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.nparchive.viking.parser.metaData.ColumnData;
import com.torlarix.nparchive.viking.parser.metaData.Environment;

import java.io.PrintWriter;
import java.util.Map;

public class ModifyColumnStatement extends AbstractStatement implements Statement
{
	public boolean matchesMode(int mode)
	{
		return(mode == Statement.DISPLAY_SCHEMA_CHANGE);
	}
	TableRef table = null;
	public TableRef getTable(){
		return(table);
	};
	ColumnData column = null;
	public ColumnData getColumn(){
		return(column);
	};
	public ModifyColumnStatement(TableRef table,ColumnData column)
	{
		this.table = table;
		this.column = column;
	}
	public String toString()
	{
		StringBuffer    b = new StringBuffer();
		b.append("modifyColumn(");
		b.append(table.toTableRefString()).append(',');
		b.append(column);
		b.append(')');
		return(b.toString());
	}
	public void process(Environment env)
	{
		table.resolve(env);
		Map add_type_map = env.getMap(Keys.typeDefinitions);
		column.resolve(add_type_map,this,env);

		if (env.get(Keys.outputText) != null)
			System.err.println(this);
	}
	public void display(int mode,PrintWriter out,Environment env){
		// Any mode other than DDL and schema change writes nothing.
		if(mode == Statement.DISPLAY_DDL)
			env.addError("modify column not allowed in create_archive mode!");
		else if(mode == Statement.DISPLAY_SCHEMA_CHANGE){
			out.print("ALTER TABLE ");
			out.print(table.toSchemaChangeTableRefString());
			out.print(" MODIFY COLUMN ");
			// The column name goes through TableName.protect, while the type is printed exactly as
			// the column reports it.
			out.print(TableName.protect(column.getName()));
			out.print(" SET TYPE TO ");
			out.print(column.getType());
			out.println(";");}
	}
}
