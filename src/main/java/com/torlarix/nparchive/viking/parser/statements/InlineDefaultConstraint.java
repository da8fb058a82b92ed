/*
 * Holds the value of an inline DEFAULT clause as the parser gave it; toString wraps it as
 * DEFAULT<value>.
 */
package com.torlarix.nparchive.viking.parser.statements;

public class InlineDefaultConstraint
	implements Constraint
{
	protected final Object defaultValue;
	public Object getDefaultValue(){
		return(defaultValue);
	};
	public InlineDefaultConstraint(Object default_value)
	{
		defaultValue = default_value;
	}
	public String toString()
	{
		return("DEFAULT<" + defaultValue + ">");
	}
}
