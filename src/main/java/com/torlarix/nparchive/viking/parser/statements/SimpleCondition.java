/*
 * Stores a single binary comparison as a left operand, operator text and a right operand.
 */
package com.torlarix.nparchive.viking.parser.statements;

public class SimpleCondition implements Condition {
    
    protected Object lhs;
    protected String op;
    protected Object rhs;

    public SimpleCondition(Object lhs, String op, Object rhs) {
        this.lhs = lhs;
        this.op = op;
        this.rhs = rhs;
    }

    @Override
    public String toString() {
        StringBuffer b = new StringBuffer();
        // No spaces are added: lhs a, op = and rhs 1 give (a=1).
        b.append('(').append(lhs).append(op).append(rhs).append(')');
        return b.toString();
    }
}
