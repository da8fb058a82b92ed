/*
 * Oracle SQL*Plus scripts, read into the statements that translate them into NParchive DDL.
 * Keywords are lower case: the input comes through the ANTLRLowerCase streams. ';' and a line
 * holding only '/' end statements. Unquoted names are taken in upper case, as Oracle does.
 */
grammar Oracle3;

options {
    superClass = StatementParser;
    backtrack = true;
    memoize = true;
}

@header {
package com.torlarix.nparchive.viking.parser;

import com.torlarix.nparchive.viking.parser.metaData.*;
import com.torlarix.nparchive.viking.parser.statements.*;
import com.torlarix.util.StringFunctions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
}

@lexer::header {
package com.torlarix.nparchive.viking.parser;
}

@members {
    protected void mismatch(IntStream input, int ttype, BitSet follow) throws RecognitionException {
        throw new MismatchedTokenException(ttype, input);
    }

    public void recoverFromMismatchedSet(IntStream input, RecognitionException e, BitSet follow)
        throws RecognitionException {
        throw e;
    }

    /**
     * Returns null when the stream, lexer or parser cannot be built.
     */
    public static Oracle3Parser create(File f) {
        try {
            return new Oracle3Parser(new CommonTokenStream(new Oracle3Lexer(new ANTLRLowerCaseFileStream(f.getPath()))));
        } catch (Exception e) {
            return null;
        }
    }

    public static Oracle3Parser create(String text) {
        return new Oracle3Parser(new CommonTokenStream(new Oracle3Lexer(new ANTLRLowerCaseStringStream(text))));
    }

    public List getStatements() {
        return readStatements(SEMI_COLON, SLASH_LINE);
    }

    /**
     * The type for an Oracle name (upper case) and its arguments, null where none was given; "*"
     * stands for the default precision.
     */
    protected static DataType dataType(String name, String a1, String a2) {
        int p = a1 == null ? -1 : "*".equals(a1) ? 38 : Integer.parseInt(a1);
        int s = a2 == null ? 0 : Integer.parseInt(a2);
        if (name.equals("NUMBER")) return a1 == null ? new OracleNumber() : new OracleNumber(p, s);
        if (name.equals("INTEGER") || name.equals("INT") || name.equals("SMALLINT")) return new OracleNumber(38, 0);
        if (name.equals("DEC") || name.equals("DECIMAL") || name.equals("NUMERIC")) return new OracleNumber(p == -1 ? 38 : p, s);
        if (name.equals("FLOAT")) return new OracleFloat(p == -1 ? 126 : p);
        if (name.equals("BINARY_FLOAT")) return new OracleBinaryFloat();
        if (name.equals("BINARY_DOUBLE")) return new OracleBinaryDouble();
        if (name.equals("DATE")) return new OracleDate();
        if (name.equals("TIMESTAMP")) return new TimestampDataType(p == -1 ? 6 : p);
        if (name.equals("CHAR") || name.equals("NCHAR")) return new CharDataType(p == -1 ? 1 : p);
        if (name.equals("VARCHAR2") || name.equals("NVARCHAR2") || name.equals("VARCHAR")) return new VarcharDataType(p);
        if (name.equals("CLOB") || name.equals("NCLOB")) return new OracleClob();
        if (name.equals("BLOB")) return new OracleBlob();
        if (name.equals("BFILE")) return new OracleBfile();
        if (name.equals("LONG")) return new OracleLong();
        if (name.equals("RAW")) return new OracleRaw(p);
        if (name.equals("ROWID") || name.equals("UROWID")) return new OracleRowid();
        if (name.startsWith("SYS.") && !name.equals("SYS.XMLTYPE")) return new OracleSuppliedType(name);
        return new OracleAliasDataType(name);
    }
}

@rulecatch {
    catch (RecognitionException re) {
        throw re;
    }
}

/* ---------------------------------------------------------------- statements */

/* What may follow a statement; readStatements calls statement and terminator itself. */
script
    : terminator ( statement terminator )* EOF
    ;

terminator
    : ( SEMI_COLON | SLASH_LINE )*
    ;

