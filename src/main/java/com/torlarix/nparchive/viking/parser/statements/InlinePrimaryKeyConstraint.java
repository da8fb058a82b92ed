/*
 * Marker for an inline primary key constraint; it holds no column list.
 */
package com.torlarix.nparchive.viking.parser.statements;

public class InlinePrimaryKeyConstraint
	implements Constraint
{
	public String toString()
	{
		return("PrimaryKeyConstraint()");
	}
}
