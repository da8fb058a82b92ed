/*
 * A marker interface with no members, used as the operand of CheckConstraint.
 */
package com.torlarix.nparchive.viking.parser.statements;

public interface Condition
{
}
