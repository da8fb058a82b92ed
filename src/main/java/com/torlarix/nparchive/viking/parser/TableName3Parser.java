/*
 * Parses a table reference of one to three names joined by dots into a TableRef, where each name
 * is either an IDENTIFIER token or a double-quoted string. The create factories wrap a Reader,
 * file path or string in a character stream, feed it through TableName3Lexer and a
 * CommonTokenStream, and hand the tokens to a new parser. qualified_table is the rule that
 * assembles the whole reference, calling name_or_double_quoted_string for each part, which in turn
 * picks plain_name or double_quoted_string. Every rule method consults and fills the shared memo
 * while backtracking and builds results only when backtracking is zero. A token mismatch always
 * ends parsing with an exception instead of being recovered from.
 */
package com.torlarix.nparchive.viking.parser;

import com.torlarix.util.StringFunctions;

import java.io.File;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.CharStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.IntStream;
import org.antlr.runtime.MismatchedTokenException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

public class TableName3Parser extends Parser {
/** @noinspection ALL*/
public static final String[] tokenNames = new String[]{"<invalid>", "<EOR>", "<DOWN>", "<UP>", "IDENTIFIER", "DOT", "QUOTED_STRING", "DOUBLE_QUOTED_STRING", "ID_START", "ESCAPE_SEQUENCE", "WS", "HEX_DIGIT", "HEX_LITERAL", "UNICODE_ESCAPE", "OCTAL_ESCAPE"};
    /**
     * Token type codes are indexes into tokenNames, so DOT = 5 is the sixth entry; the FOLLOW
     * bitsets at the end of the class use these same codes as bit positions.
     */
    public static final int DOUBLE_QUOTED_STRING = 7;
    public static final int ESCAPE_SEQUENCE = 9;
    public static final int UNICODE_ESCAPE = 13;
    public static final int WS = 10;
    public static final int IDENTIFIER = 4;
    public static final int HEX_DIGIT = 11;
    public static final int OCTAL_ESCAPE = 14;
    public static final int QUOTED_STRING = 6;
    public static final int HEX_LITERAL = 12;
    public static final int DOT = 5;
    public static final int EOF = -1;
    public static final int ID_START = 8;

    @SuppressWarnings({"unchecked"})
    public TableName3Parser(TokenStream input) {
        super(input);
        // One memo map per rule index; the indexes 1 to 6 passed to alreadyParsedRule and memoize
        // by the rules below must stay below this array length.
        ruleMemo = new HashMap[9];
    }

    public String[] getTokenNames() {
        return tokenNames;
    }

    public String getGrammarFileName() {
        return "/home/builder/git/trunk/NParchive/tasks/create/src/com/torlarix/nparchive/viking/parser/TableName3.g";
    }

    /**
     * Overrides the base handling so a wrong token type throws MismatchedTokenException at once,
     * with no attempt to skip or insert a token, and the error reaches the caller of the rule.
     */
    protected void mismatch(IntStream input, int ttype, BitSet follow) throws RecognitionException {
        throw new MismatchedTokenException(ttype, input);
    }

    /**
     * Rethrows the original exception, so a token that fits none of an expected set also ends
     * parsing rather than being recovered from.
     */
    public void recoverFromMismatchedSet(IntStream input, RecognitionException e, BitSet follow) throws RecognitionException {
        throw e;
    }

    /**
     * Any exception while building the stream, lexer or parser yields null rather than
     * propagating, so callers must check the result before using it.
     */
    public static TableName3Parser create(Reader r) {
        try {
            CharStream in = new ANTLRLowerCaseReaderStream(r);
            TableName3Lexer lexer = new TableName3Lexer(in);
            CommonTokenStream tokens = new CommonTokenStream(lexer);
            return new TableName3Parser(tokens);
        } catch ( Exception e) {
            return null;
        }
    }

