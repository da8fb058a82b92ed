/*
 * SQL Server scripts as its management tools write them, read into the statements that translate
 * them into NParchive DDL. Keywords are lower case: the input comes through the ANTLRLowerCase
 * streams. Names may be [bracketed] or "quoted"; 'GO' and ';' end statements.
 */
grammar SqlServer3;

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
import java.util.List;
import java.util.Set;
}

@lexer::header {
package com.torlarix.nparchive.viking.parser;
}

@members {
    /**
     * With this set, the guard of an IF [NOT] EXISTS is dropped and the statements it guards are
     * translated; without it the conditional is reported.
     */
    public boolean ignoreConditionals = false;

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
    public static SqlServer3Parser create(Reader r) {
        try {
            return new SqlServer3Parser(new CommonTokenStream(new SqlServer3Lexer(new ANTLRLowerCaseReaderStream(r))));
        } catch (Exception e) {
            return null;
        }
    }

    public static SqlServer3Parser create(File f) {
        try {
            return new SqlServer3Parser(new CommonTokenStream(new SqlServer3Lexer(new ANTLRLowerCaseFileStream(f.getPath()))));
        } catch (Exception e) {
            return null;
        }
    }

    public List getStatements() {
        return readStatements(SEMI_COLON, GO);
    }

    /**
     * A string's text without the N of N'...'.
     */
    protected static String string(String text) {
        return StringFunctions.convertAllToUnicode(text.charAt(0) == '\'' ? text : text.substring(1));
    }

    /**
     * The type for a name as SQL Server writes it (in any case, bracketed or not) and its
     * arguments, null where none or "max" was given; any other name is an alias.
     */
    protected static DataType dataType(String name, String a1, String a2) {
        String n = name.toLowerCase();
        boolean max = "max".equalsIgnoreCase(a1);
        int p = a1 == null || max ? -1 : Integer.parseInt(a1);
        int s = a2 == null ? 0 : Integer.parseInt(a2);
        if (n.equals("bit")) return new BitDataType();
        if (n.equals("tinyint")) return new TinyIntDataType();
        if (n.equals("smallint")) return new SmallIntDataType();
        if (n.equals("int")) return new IntDataType();
        if (n.equals("bigint")) return new BigIntDataType();
        if (n.equals("numeric")) return NumericDataType.createNumeric(p == -1 ? 18 : p, s);
        if (n.equals("decimal")) return DecimalDataType.createDecimal(p == -1 ? 18 : p, s);
        if (n.equals("float")) return new FloatDataType(p == -1 ? 53 : p);
        if (n.equals("real")) return new RealDataType();
        if (n.equals("money")) return new MoneyDataType();
        if (n.equals("smallmoney")) return new SmallMoneyDataType();
        if (n.equals("datetime")) return new DateTimeDataType();
        if (n.equals("smalldatetime")) return new SmallDateTimeDataType();
        if (n.equals("date")) return new DateDataType();
        if (n.equals("time")) return new SQLServerTimeDataType(p == -1 ? 7 : p);
        if (n.equals("datetime2")) return new SQLServerDateTime2DataType(p == -1 ? 7 : p);
        if (n.equals("datetimeoffset")) return new DateTimeOffsetDataType(p == -1 ? 7 : p);
        if (n.equals("timestamp") || n.equals("rowversion")) return new SQLServerTimestampDataType();
        if (n.equals("char") || n.equals("nchar")) return new CharDataType(p == -1 ? 1 : p);
        if (n.equals("varchar") || n.equals("nvarchar")) return max ? new TextDataType() : new VarcharDataType(p == -1 ? 1 : p);
        if (n.equals("text")) return new TextDataType();
        if (n.equals("ntext")) return new NTextDataType();
        if (n.equals("binary")) return new BinaryDataType(p == -1 ? 1 : p);
        if (n.equals("varbinary")) return max ? new ImageDataType() : new VarBinaryDataType(p == -1 ? 1 : p);
        if (n.equals("image")) return new ImageDataType();
        if (n.equals("uniqueidentifier")) return new UniqueIdentifierDataType();
        if (n.equals("xml")) return new XMLDataType();
        if (n.equals("sql_variant")) return new SQLVariantDataType();
        if (n.equals("hierarchyid")) return new SqlServerHierarchyIdDataType();
        if (n.equals("sysname")) return new SysnameDataType();
        return new AliasDataType(name);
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
      | s=grant_statement { $stmts.add(s); }
      | s=revoke_statement { $stmts.add(s); }
      | s=create_user { $stmts.add(s); }
      | s=create_schema { $stmts.add(s); }
      | s=create_trigger { $stmts.add(s); }
      | s=use_statement { $stmts.add(s); }
      | s=print_statement { $stmts.add(s); }
      | s=checkpoint_statement { $stmts.add(s); }
      | s=exec_statement { $stmts.add(s); }
      | set_statement
      | l=if_statement { $stmts = $l.stmts; }
      )
    ;

/* The settings a generated script starts with change nothing here. */
set_statement
    : 'set' name+ ( 'on' | 'off' )
    ;

if_statement returns [List stmts]
@init { $stmts = new ArrayList(); }
    : 'if' 'not'? 'exists' balanced
      ( 'begin' ( l=statement { $stmts.addAll($l.stmts); } SEMI_COLON* )* 'end'
      | l=statement { $stmts.addAll($l.stmts); }
      )
      {
        if (!ignoreConditionals) {
            $stmts.clear();
            $stmts.add(new ErrorStatement("conditional statement: use --ignore-conditionals to translate what it guards"));
        }
      }
    ;

use_statement returns [Statement s]
    : 'use' n=name { $s = new UseStatement($n.result); }
    ;

print_statement returns [Statement s]
    : 'print' t=print_text { $s = new PrintStatement($t.text); }
    ;

print_text
    : print_arg ( PLUS print_arg )*
    ;

print_arg
    : QUOTED_STRING | number | variable | name
    ;

checkpoint_statement returns [Statement s]
    : 'checkpoint' NUM_INT? { $s = new CheckpointStatement(); }
    ;

create_trigger returns [Statement s]
@init { Set actions = new HashSet(); }
    : 'create' 'trigger' n=qualified_table 'on' t=qualified_table ( 'for' | 'after' | 'instead' 'of' )
      a=trigger_action { actions.add($a.text.toLowerCase()); }
      ( COMMA a=trigger_action { actions.add($a.text.toLowerCase()); } )*
      ( 'not' 'for' 'replication' )? 'as' b=trigger_body
      { $s = new CreateTriggerStatement($n.ref.toString(), $t.ref.toString(), actions, $b.text); }
    ;

trigger_action
    : 'insert' | 'update' | 'delete'
    ;

trigger_body
    : ( ~GO )*
    ;

create_schema returns [Statement s]
@init { String schema = null; }
    : 'create' 'schema' ( n=name { schema = $n.result; } )? 'authorization' a=name
      { $s = new CreateSchemaStatement(schema == null ? $a.result : schema, $a.result); }
    ;

create_user returns [Statement s]
@init { String login = null; }
    : 'create' 'user' u=name ( ( 'for' | 'from' ) 'login' l=name { login = $l.result; } )?
      ( 'with' 'default_schema' EQ name )?
      { $s = new CreateUserStatement(login == null ? $u.result : login, $u.result, null); }
    ;

exec_statement returns [Statement s]
@init { List args = new ArrayList(); }
    : ( 'exec' | 'execute' ) ( variable EQ )? p=qualified_name
      ( a=exec_arg { args.add($a.value); } ( COMMA a=exec_arg { args.add($a.value); } )* )?
      { $s = ExecStatement.createExec($p.result, args); }
    ;

exec_arg returns [String value]
    : ( variable EQ )? v=exec_value { $value = $v.value; } 'output'?
    ;

exec_value returns [String value]
    : q=QUOTED_STRING { $value = string($q.text); }
    | n=number { $value = $n.text; }
    | v=variable { $value = $v.text; }
    | m=qualified_name { $value = $m.result; }
    | 'null' { $value = null; }
    ;

variable
    : AT_SIGN IDENTIFIER
    ;

/* ---------------------------------------------------------------- create table */

create_table returns [List stmts]
@init { List entries = new ArrayList(); }
    : 'create' 'table' t=qualified_table
      OPEN_PAREN e=table_entry { entries.add($e.entry); } ( COMMA e=table_entry { entries.add($e.entry); } )* COMMA? CLOSE_PAREN
      ( 'on' filegroup | 'textimage_on' filegroup | 'with' balanced )*
      { $stmts = createTable($t.ref, entries); }
    ;

filegroup
    : name | 'primary' | QUOTED_STRING
    ;

table_entry returns [Object entry]
    : c=table_constraint { $entry = $c.constraint; }
    | d=computed_column { $entry = $d.column; }
    | col=column_definition { $entry = $col.column; }
    ;

computed_column returns [ColumnDataAndConstraints column]
    : n=name 'as' e=balanced ( 'persisted' ( 'not' 'null' )? )?
      { $column = new ColumnDataAndConstraints(new ColumnData($n.result, new DerivedColumnDataType($e.text), true, false, false, null), new ArrayList()); }
    ;

column_definition returns [ColumnDataAndConstraints column]
@init { List constraints = new ArrayList(); boolean identity = false; boolean nullable = true; String collation = null; }
    : n=name t=data_type
      ( 'collate' c=name { collation = $c.result; }
      | 'identity' ( OPEN_PAREN number COMMA number CLOSE_PAREN )? { identity = true; nullable = false; }
      | 'not' 'for' 'replication'
      | 'rowguidcol'
      | 'sparse'
      | 'filestream'
      | 'null'
      | 'not' 'null' { nullable = false; }
      | k=column_constraint { constraints.add($k.constraint); }
      )*
      {
        if (collation != null) $t.type.setCollation(collation);
        $column = new ColumnDataAndConstraints(new ColumnData($n.result, $t.type, nullable, identity, false, null), constraints);
      }
    ;

column_constraint returns [Constraint constraint]
@init { List fields = new ArrayList(); }
    : ( 'constraint' name )?
      ( 'default' d=default_value { $constraint = new InlineDefaultConstraint($d.value); }
      | 'primary' 'key' clustering? index_options { $constraint = new InlinePrimaryKeyConstraint(); }
      | 'unique' clustering? index_options { $constraint = new InlineUniqueConstraint(); }
      | ( 'foreign' 'key' )? 'references' t=qualified_table ( OPEN_PAREN f=field_list CLOSE_PAREN { fields = $f.fields; } )?
        reference_actions
        { $constraint = new ForeignKeyConstraint(new ArrayList(), $t.ref, fields); }
      | 'check' ( 'not' 'for' 'replication' )? c=condition { $constraint = new CheckConstraint($c.cond); }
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
        ( OPEN_PAREN f=field_list CLOSE_PAREN { fields = $f.fields; } )? reference_actions
        { $constraint = new ForeignKeyConstraint($k.fields, $t.ref, fields); }
      | 'check' ( 'not' 'for' 'replication' )? cond=condition { $constraint = new CheckConstraint($cond.cond); }
      )
    ;

reference_actions
    : ( 'on' ( 'delete' | 'update' ) ( 'cascade' | 'no' 'action' | 'set' ( 'null' | 'default' ) )
      | 'not' 'for' 'replication'
      )*
    ;

clustering
    : 'clustered' | 'nonclustered'
    ;

index_options
    : ( 'with' balanced | 'on' filegroup )*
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
    | q=QUOTED_STRING { $value = string($q.text); }
    | n=number { $value = $n.text; }
    | OPEN_PAREN v=default_value CLOSE_PAREN { $value = $v.value; }
    | f=name OPEN_PAREN ( ~( OPEN_PAREN | CLOSE_PAREN ) )* CLOSE_PAREN { $value = new DefaultFunction($f.result); }
    | f=name { $value = new DefaultFunction($f.result, false); }
    ;

/* ---------------------------------------------------------------- other DDL */

create_index returns [Statement s]
@init { boolean unique = false; boolean clustered = false; List fields = new ArrayList(); Condition where = null; }
    : 'create' ( 'unique' { unique = true; } )? ( 'clustered' { clustered = true; } | 'nonclustered' )?
      'index' n=name 'on' t=qualified_table
      OPEN_PAREN f=index_field { fields.add($f.field); } ( COMMA f=index_field { fields.add($f.field); } )* CLOSE_PAREN
      ( 'include' OPEN_PAREN field_list CLOSE_PAREN )?
      ( 'where' l=operand o=comparison r=operand { where = new SimpleCondition($l.text, $o.text, $r.text); }
      | 'where' l=operand 'is' nn='not'? 'null'
        { where = new SimpleCondition($l.text, $nn == null ? " IS " : " IS NOT ", "NULL"); }
      )?
      index_options
      { $s = new CreateIndexStatement($n.result, $t.ref, fields, unique, clustered, where); }
    ;

index_field returns [IndexField field]
@init { boolean asc = true; }
    : n=name ( 'asc' | 'desc' { asc = false; } )? { $field = new IndexField($n.result, asc); }
    ;

alter_table returns [List stmts]
@init { $stmts = new ArrayList(); }
    : 'alter' 'table' t=qualified_table ( 'with' ( 'check' | 'nocheck' ) )?
      ( 'add' c=table_constraint { $stmts.addAll(scavenge($t.ref, $c.constraint)); }
      | 'add' ( 'constraint' name )? 'default' d=default_value 'for' n=name
        { $stmts.addAll(scavenge($t.ref, new DefaultConstraint($n.result, $d.value))); }
      | ( 'check' | 'nocheck' ) 'constraint' name
      | 'drop' 'constraint' n=name { $stmts.add(new DropConstraintStatement($t.ref, $n.result)); }
      )
    ;

grant_statement returns [Statement s]
@init { boolean grant = false; }
    : 'grant' p=privileges 'on' object_name t=qualified_table ( OPEN_PAREN field_list CLOSE_PAREN )?
      'to' u=user_list ( 'with' 'grant' 'option' { grant = true; } )? ( 'as' name )?
      { $s = new GrantStatement($p.privs, $t.ref, $u.users, grant); }
    ;

revoke_statement returns [Statement s]
@init { boolean grant = false; boolean cascade = false; }
    : 'revoke' ( 'grant' 'option' 'for' { grant = true; } )? p=privileges 'on' object_name t=qualified_table
      ( OPEN_PAREN field_list CLOSE_PAREN )?
      ( 'from' | 'to' ) u=user_list ( 'cascade' { cascade = true; } )? ( 'as' name )?
      { $s = new RevokeStatement($p.privs, $t.ref, $u.users, grant, cascade); }
    ;

object_name
    : ( 'object' COLON COLON )?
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
@init { String a1 = null; String a2 = null; }
    : x=name 'column_set' 'for' 'all_sparse_columns' { $type = new SparseXmlColumnSetDataType(); }
    | n=qualified_name
      ( OPEN_PAREN ( a=NUM_INT { a1 = $a.text; } | m=name { a1 = $m.result; } )
        ( COMMA b=NUM_INT { a2 = $b.text; } )? CLOSE_PAREN )?
      { $type = dataType($n.last, a1, a2); }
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

qualified_name returns [String result, String last]
    : n=name { $result = $n.result; $last = $n.result; }
      ( DOT m=name { $result += "." + $m.result; $last = $m.result; } )*
    ;

name returns [String result]
    : i=IDENTIFIER { $result = $i.text; }
    | b=BRACKETED { $result = $b.text.substring(1, $b.text.length() - 1).replace("]]", "]"); }
    | d=DOUBLE_QUOTED_STRING { $result = StringFunctions.removeDoubleQuotes(StringFunctions.convertAllToUnicode($d.text)); }
    | k=non_reserved { $result = $k.text; }
    ;

/* Keywords that scripts also use as names. */
non_reserved
    : 'type' | 'date' | 'time' | 'timestamp' | 'text' | 'image' | 'bit' | 'money' | 'key' | 'output'
    | 'schema' | 'authorization' | 'option' | 'privileges' | 'cascade' | 'asc' | 'desc' | 'all'
    | 'real' | 'float' | 'int' | 'char' | 'varchar' | 'binary' | 'varbinary' | 'datetime' | 'numeric'
    | 'decimal' | 'smallint' | 'tinyint' | 'bigint' | 'sysname' | 'nchar' | 'nvarchar' | 'xml'
    | 'sparse' | 'persisted' | 'rowguidcol' | 'filestream' | 'include' | 'login' | 'user' | 'object'
    | 'default_schema' | 'column_set' | 'all_sparse_columns' | 'textimage_on' | 'checkpoint' | 'print'
    | 'use' | 'trigger' | 'identity' | 'clustered' | 'nonclustered' | 'references' | 'insert'
    | 'update' | 'delete' | 'no' | 'action' | 'after' | 'instead' | 'of' | 'replication' | 'collate'
    | 'nocheck' | 'is' | 'off'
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
COLON : ':' ;
AT_SIGN : '@' ;
EQ : '=' ;
NOT_EQ : '<>' | '!=' ;
LE : '<=' ;
GE : '>=' ;
LT : '<' ;
GT : '>' ;
PLUS : '+' ;
MINUS : '-' ;
OPERATOR : '*' | '/' | '%' | '&' | '|' | '^' | '~' | '!' ;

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
    : ( 'a'..'z' | '_' | '#' ) ( 'a'..'z' | '0'..'9' | '_' | '#' | '$' | '@' )*
    ;

BRACKETED
    : '[' ( ~']' | ']]' )* ']'
    ;

QUOTED_STRING
    : 'n'? '\'' ( ~'\'' | '\'\'' )* '\''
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