statement returns [List stmts]
@init { $stmts = new ArrayList(); }
    : ( l=create_table { $stmts = $l.stmts; }
      | s=create_index { $stmts.add(s); }
      | l=alter_table { $stmts = $l.stmts; }
      | s=rename_table { $stmts.add(s); }
      | s=drop_table { $stmts.add(s); }
      | s=grant_statement { $stmts.add(s); }
      | s=revoke_statement { $stmts.add(s); }
      | s=create_user { $stmts.add(s); }
      | s=lock_statement { $stmts.add(s); }
      | s=create_trigger { $stmts.add(s); }
      | s=create_schema { $stmts.add(s); }
      | r=PROMPT_LINE { $stmts.add(new PrintStatement($r.text.replaceFirst("^[A-Za-z]+\\s*", ""))); }
      )
    ;

create_user returns [Statement s]
    : 'create' 'user' u=name 'identified' rest { $s = new CreateUserStatement($u.result, $u.result, null); }
    ;

lock_statement returns [Statement s]
@init { String where = null; }
    : 'lock' 'table' t=qualified_table 'in' w=lock_mode 'mode' ( 'nowait' { where = "nowait"; } )?
      { $s = new LockStatement($t.ref, $w.text.toLowerCase(), new ArrayList(), where); }
    ;

lock_mode
    : ( 'row' | 'share' | 'exclusive' | 'update' )+
    ;

/* The body runs to its closing '/' line, its own ';'s included. */
create_trigger returns [Statement s]
@init { Set actions = new HashSet(); }
    : 'create' ( 'or' 'replace' )? 'trigger' n=qualified_table ( 'before' | 'after' | 'instead' 'of' )
      a=trigger_action { actions.add($a.text.toLowerCase()); }
      ( 'or' a=trigger_action { actions.add($a.text.toLowerCase()); } )*
      'on' t=qualified_table b=trigger_body
      { $s = new CreateTriggerStatement($n.ref.toString(), $t.ref.toString(), actions, $b.text); }
    ;

trigger_action
    : 'insert' | 'update' ( 'of' name ( COMMA name )* )? | 'delete'
    ;

trigger_body
    : ( ~SLASH_LINE )*
    ;

create_schema returns [Statement s]
    : 'create' 'schema' 'authorization' n=name { $s = new CreateSchemaStatement($n.result, $n.result); }
    ;

/* What is left of the statement, up to its terminator. */
rest
    : ( ~( SEMI_COLON | SLASH_LINE ) )*
    ;

/* ---------------------------------------------------------------- create table */

create_table returns [List stmts]
@init { List entries = new ArrayList(); }
    : 'create' ( 'global' 'temporary' )? 'table' t=qualified_table
      OPEN_PAREN e=table_entry { entries.add($e.entry); } ( COMMA e=table_entry { entries.add($e.entry); } )* CLOSE_PAREN
      rest
      { $stmts = createTable($t.ref, entries); }
    ;

table_entry returns [Object entry]
    : c=table_constraint { $entry = $c.constraint; }
    | d=virtual_column { $entry = $d.column; }
    | col=column_definition { $entry = $col.column; }
    ;

virtual_column returns [ColumnDataAndConstraints column]
    : n=name data_type? ( 'generated' 'always' )? 'as' e=balanced 'virtual'?
      { $column = new ColumnDataAndConstraints(new ColumnData($n.result, new DerivedColumnDataType($e.text), true, false, false, null), new ArrayList()); }
    ;

column_definition returns [ColumnDataAndConstraints column]
@init { List constraints = new ArrayList(); boolean nullable = true; }
    : n=name t=data_type
      ( 'default' d=default_value { constraints.add(new InlineDefaultConstraint($d.value)); }
      | 'null'
      | 'not' 'null' { nullable = false; }
      | k=column_constraint { constraints.add($k.constraint); }
      | 'constraint' name 'not' 'null' { nullable = false; }
      | constraint_state
      )*
      { $column = new ColumnDataAndConstraints(new ColumnData($n.result, $t.type, nullable, false, false, null), constraints); }
    ;

column_constraint returns [Constraint constraint]
@init { List fields = new ArrayList(); }
    : ( 'constraint' name )?
      ( 'primary' 'key' { $constraint = new InlinePrimaryKeyConstraint(); }
      | 'unique' { $constraint = new InlineUniqueConstraint(); }
      | 'references' t=qualified_table ( OPEN_PAREN f=field_list CLOSE_PAREN { fields = $f.fields; } )?
        ( 'on' 'delete' ( 'cascade' | 'set' 'null' ) )?
        { $constraint = new ForeignKeyConstraint(new ArrayList(), $t.ref, fields); }
      | 'check' c=condition { $constraint = new CheckConstraint($c.cond); }
      )
    ;

