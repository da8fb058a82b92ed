package com.torlarix.nparchive.viking.parser;

import java.io.IOException;
import java.io.Reader;

import org.antlr.runtime.ANTLRReaderStream;
import org.antlr.runtime.CharStream;

/**
 * The lexers match keywords in lower case only: lookahead is lower-cased here, while the token
 * text, taken from the stream's own data, keeps its case.
 */
public class ANTLRLowerCaseReaderStream extends ANTLRReaderStream {

    public ANTLRLowerCaseReaderStream(Reader reader) throws IOException {
        super(reader);
    }

    public int LA(int i) {
        int c = super.LA(i);
        return c == CharStream.EOF ? c : Character.toLowerCase(c);
    }
}
