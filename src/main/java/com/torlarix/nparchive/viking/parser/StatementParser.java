/*
 * Abstract base for ANTLR parsers that turn DDL text into lists of Statement objects. Subclasses
 * supply the statement and terminator rules and the getStatements method required by
 * StatementSource. readStatements drives those rules over the whole token stream, recording an
 * ErrorStatement and skipping ahead to a terminator when a statement fails. column and createTable
 * turn the parsed entries of a create table into a CreateTableStatement, followed by whatever the
 * constraint classes' scavengeConstraints methods derive; scavenge does the same for a single
 * constraint.
 */
package com.torlarix.nparchive.viking.parser;

import com.torlarix.nparchive.viking.parser.metaData.ColumnData;
import com.torlarix.nparchive.viking.parser.statements.CheckConstraint;
import com.torlarix.nparchive.viking.parser.statements.ColumnDataAndConstraints;
import com.torlarix.nparchive.viking.parser.statements.Constraint;
import com.torlarix.nparchive.viking.parser.statements.CreateTableStatement;
import com.torlarix.nparchive.viking.parser.statements.DefaultConstraint;
import com.torlarix.nparchive.viking.parser.statements.ErrorStatement;
import com.torlarix.nparchive.viking.parser.statements.ForeignKeyConstraint;
import com.torlarix.nparchive.viking.parser.statements.ForeignKeyStatement;
import com.torlarix.nparchive.viking.parser.statements.InlineDefaultConstraint;
import com.torlarix.nparchive.viking.parser.statements.InlineNullConstraint;
import com.torlarix.nparchive.viking.parser.statements.InlinePrimaryKeyConstraint;
import com.torlarix.nparchive.viking.parser.statements.InlineUniqueConstraint;
import com.torlarix.nparchive.viking.parser.statements.PrimaryKeyConstraint;
import com.torlarix.nparchive.viking.parser.statements.PrimaryKeyStatement;
import com.torlarix.nparchive.viking.parser.statements.Statement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

public abstract class StatementParser extends Parser implements StatementSource {

	protected boolean debug = false;
	
	public StatementParser(TokenStream input) {
		super(input);
	}

	/**
	 * Returns a list because one source statement can yield several statements, as createTable
	 * shows.
	 */
	public abstract List statement() throws RecognitionException;

	/**
	 * Called before the first statement and after each statement, including after one that failed.
	 */
	public abstract void terminator() throws RecognitionException;

	/**
	 * For the grammars' getStatements: the statements in source order, each with its line. A
	 * failure becomes an ErrorStatement at the line where parsing stopped, and parsing goes on
	 * after the next terminator, a token of one of the types given.
	 */
	protected List readStatements(int terminator1, int terminator2) {
		List results = new ArrayList();
		try {
			terminator();
			// The line is taken from the next token before parsing, so each statement records the
			// line where it starts.
			while (input.LA(1) != Token.EOF) {
				String error = null;
				int line = input.LT(1).getLine();
				try {
					List stmts = statement();
					for (Iterator i = stmts.iterator(); i.hasNext();) {
						((Statement) i.next()).setLineNumber(line);
					}
					results.addAll(stmts);
				} catch (NoViableAltException nva) {
					// The first two colon-terminated prefixes are stripped from the description,
					// so "a:b: rest" becomes "rest".
					error = "no viable alternative: [" + nva.grammarDecisionDescription.replaceFirst("[^:]+:[^:]+: ", "") + "]";
				} catch (Exception e) {
					error = e.getMessage() == null ? e.toString() : e.getMessage();
				}
				if (error != null) {
					Statement s = new ErrorStatement(error);
					// This is the line of the token where parsing stopped, which can be later than
					// the statement's start.
					s.setLineNumber(input.LT(1).getLine());
					results.add(s);
					// Skips tokens up to either terminator type or EOF; the terminator call after
					// this block then follows.
					while (input.LA(1) != terminator1 && input.LA(1) != terminator2 && input.LA(1) != Token.EOF) {
						input.consume();
					}
				}
				terminator();
			}
		} catch (Exception e) {
			// A failure outside the per-statement handling, such as one in terminator, ends
			// reading; the statements so far plus one ErrorStatement are returned.
			results.add(new ErrorStatement(e.getMessage()));
		}
		return results;
	}