table_constraint returns [Constraint constraint]
@init { List fields = new ArrayList(); }
    : ( 'constraint' name )?
      ( 'primary' 'key' OPEN_PAREN k=field_list CLOSE_PAREN { $constraint = new PrimaryKeyConstraint(true, $k.fields); }
      | 'unique' OPEN_PAREN k=field_list CLOSE_PAREN { $constraint = new PrimaryKeyConstraint(false, $k.fields); }
      | 'foreign' 'key' OPEN_PAREN k=field_list CLOSE_PAREN 'references' t=qualified_table
        ( OPEN_PAREN f=field_list CLOSE_PAREN { fields = $f.fields; } )? ( 'on' 'delete' ( 'cascade' | 'set' 'null' ) )?
        { $constraint = new ForeignKeyConstraint($k.fields, $t.ref, fields); }
      | 'check' cond=condition { $constraint = new CheckConstraint($cond.cond); }
      )
      constraint_state*
    ;

constraint_state
    : 'enable' | 'disable' | 'validate' | 'novalidate' | 'rely' | 'norely' | 'deferrable'
    | 'not' 'deferrable' | 'initially' ( 'immediate' | 'deferred' )
    | 'using' 'index' ( balanced | ~( COMMA | OPEN_PAREN | CLOSE_PAREN | SEMI_COLON | SLASH_LINE ) )*
    ;

field_list returns [List fields]
@init { $fields = new ArrayList(); }
    : n=name { $fields.add($n.result); } ( COMMA n=name { $fields.add($n.result); } )*
    ;

/* A comparison gives its two sides and operator; anything else is kept as its text. */
condition returns [Condition cond]
    : OPEN_PAREN l=operand o=comparison r=operand CLOSE_PAREN
      { $cond = new SimpleCondition($l.text, $o.text, $r.text); }
    | b=balanced { $cond = new SimpleCondition($b.text, "", ""); }
    ;

operand
    : number | QUOTED_STRING | qualified_name | 'null'
    ;

comparison
    : EQ | LT | LE | GT | GE | NOT_EQ
    ;

balanced
    : OPEN_PAREN ( balanced | ~( OPEN_PAREN | CLOSE_PAREN ) )* CLOSE_PAREN
    ;

default_value returns [Object value]
    : 'null' { $value = null; }
    | q=QUOTED_STRING { $value = StringFunctions.convertAllToUnicode($q.text); }
    | n=number { $value = $n.text; }
    | OPEN_PAREN v=default_value CLOSE_PAREN { $value = $v.value; }
    | f=name OPEN_PAREN ( ~( OPEN_PAREN | CLOSE_PAREN ) )* CLOSE_PAREN { $value = new DefaultFunction($f.result); }
    | f=name { $value = new DefaultFunction($f.result, false); }
    ;

/* ---------------------------------------------------------------- other DDL */

create_index returns [Statement s]
@init { boolean unique = false; List fields = new ArrayList(); }
    : 'create' ( 'unique' { unique = true; } | 'bitmap' )? 'index' n=qualified_table 'on' t=qualified_table
      OPEN_PAREN f=index_field { fields.add($f.field); } ( COMMA f=index_field { fields.add($f.field); } )* CLOSE_PAREN
      rest
      { $s = new CreateIndexStatement($n.ref.getTableName(), $t.ref, fields, unique, false, null); }
    ;

index_field returns [IndexField field]
@init { boolean asc = true; }
    : n=name ( 'asc' | 'desc' { asc = false; } )? { $field = new IndexField($n.result, asc); }
    ;

