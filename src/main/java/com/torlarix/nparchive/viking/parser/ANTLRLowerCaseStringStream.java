package com.torlarix.nparchive.viking.parser;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CharStream;

/**
 * The lexers match keywords in lower case only: lookahead is lower-cased here, while the token
 * text, taken from the stream's own data, keeps its case.
 */
public class ANTLRLowerCaseStringStream extends ANTLRStringStream {

    public ANTLRLowerCaseStringStream(String input) {
        super(input);
    }

    public int LA(int i) {
        int c = super.LA(i);
        return c == CharStream.EOF ? c : Character.toLowerCase(c);
    }
}