    /**
     * Same chain as the Reader version but reading from the file's path; a failure to open the
     * file also ends in a null return.
     */
    public static TableName3Parser create(File f) {
        try {
            CharStream in = new ANTLRLowerCaseFileStream(f.getPath());
            TableName3Lexer lexer = new TableName3Lexer(in);
            CommonTokenStream tokens = new CommonTokenStream(lexer);
            return new TableName3Parser(tokens);
        } catch ( Exception e) {
            return null;
        }
    }

    /**
     * Same chain over an in-memory string; null is returned if any step throws.
     */
    public static TableName3Parser create(String input) {
        try {
            CharStream in = new ANTLRLowerCaseStringStream(input);
            TableName3Lexer lexer = new TableName3Lexer(in);
            CommonTokenStream tokens = new CommonTokenStream(lexer);
            return new TableName3Parser(tokens);
        } catch ( Exception e) {
            return null;
        }
    }

    /**
     * Top rule with memo index 1 that delegates to name_or_double_quoted_string and passes its
     * string through unchanged.
     */
    public final String name() throws RecognitionException {
        String result = null;

        // The start index is captured before any token is consumed so memoize can record where
        // this attempt began.
        int name_StartIndex = input.index();
        String r = null;

        try {
            // While backtracking, an earlier attempt at this same position is reused and null is
            // returned without re-parsing; results are never built in that mode.
            if (backtracking > 0 && alreadyParsedRule(input, 1)) {
                return result;
            }
            pushFollow(FOLLOW_name_or_double_quoted_string_in_name93);
            r = name_or_double_quoted_string();
            // Pops the follow set pushed just above; each pushFollow in this class is paired with
            // this decrement before the failed check, keeping the stack balanced on early return.
            _fsp--;
            // failed is only set during backtracking, where dead ends are reported by flag instead
            // of by exception.
            if (failed) {
                return result;
            }
            if (backtracking == 0) {
                result = r;
            }
        } catch (RecognitionException re) {
            throw re;
        } finally {
            if (backtracking > 0) {
                memoize(input, 1, name_StartIndex);
            }
        }
        return result;
    }

    /**
     * Chooses between the two name forms from one token of lookahead: IDENTIFIER picks plain_name,
     * DOUBLE_QUOTED_STRING picks double_quoted_string, and any other token fails.
     */
    public final String name_or_double_quoted_string() throws RecognitionException {
        String result = null;

        int name_or_double_quoted_string_StartIndex = input.index();
        String pn = null;
        String dqs = null;

        try {
            try {
                // (pn= plain_name | dqs= double_quoted_string )
                if (backtracking > 0 && alreadyParsedRule(input, 2)) {
                    return result;
                }
                int alt1 = 2;
                int LA1_0 = input.LA(1);
                if (LA1_0 == IDENTIFIER) {
                    alt1 = 1;
                } else if (LA1_0 == DOUBLE_QUOTED_STRING) alt1 = 2;
                else {
                    // In speculative mode a dead end sets failed and returns instead of throwing,
                    // so the enclosing attempt can try another path.
                    if (backtracking > 0) {
                        failed = true;
                        return result;
                    }
                    NoViableAltException nvae =
                        new NoViableAltException("121:1: name_or_double_quoted_string returns [String result = null] : (pn= plain_name | dqs= double_quoted_string );", 1, 0, input);

                    throw nvae;
                } switch (alt1) {
                    case 1:
                        pushFollow(FOLLOW_plain_name_in_name_or_double_quoted_string116);
                        pn = plain_name();

                        _fsp--;
                        if (failed) {
                            return result;
                        }
                        if (backtracking == 0) {
                            result = pn;
                        }

                        break;
                    case 2:
                        pushFollow(FOLLOW_double_quoted_string_in_name_or_double_quoted_string126);
                        dqs = double_quoted_string();
                        _fsp--;
                        if (failed) {
                            return result;
                        }
                        if (backtracking == 0) {
                            result = dqs;
                        }
                        // The double-quoted name is scanned before its quotes are removed; a '('
                        // or '<' anywhere, as in "a(b", throws a RuntimeException, which is not a
                        // RecognitionException and so passes straight through the catch below.
                        if (backtracking == 0) {
                            for (int i = 0; i < result.length(); i++) {
                                switch (result.charAt(i)) {

                                case '(':
                                case '<':
                                    throw new RuntimeException("Unsupported character '"
                                                               + result.charAt(i)
                                                               + "' in column name " + result);

                                }
                            }
                            result = StringFunctions.removeDoubleQuotes(result);
                        }

                        break;

                }
            } catch (RecognitionException re) {
                throw re;
            }
        } finally {
            if (backtracking > 0) {
                memoize(input, 2, name_or_double_quoted_string_StartIndex);
            }
        }
        return result;
    }

