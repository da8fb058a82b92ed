/*
 * Parses a script of SQL-like schema and permission commands into a list of Statement objects,
 * using one recursive-descent method per grammar rule over an ANTLR token stream. A caller gets a
 * parser from one of the create factories and calls getStatements. That method loops over the
 * input, calling terminator and statement until the end. statement picks the create, alter, drop,
 * rename, grant or revoke rule from the first keyword, and those rules share helpers such as
 * qualified_table, name, data_type and the literal rules to build table references, columns, types
 * and default values. All methods share the token stream and the inherited backtracking, failed,
 * follow-stack and memo state, so every sub-rule call is wrapped the same way: push a follow set,
 * call, pop, then check failed. Syntax errors and the runtime exceptions thrown by actions become
 * ErrorStatement entries rather than ending the parse, and parsing resumes after the next ';' or
 * 'go'.
 */
package com.torlarix.nparchive.viking.parser;

import com.torlarix.nparchive.viking.parser.metaData.BinaryDataType;
import com.torlarix.nparchive.viking.parser.metaData.CharDataType;
import com.torlarix.nparchive.viking.parser.metaData.ColumnData;
import com.torlarix.nparchive.viking.parser.metaData.DataType;
import com.torlarix.nparchive.viking.parser.metaData.DateDataType;
import com.torlarix.nparchive.viking.parser.metaData.DateTimeDataType;
import com.torlarix.nparchive.viking.parser.metaData.DecimalDataType;
import com.torlarix.nparchive.viking.parser.metaData.DefaultFunction;
import com.torlarix.nparchive.viking.parser.metaData.DoubleDataType;
import com.torlarix.nparchive.viking.parser.metaData.FloatDataType;
import com.torlarix.nparchive.viking.parser.metaData.IntDataType;
import com.torlarix.nparchive.viking.parser.metaData.IntegerDataType;
import com.torlarix.nparchive.viking.parser.metaData.NumericDataType;
import com.torlarix.nparchive.viking.parser.metaData.RealDataType;
import com.torlarix.nparchive.viking.parser.metaData.SmallIntDataType;
import com.torlarix.nparchive.viking.parser.metaData.TimeDataType;
import com.torlarix.nparchive.viking.parser.metaData.TimestampDataType;
import com.torlarix.nparchive.viking.parser.metaData.TinyIntDataType;
import com.torlarix.nparchive.viking.parser.metaData.VarBinaryDataType;
import com.torlarix.nparchive.viking.parser.metaData.VarcharDataType;
import com.torlarix.nparchive.viking.parser.statements.AddColumnStatement;
import com.torlarix.nparchive.viking.parser.statements.Constraint;
import com.torlarix.nparchive.viking.parser.statements.CreateTableStatement;
import com.torlarix.nparchive.viking.parser.statements.DropColumnStatement;
import com.torlarix.nparchive.viking.parser.statements.DropTableStatement;
import com.torlarix.nparchive.viking.parser.statements.ErrorStatement;
import com.torlarix.nparchive.viking.parser.statements.ForeignKeyConstraint;
import com.torlarix.nparchive.viking.parser.statements.ForeignKeyStatement;
import com.torlarix.nparchive.viking.parser.statements.GrantStatement;
import com.torlarix.nparchive.viking.parser.statements.ModifyColumnStatement;
import com.torlarix.nparchive.viking.parser.statements.PrimaryKeyConstraint;
import com.torlarix.nparchive.viking.parser.statements.PrimaryKeyStatement;
import com.torlarix.nparchive.viking.parser.statements.RenameColumnStatement;
import com.torlarix.nparchive.viking.parser.statements.RenameTableStatement;
import com.torlarix.nparchive.viking.parser.statements.RevokeStatement;
import com.torlarix.nparchive.viking.parser.statements.Statement;
import com.torlarix.util.StringFunctions;

import java.io.File;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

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
 * Extends StatementParser, from which it inherits the token stream field input and the
 * backtracking, failed, _fsp, errorRecovery and debug state that every rule below reads or
 * updates.
 */
public class NParchive3Parser extends StatementParser {
    /**
     * Indexed by token type, so tokenNames[t] is the display name of type t. Keyword tokens from
     * index 36 upward have no named constant below, which is why the rules test them as bare
     * numbers; for example 36 is 'create', 47 'alter' and 86 'varbinary'.
     */
    public static final String[] tokenNames = new String[] {
        "<invalid>", "<EOR>", "<DOWN>", "<UP>", "SEMI_COLON", "GO", "OPEN_PAREN", "COMMA", "CLOSE_PAREN", "IDENTIFIER", "DOT", "QUOTED_STRING", "DOUBLE_QUOTED_STRING", "NUM_INT", "PLUS", "MINUS", "NUM_FLOAT", "COLON", "AT_SIGN", "QUESTION_MARK", "ASTERISK", "DIVIDE", "VERT_BAR", "EQ", "LT", "LE", "NOT_EQ", "GT", "GE", "ESCAPE_SEQUENCE", "EXPONENT", "SL_COMMENT", "ML_COMMENT", "WS", "UNICODE_ESCAPE", "HEX_DIGIT", "'create'", "'table'", "'default'", "'not'", "'null'", "'constraint'", "'unique'", "'primary'", "'key'", "'foreign'", "'references'", "'alter'", "'modify'", "'column'", "'set'", "'type'", "'to'", "'rename'", "'drop'", "'add'", "'grant'", "'on'", "'with'", "'option'", "'revoke'", "'for'", "'from'", "'cascade'", "'all'", "'privileges'", "'select'", "'date'", "'datetime'", "'double'", "'precision'", "'int'", "'integer'", "'real'", "'smallint'", "'time'", "'tinyint'", "'char'", "'character'", "'float'", "'decimal'", "'dec'", "'numeric'", "'timestamp'", "'varchar'", "'binary'", "'varbinary'"
    };
    /**
     * Named token types; each value equals that name's index in tokenNames. If the lexer's token
     * numbering changes, these constants and the bare keyword numbers used in the rules must
     * change with it.
     */
    public static final int DOUBLE_QUOTED_STRING=12;
    public static final int GE=28;
    public static final int EXPONENT=30;
    public static final int LT=24;
    public static final int HEX_DIGIT=35;
    public static final int OPEN_PAREN=6;
    public static final int AT_SIGN=18;
    public static final int SEMI_COLON=4;
    public static final int MINUS=15;
    /**
     * Same value as Token.EOF, which is what LA(1) returns once the stream is used up;
     * getStatements stops its loop on it.
     */
    public static final int EOF=-1;
    public static final int NOT_EQ=26;
    public static final int ASTERISK=20;
    public static final int COLON=17;
    public static final int ML_COMMENT=32;
    public static final int ESCAPE_SEQUENCE=29;
    public static final int UNICODE_ESCAPE=34;
    public static final int WS=33;
    public static final int COMMA=7;
    public static final int IDENTIFIER=9;
    public static final int SL_COMMENT=31;
    public static final int NUM_INT=13;
    public static final int QUESTION_MARK=19;
    public static final int VERT_BAR=22;
    public static final int GT=27;
    public static final int QUOTED_STRING=11;
    public static final int PLUS=14;
    public static final int CLOSE_PAREN=8;
    public static final int NUM_FLOAT=16;
    public static final int EQ=23;
    /**
     * GO sits directly after SEMI_COLON (4), so terminator and its follow set can treat the two
     * separators as one contiguous range 4..5.
     */
    public static final int GO=5;
    public static final int DOT=10;
    public static final int LE=25;
    public static final int DIVIDE=21;


        /**
         * Accepts any TokenStream. The create factories pass a CommonTokenStream over
         * NParchive3Lexer, and a caller supplying its own stream must produce token types that
         * match the constants above.
         */
        public NParchive3Parser(TokenStream input) {
            super(input);
            // Allocates the memo table read by alreadyParsedRule and written by memoize. The rules
            // here use slots 1 to 32, one fixed slot per rule, and touch the table only while
            // backtracking is above zero.
            this.ruleMemo = new HashMap[109];
        }
        

    /**
     * Lets the runtime turn a token type into a readable name when it builds error text; for
     * example type 37 is shown as 'table'.
     */
    public String[] getTokenNames() { return NParchive3Parser.tokenNames; }
    public String getGrammarFileName() { return "/home/builder/git/trunk/NParchive/tasks/create/src/com/torlarix/nparchive/viking/parser/NParchive3.g"; }




    // $ANTLR start "terminator"
    public final void terminator() throws RecognitionException {
        // The start index is kept so the finally block can record this rule's outcome for this
        // exact stream position when backtracking.
        int terminator_StartIndex = input.index();
        try {
            // While backtracking, a rule already tried at this index returns at once using memo
            // slot 1. At backtracking zero the && short-circuits, so the memo is never consulted
            // during normal parsing.
            if ( backtracking>0 && alreadyParsedRule(input, 1) ) { return ; }
            {
            // Consumes a run of zero or more ';' and 'go' tokens. An empty run is valid, so
            // calling this where no terminator exists consumes nothing and does not throw.
            loop1:
            do {
                int alt1=2;
                int LA1_0 = input.LA(1);

                // A single range test covers both SEMI_COLON (4) and GO (5) because their types
                // are adjacent.
                if ( ((LA1_0>=SEMI_COLON && LA1_0<=GO)) ) {
                    alt1=1;
                }


                switch (alt1) {
            	case 1 :
            	    {
            	    // After a successful consume, errorRecovery and failed are cleared, as every
            	    // set match in this class does, so a later decision does not see stale failure
            	    // state.
            	    if ( (input.LA(1)>=SEMI_COLON && input.LA(1)<=GO) ) {
            	        input.consume();
            	        errorRecovery=false;failed=false;
            	    }
            	    else {
            	        if (backtracking>0) {failed=true; return ;}
            	        MismatchedSetException mse = new MismatchedSetException(null,input);
            	        recoverFromMismatchedSet(input,mse,FOLLOW_set_in_terminator115);    throw mse;
            	    }


            	    }
            	    break;

            	default :
            	    break loop1;
                }
            } while (true);


            }

        }
        catch (RecognitionException re) {
            // Recognition errors are rethrown unchanged. The finally block still runs, so
            // memoisation happens whether the rule finished or threw.
            throw re;
        }
        finally {
            // memoize stores where this rule stopped, or that it failed, for the start index. A
            // later backtracking attempt at the same index can then skip straight past it.
            if ( backtracking>0 ) { memoize(input, 1, terminator_StartIndex); }
        }
        return ;
    }
    // $ANTLR end "terminator"


    // $ANTLR start "statement"
    public final List statement() throws RecognitionException {
        // For drop, rename, grant and revoke, the result is the fresh list created below with one
        // element added. For create and alter, the list returned by the sub-rule replaces it.
        List statements = null;
        int statement_StartIndex = input.index();
        List cts = null;

        List alt = null;

        Statement dts = null;

        Statement rts = null;

        Statement gs = null;

        Statement rs = null;



            // The line of the first token is read before anything is consumed, so every statement
            // this call produces reports where the command began. This includes the key statements
            // that create table derives from entries on later lines.
            int line_number = input.LT(1).getLine();
            statements = new ArrayList();

        try {
            // Memo slot 2 belongs to this rule. A hit while backtracking returns the freshly
            // created empty list, not earlier results.
            if ( backtracking>0 && alreadyParsedRule(input, 2) ) { return statements; }
            int alt2=6;
            // The branch is chosen from the first keyword alone: 36 'create', 47 'alter', 54
            // 'drop', 53 'rename', 56 'grant', 60 'revoke'. 'drop' and 'rename' also appear inside
            // alter clauses, but only after 'alter table name', so here they can only start the
            // table-level forms.
            switch ( input.LA(1) ) {
            case 36:
                {
                alt2=1;
                }
                break;
            case 47:
                {
                alt2=2;
                }
                break;
            case 54:
                {
                alt2=3;
                }
                break;
            case 53:
                {
                alt2=4;
                }
                break;
            case 56:
                {
                alt2=5;
                }
                break;
            case 60:
                {
                alt2=6;
                }
                break;
            default:
                // Any other first token ends the command. Outside backtracking, the
                // NoViableAltException carries the rule text that getStatements trims into its
                // error message.
                if (backtracking>0) {failed=true; return statements;}
                NoViableAltException nvae =
                    new NoViableAltException("327:1: statement returns [List statements] : (cts= create_table_statement | alt= alter_table_statement | dts= drop_table_statement | rts= rename_table_statement | gs= grant_statement | rs= revoke_statement );", 2, 0, input);

                throw nvae;
            }

            switch (alt2) {
                case 1 :
                    {
                    // pushFollow records this call site's follow set and _fsp-- pops it
                    // afterwards. The same push, call, pop, check-failed pattern wraps every
                    // sub-rule call in this class and must stay balanced when rules are edited.
                    pushFollow(FOLLOW_create_table_statement_in_statement271);
                    cts=create_table_statement();

                    _fsp--;
                    // failed is set only while backtracking, so this early return hands back a
                    // list that may be empty but is never null.
                    if (failed) return statements;
                    if ( backtracking==0 ) {
                       // Takes over the sub-rule's list, which already holds the
                       // CreateTableStatement followed by any key statements derived from its
                       // entries.
                       statements = cts; 
                    }

                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_alter_table_statement_in_statement281);
                    alt=alter_table_statement();

                    _fsp--;
                    if (failed) return statements;
                    if ( backtracking==0 ) {
                       statements = alt; 
                    }

                    }
                    break;
                case 3 :
                    {
                    pushFollow(FOLLOW_drop_table_statement_in_statement292);
                    dts=drop_table_statement();

                    _fsp--;
                    if (failed) return statements;
                    if ( backtracking==0 ) {
                       // Single-statement rules append their one result to the list created during
                       // initialisation.
                       statements.add(dts); 
                    }

                    }
                    break;
                case 4 :
                    {
                    pushFollow(FOLLOW_rename_table_statement_in_statement304);
                    rts=rename_table_statement();

                    _fsp--;
                    if (failed) return statements;
                    if ( backtracking==0 ) {
                       statements.add(rts); 
                    }

                    }
                    break;
                case 5 :
                    {
                    pushFollow(FOLLOW_grant_statement_in_statement315);
                    gs=grant_statement();

                    _fsp--;
                    if (failed) return statements;
                    if ( backtracking==0 ) {
                       statements.add(gs); 
                    }

                    }
                    break;
                case 6 :
                    {
                    pushFollow(FOLLOW_revoke_statement_in_statement333);
                    rs=revoke_statement();

                    _fsp--;
                    if (failed) return statements;
                    if ( backtracking==0 ) {
                       statements.add(rs); 
                    }

                    }
                    break;

            }

            // Stamping the line here, rather than in each sub-rule, covers every statement in the
            // list, including those added by the scavengeConstraints calls. If the list is empty,
            // the loop does nothing.
            if ( backtracking==0 ) {
                 // Set the line number for all the statements:
                 for (Iterator i = statements.iterator(); i.hasNext(); )
                 {
                    ((Statement)i.next()).setLineNumber(line_number);
                 }

            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            // Memoisation happens in finally so a thrown RecognitionException still leaves a memo
            // entry while backtracking.
            if ( backtracking>0 ) { memoize(input, 2, statement_StartIndex); }
        }
        return statements;
    }
    // $ANTLR end "statement"