alter_table returns [List stmts]
@init { $stmts = new ArrayList(); }
    : 'alter' 'table' t=qualified_table
      ( 'add' c=table_constraint { $stmts.addAll(scavenge($t.ref, $c.constraint)); }
      | 'add' OPEN_PAREN a=alter_column { $stmts.add(new AddColumnStatement($t.ref, $a.column)); }
        ( COMMA a=alter_column { $stmts.add(new AddColumnStatement($t.ref, $a.column)); } )* CLOSE_PAREN
      | 'add' a=alter_column { $stmts.add(new AddColumnStatement($t.ref, $a.column)); }
      | 'modify' OPEN_PAREN a=alter_column { $stmts.add(new ModifyColumnStatement($t.ref, $a.column)); }
        ( COMMA a=alter_column { $stmts.add(new ModifyColumnStatement($t.ref, $a.column)); } )* CLOSE_PAREN
      | 'modify' a=alter_column { $stmts.add(new ModifyColumnStatement($t.ref, $a.column)); }
      | 'drop' 'constraint' n=name ( 'cascade' )? { $stmts.add(new DropConstraintStatement($t.ref, $n.result)); }
      | 'drop' 'column' n=name { $stmts.add(new DropColumnStatement($t.ref, $n.result)); }
      | 'drop' OPEN_PAREN n=name { $stmts.add(new DropColumnStatement($t.ref, $n.result)); }
        ( COMMA n=name { $stmts.add(new DropColumnStatement($t.ref, $n.result)); } )* CLOSE_PAREN
      | 'rename' 'column' o=name 'to' n=name { $stmts.add(new RenameColumnStatement($t.ref, $o.result, $n.result)); }
      | 'rename' 'to' r=qualified_table { $stmts.add(new RenameTableStatement($t.ref, $r.ref)); }
      )
      rest
    ;

alter_column returns [ColumnData column]
    : c=column_definition { $column = column($c.column, new ArrayList()); }
    ;

rename_table returns [Statement s]
    : 'rename' f=qualified_table 'to' t=qualified_table { $s = new RenameTableStatement($f.ref, $t.ref); }
    ;

drop_table returns [Statement s]
    : 'drop' 'table' t=qualified_table ( 'cascade' 'constraints' )? 'purge'? { $s = new DropTableStatement($t.ref); }
    ;

grant_statement returns [Statement s]
@init { boolean grant = false; }
    : 'grant' p=privileges 'on' t=qualified_table 'to' u=user_list ( 'with' 'grant' 'option' { grant = true; } )?
      { $s = new GrantStatement($p.privs, $t.ref, $u.users, grant); }
    ;

revoke_statement returns [Statement s]
@init { boolean cascade = false; }
    : 'revoke' p=privileges 'on' t=qualified_table 'from' u=user_list ( 'cascade' 'constraints' { cascade = true; } )?
      { $s = new RevokeStatement($p.privs, $t.ref, $u.users, false, cascade); }
    ;

/* 'all' is taken as select, as NParchive3Parser does. */
privileges returns [Set privs]
@init { $privs = new HashSet(); }
    : 'all' 'privileges'? { $privs.add("select"); }
    | p=privilege { $privs.add($p.text.toLowerCase()); } ( OPEN_PAREN field_list CLOSE_PAREN )?
      ( COMMA p=privilege { $privs.add($p.text.toLowerCase()); } ( OPEN_PAREN field_list CLOSE_PAREN )? )*
    ;

privilege
    : 'select' | 'insert' | 'update' | 'delete' | 'references' | 'alter' | 'index' | IDENTIFIER
    ;

user_list returns [List users]
@init { $users = new ArrayList(); }
    : n=name { $users.add($n.result); } ( COMMA n=name { $users.add($n.result); } )*
    ;

/* ---------------------------------------------------------------- types */

data_type returns [DataType type]
@init { String a1 = null; String a2 = null; int p = 6; }
    : 'timestamp' ( OPEN_PAREN a=NUM_INT CLOSE_PAREN { p = Integer.parseInt($a.text); } )?
      'with' 'local'? 'time' 'zone' { $type = new OracleTimestampWithTZ(p); }
    | 'interval' 'year' ( OPEN_PAREN NUM_INT CLOSE_PAREN )? 'to' 'month' { $type = new OracleInterval(); }
    | 'interval' 'day' ( OPEN_PAREN NUM_INT CLOSE_PAREN )? 'to' 'second' ( OPEN_PAREN NUM_INT CLOSE_PAREN )?
      { $type = new OracleInterval(); }
    | 'long' 'raw' { $type = new OracleLong(); }
    | n=qualified_name
      ( OPEN_PAREN ( a=NUM_INT { a1 = $a.text; } | OPERATOR { a1 = "*"; } ) ( COMMA b=type_scale { a2 = $b.text; } )?
        ( 'byte' | 'char' )? CLOSE_PAREN )?
      { $type = dataType($n.result, a1, a2); }
    ;

type_scale
    : MINUS? NUM_INT
    ;

/* ---------------------------------------------------------------- names */

