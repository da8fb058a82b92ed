/*
 * Marker for an inline unique constraint, carrying no data beyond its type.
 */
package com.torlarix.nparchive.viking.parser.statements;

public class InlineUniqueConstraint
	implements Constraint
{
	public String toString()
	{
		return("UniqueConstraint()");
	}
}