    // $ANTLR start "create_table_statement"
    public final List create_table_statement() throws RecognitionException {
        // Created up front so that every early return, including a failed backtracking attempt,
        // yields a list rather than null.
        List stmts = new ArrayList();
        int create_table_statement_StartIndex = input.index();
        TableRef table = null;

        List columns = null;


        try {
            if ( backtracking>0 && alreadyParsedRule(input, 3) ) { return stmts; }
            {
            // Matches 'create' (36) and then 'table' (37). Outside backtracking, a missing keyword
            // goes through the overridden mismatch, which throws straight away.
            match(input,36,FOLLOW_36_in_create_table_statement364); if (failed) return stmts;
            match(input,37,FOLLOW_37_in_create_table_statement366); if (failed) return stmts;
            pushFollow(FOLLOW_qualified_table_in_create_table_statement370);
            // qualified_table accepts one to three dotted names and returns them right-aligned in
            // a TableName, so 'create table s.t (...)' records null, s, t.
            table=qualified_table();

            _fsp--;
            if (failed) return stmts;
            pushFollow(FOLLOW_table_entries_in_create_table_statement374);
            // The entries list mixes ColumnData and Constraint objects in source order, exactly as
            // table_entry returned them; the statement classes receive this mixed list.
            columns=table_entries();

            _fsp--;
            if (failed) return stmts;
            if ( backtracking==0 ) {
               // The create statement is added first, and both scavengeConstraints calls receive
               // the same list. Anything they append therefore follows it, with the primary-key
               // call running before the foreign-key call.
               Statement stmt = new CreateTableStatement(table, columns);
               stmts.add(stmt);
               PrimaryKeyStatement.scavengeConstraints(table, columns, stmts);
               ForeignKeyStatement.scavengeConstraints(table, columns, stmts);
            }

            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 3, create_table_statement_StartIndex); }
        }
        return stmts;
    }
    // $ANTLR end "create_table_statement"


    // $ANTLR start "table_entries"
    public final List table_entries() throws RecognitionException {
        List cols = null;
        int table_entries_StartIndex = input.index();
        Object entry = null;


         // Initialised before the memo check so every return path, including the early failed
         // returns, yields a list.
         cols = new ArrayList(); 
        try {
            if ( backtracking>0 && alreadyParsedRule(input, 4) ) { return cols; }
            {
            // Requires '(' followed by at least one entry, so 'create table t ()' fails because
            // ')' cannot start a table_entry.
            match(input,OPEN_PAREN,FOLLOW_OPEN_PAREN_in_table_entries407); if (failed) return cols;
            pushFollow(FOLLOW_table_entry_in_table_entries416);
            entry=table_entry();

            _fsp--;
            if (failed) return cols;
            if ( backtracking==0 ) {
               cols.add(entry); 
            }
            loop3:
            do {
                int alt3=2;
                int LA3_0 = input.LA(1);

                if ( (LA3_0==COMMA) ) {
                    // Looks two tokens ahead. The comma is taken by the loop only if the token
                    // after it can start an entry: a name token (GO, IDENTIFIER,
                    // DOUBLE_QUOTED_STRING, 48 'modify', 51 'type', 53 'rename', 68 'datetime', 76
                    // 'tinyint') or a constraint keyword (41 to 43, 45).
                    int LA3_1 = input.LA(2);

                    // Only continue the list if another entry follows the comma (a trailing comma is allowed)
                    if ( (LA3_1==GO||LA3_1==IDENTIFIER||LA3_1==DOUBLE_QUOTED_STRING||(LA3_1>=41 && LA3_1<=43)||LA3_1==45||LA3_1==48||LA3_1==51||LA3_1==53||LA3_1==68||LA3_1==76) ) {
                        alt3=1;
                    }


                }


                switch (alt3) {
            	case 1 :
            	    {
            	    match(input,COMMA,FOLLOW_COMMA_in_table_entries427); if (failed) return cols;
            	    pushFollow(FOLLOW_table_entry_in_table_entries431);
            	    entry=table_entry();

            	    _fsp--;
            	    if (failed) return cols;
            	    if ( backtracking==0 ) {
            	       cols.add(entry); 
            	    }

            	    }
            	    break;

            	default :
            	    break loop3;
                }
            } while (true);

            // Any comma still here is a trailing one. For '(a int, )' the loop sees ', )', stops,
            // and this optional match takes the comma before ')' is required.
            int alt4=2;
            int LA4_0 = input.LA(1);

            if ( (LA4_0==COMMA) ) {
                alt4=1;
            }
            switch (alt4) {
                case 1 :
                    {
                    match(input,COMMA,FOLLOW_COMMA_in_table_entries440); if (failed) return cols;

                    }
                    break;

            }

            // A token other than ')' after the entries ends the rule with an exception, for
            // example a second trailing comma or a clause in the wrong place.
            match(input,CLOSE_PAREN,FOLLOW_CLOSE_PAREN_in_table_entries449); if (failed) return cols;

            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 4, table_entries_StartIndex); }
        }
        return cols;
    }
    // $ANTLR end "table_entries"


    // $ANTLR start "table_entry"
    public final Object table_entry() throws RecognitionException {
        // Declared as Object because columns and constraints go into the same list; the consuming
        // code tells them apart by runtime type.
        Object entry = null;
        int table_entry_StartIndex = input.index();
        Constraint cd = null;

        ColumnData cs = null;


        try {
            if ( backtracking>0 && alreadyParsedRule(input, 5) ) { return entry; }
            int alt5=2;
            int LA5_0 = input.LA(1);

            // Constraint keywords 41 'constraint', 42 'unique', 43 'primary' and 45 'foreign'
            // choose a constraint, and every token that can begin a name chooses a column. The two
            // sets do not overlap, so one token of lookahead decides.
            if ( ((LA5_0>=41 && LA5_0<=43)||LA5_0==45) ) {
                alt5=1;
            }
            else if ( (LA5_0==GO||LA5_0==IDENTIFIER||LA5_0==DOUBLE_QUOTED_STRING||LA5_0==48||LA5_0==51||LA5_0==53||LA5_0==68||LA5_0==76) ) {
                alt5=2;
            }
            else {
                if (backtracking>0) {failed=true; return entry;}
                NoViableAltException nvae =
                    new NoViableAltException("380:1: table_entry returns [Object entry] : (cd= constraint_definition | cs= column_spec );", 5, 0, input);

                throw nvae;
            }
            switch (alt5) {
                case 1 :
                    {
                    pushFollow(FOLLOW_constraint_definition_in_table_entry468);
                    // With no constraint name, constraint_definition goes straight to the body, so
                    // 'unique (a)' and 'constraint u unique (a)' produce the same object.
                    cd=constraint_definition();

                    _fsp--;
                    if (failed) return entry;
                    if ( backtracking==0 ) {
                       entry = cd; 
                    }

                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_column_spec_in_table_entry478);
                    cs=column_spec();

                    _fsp--;
                    if (failed) return entry;
                    if ( backtracking==0 ) {
                       entry = cs; 
                    }

                    }
                    break;

            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 5, table_entry_StartIndex); }
        }
        return entry;
    }
    // $ANTLR end "table_entry"


    // $ANTLR start "column_spec"
    public final ColumnData column_spec() throws RecognitionException {
        ColumnData col = null;
        int column_spec_StartIndex = input.index();
        String col_name = null;

        DataType type = null;

        Object dv = null;


         // With neither clause present, a column is nullable and has a null default. An explicit
         // 'default null' also leaves def_value null, so the two cases cannot be told apart
         // afterwards.
         Object def_value = null; boolean nullable=true; 
        try {
            if ( backtracking>0 && alreadyParsedRule(input, 6) ) { return col; }
            {
            pushFollow(FOLLOW_name_in_column_spec532);
            // The column name goes through name, so a double-quoted name loses its quotes and is
            // rejected if it contains '(' or '<'.
            col_name=name();

            _fsp--;
            if (failed) return col;
            pushFollow(FOLLOW_data_type_in_column_spec542);
            // The type must follow the name directly. Size arguments, where allowed, are parsed
            // inside data_type by parameterized_type.
            type=data_type();

            _fsp--;
            if (failed) return col;
            // optional: 'default' default_exp
            int alt6=2;
            int LA6_0 = input.LA(1);

            // Only token 38 'default' opens this clause; without it def_value keeps its null
            // initial value.
            if ( (LA6_0==38) ) {
                alt6=1;
            }
            switch (alt6) {
                case 1 :
                    {
                    match(input,38,FOLLOW_38_in_column_spec551); if (failed) return col;
                    pushFollow(FOLLOW_default_exp_in_column_spec555);
                    dv=default_exp();

                    _fsp--;
                    if (failed) return col;
                    if ( backtracking==0 ) {
                       def_value = dv; 
                    }

                    }
                    break;

            }

            // optional: ( 'not' )? 'null'
            int alt8=2;
            int LA8_0 = input.LA(1);

            // Tokens 39 'not' and 40 'null' both start the nullability clause. 'not null' clears
            // nullable, while a bare 'null' is matched and leaves it true.
            if ( ((LA8_0>=39 && LA8_0<=40)) ) {
                alt8=1;
            }
            switch (alt8) {
                case 1 :
                    {
                    int alt7=2;
                    int LA7_0 = input.LA(1);

                    if ( (LA7_0==39) ) {
                        alt7=1;
                    }
                    switch (alt7) {
                        case 1 :
                            {
                            match(input,39,FOLLOW_39_in_column_spec568); if (failed) return col;
                            if ( backtracking==0 ) {
                               nullable = false;
                            }

                            }
                            break;

                    }

                    // 'null' is required after 'not', so a lone 'not' fails here with a mismatched
                    // token.
                    match(input,40,FOLLOW_40_in_column_spec575); if (failed) return col;

                    }
                    break;

            }

            if ( backtracking==0 ) {
               // Built only after the optional clauses, so their order must be name, type,
               // default, nullability. For example, 'a int not null default 0' fails in
               // table_entries, because 'default' arrives where ',' or ')' is expected.
               col = new ColumnData(col_name, type, nullable, false, false, def_value); 
            }

            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 6, column_spec_StartIndex); }
        }
        return col;
    }
    // $ANTLR end "column_spec"


    // $ANTLR start "schema_change_default_exp"
    public final Object schema_change_default_exp() throws RecognitionException {
        // Default value for 'alter table ... add column'. Unlike default_exp, it reads a
        // double-quoted string as a literal value and accepts no bare name or function call.
        Object def = null;
        int schema_change_default_exp_StartIndex = input.index();
        String qs = null;

        String n = null;

        String qv = null;


        try {
            if ( backtracking>0 && alreadyParsedRule(input, 7) ) { return def; }
            int alt8=4;
            // One token picks the branch: 40 'null', a single-quoted string, a sign or numeric
            // literal, or a double-quoted string. Anything else, such as a bare word, raises
            // NoViableAltException.
            switch ( input.LA(1) ) {
            case 40:
                {
                alt8=1;
                }
                break;
            case QUOTED_STRING:
                {
                alt8=2;
                }
                break;
            case NUM_INT:
            case PLUS:
            case MINUS:
            case NUM_FLOAT:
                {
                alt8=3;
                }
                break;
            case DOUBLE_QUOTED_STRING:
                {
                alt8=4;
                }
                break;
            default:
                if (backtracking>0) {failed=true; return def;}
                NoViableAltException nvae =
                    new NoViableAltException("405:1: schema_change_default_exp returns [Object def] : ( 'null' | qs= quoted_string | n= number | qv= double_quoted_string );", 9, 0, input);

                throw nvae;
            }

            switch (alt8) {
                case 1 :
                    {
                    match(input,40,FOLLOW_40_in_schema_change_default_exp598); if (failed) return def;
                    if ( backtracking==0 ) {
                       // 'null' gives a null default, which alter_table_statement passes unchanged
                       // into ColumnData.
                       def = null; 
                    }

                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_quoted_string_in_schema_change_default_exp610);
                    qs=quoted_string();

                    _fsp--;
                    if (failed) return def;
                    if ( backtracking==0 ) {
                       def = qs; 
                    }

                    }
                    break;
                case 3 :
                    {
                    pushFollow(FOLLOW_number_in_schema_change_default_exp620);
                    // number returns text, so '-1' becomes the String "-1" and not an Integer.
                    n=number();

                    _fsp--;
                    if (failed) return def;
                    if ( backtracking==0 ) {
                       def = n; 
                    }

                    }
                    break;
                case 4 :
                    {
                    pushFollow(FOLLOW_double_quoted_string_in_schema_change_default_exp630);
                    // The double-quoted text is used as double_quoted_string returns it, without
                    // the character checks and quote removal that name applies.
                    qv=double_quoted_string();

                    _fsp--;
                    if (failed) return def;
                    if ( backtracking==0 ) {
                       def = qv; 
                    }

                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 7, schema_change_default_exp_StartIndex); }
        }
        return def;
    }
    // $ANTLR end "schema_change_default_exp"


    // $ANTLR start "default_exp"
    public final Object default_exp() throws RecognitionException {
        // Used by column_spec. It returns null, a String for a quoted or numeric literal, or a
        // DefaultFunction wrapping a name, so code reading the default must check the runtime
        // type.
        Object def = null;
        int default_exp_StartIndex = input.index();
        String qs = null;

        String n = null;

        String f = null;


        try {
            if ( backtracking>0 && alreadyParsedRule(input, 8) ) { return def; }
            int alt9=4;
            switch ( input.LA(1) ) {
            case 40:
                {
                alt9=1;
                }
                break;
            case QUOTED_STRING:
                {
                alt9=2;
                }
                break;
            case NUM_INT:
            case PLUS:
            case MINUS:
            case NUM_FLOAT:
                {
                alt9=3;
                }
                break;
            // Every token that can begin a name leads to function_call. A bare word, including a
            // non-reserved keyword such as 'datetime', therefore becomes a function default rather
            // than a syntax error.
            case GO:
            case IDENTIFIER:
            case DOUBLE_QUOTED_STRING:
            case 48:
            case 51:
            case 53:
            case 68:
            case 76:
                {
                alt9=4;
                }
                break;
            default:
                if (backtracking>0) {failed=true; return def;}
                NoViableAltException nvae =
                    new NoViableAltException("412:1: default_exp returns [Object def] : ( 'null' | qs= quoted_string | n= number | f= function_call );", 10, 0, input);

                throw nvae;
            }

            switch (alt9) {
                case 1 :
                    {
                    match(input,40,FOLLOW_40_in_default_exp649); if (failed) return def;
                    if ( backtracking==0 ) {
                       def = null; 
                    }

                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_quoted_string_in_default_exp661);
                    // Single-quoted literals keep whatever StringFunctions.convertAllToUnicode
                    // makes of the raw token text, because quoted_string applies no other
                    // processing.
                    qs=quoted_string();

                    _fsp--;
                    if (failed) return def;
                    if ( backtracking==0 ) {
                       def = qs; 
                    }

                    }
                    break;
                case 3 :
                    {
                    pushFollow(FOLLOW_number_in_default_exp671);
                    // number keeps the literal as text: '-5' gives "-5" and '+5' gives "5".
                    n=number();

                    _fsp--;
                    if (failed) return def;
                    if ( backtracking==0 ) {
                       def = n; 
                    }

                    }
                    break;
                case 4 :
                    {
                    pushFollow(FOLLOW_function_call_in_default_exp681);
                    f=function_call();

                    _fsp--;
                    if (failed) return def;
                    if ( backtracking==0 ) {
                       // Only the name is kept, so 'now' and 'now()' both produce a
                       // DefaultFunction holding the same name.
                       def = new DefaultFunction(f); 
                    }

                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 8, default_exp_StartIndex); }
        }
        return def;
    }
    // $ANTLR end "default_exp"


    // $ANTLR start "function_call"
    public final String function_call() throws RecognitionException {
        // Returns just the name. The optional empty parentheses are matched and then dropped.
        String result = null;
        int function_call_StartIndex = input.index();
        String n = null;


        try {
            if ( backtracking>0 && alreadyParsedRule(input, 9) ) { return result; }
            {
            pushFollow(FOLLOW_name_in_function_call702);
            n=name();

            _fsp--;
            if (failed) return result;
            int alt10=2;
            int LA10_0 = input.LA(1);

            // An optional '(' must be followed directly by ')'. Arguments are not accepted, so
            // 'f(1)' fails at the CLOSE_PAREN match.
            if ( (LA10_0==OPEN_PAREN) ) {
                alt10=1;
            }
            switch (alt10) {
                case 1 :
                    {
                    match(input,OPEN_PAREN,FOLLOW_OPEN_PAREN_in_function_call706); if (failed) return result;
                    match(input,CLOSE_PAREN,FOLLOW_CLOSE_PAREN_in_function_call708); if (failed) return result;

                    }
                    break;

            }

            if ( backtracking==0 ) {
               // At backtracking zero the result equals the name text, for example "current_date"
               // for both 'current_date' and 'current_date()'.
               result = n; 
            }

            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 9, function_call_StartIndex); }
        }
        return result;
    }
    // $ANTLR end "function_call"


    // $ANTLR start "constraint_definition"
    public final Constraint constraint_definition() throws RecognitionException {
        Constraint constraint = null;
        int constraint_definition_StartIndex = input.index();
        // Receives the constraint's name only so it is consumed. The value is never stored, so
        // named and unnamed constraints produce identical objects.
        String ignore = null;

        Constraint unique_constraint1 = null;

        Constraint references_constraint2 = null;


        try {
            if ( backtracking>0 && alreadyParsedRule(input, 10) ) { return constraint; }
            {
            // optional: 'constraint' ( name )?
            int alt13=2;
            int LA13_0 = input.LA(1);

            if ( (LA13_0==41) ) {
                alt13=1;
            }
            switch (alt13) {
                case 1 :
                    {
                    match(input,41,FOLLOW_41_in_constraint_definition737); if (failed) return constraint;
                    int alt12=2;
                    int LA12_0 = input.LA(1);

                    // The name after 'constraint' is optional. When the next token cannot begin a
                    // name, such as 42 'unique', the parser moves straight on to the constraint
                    // body.
                    if ( (LA12_0==GO||LA12_0==IDENTIFIER||LA12_0==DOUBLE_QUOTED_STRING||LA12_0==48||LA12_0==51||LA12_0==53||LA12_0==68||LA12_0==76) ) {
                        alt12=1;
                    }
                    switch (alt12) {
                        case 1 :
                            {
                            pushFollow(FOLLOW_name_in_constraint_definition744);
                            ignore=name();

                            _fsp--;
                            if (failed) return constraint;

                            }
                            break;

                    }


                    }
                    break;

            }

            int alt14=2;
            int LA14_0 = input.LA(1);

            // 42 'unique' and 43 'primary' lead to unique_constraint, and 45 'foreign' leads to
            // references_constraint. Any other token after the optional name raises
            // NoViableAltException.
            if ( ((LA14_0>=42 && LA14_0<=43)) ) {
                alt14=1;
            }
            else if ( (LA14_0==45) ) {
                alt14=2;
            }
            else {
                if (backtracking>0) {failed=true; return constraint;}
                NoViableAltException nvae =
                    new NoViableAltException("430:5: ( unique_constraint | references_constraint )", 14, 0, input);

                throw nvae;
            }
            switch (alt14) {
                case 1 :
                    {
                    pushFollow(FOLLOW_unique_constraint_in_constraint_definition766);
                    unique_constraint1=unique_constraint();

                    _fsp--;
                    if (failed) return constraint;
                    if ( backtracking==0 ) {
                       constraint = unique_constraint1; 
                    }

                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_references_constraint_in_constraint_definition790);
                    references_constraint2=references_constraint();

                    _fsp--;
                    if (failed) return constraint;
                    if ( backtracking==0 ) {
                       constraint = references_constraint2; 
                    }

                    }
                    break;

            }


            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 10, constraint_definition_StartIndex); }
        }
        return constraint;
    }
    // $ANTLR end "constraint_definition"


    // $ANTLR start "unique_constraint"
    public final Constraint unique_constraint() throws RecognitionException {
        Constraint constraint = null;
        int unique_constraint_StartIndex = input.index();
        List fields = null;


         String field = null; String dummy = null; int int_dummy = -1; 
        try {
            if ( backtracking>0 && alreadyParsedRule(input, 11) ) { return constraint; }
            {
            // Accepts 'unique' or 'primary' 'key'. The keyword only controls which tokens are
            // consumed; both paths reach the same PrimaryKeyConstraint(false, fields) call below.
            int alt15=2;
            int LA15_0 = input.LA(1);

            if ( (LA15_0==42) ) {
                alt15=1;
            }
            else if ( (LA15_0==43) ) {
                alt15=2;
            }
            else {
                if (backtracking>0) {failed=true; return constraint;}
                NoViableAltException nvae =
                    new NoViableAltException("446:5: ( 'unique' | 'primary' 'key' )", 15, 0, input);

                throw nvae;
            }
            switch (alt15) {
                case 1 :
                    {
                    match(input,42,FOLLOW_42_in_unique_constraint837); if (failed) return constraint;

                    }
                    break;
                case 2 :
                    {
                    match(input,43,FOLLOW_43_in_unique_constraint841); if (failed) return constraint;
                    // 'primary' must be followed by 44 'key'; 'primary (a)' fails here.
                    match(input,44,FOLLOW_44_in_unique_constraint843); if (failed) return constraint;

                    }
                    break;

            }

            // The column list in parentheses is mandatory and holds at least one name. field_list
            // allows no trailing comma inside it.
            match(input,OPEN_PAREN,FOLLOW_OPEN_PAREN_in_unique_constraint852); if (failed) return constraint;
            pushFollow(FOLLOW_field_list_in_unique_constraint863);
            fields=field_list();

            _fsp--;
            if (failed) return constraint;
            match(input,CLOSE_PAREN,FOLLOW_CLOSE_PAREN_in_unique_constraint869); if (failed) return constraint;
            if ( backtracking==0 ) {
               constraint = new PrimaryKeyConstraint(false, fields); 
            }

            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 11, unique_constraint_StartIndex); }
        }
        return constraint;
    }
    // $ANTLR end "unique_constraint"


    // $ANTLR start "references_constraint"
    public final Constraint references_constraint() throws RecognitionException {
        Constraint constraint = null;
        int references_constraint_StartIndex = input.index();
        List key_fields = null;

        TableRef table = null;

        List fields = null;


         // Stays null unless the optional referenced-column list is present. The action below
         // fills it from the key columns otherwise.
         List primaryFields = null;
        try {
            if ( backtracking>0 && alreadyParsedRule(input, 12) ) { return constraint; }
            {
            // Fixed prefix: 'foreign' 'key' '(' columns ')' 'references' table. Only the column
            // list after the referenced table is optional.
            match(input,45,FOLLOW_45_in_references_constraint901); if (failed) return constraint;
            match(input,44,FOLLOW_44_in_references_constraint903); if (failed) return constraint;
            match(input,OPEN_PAREN,FOLLOW_OPEN_PAREN_in_references_constraint911); if (failed) return constraint;
            pushFollow(FOLLOW_field_list_in_references_constraint924);
            key_fields=field_list();

            _fsp--;
            if (failed) return constraint;
            match(input,CLOSE_PAREN,FOLLOW_CLOSE_PAREN_in_references_constraint930); if (failed) return constraint;
            match(input,46,FOLLOW_46_in_references_constraint937); if (failed) return constraint;
            pushFollow(FOLLOW_qualified_table_in_references_constraint941);
            table=qualified_table();

            _fsp--;
            if (failed) return constraint;
            int alt16=2;
            int LA16_0 = input.LA(1);

            // A '(' right after the table name opens the referenced-column list. Otherwise the
            // rule ends and the next token is left for table_entries.
            if ( (LA16_0==OPEN_PAREN) ) {
                alt16=1;
            }
            switch (alt16) {
                case 1 :
                    {
                    match(input,OPEN_PAREN,FOLLOW_OPEN_PAREN_in_references_constraint950); if (failed) return constraint;
                    pushFollow(FOLLOW_field_list_in_references_constraint956);
                    fields=field_list();

                    _fsp--;
                    if (failed) return constraint;
                    if ( backtracking==0 ) {
                       primaryFields = fields; 
                    }
                    match(input,CLOSE_PAREN,FOLLOW_CLOSE_PAREN_in_references_constraint960); if (failed) return constraint;

                    }
                    break;

            }

            if ( backtracking==0 ) {
               // Without an explicit column list the referenced columns default to the key columns
               if (primaryFields == null)
                           {
                                   // A new list is filled from key_fields instead of reusing it.
                                   // For 'foreign key (a, b) references t', the constraint
                                   // receives [a, b] as key columns and a separate [a, b] as
                                   // referenced columns.
                                   primaryFields = new ArrayList();
                                   primaryFields.addAll(key_fields);
                           }
                           constraint = new ForeignKeyConstraint(key_fields, table, primaryFields); 
            }

            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 12, references_constraint_StartIndex); }
        }
        return constraint;
    }
    // $ANTLR end "references_constraint"


    // $ANTLR start "field_list"
    public final List field_list() throws RecognitionException {
        // Returns names in source order with duplicates kept. Each name goes through name, so
        // quoted names lose their quotes.
        List fields = new ArrayList();
        int field_list_StartIndex = input.index();
        String f = null;


        try {
            if ( backtracking>0 && alreadyParsedRule(input, 13) ) { return fields; }
            {
            pushFollow(FOLLOW_name_in_field_list997);
            f=name();

            _fsp--;
            if (failed) return fields;
            if ( backtracking==0 ) {
               fields.add(f); 
            }
            loop17:
            do {
                int alt17=2;
                int LA17_0 = input.LA(1);

                // A comma always continues the list, so '(a, )' fails in name instead of treating
                // the comma as trailing.
                if ( (LA17_0==COMMA) ) {
                    alt17=1;
                }


                switch (alt17) {
            	case 1 :
            	    {
            	    match(input,COMMA,FOLLOW_COMMA_in_field_list1007); if (failed) return fields;
            	    pushFollow(FOLLOW_name_in_field_list1011);
            	    f=name();

            	    _fsp--;
            	    if (failed) return fields;
            	    if ( backtracking==0 ) {
            	       fields.add(f); 
            	    }

            	    }
            	    break;

            	default :
            	    break loop17;
                }
            } while (true);


            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 13, field_list_StartIndex); }
        }
        return fields;
    }
    // $ANTLR end "field_list"


    // $ANTLR start "alter_table_statement"
    public final List alter_table_statement() throws RecognitionException {
        List stmts = new ArrayList();
        int alter_table_statement_StartIndex = input.index();
        TableRef table = null;

        String cn = null;

        DataType type = null;

        String old_name = null;

        String new_name = null;

        Object def = null;


         // Holds the one statement built by whichever clause matched. On success the returned list
         // always has exactly one element.
         Statement s = null;
        try {
            if ( backtracking>0 && alreadyParsedRule(input, 14) ) { return stmts; }
            {
            match(input,47,FOLLOW_47_in_alter_table_statement1057); if (failed) return stmts;
            match(input,37,FOLLOW_37_in_alter_table_statement1059); if (failed) return stmts;
            // The table reference is parsed before the clause keyword, so 'alter table a.b.c ...'
            // accepts up to three dotted parts like the other statements.
            pushFollow(FOLLOW_qualified_table_in_alter_table_statement1072);
            table=qualified_table();

            _fsp--;
            if (failed) return stmts;
            int alt18=4;
            // After 'alter table name', the next keyword picks the clause: 48 'modify', 53
            // 'rename', 54 'drop', 55 'add'. Only one clause is read per statement, so a
            // comma-separated list of changes fails in the next pass of getStatements.
            switch ( input.LA(1) ) {
            case 48:
                {
                alt18=1;
                }
                break;
            case 53:
                {
                alt18=2;
                }
                break;
            case 54:
                {
                alt18=3;
                }
                break;
            case 55:
                {
                alt18=4;
                }
                break;
            default:
                if (backtracking>0) {failed=true; return stmts;}
                NoViableAltException nvae =
                    new NoViableAltException("501:9: ( 'modify' 'column' cn= name 'set' 'type' 'to' type= data_type | 'rename' 'column' old_name= name 'to' new_name= name | 'drop' 'column' cn= name | 'add' 'column' cn= name type= data_type 'default' def= schema_change_default_exp )", 18, 0, input);

                throw nvae;
            }

            switch (alt18) {
                case 1 :
                    {
                    // Full form: 'modify' 'column' name 'set' 'type' 'to' data_type. Every keyword
                    // is required, so 'modify column c int' fails at the 'set' match.
                    match(input,48,FOLLOW_48_in_alter_table_statement1084); if (failed) return stmts;
                    match(input,49,FOLLOW_49_in_alter_table_statement1086); if (failed) return stmts;
                    pushFollow(FOLLOW_name_in_alter_table_statement1090);
                    cn=name();

                    _fsp--;
                    if (failed) return stmts;
                    match(input,50,FOLLOW_50_in_alter_table_statement1105); if (failed) return stmts;
                    match(input,51,FOLLOW_51_in_alter_table_statement1107); if (failed) return stmts;
                    match(input,52,FOLLOW_52_in_alter_table_statement1109); if (failed) return stmts;
                    pushFollow(FOLLOW_data_type_in_alter_table_statement1113);
                    type=data_type();

                    _fsp--;
                    if (failed) return stmts;
                    if ( backtracking==0 ) {
                       // The modified column is described as not nullable with no default, because
                       // the modify syntax carries only the new type.
                       ColumnData col = new ColumnData(cn, type, false, false, false, null);
                               s = new ModifyColumnStatement(table, col);
                    }

                    }
                    break;
                case 2 :
                    {
                    // Form: 'rename' 'column' old 'to' new. Both names go through name, so quoted
                    // names arrive without their quotes.
                    match(input,53,FOLLOW_53_in_alter_table_statement1139); if (failed) return stmts;
                    match(input,49,FOLLOW_49_in_alter_table_statement1141); if (failed) return stmts;
                    pushFollow(FOLLOW_name_in_alter_table_statement1145);
                    old_name=name();

                    _fsp--;
                    if (failed) return stmts;
                    match(input,52,FOLLOW_52_in_alter_table_statement1167); if (failed) return stmts;
                    pushFollow(FOLLOW_name_in_alter_table_statement1173);
                    new_name=name();

                    _fsp--;
                    if (failed) return stmts;
                    if ( backtracking==0 ) {
                       s = new RenameColumnStatement(table, old_name, new_name); 
                    }

                    }
                    break;
                case 3 :
                    {
                    // Form: 'drop' 'column' name. Nothing may follow the name inside this
                    // statement.
                    match(input,54,FOLLOW_54_in_alter_table_statement1203); if (failed) return stmts;
                    match(input,49,FOLLOW_49_in_alter_table_statement1205); if (failed) return stmts;
                    pushFollow(FOLLOW_name_in_alter_table_statement1209);
                    cn=name();

                    _fsp--;
                    if (failed) return stmts;
                    if ( backtracking==0 ) {
                       s = new DropColumnStatement(table, cn); 
                    }

                    }
                    break;
                case 4 :
                    {
                    // 'add' 'column' name type is followed by a mandatory 'default' clause; 'alter
                    // table t add column c int' fails at the match for token 38.
                    match(input,55,FOLLOW_55_in_alter_table_statement1239); if (failed) return stmts;
                    match(input,49,FOLLOW_49_in_alter_table_statement1241); if (failed) return stmts;
                    pushFollow(FOLLOW_name_in_alter_table_statement1245);
                    cn=name();

                    _fsp--;
                    if (failed) return stmts;
                    pushFollow(FOLLOW_data_type_in_alter_table_statement1263);
                    type=data_type();

                    _fsp--;
                    if (failed) return stmts;
                    match(input,38,FOLLOW_38_in_alter_table_statement1265); if (failed) return stmts;
                    pushFollow(FOLLOW_schema_change_default_exp_in_alter_table_statement1269);
                    def=schema_change_default_exp();

                    _fsp--;
                    if (failed) return stmts;
                    if ( backtracking==0 ) {
                       // Like modify, the added column is marked not nullable. def is null when
                       // the clause was 'default null'.
                       ColumnData col = new ColumnData(cn, type, false, false, false, def);
                               s = new AddColumnStatement(table, col);
                    }

                    }
                    break;

            }

            if ( backtracking==0 ) {
               // Outside backtracking, s is set on every branch that reaches here, because each
               // branch runs its action before breaking.
               stmts.add(s); 
            }

            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 14, alter_table_statement_StartIndex); }
        }
        return stmts;
    }
    // $ANTLR end "alter_table_statement"


    // $ANTLR start "drop_table_statement"
    public final Statement drop_table_statement() throws RecognitionException {
        Statement stmt = null;
        int drop_table_statement_StartIndex = input.index();
        TableRef table = null;


        try {
            if ( backtracking>0 && alreadyParsedRule(input, 15) ) { return stmt; }
            {
            // Form: 'drop' 'table' name with no options. For 'drop table a.b' the TableRef parts
            // are null, a, b.
            match(input,54,FOLLOW_54_in_drop_table_statement1329); if (failed) return stmt;
            match(input,37,FOLLOW_37_in_drop_table_statement1331); if (failed) return stmt;
            pushFollow(FOLLOW_qualified_table_in_drop_table_statement1335);
            table=qualified_table();

            _fsp--;
            if (failed) return stmt;
            if ( backtracking==0 ) {
               stmt = new DropTableStatement(table); 
            }

            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 15, drop_table_statement_StartIndex); }
        }
        return stmt;
    }
    // $ANTLR end "drop_table_statement"


    // $ANTLR start "rename_table_statement"
    public final Statement rename_table_statement() throws RecognitionException {
        Statement stmt = null;
        int rename_table_statement_StartIndex = input.index();
        TableRef from = null;

        TableRef to = null;


        try {
            if ( backtracking>0 && alreadyParsedRule(input, 16) ) { return stmt; }
            {
            // The old and new table names follow each other with no keyword in between, as in
            // 'rename table old_name new_name'.
            match(input,53,FOLLOW_53_in_rename_table_statement1364); if (failed) return stmt;
            match(input,37,FOLLOW_37_in_rename_table_statement1366); if (failed) return stmt;
            pushFollow(FOLLOW_qualified_table_in_rename_table_statement1370);
            from=qualified_table();

            _fsp--;
            if (failed) return stmt;
            pushFollow(FOLLOW_qualified_table_in_rename_table_statement1374);
            // The target name is a full qualified_table, so it may carry its own one to three
            // dotted parts, independent of the source name.
            to=qualified_table();

            _fsp--;
            if (failed) return stmt;
            if ( backtracking==0 ) {
               stmt = new RenameTableStatement(from, to); 
            }

            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 16, rename_table_statement_StartIndex); }
        }
        return stmt;
    }
    // $ANTLR end "rename_table_statement"


    // $ANTLR start "grant_statement"
    public final Statement grant_statement() throws RecognitionException {
        Statement stmt = null;
        int grant_statement_StartIndex = input.index();
        Set what = null;

        TableRef on = null;

        List who = null;


         // Becomes true only when the statement ends with 'with grant option'.
         boolean grant = false; 
        try {
            if ( backtracking>0 && alreadyParsedRule(input, 17) ) { return stmt; }
            {
            // Form: 'grant' privileges 'on' table 'to' users, with an optional 'with' 'grant'
            // 'option' at the end.
            match(input,56,FOLLOW_56_in_grant_statement1411); if (failed) return stmt;
            pushFollow(FOLLOW_privilages_in_grant_statement1415);
            what=privilages();

            _fsp--;
            if (failed) return stmt;
            match(input,57,FOLLOW_57_in_grant_statement1417); if (failed) return stmt;
            pushFollow(FOLLOW_qualified_table_in_grant_statement1421);
            on=qualified_table();

            _fsp--;
            if (failed) return stmt;
            match(input,52,FOLLOW_52_in_grant_statement1423); if (failed) return stmt;
            pushFollow(FOLLOW_user_list_in_grant_statement1432);
            who=user_list();

            _fsp--;
            if (failed) return stmt;
            int alt19=2;
            int LA19_0 = input.LA(1);

            // Token 58 'with' opens the suffix, and 'grant' 'option' must then follow exactly, so
            // 'with admin option' fails.
            if ( (LA19_0==58) ) {
                alt19=1;
            }
            switch (alt19) {
                case 1 :
                    {
                    match(input,58,FOLLOW_58_in_grant_statement1440); if (failed) return stmt;
                    match(input,56,FOLLOW_56_in_grant_statement1442); if (failed) return stmt;
                    match(input,59,FOLLOW_59_in_grant_statement1444); if (failed) return stmt;
                    if ( backtracking==0 ) {
                       grant = true; 
                    }

                    }
                    break;

            }

            if ( backtracking==0 ) {
               // Build the Set of privilages, dealing with 'ALL'
               if (what.remove("all"))
               {
               	// privilages only ever yields "all" and "select", so after this swap the set given
               	// to GrantStatement is always {select}. For example, 'grant all, select' also ends
               	// with one entry.
               	what.add("select");	
               }
               
              // Build the grant statement
               stmt = new GrantStatement(what, on, who, grant);
              
            }

            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 17, grant_statement_StartIndex); }
        }
        return stmt;
    }
    // $ANTLR end "grant_statement"


    // $ANTLR start "user_list"
    public final List user_list() throws RecognitionException {
        // One or more names separated by commas, kept in order with duplicates. Quoted user names
        // lose their quotes through name.
        List users = new ArrayList();
        int user_list_StartIndex = input.index();
        String user = null;


        try {
            if ( backtracking>0 && alreadyParsedRule(input, 18) ) { return users; }
            {
            pushFollow(FOLLOW_name_in_user_list1471);
            user=name();

            _fsp--;
            if (failed) return users;
            if ( backtracking==0 ) {
               users.add(user); 
            }
            loop20:
            do {
                int alt20=2;
                int LA20_0 = input.LA(1);

                if ( (LA20_0==COMMA) ) {
                    alt20=1;
                }


                switch (alt20) {
            	case 1 :
            	    {
            	    match(input,COMMA,FOLLOW_COMMA_in_user_list1481); if (failed) return users;
            	    pushFollow(FOLLOW_name_in_user_list1485);
            	    user=name();

            	    _fsp--;
            	    if (failed) return users;
            	    if ( backtracking==0 ) {
            	       users.add(user); 
            	    }

            	    }
            	    break;

            	default :
            	    break loop20;
                }
            } while (true);


            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 18, user_list_StartIndex); }
        }
        return users;
    }
    // $ANTLR end "user_list"


    // $ANTLR start "privilages"
    public final Set privilages() throws RecognitionException {
        // A HashSet, so repeated privileges collapse and the written order is not kept.
        Set privilages = new HashSet();
        int privilages_StartIndex = input.index();
        String priv = null;


        try {
            if ( backtracking>0 && alreadyParsedRule(input, 19) ) { return privilages; }
            {
            pushFollow(FOLLOW_privilage_in_privilages1509);
            // At least one privilege is required; 'grant on t to u' fails because 57 'on' is
            // neither 'all' nor 'select'.
            priv=privilage();

            _fsp--;
            if (failed) return privilages;
            if ( backtracking==0 ) {
               privilages.add(priv); 
            }
            loop21:
            do {
                int alt21=2;
                int LA21_0 = input.LA(1);

                if ( (LA21_0==COMMA) ) {
                    alt21=1;
                }


                switch (alt21) {
            	case 1 :
            	    {
            	    match(input,COMMA,FOLLOW_COMMA_in_privilages1520); if (failed) return privilages;
            	    pushFollow(FOLLOW_privilage_in_privilages1524);
            	    priv=privilage();

            	    _fsp--;
            	    if (failed) return privilages;
            	    if ( backtracking==0 ) {
            	       privilages.add(priv); 
            	    }

            	    }
            	    break;

            	default :
            	    break loop21;
                }
            } while (true);


            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 19, privilages_StartIndex); }
        }
        return privilages;
    }
    // $ANTLR end "privilages"


    // $ANTLR start "revoke_statement"
    public final Statement revoke_statement() throws RecognitionException {
        Statement stmt = null;
        int revoke_statement_StartIndex = input.index();
        Set privs = null;

        TableRef on = null;

        List who = null;

        Set what = null;


         // grant records the optional 'grant option for' prefix, and cascade records the optional
         // trailing 'cascade'.
         boolean grant = false; boolean cascade=false;  
        try {
            if ( backtracking>0 && alreadyParsedRule(input, 20) ) { return stmt; }
            {
            // Form: 'revoke' ['grant' 'option' 'for'] privileges 'on' table 'from' users
            // ['cascade'].
            match(input,60,FOLLOW_60_in_revoke_statement1559); if (failed) return stmt;
            int alt22=2;
            int LA22_0 = input.LA(1);

            // A 'grant' right after 'revoke' can only start the prefix, because privileges
            // themselves start with 'all' or 'select'.
            if ( (LA22_0==56) ) {
                alt22=1;
            }
            switch (alt22) {
                case 1 :
                    {
                    match(input,56,FOLLOW_56_in_revoke_statement1562); if (failed) return stmt;
                    match(input,59,FOLLOW_59_in_revoke_statement1564); if (failed) return stmt;
                    match(input,61,FOLLOW_61_in_revoke_statement1566); if (failed) return stmt;
                    if ( backtracking==0 ) {
                       grant = true;
                    }

                    }
                    break;

            }

            pushFollow(FOLLOW_privilages_in_revoke_statement1583);
            privs=privilages();

            _fsp--;
            if (failed) return stmt;
            match(input,57,FOLLOW_57_in_revoke_statement1585); if (failed) return stmt;
            pushFollow(FOLLOW_qualified_table_in_revoke_statement1589);
            on=qualified_table();

            _fsp--;
            if (failed) return stmt;
            // 'from' (62) is required here, whereas grant_statement uses 'to'.
            match(input,62,FOLLOW_62_in_revoke_statement1591); if (failed) return stmt;
            pushFollow(FOLLOW_user_list_in_revoke_statement1595);
            who=user_list();

            _fsp--;
            if (failed) return stmt;
            int alt23=2;
            int LA23_0 = input.LA(1);

            if ( (LA23_0==63) ) {
                alt23=1;
            }
            switch (alt23) {
                case 1 :
                    {
                    match(input,63,FOLLOW_63_in_revoke_statement1607); if (failed) return stmt;
                    if ( backtracking==0 ) {
                       cascade = true; 
                    }

                    }
                    break;

            }

            if ( backtracking==0 ) {
               // Build the Set of privilages, dealing with 'ALL'
               what = privs;
                // This is the same reduction as in grant_statement: whatever mix of 'all' and
                // 'select' was written, the set passed to RevokeStatement is {select}.
                if (what.remove("all"))
               {
               	what.add("select");	
               }
               
              // Build the revoke statement
                 stmt = new RevokeStatement(what, on, who, grant, cascade);
              
            }

            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 20, revoke_statement_StartIndex); }
        }
        return stmt;
    }
    // $ANTLR end "revoke_statement"


    // $ANTLR start "privilage"
    public final String privilage() throws RecognitionException {
        // Returns one of two fixed strings, "all" or "select", whatever spelling variant was
        // written.
        String privilage =  null;
        int privilage_StartIndex = input.index();
        try {
            if ( backtracking>0 && alreadyParsedRule(input, 21) ) { return privilage; }
            int alt25=2;
            int LA25_0 = input.LA(1);

            // Only 64 'all' and 66 'select' are recognised. Other privilege words such as 'insert'
            // raise NoViableAltException.
            if ( (LA25_0==64) ) {
                alt25=1;
            }
            else if ( (LA25_0==66) ) {
                alt25=2;
            }
            else {
                if (backtracking>0) {failed=true; return privilage;}
                NoViableAltException nvae =
                    new NoViableAltException("623:1: privilage returns [String privilage = null] : ( 'all' ( 'privileges' )? | 'select' );", 25, 0, input);

                throw nvae;
            }
            switch (alt25) {
                case 1 :
                    {
                    match(input,64,FOLLOW_64_in_privilage1633); if (failed) return privilage;
                    int alt24=2;
                    int LA24_0 = input.LA(1);

                    // 'privileges' after 'all' is optional and does not change the result.
                    if ( (LA24_0==65) ) {
                        alt24=1;
                    }
                    switch (alt24) {
                        case 1 :
                            {
                            match(input,65,FOLLOW_65_in_privilage1637); if (failed) return privilage;

                            }
                            break;

                    }

                    if ( backtracking==0 ) {
                       privilage = "all"; 
                    }

                    }
                    break;
                case 2 :
                    {
                    match(input,66,FOLLOW_66_in_privilage1649); if (failed) return privilage;
                    if ( backtracking==0 ) {
                       privilage = "select"; 
                    }

                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 21, privilage_StartIndex); }
        }
        return privilage;
    }
    // $ANTLR end "privilage"


    // $ANTLR start "data_type"
    public final DataType data_type() throws RecognitionException {
        DataType type =  null;
        int data_type_StartIndex = input.index();
        DataType pt = null;


         // Set only when 'precision' follows 'double', so 'double' and 'double precision' reach
         // DoubleDataType with false and true.
         boolean is_double_precision = false; 
        try {
            if ( backtracking>0 && alreadyParsedRule(input, 22) ) { return type; }
            int alt27=10;
            // Simple types are chosen by their keyword token. Tokens 77 to 86 ('char' through
            // 'varbinary') go to parameterized_type, which also parses their optional size
            // arguments.
            switch ( input.LA(1) ) {
            case 67:
                {
                alt27=1;
                }
                break;
            case 68:
                {
                alt27=2;
                }
                break;
            case 69:
                {
                alt27=3;
                }
                break;
            case 71:
                {
                alt27=4;
                }
                break;
            case 72:
                {
                alt27=5;
                }
                break;
            case 73:
                {
                alt27=6;
                }
                break;
            case 74:
                {
                alt27=7;
                }
                break;
            case 75:
                {
                alt27=8;
                }
                break;
            case 76:
                {
                alt27=9;
                }
                break;
            case 77:
            case 78:
            case 79:
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
                {
                alt27=10;
                }
                break;
            default:
                if (backtracking>0) {failed=true; return type;}
                NoViableAltException nvae =
                    new NoViableAltException("632:1: data_type returns [DataType type = null] : ( 'date' | 'datetime' | 'double' ( 'precision' )? | 'int' | 'integer' | 'real' | 'smallint' | 'time' | 'tinyint' | pt= parameterized_type );", 27, 0, input);

                throw nvae;
            }

            switch (alt27) {
                case 1 :
                    {
                    match(input,67,FOLLOW_67_in_data_type1695); if (failed) return type;
                    if ( backtracking==0 ) {
                     type = new DateDataType(); 
                    }

                    }
                    break;
                case 2 :
                    {
                    match(input,68,FOLLOW_68_in_data_type1720); if (failed) return type;
                    if ( backtracking==0 ) {
                     type = new DateTimeDataType(); 
                    }

                    }
                    break;
                case 3 :
                    {
                    match(input,69,FOLLOW_69_in_data_type1741); if (failed) return type;
                    int alt26=2;
                    int LA26_0 = input.LA(1);

                    if ( (LA26_0==70) ) {
                        // 'precision' is checked only right after 'double'; any other following
                        // token leaves is_double_precision false.
                        alt26=1;
                    }
                    switch (alt26) {
                        case 1 :
                            {
                            match(input,70,FOLLOW_70_in_data_type1744); if (failed) return type;
                            if ( backtracking==0 ) {
                            	is_double_precision = true;
                            }

                            }
                            break;

                    }

                    if ( backtracking==0 ) {
                     type = new DoubleDataType(is_double_precision); 
                    }

                    }
                    break;
                case 4 :
                    {
                    match(input,71,FOLLOW_71_in_data_type1762); if (failed) return type;
                    if ( backtracking==0 ) {
                     // 'int' (71) and 'integer' (72) are separate tokens and build different
                     // classes, IntDataType and IntegerDataType.
                     type = new IntDataType(); 
                    }

                    }
                    break;
                case 5 :
                    {
                    match(input,72,FOLLOW_72_in_data_type1788); if (failed) return type;
                    if ( backtracking==0 ) {
                     type = new IntegerDataType(); 
                    }

                    }
                    break;
                case 6 :
                    {
                    match(input,73,FOLLOW_73_in_data_type1812); if (failed) return type;
                    if ( backtracking==0 ) {
                     type = new RealDataType(); 
                    }

                    }
                    break;
                case 7 :
                    {
                    match(input,74,FOLLOW_74_in_data_type1837); if (failed) return type;
                    if ( backtracking==0 ) {
                     type = new SmallIntDataType(); 
                    }

                    }
                    break;
                case 8 :
                    {
                    match(input,75,FOLLOW_75_in_data_type1858); if (failed) return type;
                    if ( backtracking==0 ) {
                     type = new TimeDataType(); 
                    }

                    }
                    break;
                case 9 :
                    {
                    match(input,76,FOLLOW_76_in_data_type1883); if (failed) return type;
                    if ( backtracking==0 ) {
                     // 'tinyint' is both a type here and a usable name through non_reserved_words.
                     // Which one applies depends on the rule asking: data_type or name.
                     type = new TinyIntDataType(); 
                    }

                    }
                    break;
                case 10 :
                    {
                    pushFollow(FOLLOW_parameterized_type_in_data_type1907);
                    pt=parameterized_type();

                    _fsp--;
                    if (failed) return type;
                    if ( backtracking==0 ) {
                     type = pt; 
                    }

                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 22, data_type_StartIndex); }
        }
        return type;
    }
    // $ANTLR end "data_type"


    // $ANTLR start "parameterized_type"
    public final DataType parameterized_type() throws RecognitionException {
        DataType type =  null;
        int parameterized_type_StartIndex = input.index();
        // a holds the last value read by positive_integer. It is copied into arg1 or arg2 at once,
        // because the second read for decimal and numeric reuses it.
        int a = 0;


         // -1 marks an argument that was not written. Each branch replaces it with its own default
         // or tests it before building the type.
         int arg1 = -1; int arg2 = -1; 
        try {
            if ( backtracking>0 && alreadyParsedRule(input, 23) ) { return type; }
            int alt38=8;
            // 77 'char' and 78 'character' share one branch, as do 80 'decimal' and 81 'dec';
            // every other keyword has its own branch.
            switch ( input.LA(1) ) {
            case 77:
            case 78:
                {
                alt38=1;
                }
                break;
            case 79:
                {
                alt38=2;
                }
                break;
            case 80:
            case 81:
                {
                alt38=3;
                }
                break;
            case 82:
                {
                alt38=4;
                }
                break;
            case 83:
                {
                alt38=5;
                }
                break;
            case 84:
                {
                alt38=6;
                }
                break;
            case 85:
                {
                alt38=7;
                }
                break;
            case 86:
                {
                alt38=8;
                }
                break;
            default:
                if (backtracking>0) {failed=true; return type;}
                NoViableAltException nvae =
                    new NoViableAltException("655:1: parameterized_type returns [DataType type = null] : ( ( 'char' | 'character' ) ( OPEN_PAREN a= positive_integer CLOSE_PAREN )? | 'float' ( OPEN_PAREN a= positive_integer CLOSE_PAREN )? | ( 'decimal' | 'dec' ) ( OPEN_PAREN a= positive_integer ( COMMA a= positive_integer )? CLOSE_PAREN )? | 'numeric' ( OPEN_PAREN a= positive_integer ( COMMA a= positive_integer )? CLOSE_PAREN )? | 'timestamp' ( OPEN_PAREN a= positive_integer CLOSE_PAREN )? | 'varchar' ( OPEN_PAREN a= positive_integer CLOSE_PAREN )? | 'binary' ( OPEN_PAREN a= positive_integer CLOSE_PAREN )? | 'varbinary' ( OPEN_PAREN a= positive_integer CLOSE_PAREN )? );", 38, 0, input);

                throw nvae;
            }

            switch (alt38) {
                case 1 :
                    {
                    // Consumes whichever of 'char' or 'character' is present. The overridden
                    // recoverFromMismatchedSet rethrows, so a mismatch still ends the rule.
                    if ( (input.LA(1)>=77 && input.LA(1)<=78) ) {
                        input.consume();
                        errorRecovery=false;failed=false;
                    }
                    else {
                        if (backtracking>0) {failed=true; return type;}
                        MismatchedSetException mse = new MismatchedSetException(null,input);
                        recoverFromMismatchedSet(input,mse,FOLLOW_set_in_parameterized_type1936);    throw mse;
                    }

                    int alt28=2;
                    int LA28_0 = input.LA(1);

                    if ( (LA28_0==OPEN_PAREN) ) {
                        alt28=1;
                    }
                    switch (alt28) {
                        case 1 :
                            {
                            match(input,OPEN_PAREN,FOLLOW_OPEN_PAREN_in_parameterized_type1948); if (failed) return type;
                            pushFollow(FOLLOW_positive_integer_in_parameterized_type1987);
                            a=positive_integer();

                            _fsp--;
                            if (failed) return type;
                            if ( backtracking==0 ) {
                               arg1 = a; 
                            }
                            match(input,CLOSE_PAREN,FOLLOW_CLOSE_PAREN_in_parameterized_type2025); if (failed) return type;

                            }
                            break;

                    }

                    if ( backtracking==0 ) {
                     // The length defaults to 1: 'char' gives CharDataType(1), and 'character(10)'
                     // gives CharDataType(10).
                     type = new CharDataType(arg1 == -1 ? 1 : arg1); 
                    }

                    }
                    break;
                case 2 :
                    {
                    match(input,79,FOLLOW_79_in_parameterized_type2042); if (failed) return type;
                    int alt29=2;
                    int LA29_0 = input.LA(1);

                    if ( (LA29_0==OPEN_PAREN) ) {
                        alt29=1;
                    }
                    switch (alt29) {
                        case 1 :
                            {
                            match(input,OPEN_PAREN,FOLLOW_OPEN_PAREN_in_parameterized_type2046); if (failed) return type;
                            pushFollow(FOLLOW_positive_integer_in_parameterized_type2068);
                            a=positive_integer();

                            _fsp--;
                            if (failed) return type;
                            if ( backtracking==0 ) {
                               arg1 = a; 
                            }
                            match(input,CLOSE_PAREN,FOLLOW_CLOSE_PAREN_in_parameterized_type2088); if (failed) return type;

                            }
                            break;

                    }

                    if ( backtracking==0 ) {
                     // Without an argument the value 53 is used, so 'float' and 'float(53)' build
                     // the same type.
                     type = new FloatDataType(arg1 == -1 ? 53 : arg1); 
                    }

                    }
                    break;
                case 3 :
                    {
                    if ( (input.LA(1)>=80 && input.LA(1)<=81) ) {
                        input.consume();
                        errorRecovery=false;failed=false;
                    }
                    else {
                        if (backtracking>0) {failed=true; return type;}
                        MismatchedSetException mse = new MismatchedSetException(null,input);
                        recoverFromMismatchedSet(input,mse,FOLLOW_set_in_parameterized_type2105);    throw mse;
                    }

                    int alt31=2;
                    int LA31_0 = input.LA(1);

                    if ( (LA31_0==OPEN_PAREN) ) {
                        alt31=1;
                    }
                    switch (alt31) {
                        case 1 :
                            {
                            match(input,OPEN_PAREN,FOLLOW_OPEN_PAREN_in_parameterized_type2122); if (failed) return type;
                            pushFollow(FOLLOW_positive_integer_in_parameterized_type2137);
                            a=positive_integer();

                            _fsp--;
                            if (failed) return type;
                            if ( backtracking==0 ) {
                               arg1 = a; 
                            }
                            int alt30=2;
                            int LA30_0 = input.LA(1);

                            if ( (LA30_0==COMMA) ) {
                                alt30=1;
                            }
                            switch (alt30) {
                                case 1 :
                                    {
                                    match(input,COMMA,FOLLOW_COMMA_in_parameterized_type2156); if (failed) return type;
                                    // The second argument is the scale and is accepted only after
                                    // a comma inside the same parentheses; 'decimal(10)' leaves
                                    // arg2 at -1.
                                    pushFollow(FOLLOW_positive_integer_in_parameterized_type2160);
                                    a=positive_integer();

                                    _fsp--;
                                    if (failed) return type;
                                    if ( backtracking==0 ) {
                                       arg2 = a; 
                                    }

                                    }
                                    break;

                            }

                            match(input,CLOSE_PAREN,FOLLOW_CLOSE_PAREN_in_parameterized_type2175); if (failed) return type;

                            }
                            break;

                    }

                    if ( backtracking==0 ) {
                     // Precision defaults to 18 and scale to 0: 'decimal' gives (18, 0), 'dec(10)'
                     // gives (10, 0), and 'decimal(10,2)' gives (10, 2).
                     type = DecimalDataType.createDecimal(arg1 == -1 ? 18 : arg1, arg2 == -1 ? 0 : arg2); 
                    }

                    }
                    break;
                case 4 :
                    {
                    match(input,82,FOLLOW_82_in_parameterized_type2192); if (failed) return type;
                    int alt33=2;
                    int LA33_0 = input.LA(1);

                    if ( (LA33_0==OPEN_PAREN) ) {
                        alt33=1;
                    }
                    switch (alt33) {
                        case 1 :
                            {
                            match(input,OPEN_PAREN,FOLLOW_OPEN_PAREN_in_parameterized_type2201); if (failed) return type;
                            pushFollow(FOLLOW_positive_integer_in_parameterized_type2215);
                            a=positive_integer();

                            _fsp--;
                            if (failed) return type;
                            if ( backtracking==0 ) {
                               arg1 = a; 
                            }
                            int alt32=2;
                            int LA32_0 = input.LA(1);

                            if ( (LA32_0==COMMA) ) {
                                alt32=1;
                            }
                            switch (alt32) {
                                case 1 :
                                    {
                                    match(input,COMMA,FOLLOW_COMMA_in_parameterized_type2234); if (failed) return type;
                                    pushFollow(FOLLOW_positive_integer_in_parameterized_type2238);
                                    a=positive_integer();

                                    _fsp--;
                                    if (failed) return type;
                                    if ( backtracking==0 ) {
                                       arg2 = a; 
                                    }

                                    }
                                    break;

                            }

                            match(input,CLOSE_PAREN,FOLLOW_CLOSE_PAREN_in_parameterized_type2253); if (failed) return type;

                            }
                            break;

                    }

                    if ( backtracking==0 ) {
                     // Uses the same defaults as decimal, so 'numeric(5)' becomes createNumeric(5,
                     // 0).
                     type = NumericDataType.createNumeric(arg1 == -1 ? 18 : arg1, arg2 == -1 ? 0 : arg2); 
                    }

                    }
                    break;
                case 5 :
                    {
                    match(input,83,FOLLOW_83_in_parameterized_type2269); if (failed) return type;
                    int alt34=2;
                    int LA34_0 = input.LA(1);

                    if ( (LA34_0==OPEN_PAREN) ) {
                        alt34=1;
                    }
                    switch (alt34) {
                        case 1 :
                            {
                            match(input,OPEN_PAREN,FOLLOW_OPEN_PAREN_in_parameterized_type2273); if (failed) return type;
                            pushFollow(FOLLOW_positive_integer_in_parameterized_type2298);
                            a=positive_integer();

                            _fsp--;
                            if (failed) return type;
                            if ( backtracking==0 ) {
                               arg1 = a; 
                            }
                            match(input,CLOSE_PAREN,FOLLOW_CLOSE_PAREN_in_parameterized_type2322); if (failed) return type;

                            }
                            break;

                    }

                    if ( backtracking==0 ) {
                     // Without parentheses the no-argument constructor is used, rather than
                     // passing a default number.
                     if (-1 == arg1)
                               {
                               	type = new TimestampDataType();
                               }
                               else
                               {
                               	type = new TimestampDataType(arg1); 
                               }
                    }

                    }
                    break;
                case 6 :
                    {
                    match(input,84,FOLLOW_84_in_parameterized_type2346); if (failed) return type;
                    int alt35=2;
                    int LA35_0 = input.LA(1);

                    if ( (LA35_0==OPEN_PAREN) ) {
                        alt35=1;
                    }
                    switch (alt35) {
                        case 1 :
                            {
                            match(input,OPEN_PAREN,FOLLOW_OPEN_PAREN_in_parameterized_type2350); if (failed) return type;
                            pushFollow(FOLLOW_positive_integer_in_parameterized_type2374);
                            a=positive_integer();

                            _fsp--;
                            if (failed) return type;
                            if ( backtracking==0 ) {
                               arg1 = a; 
                            }
                            match(input,CLOSE_PAREN,FOLLOW_CLOSE_PAREN_in_parameterized_type2396); if (failed) return type;

                            }
                            break;

                    }

                    if ( backtracking==0 ) {
                     // The limit is checked before the default is applied, and -1 passes it, so
                     // 'varchar' becomes VarcharDataType(8000). The thrown RuntimeException is not
                     // a RecognitionException, so getStatements records its message as an
                     // ErrorStatement.
                     if (arg1 > 2000000000) {
                            	throw new RuntimeException("maximum length of type exceeded: varchar supports a maximum of 2000000000 chars");
                            }
                            // 'varchar(100)' gives VarcharDataType(100). Values from 2000000001 up
                            // to 2147483647 hit the check above, and larger ones already fail in
                            // positive_integer.
                            type = new VarcharDataType(arg1 == -1 ? 8000 : arg1); 
                    }

                    }
                    break;
                case 7 :
                    {
                    match(input,85,FOLLOW_85_in_parameterized_type2413); if (failed) return type;
                    int alt36=2;
                    int LA36_0 = input.LA(1);

                    if ( (LA36_0==OPEN_PAREN) ) {
                        alt36=1;
                    }
                    switch (alt36) {
                        case 1 :
                            {
                            match(input,OPEN_PAREN,FOLLOW_OPEN_PAREN_in_parameterized_type2417); if (failed) return type;
                            pushFollow(FOLLOW_positive_integer_in_parameterized_type2440);
                            a=positive_integer();

                            _fsp--;
                            if (failed) return type;
                            if ( backtracking==0 ) {
                               arg1 = a; 
                            }
                            match(input,CLOSE_PAREN,FOLLOW_CLOSE_PAREN_in_parameterized_type2461); if (failed) return type;

                            }
                            break;

                    }

                    if ( backtracking==0 ) {
                     // 10485760 is 10 × 1024 × 1024 bytes. No default is substituted here, so
                     // 'binary' with no size passes -1 to the constructor.
                     if (arg1 > 10485760) {
                            	throw new RuntimeException("maximum length of type exceeded: binary supports a maximum size of 10MB");
                            }
                            type = new BinaryDataType(arg1); 
                    }

                    }
                    break;
                case 8 :
                    {
                    match(input,86,FOLLOW_86_in_parameterized_type2478); if (failed) return type;
                    int alt37=2;
                    int LA37_0 = input.LA(1);

                    if ( (LA37_0==OPEN_PAREN) ) {
                        alt37=1;
                    }
                    switch (alt37) {
                        case 1 :
                            {
                            match(input,OPEN_PAREN,FOLLOW_OPEN_PAREN_in_parameterized_type2482); if (failed) return type;
                            pushFollow(FOLLOW_positive_integer_in_parameterized_type2504);
                            a=positive_integer();

                            _fsp--;
                            if (failed) return type;
                            if ( backtracking==0 ) {
                               arg1 = a; 
                            }
                            match(input,CLOSE_PAREN,FOLLOW_CLOSE_PAREN_in_parameterized_type2525); if (failed) return type;

                            }
                            break;

                    }

                    if ( backtracking==0 ) {
                     // Same 10485760 limit as binary, and 'varbinary' with no size likewise passes
                     // -1 to the constructor.
                     if (arg1 > 10485760) {
                            	throw new RuntimeException("maximum length of type exceeded: varbinary supports a maximum size of 10MB");
                            }
                            type = new VarBinaryDataType(arg1); 
                    }

                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 23, parameterized_type_StartIndex); }
        }
        return type;
    }
    // $ANTLR end "parameterized_type"


    // $ANTLR start "name"
    public final String name() throws RecognitionException {
        // Returns the name as a plain String. Unquoted names keep their token text, while quoted
        // names are checked and then have their double quotes removed.
        String result =  null;
        int name_StartIndex = input.index();
        String pn = null;

        String dqs = null;


        try {
            if ( backtracking>0 && alreadyParsedRule(input, 24) ) { return result; }
            int alt39=2;
            int LA39_0 = input.LA(1);

            // Unquoted names are IDENTIFIER tokens or the six keywords that non_reserved_words
            // lets through, and a DOUBLE_QUOTED_STRING takes the quoted path. Any other keyword,
            // such as 'table', cannot be used as a name without quotes.
            if ( (LA39_0==GO||LA39_0==IDENTIFIER||LA39_0==48||LA39_0==51||LA39_0==53||LA39_0==68||LA39_0==76) ) {
                alt39=1;
            }
            else if ( (LA39_0==DOUBLE_QUOTED_STRING) ) {
                alt39=2;
            }
            else {
                if (backtracking>0) {failed=true; return result;}
                NoViableAltException nvae =
                    new NoViableAltException("740:1: name returns [String result = null] : (pn= plain_name | dqs= double_quoted_string );", 39, 0, input);

                throw nvae;
            }
            switch (alt39) {
                case 1 :
                    {
                    pushFollow(FOLLOW_plain_name_in_name2558);
                    pn=plain_name();

                    _fsp--;
                    if (failed) return result;
                    if ( backtracking==0 ) {
                       result = pn; 
                    }

                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_double_quoted_string_in_name2568);
                    dqs=double_quoted_string();

                    _fsp--;
                    if (failed) return result;
                    if ( backtracking==0 ) {
                       result = dqs; 
                    }
                    if ( backtracking==0 ) {
                       // The scan runs on the text still wrapped in its quotes and stops at the
                       // first '(' or '<' with a RuntimeException. The message says column name
                       // even when the name is a table, user or constraint.
                       for (int i = 0; i < result.length(); i++)
                       {
                         switch (result.charAt(i))
                       	 {
                       	 	case '(':
                       	 		throw new RuntimeException("Unsupported character '(' in column name " + result);
                       	 	case '<':
                       	 		throw new RuntimeException("Unsupported character '<' in column name " + result);
                       	 }
                       }

                       // Remove the double quotes
                       result = StringFunctions.removeDoubleQuotes(result);
                    }

                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 24, name_StartIndex); }
        }
        return result;
    }
    // $ANTLR end "name"


    // $ANTLR start "plain_name"
    public final String plain_name() throws RecognitionException {
        String name =  null;
        int plain_name_StartIndex = input.index();
        Token id=null;
        String a = null;


        try {
            if ( backtracking>0 && alreadyParsedRule(input, 25) ) { return name; }
            int alt40=2;
            int LA40_0 = input.LA(1);

            if ( (LA40_0==IDENTIFIER) ) {
                alt40=1;
            }
            else if ( (LA40_0==GO||LA40_0==48||LA40_0==51||LA40_0==53||LA40_0==68||LA40_0==76) ) {
                alt40=2;
            }
            else {
                if (backtracking>0) {failed=true; return name;}
                NoViableAltException nvae =
                    new NoViableAltException("762:1: plain_name returns [String name = null] : (id= IDENTIFIER | a= non_reserved_words );", 40, 0, input);

                throw nvae;
            }
            switch (alt40) {
                case 1 :
                    {
                    // LT(1) is read before match consumes the token, so its text is still
                    // available to the action.
                    id=(Token)input.LT(1);
                    match(input,IDENTIFIER,FOLLOW_IDENTIFIER_in_plain_name2593); if (failed) return name;
                    if ( backtracking==0 ) {
                       name = id.getText(); 
                    }

                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_non_reserved_words_in_plain_name2611);
                    // The keyword's fixed spelling is returned, so 'Type' used as a column name
                    // becomes "type" regardless of how the token's own text looks.
                    a=non_reserved_words();

                    _fsp--;
                    if (failed) return name;
                    if ( backtracking==0 ) {
                       name = a; 
                    }

                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 25, plain_name_StartIndex); }
        }
        return name;
    }
    // $ANTLR end "plain_name"


    // $ANTLR start "non_reserved_words"
    public final String non_reserved_words() throws RecognitionException {
        // Lets six keywords ('datetime', 'go', 'modify', 'rename', 'tinyint', 'type') also act as
        // names. Each branch returns a fixed spelling, not the token text.
        String name = null;
        int non_reserved_words_StartIndex = input.index();
        try {
            if ( backtracking>0 && alreadyParsedRule(input, 26) ) { return name; }
            int alt41=6;
            switch ( input.LA(1) ) {
            case 68:
                {
                alt41=1;
                }
                break;
            case GO:
                {
                alt41=2;
                }
                break;
            case 48:
                {
                alt41=3;
                }
                break;
            case 53:
                {
                alt41=4;
                }
                break;
            case 76:
                {
                alt41=5;
                }
                break;
            case 51:
                {
                alt41=6;
                }
                break;
            default:
                if (backtracking>0) {failed=true; return name;}
                NoViableAltException nvae =
                    new NoViableAltException("767:1: non_reserved_words returns [String name] : ( 'datetime' | 'go' | 'modify' | 'rename' | 'tinyint' | 'type' );", 41, 0, input);

                throw nvae;
            }

            switch (alt41) {
                case 1 :
                    {
                    match(input,68,FOLLOW_68_in_non_reserved_words2632); if (failed) return name;
                    if ( backtracking==0 ) {
                     name = "datetime"; 
                    }

                    }
                    break;
                case 2 :
                    {
                    // Inside a command, a 'go' token read here becomes the name "go". Only between
                    // commands does terminator treat 'go' as a separator, and getStatements' error
                    // skip also stops at it.
                    match(input,GO,FOLLOW_GO_in_non_reserved_words2640); if (failed) return name;
                    if ( backtracking==0 ) {
                     name = "go"; 
                    }

                    }
                    break;
                case 3 :
                    {
                    match(input,48,FOLLOW_48_in_non_reserved_words2654); if (failed) return name;
                    if ( backtracking==0 ) {
                     name = "modify"; 
                    }

                    }
                    break;
                case 4 :
                    {
                    match(input,53,FOLLOW_53_in_non_reserved_words2664); if (failed) return name;
                    if ( backtracking==0 ) {
                     name = "rename"; 
                    }

                    }
                    break;
                case 5 :
                    {
                    match(input,76,FOLLOW_76_in_non_reserved_words2674); if (failed) return name;
                    if ( backtracking==0 ) {
                     name = "tinyint"; 
                    }

                    }
                    break;
                case 6 :
                    {
                    match(input,51,FOLLOW_51_in_non_reserved_words2683); if (failed) return name;
                    if ( backtracking==0 ) {
                     name = "type"; 
                    }

                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 26, non_reserved_words_StartIndex); }
        }
        return name;
    }
    // $ANTLR end "non_reserved_words"


    // $ANTLR start "qualified_table"
    public final TableRef qualified_table() throws RecognitionException {
        TableRef name = null;
        int qualified_table_StartIndex = input.index();
        String n = null;


         // parts has three slots that keep null where no qualifier was written. names collects the
         // dotted parts in source order.
         String[] parts = new String[3]; List<String> names = new ArrayList<String>(3);
        try {
            if ( backtracking>0 && alreadyParsedRule(input, 27) ) { return name; }
            {
            pushFollow(FOLLOW_name_in_qualified_table2716);
            // Each part goes through name, so '"My Schema".t' yields the parts My Schema and t
            // once the quotes are removed.
            n=name();

            _fsp--;
            if (failed) return name;
            if ( backtracking==0 ) {
               names.add(n); 
            }
            loop42:
            do {
                int alt42=2;
                int LA42_0 = input.LA(1);

                // Each '.' must be followed by another name. Dots keep being read without a limit,
                // so the size check below sees every part.
                if ( (LA42_0==DOT) ) {
                    alt42=1;
                }


                switch (alt42) {
            	case 1 :
            	    {
            	    match(input,DOT,FOLLOW_DOT_in_qualified_table2743); if (failed) return name;
            	    pushFollow(FOLLOW_name_in_qualified_table2747);
            	    n=name();

            	    _fsp--;
            	    if (failed) return name;
            	    if ( backtracking==0 ) {
            	       names.add(n); 
            	    }

            	    }
            	    break;

            	default :
            	    break loop42;
                }
            } while (true);

            if ( backtracking==0 ) {
               	// Four or more parts, such as 'a.b.c.d', are rejected with a RuntimeException
               	// listing them, which getStatements turns into an ErrorStatement.
               	if (names.size() > 3)
               	{
               		throw new RuntimeException("Too many parts in name: " + names);
               	}
               	
               	// qualified_name rebuilds the dotted text only for the '(' error message below,
               	// for example "a.b(c".
               	StringBuilder qualified_name = new StringBuilder();
               	
               	for (int i = 0; i < names.size(); i++)
               	{
               		if (0 != i)
               		{
               			qualified_name.append('.');	
               		}
               		qualified_name.append(names.get(i));
               	}
               	
               	// Right-align the parts so that missing leading qualifiers stay null
               	for (int i = 0; i < names.size(); i++)
               	{
               		// Rejects any part containing '(' and reports the whole dotted name. The check
               		// applies to unquoted parts as well, which name itself does not scan.
               		if (names.get(i).indexOf('(') >= 0)
              		{
              			throw new RuntimeException("Unsupported character '(' in table name \"" + qualified_name.toString() + "\"");
              		}	
               		
               		// Index i + (3 - size) right-aligns the parts. For 'db.tbl' the size is 2, so
               		// 'db' goes to parts[1] and 'tbl' to parts[2], leaving parts[0] null.
               		parts[i + (3 - names.size())] = names.get(i);	
               	}
               	
               	// The object built is a TableName holding the three slots; the return value is
               	// typed as TableRef.
               	name = new TableName(parts);

               	
            }

            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 27, qualified_table_StartIndex); }
        }
        return name;
    }
    // $ANTLR end "qualified_table"


    // $ANTLR start "quoted_string"
    public final String quoted_string() throws RecognitionException {
        String quoted_string =  null;
        int quoted_string_StartIndex = input.index();
        Token id=null;

        try {
            if ( backtracking>0 && alreadyParsedRule(input, 28) ) { return quoted_string; }
            {
            id=(Token)input.LT(1);
            match(input,QUOTED_STRING,FOLLOW_QUOTED_STRING_in_quoted_string2797); if (failed) return quoted_string;
            if ( backtracking==0 ) {
               // The only processing is StringFunctions.convertAllToUnicode on the raw token text;
               // unlike name, no removeDoubleQuotes call is made.
               quoted_string = StringFunctions.convertAllToUnicode(id.getText()); 
            }

            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 28, quoted_string_StartIndex); }
        }
        return quoted_string;
    }
    // $ANTLR end "quoted_string"


    // $ANTLR start "double_quoted_string"
    public final String double_quoted_string() throws RecognitionException {
        String quoted_string =  null;
        int double_quoted_string_StartIndex = input.index();
        Token id=null;

        try {
            if ( backtracking>0 && alreadyParsedRule(input, 29) ) { return quoted_string; }
            {
            id=(Token)input.LT(1);
            match(input,DOUBLE_QUOTED_STRING,FOLLOW_DOUBLE_QUOTED_STRING_in_double_quoted_string2822); if (failed) return quoted_string;
            if ( backtracking==0 ) {
               // Returns the converted token text. name strips the quotes from it afterwards,
               // while schema_change_default_exp uses it as is.
               quoted_string = StringFunctions.convertAllToUnicode(id.getText()); 
            }

            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 29, double_quoted_string_StartIndex); }
        }
        return quoted_string;
    }
    // $ANTLR end "double_quoted_string"


    // $ANTLR start "positive_integer"
    public final int positive_integer() throws RecognitionException {
        // -1 is also the value callers treat as absent, but this rule returns it only when a
        // backtracking attempt fails before the action runs.
        int result = -1;
        int positive_integer_StartIndex = input.index();
        Token i=null;

        try {
            if ( backtracking>0 && alreadyParsedRule(input, 30) ) { return result; }
            {
            i=(Token)input.LT(1);
            match(input,NUM_INT,FOLLOW_NUM_INT_in_positive_integer2847); if (failed) return result;
            if ( backtracking==0 ) {
               // new Integer parses the text and the result is unboxed to int. A literal above
               // 2147483647 throws NumberFormatException, which getStatements reports as an
               // ErrorStatement; signs are not accepted, because only NUM_INT is matched.
               result = new Integer(i.getText()); 
            }

            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 30, positive_integer_StartIndex); }
        }
        return result;
    }
    // $ANTLR end "positive_integer"


    // $ANTLR start "number"
    public final String number() throws RecognitionException {
        String result =  null;
        int number_StartIndex = input.index();
        String pn = null;


         // Only a leading '-' changes the result; a '+' is consumed and dropped.
         boolean negative = false; 
        try {
            if ( backtracking>0 && alreadyParsedRule(input, 31) ) { return result; }
            {
            int alt43=3;
            int LA43_0 = input.LA(1);

            // The sign is optional. With neither PLUS nor MINUS next, alt43 stays 3 and no branch
            // consumes anything.
            if ( (LA43_0==PLUS) ) {
                alt43=1;
            }
            else if ( (LA43_0==MINUS) ) {
                alt43=2;
            }
            switch (alt43) {
                case 1 :
                    {
                    match(input,PLUS,FOLLOW_PLUS_in_number2879); if (failed) return result;

                    }
                    break;
                case 2 :
                    {
                    match(input,MINUS,FOLLOW_MINUS_in_number2883); if (failed) return result;
                    if ( backtracking==0 ) {
                       negative = true; 
                    }

                    }
                    break;

            }

            pushFollow(FOLLOW_positive_number_in_number2897);
            pn=positive_number();

            _fsp--;
            if (failed) return result;
            if ( backtracking==0 ) {
               result = pn;
                     if (negative)
                     {
                     		// Prepends the minus as text, so '-' followed by '2.5' gives "-2.5".
                     		// The value is never converted to a number here, and no range or
                     		// format check is made.
                     		result = "-" + result;
                     } 
            }

            }

        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 31, number_StartIndex); }
        }
        return result;
    }
    // $ANTLR end "number"


    // $ANTLR start "positive_number"
    public final String positive_number() throws RecognitionException {
        String result = null;
        int positive_number_StartIndex = input.index();
        Token f=null;
        Token i=null;

        try {
            if ( backtracking>0 && alreadyParsedRule(input, 32) ) { return result; }
            int alt44=2;
            int LA44_0 = input.LA(1);

            // Accepts a float or an integer literal and returns its token text unchanged, for
            // example "1e5" stays "1e5" if the lexer produced it as NUM_FLOAT.
            if ( (LA44_0==NUM_FLOAT) ) {
                alt44=1;
            }
            else if ( (LA44_0==NUM_INT) ) {
                alt44=2;
            }
            else {
                if (backtracking>0) {failed=true; return result;}
                NoViableAltException nvae =
                    new NoViableAltException("857:1: positive_number returns [String result] : (f= NUM_FLOAT | i= NUM_INT );", 44, 0, input);

                throw nvae;
            }
            switch (alt44) {
                case 1 :
                    {
                    f=(Token)input.LT(1);
                    match(input,NUM_FLOAT,FOLLOW_NUM_FLOAT_in_positive_number2925); if (failed) return result;
                    if ( backtracking==0 ) {
                       result = f.getText(); 
                    }

                    }
                    break;
                case 2 :
                    {
                    i=(Token)input.LT(1);
                    match(input,NUM_INT,FOLLOW_NUM_INT_in_positive_number2935); if (failed) return result;
                    if ( backtracking==0 ) {
                       result = i.getText(); 
                    }

                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            throw re;
        }
        finally {
            if ( backtracking>0 ) { memoize(input, 32, positive_number_StartIndex); }
        }
        return result;
    }
    // $ANTLR end "positive_number"


     
        protected void mismatch(IntStream input, int ttype, BitSet follow)
            throws RecognitionException
        {
            // Any unmatched token ends the rule at once, instead of the runtime trying to skip or
            // insert a token. The error therefore reaches getStatements, which resynchronises at
            // the next terminator.
            throw new MismatchedTokenException(ttype, input);
        }
        public void recoverFromMismatchedSet(IntStream input,
                                             RecognitionException e,
                                             BitSet follow)
            throws RecognitionException
        {
            // Rethrows the given exception, so set matches such as those in terminator and
            // parameterized_type also fail immediately rather than recovering.
            throw e;
        }
    

        /**
         * Builds the chain reader, ANTLRLowerCaseReaderStream, NParchive3Lexer, CommonTokenStream,
         * then the parser. Any exception on the way is swallowed and null is returned, so callers
         * must test for null before calling getStatements.
         */
        public static NParchive3Parser create(Reader r)
        {
        	try
            {
            	CharStream in = new ANTLRLowerCaseReaderStream(r);
            	NParchive3Lexer lexer = new NParchive3Lexer(in);
            	CommonTokenStream tokens = new CommonTokenStream(lexer);
            	NParchive3Parser parser = new NParchive3Parser (tokens);
	       		return parser;
            }
            catch (Exception e)  {}

            return null;
        } 
        /**
         * Same chain over the file at f's path. An exception while opening or reading it is
         * swallowed, and the method returns null.
         */
        public static NParchive3Parser create(File f)
        {
        	try
            {
            	CharStream in = new ANTLRLowerCaseFileStream(f.getPath());
            	NParchive3Lexer lexer = new NParchive3Lexer(in);
            	CommonTokenStream tokens = new CommonTokenStream(lexer);
            	NParchive3Parser parser = new NParchive3Parser (tokens);
	       		return parser; 
            }
            catch (Exception e)   {}
            
            return null; 
        }        
        
        /**
         * Parses the given text itself, not a file path: the String is handed to
         * ANTLRLowerCaseStringStream as the input.
         */
        public static NParchive3Parser create(String f)
        {
        	try
            {
            	CharStream in = new ANTLRLowerCaseStringStream(f);
            	NParchive3Lexer lexer = new NParchive3Lexer(in);
            	CommonTokenStream tokens = new CommonTokenStream(lexer);
            	NParchive3Parser parser = new NParchive3Parser (tokens);
              
	       		return parser; 
            }
            catch (Exception e)  {}

            return null; 
        } 
         
        /**
         * Returns the generated statements from the parser.
         *
         * @return java.util.List
         */
        public List getStatements()
        {
            // Collects the statements of every command in order, with one ErrorStatement standing
            // in for each command that failed.
            List results = new ArrayList();
            // Reset at the top of each pass, so an error from one command is never reported again
            // for the next.
            String error = null;
            
            try
            {
            
	            // Runs until the token stream reaches EOF; each pass handles one command plus the
	            // terminators around it.
	            while (input.LA(1) != Token.EOF)
	            {
	                try
	                {
	                    error = null;
	                    
	                	terminator(); // Throw away junk terminators
	                		
	                	// addAll runs only after statement returns, so a command that throws
	                	// contributes none of its partly built statements.
	                	results.addAll(statement());
	                }
	                catch (NoViableAltException nva)
	                {
	                    if (debug)
	                    {
	                        System.err.println("Caught" + nva);
	                        nva.printStackTrace();
	                    }
	
	                    // grammarDecisionDescription holds the rule text given when the
	                    // NoViableAltException was created in one of the rules above.
	                    error = nva.grammarDecisionDescription;
	                    // Drops the leading position prefix. For example, '327:1: statement
	                    // returns [List statements] : (...)' loses '327:1: ', because the pattern
	                    // matches up to the second colon and the following space.
	                    error = error.replaceFirst("[^:]+:[^:]+: ", "");
	                    // For a command starting with an unknown word, this produces 'no viable
	                    // alternative: [statement returns [List statements] : (cts=
	                    // create_table_statement | ...)]'.
	                    error = "no viable alternative: [" + error + "]";
	                }
	                catch (Exception e)
	                {
	                    if (debug)
	                    {
	                        System.err.println("Caught" + e);
	                        e.printStackTrace();
	                    }
	                    
	                	// Catches mismatched tokens and the RuntimeExceptions thrown by actions,
	                	// such as too many name parts or an oversized varchar. toString is used
	                	// when the exception has no message.
	                	error = e.getMessage() == null ? e.toString() : e.getMessage();
	                }

	                if (error != null)
	                {
	                    Statement s = new ErrorStatement(error);
	                    // The line is that of the token where parsing stopped, not the first token
	                    // of the command as statement records. For a multi-line create table, the
	                    // two can differ.
	                    s.setLineNumber(input.LT(1).getLine());
	                    
	                	results.add(s);
	                    // Skip to the next statement terminator
	                    while (input.LA(1) != SEMI_COLON && input.LA(1) != GO && 
	                           input.LA(1) != Token.EOF)
	                    {
	                        // Consumes the rest of the failed command but leaves the terminator
	                        // itself for the terminator call below. At EOF the outer loop then
	                        // ends.
	                        input.consume();
	                    }
	                }
	                
	                // Consumes the terminators after each command. A missing terminator is fine,
	                // since the next pass starts the next command at the current token.
	                terminator();
	            }
            }
            catch (Exception e) 
            {
            	// Reached only when something outside the inner handlers throws, for example
            	// during the skip or terminator calls. The loop then stops, and the message,
            	// possibly null, becomes the last ErrorStatement.
            	results.add(new ErrorStatement(e.getMessage()));
            }
            
            return results;
        }


    /**
     * Follow sets, one per match or sub-rule call site, handed to match and pushFollow. Each name
     * gives the matched token or rule and the enclosing rule, so editing a rule means keeping its
     * sets in step with it.
     */
    public static final BitSet FOLLOW_set_in_terminator115 = new BitSet(new long[]{50L});
    public static final BitSet FOLLOW_create_table_statement_in_statement271 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_alter_table_statement_in_statement281 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_drop_table_statement_in_statement292 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_rename_table_statement_in_statement304 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_grant_statement_in_statement315 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_revoke_statement_in_statement333 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_36_in_create_table_statement364 = new BitSet(new long[]{137438953472L});
    /**
     * The sets after 'table' and similar keywords list every token that can begin a name, so
     * adding a keyword to non_reserved_words requires updating these sets together with the
     * lookahead tests in the rules.
     */
    public static final BitSet FOLLOW_37_in_create_table_statement366 = new BitSet(new long[]{11540474045141536L, 4112L});
    public static final BitSet FOLLOW_qualified_table_in_create_table_statement370 = new BitSet(new long[]{64L});
    public static final BitSet FOLLOW_table_entries_in_create_table_statement374 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_OPEN_PAREN_in_table_entries407 = new BitSet(new long[]{11591051580019232L, 4112L});
    public static final BitSet FOLLOW_table_entry_in_table_entries416 = new BitSet(new long[]{384L});
    public static final BitSet FOLLOW_COMMA_in_table_entries427 = new BitSet(new long[]{11591051580019232L, 4112L});
    public static final BitSet FOLLOW_table_entry_in_table_entries431 = new BitSet(new long[]{384L});
    public static final BitSet FOLLOW_COMMA_in_table_entries440 = new BitSet(new long[]{256L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_table_entries449 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_constraint_definition_in_table_entry468 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_column_spec_in_table_entry478 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_name_in_column_spec532 = new BitSet(new long[]{0L, 8388536L});
    public static final BitSet FOLLOW_data_type_in_column_spec542 = new BitSet(new long[]{1924145348610L});
    public static final BitSet FOLLOW_38_in_column_spec551 = new BitSet(new long[]{11541573556894240L, 4112L});
    public static final BitSet FOLLOW_default_exp_in_column_spec555 = new BitSet(new long[]{1649267441666L});
    public static final BitSet FOLLOW_39_in_column_spec568 = new BitSet(new long[]{1099511627776L});
    public static final BitSet FOLLOW_40_in_column_spec575 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_40_in_schema_change_default_exp598 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_quoted_string_in_schema_change_default_exp610 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_number_in_schema_change_default_exp620 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_double_quoted_string_in_schema_change_default_exp630 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_40_in_default_exp649 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_quoted_string_in_default_exp661 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_number_in_default_exp671 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_function_call_in_default_exp681 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_name_in_function_call702 = new BitSet(new long[]{66L});
    public static final BitSet FOLLOW_OPEN_PAREN_in_function_call706 = new BitSet(new long[]{256L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_function_call708 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_41_in_constraint_definition737 = new BitSet(new long[]{11588852556763680L, 4112L});
    public static final BitSet FOLLOW_name_in_constraint_definition744 = new BitSet(new long[]{48378511622144L});
    public static final BitSet FOLLOW_unique_constraint_in_constraint_definition766 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_references_constraint_in_constraint_definition790 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_42_in_unique_constraint837 = new BitSet(new long[]{64L});
    public static final BitSet FOLLOW_43_in_unique_constraint841 = new BitSet(new long[]{17592186044416L});
    public static final BitSet FOLLOW_44_in_unique_constraint843 = new BitSet(new long[]{64L});
    public static final BitSet FOLLOW_OPEN_PAREN_in_unique_constraint852 = new BitSet(new long[]{11540474045141536L,
            4112L});
    public static final BitSet FOLLOW_field_list_in_unique_constraint863 = new BitSet(new long[]{256L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_unique_constraint869 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_45_in_references_constraint901 = new BitSet(new long[]{17592186044416L});
    public static final BitSet FOLLOW_44_in_references_constraint903 = new BitSet(new long[]{64L});
    public static final BitSet FOLLOW_OPEN_PAREN_in_references_constraint911 = new BitSet(new long[]{11540474045141536L,
            4112L});
    public static final BitSet FOLLOW_field_list_in_references_constraint924 = new BitSet(new long[]{256L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_references_constraint930 = new BitSet(new long[]{70368744177664L});
    public static final BitSet FOLLOW_46_in_references_constraint937 = new BitSet(new long[]{11540474045141536L, 4112L});
    public static final BitSet FOLLOW_qualified_table_in_references_constraint941 = new BitSet(new long[]{66L});
    public static final BitSet FOLLOW_OPEN_PAREN_in_references_constraint950 = new BitSet(new long[]{11540474045141536L,
            4112L});
    public static final BitSet FOLLOW_field_list_in_references_constraint956 = new BitSet(new long[]{256L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_references_constraint960 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_name_in_field_list997 = new BitSet(new long[]{130L});
    public static final BitSet FOLLOW_COMMA_in_field_list1007 = new BitSet(new long[]{11540474045141536L, 4112L});
    public static final BitSet FOLLOW_name_in_field_list1011 = new BitSet(new long[]{130L});
    public static final BitSet FOLLOW_47_in_alter_table_statement1057 = new BitSet(new long[]{137438953472L});
    public static final BitSet FOLLOW_37_in_alter_table_statement1059 = new BitSet(new long[]{11540474045141536L, 4112L});
    public static final BitSet FOLLOW_qualified_table_in_alter_table_statement1072 = new BitSet(new long[]{63331869759897600L});
    public static final BitSet FOLLOW_48_in_alter_table_statement1084 = new BitSet(new long[]{562949953421312L});
    public static final BitSet FOLLOW_49_in_alter_table_statement1086 = new BitSet(new long[]{11540474045141536L, 4112L});
    public static final BitSet FOLLOW_name_in_alter_table_statement1090 = new BitSet(new long[]{1125899906842624L});
    public static final BitSet FOLLOW_50_in_alter_table_statement1105 = new BitSet(new long[]{2251799813685248L});
    public static final BitSet FOLLOW_51_in_alter_table_statement1107 = new BitSet(new long[]{4503599627370496L});
    public static final BitSet FOLLOW_52_in_alter_table_statement1109 = new BitSet(new long[]{0L, 8388536L});
    public static final BitSet FOLLOW_data_type_in_alter_table_statement1113 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_53_in_alter_table_statement1139 = new BitSet(new long[]{562949953421312L});
    public static final BitSet FOLLOW_49_in_alter_table_statement1141 = new BitSet(new long[]{11540474045141536L, 4112L});
    public static final BitSet FOLLOW_name_in_alter_table_statement1145 = new BitSet(new long[]{4503599627370496L});
    public static final BitSet FOLLOW_52_in_alter_table_statement1167 = new BitSet(new long[]{11540474045141536L, 4112L});
    public static final BitSet FOLLOW_name_in_alter_table_statement1173 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_54_in_alter_table_statement1203 = new BitSet(new long[]{562949953421312L});
    public static final BitSet FOLLOW_49_in_alter_table_statement1205 = new BitSet(new long[]{11540474045141536L, 4112L});
    public static final BitSet FOLLOW_name_in_alter_table_statement1209 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_55_in_alter_table_statement1239 = new BitSet(new long[]{562949953421312L});
    public static final BitSet FOLLOW_49_in_alter_table_statement1241 = new BitSet(new long[]{11540474045141536L, 4112L});
    public static final BitSet FOLLOW_name_in_alter_table_statement1245 = new BitSet(new long[]{0L, 8388536L});
    public static final BitSet FOLLOW_data_type_in_alter_table_statement1263 = new BitSet(new long[]{274877906944L});
    public static final BitSet FOLLOW_38_in_alter_table_statement1265 = new BitSet(new long[]{1099511756800L});
    public static final BitSet FOLLOW_schema_change_default_exp_in_alter_table_statement1269 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_54_in_drop_table_statement1329 = new BitSet(new long[]{137438953472L});
    public static final BitSet FOLLOW_37_in_drop_table_statement1331 = new BitSet(new long[]{11540474045141536L, 4112L});
    public static final BitSet FOLLOW_qualified_table_in_drop_table_statement1335 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_53_in_rename_table_statement1364 = new BitSet(new long[]{137438953472L});
    public static final BitSet FOLLOW_37_in_rename_table_statement1366 = new BitSet(new long[]{11540474045141536L,
            4112L});
    public static final BitSet FOLLOW_qualified_table_in_rename_table_statement1370 = new BitSet(new long[]{11540474045141536L,
            4112L});
    public static final BitSet FOLLOW_qualified_table_in_rename_table_statement1374 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_56_in_grant_statement1411 = new BitSet(new long[]{0L, 5L});
    public static final BitSet FOLLOW_privilages_in_grant_statement1415 = new BitSet(new long[]{144115188075855872L});
    public static final BitSet FOLLOW_57_in_grant_statement1417 = new BitSet(new long[]{11540474045141536L, 4112L});
    public static final BitSet FOLLOW_qualified_table_in_grant_statement1421 = new BitSet(new long[]{4503599627370496L});
    public static final BitSet FOLLOW_52_in_grant_statement1423 = new BitSet(new long[]{11540474045141536L, 4112L});
    public static final BitSet FOLLOW_user_list_in_grant_statement1432 = new BitSet(new long[]{288230376151711746L});
    public static final BitSet FOLLOW_58_in_grant_statement1440 = new BitSet(new long[]{72057594037927936L});
    public static final BitSet FOLLOW_56_in_grant_statement1442 = new BitSet(new long[]{576460752303423488L});
    public static final BitSet FOLLOW_59_in_grant_statement1444 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_name_in_user_list1471 = new BitSet(new long[]{130L});
    public static final BitSet FOLLOW_COMMA_in_user_list1481 = new BitSet(new long[]{11540474045141536L, 4112L});
    public static final BitSet FOLLOW_name_in_user_list1485 = new BitSet(new long[]{130L});
    public static final BitSet FOLLOW_privilage_in_privilages1509 = new BitSet(new long[]{130L});
    public static final BitSet FOLLOW_COMMA_in_privilages1520 = new BitSet(new long[]{0L, 5L});
    public static final BitSet FOLLOW_privilage_in_privilages1524 = new BitSet(new long[]{130L});
    public static final BitSet FOLLOW_60_in_revoke_statement1559 = new BitSet(new long[]{72057594037927936L, 5L});
    public static final BitSet FOLLOW_56_in_revoke_statement1562 = new BitSet(new long[]{576460752303423488L});
    public static final BitSet FOLLOW_59_in_revoke_statement1564 = new BitSet(new long[]{2305843009213693952L});
    public static final BitSet FOLLOW_61_in_revoke_statement1566 = new BitSet(new long[]{0L, 5L});
    public static final BitSet FOLLOW_privilages_in_revoke_statement1583 = new BitSet(new long[]{144115188075855872L});
    public static final BitSet FOLLOW_57_in_revoke_statement1585 = new BitSet(new long[]{11540474045141536L, 4112L});
    public static final BitSet FOLLOW_qualified_table_in_revoke_statement1589 = new BitSet(new long[]{4611686018427387904L});
    public static final BitSet FOLLOW_62_in_revoke_statement1591 = new BitSet(new long[]{11540474045141536L, 4112L});
    public static final BitSet FOLLOW_user_list_in_revoke_statement1595 = new BitSet(new long[]{-9223372036854775806L});
    public static final BitSet FOLLOW_63_in_revoke_statement1607 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_64_in_privilage1633 = new BitSet(new long[]{2L, 2L});
    public static final BitSet FOLLOW_65_in_privilage1637 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_66_in_privilage1649 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_67_in_data_type1695 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_68_in_data_type1720 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_69_in_data_type1741 = new BitSet(new long[]{2L, 64L});
    public static final BitSet FOLLOW_70_in_data_type1744 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_71_in_data_type1762 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_72_in_data_type1788 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_73_in_data_type1812 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_74_in_data_type1837 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_75_in_data_type1858 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_76_in_data_type1883 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_parameterized_type_in_data_type1907 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_set_in_parameterized_type1936 = new BitSet(new long[]{66L});
    /**
     * Every size argument must be a NUM_INT, which is why the sets after '(' in parameterized_type
     * list only that token type.
     */
    public static final BitSet FOLLOW_OPEN_PAREN_in_parameterized_type1948 = new BitSet(new long[]{8192L});
    public static final BitSet FOLLOW_positive_integer_in_parameterized_type1987 = new BitSet(new long[]{256L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_parameterized_type2025 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_79_in_parameterized_type2042 = new BitSet(new long[]{66L});
    public static final BitSet FOLLOW_OPEN_PAREN_in_parameterized_type2046 = new BitSet(new long[]{8192L});
    public static final BitSet FOLLOW_positive_integer_in_parameterized_type2068 = new BitSet(new long[]{256L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_parameterized_type2088 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_set_in_parameterized_type2105 = new BitSet(new long[]{66L});
    public static final BitSet FOLLOW_OPEN_PAREN_in_parameterized_type2122 = new BitSet(new long[]{8192L});
    public static final BitSet FOLLOW_positive_integer_in_parameterized_type2137 = new BitSet(new long[]{384L});
    public static final BitSet FOLLOW_COMMA_in_parameterized_type2156 = new BitSet(new long[]{8192L});
    public static final BitSet FOLLOW_positive_integer_in_parameterized_type2160 = new BitSet(new long[]{256L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_parameterized_type2175 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_82_in_parameterized_type2192 = new BitSet(new long[]{66L});
    public static final BitSet FOLLOW_OPEN_PAREN_in_parameterized_type2201 = new BitSet(new long[]{8192L});
    public static final BitSet FOLLOW_positive_integer_in_parameterized_type2215 = new BitSet(new long[]{384L});
    public static final BitSet FOLLOW_COMMA_in_parameterized_type2234 = new BitSet(new long[]{8192L});
    public static final BitSet FOLLOW_positive_integer_in_parameterized_type2238 = new BitSet(new long[]{256L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_parameterized_type2253 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_83_in_parameterized_type2269 = new BitSet(new long[]{66L});
    public static final BitSet FOLLOW_OPEN_PAREN_in_parameterized_type2273 = new BitSet(new long[]{8192L});
    public static final BitSet FOLLOW_positive_integer_in_parameterized_type2298 = new BitSet(new long[]{256L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_parameterized_type2322 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_84_in_parameterized_type2346 = new BitSet(new long[]{66L});
    public static final BitSet FOLLOW_OPEN_PAREN_in_parameterized_type2350 = new BitSet(new long[]{8192L});
    public static final BitSet FOLLOW_positive_integer_in_parameterized_type2374 = new BitSet(new long[]{256L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_parameterized_type2396 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_85_in_parameterized_type2413 = new BitSet(new long[]{66L});
    public static final BitSet FOLLOW_OPEN_PAREN_in_parameterized_type2417 = new BitSet(new long[]{8192L});
    public static final BitSet FOLLOW_positive_integer_in_parameterized_type2440 = new BitSet(new long[]{256L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_parameterized_type2461 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_86_in_parameterized_type2478 = new BitSet(new long[]{66L});
    public static final BitSet FOLLOW_OPEN_PAREN_in_parameterized_type2482 = new BitSet(new long[]{8192L});
    public static final BitSet FOLLOW_positive_integer_in_parameterized_type2504 = new BitSet(new long[]{256L});
    public static final BitSet FOLLOW_CLOSE_PAREN_in_parameterized_type2525 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_plain_name_in_name2558 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_double_quoted_string_in_name2568 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_IDENTIFIER_in_plain_name2593 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_non_reserved_words_in_plain_name2611 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_68_in_non_reserved_words2632 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_GO_in_non_reserved_words2640 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_48_in_non_reserved_words2654 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_53_in_non_reserved_words2664 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_76_in_non_reserved_words2674 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_51_in_non_reserved_words2683 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_name_in_qualified_table2716 = new BitSet(new long[]{1026L});
    public static final BitSet FOLLOW_DOT_in_qualified_table2743 = new BitSet(new long[]{11540474045141536L, 4112L});
    public static final BitSet FOLLOW_name_in_qualified_table2747 = new BitSet(new long[]{1026L});
    public static final BitSet FOLLOW_QUOTED_STRING_in_quoted_string2797 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_DOUBLE_QUOTED_STRING_in_double_quoted_string2822 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_NUM_INT_in_positive_integer2847 = new BitSet(new long[]{2L});
    /**
     * After a sign, only NUM_INT or NUM_FLOAT may follow, matching the two alternatives of
     * positive_number.
     */
    public static final BitSet FOLLOW_PLUS_in_number2879 = new BitSet(new long[]{73728L});
    public static final BitSet FOLLOW_MINUS_in_number2883 = new BitSet(new long[]{73728L});
    public static final BitSet FOLLOW_positive_number_in_number2897 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_NUM_FLOAT_in_positive_number2925 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_NUM_INT_in_positive_number2935 = new BitSet(new long[]{2L});

}