	/**
	 * A column and its constraints as a ColumnData, nullable as given or when an InlineNullConstraint
	 * allows NULL, and not nullable when it is a primary key; its key, reference and check become
	 * table constraints in entries.
	 */
	protected static ColumnData column(ColumnDataAndConstraints c, List entries) {
		ColumnData col = c.getColumn();
		boolean nullable = col.isNullable();
		Object def = col.getDefault();
		for (Iterator i = c.getConstraints().iterator(); i.hasNext();) {
			Object k = i.next();
			// A fresh one-element list holding the column name is made for each constraint, so no
			// two constraints share a list.
			List fields = new ArrayList();
			fields.add(col.getName());
			if (k instanceof InlineNullConstraint) {
				nullable = true;
			} else if (k instanceof InlineDefaultConstraint) {
				def = ((InlineDefaultConstraint) k).getDefaultValue();
			} else if (k instanceof InlinePrimaryKeyConstraint) {
				// Constraints apply in order and the later one wins, so PRIMARY KEY followed by
				// NULL leaves the column nullable.
				nullable = false;
				entries.add(new PrimaryKeyConstraint(true, fields));
			} else if (k instanceof InlineUniqueConstraint) {
				entries.add(new PrimaryKeyConstraint(false, fields));
			} else if (k instanceof ForeignKeyConstraint) {
				// The foreign key is rebuilt with this column as its local field, keeping the
				// referenced table and fields.
				ForeignKeyConstraint fk = (ForeignKeyConstraint) k;
				entries.add(new ForeignKeyConstraint(fields, fk.getTable(), fk.getFields()));
			} else if (k instanceof Constraint) {
				// Any other Constraint is passed through unchanged, and entries that are not
				// constraints are ignored.
				entries.add(k);
			}
		}
		// A new ColumnData is built with the resolved nullability and default, keeping the name,
		// type and identity setting.
		return new ColumnData(col.getName(), col.getType(), nullable, col.isIdentity(), false, def);
	}

	/**
	 * The create table statement, then what the constraint scavengers make of its entries.
	 */
	protected static List createTable(TableRef table, List entries) {
		List columns = new ArrayList();
		List constraints = new ArrayList();
		for (Iterator i = entries.iterator(); i.hasNext();) {
			Object e = i.next();
			// Entries mix columns and table-level constraints; inline constraints are appended to
			// the same constraint list as they are met.
			if (e instanceof ColumnDataAndConstraints) {
				columns.add(column((ColumnDataAndConstraints) e, constraints));
			} else {
				constraints.add(e);
			}
		}
		List stmts = new ArrayList();
		stmts.add(new CreateTableStatement(table, columns));
		// The scavengers receive one list: all columns first, then all constraints.
		columns.addAll(constraints);
		// The scavenger order fixes the output order after the create table: primary keys, foreign
		// keys, checks, then defaults.
		PrimaryKeyStatement.scavengeConstraints(table, columns, stmts);
		ForeignKeyStatement.scavengeConstraints(table, columns, stmts);
		CheckConstraint.scavengeConstraints(table, columns, stmts);
		DefaultConstraint.scavengeConstraints(table, columns, stmts);
		return stmts;
	}

	/**
	 * Runs each scavenger on a single constraint, and each appends to stmts whatever it makes of
	 * c.
	 */
	protected static List scavenge(TableRef table, Constraint c) {
		List stmts = new ArrayList();
		PrimaryKeyStatement.scavengeConstraint(table, c, stmts);
		ForeignKeyStatement.scavengeConstraint(table, c, stmts);
		CheckConstraint.scavengeConstraint(table, c, stmts);
		DefaultConstraint.scavengeConstraint(table, c, stmts);
		return stmts;
	}
}