qualified_table returns [TableRef ref]
@init { List names = new ArrayList(); }
    : n=name { names.add($n.result); } ( DOT n=name { names.add($n.result); } )*
      {
        if (names.size() > 3) throw new RuntimeException("Too many parts in name: " + names);
        String[] parts = new String[3];
        for (int i = 0; i < names.size(); i++) parts[i + 3 - names.size()] = (String) names.get(i);
        $ref = new TableName(parts);
      }
    ;

qualified_name returns [String result]
    : n=name { $result = $n.result; } ( DOT m=name { $result += "." + $m.result; } )*
    ;

name returns [String result]
    : i=IDENTIFIER { $result = $i.text.toUpperCase(); }
    | d=DOUBLE_QUOTED_STRING { $result = StringFunctions.removeDoubleQuotes(StringFunctions.convertAllToUnicode($d.text)); }
    | k=non_reserved { $result = $k.text.toUpperCase(); }
    ;

/* Keywords that scripts also use as names. */
non_reserved
    : 'type' | 'date' | 'time' | 'timestamp' | 'key' | 'mode' | 'row' | 'share' | 'exclusive'
    | 'schema' | 'authorization' | 'option' | 'privileges' | 'cascade' | 'constraints' | 'asc' | 'desc'
    | 'year' | 'month' | 'day' | 'second' | 'zone' | 'local' | 'byte' | 'char' | 'long' | 'raw'
    | 'interval' | 'generated' | 'always' | 'virtual' | 'enable' | 'disable' | 'validate' | 'novalidate'
    | 'rely' | 'norely' | 'deferrable' | 'initially' | 'immediate' | 'deferred' | 'using' | 'purge'
    | 'bitmap' | 'global' | 'temporary' | 'identified' | 'nowait' | 'before' | 'after' | 'instead'
    | 'of' | 'trigger' | 'replace' | 'column' | 'rename' | 'references' | 'insert' | 'update'
    | 'delete' | 'user' | 'lock' | 'index' | 'modify' | 'to'
    ;

number
    : ( PLUS | MINUS )? ( NUM_INT | NUM_FLOAT )
    ;

/* ---------------------------------------------------------------- tokens */

/* REM and PROMPT lines, taken whole so that their text is not read as SQL; REM lines are comments. */
REM_LINE
    : { getCharPositionInLine() == 0 }?=> 'rem' 'ark'? ( ( ' ' | '\t' ) ~( '\n' | '\r' )* )? { channel = HIDDEN; }
    ;

PROMPT_LINE
    : { getCharPositionInLine() == 0 }?=> 'prompt' ( ( ' ' | '\t' ) ~( '\n' | '\r' )* )?
    ;

/* A line holding only '/' ends a statement, a trigger body included. */
SLASH_LINE
    : { getCharPositionInLine() == 0 }?=> '/' ( ' ' | '\t' )* ( '\r' | '\n' )
    ;

SEMI_COLON : ';' ;
OPEN_PAREN : '(' ;
CLOSE_PAREN : ')' ;
COMMA : ',' ;
DOT : '.' ;
EQ : '=' ;
NOT_EQ : '<>' | '!=' | '^=' ;
LE : '<=' ;
GE : '>=' ;
LT : '<' ;
GT : '>' ;
PLUS : '+' ;
MINUS : '-' ;
OPERATOR : '*' | '/' | '%' | '&' | '|' | ':' | '!' | '@' ;

NUM_INT : ( '0'..'9' )+ ;

NUM_FLOAT
    : ( '0'..'9' )+ '.' ( '0'..'9' )* EXPONENT?
    | '.' ( '0'..'9' )+ EXPONENT?
    | ( '0'..'9' )+ EXPONENT
    ;

fragment
EXPONENT : 'e' ( '+' | '-' )? ( '0'..'9' )+ ;

IDENTIFIER
    : ( 'a'..'z' ) ( 'a'..'z' | '0'..'9' | '_' | '#' | '$' )*
    ;

QUOTED_STRING
    : 'n'? '\'' ( ~'\'' | '\'\'' )* '\''
    ;

DOUBLE_QUOTED_STRING
    : '"' ( ~'"' )* '"'
    ;

SL_COMMENT
    : '--' ~( '\n' | '\r' )* { channel = HIDDEN; }
    ;

ML_COMMENT
    : '/*' ( options { greedy = false; } : . )* '*/' { channel = HIDDEN; }
    ;

WS : ( ' ' | '\t' | '\r' | '\n' | '\f' )+ { channel = HIDDEN; } ;
