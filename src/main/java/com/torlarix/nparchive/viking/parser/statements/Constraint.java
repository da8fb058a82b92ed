/*
 * A marker interface with no members; CheckConstraint implements it.
 */
package com.torlarix.nparchive.viking.parser.statements;

public interface Constraint
{
}
