package com.torlarix.nparchive.viking.parser;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.CharStream;
import org.antlr.runtime.DFA;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;

public class NParchive3Lexer extends Lexer {
    public static final int T75=75;
    public static final int T76=76;
    public static final int T73=73;
    public static final int T74=74;
    public static final int EXPONENT=30;
    public static final int LT=24;
    public static final int T79=79;
    public static final int T77=77;
    public static final int T78=78;
    public static final int EOF=-1;
    public static final int T72=72;
    public static final int T71=71;
    public static final int ASTERISK=20;
    public static final int T70=70;
    public static final int T62=62;
    public static final int T63=63;
    public static final int ESCAPE_SEQUENCE=29;
    public static final int ML_COMMENT=32;
    public static final int T64=64;
    public static final int T65=65;
    public static final int UNICODE_ESCAPE=34;
    public static final int T66=66;
    public static final int T67=67;
    public static final int T68=68;
    public static final int T69=69;
    public static final int COMMA=7;
    public static final int IDENTIFIER=9;
    public static final int QUESTION_MARK=19;
    public static final int QUOTED_STRING=11;
    public static final int PLUS=14;
    public static final int T38=38;
    public static final int CLOSE_PAREN=8;
    public static final int T37=37;
    public static final int EQ=23;
    public static final int T39=39;
    public static final int DOT=10;
    public static final int T36=36;
    public static final int DIVIDE=21;
    public static final int T61=61;
    public static final int T60=60;
    public static final int DOUBLE_QUOTED_STRING=12;
    public static final int GE=28;
    public static final int T49=49;
    public static final int AT_SIGN=18;
    public static final int OPEN_PAREN=6;
    public static final int HEX_DIGIT=35;
    public static final int T48=48;
    public static final int SEMI_COLON=4;
    public static final int MINUS=15;
    public static final int T43=43;
    public static final int Tokens=87;
    public static final int T42=42;
    public static final int T41=41;
    public static final int T40=40;
    public static final int T47=47;
    public static final int T46=46;
    public static final int NOT_EQ=26;
    public static final int T45=45;
    public static final int T44=44;
    public static final int COLON=17;
    public static final int T84=84;
    public static final int WS=33;
    public static final int T85=85;
    public static final int T86=86;
    public static final int T50=50;
    public static final int SL_COMMENT=31;
    public static final int NUM_INT=13;
    public static final int T59=59;
    public static final int VERT_BAR=22;
    public static final int GT=27;
    public static final int NUM_FLOAT=16;
    public static final int GO=5;
    public static final int T81=81;
    public static final int T52=52;
    public static final int T80=80;
    public static final int T51=51;
    public static final int T83=83;
    public static final int T54=54;
    public static final int T82=82;
    public static final int T53=53;
    public static final int T56=56;
    public static final int LE=25;
    public static final int T55=55;
    public static final int T58=58;
    public static final int T57=57;

    public NParchive3Lexer() {;} 
    public NParchive3Lexer(CharStream input) {
        super(input);
    }
    public String getGrammarFileName() { return "/home/dev/git/trunk/NParchive/tasks/create/src/com/torlarix/nparchive/viking/parser/NParchive3.g"; }

