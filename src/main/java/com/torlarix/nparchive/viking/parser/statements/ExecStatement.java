/*
 * Turns a parsed exec call into a statement. createExec strips quotes from each argument and looks
 * at the procedure name after the last dot. It builds an add-type, primary-key, error or
 * create-user statement, or falls back to a plain ExecStatement. A plain exec matches no display
 * mode, and processing only echoes it when text output is requested.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.TableName;
import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.nparchive.viking.parser.metaData.IndexField;
import com.torlarix.util.StringFunctions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExecStatement
	extends AbstractStatement
	implements Statement
{
	public boolean matchesMode(int mode){
		return(false);};
	/**
	 * Procedure names are compared case-insensitively, so "dbo.sp_primarykey" reduces to
	 * "sp_primarykey" and matches. Arguments are converted with String.valueOf before their quotes
	 * are removed, so a null argument becomes the text "null".
	 */
	public static Statement createExec(String function,List arguments)
	{
		Statement   result = null;


		// sanitize arguments
		List    args = new ArrayList(arguments.size());
		Iterator    io = arguments.iterator();
		String  s = null;
		while (io.hasNext())
		{
			s = String.valueOf(io.next());
			args.add( StringFunctions.removeQuotes(s) );
		}


		// turn function call into statement if possible, by the last part of its name
		String  procedure = function.substring(function.lastIndexOf('.') + 1);
		if ("sp_addtype".equalsIgnoreCase(procedure) 
			|| "sp_addtype_jpm".equalsIgnoreCase(procedure))
		{
			// sp_addtype needs a name, a type and options; fewer than three arguments throws
			// instead of building a statement.
			if (args.size() < 3)
				throw new RuntimeException("sp_addtype: invalid args " + args);
			String  name = (String) args.get(0);
			String  type = (String) args.get(1);
			String  options = (String) args.get(2);
			result = new AddTypeStatement(name,type,options);
		}
		else if ("sp_primarykey".equalsIgnoreCase(procedure))
		{
			// The first argument names the table. Removing it leaves exactly the key columns, each
			// of which is wrapped as an IndexField.
			String  name = (String) args.remove(0);
			TableRef   table = TableName.getTableRef(name);
			List    fields = new ArrayList(args.size());
			Iterator    ii = args.iterator();
			while (ii.hasNext())
				fields.add( new IndexField((String) ii.next(),true) );
			result = new PrimaryKeyStatement(table,true,fields);
		}
		else if ("sp_rename".equalsIgnoreCase(procedure))
		{
			result = new ErrorStatement("sp_rename needs to be manually re-written");
		}
		else if ("sp_adduser".equalsIgnoreCase(procedure))
		{
			String  login = (String) args.get(0);
			// With only the login, the user name defaults to the login.
			String  user = (args.size() > 1) ? (String) args.get(1) : login;
			// With no third argument the group defaults to the user, so arguments ["bob"] give
			// login, user and group all "bob".
			String  group = (args.size() > 2)
								? (String) args.get(2)
								: user;
			result = new CreateUserStatement(login,user,group);
		}
		else    // it is just a normal exec statement
		{
			// The fallback keeps the caller's original argument list, not the quote-stripped copy.
			result = new ExecStatement(function,arguments);
		}
		return(result);
	}


	/*
	**  Constructors, starting with the parameters
	*/
	// attributes
	protected String function = "__unknown__";
	public String getFunction(){
		return(function);
	};
	protected List arguments = null;
	public List getArguments(){
		return(arguments);
	};
	public ExecStatement(String function, List arguments)
	{
		this.function = function;
		this.arguments = arguments;
	}


	public String toString()
	{
		StringBuffer b = new StringBuffer();
		b.append("exec(").append(function).append(',');
		b.append(arguments).append(')');

		return(b.toString());
	}


	public void process(Environment env)
	{
		if(env.get(Keys.outputText) != null){
			System.err.println(this);}
	}
}
