/*
 * Parses a script of schema-change statements (create, alter, drop and rename of tables, plus
 * column modify, rename, drop and add) into a list of Statement objects. A create factory wraps a
 * reader, file or string in a character stream, a NParchiveSchemaChange3Lexer and a
 * CommonTokenStream. getStatements then walks the tokens, calling statement() once per statement
 * and turning each failure into an ErrorStatement before skipping to the next CR token.
 * statement() picks a rule by the first keyword and then requires a terminator of ';' or 'go'
 * followed by CR; the rule it picks descends through qualified_table, name, data_type,
 * parameterized_type and the literal rules. Every rule shares the token stream position and the
 * recognizer's backtracking, failed and memo state, and mismatches throw at once instead of being
 * repaired inside a rule, so recovery happens only in getStatements.
 */
package com.torlarix.nparchive.viking.parser;

import com.torlarix.nparchive.viking.parser.metaData.BinaryDataType;
import com.torlarix.nparchive.viking.parser.metaData.CharDataType;
import com.torlarix.nparchive.viking.parser.metaData.ColumnData;
import com.torlarix.nparchive.viking.parser.metaData.DataType;
import com.torlarix.nparchive.viking.parser.metaData.DateDataType;
import com.torlarix.nparchive.viking.parser.metaData.DateTimeDataType;
import com.torlarix.nparchive.viking.parser.metaData.DecimalDataType;
import com.torlarix.nparchive.viking.parser.metaData.DoubleDataType;
import com.torlarix.nparchive.viking.parser.metaData.FloatDataType;
import com.torlarix.nparchive.viking.parser.metaData.IntDataType;
import com.torlarix.nparchive.viking.parser.metaData.IntegerDataType;
import com.torlarix.nparchive.viking.parser.metaData.LongDataType;
import com.torlarix.nparchive.viking.parser.metaData.NumericDataType;
import com.torlarix.nparchive.viking.parser.metaData.RealDataType;
import com.torlarix.nparchive.viking.parser.metaData.SmallIntDataType;
import com.torlarix.nparchive.viking.parser.metaData.TimeDataType;
import com.torlarix.nparchive.viking.parser.metaData.TimestampDataType;
import com.torlarix.nparchive.viking.parser.metaData.TinyIntDataType;
import com.torlarix.nparchive.viking.parser.metaData.VarBinaryDataType;
import com.torlarix.nparchive.viking.parser.metaData.VarcharDataType;
import com.torlarix.nparchive.viking.parser.statements.AddColumnStatement;
import com.torlarix.nparchive.viking.parser.statements.AddTableStatement;
import com.torlarix.nparchive.viking.parser.statements.DropColumnStatement;
import com.torlarix.nparchive.viking.parser.statements.DropTableStatement;
import com.torlarix.nparchive.viking.parser.statements.ErrorStatement;
import com.torlarix.nparchive.viking.parser.statements.ModifyColumnStatement;
import com.torlarix.nparchive.viking.parser.statements.RenameColumnStatement;
import com.torlarix.nparchive.viking.parser.statements.RenameTableStatement;
import com.torlarix.nparchive.viking.parser.statements.Statement;
import com.torlarix.util.StringFunctions;

import java.io.File;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.CharStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.IntStream;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.MismatchedTokenException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

/**
 * Inherits from StatementParser the input token stream, the debug flag read in getStatements and
 * the recognizer state used by every rule (backtracking, failed, ruleMemo, _fsp and the memo
 * helpers).
 */
public class NParchiveSchemaChange3Parser extends StatementParser {
    /**
     * Display names indexed by token type: 0 to 3 are the runtime's special types, 4 to 34 the
     * lexer's token kinds and 35 to 68 the quoted keywords. The bare numbers in the rules index
     * into this array, so 38 is 'alter', 45 is 'drop', 44 is 'rename' and 35 is 'create'; changing
     * the order here would make those numbers name different keywords in error messages.
     */
    public static final String[] tokenNames = new String[]{
            "<invalid>", "<EOR>", "<DOWN>", "<UP>", "SEMI_COLON", "CR", "GO", "OPEN_PAREN", "CLOSE_PAREN", "COMMA", "IDENTIFIER", "DOT", "QUOTED_STRING", "DOUBLE_QUOTED_STRING", "NUM_INT", "PLUS", "MINUS", "NUM_FLOAT", "COLON", "AT_SIGN", "QUESTION_MARK", "ASTERISK", "DIVIDE", "VERT_BAR", "EQ", "LT", "LE", "NOT_EQ", "GT", "GE", "ESCAPE_SEQUENCE", "EXPONENT", "WS", "UNICODE_ESCAPE", "HEX_DIGIT", "'create'", "'table'", "'null'", "'alter'", "'modify'", "'column'", "'set'", "'type'", "'to'", "'rename'", "'drop'", "'add'", "'default'", "'date'", "'datetime'", "'double'", "'precision'", "'int'", "'integer'", "'long'", "'real'", "'smallint'", "'time'", "'tinyint'", "'char'", "'character'", "'float'", "'decimal'", "'dec'", "'numeric'", "'timestamp'", "'varchar'", "'binary'", "'varbinary'"
    };
    /**
     * Token type constants whose values equal the position of the same name in tokenNames, e.g.
     * IDENTIFIER is 10 and tokenNames[10] is "IDENTIFIER"; the keyword tokens 35 to 68 have no
     * constants and appear as plain numbers in the rules below.
     */
    public static final int DOUBLE_QUOTED_STRING = 13;
    public static final int GE = 29;
    public static final int EXPONENT = 31;
    public static final int LT = 25;
    public static final int HEX_DIGIT = 34;
    public static final int OPEN_PAREN = 7;
    public static final int AT_SIGN = 19;
    public static final int SEMI_COLON = 4;
    public static final int MINUS = 16;
    /**
     * LA returns this value once every token has been consumed; it is what ends the main loop in
     * getStatements and both of its CR-skipping loops.
     */
    public static final int EOF = -1;
    public static final int NOT_EQ = 27;
    public static final int ASTERISK = 21;
    public static final int COLON = 18;
    public static final int ESCAPE_SEQUENCE = 30;
    public static final int UNICODE_ESCAPE = 33;
    public static final int WS = 32;
    public static final int COMMA = 9;
    public static final int IDENTIFIER = 10;
    public static final int NUM_INT = 14;
    public static final int QUESTION_MARK = 20;
    public static final int VERT_BAR = 23;
    public static final int GT = 28;
    public static final int QUOTED_STRING = 12;
    public static final int PLUS = 15;
    public static final int CLOSE_PAREN = 8;
    public static final int NUM_FLOAT = 17;
    public static final int EQ = 24;
    public static final int GO = 6;
    public static final int DOT = 11;
    public static final int CR = 5;
    public static final int LE = 26;
    public static final int DIVIDE = 22;


    /**
     * Builds the parser over an existing token stream and allocates the memo table that
     * alreadyParsedRule and memoize use; the rules below index it with rule numbers 1 through 18.
     */
    public NParchiveSchemaChange3Parser(TokenStream input) {
        super(input);
        ruleMemo = new HashMap[69];
    }

    /**
     * Lets the runtime turn a token type into the names above when it formats a recognition error
     * message.
     */
    public String[] getTokenNames() {
        return tokenNames;
    }

    /**
     * Returns a fixed path string naming the grammar source, which the runtime may report; nothing
     * in this class reads it.
     */
    public String getGrammarFileName() {
        return "/home/devuser/git/trunk/NParchive/tasks/create/src/com/torlarix/nparchive/viking/parser/NParchiveSchemaChange3.g";
    }

    /**
     * Throws a MismatchedTokenException for the expected type straight away and never reads
     * follow, so match cannot repair the stream by inserting or deleting a single token; the
     * exception unwinds every rule up to getStatements.
     */
    protected void mismatch(IntStream input, int ttype, BitSet follow)
            throws RecognitionException {
        throw new MismatchedTokenException(ttype, input);
    }

    /**
     * Rethrows the exception instead of attempting to recover from it.
     */
    public void recoverFromMismatchedSet(IntStream input, RecognitionException e, BitSet follow)
            throws RecognitionException {
        // The exception passed in is the MismatchedSetException built in parameterized_type, so it
        // reaches getStatements unchanged and is reported through its message or toString.
        throw e;
    }

