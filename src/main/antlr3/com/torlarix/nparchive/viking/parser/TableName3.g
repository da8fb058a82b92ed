/*
 * Lexer for TableName3Parser. The parser hard-codes the token numbers, so the tokens section
 * fixes them in its order: IDENTIFIER=4 up to OCTAL_ESCAPE=14. Keywords do not exist here and the
 * input comes through an ANTLRLowerCase stream, so only lower case is matched.
 */
lexer grammar TableName3;

tokens { IDENTIFIER; DOT; QUOTED_STRING; DOUBLE_QUOTED_STRING; ID_START; ESCAPE_SEQUENCE; WS;
         HEX_DIGIT; HEX_LITERAL; UNICODE_ESCAPE; OCTAL_ESCAPE; }

@header {
package com.torlarix.nparchive.viking.parser;
}

IDENTIFIER
    : ID_START ( ID_START | '0'..'9' | '#' | '$' )*
    ;

DOT : '.' ;

QUOTED_STRING
    : '\'' ( ESCAPE_SEQUENCE | ~('\\'|'\'') )* '\''
    ;

DOUBLE_QUOTED_STRING
    : '"' ( ESCAPE_SEQUENCE | ~('\\'|'"') )* '"'
    ;

WS : (' '|'\r'|'\t'|'\n') { channel=HIDDEN; } ;

fragment
ID_START : '_' | 'a'..'z' ;

fragment
ESCAPE_SEQUENCE
    : '\\' ('b'|'t'|'n'|'f'|'r'|'\"'|'\''|'\\')
    | UNICODE_ESCAPE
    | OCTAL_ESCAPE
    ;

fragment
HEX_DIGIT : '0'..'9' | 'a'..'f' ;

fragment
UNICODE_ESCAPE : '\\' 'u' HEX_DIGIT HEX_DIGIT HEX_DIGIT HEX_DIGIT ;

fragment
OCTAL_ESCAPE : '\\' ('0'..'3') ('0'..'7') ('0'..'7') ;
