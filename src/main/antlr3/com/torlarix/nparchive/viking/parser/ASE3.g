/*
 * Sybase ASE scripts, read into the statements that translate them into NParchive DDL. Keywords
 * are lower case: the input comes through the ANTLRLowerCase streams, so they match in any case
 * while names keep theirs. 'go' and ';' end statements; no separator is needed between them.
 */
grammar ASE3;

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
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
}

@lexer::header {
package com.torlarix.nparchive.viking.parser;
}

@members {
    /**
     * Any mismatch throws at once, so a bad statement is never patched up and passed on.
     */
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
    public static ASE3Parser create(Reader r) {
        try {
            return new ASE3Parser(new CommonTokenStream(new ASE3Lexer(new ANTLRLowerCaseReaderStream(r))));
        } catch (Exception e) {
            return null;
        }
    }

    public static ASE3Parser create(File f) {
        try {
            return new ASE3Parser(new CommonTokenStream(new ASE3Lexer(new ANTLRLowerCaseFileStream(f.getPath()))));
        } catch (Exception e) {
            return null;
        }
    }

    public static ASE3Parser create(String text) {
        return new ASE3Parser(new CommonTokenStream(new ASE3Lexer(new ANTLRLowerCaseStringStream(text))));
    }

    public List getStatements() {
        return readStatements(SEMI_COLON, GO);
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
    : ( SEMI_COLON | GO )*
    ;

statement returns [List stmts]
@init { $stmts = new ArrayList(); }
    : ( l=create_table { $stmts = $l.stmts; }
      | s=create_index { $stmts.add(s); }
      | l=alter_table { $stmts = $l.stmts; }
      | l=drop_table { $stmts = $l.stmts; }
      | s=grant_statement { $stmts.add(s); }
      | s=revoke_statement { $stmts.add(s); }
      | s=create_trigger { $stmts.add(s); }
      | s=create_schema { $stmts.add(s); }
      | s=use_statement { $stmts.add(s); }
      | s=setuser_statement { $stmts.add(s); }
      | s=print_statement { $stmts.add(s); }
      | s=checkpoint_statement { $stmts.add(s); }
      | s=lock_statement { $stmts.add(s); }
      | s=exec_statement { $stmts.add(s); }
      )
    ;

use_statement returns [Statement s]
    : 'use' n=name { $s = new UseStatement($n.result); }
    ;

setuser_statement returns [Statement s]
@init { String user = null; }
    : 'setuser' ( q=QUOTED_STRING { user = $q.text; } | d=DOUBLE_QUOTED_STRING { user = $d.text; } )?
      { $s = new SetUserStatement(user); }
    ;

print_statement returns [Statement s]
    : 'print' t=print_text { $s = new PrintStatement($t.text); }
    ;

print_text
    : print_arg ( COMMA print_arg )*
    ;

print_arg
    : QUOTED_STRING | DOUBLE_QUOTED_STRING | number | variable | name
    ;

checkpoint_statement returns [Statement s]
    : 'checkpoint' ( IDENTIFIER | 'all' )? { $s = new CheckpointStatement(); }
    ;

lock_statement returns [Statement s]
@init { String where = null; }
    : 'lock' 'table' t=qualified_table 'in' w=( 'share' | 'exclusive' ) 'mode'
      ( 'nowait' { where = "nowait"; } | 'wait' n=NUM_INT { where = "wait " + $n.text; } )?
      { $s = new LockStatement($t.ref, $w.text.toLowerCase(), new ArrayList(), where); }
    ;

create_trigger returns [Statement s]
@init { Set actions = new HashSet(); }
    : 'create' 'trigger' n=qualified_table 'on' t=qualified_table 'for'
      a=trigger_action { actions.add($a.text.toLowerCase()); }
      ( COMMA a=trigger_action { actions.add($a.text.toLowerCase()); } )*
      'as' b=trigger_body
      { $s = new CreateTriggerStatement($n.ref.toString(), $t.ref.toString(), actions, $b.text); }
    ;

trigger_action
    : 'insert' | 'update' | 'delete'
    ;

trigger_body
    : ( ~GO )*
    ;

create_schema returns [Statement s]
    : 'create' 'schema' 'authorization' n=name { $s = new CreateSchemaStatement($n.result, $n.result); }
    ;

exec_statement returns [Statement s]
@init { List args = new ArrayList(); }
    : ( 'exec' | 'execute' )? ( variable EQ )? p=qualified_name
      ( a=exec_arg { args.add($a.value); } ( COMMA a=exec_arg { args.add($a.value); } )* )?
      { $s = ExecStatement.createExec($p.text, args); }
    ;

exec_arg returns [String value]
    : ( variable EQ )? v=exec_value { $value = $v.text; } 'output'?
    ;

exec_value
    : QUOTED_STRING | DOUBLE_QUOTED_STRING | number | variable | qualified_name | 'null'
    ;

variable
    : AT_SIGN IDENTIFIER
    ;

/* ---------------------------------------------------------------- create table */

create_table returns [List stmts]
@init { List entries = new ArrayList(); }
    : 'create' 'table' t=qualified_table
      OPEN_PAREN e=table_entry { entries.add($e.entry); } ( COMMA e=table_entry { entries.add($e.entry); } )* COMMA? CLOSE_PAREN
      table_options
      { $stmts = createTable($t.ref, entries); }
    ;

table_options
    : ( 'lock' ( 'allpages' | 'datarows' | 'datapages' )
      | 'with' table_option ( COMMA table_option )*
      | 'on' segment
      | 'external' 'table' 'at' QUOTED_STRING
      )*
    ;

table_option
    : name ( EQ ( number | QUOTED_STRING | name ) )?
    ;

table_entry returns [Object entry]
    : c=table_constraint { $entry = $c.constraint; }
    | col=column_definition { $entry = $col.column; }
    ;

column_definition returns [ColumnDataAndConstraints column]
@init { List constraints = new ArrayList(); boolean identity = false; }
    : n=name t=data_type
      ( 'identity' { identity = true; }
      | 'null' { constraints.add(new InlineNullConstraint()); }
      | 'not' 'null'
      | c=column_constraint { constraints.add($c.constraint); }
      | ( 'off' | 'in' ) 'row'
      )*
      { $column = new ColumnDataAndConstraints(new ColumnData($n.result, $t.type, false, identity, false, null), constraints); }
    ;

column_constraint returns [Constraint constraint]
@init { List fields = new ArrayList(); }
    : ( 'constraint' name )?
      ( 'default' d=default_value { $constraint = new InlineDefaultConstraint($d.value); }
      | 'primary' 'key' clustering? index_options { $constraint = new InlinePrimaryKeyConstraint(); }
      | 'unique' clustering? index_options { $constraint = new InlineUniqueConstraint(); }
      | 'references' t=qualified_table ( OPEN_PAREN f=field_list CLOSE_PAREN { fields = $f.fields; } )?
        { $constraint = new ForeignKeyConstraint(new ArrayList(), $t.ref, fields); }
      | 'check' c=condition { $constraint = new CheckConstraint($c.cond); }
      )
    ;

table_constraint returns [Constraint constraint]
@init { List fields = new ArrayList(); boolean clustered = true; }
    : ( 'constraint' name )?
      ( 'primary' 'key' ( 'clustered' | 'nonclustered' { clustered = false; } )? OPEN_PAREN k=field_list CLOSE_PAREN index_options
        { $constraint = new PrimaryKeyConstraint(clustered, $k.fields); }
      | 'unique' ( 'clustered' | 'nonclustered' { clustered = false; } )? OPEN_PAREN k=field_list CLOSE_PAREN index_options
        { $constraint = new PrimaryKeyConstraint(clustered, $k.fields); }
      | 'foreign' 'key' OPEN_PAREN k=field_list CLOSE_PAREN 'references' t=qualified_table
        ( OPEN_PAREN f=field_list CLOSE_PAREN { fields = $f.fields; } )?
        { $constraint = new ForeignKeyConstraint($k.fields, $t.ref, fields); }
      | 'check' cond=condition { $constraint = new CheckConstraint($cond.cond); }
      )
    ;

clustering
    : 'clustered' | 'nonclustered'
    ;

index_options
    : ( 'asc' | 'desc' )? ( 'with' table_option ( COMMA table_option )* )? ( 'on' segment )?
    ;

segment
    : name | QUOTED_STRING
    ;

field_list returns [List fields]
@init { $fields = new ArrayList(); }
    : n=name { $fields.add($n.result); } ( 'asc' | 'desc' )?
      ( COMMA n=name { $fields.add($n.result); } ( 'asc' | 'desc' )? )*
    ;

/* A comparison gives its two sides and operator; anything else is kept as its text. */
condition returns [Condition cond]
    : OPEN_PAREN l=operand o=comparison r=operand CLOSE_PAREN
      { $cond = new SimpleCondition($l.text, $o.text, $r.text); }
    | b=balanced { $cond = new SimpleCondition($b.text, "", ""); }
    ;

operand
    : number | QUOTED_STRING | DOUBLE_QUOTED_STRING | qualified_name | 'null'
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
    | d=DOUBLE_QUOTED_STRING { $value = StringFunctions.convertAllToUnicode($d.text); }
    | n=number { $value = $n.text; }
    | OPEN_PAREN v=default_value CLOSE_PAREN { $value = $v.value; }
    | f=name OPEN_PAREN ( expression_token_in_call )* CLOSE_PAREN { $value = new DefaultFunction($f.result); }
    | f=name { $value = new DefaultFunction($f.result, false); }
    ;

expression_token_in_call
    : ~( OPEN_PAREN | CLOSE_PAREN )
    ;

/* ---------------------------------------------------------------- other DDL */

create_index returns [Statement s]
@init { boolean unique = false; boolean clustered = false; List fields = new ArrayList(); }
    : 'create' ( 'unique' { unique = true; } )? ( 'clustered' { clustered = true; } | 'nonclustered' )?
      'index' n=name 'on' t=qualified_table
      OPEN_PAREN f=index_field { fields.add($f.field); } ( COMMA f=index_field { fields.add($f.field); } )* CLOSE_PAREN
      index_options
      { $s = new CreateIndexStatement($n.result, $t.ref, fields, unique, clustered, null); }
    ;

index_field returns [IndexField field]
@init { boolean asc = true; }
    : n=name ( 'asc' | 'desc' { asc = false; } )? { $field = new IndexField($n.result, asc); }
    ;

alter_table returns [List stmts]
@init { $stmts = new ArrayList(); }
    : 'alter' 'table' t=qualified_table
      ( 'add' c=alter_constraint { $stmts.addAll(scavenge($t.ref, $c.constraint)); }
      | 'add' a=alter_column { $stmts.add(new AddColumnStatement($t.ref, $a.column)); }
        ( COMMA a=alter_column { $stmts.add(new AddColumnStatement($t.ref, $a.column)); } )*
      | 'drop' 'constraint' n=name { $stmts.add(new DropConstraintStatement($t.ref, $n.result)); }
      | 'drop' n=name { $stmts.add(new DropColumnStatement($t.ref, $n.result)); }
        ( COMMA n=name { $stmts.add(new DropColumnStatement($t.ref, $n.result)); } )*
      | 'modify' a=alter_column { $stmts.add(new ModifyColumnStatement($t.ref, $a.column)); }
        ( COMMA a=alter_column { $stmts.add(new ModifyColumnStatement($t.ref, $a.column)); } )*
      | 'replace' n=name 'default' d=default_value
        { $stmts.addAll(scavenge($t.ref, new DefaultConstraint($n.result, $d.value))); }
      )
    ;

alter_constraint returns [Constraint constraint]
    : c=table_constraint { $constraint = $c.constraint; }
    ;

alter_column returns [ColumnData column]
    : c=column_definition { $column = column($c.column, new ArrayList()); }
    ;

drop_table returns [List stmts]
@init { $stmts = new ArrayList(); }
    : 'drop' 'table' t=qualified_table { $stmts.add(new DropTableStatement($t.ref)); }
      ( COMMA t=qualified_table { $stmts.add(new DropTableStatement($t.ref)); } )*
    ;

grant_statement returns [Statement s]
@init { boolean grant = false; }
    : 'grant' p=privileges 'on' t=qualified_table ( OPEN_PAREN field_list CLOSE_PAREN )?
      'to' u=user_list ( 'with' 'grant' 'option' { grant = true; } )?
      { $s = new GrantStatement($p.privs, $t.ref, $u.users, grant); }
    ;

revoke_statement returns [Statement s]
@init { boolean grant = false; boolean cascade = false; }
    : 'revoke' ( 'grant' 'option' 'for' { grant = true; } )? p=privileges 'on' t=qualified_table
      ( OPEN_PAREN field_list CLOSE_PAREN )?
      'from' u=user_list ( 'cascade' { cascade = true; } )?
      { $s = new RevokeStatement($p.privs, $t.ref, $u.users, grant, cascade); }
    ;

/* 'all' is taken as select, as NParchive3Parser does. */
privileges returns [Set privs]
@init { $privs = new HashSet(); }
    : 'all' 'privileges'? { $privs.add("select"); }
    | p=privilege { $privs.add($p.text.toLowerCase()); } ( OPEN_PAREN field_list CLOSE_PAREN )?
      ( COMMA p=privilege { $privs.add($p.text.toLowerCase()); } ( OPEN_PAREN field_list CLOSE_PAREN )? )*
    ;

privilege
    : 'select' | 'insert' | 'update' | 'delete' | 'references' | 'execute' | IDENTIFIER
    ;

user_list returns [List users]
@init { $users = new ArrayList(); }
    : n=name { $users.add($n.result); } ( COMMA n=name { $users.add($n.result); } )*
    ;

/* ---------------------------------------------------------------- types */

data_type returns [DataType type]
@init { int p = -1; int s = -1; }
    : 'bit' { $type = new BitDataType(); }
    | 'tinyint' { $type = new TinyIntDataType(); }
    | 'smallint' { $type = new SmallIntDataType(); }
    | 'int' { $type = new IntDataType(); }
    | 'integer' { $type = new IntegerDataType(); }
    | 'bigint' { $type = new BigIntDataType(); }
    | 'unsigned' ( 'int' | 'integer' ) { $type = new UnsignedIntegerDataType(); }
    | 'unsigned' 'bigint' { $type = new UnsignedBigIntDataType(); }
    | 'numeric' ( OPEN_PAREN a=NUM_INT { p = Integer.parseInt($a.text); } ( COMMA b=NUM_INT { s = Integer.parseInt($b.text); } )? CLOSE_PAREN )?
      { $type = p == -1 ? new SybaseNumeric() : NumericDataType.createNumeric(p, s == -1 ? 0 : s); }
    | ( 'decimal' | 'dec' ) ( OPEN_PAREN a=NUM_INT { p = Integer.parseInt($a.text); } ( COMMA b=NUM_INT { s = Integer.parseInt($b.text); } )? CLOSE_PAREN )?
      { $type = p == -1 ? new SybaseDecimal() : DecimalDataType.createDecimal(p, s == -1 ? 0 : s); }
    | 'float' ( OPEN_PAREN a=NUM_INT CLOSE_PAREN { p = Integer.parseInt($a.text); } )? { $type = new SybaseFloat(p); }
    | 'double' 'precision' { $type = new DoubleDataType(true); }
    | 'real' { $type = new RealDataType(); }
    | 'money' { $type = new MoneyDataType(); }
    | 'smallmoney' { $type = new SmallMoneyDataType(); }
    | 'datetime' { $type = new DateTimeDataType(); }
    | 'smalldatetime' { $type = new SmallDateTimeDataType(); }
    | 'date' { $type = new DateDataType(); }
    | 'time' { $type = new TimeDataType(); }
    | ( 'char' | 'nchar' | 'unichar' ) ( OPEN_PAREN a=NUM_INT CLOSE_PAREN { p = Integer.parseInt($a.text); } )?
      { $type = new CharDataType(p == -1 ? 1 : p); }
    | ( 'varchar' | 'nvarchar' | 'univarchar' ) ( OPEN_PAREN a=NUM_INT CLOSE_PAREN { p = Integer.parseInt($a.text); } )?
      { $type = new VarcharDataType(p == -1 ? 1 : p); }
    | ( 'text' | 'unitext' ) { $type = new TextDataType(); }
    | 'image' { $type = new ImageDataType(); }
    | 'binary' ( OPEN_PAREN a=NUM_INT CLOSE_PAREN { p = Integer.parseInt($a.text); } )? { $type = new BinaryDataType(p == -1 ? 1 : p); }
    | 'varbinary' ( OPEN_PAREN a=NUM_INT CLOSE_PAREN { p = Integer.parseInt($a.text); } )? { $type = new VarBinaryDataType(p == -1 ? 1 : p); }
    | 'sysname' { $type = new SysnameDataType(); }
    | 'timestamp' { $type = new SQLServerTimestampDataType(); }
    | n=name { $type = new AliasDataType($n.result); }
    ;

/* ---------------------------------------------------------------- names */

qualified_table returns [TableRef ref]
@init { List names = new ArrayList(); }
    : n=name { names.add($n.result); } ( DOT ( n=name { names.add($n.result); } | { names.add(null); } ) )*
      {
        if (names.size() > 3) throw new RuntimeException("Too many parts in name: " + names);
        String[] parts = new String[3];
        for (int i = 0; i < names.size(); i++) parts[i + 3 - names.size()] = (String) names.get(i);
        $ref = new TableName(parts);
      }
    ;

qualified_name
    : name ( DOT name? )*
    ;

name returns [String result]
    : i=IDENTIFIER { $result = $i.text; }
    | d=DOUBLE_QUOTED_STRING { $result = StringFunctions.removeDoubleQuotes(StringFunctions.convertAllToUnicode($d.text)); }
    | k=non_reserved { $result = $k.text; }
    ;

/* Keywords that scripts also use as names. */
non_reserved
    : 'type' | 'date' | 'time' | 'timestamp' | 'text' | 'image' | 'bit' | 'money' | 'key' | 'mode'
    | 'wait' | 'nowait' | 'share' | 'exclusive' | 'row' | 'off' | 'output' | 'schema' | 'authorization'
    | 'replace' | 'modify' | 'option' | 'privileges' | 'cascade' | 'asc' | 'desc' | 'all' | 'real'
    | 'float' | 'int' | 'integer' | 'char' | 'varchar' | 'binary' | 'varbinary' | 'datetime'
    | 'smalldatetime' | 'numeric' | 'decimal' | 'dec' | 'smallint' | 'tinyint' | 'bigint' | 'sysname'
    | 'nchar' | 'nvarchar' | 'unichar' | 'univarchar' | 'unitext' | 'smallmoney' | 'unsigned' | 'double'
    | 'precision' | 'allpages' | 'datarows' | 'datapages' | 'external' | 'at' | 'checkpoint' | 'print'
    | 'setuser' | 'use' | 'lock' | 'trigger' | 'identity' | 'clustered' | 'nonclustered'
    | 'references' | 'insert' | 'update' | 'delete'
    ;

number
    : ( PLUS | MINUS )? ( NUM_INT | NUM_FLOAT | HEX_LITERAL )
    ;

/* ---------------------------------------------------------------- tokens */

SEMI_COLON : ';' ;
GO : 'go' ;
OPEN_PAREN : '(' ;
CLOSE_PAREN : ')' ;
COMMA : ',' ;
DOT : '.' ;
AT_SIGN : '@' ;
EQ : '=' ;
NOT_EQ : '<>' | '!=' ;
LE : '<=' ;
GE : '>=' ;
LT : '<' ;
GT : '>' ;
PLUS : '+' ;
MINUS : '-' ;
OPERATOR : '*' | '/' | '%' | '&' | '|' | '^' | '~' | ':' | '!' ;

HEX_LITERAL : '0x' ( '0'..'9' | 'a'..'f' )* ;

NUM_INT : ( '0'..'9' )+ ;

NUM_FLOAT
    : ( '0'..'9' )+ '.' ( '0'..'9' )* EXPONENT?
    | '.' ( '0'..'9' )+ EXPONENT?
    | ( '0'..'9' )+ EXPONENT
    ;

fragment
EXPONENT : 'e' ( '+' | '-' )? ( '0'..'9' )+ ;

IDENTIFIER
    : ( 'a'..'z' | '_' | '#' ) ( 'a'..'z' | '0'..'9' | '_' | '#' | '$' )*
    ;

QUOTED_STRING
    : '\'' ( ~'\'' | '\'\'' )* '\''
    ;

DOUBLE_QUOTED_STRING
    : '"' ( ~'"' | '""' )* '"'
    ;

SL_COMMENT
    : '--' ~( '\n' | '\r' )* { channel = HIDDEN; }
    ;

ML_COMMENT
    : '/*' ( options { greedy = false; } : . )* '*/' { channel = HIDDEN; }
    ;

WS : ( ' ' | '\t' | '\r' | '\n' | '\f' )+ { channel = HIDDEN; } ;