    /**
     * Factory method to create a parser for a specific source reader.
     *
     * @param r - source reader of script to process
     * @return new parser, or null if it could not be created
     */
    public static NParchiveSchemaChange3Parser create(Reader r) {
        // Builds the char stream, the lexer on top of it and the buffered token stream in that
        // order, then the parser on the tokens. Any exception during construction is swallowed and
        // null returned, so callers must test for null before calling getStatements.
        try {
            CharStream in = new ANTLRLowerCaseReaderStream(r);
            NParchiveSchemaChange3Lexer lexer = new NParchiveSchemaChange3Lexer(in);
            CommonTokenStream tokens = new CommonTokenStream(lexer);
            return new NParchiveSchemaChange3Parser(tokens);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Create a parser for a file.
     *
     * @param f - script file to process
     * @return new parser, or null if it could not be created
     */
    public static NParchiveSchemaChange3Parser create(File f) {
        try {
            // The stream is opened from f.getPath(); a failure while building it from that path
            // ends in the catch below rather than reaching the caller as an exception.
            CharStream in = new ANTLRLowerCaseFileStream(f.getPath());
            NParchiveSchemaChange3Lexer lexer = new NParchiveSchemaChange3Lexer(in);
            CommonTokenStream tokens = new CommonTokenStream(lexer);
            return new NParchiveSchemaChange3Parser(tokens);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Create a parser for a block of text
     *
     * @param input - script text to process
     * @return new parser, or null if it could not be created
     */
    public static NParchiveSchemaChange3Parser create(String input) {
        try {
            // Same chain as the reader and file factories, starting from the whole script held in
            // memory.
            CharStream in = new ANTLRLowerCaseStringStream(input);
            NParchiveSchemaChange3Lexer lexer = new NParchiveSchemaChange3Lexer(in);
            CommonTokenStream tokens = new CommonTokenStream(lexer);
            return new NParchiveSchemaChange3Parser(tokens);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parse all available statements returning a list of statement objects.
     * Any errors encountered are interpreted as statement and included in the list as an ErrorStatement object
     *
     * @return List<Statement>
     */
    public List getStatements() {
        // Collects parsed Statements and ErrorStatements in input order; an alter statement
        // contributes its one-element list through addAll, the other statement kinds a list of
        // one.
        List results = new ArrayList();
        // Holds the message of the current statement's failure; reset at the top of each pass so
        // the error of one statement cannot make the next, successful one look failed.
        String error = null;
        // This outer try catches anything escaping the per-statement handling, such as a failure
        // during the recovery scan itself, and ends parsing with one final ErrorStatement.
        try {
            // One pass per statement; the pass stops only when the next token is EOF, so the
            // trailing CR skip at the bottom of the loop is what lets a script ending in newlines
            // finish cleanly.
            while (input.LA(1) != EOF) {
                try {

                    // Leading CRs are skipped before statement() runs because statement() records
                    // the line of LT(1) as its own line number, which must be the first keyword of
                    // the statement and not a blank line before it.
                    error = null;

                    // skip over any leading carriage returns
                    while (input.LA(1) == CR)
                        input.consume();

                    // parse a raw statement
                    results.addAll(statement());

                } catch (NoViableAltException nva) {
                    // When debug is set the exception and its stack trace go to standard error;
                    // the parse result is the same either way.
                    if (debug) {
                        System.err.println("Caught" + nva);
                        nva.printStackTrace();
                    }


                    // grammarDecisionDescription is the rule text given when the exception was
                    // built, as in the NoViableAltException constructors in the rules below.
                    error = nva.grammarDecisionDescription;
                    // drop any scoping from the error
                    error = error.replaceFirst("[^:]+:[^:]+: ", "");
                    // For the description "227:1: terminator : ( SEMI_COLON CR | GO CR );" the
                    // replaceFirst above strips "227:1: ", so the final message is "no viable
                    // alternative: [terminator : ( SEMI_COLON CR | GO CR );]".
                    error = "no viable alternative: [" + error + "]";

                } catch (Exception e) {
                    if (debug) {
                        System.err.println("Caught" + e);
                        e.printStackTrace();
                    }
                    // Covers MismatchedTokenException and MismatchedSetException, the
                    // RuntimeExceptions from the length, name-part and character checks, and
                    // NumberFormatException from positive_integer; toString is used when the
                    // message is null so the ErrorStatement text is always non-null.
                    error = e.getMessage() == null ? e.toString() : e.getMessage();
                }

                // Recovery: record the failure as its own statement, then throw away the rest of
                // the current line so the next line starts a fresh statement.
                if (error != null) {
                    // Scan ahead to find the start of the next statement

                    Statement s = new ErrorStatement(error);
                    // The line is taken from the token where parsing stopped, not where the
                    // statement began, so it can differ from the line a successful statement()
                    // would have stamped on its results.
                    s.setLineNumber(input.LT(1).getLine());
                    results.add(s);

                    boolean finished = false;

                    // Consumes tokens up to but not including the next CR or the end of input; for
                    // "drop table t x;" the terminator check fails on x, so x and ';' are dropped
                    // here and the CR is left for the skip below.
                    while (input.LA(1) != EOF) {
                        if (input.LA(1) == CR) {
                            // this should be the start of a new statement
                            finished = true;
                            break;
                        }

                        input.consume();
                    }

                }

                // skip any carriage returns before the next statement
                while (input.LA(1) == CR)
                    input.consume();
            }
        } catch (Exception e) {

            // Reached only from outside the per-statement catch; after it the loop is not
            // re-entered, so any tokens past this point stay unparsed.
            if (debug) {
                System.err.println("Caught: " + e);
                e.printStackTrace();
            }

            String message = e.getMessage() == null ? e.toString() : e.getMessage();
            // This ErrorStatement gets no line number, unlike the ones added in the loop above.
            results.add(new ErrorStatement(message));

        }

        // Never null; empty when the stream holds no tokens at all.
        return results;
    }


    /**
     * Accepts ';' or 'go' and in both cases demands a CR token right after it, so two statements
     * can never follow each other without a CR between them.
     */
    public final void terminator() throws RecognitionException {
        int terminator_StartIndex = input.index();
        try {
            // While backtracking, a rule already tried at this input index is skipped using the
            // memo table, under rule number 1 here; in the normal parse backtracking is 0 and the
            // check is bypassed.
            if (backtracking > 0 && alreadyParsedRule(input, 1)) {
                return;
            }
            int alt1 = 2;
            // One token of lookahead is enough to choose, since the two forms start with different
            // tokens.
            int LA1_0 = input.LA(1);
            if ((LA1_0 == SEMI_COLON)) {
                alt1 = 1;
            } else if ((LA1_0 == GO)) {
                alt1 = 2;
            } else {
                // While backtracking a failure only sets the shared failed flag and returns; every
                // caller tests failed after each step and unwinds the same way. Outside
                // backtracking the same failure throws.
                if (backtracking > 0) {
                    failed = true;
                    return;
                }
                NoViableAltException nvae =
                        new NoViableAltException("227:1: terminator : ( SEMI_COLON CR | GO CR );", 1, 0, input);
                throw nvae;
            }
            switch (alt1) {
                case 1:
                {
                    // The follow-set argument passed to match is not consulted on failure, because
                    // mismatch above throws without reading it.
                    match(input, SEMI_COLON, FOLLOW_SEMI_COLON_in_terminator110);
                    if (failed) return;
                    match(input, CR, FOLLOW_CR_in_terminator112);
                    if (failed) return;

                }
                break;
                case 2:
                {
                    match(input, GO, FOLLOW_GO_in_terminator120);
                    if (failed) return;
                    match(input, CR, FOLLOW_CR_in_terminator122);
                    if (failed) return;

                }
                break;

            }
        } catch (RecognitionException re) {
            // Rethrown without any attempt at resynchronising, so the caller sees the original
            // exception and position.
            throw re;
        } finally {
            // do for sure before leaving
            if (backtracking > 0) {
                // Only while backtracking, records for the start index where this rule stopped or
                // that it failed, so a later attempt at the same index can reuse the outcome via
                // alreadyParsedRule.
                memoize(input, 1, terminator_StartIndex);
            }
        }
    }


    /**
     * Parses one statement body plus its terminator and returns the Statements it produced, each
     * stamped with the line of the statement's first token.
     */
    public final List statement() throws RecognitionException {
        List statements = null;
        int statement_StartIndex = input.index();
        List alt = null;

        Statement dts = null;

        Statement rts = null;

        Statement cts = null;


        // Read before any token is consumed, so it is the line of the leading keyword, e.g. the
        // line holding 'alter' even when the statement's parts follow on the same line.
        int line_number = input.LT(1).getLine();
        // Created before the memo check so that even an early return hands back a non-null,
        // possibly empty list.
        statements = new ArrayList();
        try {
            if (backtracking > 0 && alreadyParsedRule(input, 2)) {
                return statements;
            }
            {
                int alt2 = 4;
                // Chooses by the first keyword: 38 'alter', 45 'drop', 44 'rename', 35 'create'.
                // Here 'drop' and 'rename' always mean the table forms; the column forms are
                // reachable only after 'alter table'.
                switch (input.LA(1)) {
                    case 38: {
                        alt2 = 1;
                    }
                    break;
                    case 45: {
                        alt2 = 2;
                    }
                    break;
                    case 44: {
                        alt2 = 3;
                    }
                    break;
                    case 35: {
                        alt2 = 4;
                    }
                    break;
                    default:
                        // Any other leading token, including EOF or a stray CR, ends up here and
                        // becomes a no-viable-alternative error in getStatements.
                        if (backtracking > 0) {
                            failed = true;
                            return statements;
                        }
                        NoViableAltException nvae =
                                new NoViableAltException("356:5: (alt= alter_table_statement | dts= drop_table_statement | rts= rename_table_statement | cts= create_table_statement )",
                                        2, 0, input);
                        throw nvae;
                }
                switch (alt2) {
                    case 1:
                    {
                        // pushFollow records what may follow the subrule on the runtime's follow
                        // stack and the _fsp-- after the call pops it again; each subrule call in
                        // this class uses this pair.
                        pushFollow(FOLLOW_alter_table_statement_in_statement271);
                        alt = alter_table_statement();
                        _fsp--;
                        if (failed) return statements;
                        if (backtracking == 0) {
                            // The alter rule returns its own list, which replaces the empty one
                            // here rather than being copied into it.
                            statements = alt;
                        }

                    }
                    break;
                    case 2:
                    {
                        pushFollow(FOLLOW_drop_table_statement_in_statement284);
                        dts = drop_table_statement();
                        _fsp--;
                        if (failed) return statements;
                        if (backtracking == 0) {
                            statements.add(dts);
                        }

                    }
                    break;
                    case 3:
                    {
                        pushFollow(FOLLOW_rename_table_statement_in_statement298);
                        rts = rename_table_statement();
                        _fsp--;
                        if (failed) return statements;
                        if (backtracking == 0) {
                            statements.add(rts);
                        }

                    }
                    break;
                    case 4:
                    {
                        pushFollow(FOLLOW_create_table_statement_in_statement310);
                        cts = create_table_statement();
                        _fsp--;
                        if (failed) return statements;
                        if (backtracking == 0) {
                            statements.add(cts);
                        }

                    }
                    break;

                }

                // The terminator is matched only after the body, so Statements for the body are
                // already built when a missing ';' is detected; they are then lost with the
                // exception and only an ErrorStatement reaches the result.
                pushFollow(FOLLOW_terminator_in_statement320);
                terminator();
                _fsp--;
                if (failed) return statements;

                // Runs only after the terminator matched, so a statement that failed anywhere
                // never gets its line set here.
                if (backtracking == 0) {
                    // every parsed statement gets the line the statement started on

                    Iterator i = statements.iterator();
                    while (i.hasNext()) {
                        Statement s = (Statement) i.next();
                        s.setLineNumber(line_number);
                    }

                }


            }

        } catch (RecognitionException re) {
            throw re;
        } finally {
            // do for sure before leaving
            if (backtracking > 0) {
                memoize(input, 2, statement_StartIndex);
            }
        }
        return statements;
    }


    /**
     * Matches 'create' 'table' and a qualified table name; no column list is accepted, so the next
     * token must start the terminator or statement() fails.
     */
    public final Statement create_table_statement() throws RecognitionException {
        Statement stmt = null;
        int create_table_statement_StartIndex = input.index();
        TableRef table = null;

        try {
            // Memo rule number 3; the normal, non-backtracking parse never takes this early
            // return.
            if (backtracking > 0 && alreadyParsedRule(input, 3)) {
                return stmt;
            }
            {
                match(input, 35, FOLLOW_35_in_create_table_statement343);
                if (failed) return stmt;
                match(input, 36, FOLLOW_36_in_create_table_statement345);
                if (failed) return stmt;
                pushFollow(FOLLOW_qualified_table_in_create_table_statement349);
                table = qualified_table();
                _fsp--;
                if (failed) return stmt;
                if (backtracking == 0) {
                    // Built only outside backtracking; during a backtracking attempt stmt stays
                    // null and only the token position matters.
                    stmt = new AddTableStatement(table);
                }

            }

        } catch (RecognitionException re) {
            throw re;
        } finally {
            // do for sure before leaving
            if (backtracking > 0) {
                memoize(input, 3, create_table_statement_StartIndex);
            }
        }
        return stmt;
    }


    /**
     * Parses the value after 'default' in an add column clause and returns it as an Object: null
     * for the keyword 'null', otherwise the String produced by the literal rule.
     */
    public final Object schema_change_default_exp() throws RecognitionException {
        Object def = null;
        int schema_change_default_exp_StartIndex = input.index();
        String qs = null;

        String n = null;

        String qv = null;

        try {
            try {
                if (backtracking > 0 && alreadyParsedRule(input, 4)) {
                    return def;
                }
                int alt3 = 4;
                // One token picks the branch: 37 'null', a single-quoted string, a sign or digit
                // token for number(), or a double-quoted string; anything else, such as an
                // identifier, is a no-viable-alternative error.
                switch (input.LA(1)) {
                    case 37: {
                        alt3 = 1;
                    }
                    break;
                    case QUOTED_STRING: {
                        alt3 = 2;
                    }
                    break;
                    case PLUS:
                    case MINUS:
                    case NUM_INT:
                    case NUM_FLOAT: {
                        alt3 = 3;
                    }
                    break;
                    case DOUBLE_QUOTED_STRING: {
                        alt3 = 4;
                    }
                    break;
                    default:
                        if (backtracking > 0) {
                            failed = true;
                            return def;
                        }
                        NoViableAltException nvae =
                                new NoViableAltException("378:1: schema_change_default_exp returns [Object def] : ( 'null' | qs= quoted_string | n= number | qv= double_quoted_string );",
                                        3, 0, input);
                        throw nvae;
                }
                switch (alt3) {
                    case 1:
                    {
                        match(input, 37, FOLLOW_37_in_schema_change_default_exp387);
                        if (failed) return def;
                        if (backtracking == 0) {
                            def = null; // may be unnecessary
                        }

                    }
                    break;
                    case 2:
                    {
                        pushFollow(FOLLOW_quoted_string_in_schema_change_default_exp399);
                        qs = quoted_string();
                        _fsp--;
                        if (failed) return def;
                        if (backtracking == 0) {
                            def = qs;
                        }

                    }
                    break;
                    case 3:
                    {
                        pushFollow(FOLLOW_number_in_schema_change_default_exp409);
                        n = number();
                        _fsp--;
                        if (failed) return def;
                        if (backtracking == 0) {
                            // number() returns text, e.g. "-5" for the tokens MINUS NUM_INT, so a
                            // numeric default is also stored as a String.
                            def = n;
                        }

                    }
                    break;
                    case 4:
                    {
                        pushFollow(FOLLOW_double_quoted_string_in_schema_change_default_exp419);
                        qv = double_quoted_string();
                        _fsp--;
                        if (failed) return def;
                        if (backtracking == 0) {
                            // Unlike name(), the double-quoted text is not passed through
                            // removeDoubleQuotes, so the default keeps exactly what
                            // convertAllToUnicode returned.
                            def = qv;
                        }

                    }
                    break;

                }
            } catch (RecognitionException re) {
                throw re;
            }
        } finally {
            // do for sure before leaving
            if (backtracking > 0) {
                memoize(input, 4, schema_change_default_exp_StartIndex);
            }
        }
        return def;
    }


    /**
     * Parses 'alter table' plus a qualified table name, followed by one of four column clauses,
     * and returns a list holding the one Statement for that clause.
     */
    public final List alter_table_statement() throws RecognitionException {
        // Created up front so a backtracking return still yields a list; the normal path adds
        // exactly one Statement to it.
        List stmts = new ArrayList();
        int alter_table_statement_StartIndex = input.index();
        TableRef table = null;

        String cn = null;

        DataType type = null;

        String old_name = null;

        String new_name = null;

        Object def = null;

        Statement s = null;

        try {
            if (backtracking > 0 && alreadyParsedRule(input, 5)) {
                return stmts;
            }
            {
                match(input, 38, FOLLOW_38_in_alter_table_statement450);
                if (failed) return stmts;
                match(input, 36, FOLLOW_36_in_alter_table_statement452);
                if (failed) return stmts;
                pushFollow(FOLLOW_qualified_table_in_alter_table_statement465);
                table = qualified_table();
                _fsp--;
                if (failed) return stmts;
                int alt4 = 4;
                // After the table name one token chooses the clause: 39 'modify', 44 'rename', 45
                // 'drop' or 46 'add'; each is then required to be followed by 40 'column'.
                switch (input.LA(1)) {
                    case 39: {
                        alt4 = 1;
                    }
                    break;
                    case 44: {
                        alt4 = 2;
                    }
                    break;
                    case 45: {
                        alt4 = 3;
                    }
                    break;
                    case 46: {
                        alt4 = 4;
                    }
                    break;
                    default:
                        if (backtracking > 0) {
                            failed = true;
                            return stmts;
                        }
                        NoViableAltException nvae =
                                new NoViableAltException("396:9: ( 'modify' 'column' cn= name 'set' 'type' 'to' type= data_type | 'rename' 'column' old_name= name 'to' new_name= name | 'drop' 'column' cn= name | 'add' 'column' cn= name type= data_type 'default' def= schema_change_default_exp )",
                                        4, 0, input);
                        throw nvae;
                }
                switch (alt4) {
                    case 1:
                    {
                        // Form: modify column NAME set type to TYPE, matched as tokens 39, 40, a
                        // name, 41, 42, 43 and a data_type.
                        match(input, 39, FOLLOW_39_in_alter_table_statement477);
                        if (failed) return stmts;
                        match(input, 40, FOLLOW_40_in_alter_table_statement479);
                        if (failed) return stmts;
                        pushFollow(FOLLOW_name_in_alter_table_statement483);
                        cn = name();
                        _fsp--;
                        if (failed) return stmts;
                        match(input, 41, FOLLOW_41_in_alter_table_statement498);
                        if (failed) return stmts;
                        match(input, 42, FOLLOW_42_in_alter_table_statement500);
                        if (failed) return stmts;
                        match(input, 43, FOLLOW_43_in_alter_table_statement502);
                        if (failed) return stmts;
                        pushFollow(FOLLOW_data_type_in_alter_table_statement506);
                        type = data_type();
                        _fsp--;
                        if (failed) return stmts;
                        if (backtracking == 0) {
                            // Only the name and new type come from the input; the three boolean
                            // flags are passed as false and the default slot as null because this
                            // clause has no default part.
                            ColumnData col = new ColumnData(cn, type, false, false, false, null);
                            s = new ModifyColumnStatement(table, col);

                        }

                    }
                    break;
                    case 2:
                    {
                        // Form: rename column OLD to NEW; both names go through name(), so quoted
                        // names and the keywords accepted as names work on either side.
                        match(input, 44, FOLLOW_44_in_alter_table_statement532);
                        if (failed) return stmts;
                        match(input, 40, FOLLOW_40_in_alter_table_statement534);
                        if (failed) return stmts;
                        pushFollow(FOLLOW_name_in_alter_table_statement538);
                        old_name = name();
                        _fsp--;
                        if (failed) return stmts;
                        match(input, 43, FOLLOW_43_in_alter_table_statement560);
                        if (failed) return stmts;
                        pushFollow(FOLLOW_name_in_alter_table_statement566);
                        new_name = name();
                        _fsp--;
                        if (failed) return stmts;
                        if (backtracking == 0) {
                            // e.g. "alter table t rename column type to kind;" yields a
                            // RenameColumnStatement for t with old name "type" (taken through
                            // non_reserved_words) and new name "kind".
                            s = new RenameColumnStatement(table, old_name, new_name);
                        }

                    }
                    break;
                    case 3:
                    {
                        // Form: drop column NAME, with nothing after the name before the
                        // terminator.
                        match(input, 45, FOLLOW_45_in_alter_table_statement596);
                        if (failed) return stmts;
                        match(input, 40, FOLLOW_40_in_alter_table_statement598);
                        if (failed) return stmts;
                        pushFollow(FOLLOW_name_in_alter_table_statement602);
                        cn = name();
                        _fsp--;
                        if (failed) return stmts;
                        if (backtracking == 0) {
                            s = new DropColumnStatement(table, cn);
                        }

                    }
                    break;
                    case 4:
                    {
                        // Form: add column NAME TYPE default VALUE. The default part is required:
                        // without 'default' and a value the match on 47 throws and the whole
                        // statement becomes an ErrorStatement.
                        match(input, 46, FOLLOW_46_in_alter_table_statement632);
                        if (failed) return stmts;
                        match(input, 40, FOLLOW_40_in_alter_table_statement634);
                        if (failed) return stmts;
                        pushFollow(FOLLOW_name_in_alter_table_statement638);
                        cn = name();
                        _fsp--;
                        if (failed) return stmts;
                        pushFollow(FOLLOW_data_type_in_alter_table_statement656);
                        type = data_type();
                        _fsp--;
                        if (failed) return stmts;
                        match(input, 47, FOLLOW_47_in_alter_table_statement658);
                        if (failed) return stmts;
                        pushFollow(FOLLOW_schema_change_default_exp_in_alter_table_statement662);
                        def = schema_change_default_exp();
                        _fsp--;
                        if (failed) return stmts;
                        if (backtracking == 0) {
                            // The parsed default, which is null when the input said 'null', is
                            // stored in the ColumnData; the three flags are false as in the modify
                            // form.
                            ColumnData col = new ColumnData(cn, type, false, false, false, def);
                            s = new AddColumnStatement(table, col);

                        }

                    }
                    break;

                }

                // s is set by whichever branch ran and is added once here rather than in each
                // branch.
                if (backtracking == 0) {
                    stmts.add(s);
                }

            }

        } catch (RecognitionException re) {
            throw re;
        } finally {
            // do for sure before leaving
            if (backtracking > 0) {
                memoize(input, 5, alter_table_statement_StartIndex);
            }
        }
        return stmts;
    }


    /**
     * Matches 'drop' 'table' and a qualified table name, producing a DropTableStatement for it.
     */
    public final Statement drop_table_statement() throws RecognitionException {
        Statement stmt = null;
        int drop_table_statement_StartIndex = input.index();
        TableRef table = null;

        try {
            // Memo rule number 6.
            if (backtracking > 0 && alreadyParsedRule(input, 6)) {
                return stmt;
            }
            {
                match(input, 45, FOLLOW_45_in_drop_table_statement722);
                if (failed) return stmt;
                match(input, 36, FOLLOW_36_in_drop_table_statement724);
                if (failed) return stmt;
                pushFollow(FOLLOW_qualified_table_in_drop_table_statement728);
                table = qualified_table();
                _fsp--;
                if (failed) return stmt;
                if (backtracking == 0) {
                    stmt = new DropTableStatement(table);
                }

            }

        } catch (RecognitionException re) {
            throw re;
        } finally {
            // do for sure before leaving
            if (backtracking > 0) {
                memoize(input, 6, drop_table_statement_StartIndex);
            }
        }
        return stmt;
    }


    /**
     * Matches 'rename' 'table' and then two qualified names with no keyword between them; "rename
     * table s.a s.b;" builds TableNames on the parts [null, s, a] and [null, s, b].
     */
    public final Statement rename_table_statement() throws RecognitionException {
        Statement stmt = null;
        int rename_table_statement_StartIndex = input.index();
        TableRef from = null;

        TableRef to = null;

        try {
            if (backtracking > 0 && alreadyParsedRule(input, 7)) {
                return stmt;
            }
            {
                match(input, 44, FOLLOW_44_in_rename_table_statement757);
                if (failed) return stmt;
                match(input, 36, FOLLOW_36_in_rename_table_statement759);
                if (failed) return stmt;
                pushFollow(FOLLOW_qualified_table_in_rename_table_statement763);
                from = qualified_table();
                _fsp--;
                if (failed) return stmt;
                pushFollow(FOLLOW_qualified_table_in_rename_table_statement767);
                // The first qualified_table stops at the first token that is not DOT, which is
                // where the second name begins.
                to = qualified_table();
                _fsp--;
                if (failed) return stmt;
                if (backtracking == 0) {
                    stmt = new RenameTableStatement(from, to);
                }

            }

        } catch (RecognitionException re) {
            throw re;
        } finally {
            // do for sure before leaving
            if (backtracking > 0) {
                memoize(input, 7, rename_table_statement_StartIndex);
            }
        }
        return stmt;
    }


    /**
     * Maps a type keyword to a DataType. The ten fixed keywords 48 to 58 other than 51 'precision'
     * build their type directly, and 59 to 68 are handed to parameterized_type for an optional
     * argument list.
     */
    public final DataType data_type() throws RecognitionException {
        DataType type = null;
        int data_type_StartIndex = input.index();
        DataType pt = null;

        String alias = null;


        // Set only when 'precision' follows 'double', so "double" alone builds
        // DoubleDataType(false) and "double precision" builds DoubleDataType(true).
        boolean is_double_precision = false;
        try {
            try {
                if (backtracking > 0 && alreadyParsedRule(input, 8)) {
                    return type;
                }
                int alt6 = 11;
                // One token decides: 48 'date', 49 'datetime', 50 'double', 52 'int', 53
                // 'integer', 54 'long', 55 'real', 56 'smallint', 57 'time', 58 'tinyint', and 59
                // to 68 for the parameterized types.
                switch (input.LA(1)) {
                    case 48: {
                        alt6 = 1;
                    }
                    break;
                    case 49: {
                        alt6 = 2;
                    }
                    break;
                    case 50: {
                        alt6 = 3;
                    }
                    break;
                    case 52: {
                        alt6 = 4;
                    }
                    break;
                    case 53: {
                        alt6 = 5;
                    }
                    break;
                    case 54: {
                        alt6 = 6;
                    }
                    break;
                    case 55: {
                        alt6 = 7;
                    }
                    break;
                    case 56: {
                        alt6 = 8;
                    }
                    break;
                    case 57: {
                        alt6 = 9;
                    }
                    break;
                    case 58: {
                        alt6 = 10;
                    }
                    break;
                    case 59:
                    case 60:
                    case 61:
                    case 62:
                    case 63:
                    case 64:
                    case 65:
                    case 66:
                    case 67:
                    case 68: {
                        alt6 = 11;
                    }
                    break;
                    default:
                        if (backtracking > 0) {
                            failed = true;
                            return type;
                        }
                        NoViableAltException nvae =
                                new NoViableAltException("460:1: data_type returns [DataType type = null] : ( 'date' | 'datetime' | 'double' ( 'precision' )? | 'int' | 'integer' | 'long' | 'real' | 'smallint' | 'time' | 'tinyint' | pt= parameterized_type );",
                                        6, 0, input);
                        throw nvae;
                }
                switch (alt6) {
                    case 1:
                    {
                        match(input, 48, FOLLOW_48_in_data_type803);
                        if (failed) return type;
                        if (backtracking == 0) {
                            type = new DateDataType();
                        }

                    }
                    break;
                    case 2:
                    {
                        match(input, 49, FOLLOW_49_in_data_type828);
                        if (failed) return type;
                        if (backtracking == 0) {
                            type = new DateTimeDataType();
                        }

                    }
                    break;
                    case 3:
                    {
                        match(input, 50, FOLLOW_50_in_data_type849);
                        if (failed) return type;
                        // optional 'precision'
                        int alt5 = 2;
                        int LA5_0 = input.LA(1);
                        // 51 is 'precision'; any other token is left for the caller, e.g. the
                        // 'default' keyword that must follow the type in an add column clause.
                        if (LA5_0 == 51) {
                            alt5 = 1;
                        }
                        switch (alt5) {
                            case 1:
                            {
                                match(input, 51, FOLLOW_51_in_data_type852);
                                if (failed) return type;
                                if (backtracking == 0) {
                                    is_double_precision = true;
                                }

                            }
                            break;

                        }

                        if (backtracking == 0) {
                            type = new DoubleDataType(is_double_precision);
                        }

                    }
                    break;
                    case 4:
                    {
                        match(input, 52, FOLLOW_52_in_data_type870);
                        if (failed) return type;
                        if (backtracking == 0) {

                            // 'int' and 'integer' build different DataType classes even though
                            // both name integer types.
                            type = new IntDataType();

                        }

                    }
                    break;
                    case 5:
                    {
                        match(input, 53, FOLLOW_53_in_data_type896);
                        if (failed) return type;
                        if (backtracking == 0) {

                            type = new IntegerDataType();

                        }

                    }
                    break;
                    case 6:
                    {
                        match(input, 54, FOLLOW_54_in_data_type918);
                        if (failed) return type;
                        if (backtracking == 0) {

                            type = new LongDataType();

                        }

                    }
                    break;
                    case 7:
                    {
                        match(input, 55, FOLLOW_55_in_data_type944);
                        if (failed) return type;
                        if (backtracking == 0) {

                            type = new RealDataType();

                        }

                    }
                    break;
                    case 8:
                    {
                        match(input, 56, FOLLOW_56_in_data_type969);
                        if (failed) return type;
                        if (backtracking == 0) {

                            type = new SmallIntDataType();

                        }

                    }
                    break;
                    case 9:
                    {
                        match(input, 57, FOLLOW_57_in_data_type990);
                        if (failed) return type;
                        if (backtracking == 0) {

                            type = new TimeDataType();

                        }

                    }
                    break;
                    case 10:
                    {
                        match(input, 58, FOLLOW_58_in_data_type1015);
                        if (failed) return type;
                        if (backtracking == 0) {

                            type = new TinyIntDataType();

                        }

                    }
                    break;
                    case 11:
                    {
                        pushFollow(FOLLOW_parameterized_type_in_data_type1039);
                        pt = parameterized_type();
                        _fsp--;
                        if (failed) return type;
                        if (backtracking == 0) {
                            // The DataType built by parameterized_type is passed through as is.
                            type = pt;
                        }

                    }
                    break;

                }

            } catch (RecognitionException re) {
                throw re;
            }
        } finally {
            // do for sure before leaving
            if (backtracking > 0) {
                memoize(input, 8, data_type_StartIndex);
            }
        }
        return type;
    }


    /**
     * Parses the types that take an optional argument list in parentheses and substitutes a
     * default for every argument that was not written.
     */
    public final DataType parameterized_type() throws RecognitionException {
        DataType type = null;
        int parameterized_type_StartIndex = input.index();
        int a = 0;

        String name = null;

        // -1 marks an argument that was not written so the defaults below can replace it; when a
        // value is given, positive_integer supplies it as an int.
        int arg1 = -1;
        int arg2 = -1;

        try {
            try {
                if (backtracking > 0 && alreadyParsedRule(input, 9)) {
                    return type;
                }
                int alt17 = 8;
                // 59/60 are 'char'/'character', 61 'float', 62/63 'decimal'/'dec', 64 'numeric',
                // 65 'timestamp', 66 'varchar', 67 'binary' and 68 'varbinary'; synonyms share one
                // branch.
                switch (input.LA(1)) {
                    case 59:
                    case 60: {
                        alt17 = 1;
                    }
                    break;
                    case 61: {
                        alt17 = 2;
                    }
                    break;
                    case 62:
                    case 63: {
                        alt17 = 3;
                    }
                    break;
                    case 64: {
                        alt17 = 4;
                    }
                    break;
                    case 65: {
                        alt17 = 5;
                    }
                    break;
                    case 66: {
                        alt17 = 6;
                    }
                    break;
                    case 67: {
                        alt17 = 7;
                    }
                    break;
                    case 68: {
                        alt17 = 8;
                    }
                    break;
                    default:
                        if (backtracking > 0) {
                            failed = true;
                            return type;
                        }
                        NoViableAltException nvae =
                                new NoViableAltException("482:1: parameterized_type returns [DataType type = null] : ( ( 'char' | 'character' ) ( OPEN_PAREN a= positive_integer CLOSE_PAREN )? | 'float' ( OPEN_PAREN a= positive_integer CLOSE_PAREN )? | ( 'decimal' | 'dec' ) ( OPEN_PAREN a= positive_integer ( COMMA a= positive_integer )? CLOSE_PAREN )? | 'numeric' ( OPEN_PAREN a= positive_integer ( COMMA a= positive_integer )? CLOSE_PAREN )? | 'timestamp' ( OPEN_PAREN a= positive_integer CLOSE_PAREN )? | 'varchar' ( OPEN_PAREN a= positive_integer CLOSE_PAREN )? | 'binary' ( OPEN_PAREN a= positive_integer CLOSE_PAREN )? | 'varbinary' ( OPEN_PAREN a= positive_integer CLOSE_PAREN )? );",
                                        17, 0, input);
                        throw nvae;
                }
                switch (alt17) {
                    case 1:
                    {
                        // Consumes either synonym as a set match and clears errorRecovery and
                        // failed the same way a successful match does.
                        if ((input.LA(1) >= 59 && input.LA(1) <= 60)) {
                            input.consume();
                            errorRecovery = false;
                            failed = false;
                        } else {
                            if (backtracking > 0) {
                                failed = true;
                                return type;
                            }
                            // Reached only outside backtracking; the exception goes to
                            // recoverFromMismatchedSet, which throws it straight on.
                            MismatchedSetException mse = new MismatchedSetException(null, input);
                            recoverFromMismatchedSet(input, mse, FOLLOW_set_in_parameterized_type1068);
                            throw mse;
                        }

                        int alt7 = 2;
                        int LA7_0 = input.LA(1);
                        // The argument list is optional; only an OPEN_PAREN directly after the
                        // keyword starts it.
                        if (LA7_0 == OPEN_PAREN) {
                            alt7 = 1;
                        }
                        switch (alt7) {
                            case 1:
                            {
                                match(input, OPEN_PAREN, FOLLOW_OPEN_PAREN_in_parameterized_type1080);
                                if (failed) return type;
                                pushFollow(FOLLOW_positive_integer_in_parameterized_type1119);
                                a = positive_integer();
                                _fsp--;
                                if (failed) return type;
                                if (backtracking == 0) {
                                    arg1 = a;
                                }
                                match(input, CLOSE_PAREN, FOLLOW_CLOSE_PAREN_in_parameterized_type1157);
                                if (failed) return type;

                            }
                            break;

                        }

                        if (backtracking == 0) {
                            // A char without a length has length 1: "char" builds CharDataType(1)
                            // and "character(20)" builds CharDataType(20).
                            type = new CharDataType((arg1 == -1) ? 1 : arg1);
                        }

                    }
                    break;
                    case 2:
                    {
                        match(input, 61, FOLLOW_61_in_parameterized_type1174);
                        if (failed) return type;
                        int alt8 = 2;
                        int LA8_0 = input.LA(1);
                        if (LA8_0 == OPEN_PAREN) {
                            alt8 = 1;
                        }
                        switch (alt8) {
                            case 1:
                            {
                                match(input, OPEN_PAREN, FOLLOW_OPEN_PAREN_in_parameterized_type1178);
                                if (failed) return type;
                                pushFollow(FOLLOW_positive_integer_in_parameterized_type1200);
                                a = positive_integer();
                                _fsp--;
                                if (failed) return type;
                                if (backtracking == 0) {
                                    arg1 = a;
                                }
                                match(input, CLOSE_PAREN, FOLLOW_CLOSE_PAREN_in_parameterized_type1220);
                                if (failed) return type;

                            }
                            break;

                        }

                        if (backtracking == 0) {
                            // A float without a precision gets 53, so "float" builds
                            // FloatDataType(53) and "float(24)" builds FloatDataType(24).
                            type = new FloatDataType((arg1 == -1) ? 53 : arg1);
                        }

                    }
                    break;
                    case 3:
                    {
                        if ((input.LA(1) >= 62 && input.LA(1) <= 63)) {
                            input.consume();
                            errorRecovery = false;
                            failed = false;
                        } else {
                            if (backtracking > 0) {
                                failed = true;
                                return type;
                            }
                            MismatchedSetException mse = new MismatchedSetException(null, input);
                            recoverFromMismatchedSet(input, mse, FOLLOW_set_in_parameterized_type1237);
                            throw mse;
                        }

                        int alt10 = 2;
                        int LA10_0 = input.LA(1);
                        if (LA10_0 == OPEN_PAREN) {
                            alt10 = 1;
                        }
                        switch (alt10) {
                            case 1:
                            {
                                match(input, OPEN_PAREN, FOLLOW_OPEN_PAREN_in_parameterized_type1254);
                                if (failed) return type;
                                pushFollow(FOLLOW_positive_integer_in_parameterized_type1269);
                                a = positive_integer();
                                _fsp--;
                                if (failed) return type;
                                if (backtracking == 0) {
                                    arg1 = a;
                                }
                                int alt9 = 2;
                                int LA9_0 = input.LA(1);
                                // A second argument is read only when a COMMA follows the first;
                                // without it arg2 stays -1.
                                if (LA9_0 == COMMA) {
                                    alt9 = 1;
                                }
                                switch (alt9) {
                                    case 1:
                                    {
                                        match(input, COMMA, FOLLOW_COMMA_in_parameterized_type1288);
                                        if (failed) return type;
                                        pushFollow(FOLLOW_positive_integer_in_parameterized_type1292);
                                        a = positive_integer();
                                        _fsp--;
                                        if (failed) return type;
                                        if (backtracking == 0) {
                                            arg2 = a;
                                        }

                                    }
                                    break;

                                }

                                match(input, CLOSE_PAREN, FOLLOW_CLOSE_PAREN_in_parameterized_type1307);
                                if (failed) return type;

                            }
                            break;

                        }

                        if (backtracking == 0) {
                            // Missing values become 18 and 0: "decimal" gives (18, 0), "dec(10)"
                            // gives (10, 0) and "decimal(10,2)" gives (10, 2). A scale cannot be
                            // written without a precision, since the COMMA is only read after the
                            // first number.
                            type = DecimalDataType.createDecimal((arg1 == -1) ? 18 : arg1, (arg2 == -1) ? 0 : arg2);
                        }

                    }
                    break;
                    case 4:
                    {
                        match(input, 64, FOLLOW_64_in_parameterized_type1324);
                        if (failed) return type;
                        int alt12 = 2;
                        int LA12_0 = input.LA(1);
                        if (LA12_0 == OPEN_PAREN) {
                            alt12 = 1;
                        }
                        switch (alt12) {
                            case 1:
                            {
                                match(input, OPEN_PAREN, FOLLOW_OPEN_PAREN_in_parameterized_type1333);
                                if (failed) return type;
                                pushFollow(FOLLOW_positive_integer_in_parameterized_type1347);
                                a = positive_integer();
                                _fsp--;
                                if (failed) return type;
                                if (backtracking == 0) {
                                    arg1 = a;
                                }
                                int alt11 = 2;
                                int LA11_0 = input.LA(1);
                                if (LA11_0 == COMMA) {
                                    alt11 = 1;
                                }
                                switch (alt11) {
                                    case 1:
                                    {
                                        match(input, COMMA, FOLLOW_COMMA_in_parameterized_type1366);
                                        if (failed) return type;
                                        pushFollow(FOLLOW_positive_integer_in_parameterized_type1370);
                                        a = positive_integer();
                                        _fsp--;
                                        if (failed) return type;
                                        if (backtracking == 0) {
                                            arg2 = a;
                                        }

                                    }
                                    break;

                                }

                                match(input, CLOSE_PAREN, FOLLOW_CLOSE_PAREN_in_parameterized_type1385);
                                if (failed) return type;

                            }
                            break;

                        }

                        if (backtracking == 0) {

                            // numeric uses the same defaults and argument shapes as decimal but
                            // goes through its own factory.
                            type = NumericDataType.createNumeric((arg1 == -1) ? 18 : arg1, (arg2 == -1) ? 0 : arg2);

                        }

                    }
                    break;
                    case 5:
                    {
                        match(input, 65, FOLLOW_65_in_parameterized_type1401);
                        if (failed) return type;
                        int alt13 = 2;
                        int LA13_0 = input.LA(1);
                        if (LA13_0 == OPEN_PAREN) {
                            alt13 = 1;
                        }
                        switch (alt13) {
                            case 1:
                            {
                                match(input, OPEN_PAREN, FOLLOW_OPEN_PAREN_in_parameterized_type1405);
                                if (failed) return type;
                                pushFollow(FOLLOW_positive_integer_in_parameterized_type1430);
                                a = positive_integer();
                                _fsp--;
                                if (failed) return type;
                                if (backtracking == 0) {
                                    arg1 = a;
                                }
                                match(input, CLOSE_PAREN, FOLLOW_CLOSE_PAREN_in_parameterized_type1454);
                                if (failed) return type;

                            }
                            break;

                        }

                        if (backtracking == 0) {
                            // A timestamp without an argument gets 3, so "timestamp" builds
                            // TimestampDataType(3).
                            int param = (arg1 == -1) ? 3 : arg1;
                            type = new TimestampDataType(param);

                        }

                    }
                    break;
                    case 6:
                    {
                        match(input, 66, FOLLOW_66_in_parameterized_type1478);
                        if (failed) return type;
                        int alt14 = 2;
                        int LA14_0 = input.LA(1);
                        if (LA14_0 == OPEN_PAREN) {
                            alt14 = 1;
                        }
                        switch (alt14) {
                            case 1:
                            {
                                match(input, OPEN_PAREN, FOLLOW_OPEN_PAREN_in_parameterized_type1482);
                                if (failed) return type;
                                pushFollow(FOLLOW_positive_integer_in_parameterized_type1506);
                                a = positive_integer();
                                _fsp--;
                                if (failed) return type;
                                if (backtracking == 0) {
                                    arg1 = a;
                                }
                                match(input, CLOSE_PAREN, FOLLOW_CLOSE_PAREN_in_parameterized_type1528);
                                if (failed) return type;

                            }
                            break;

                        }

                        if (backtracking == 0) {

                            // Checked before the default is applied, so an omitted length (-1)
                            // passes and becomes 8000. A written length from 2000000001 up to
                            // Integer.MAX_VALUE is rejected here, while larger literals already
                            // failed to parse in positive_integer.
                            if (arg1 > 2000000000) {
                                throw new RuntimeException("maximum length of type exceeded: varchar supports a maximum size of 2000000000 characters");
                            }
                            type = new VarcharDataType((arg1 == -1) ? 8000 : arg1);

                        }

                    }
                    break;
                    case 7:
                    {
                        match(input, 67, FOLLOW_67_in_parameterized_type1545);
                        if (failed) return type;
                        int alt15 = 2;
                        int LA15_0 = input.LA(1);
                        if (LA15_0 == OPEN_PAREN) {
                            alt15 = 1;
                        }
                        switch (alt15) {
                            case 1:
                            {
                                match(input, OPEN_PAREN, FOLLOW_OPEN_PAREN_in_parameterized_type1549);
                                if (failed) return type;
                                pushFollow(FOLLOW_positive_integer_in_parameterized_type1571);
                                a = positive_integer();
                                _fsp--;
                                if (failed) return type;
                                if (backtracking == 0) {
                                    arg1 = a;
                                }
                                match(input, CLOSE_PAREN, FOLLOW_CLOSE_PAREN_in_parameterized_type1591);
                                if (failed) return type;

                            }
                            break;

                        }

                        if (backtracking == 0) {

                            // 10485760 is 10 × 1024 × 1024, the 10MB in the message. No default
                            // replaces -1 in this branch, so arg1 is passed as is, -1 when no
                            // parentheses followed the keyword.
                            if (arg1 > 10485760) {
                                throw new RuntimeException("maximum length of type exceeded: binary supports a maximum size of 10MB");
                            }
                            type = new BinaryDataType(arg1);

                        }

                    }
                    break;
                    case 8:
                    {
                        match(input, 68, FOLLOW_68_in_parameterized_type1608);
                        if (failed) return type;
                        int alt16 = 2;
                        int LA16_0 = input.LA(1);
                        if (LA16_0 == OPEN_PAREN) {
                            alt16 = 1;
                        }
                        switch (alt16) {
                            case 1:
                            {
                                match(input, OPEN_PAREN, FOLLOW_OPEN_PAREN_in_parameterized_type1612);
                                if (failed) return type;
                                pushFollow(FOLLOW_positive_integer_in_parameterized_type1637);
                                a = positive_integer();
                                _fsp--;
                                if (failed) return type;
                                if (backtracking == 0) {
                                    arg1 = a;
                                }
                                match(input, CLOSE_PAREN, FOLLOW_CLOSE_PAREN_in_parameterized_type1660);
                                if (failed) return type;

                            }
                            break;

                        }

                        if (backtracking == 0) {

                            // Same 10485760 limit as binary; arg1 again goes through unchanged, -1
                            // when no length was written.
                            if (arg1 > 10485760) {
                                throw new RuntimeException("maximum length of type exceeded: varbinary supports a maximum size of 10MB");
                            }
                            type = new VarBinaryDataType(arg1);

                        }

                    }
                    break;

                }
            } catch (RecognitionException re) {
                throw re;
            }
        } finally {
            // do for sure before leaving
            if (backtracking > 0) {
                memoize(input, 9, parameterized_type_StartIndex);
            }
        }
        return type;
    }


    /**
     * Returns a column or table name part, taken either from plain_name or from a double-quoted
     * string.
     */
    public final String name() throws RecognitionException {
        String result = null;
        int name_StartIndex = input.index();
        String pn = null;

        String dqs = null;

        try {
            try {
                if (backtracking > 0 && alreadyParsedRule(input, 10)) {
                    return result;
                }
                int alt18 = 2;
                int LA18_0 = input.LA(1);
                // IDENTIFIER and the five keywords accepted as names (39, 42, 44, 49, 58) go to
                // plain_name; this set has to match the cases in non_reserved_words, or a token
                // could pass here and then fail there.
                if (((LA18_0 == IDENTIFIER) || (LA18_0 == 39) || (LA18_0 == 42) || (LA18_0 == 44) || (LA18_0 == 49) || (LA18_0 == 58))) {
                    alt18 = 1;
                } else if ((LA18_0 == DOUBLE_QUOTED_STRING)) {
                    alt18 = 2;
                } else {
                    if (backtracking > 0) {
                        failed = true;
                        return result;
                    }
                    NoViableAltException nvae =
                            new NoViableAltException("561:1: name returns [String result = null] : (pn= plain_name | dqs= double_quoted_string );",
                                    18, 0, input);
                    throw nvae;
                }
                switch (alt18) {
                    case 1:
                    {
                        pushFollow(FOLLOW_plain_name_in_name1693);
                        pn = plain_name();
                        _fsp--;
                        if (failed) return result;
                        if (backtracking == 0) {
                            result = pn;
                        }

                    }
                    break;
                    case 2:
                    {
                        pushFollow(FOLLOW_double_quoted_string_in_name1703);
                        dqs = double_quoted_string();
                        _fsp--;
                        if (failed) return result;
                        if (backtracking == 0) {
                            result = dqs;
                        }

                        if (backtracking == 0) {
                            // reject quoted names containing '<' or '('

                            for (int i = 0; i < result.length(); i++) {
                                // The RuntimeException thrown here is caught in getStatements like
                                // a syntax error, so the whole statement becomes an ErrorStatement
                                // carrying this message.
                                switch (result.charAt(i)) {
                                    case '<':
                                    case '(':
                                        throw new RuntimeException("Unsupported character '" + result.charAt(i) + "' in column name " + result);
                                }
                            }

                            // The character check above runs on the text as convertAllToUnicode
                            // returned it, before this call; a quoted name containing '(' is
                            // rejected without ever reaching it.
                            result = StringFunctions.removeDoubleQuotes(result);

                        }

                    }
                    break;

                }
            } catch (RecognitionException re) {
                throw re;
            }
        } finally {
            // do for sure before leaving
            if (backtracking > 0) {
                memoize(input, 10, name_StartIndex);
            }
        }
        return result;
    }


    /**
     * Returns the identifier's text exactly as the token holds it, or the fixed spelling of a
     * keyword used as a name.
     */
    public final String plain_name() throws RecognitionException {
        String name = null;
        int plain_name_StartIndex = input.index();
        Token id = null;
        String a = null;

        try {
            try {
                if (backtracking > 0 && alreadyParsedRule(input, 11)) {
                    return name;
                }
                int alt19 = 2;
                int LA19_0 = input.LA(1);
                if ((LA19_0 == IDENTIFIER)) {
                    alt19 = 1;
                } else if (((LA19_0 == 39) || (LA19_0 == 42) || (LA19_0 == 44) || (LA19_0 == 49) || (LA19_0 == 58))) {
                    alt19 = 2;
                } else {
                    if (backtracking > 0) {
                        failed = true;
                        return name;
                    }
                    NoViableAltException nvae =
                            new NoViableAltException("583:1: plain_name returns [String name = null] : (id= IDENTIFIER | a= non_reserved_words );",
                                    19, 0, input);
                    throw nvae;
                }
                switch (alt19) {
                    case 1:
                    {
                        // LT(1) is captured before match consumes the token so its text can still
                        // be read afterwards.
                        id = input.LT(1);
                        match(input, IDENTIFIER, FOLLOW_IDENTIFIER_in_plain_name1728);
                        if (failed) return name;
                        if (backtracking == 0) {

                            name = id.getText();

                        }

                    }
                    break;
                    case 2:
                    {
                        pushFollow(FOLLOW_non_reserved_words_in_plain_name1746);
                        a = non_reserved_words();
                        _fsp--;
                        if (failed) return name;
                        if (backtracking == 0) {
                            name = a;
                        }

                    }
                    break;

                }
            } catch (RecognitionException re) {
                throw re;
            }
        } finally {
            // do for sure before leaving
            if (backtracking > 0) {
                memoize(input, 11, plain_name_StartIndex);
            }
        }
        return name;
    }


    /**
     * Lets the keywords 'datetime', 'modify', 'rename', 'tinyint' and 'type' stand where a name is
     * expected; each returns a fixed lower-case string rather than the token's own text.
     */
    public final String non_reserved_words() throws RecognitionException {
        String name = null;
        int non_reserved_words_StartIndex = input.index();
        try {
            try {
                if (backtracking > 0 && alreadyParsedRule(input, 12)) {
                    return name;
                }
                int alt20 = 5;
                // e.g. in "alter table t drop column datetime;" the token 49 arrives here and the
                // column name returned is "datetime".
                switch (input.LA(1)) {
                    case 49: {
                        alt20 = 1;
                    }
                    break;
                    case 39: {
                        alt20 = 2;
                    }
                    break;
                    case 44: {
                        alt20 = 3;
                    }
                    break;
                    case 58: {
                        alt20 = 4;
                    }
                    break;
                    case 42: {
                        alt20 = 5;
                    }
                    break;
                    default:
                        if (backtracking > 0) {
                            failed = true;
                            return name;
                        }
                        NoViableAltException nvae =
                                new NoViableAltException("588:1: non_reserved_words returns [String name] : ( 'datetime' | 'modify' | 'rename' | 'tinyint' | 'type' );",
                                        20, 0, input);
                        throw nvae;
                }
                switch (alt20) {
                    case 1:
                    {
                        match(input, 49, FOLLOW_49_in_non_reserved_words1767);
                        if (failed) return name;
                        if (backtracking == 0) {
                            name = "datetime";
                        }

                    }
                    break;
                    case 2:
                    {
                        match(input, 39, FOLLOW_39_in_non_reserved_words1775);
                        if (failed) return name;
                        if (backtracking == 0) {
                            name = "modify";
                        }

                    }
                    break;
                    case 3:
                    {
                        match(input, 44, FOLLOW_44_in_non_reserved_words1785);
                        if (failed) return name;
                        if (backtracking == 0) {
                            name = "rename";
                        }

                    }
                    break;
                    case 4:
                    {
                        match(input, 58, FOLLOW_58_in_non_reserved_words1795);
                        if (failed) return name;
                        if (backtracking == 0) {
                            name = "tinyint";
                        }

                    }
                    break;
                    case 5:
                    {
                        match(input, 42, FOLLOW_42_in_non_reserved_words1804);
                        if (failed) return name;
                        if (backtracking == 0) {
                            name = "type";
                        }

                    }
                    break;

                }
            } catch (RecognitionException re) {
                throw re;
            }
        } finally {
            // do for sure before leaving
            if (backtracking > 0) {
                memoize(input, 12, non_reserved_words_StartIndex);
            }
        }
        return name;
    }


    /**
     * Reads one to three dot-separated names and right-aligns them in a three-slot array before
     * building a TableName from it.
     */
    public final TableRef qualified_table() throws RecognitionException {
        TableRef name = null;

        int qualified_table_StartIndex = input.index();
        String n = null;


        // Slots fill from the end: "db.t" gives names [db, t] and parts [null, db, t], and a lone
        // "t" gives [null, null, t].
        String[] parts = new String[3];
        List<String> names = new ArrayList<String>(3);
        try {
            if (backtracking > 0 && alreadyParsedRule(input, 13)) {
                return name;
            }
            {
                pushFollow(FOLLOW_name_in_qualified_table1837);
                n = name();
                _fsp--;
                if (failed) return name;
                if (backtracking == 0) {
                    names.add(n);
                }
                // any further dot-separated name parts
                loop21:
                do {
                    // The loop goes on only while the next token is DOT, so a trailing dot
                    // followed by a non-name token fails inside name().
                    int alt21 = 2;
                    int LA21_0 = input.LA(1);
                    if ((LA21_0 == DOT)) {
                        alt21 = 1;
                    }


                    switch (alt21) {
                        case 1:
                        {
                            match(input, DOT, FOLLOW_DOT_in_qualified_table1864);
                            if (failed) return name;
                            pushFollow(FOLLOW_name_in_qualified_table1868);
                            n = name();
                            _fsp--;
                            if (failed) return name;
                            if (backtracking == 0) {
                                names.add(n);
                            }

                        }
                        break;

                        default:
                            break loop21;
                    }
                } while (true);

                if (backtracking == 0) {
                    // Counted only after every part has been consumed, so "a.b.c.d" reads all four
                    // names and then fails with "Too many parts in name: [a, b, c, d]".
                    if (names.size() > 3) {
                        throw new RuntimeException("Too many parts in name: " + names);
                    }

                    // The joined name is built only for the error message below, e.g. "s.x(1" for
                    // the parts s and x(1.
                    StringBuilder qualified_name = new StringBuilder();
                    for (int i = 0; i < names.size(); i++) {
                        if (0 != i) {
                            qualified_name.append('.');
                        }

                        qualified_name.append(names.get(i));
                    }

                    for (int i = 0; i < names.size(); i++) {
                        // The '(' check applies to plain names too; a quoted name containing '('
                        // has already been rejected inside name() with a different message.
                        if (names.get(i).indexOf('(') >= 0) {
                            throw new RuntimeException("Unsupported character '(' in table name '" + qualified_name.toString() + "'");
                        }

                        // The offset 3 - size shifts the parts to the right: with two names, index
                        // 0 lands in slot 1 and index 1 in slot 2, leaving slot 0 null.
                        parts[i + (3 - names.size())] = names.get(i);
                    }

                    // Built only outside backtracking; during a backtracking attempt name stays
                    // null.
                    name = new TableName(parts);
                }

            }

        } catch (RecognitionException re) {
            throw re;
        } finally {
            // do for sure before leaving
            if (backtracking > 0) {
                memoize(input, 13, qualified_table_StartIndex);
            }
        }
        return name;
    }


    /**
     * Returns the single-quoted token's text after StringFunctions.convertAllToUnicode; no quote
     * removal happens here.
     */
    public final String quoted_string() throws RecognitionException {
        String quoted_string = null;
        int quoted_string_StartIndex = input.index();
        Token id = null;

        try {
            if (backtracking > 0 && alreadyParsedRule(input, 14)) {
                return quoted_string;
            }
            {
                id = input.LT(1);
                match(input, QUOTED_STRING, FOLLOW_QUOTED_STRING_in_quoted_string1918);
                if (failed) return quoted_string;
                if (backtracking == 0) {

                    // The token was captured before match consumed it, so its text is still
                    // available here.
                    quoted_string = StringFunctions.convertAllToUnicode(id.getText());

                }

            }

        } catch (RecognitionException re) {
            throw re;
        } finally {
            // do for sure before leaving
            if (backtracking > 0) {
                memoize(input, 14, quoted_string_StartIndex);
            }
        }
        return quoted_string;
    }


    /**
     * Same as quoted_string for a double-quoted token; name() strips the quotes afterwards, while
     * schema_change_default_exp keeps them as returned.
     */
    public final String double_quoted_string() throws RecognitionException {
        String quoted_string = null;
        int double_quoted_string_StartIndex = input.index();
        Token id = null;

        try {
            if (backtracking > 0 && alreadyParsedRule(input, 15)) {
                return quoted_string;
            }
            {
                id = input.LT(1);
                match(input, DOUBLE_QUOTED_STRING, FOLLOW_DOUBLE_QUOTED_STRING_in_double_quoted_string1943);
                if (failed) return quoted_string;
                if (backtracking == 0) {

                    quoted_string = StringFunctions.convertAllToUnicode(id.getText());

                }

            }

        } catch (RecognitionException re) {
            throw re;
        } finally {
            // do for sure before leaving
            if (backtracking > 0) {
                memoize(input, 15, double_quoted_string_StartIndex);
            }
        }
        return quoted_string;
    }


    /**
     * Turns a NUM_INT token into an int; the starting -1 is what parameterized_type treats as "not
     * written" if no value is assigned.
     */
    public final int positive_integer() throws RecognitionException {
        int result = -1;
        int positive_integer_StartIndex = input.index();
        Token i = null;

        try {
            if (backtracking > 0 && alreadyParsedRule(input, 16)) {
                return result;
            }
            {
                i = input.LT(1);
                match(input, NUM_INT, FOLLOW_NUM_INT_in_positive_integer1968);
                if (failed) return result;
                if (backtracking == 0) {

                    // new Integer(text) throws NumberFormatException for text outside the int
                    // range, e.g. "3000000000", which getStatements reports as an ErrorStatement;
                    // no sign or zero check is made here.
                    result = new Integer(i.getText());

                }

            }

        } catch (RecognitionException re) {
            throw re;
        } finally {
            // do for sure before leaving
            if (backtracking > 0) {
                memoize(input, 16, positive_integer_StartIndex);
            }
        }
        return result;
    }


    /**
     * Reads an optional sign and then a positive_number, returning text: '+' is dropped and '-' is
     * prefixed, so "+7" gives "7" and "-1.5" gives "-1.5".
     */
    public final String number() throws RecognitionException {
        String result = null;
        int number_StartIndex = input.index();
        String pn = null;


        // Only MINUS sets this; PLUS is matched and discarded.
        boolean negative = false;
        try {
            if (backtracking > 0 && alreadyParsedRule(input, 17)) {
                return result;
            }
            {
                // optional sign
                int alt22 = 3;
                int LA22_0 = input.LA(1);
                if ((LA22_0 == PLUS)) {
                    alt22 = 1;
                } else if ((LA22_0 == MINUS)) {
                    alt22 = 2;
                }
                switch (alt22) {
                    case 1:
                    {
                        match(input, PLUS, FOLLOW_PLUS_in_number2000);
                        if (failed) return result;

                    }
                    break;
                    case 2:
                    {
                        match(input, MINUS, FOLLOW_MINUS_in_number2004);
                        if (failed) return result;
                        if (backtracking == 0) {
                            negative = true;
                        }

                    }
                    break;

                }

                // A sign must be followed by a NUM_FLOAT or NUM_INT, otherwise positive_number
                // raises a no-viable-alternative error.
                pushFollow(FOLLOW_positive_number_in_number2018);
                pn = positive_number();
                _fsp--;
                if (failed) return result;
                if (backtracking == 0) {

                    result = pn;
                    if (negative) {
                        // The sign is joined as text; the number is never converted, so its
                        // written form is kept exactly, e.g. "-007" stays "-007".
                        result = "-" + result;
                    }

                }

            }

        } catch (RecognitionException re) {
            throw re;
        } finally {
            // do for sure before leaving
            if (backtracking > 0) {
                memoize(input, 17, number_StartIndex);
            }
        }
        return result;
    }


    /**
     * Returns the NUM_FLOAT or NUM_INT token text unchanged; one token of lookahead decides which.
     */
    public final String positive_number() throws RecognitionException {
        String result = null;
        int positive_number_StartIndex = input.index();
        Token f = null;
        Token i = null;

        try {
            try {
                if (backtracking > 0 && alreadyParsedRule(input, 18)) {
                    return result;
                }
                int alt23 = 2;
                int LA23_0 = input.LA(1);
                if ((LA23_0 == NUM_FLOAT)) {
                    alt23 = 1;
                } else if ((LA23_0 == NUM_INT)) {
                    alt23 = 2;
                } else {
                    if (backtracking > 0) {
                        failed = true;
                        return result;
                    }
                    NoViableAltException nvae =
                            new NoViableAltException("677:1: positive_number returns [String result] : (f= NUM_FLOAT | i= NUM_INT );",
                                    23, 0, input);
                    throw nvae;
                }
                switch (alt23) {
                    case 1:
                    {
                        f = input.LT(1);
                        match(input, NUM_FLOAT, FOLLOW_NUM_FLOAT_in_positive_number2046);
                        if (failed) return result;
                        if (backtracking == 0) {

                            // The float text is returned as the lexer produced it, with no numeric
                            // parsing.
                            result = f.getText();

                        }

                    }
                    break;
                    case 2:
                    {
                        i = input.LT(1);
                        match(input, NUM_INT, FOLLOW_NUM_INT_in_positive_number2056);
                        if (failed) return result;
                        if (backtracking == 0) {

                            result = i.getText();

                        }

                    }
                    break;

                }
            } catch (RecognitionException re) {
                throw re;
            }
        } finally {
            // do for sure before leaving
            if (backtracking > 0) {
                memoize(input, 18, positive_number_StartIndex);
            }
        }
        return result;
    }


    /**
     * Follow sets passed to match and pushFollow, each named after the token or subrule and the
     * rule it appears in; mismatch throws without reading its follow argument, so they do not
     * steer any in-rule repair.
     */
    public static final BitSet FOLLOW_SEMI_COLON_in_terminator110 = new BitSet(new long[]{0x0000000000000020L});
    public static final BitSet FOLLOW_CR_in_terminator112 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_GO_in_terminator120 = new BitSet(new long[]{0x0000000000000020L});
    public static final BitSet FOLLOW_CR_in_terminator122 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_alter_table_statement_in_statement271 = new BitSet(new long[]{0x0000000000000050L});
    public static final BitSet FOLLOW_drop_table_statement_in_statement284 = new BitSet(new long[]{0x0000000000000050L});
    public static final BitSet FOLLOW_rename_table_statement_in_statement298 = new BitSet(new long[]{0x0000000000000050L});
    public static final BitSet FOLLOW_create_table_statement_in_statement310 = new BitSet(new long[]{0x0000000000000050L});
    public static final BitSet FOLLOW_terminator_in_statement320 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Follow sets for the create, default-value and alter rules; the ones for the 'name' calls
     * after 'column' are shared in shape because the same name rule follows each clause keyword.
     */
    public static final BitSet FOLLOW_35_in_create_table_statement343 = new BitSet(new long[]{0x0000001000000000L});
    public static final BitSet FOLLOW_36_in_create_table_statement345 = new BitSet(new long[]{0x0402148000002400L});
    public static final BitSet FOLLOW_qualified_table_in_create_table_statement349 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_37_in_schema_change_default_exp387 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_quoted_string_in_schema_change_default_exp399 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_number_in_schema_change_default_exp409 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_double_quoted_string_in_schema_change_default_exp419 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_38_in_alter_table_statement450 = new BitSet(new long[]{0x0000001000000000L});
    public static final BitSet FOLLOW_36_in_alter_table_statement452 = new BitSet(new long[]{0x0402148000002400L});
    public static final BitSet FOLLOW_qualified_table_in_alter_table_statement465 = new BitSet(new long[]{0x0000708000000000L});
    public static final BitSet FOLLOW_39_in_alter_table_statement477 = new BitSet(new long[]{0x0000010000000000L});
    public static final BitSet FOLLOW_40_in_alter_table_statement479 = new BitSet(new long[]{0x0402148000002400L});
    public static final BitSet FOLLOW_name_in_alter_table_statement483 = new BitSet(new long[]{0x0000020000000000L});
    public static final BitSet FOLLOW_41_in_alter_table_statement498 = new BitSet(new long[]{0x0000040000000000L});
    public static final BitSet FOLLOW_42_in_alter_table_statement500 = new BitSet(new long[]{0x0000080000000000L});
    public static final BitSet FOLLOW_43_in_alter_table_statement502 = new BitSet(new long[]{0xFFF7000000000000L, 0x000000000000001FL});
    public static final BitSet FOLLOW_data_type_in_alter_table_statement506 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_44_in_alter_table_statement532 = new BitSet(new long[]{0x0000010000000000L});
    public static final BitSet FOLLOW_40_in_alter_table_statement534 = new BitSet(new long[]{0x0402148000002400L});
    public static final BitSet FOLLOW_name_in_alter_table_statement538 = new BitSet(new long[]{0x0000080000000000L});
    public static final BitSet FOLLOW_43_in_alter_table_statement560 = new BitSet(new long[]{0x0402148000002400L});
    public static final BitSet FOLLOW_name_in_alter_table_statement566 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_45_in_alter_table_statement596 = new BitSet(new long[]{0x0000010000000000L});
    public static final BitSet FOLLOW_40_in_alter_table_statement598 = new BitSet(new long[]{0x0402148000002400L});
    public static final BitSet FOLLOW_name_in_alter_table_statement602 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_46_in_alter_table_statement632 = new BitSet(new long[]{0x0000010000000000L});
    public static final BitSet FOLLOW_40_in_alter_table_statement634 = new BitSet(new long[]{0x0402148000002400L});
    public static final BitSet FOLLOW_name_in_alter_table_statement638 = new BitSet(new long[]{0xFFF7000000000000L, 0x000000000000001FL});
    public static final BitSet FOLLOW_data_type_in_alter_table_statement656 = new BitSet(new long[]{0x0000800000000000L});
    public static final BitSet FOLLOW_47_in_alter_table_statement658 = new BitSet(new long[]{0x000000200003F000L});
    public static final BitSet FOLLOW_schema_change_default_exp_in_alter_table_statement662 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Follow sets for the drop and rename table rules; the first qualified_table in rename is
     * followed by the second one rather than by the terminator.
     */
    public static final BitSet FOLLOW_45_in_drop_table_statement722 = new BitSet(new long[]{0x0000001000000000L});
    public static final BitSet FOLLOW_36_in_drop_table_statement724 = new BitSet(new long[]{0x0402148000002400L});
    public static final BitSet FOLLOW_qualified_table_in_drop_table_statement728 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_44_in_rename_table_statement757 = new BitSet(new long[]{0x0000001000000000L});
    public static final BitSet FOLLOW_36_in_rename_table_statement759 = new BitSet(new long[]{0x0402148000002400L});
    public static final BitSet FOLLOW_qualified_table_in_rename_table_statement763 = new BitSet(new long[]{0x0402148000002400L});
    public static final BitSet FOLLOW_qualified_table_in_rename_table_statement767 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Follow sets for each branch of data_type; the one after 'double' also covers the optional
     * 'precision' token.
     */
    public static final BitSet FOLLOW_48_in_data_type803 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_49_in_data_type828 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_50_in_data_type849 = new BitSet(new long[]{0x0008000000000002L});
    public static final BitSet FOLLOW_51_in_data_type852 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_52_in_data_type870 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_53_in_data_type896 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_54_in_data_type918 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_55_in_data_type944 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_56_in_data_type969 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_57_in_data_type990 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_58_in_data_type1015 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_parameterized_type_in_data_type1039 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Handed to recoverFromMismatchedSet for the char/character set match; that method throws the
     * exception on without using it.
     */
    public static final BitSet FOLLOW_set_in_parameterized_type1068 = new BitSet(new long[]{0x0000000000000082L});
    public static final BitSet FOLLOW_OPEN_PAREN_in_parameterized_type1080 = new BitSet(new long[]{0x0000000000004000L});
    public static final BitSet FOLLOW_positive_integer_in_parameterized_type1119 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_parameterized_type1157 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_61_in_parameterized_type1174 = new BitSet(new long[]{0x0000000000000082L});
    public static final BitSet FOLLOW_OPEN_PAREN_in_parameterized_type1178 = new BitSet(new long[]{0x0000000000004000L});
    public static final BitSet FOLLOW_positive_integer_in_parameterized_type1200 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_parameterized_type1220 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Same role for the decimal/dec set match: passed to recoverFromMismatchedSet, which rethrows
     * without reading it.
     */
    public static final BitSet FOLLOW_set_in_parameterized_type1237 = new BitSet(new long[]{0x0000000000000082L});
    public static final BitSet FOLLOW_OPEN_PAREN_in_parameterized_type1254 = new BitSet(new long[]{0x0000000000004000L});
    public static final BitSet FOLLOW_positive_integer_in_parameterized_type1269 = new BitSet(new long[]{0x0000000000000300L});
    public static final BitSet FOLLOW_COMMA_in_parameterized_type1288 = new BitSet(new long[]{0x0000000000004000L});
    public static final BitSet FOLLOW_positive_integer_in_parameterized_type1292 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_parameterized_type1307 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_64_in_parameterized_type1324 = new BitSet(new long[]{0x0000000000000082L});
    public static final BitSet FOLLOW_OPEN_PAREN_in_parameterized_type1333 = new BitSet(new long[]{0x0000000000004000L});
    public static final BitSet FOLLOW_positive_integer_in_parameterized_type1347 = new BitSet(new long[]{0x0000000000000300L});
    public static final BitSet FOLLOW_COMMA_in_parameterized_type1366 = new BitSet(new long[]{0x0000000000004000L});
    public static final BitSet FOLLOW_positive_integer_in_parameterized_type1370 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_parameterized_type1385 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_65_in_parameterized_type1401 = new BitSet(new long[]{0x0000000000000082L});
    public static final BitSet FOLLOW_OPEN_PAREN_in_parameterized_type1405 = new BitSet(new long[]{0x0000000000004000L});
    public static final BitSet FOLLOW_positive_integer_in_parameterized_type1430 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_parameterized_type1454 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_66_in_parameterized_type1478 = new BitSet(new long[]{0x0000000000000082L});
    public static final BitSet FOLLOW_OPEN_PAREN_in_parameterized_type1482 = new BitSet(new long[]{0x0000000000004000L});
    public static final BitSet FOLLOW_positive_integer_in_parameterized_type1506 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_parameterized_type1528 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_67_in_parameterized_type1545 = new BitSet(new long[]{0x0000000000000082L});
    public static final BitSet FOLLOW_OPEN_PAREN_in_parameterized_type1549 = new BitSet(new long[]{0x0000000000004000L});
    public static final BitSet FOLLOW_positive_integer_in_parameterized_type1571 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_parameterized_type1591 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_68_in_parameterized_type1608 = new BitSet(new long[]{0x0000000000000082L});
    public static final BitSet FOLLOW_OPEN_PAREN_in_parameterized_type1612 = new BitSet(new long[]{0x0000000000004000L});
    public static final BitSet FOLLOW_positive_integer_in_parameterized_type1637 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_parameterized_type1660 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Follow sets for name, plain_name and non_reserved_words; each of these rules ends after a
     * single token or subrule.
     */
    public static final BitSet FOLLOW_plain_name_in_name1693 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_double_quoted_string_in_name1703 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_IDENTIFIER_in_plain_name1728 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_non_reserved_words_in_plain_name1746 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_49_in_non_reserved_words1767 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_39_in_non_reserved_words1775 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_44_in_non_reserved_words1785 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_58_in_non_reserved_words1795 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_42_in_non_reserved_words1804 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * The sets after each name in qualified_table mark the point where the optional DOT loop
     * decides whether to continue.
     */
    public static final BitSet FOLLOW_name_in_qualified_table1837 = new BitSet(new long[]{0x0000000000000802L});
    public static final BitSet FOLLOW_DOT_in_qualified_table1864 = new BitSet(new long[]{0x0402148000002400L});
    public static final BitSet FOLLOW_name_in_qualified_table1868 = new BitSet(new long[]{0x0000000000000802L});
    public static final BitSet FOLLOW_QUOTED_STRING_in_quoted_string1918 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DOUBLE_QUOTED_STRING_in_double_quoted_string1943 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_NUM_INT_in_positive_integer1968 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * After a sign, number requires a positive_number, whether NUM_INT or NUM_FLOAT.
     */
    public static final BitSet FOLLOW_PLUS_in_number2000 = new BitSet(new long[]{0x0000000000024000L});
    public static final BitSet FOLLOW_MINUS_in_number2004 = new BitSet(new long[]{0x0000000000024000L});
    public static final BitSet FOLLOW_positive_number_in_number2018 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Follow sets for the two branches of positive_number, each a single token ending the rule.
     */
    public static final BitSet FOLLOW_NUM_FLOAT_in_positive_number2046 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_NUM_INT_in_positive_number2056 = new BitSet(new long[]{0x0000000000000002L});
}
