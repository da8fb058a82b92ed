/*
 * Marker for an inline null constraint; it carries no data beyond its type.
 */
package com.torlarix.nparchive.viking.parser.statements;

public class InlineNullConstraint
	implements Constraint
{
	public String toString()
	{
		return("NullConstraint()");
	}
}
