/*
 * Carries a parse error message and records it as an error in the environment when processed; it
 * matches every display mode.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.metaData.Environment;

public class ErrorStatement
	extends AbstractStatement
	implements Statement
{
	/**
	 * Returning true selects this statement whatever the mode.
	 */
	public boolean matchesMode(int mode){
		return(true);};
	public String contextLabel(){
		return("Parse error");};

	protected final String message;

	public ErrorStatement(String message)
	{
		this.message = message;
	}

	public String toString()
	{
		StringBuffer b = new StringBuffer();
		b.append("Error(").append(message).append(')');

		return(b.toString());
	}

	public void process(Environment env)
	{
		addError(message,env);
	}
}