    /**
     * Memo index 3; matches exactly one IDENTIFIER and returns its token text unchanged.
     */
    public final String plain_name() throws RecognitionException {
        String name = null;

        int plain_name_StartIndex = input.index();
        Token id = null;

        try {
            if (backtracking > 0 && alreadyParsedRule(input, 3)) {
                return name;
            }
            // The token is read with LT(1) before match consumes it, so its text is still
            // available for the action after the match.
            id = (Token)input.LT(1);
            match(input, IDENTIFIER, FOLLOW_IDENTIFIER_in_plain_name151);
            if (failed) {
                return name;
            }
            if (backtracking == 0) {
                name = id.getText();
            }
        } catch (RecognitionException re) {
            throw re;
        } finally {
            if (backtracking > 0) {
                memoize(input, 3, plain_name_StartIndex);
            }
        }
        return name;
    }

    /**
     * Memo index 4; reads a first name, then repeats DOT followed by another name while the next
     * token is DOT, and packs the collected names right-aligned into a three-slot array.
     */
    public final TableRef qualified_table() throws RecognitionException {
        TableRef name = null;

        int qualified_table_StartIndex = input.index();

        String n = null;
        // Fixed at three slots; leading slots not filled by a name stay null.
        String[] parts = new String[3];
        List<String> names = new ArrayList<String>(3);

        try {

            if (backtracking > 0 && alreadyParsedRule(input, 4)) {
                return name;
            }
            pushFollow(FOLLOW_name_or_double_quoted_string_in_qualified_table181);
            n = name_or_double_quoted_string();
            _fsp--;
            if (failed) {
                return name;
            }
            if (backtracking == 0) {
                names.add(n);
            }
            loop:
            do {
                // alt2 defaults to 2, the exit branch, so any token other than DOT, including end
                // of input, ends the loop without an error and is left unconsumed.
                int alt2 = 2;
                int LA2_0 = input.LA(1);
                if (LA2_0 == DOT) {
                    alt2 = 1;
                }
                switch (alt2) {
                    case 1:
                        match(input, DOT, FOLLOW_DOT_in_qualified_table208);
                        if (failed) {
                            return name;
                        }
                        pushFollow(FOLLOW_name_or_double_quoted_string_in_qualified_table212);
                        n = name_or_double_quoted_string();
                        _fsp--;
                        if (failed) {
                            return name;
                        }
                        if (backtracking == 0) {
                            names.add(n);
                        }

                        break;
                    default:
                        break loop;
                }
            } while (true);

            if (backtracking == 0) {
                // A name with more than three parts is rejected with a RuntimeException, which
                // bypasses the RecognitionException handler.
                if (names.size() > 3) throw new RuntimeException("Too many parts in name: "+names);
                // Names are shifted right by 3 minus their count: for a.b the count is 2, so parts
                // becomes {null, a, b}, and a lone t gives {null, null, t}.
                for (int i=0; i<names.size(); i++) {
                    parts[i+(3-names.size())] = names.get(i);
                }
                // A TableName is built from the array and returned through the TableRef type.
                name = new TableName(parts);
            }
        } catch (RecognitionException re) {
            throw re;
        } finally {
            if (backtracking > 0) {
                memoize(input, 4, qualified_table_StartIndex);
            }
        }
        return name;
    }

