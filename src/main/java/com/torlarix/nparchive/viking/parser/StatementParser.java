package com.torlarix.nparchive.viking.parser;

import org.antlr.runtime.Parser;
import org.antlr.runtime.TokenStream;

/**
 * Base for ANTLR parsers that also hand back the list of parsed statements.
 */
public abstract class StatementParser extends Parser implements StatementSource {

	protected boolean debug = false;
	
	public StatementParser(TokenStream input) {
		super(input);
	}
}