    // $ANTLR start "T36"
    public final void mT36() throws RecognitionException {
        try {
            int _type = T36;
            {
            match("create"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T36"

    // $ANTLR start "T37"
    public final void mT37() throws RecognitionException {
        try {
            int _type = T37;
            {
            match("table"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T37"

    // $ANTLR start "T38"
    public final void mT38() throws RecognitionException {
        try {
            int _type = T38;
            {
            match("default"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T38"

    // $ANTLR start "T39"
    public final void mT39() throws RecognitionException {
        try {
            int _type = T39;
            {
            match("not"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T39"

    // $ANTLR start "T40"
    public final void mT40() throws RecognitionException {
        try {
            int _type = T40;
            {
            match("null"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T40"

    // $ANTLR start "T41"
    public final void mT41() throws RecognitionException {
        try {
            int _type = T41;
            {
            match("constraint"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T41"

    // $ANTLR start "T42"
    public final void mT42() throws RecognitionException {
        try {
            int _type = T42;
            {
            match("unique"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T42"

    // $ANTLR start "T43"
    public final void mT43() throws RecognitionException {
        try {
            int _type = T43;
            {
            match("primary"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T43"

    // $ANTLR start "T44"
    public final void mT44() throws RecognitionException {
        try {
            int _type = T44;
            {
            match("key"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T44"

    // $ANTLR start "T45"
    public final void mT45() throws RecognitionException {
        try {
            int _type = T45;
            {
            match("foreign"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T45"

    // $ANTLR start "T46"
    public final void mT46() throws RecognitionException {
        try {
            int _type = T46;
            {
            match("references"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T46"

    // $ANTLR start "T47"
    public final void mT47() throws RecognitionException {
        try {
            int _type = T47;
            {
            match("alter"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T47"

    // $ANTLR start "T48"
    public final void mT48() throws RecognitionException {
        try {
            int _type = T48;
            {
            match("modify"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T48"

    // $ANTLR start "T49"
    public final void mT49() throws RecognitionException {
        try {
            int _type = T49;
            {
            match("column"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T49"

    // $ANTLR start "T50"
    public final void mT50() throws RecognitionException {
        try {
            int _type = T50;
            {
            match("set"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T50"

    // $ANTLR start "T51"
    public final void mT51() throws RecognitionException {
        try {
            int _type = T51;
            {
            match("type"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T51"

    // $ANTLR start "T52"
    public final void mT52() throws RecognitionException {
        try {
            int _type = T52;
            {
            match("to"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T52"

    // $ANTLR start "T53"
    public final void mT53() throws RecognitionException {
        try {
            int _type = T53;
            {
            match("rename"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T53"

    // $ANTLR start "T54"
    public final void mT54() throws RecognitionException {
        try {
            int _type = T54;
            {
            match("drop"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T54"

    // $ANTLR start "T55"
    public final void mT55() throws RecognitionException {
        try {
            int _type = T55;
            {
            match("add"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T55"

    // $ANTLR start "T56"
    public final void mT56() throws RecognitionException {
        try {
            int _type = T56;
            {
            match("grant"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T56"

    // $ANTLR start "T57"
    public final void mT57() throws RecognitionException {
        try {
            int _type = T57;
            {
            match("on"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T57"

    // $ANTLR start "T58"
    public final void mT58() throws RecognitionException {
        try {
            int _type = T58;
            {
            match("with"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T58"

    // $ANTLR start "T59"
    public final void mT59() throws RecognitionException {
        try {
            int _type = T59;
            {
            match("option"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T59"

    // $ANTLR start "T60"
    public final void mT60() throws RecognitionException {
        try {
            int _type = T60;
            {
            match("revoke"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T60"

    // $ANTLR start "T61"
    public final void mT61() throws RecognitionException {
        try {
            int _type = T61;
            {
            match("for"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T61"

    // $ANTLR start "T62"
    public final void mT62() throws RecognitionException {
        try {
            int _type = T62;
            {
            match("from"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T62"

    // $ANTLR start "T63"
    public final void mT63() throws RecognitionException {
        try {
            int _type = T63;
            {
            match("cascade"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T63"

    // $ANTLR start "T64"
    public final void mT64() throws RecognitionException {
        try {
            int _type = T64;
            {
            match("all"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T64"

    // $ANTLR start "T65"
    public final void mT65() throws RecognitionException {
        try {
            int _type = T65;
            {
            match("privileges"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T65"

    // $ANTLR start "T66"
    public final void mT66() throws RecognitionException {
        try {
            int _type = T66;
            {
            match("select"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T66"

    // $ANTLR start "T67"
    public final void mT67() throws RecognitionException {
        try {
            int _type = T67;
            {
            match("date"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T67"

    // $ANTLR start "T68"
    public final void mT68() throws RecognitionException {
        try {
            int _type = T68;
            {
            match("datetime"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T68"

    // $ANTLR start "T69"
    public final void mT69() throws RecognitionException {
        try {
            int _type = T69;
            {
            match("double"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T69"

    // $ANTLR start "T70"
    public final void mT70() throws RecognitionException {
        try {
            int _type = T70;
            {
            match("precision"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T70"

    // $ANTLR start "T71"
    public final void mT71() throws RecognitionException {
        try {
            int _type = T71;
            {
            match("int"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T71"

    // $ANTLR start "T72"
    public final void mT72() throws RecognitionException {
        try {
            int _type = T72;
            {
            match("integer"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T72"

    // $ANTLR start "T73"
    public final void mT73() throws RecognitionException {
        try {
            int _type = T73;
            {
            match("real"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T73"

    // $ANTLR start "T74"
    public final void mT74() throws RecognitionException {
        try {
            int _type = T74;
            {
            match("smallint"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T74"

    // $ANTLR start "T75"
    public final void mT75() throws RecognitionException {
        try {
            int _type = T75;
            {
            match("time"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T75"

    // $ANTLR start "T76"
    public final void mT76() throws RecognitionException {
        try {
            int _type = T76;
            {
            match("tinyint"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T76"

    // $ANTLR start "T77"
    public final void mT77() throws RecognitionException {
        try {
            int _type = T77;
            {
            match("char"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T77"

    // $ANTLR start "T78"
    public final void mT78() throws RecognitionException {
        try {
            int _type = T78;
            {
            match("character"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T78"

    // $ANTLR start "T79"
    public final void mT79() throws RecognitionException {
        try {
            int _type = T79;
            {
            match("float"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T79"

    // $ANTLR start "T80"
    public final void mT80() throws RecognitionException {
        try {
            int _type = T80;
            {
            match("decimal"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T80"

    // $ANTLR start "T81"
    public final void mT81() throws RecognitionException {
        try {
            int _type = T81;
            {
            match("dec"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T81"

    // $ANTLR start "T82"
    public final void mT82() throws RecognitionException {
        try {
            int _type = T82;
            {
            match("numeric"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T82"

    // $ANTLR start "T83"
    public final void mT83() throws RecognitionException {
        try {
            int _type = T83;
            {
            match("timestamp"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T83"

    // $ANTLR start "T84"
    public final void mT84() throws RecognitionException {
        try {
            int _type = T84;
            {
            match("varchar"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T84"

    // $ANTLR start "T85"
    public final void mT85() throws RecognitionException {
        try {
            int _type = T85;
            {
            match("binary"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T85"

    // $ANTLR start "T86"
    public final void mT86() throws RecognitionException {
        try {
            int _type = T86;
            {
            match("varbinary"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "T86"

    // $ANTLR start "GO"
    public final void mGO() throws RecognitionException {
        try {
            int _type = GO;
            {
            match("go"); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "GO"

    // $ANTLR start "COLON"
    public final void mCOLON() throws RecognitionException {
        try {
            int _type = COLON;
            {
            match(':'); 

            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "COLON"

    // $ANTLR start "SEMI_COLON"
    public final void mSEMI_COLON() throws RecognitionException {
        try {
            int _type = SEMI_COLON;
            {
            match(';'); 

            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "SEMI_COLON"

    // $ANTLR start "COMMA"
    public final void mCOMMA() throws RecognitionException {
        try {
            int _type = COMMA;
            {
            match(','); 

            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "COMMA"

    // $ANTLR start "AT_SIGN"
    public final void mAT_SIGN() throws RecognitionException {
        try {
            int _type = AT_SIGN;
            {
            match('@'); 

            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "AT_SIGN"

    // $ANTLR start "QUESTION_MARK"
    public final void mQUESTION_MARK() throws RecognitionException {
        try {
            int _type = QUESTION_MARK;
            {
            match('?'); 

            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "QUESTION_MARK"

    // $ANTLR start "OPEN_PAREN"
    public final void mOPEN_PAREN() throws RecognitionException {
        try {
            int _type = OPEN_PAREN;
            {
            match('('); 

            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "OPEN_PAREN"

    // $ANTLR start "CLOSE_PAREN"
    public final void mCLOSE_PAREN() throws RecognitionException {
        try {
            int _type = CLOSE_PAREN;
            {
            match(')'); 

            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "CLOSE_PAREN"

    // $ANTLR start "ASTERISK"
    public final void mASTERISK() throws RecognitionException {
        try {
            int _type = ASTERISK;
            {
            match('*'); 

            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "ASTERISK"

    // $ANTLR start "PLUS"
    public final void mPLUS() throws RecognitionException {
        try {
            int _type = PLUS;
            {
            match('+'); 

            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "PLUS"

    // $ANTLR start "MINUS"
    public final void mMINUS() throws RecognitionException {
        try {
            int _type = MINUS;
            {
            match('-'); 

            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "MINUS"

    // $ANTLR start "DIVIDE"
    public final void mDIVIDE() throws RecognitionException {
        try {
            int _type = DIVIDE;
            {
            match('/'); 

            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "DIVIDE"

    // $ANTLR start "VERT_BAR"
    public final void mVERT_BAR() throws RecognitionException {
        try {
            int _type = VERT_BAR;
            {
            match('|'); 

            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "VERT_BAR"

    // $ANTLR start "EQ"
    public final void mEQ() throws RecognitionException {
        try {
            int _type = EQ;
            {
            match('='); 

            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "EQ"

    // $ANTLR start "LT"
    public final void mLT() throws RecognitionException {
        try {
            int _type = LT;
            {
            match('<'); 

            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "LT"

    // $ANTLR start "LE"
    public final void mLE() throws RecognitionException {
        try {
            int _type = LE;
            {
            match("<="); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "LE"

    // $ANTLR start "NOT_EQ"
    public final void mNOT_EQ() throws RecognitionException {
        try {
            int _type = NOT_EQ;
            int alt1=3;
            switch ( input.LA(1) ) {
            case 60:
                {
                alt1=1;
                }
                break;
            case 94:
                {
                alt1=2;
                }
                break;
            case 33:
                {
                alt1=3;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("889:1: NOT_EQ : ( '<>' | '^=' | '!=' );", 1, 0, input);

                throw nvae;
            }

            switch (alt1) {
                case 1 :
                    {
                    match("<>"); 


                    }
                    break;
                case 2 :
                    {
                    match("^="); 


                    }
                    break;
                case 3 :
                    {
                    match("!="); 


                    }
                    break;

            }
            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "NOT_EQ"

    // $ANTLR start "GT"
    public final void mGT() throws RecognitionException {
        try {
            int _type = GT;
            {
            match('>'); 

            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "GT"

    // $ANTLR start "GE"
    public final void mGE() throws RecognitionException {
        try {
            int _type = GE;
            {
            match(">="); 


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "GE"

    // $ANTLR start "IDENTIFIER"
    public final void mIDENTIFIER() throws RecognitionException {
        try {
            int _type = IDENTIFIER;
            // ( '_' )* ( 'a' .. 'z' ) ( '#' | '$' | '0' .. '9' | '_' | 'a' .. 'z' )*
            {
            loop2:
            do {
                int alt2=2;
                int LA2_0 = input.LA(1);

                if ( (LA2_0=='_') ) {
                    alt2=1;
                }


                switch (alt2) {
            	case 1 :
            	    {
            	    match('_'); 

            	    }
            	    break;

            	default :
            	    break loop2;
                }
            } while (true);

            matchRange('a','z'); 

            loop3:
            do {
                int alt3=2;
                int LA3_0 = input.LA(1);

                if ( ((LA3_0>='#' && LA3_0<='$')||(LA3_0>='0' && LA3_0<='9')||LA3_0=='_'||(LA3_0>='a' && LA3_0<='z')) ) {
                    alt3=1;
                }


                switch (alt3) {
            	case 1 :
            	    {
            	    if ( (input.LA(1)>='#' && input.LA(1)<='$')||(input.LA(1)>='0' && input.LA(1)<='9')||input.LA(1)=='_'||(input.LA(1)>='a' && input.LA(1)<='z') ) {
            	        input.consume();

            	    }
            	    else {
            	        MismatchedSetException mse = new MismatchedSetException(null,input);
            	        recover(mse);
            	        throw mse;
            	    }


            	    }
            	    break;

            	default :
            	    break loop3;
                }
            } while (true);


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "IDENTIFIER"

    // $ANTLR start "QUOTED_STRING"
    public final void mQUOTED_STRING() throws RecognitionException {
        try {
            int _type = QUOTED_STRING;
            {
            match('\''); 
            loop4:
            do {
                int alt4=3;
                int LA4_0 = input.LA(1);

                if ( (LA4_0=='\\') ) {
                    alt4=1;
                }
                else if ( ((LA4_0>='\u0000' && LA4_0<='&')||(LA4_0>='(' && LA4_0<='[')||(LA4_0>=']' && LA4_0<='\uFFFE')) ) {
                    alt4=2;
                }


                switch (alt4) {
            	case 1 :
            	    {
            	    mESCAPE_SEQUENCE(); 

            	    }
            	    break;
            	case 2 :
            	    {
            	    if ( (input.LA(1)>='\u0000' && input.LA(1)<='&')||(input.LA(1)>='(' && input.LA(1)<='[')||(input.LA(1)>=']' && input.LA(1)<='\uFFFE') ) {
            	        input.consume();

            	    }
            	    else {
            	        MismatchedSetException mse = new MismatchedSetException(null,input);
            	        recover(mse);
            	        throw mse;
            	    }


            	    }
            	    break;

            	default :
            	    break loop4;
                }
            } while (true);

            match('\''); 

            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "QUOTED_STRING"

    // $ANTLR start "DOUBLE_QUOTED_STRING"
    public final void mDOUBLE_QUOTED_STRING() throws RecognitionException {
        try {
            int _type = DOUBLE_QUOTED_STRING;
            {
            match('\"'); 
            loop5:
            do {
                int alt5=3;
                int LA5_0 = input.LA(1);

                if ( (LA5_0=='\\') ) {
                    alt5=1;
                }
                else if ( ((LA5_0>='\u0000' && LA5_0<='!')||(LA5_0>='#' && LA5_0<='[')||(LA5_0>=']' && LA5_0<='\uFFFE')) ) {
                    alt5=2;
                }


                switch (alt5) {
            	case 1 :
            	    {
            	    mESCAPE_SEQUENCE(); 

            	    }
            	    break;
            	case 2 :
            	    {
            	    if ( (input.LA(1)>='\u0000' && input.LA(1)<='!')||(input.LA(1)>='#' && input.LA(1)<='[')||(input.LA(1)>=']' && input.LA(1)<='\uFFFE') ) {
            	        input.consume();

            	    }
            	    else {
            	        MismatchedSetException mse = new MismatchedSetException(null,input);
            	        recover(mse);
            	        throw mse;
            	    }


            	    }
            	    break;

            	default :
            	    break loop5;
                }
            } while (true);

            match('\"'); 

            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "DOUBLE_QUOTED_STRING"

    // $ANTLR start "NUM_INT"
    public final void mNUM_INT() throws RecognitionException {
        try {
            int _type = NUM_INT;
            {
            int cnt6=0;
            loop6:
            do {
                int alt6=2;
                int LA6_0 = input.LA(1);

                if ( ((LA6_0>='0' && LA6_0<='9')) ) {
                    alt6=1;
                }


                switch (alt6) {
            	case 1 :
            	    {
            	    matchRange('0','9'); 

            	    }
            	    break;

            	default :
            	    if ( cnt6 >= 1 ) break loop6;
                        EarlyExitException eee =
                            new EarlyExitException(6, input);
                        throw eee;
                }
                cnt6++;
            } while (true);


            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "NUM_INT"

    // $ANTLR start "NUM_FLOAT"
    public final void mNUM_FLOAT() throws RecognitionException {
        try {
            int _type = NUM_FLOAT;
            int alt13=2;
            int LA13_0 = input.LA(1);

            if ( ((LA13_0>='0' && LA13_0<='9')) ) {
                alt13=1;
            }
            else if ( (LA13_0=='.') ) {
                alt13=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("920:1: NUM_FLOAT : ( ( '0' .. '9' )+ ( DOT ( '0' .. '9' )* ( EXPONENT )? | EXPONENT ) | DOT ( '0' .. '9' )+ ( EXPONENT )? );", 13, 0, input);

                throw nvae;
            }
            switch (alt13) {
                case 1 :
                    {
                    int cnt7=0;
                    loop7:
                    do {
                        int alt7=2;
                        int LA7_0 = input.LA(1);

                        if ( ((LA7_0>='0' && LA7_0<='9')) ) {
                            alt7=1;
                        }


                        switch (alt7) {
                    	case 1 :
                    	    {
                    	    matchRange('0','9'); 

                    	    }
                    	    break;

                    	default :
                    	    if ( cnt7 >= 1 ) break loop7;
                                EarlyExitException eee =
                                    new EarlyExitException(7, input);
                                throw eee;
                        }
                        cnt7++;
                    } while (true);

                    int alt10=2;
                    int LA10_0 = input.LA(1);

                    if ( (LA10_0=='.') ) {
                        alt10=1;
                    }
                    else if ( (LA10_0=='e') ) {
                        alt10=2;
                    }
                    else {
                        NoViableAltException nvae =
                            new NoViableAltException("922:9: ( DOT ( '0' .. '9' )* ( EXPONENT )? | EXPONENT )", 10, 0, input);

                        throw nvae;
                    }
                    switch (alt10) {
                        case 1 :
                            {
                            mDOT(); 
                            loop8:
                            do {
                                int alt8=2;
                                int LA8_0 = input.LA(1);

                                if ( ((LA8_0>='0' && LA8_0<='9')) ) {
                                    alt8=1;
                                }


                                switch (alt8) {
                            	case 1 :
                            	    {
                            	    matchRange('0','9'); 

                            	    }
                            	    break;

                            	default :
                            	    break loop8;
                                }
                            } while (true);

                            int alt9=2;
                            int LA9_0 = input.LA(1);

                            if ( (LA9_0=='e') ) {
                                alt9=1;
                            }
                            switch (alt9) {
                                case 1 :
                                    {
                                    mEXPONENT(); 

                                    }
                                    break;

                            }


                            }
                            break;
                        case 2 :
                            {
                            mEXPONENT(); 

                            }
                            break;

                    }


                    }
                    break;
                case 2 :
                    {
                    mDOT(); 
                    int cnt11=0;
                    loop11:
                    do {
                        int alt11=2;
                        int LA11_0 = input.LA(1);

                        if ( ((LA11_0>='0' && LA11_0<='9')) ) {
                            alt11=1;
                        }


                        switch (alt11) {
                    	case 1 :
                    	    {
                    	    matchRange('0','9'); 

                    	    }
                    	    break;

                    	default :
                    	    if ( cnt11 >= 1 ) break loop11;
                                EarlyExitException eee =
                                    new EarlyExitException(11, input);
                                throw eee;
                        }
                        cnt11++;
                    } while (true);

                    int alt12=2;
                    int LA12_0 = input.LA(1);

                    if ( (LA12_0=='e') ) {
                        alt12=1;
                    }
                    switch (alt12) {
                        case 1 :
                            {
                            mEXPONENT(); 

                            }
                            break;

                    }


                    }
                    break;

            }
            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "NUM_FLOAT"

    // $ANTLR start "EXPONENT"
    public final void mEXPONENT() throws RecognitionException {
        try {
            {
            match('e'); 
            int alt14=2;
            int LA14_0 = input.LA(1);

            if ( (LA14_0=='+'||LA14_0=='-') ) {
                alt14=1;
            }
            switch (alt14) {
                case 1 :
                    {
                    if ( input.LA(1)=='+'||input.LA(1)=='-' ) {
                        input.consume();

                    }
                    else {
                        MismatchedSetException mse = new MismatchedSetException(null,input);
                        recover(mse);
                        throw mse;
                    }


                    }
                    break;

            }

            int cnt15=0;
            loop15:
            do {
                int alt15=2;
                int LA15_0 = input.LA(1);

                if ( ((LA15_0>='0' && LA15_0<='9')) ) {
                    alt15=1;
                }


                switch (alt15) {
            	case 1 :
            	    {
            	    matchRange('0','9'); 

            	    }
            	    break;

            	default :
            	    if ( cnt15 >= 1 ) break loop15;
                        EarlyExitException eee =
                            new EarlyExitException(15, input);
                        throw eee;
                }
                cnt15++;
            } while (true);


            }

        }
        finally {
        }
    }
    // $ANTLR end "EXPONENT"

    // $ANTLR start "SL_COMMENT"
    public final void mSL_COMMENT() throws RecognitionException {
        try {
            int _type = SL_COMMENT;
            {
            match("--"); 

            loop16:
            do {
                int alt16=2;
                int LA16_0 = input.LA(1);

                if ( ((LA16_0>='\u0000' && LA16_0<='\t')||(LA16_0>='\u000B' && LA16_0<='\f')||(LA16_0>='\u000E' && LA16_0<='\uFFFE')) ) {
                    alt16=1;
                }


                switch (alt16) {
            	case 1 :
            	    {
            	    if ( (input.LA(1)>='\u0000' && input.LA(1)<='\t')||(input.LA(1)>='\u000B' && input.LA(1)<='\f')||(input.LA(1)>='\u000E' && input.LA(1)<='\uFFFE') ) {
            	        input.consume();

            	    }
            	    else {
            	        MismatchedSetException mse = new MismatchedSetException(null,input);
            	        recover(mse);
            	        throw mse;
            	    }


            	    }
            	    break;

            	default :
            	    break loop16;
                }
            } while (true);

            // optional line end: '\n', or '\r' optionally followed by '\n'
            int alt18=3;
            int LA18_0 = input.LA(1);

            if ( (LA18_0=='\n') ) {
                alt18=1;
            }
            else if ( (LA18_0=='\r') ) {
                alt18=2;
            }
            switch (alt18) {
                case 1 :
                    {
                    match('\n'); 

                    }
                    break;
                case 2 :
                    {
                    match('\r'); 
                    int alt17=2;
                    int LA17_0 = input.LA(1);

                    if ( (LA17_0=='\n') ) {
                        alt17=1;
                    }
                    switch (alt17) {
                        case 1 :
                            {
                            match('\n'); 

                            }
                            break;

                    }

                    }
                    break;

            }

            channel=HIDDEN;
            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "SL_COMMENT"

    // $ANTLR start "ML_COMMENT"
    public final void mML_COMMENT() throws RecognitionException {
        try {
            int _type = ML_COMMENT;
            {
            match("/*"); 

            // non-greedy: stop at the first "*/"
            loop19:
            do {
                int alt19=2;
                int LA19_0 = input.LA(1);

                if ( (LA19_0=='*') ) {
                    int LA19_1 = input.LA(2);

                    if ( (LA19_1=='/') ) {
                        alt19=2;
                    }
                    else if ( ((LA19_1>='\u0000' && LA19_1<='.')||(LA19_1>='0' && LA19_1<='\uFFFE')) ) {
                        alt19=1;
                    }


                }
                else if ( ((LA19_0>='\u0000' && LA19_0<=')')||(LA19_0>='+' && LA19_0<='\uFFFE')) ) {
                    alt19=1;
                }


                switch (alt19) {
            	case 1 :
            	    {
            	    matchAny(); 

            	    }
            	    break;

            	default :
            	    break loop19;
                }
            } while (true);

            match("*/"); 

            channel=HIDDEN;
            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "ML_COMMENT"

    // $ANTLR start "WS"
    public final void mWS() throws RecognitionException {
        try {
            int _type = WS;
            {
            if ( (input.LA(1)>='\t' && input.LA(1)<='\n')||input.LA(1)=='\r'||input.LA(1)==' ' ) {
                input.consume();

            }
            else {
                MismatchedSetException mse = new MismatchedSetException(null,input);
                recover(mse);
                throw mse;
            }

             channel=HIDDEN; 

            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "WS"

    // $ANTLR start "DOT"
    public final void mDOT() throws RecognitionException {
        try {
            int _type = DOT;
            {
            match('.'); 

            }

            type = _type;
        }
        finally {
        }
    }
    // $ANTLR end "DOT"

    // $ANTLR start "ESCAPE_SEQUENCE"
    public final void mESCAPE_SEQUENCE() throws RecognitionException {
        try {
            int alt20=2;
            int LA20_0 = input.LA(1);

            if ( (LA20_0=='\\') ) {
                int LA20_1 = input.LA(2);

                if ( (LA20_1=='\"'||LA20_1=='\''||LA20_1=='\\'||LA20_1=='b'||LA20_1=='f'||LA20_1=='n'||LA20_1=='r'||LA20_1=='t') ) {
                    alt20=1;
                }
                else if ( (LA20_1=='u') ) {
                    alt20=2;
                }
                else {
                    NoViableAltException nvae =
                        new NoViableAltException("960:1: fragment ESCAPE_SEQUENCE : ( '\\\\' ( 'b' | 't' | 'n' | 'f' | 'r' | '\\\"' | '\\'' | '\\\\' ) | UNICODE_ESCAPE );", 20, 1, input);

                    throw nvae;
                }
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("960:1: fragment ESCAPE_SEQUENCE : ( '\\\\' ( 'b' | 't' | 'n' | 'f' | 'r' | '\\\"' | '\\'' | '\\\\' ) | UNICODE_ESCAPE );", 20, 0, input);

                throw nvae;
            }
            switch (alt20) {
                case 1 :
                    {
                    match('\\'); 
                    if ( input.LA(1)=='\"'||input.LA(1)=='\''||input.LA(1)=='\\'||input.LA(1)=='b'||input.LA(1)=='f'||input.LA(1)=='n'||input.LA(1)=='r'||input.LA(1)=='t' ) {
                        input.consume();

                    }
                    else {
                        MismatchedSetException mse = new MismatchedSetException(null,input);
                        recover(mse);
                        throw mse;
                    }


                    }
                    break;
                case 2 :
                    {
                    mUNICODE_ESCAPE(); 

                    }
                    break;

            }
        }
        finally {
        }
    }
    // $ANTLR end "ESCAPE_SEQUENCE"

    // $ANTLR start "UNICODE_ESCAPE"
    public final void mUNICODE_ESCAPE() throws RecognitionException {
        try {
            {
            match('\\'); 
            match('u'); 
            mHEX_DIGIT(); 
            mHEX_DIGIT(); 
            mHEX_DIGIT(); 
            mHEX_DIGIT(); 

            }

        }
        finally {
        }
    }
    // $ANTLR end "UNICODE_ESCAPE"

    // $ANTLR start "HEX_DIGIT"
    public final void mHEX_DIGIT() throws RecognitionException {
        try {
            {
            if ( (input.LA(1)>='0' && input.LA(1)<='9')||(input.LA(1)>='a' && input.LA(1)<='f') ) {
                input.consume();

            }
            else {
                MismatchedSetException mse = new MismatchedSetException(null,input);
                recover(mse);
                throw mse;
            }


            }

        }
        finally {
        }
    }
    // $ANTLR end "HEX_DIGIT"

    public void mTokens() throws RecognitionException {
        int alt21=79;
        alt21 = dfa21.predict(input);
        switch (alt21) {
            case 1 :
                {
                mT36(); 

                }
                break;
            case 2 :
                {
                mT37(); 

                }
                break;
            case 3 :
                {
                mT38(); 

                }
                break;
            case 4 :
                {
                mT39(); 

                }
                break;
            case 5 :
                {
                mT40(); 

                }
                break;
            case 6 :
                {
                mT41(); 

                }
                break;
            case 7 :
                {
                mT42(); 

                }
                break;
            case 8 :
                {
                mT43(); 

                }
                break;
            case 9 :
                {
                mT44(); 

                }
                break;
            case 10 :
                {
                mT45(); 

                }
                break;
            case 11 :
                {
                mT46(); 

                }
                break;
            case 12 :
                {
                mT47(); 

                }
                break;
            case 13 :
                {
                mT48(); 

                }
                break;
            case 14 :
                {
                mT49(); 

                }
                break;
            case 15 :
                {
                mT50(); 

                }
                break;
            case 16 :
                {
                mT51(); 

                }
                break;
            case 17 :
                {
                mT52(); 

                }
                break;
            case 18 :
                {
                mT53(); 

                }
                break;
            case 19 :
                {
                mT54(); 

                }
                break;
            case 20 :
                {
                mT55(); 

                }
                break;
            case 21 :
                {
                mT56(); 

                }
                break;
            case 22 :
                {
                mT57(); 

                }
                break;
            case 23 :
                {
                mT58(); 

                }
                break;
            case 24 :
                {
                mT59(); 

                }
                break;
            case 25 :
                {
                mT60(); 

                }
                break;
            case 26 :
                {
                mT61(); 

                }
                break;
            case 27 :
                {
                mT62(); 

                }
                break;
            case 28 :
                {
                mT63(); 

                }
                break;
            case 29 :
                {
                mT64(); 

                }
                break;
            case 30 :
                {
                mT65(); 

                }
                break;
            case 31 :
                {
                mT66(); 

                }
                break;
            case 32 :
                {
                mT67(); 

                }
                break;
            case 33 :
                {
                mT68(); 

                }
                break;
            case 34 :
                {
                mT69(); 

                }
                break;
            case 35 :
                {
                mT70(); 

                }
                break;
            case 36 :
                {
                mT71(); 

                }
                break;
            case 37 :
                {
                mT72(); 

                }
                break;
            case 38 :
                {
                mT73(); 

                }
                break;
            case 39 :
                {
                mT74(); 

                }
                break;
            case 40 :
                {
                mT75(); 

                }
                break;
            case 41 :
                {
                mT76(); 

                }
                break;
            case 42 :
                {
                mT77(); 

                }
                break;
            case 43 :
                {
                mT78(); 

                }
                break;
            case 44 :
                {
                mT79(); 

                }
                break;
            case 45 :
                {
                mT80(); 

                }
                break;
            case 46 :
                {
                mT81(); 

                }
                break;
            case 47 :
                {
                mT82(); 

                }
                break;
            case 48 :
                {
                mT83(); 

                }
                break;
            case 49 :
                {
                mT84(); 

                }
                break;
            case 50 :
                {
                mT85(); 

                }
                break;
            case 51 :
                {
                mT86(); 

                }
                break;
            case 52 :
                {
                mGO(); 

                }
                break;
            case 53 :
                {
                mCOLON(); 

                }
                break;
            case 54 :
                {
                mSEMI_COLON(); 

                }
                break;
            case 55 :
                {
                mCOMMA(); 

                }
                break;
            case 56 :
                {
                mAT_SIGN(); 

                }
                break;
            case 57 :
                {
                mQUESTION_MARK(); 

                }
                break;
            case 58 :
                {
                mOPEN_PAREN(); 

                }
                break;
            case 59 :
                {
                mCLOSE_PAREN(); 

                }
                break;
            case 60 :
                {
                mASTERISK(); 

                }
                break;
            case 61 :
                {
                mPLUS(); 

                }
                break;
            case 62 :
                {
                mMINUS(); 

                }
                break;
            case 63 :
                {
                mDIVIDE(); 

                }
                break;
            case 64 :
                {
                mVERT_BAR(); 

                }
                break;
            case 65 :
                {
                mEQ(); 

                }
                break;
            case 66 :
                {
                mLT(); 

                }
                break;
            case 67 :
                {
                mLE(); 

                }
                break;
            case 68 :
                {
                mNOT_EQ(); 

                }
                break;
            case 69 :
                {
                mGT(); 

                }
                break;
            case 70 :
                {
                mGE(); 

                }
                break;
            case 71 :
                {
                mIDENTIFIER(); 

                }
                break;
            case 72 :
                {
                mQUOTED_STRING(); 

                }
                break;
            case 73 :
                {
                mDOUBLE_QUOTED_STRING(); 

                }
                break;
            case 74 :
                {
                mNUM_INT(); 

                }
                break;
            case 75 :
                {
                mNUM_FLOAT(); 

                }
                break;
            case 76 :
                {
                mSL_COMMENT(); 

                }
                break;
            case 77 :
                {
                mML_COMMENT(); 

                }
                break;
            case 78 :
                {
                mWS(); 

                }
                break;
            case 79 :
                {
                mDOT(); 

                }
                break;

        }

    }


    protected DFA21 dfa21 = new DFA21(this);
    static final String DFA21_eotS =
        "\u0001\uffff\u0012#\t\uffff\u0001L\u0001N\u0002\uffff\u0001P\u0001\uffff\u0001R\u0003\uffff\u0001S\u0001U\u0001\uffff\u0004#\u0001[\u0016#\u0001{\u0001|\u0005#\u000b\uffff\u0005#\u0001\uffff\u0007#\u0001\u008f\u0003#\u0001\u0093\u0003#\u0001\u0098\u0001\u009a\u0007#\u0001\u00a2\u0001\u00a3\u0001#\u0001\u00a5\u0003#\u0002\uffff\u0002#\u0001\u00ac\u0005#\u0001\u00b4\u0001#\u0001\u00b6\u0001\u00b8\u0002#\u0001\u00bb\u0001\u00bd\u0002#\u0001\uffff\u0001#\u0001\u00c1\u0001#\u0001\uffff\u0004#\u0001\uffff\u0001#\u0001\uffff\u0001\u00c8\u0004#\u0001\u00cd\u0001#\u0002\uffff\u0001#\u0001\uffff\u0004#\u0001\u00d4\u0001#\u0001\uffff\u0007#\u0001\uffff\u0001#\u0001\uffff\u0001#\u0001\uffff\u0001#\u0001\u00e0\u0001\uffff\u0001#\u0001\uffff\u0003#\u0001\uffff\u0006#\u0001\uffff\u0001\u00eb\u0003#\u0001\uffff\u0001\u00ef\u0003#\u0001\u00f3\u0001#\u0001\uffff\u0005#\u0001\u00fa\u0002#\u0001\u00fd\u0002#\u0001\uffff\u0001#\u0001\u0101\u0003#\u0001\u0105\u0004#\u0001\uffff\u0001\u010a\u0001\u010b\u0001#\u0001\uffff\u0001\u010d\u0001\u010e\u0001#\u0001\uffff\u0001\u0110\u0003#\u0001\u0114\u0001#\u0001\uffff\u0001\u0116\u0001#\u0001\uffff\u0001#\u0001\u0119\u0001#\u0001\uffff\u0001\u011b\u0001\u011c\u0001\u011d\u0001\uffff\u0001\u011e\u0002#\u0001\u0121\u0002\uffff\u0001#\u0002\uffff\u0001#\u0001\uffff\u0001\u0124\u0001#\u0001\u0126\u0001\uffff\u0001#\u0001\uffff\u0002#\u0001\uffff\u0001\u012a\u0004\uffff\u0002#\u0001\uffff\u0001#\u0001\u012e\u0001\uffff\u0001#\u0001\uffff\u0001#\u0001\u0131\u0001\u0132\u0001\uffff\u0001#\u0001\u0134\u0001#\u0001\uffff\u0001\u0136\u0001\u0137\u0002\uffff\u0001\u0138\u0001\uffff\u0001\u0139\u0004\uffff";
    static final String DFA21_eofS =
        "\u013a\uffff";
    static final String DFA21_minS =
        "\u0001\t\u0003a\u0001o\u0001n\u0001r\u0001e\u0001l\u0001e\u0001d\u0001o\u0001e\u0001o\u0001n\u0001i\u0001n\u0001a\u0001i\t\uffff\u0001-\u0001*\u0002\uffff\u0001=\u0001\uffff\u0001=\u0003\uffff\u0001.\u00010\u0001\uffff\u0001l\u0001s\u0001a\u0001e\u0001#\u0001p\u0001m\u0001b\u0001o\u0001t\u0001u\u0001c\u0001l\u0001t\u0001i\u0001e\u0001y\u0001r\u0002o\u0001a\u0001l\u0002d\u0001l\u0002a\u0002#\u0003t\u0001r\u0001n\u000b\uffff\u0001s\u0001u\u0001c\u0001r\u0001a\u0001\uffff\u0002e\u0001y\u0001l\u0001p\u0001e\u0001b\u0001#\u0001a\u0001l\u0001e\u0001#\u0001q\u0001m\u0001c\u0002#\u0001m\u0002a\u0001o\u0001e\u0001l\u0001e\u0002#\u0001i\u0001#\u0001e\u0001l\u0001n\u0002\uffff\u0001i\u0001h\u0001#\u0001b\u0001a\u0001t\u0001m\u0001a\u0001#\u0001t\u0002#\u0001i\u0001e\u0002#\u0001l\u0001m\u0001\uffff\u0001u\u0001#\u0001r\u0001\uffff\u0001u\u0001a\u0002i\u0001\uffff\u0001i\u0001\uffff\u0001#\u0001t\u0001m\u0001k\u0001r\u0001#\u0001r\u0002\uffff\u0001f\u0001\uffff\u0001c\u0001l\u0001t\u0001o\u0001#\u0001g\u0001\uffff\u0001i\u0001h\u0002r\u0001n\u0001d\u0001c\u0001\uffff\u0001e\u0001\uffff\u0001t\u0001\uffff\u0001n\u0001#\u0001\uffff\u0001i\u0001\uffff\u0001e\u0001a\u0001l\u0001\uffff\u0001i\u0001e\u0001r\u0001l\u0001s\u0001g\u0001\uffff\u0001#\u0003e\u0001\uffff\u0001#\u0001y\u0001t\u0001i\u0001#\u0001n\u0001\uffff\u0001e\u0001n\u0001a\u0001y\u0001a\u0001#\u0001e\u0001t\u0001#\u0001a\u0001t\u0001\uffff\u0001m\u0001#\u0001l\u0001t\u0001c\u0001#\u0001y\u0001e\u0001i\u0001n\u0001\uffff\u0002#\u0001n\u0001\uffff\u0002#\u0001n\u0001\uffff\u0001#\u0001r\u0001a\u0001r\u0001#\u0001i\u0001\uffff\u0001#\u0001e\u0001\uffff\u0001m\u0001#\u0001e\u0001\uffff\u0003#\u0001\uffff\u0001#\u0001g\u0001o\u0001#\u0002\uffff\u0001c\u0002\uffff\u0001t\u0001\uffff\u0001#\u0001r\u0001#\u0001\uffff\u0001n\u0001\uffff\u0001r\u0001p\u0001\uffff\u0001#\u0004\uffff\u0001e\u0001n\u0001\uffff\u0001e\u0001#\u0001\uffff\u0001y\u0001\uffff\u0001t\u0002#\u0001\uffff\u0001s\u0001#\u0001s\u0001\uffff\u0002#\u0002\uffff\u0001#\u0001\uffff\u0001#\u0004\uffff";
    static final String DFA21_maxS =
        "\u0001|\u0001r\u0001y\u0001r\u0001u\u0001n\u0001r\u0001e\u0001r\u0001e\u0001l\u0001o\u0001m\u0001r\u0001p\u0001i\u0001n\u0001a\u0001i\t\uffff\u0001-\u0001*\u0002\uffff\u0001>\u0001\uffff\u0001=\u0003\uffff\u0001e\u00019\u0001\uffff\u0001n\u0001s\u0001a\u0001e\u0001z\u0001p\u0001n\u0001b\u0001o\u0001t\u0001u\u0001f\u0001m\u0001t\u0002i\u0001y\u0001r\u0002o\u0001v\u0001t\u0002d\u0001t\u0002a\u0002z\u0003t\u0001r\u0001n\u000b\uffff\u0001s\u0001u\u0001c\u0001r\u0001a\u0001\uffff\u0002e\u0001y\u0001l\u0001p\u0001e\u0001b\u0001z\u0001a\u0001l\u0001e\u0001z\u0001q\u0001v\u0001c\u0002z\u0001m\u0002a\u0001o\u0001e\u0001l\u0001e\u0002z\u0001i\u0001z\u0001e\u0001l\u0001n\u0002\uffff\u0001i\u0001h\u0001z\u0001c\u0001a\u0001t\u0001m\u0001a\u0001z\u0001t\u0002z\u0001i\u0001e\u0002z\u0001l\u0001m\u0001\uffff\u0001u\u0001z\u0001r\u0001\uffff\u0001u\u0001a\u0002i\u0001\uffff\u0001i\u0001\uffff\u0001z\u0001t\u0001m\u0001k\u0001r\u0001z\u0001r\u0002\uffff\u0001f\u0001\uffff\u0001c\u0001l\u0001t\u0001o\u0001z\u0001g\u0001\uffff\u0001i\u0001h\u0002r\u0001n\u0001d\u0001c\u0001\uffff\u0001e\u0001\uffff\u0001t\u0001\uffff\u0001n\u0001z\u0001\uffff\u0001i\u0001\uffff\u0001e\u0001a\u0001l\u0001\uffff\u0001i\u0001e\u0001r\u0001l\u0001s\u0001g\u0001\uffff\u0001z\u0003e\u0001\uffff\u0001z\u0001y\u0001t\u0001i\u0001z\u0001n\u0001\uffff\u0001e\u0001n\u0001a\u0001y\u0001a\u0001z\u0001e\u0001t\u0001z\u0001a\u0001t\u0001\uffff\u0001m\u0001z\u0001l\u0001t\u0001c\u0001z\u0001y\u0001e\u0001i\u0001n\u0001\uffff\u0002z\u0001n\u0001\uffff\u0002z\u0001n\u0001\uffff\u0001z\u0001r\u0001a\u0001r\u0001z\u0001i\u0001\uffff\u0001z\u0001e\u0001\uffff\u0001m\u0001z\u0001e\u0001\uffff\u0003z\u0001\uffff\u0001z\u0001g\u0001o\u0001z\u0002\uffff\u0001c\u0002\uffff\u0001t\u0001\uffff\u0001z\u0001r\u0001z\u0001\uffff\u0001n\u0001\uffff\u0001r\u0001p\u0001\uffff\u0001z\u0004\uffff\u0001e\u0001n\u0001\uffff\u0001e\u0001z\u0001\uffff\u0001y\u0001\uffff\u0001t\u0002z\u0001\uffff\u0001s\u0001z\u0001s\u0001\uffff\u0002z\u0002\uffff\u0001z\u0001\uffff\u0001z\u0004\uffff";
    static final String DFA21_acceptS =
        "\u0013\uffff\u00015\u00016\u00017\u00018\u00019\u0001:\u0001;\u0001<\u0001=\u0002\uffff\u0001@\u0001A\u0001\uffff\u0001D\u0001\uffff\u0001G\u0001H\u0001I\u0002\uffff\u0001N\"\uffff\u0001L\u0001>\u0001M\u0001?\u0001C\u0001B\u0001F\u0001E\u0001J\u0001K\u0001O\u0005\uffff\u0001\u0011\u001f\uffff\u00014\u0001\u0016\u0012\uffff\u0001.\u0003\uffff\u0001\u0004\u0004\uffff\u0001\t\u0001\uffff\u0001\u001a\u0007\uffff\u0001\u001d\u0001\u0014\u0001\uffff\u0001\u000f\u0006\uffff\u0001$\u0007\uffff\u0001*\u0001\uffff\u0001\u0010\u0001\uffff\u0001(\u0002\uffff\u0001\u0013\u0001\uffff\u0001 \u0003\uffff\u0001\u0005\u0006\uffff\u0001\u001b\u0004\uffff\u0001&\u0006\uffff\u0001\u0017\u000b\uffff\u0001\u0002\n\uffff\u0001,\u0003\uffff\u0001\f\u0003\uffff\u0001\u0015\u0006\uffff\u0001\u000e\u0002\uffff\u0001\u0001\u0003\uffff\u0001\"\u0003\uffff\u0001\u0007\u0004\uffff\u0001\u0012\u0001\u0019\u0001\uffff\u0001\r\u0001\u001f\u0001\uffff\u0001\u0018\u0003\uffff\u00012\u0001\uffff\u0001\u001c\u0002\uffff\u0001)\u0001\uffff\u0001-\u0001\u0003\u0001/\u0001\b\u0002\uffff\u0001\n\u0002\uffff\u0001%\u0001\uffff\u00011\u0003\uffff\u0001!\u0003\uffff\u0001'\u0002\uffff\u0001+\u00010\u0001\uffff\u0001#\u0001\uffff\u00013\u0001\u0006\u0001\u001e\u0001\u000b";
    static final String DFA21_specialS =
        "\u013a\uffff}>";
    static final String[] DFA21_transitionS = {"\u0002(\u0002\uffff\u0001(\u0012\uffff\u0001(\u0001!\u0001%\u0004\uffff\u0001$\u0001\u0018\u0001\u0019\u0001\u001a\u0001\u001b\u0001\u0015\u0001\u001c\u0001'\u0001\u001d\n&\u0001\u0013\u0001\u0014\u0001 \u0001\u001f\u0001\"\u0001\u0017\u0001\u0016\u001d\uffff\u0001!\u0001#\u0001\uffff\u0001\n\u0001\u0012\u0001\u0001\u0001\u0003\u0001#\u0001\b\u0001\r\u0001#\u0001\u0010\u0001#\u0001\u0007\u0001#\u0001\u000b\u0001\u0004\u0001\u000e\u0001\u0006\u0001#\u0001\t\u0001\f\u0001\u0002\u0001\u0005\u0001\u0011\u0001\u000f\u0003#\u0001\uffff\u0001\u001e",
            "\u0001*\u0006\uffff\u0001+\u0006\uffff\u0001)\u0002\uffff\u0001,",
            "\u00010\u0007\uffff\u0001/\u0005\uffff\u0001-\t\uffff\u0001.",
            "\u00012\u0003\uffff\u00014\t\uffff\u00013\u0002\uffff\u00011", "\u00016\u0005\uffff\u00015", "\u00017",
            "\u00018", "\u00019", "\u0001<\u0002\uffff\u0001:\u0002\uffff\u0001;", "\u0001=",
            "\u0001?\u0007\uffff\u0001>", "\u0001@", "\u0001A\u0007\uffff\u0001B", "\u0001D\u0002\uffff\u0001C",
            "\u0001E\u0001\uffff\u0001F", "\u0001G", "\u0001H", "\u0001I", "\u0001J", "", "", "", "", "", "", "", "",
            "", "\u0001K", "\u0001M", "", "", "\u0001O\u0001!", "", "\u0001Q", "", "", "",
            "\u0001T\u0001\uffff\n&+\uffff\u0001T", "\nT", "", "\u0001W\u0001\uffff\u0001V", "\u0001X", "\u0001Y",
            "\u0001Z", "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\\", "\u0001]\u0001^",
            "\u0001_", "\u0001`", "\u0001a", "\u0001b", "\u0001c\u0002\uffff\u0001d", "\u0001e\u0001f", "\u0001g",
            "\u0001h", "\u0001j\u0003\uffff\u0001i", "\u0001k", "\u0001l", "\u0001m", "\u0001n",
            "\u0001r\u0004\uffff\u0001q\u0007\uffff\u0001o\u0007\uffff\u0001p", "\u0001t\u0007\uffff\u0001s", "\u0001u",
            "\u0001v", "\u0001x\u0007\uffff\u0001w", "\u0001y", "\u0001z",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001}", "\u0001~", "\u0001\u007f",
            "\u0001\u0080", "\u0001\u0081", "", "", "", "", "", "", "", "", "", "", "", "\u0001\u0082", "\u0001\u0083",
            "\u0001\u0084", "\u0001\u0085", "\u0001\u0086", "", "\u0001\u0087", "\u0001\u0088", "\u0001\u0089",
            "\u0001\u008a", "\u0001\u008b", "\u0001\u008c", "\u0001\u008d",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\b#\u0001\u008e\u0011#", "\u0001\u0090", "\u0001\u0091",
            "\u0001\u0092", "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u0094",
            "\u0001\u0095\b\uffff\u0001\u0096", "\u0001\u0097",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u0004#\u0001\u0099\u0015#", "\u0001\u009b",
            "\u0001\u009c", "\u0001\u009d", "\u0001\u009e", "\u0001\u009f", "\u0001\u00a0", "\u0001\u00a1",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u00a4",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u00a6", "\u0001\u00a7", "\u0001\u00a8",
            "", "", "\u0001\u00a9", "\u0001\u00aa",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u0004#\u0001\u00ab\u0015#", "\u0001\u00ad\u0001\u00ae",
            "\u0001\u00af", "\u0001\u00b0", "\u0001\u00b1", "\u0001\u00b2",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u0001\u00b3\u0019#", "\u0001\u00b5",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u0012#\u0001\u00b7\u0007#", "\u0001\u00b9",
            "\u0001\u00ba", "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u0013#\u0001\u00bc\u0006#", "\u0001\u00be",
            "\u0001\u00bf", "", "\u0001\u00c0", "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#",
            "\u0001\u00c2", "", "\u0001\u00c3", "\u0001\u00c4", "\u0001\u00c5", "\u0001\u00c6", "", "\u0001\u00c7", "",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u00c9", "\u0001\u00ca", "\u0001\u00cb",
            "\u0001\u00cc", "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u00ce", "", "",
            "\u0001\u00cf", "", "\u0001\u00d0", "\u0001\u00d1", "\u0001\u00d2", "\u0001\u00d3",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u00d5", "", "\u0001\u00d6",
            "\u0001\u00d7", "\u0001\u00d8", "\u0001\u00d9", "\u0001\u00da", "\u0001\u00db", "\u0001\u00dc", "",
            "\u0001\u00dd", "", "\u0001\u00de", "", "\u0001\u00df",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "", "\u0001\u00e1", "", "\u0001\u00e2",
            "\u0001\u00e3", "\u0001\u00e4", "", "\u0001\u00e5", "\u0001\u00e6", "\u0001\u00e7", "\u0001\u00e8",
            "\u0001\u00e9", "\u0001\u00ea", "", "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#",
            "\u0001\u00ec", "\u0001\u00ed", "\u0001\u00ee", "",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u00f0", "\u0001\u00f1", "\u0001\u00f2",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u00f4", "", "\u0001\u00f5",
            "\u0001\u00f6", "\u0001\u00f7", "\u0001\u00f8", "\u0001\u00f9",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u00fb", "\u0001\u00fc",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u00fe", "\u0001\u00ff", "",
            "\u0001\u0100", "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u0102", "\u0001\u0103",
            "\u0001\u0104", "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u0106", "\u0001\u0107",
            "\u0001\u0108", "\u0001\u0109", "", "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u010c", "",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u010f", "",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u0111", "\u0001\u0112", "\u0001\u0113",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u0115", "",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u0117", "", "\u0001\u0118",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u011a", "",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u011f", "\u0001\u0120",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "", "", "\u0001\u0122", "", "", "\u0001\u0123",
            "", "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u0125",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "", "\u0001\u0127", "", "\u0001\u0128",
            "\u0001\u0129", "", "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "", "", "", "",
            "\u0001\u012b", "\u0001\u012c", "", "\u0001\u012d",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "", "\u0001\u012f", "", "\u0001\u0130",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "", "\u0001\u0133",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "\u0001\u0135", "",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "", "",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "",
            "\u0002#\u000b\uffff\n#%\uffff\u0001#\u0001\uffff\u001a#", "", "", "", ""};

    static final short[] DFA21_eot = DFA.unpackEncodedString(DFA21_eotS);
    static final short[] DFA21_eof = DFA.unpackEncodedString(DFA21_eofS);
    static final char[] DFA21_min = DFA.unpackEncodedStringToUnsignedChars(DFA21_minS);
    static final char[] DFA21_max = DFA.unpackEncodedStringToUnsignedChars(DFA21_maxS);
    static final short[] DFA21_accept = DFA.unpackEncodedString(DFA21_acceptS);
    static final short[] DFA21_special = DFA.unpackEncodedString(DFA21_specialS);
    static final short[][] DFA21_transition;

    static {
        int numStates = DFA21_transitionS.length;
        DFA21_transition = new short[numStates][];
        for (int i=0; i<numStates; i++) {
            DFA21_transition[i] = DFA.unpackEncodedString(DFA21_transitionS[i]);
        }
    }

    class DFA21 extends DFA {

        public DFA21(BaseRecognizer recognizer) {
            this.recognizer = recognizer;
            this.decisionNumber = 21;
            this.eot = DFA21_eot;
            this.eof = DFA21_eof;
            this.min = DFA21_min;
            this.max = DFA21_max;
            this.accept = DFA21_accept;
            this.special = DFA21_special;
            this.transition = DFA21_transition;
        }
        public String getDescription() {
            return "1:1: Tokens : ( T36 | T37 | T38 | T39 | T40 | T41 | T42 | T43 | T44 | T45 | T46 | T47 | T48 | T49 | T50 | T51 | T52 | T53 | T54 | T55 | T56 | T57 | T58 | T59 | T60 | T61 | T62 | T63 | T64 | T65 | T66 | T67 | T68 | T69 | T70 | T71 | T72 | T73 | T74 | T75 | T76 | T77 | T78 | T79 | T80 | T81 | T82 | T83 | T84 | T85 | T86 | GO | COLON | SEMI_COLON | COMMA | AT_SIGN | QUESTION_MARK | OPEN_PAREN | CLOSE_PAREN | ASTERISK | PLUS | MINUS | DIVIDE | VERT_BAR | EQ | LT | LE | NOT_EQ | GT | GE | IDENTIFIER | QUOTED_STRING | DOUBLE_QUOTED_STRING | NUM_INT | NUM_FLOAT | SL_COMMENT | ML_COMMENT | WS | DOT );";
        }
    }
 

}