    /**
     * Memo index 5; matches one QUOTED_STRING and returns its text after
     * StringFunctions.convertAllToUnicode.
     */
    public final String quoted_string() throws RecognitionException {
        String quoted_string = null;

        int quoted_string_StartIndex = input.index();
        Token id = null;

        try {
            if (backtracking > 0 && alreadyParsedRule(input, 5)) {
                return quoted_string;
            }
            id = (Token)input.LT(1);
            match(input, QUOTED_STRING, FOLLOW_QUOTED_STRING_in_quoted_string262);
            if (failed) {
                return quoted_string;
            }
            if (backtracking == 0) {
                quoted_string = StringFunctions.convertAllToUnicode(id.getText());
            }
        } catch (RecognitionException re) {
            throw re;
        } finally {
            if (backtracking > 0) {
                memoize(input, 5, quoted_string_StartIndex);
            }
        }
        return quoted_string;
    }

    /**
     * Memo index 6; matches one DOUBLE_QUOTED_STRING and returns its text after
     * StringFunctions.convertAllToUnicode, with the character check and
     * StringFunctions.removeDoubleQuotes left to name_or_double_quoted_string.
     */
    public final String double_quoted_string() throws RecognitionException {
        String quoted_string = null;

        int double_quoted_string_StartIndex = input.index();
        Token id = null;

        try {
            if (backtracking > 0 && alreadyParsedRule(input, 6)) {
                return quoted_string;
            }
            id = (Token)input.LT(1);

            match(input, DOUBLE_QUOTED_STRING, FOLLOW_DOUBLE_QUOTED_STRING_in_double_quoted_string287);
            if (failed) {
                return quoted_string;
            }
            if (backtracking == 0) {
                quoted_string = StringFunctions.convertAllToUnicode(id.getText());
            }
        } catch (RecognitionException re) {
            throw re;
        } finally {
            if (backtracking > 0) {
                memoize(input, 6, double_quoted_string_StartIndex);
            }
        }
        return quoted_string;
    }

    /**
     * Each long is a bit mask over token codes; 2 sets only bit 1, so nothing but the end of the
     * enclosing rule is expected after these elements.
     */
    public static final BitSet FOLLOW_name_or_double_quoted_string_in_name93 = new BitSet(new long[]{2});
    public static final BitSet FOLLOW_plain_name_in_name_or_double_quoted_string116 = new BitSet(new long[]{2});
    public static final BitSet FOLLOW_double_quoted_string_in_name_or_double_quoted_string126 = new BitSet(new long[]{2});
    public static final BitSet FOLLOW_IDENTIFIER_in_plain_name151 = new BitSet(new long[]{2});
    /**
     * 34 is 2 plus 32, setting bit 5 as well, so after a name either a DOT or the end of the rule
     * may follow.
     */
    public static final BitSet FOLLOW_name_or_double_quoted_string_in_qualified_table181 = new BitSet(new long[]{34});
    /**
     * 144 is 128 plus 16, setting bits 7 and 4, so after a DOT the next token must be
     * DOUBLE_QUOTED_STRING or IDENTIFIER.
     */
    public static final BitSet FOLLOW_DOT_in_qualified_table208 = new BitSet(new long[]{144});
    public static final BitSet FOLLOW_name_or_double_quoted_string_in_qualified_table212 = new BitSet(new long[]{34});
    public static final BitSet FOLLOW_QUOTED_STRING_in_quoted_string262 = new BitSet(new long[]{2});
    public static final BitSet FOLLOW_DOUBLE_QUOTED_STRING_in_double_quoted_string287 = new BitSet(new long[]{2});

}
