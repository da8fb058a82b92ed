package com.torlarix.nparchive.viking.parser;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.CharStream;
import org.antlr.runtime.DFA;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;

public class NParchiveSchemaChange3Lexer extends Lexer {
	public static final int
		EOF=-1, SEMI_COLON=4, CR=5, GO=6, OPEN_PAREN=7, CLOSE_PAREN=8, COMMA=9, 
		IDENTIFIER=10, DOT=11, QUOTED_STRING=12, DOUBLE_QUOTED_STRING=13, NUM_INT=14, 
		PLUS=15, MINUS=16, NUM_FLOAT=17, COLON=18, AT_SIGN=19, QUESTION_MARK=20, 
		ASTERISK=21, DIVIDE=22, VERT_BAR=23, EQ=24, LT=25, LE=26, NOT_EQ=27, 
		GT=28, GE=29, ESCAPE_SEQUENCE=30, EXPONENT=31, WS=32, UNICODE_ESCAPE=33, 
		HEX_DIGIT=34, T35=35, T36=36, T37=37, T38=38, T39=39, T40=40, T41=41, 
		T42=42, T43=43, T44=44, T45=45, T46=46, T47=47, T48=48, T49=49, T50=50, 
		T51=51, T52=52, T53=53, T54=54, T55=55, T56=56, T57=57, T58=58, T59=59, 
		T60=60, T61=61, T62=62, T63=63, T64=64, T65=65, T66=66, T67=67, T68=68, 
		Tokens=69;

	public NParchiveSchemaChange3Lexer() {}

	public NParchiveSchemaChange3Lexer(CharStream input) {
		super(input);
	}

	public String getGrammarFileName() { return "/home/builder/git/trunk/NParchive/tasks/create/src/com/torlarix/nparchive/viking/parser/NParchiveSchemaChange3.g"; }

	public final void mT35() throws RecognitionException {
		int _type = T35;
		match("create");
		type = _type;
	}

	public final void mT36() throws RecognitionException {
		int _type = T36;
		match("table");
		type = _type;
	}

	public final void mT37() throws RecognitionException {
		int _type = T37;
		match("null");
		type = _type;
	}

	public final void mT38() throws RecognitionException {
		int _type = T38;
		match("alter");
		type = _type;
	}

	public final void mT39() throws RecognitionException {
		int _type = T39;
		match("modify");
		type = _type;
	}

	public final void mT40() throws RecognitionException {
		int _type = T40;
		match("column");
		type = _type;
	}

	public final void mT41() throws RecognitionException {
		int _type = T41;
		match("set");
		type = _type;
	}

	public final void mT42() throws RecognitionException {
		int _type = T42;
		match("type");
		type = _type;
	}

	public final void mT43() throws RecognitionException {
		int _type = T43;
		match("to");
		type = _type;
	}

	public final void mT44() throws RecognitionException {
		int _type = T44;
		match("rename");
		type = _type;
	}

	public final void mT45() throws RecognitionException {
		int _type = T45;
		match("drop");
		type = _type;
	}

	public final void mT46() throws RecognitionException {
		int _type = T46;
		match("add");
		type = _type;
	}

	public final void mT47() throws RecognitionException {
		int _type = T47;
		match("default");
		type = _type;
	}

	public final void mT48() throws RecognitionException {
		int _type = T48;
		match("date");
		type = _type;
	}

	public final void mT49() throws RecognitionException {
		int _type = T49;
		match("datetime");
		type = _type;
	}

	public final void mT50() throws RecognitionException {
		int _type = T50;
		match("double");
		type = _type;
	}

	public final void mT51() throws RecognitionException {
		int _type = T51;
		match("precision");
		type = _type;
	}

	public final void mT52() throws RecognitionException {
		int _type = T52;
		match("int");
		type = _type;
	}

	public final void mT53() throws RecognitionException {
		int _type = T53;
		match("integer");
		type = _type;
	}

	public final void mT54() throws RecognitionException {
		int _type = T54;
		match("long");
		type = _type;
	}

	public final void mT55() throws RecognitionException {
		int _type = T55;
		match("real");
		type = _type;
	}

	public final void mT56() throws RecognitionException {
		int _type = T56;
		match("smallint");
		type = _type;
	}

	public final void mT57() throws RecognitionException {
		int _type = T57;
		match("time");
		type = _type;
	}

	public final void mT58() throws RecognitionException {
		int _type = T58;
		match("tinyint");
		type = _type;
	}

	public final void mT59() throws RecognitionException {
		int _type = T59;
		match("char");
		type = _type;
	}

	public final void mT60() throws RecognitionException {
		int _type = T60;
		match("character");
		type = _type;
	}

	public final void mT61() throws RecognitionException {
		int _type = T61;
		match("float");
		type = _type;
	}

	public final void mT62() throws RecognitionException {
		int _type = T62;
		match("decimal");
		type = _type;
	}

	public final void mT63() throws RecognitionException {
		int _type = T63;
		match("dec");
		type = _type;
	}

	public final void mT64() throws RecognitionException {
		int _type = T64;
		match("numeric");
		type = _type;
	}

	public final void mT65() throws RecognitionException {
		int _type = T65;
		match("timestamp");
		type = _type;
	}

	public final void mT66() throws RecognitionException {
		int _type = T66;
		match("varchar");
		type = _type;
	}

	public final void mT67() throws RecognitionException {
		int _type = T67;
		match("binary");
		type = _type;
	}

	public final void mT68() throws RecognitionException {
		int _type = T68;
		match("varbinary");
		type = _type;
	}

	public final void mGO() throws RecognitionException {
		int _type = GO;
		match("go");
		type = _type;
	}

	public final void mCOLON() throws RecognitionException {
		int _type = COLON;
		match(':');
		type = _type;
	}

	public final void mSEMI_COLON() throws RecognitionException {
		int _type = SEMI_COLON;
		match(';');
		type = _type;
	}

	public final void mCOMMA() throws RecognitionException {
		int _type = COMMA;
		match(',');
		type = _type;
	}

	public final void mAT_SIGN() throws RecognitionException {
		int _type = AT_SIGN;
		match('@');
		type = _type;
	}

	public final void mQUESTION_MARK() throws RecognitionException {
		int _type = QUESTION_MARK;
		match('?');
		type = _type;
	}

	public final void mOPEN_PAREN() throws RecognitionException {
		int _type = OPEN_PAREN;
		match('(');
		type = _type;
	}

	public final void mCLOSE_PAREN() throws RecognitionException {
		int _type = CLOSE_PAREN;
		match(')');
		type = _type;
	}

	public final void mASTERISK() throws RecognitionException {
		int _type = ASTERISK;
		match('*');
		type = _type;
	}

	public final void mPLUS() throws RecognitionException {
		int _type = PLUS;
		match('+');
		type = _type;
	}

	public final void mMINUS() throws RecognitionException {
		int _type = MINUS;
		match('-');
		type = _type;
	}

	public final void mDIVIDE() throws RecognitionException {
		int _type = DIVIDE;
		match('/');
		type = _type;
	}

	public final void mVERT_BAR() throws RecognitionException {
		int _type = VERT_BAR;
		match('|');
		type = _type;
	}

	public final void mEQ() throws RecognitionException {
		int _type = EQ;
		match('=');
		type = _type;
	}

	public final void mLT() throws RecognitionException {
		int _type = LT;
		match('<');
		type = _type;
	}

	public final void mLE() throws RecognitionException {
		int _type = LE;
		match("<=");
		type = _type;
	}

	public final void mNOT_EQ() throws RecognitionException {
		int _type = NOT_EQ;
		int alt1 = 3;
		switch (input.LA(1)) {
		case '<':
			alt1 = 1;
			break;
		case '^':
			alt1 = 2;
			break;
		case '!':
			alt1 = 3;
			break;
		default:
			NoViableAltException nvae = new NoViableAltException("709:1: NOT_EQ : ( '<>' | '^=' | '!=' );", 1, 0, input);
			throw nvae;
		}
		switch (alt1) {
		case 1:
			match("<>");
			break;
		case 2:
			match("^=");
			break;
		case 3:
			match("!=");
			break;
		}
		type = _type;
	}

	public final void mGT() throws RecognitionException {
		int _type = GT;
		match('>');
		type = _type;
	}

	public final void mGE() throws RecognitionException {
		int _type = GE;
		match(">=");
		type = _type;
	}

	public final void mIDENTIFIER() throws RecognitionException {
		int _type = IDENTIFIER;
		// any number of leading underscores
		loop2:
		do {
			int alt2 = 2;
			int LA2_0 = input.LA(1);
			if (LA2_0 == '_') {
				alt2 = 1;
			}
			switch (alt2) {
			case 1:
				match('_');
				break;
			default:
				break loop2;
			}
		} while (true);

		matchRange('a', 'z');

		loop3:
		do {
			int alt3 = 2;
			int LA3_0 = input.LA(1);
			if ((LA3_0 >= '#' && LA3_0 <= '$') || (LA3_0 >= '0' && LA3_0 <= '9') || LA3_0 == '_'
					|| (LA3_0 >= 'a' && LA3_0 <= 'z')) {
				alt3 = 1;
			}
			switch (alt3) {
			case 1:
				if ((input.LA(1) >= '#' && input.LA(1) <= '$') || (input.LA(1) >= '0' && input.LA(1) <= '9')
						|| input.LA(1) == '_' || (input.LA(1) >= 'a' && input.LA(1) <= 'z')) {
					input.consume();
				} else {
					MismatchedSetException mse = new MismatchedSetException(null, input);
					recover(mse);
					throw mse;
				}
				break;
			default:
				break loop3;
			}
		} while (true);

		type = _type;
	}

	public final void mQUOTED_STRING() throws RecognitionException {
		int _type = QUOTED_STRING;
		match('\'');
		loop4:
		do {
			int alt4 = 3;
			int LA4_0 = input.LA(1);
			if (LA4_0 == '\\') {
				alt4 = 1;
			} else if ((LA4_0 >= '\u0000' && LA4_0 <= '&') || (LA4_0 >= '(' && LA4_0 <= '[')
					|| (LA4_0 >= ']' && LA4_0 <= '\uFFFE')) {
				alt4 = 2;
			}
			switch (alt4) {
			case 1:
				mESCAPE_SEQUENCE();
				break;
			case 2:
				if ((input.LA(1) >= '\u0000' && input.LA(1) <= '&') || (input.LA(1) >= '(' && input.LA(1) <= '[')
						|| (input.LA(1) >= ']' && input.LA(1) <= '\uFFFE')) {
					input.consume();
				} else {
					MismatchedSetException mse = new MismatchedSetException(null, input);
					recover(mse);
					throw mse;
				}
				break;
			default:
				break loop4;
			}
		} while (true);
		match('\'');
		type = _type;
	}

	public final void mDOUBLE_QUOTED_STRING() throws RecognitionException {
		int _type = DOUBLE_QUOTED_STRING;
		match('\"');
		loop5:
		do {
			int alt5 = 3;
			int LA5_0 = input.LA(1);
			if (LA5_0 == '\\') {
				alt5 = 1;
			} else if ((LA5_0 >= '\u0000' && LA5_0 <= '!') || (LA5_0 >= '#' && LA5_0 <= '[')
					|| (LA5_0 >= ']' && LA5_0 <= '\uFFFE')) {
				alt5 = 2;
			}
			switch (alt5) {
			case 1:
				mESCAPE_SEQUENCE();
				break;
			case 2:
				if ((input.LA(1) >= '\u0000' && input.LA(1) <= '!') || (input.LA(1) >= '#' && input.LA(1) <= '[')
						|| (input.LA(1) >= ']' && input.LA(1) <= '\uFFFE')) {
					input.consume();
				} else {
					MismatchedSetException mse = new MismatchedSetException(null, input);
					recover(mse);
					throw mse;
				}
				break;
			default:
				break loop5;
			}
		} while (true);
		match('\"');
		type = _type;
	}

	public final void mNUM_INT() throws RecognitionException {
		int _type = NUM_INT;
		int cnt6 = 0;
		loop6:
		do {
			int alt6 = 2;
			int LA6_0 = input.LA(1);
			if (LA6_0 >= '0' && LA6_0 <= '9') {
				alt6 = 1;
			}
			switch (alt6) {
			case 1:
				matchRange('0', '9');
				break;
			default:
				if (cnt6 >= 1) {
					break loop6;
				}
				EarlyExitException eee = new EarlyExitException(6, input);
				throw eee;
			}
			cnt6++;
		} while (true);
		type = _type;
	}

	public final void mNUM_FLOAT() throws RecognitionException {
		int _type = NUM_FLOAT;
		int alt13 = 2;
		int LA13_0 = input.LA(1);
		if (LA13_0 >= '0' && LA13_0 <= '9') {
			alt13 = 1;
		} else if (LA13_0 == '.') {
			alt13 = 2;
		} else {
			NoViableAltException nvae = new NoViableAltException("740:1: NUM_FLOAT : ( ( '0' .. '9' )+ ( DOT ( '0' .. '9' )* ( EXPONENT )? | EXPONENT ) | DOT ( '0' .. '9' )+ ( EXPONENT )? );",
					13, 0, input);
			throw nvae;
		}
		switch (alt13) {
		case 1:
			{
				int cnt7 = 0;
				loop7:
				do {
					int alt7 = 2;
					int LA7_0 = input.LA(1);
					if (LA7_0 >= '0' && LA7_0 <= '9') {
						alt7 = 1;
					}
					switch (alt7) {
					case 1:
						matchRange('0', '9');
						break;
					default:
						if (cnt7 >= 1) {
							break loop7;
						}
						EarlyExitException eee = new EarlyExitException(7, input);
						throw eee;
					}
					cnt7++;
				} while (true);

				int alt10 = 2;
				int LA10_0 = input.LA(1);
				if (LA10_0 == '.') {
					alt10 = 1;
				} else if (LA10_0 == 'e') {
					alt10 = 2;
				} else {
					NoViableAltException nvae = new NoViableAltException("742:9: ( DOT ( '0' .. '9' )* ( EXPONENT )? | EXPONENT )",
							10, 0, input);
					throw nvae;
				}
				switch (alt10) {
				case 1:
					{
						mDOT();
						loop8:
						do {
							int alt8 = 2;
							int LA8_0 = input.LA(1);
							if (LA8_0 >= '0' && LA8_0 <= '9') {
								alt8 = 1;
							}
							switch (alt8) {
							case 1:
								matchRange('0', '9');
								break;
							default:
								break loop8;
							}
						} while (true);

						int alt9 = 2;
						int LA9_0 = input.LA(1);
						if (LA9_0 == 'e') {
							alt9 = 1;
						}
						switch (alt9) {
						case 1:
							mEXPONENT();
							break;
						}
					}
					break;
				case 2:
					mEXPONENT();
					break;
				}
			}
			break;
		case 2:
			{
				mDOT();
				int cnt11 = 0;
				loop11:
				do {
					int alt11 = 2;
					int LA11_0 = input.LA(1);
					if (LA11_0 >= '0' && LA11_0 <= '9') {
						alt11 = 1;
					}
					switch (alt11) {
					case 1:
						matchRange('0', '9');
						break;
					default:
						if (cnt11 >= 1) {
							break loop11;
						}
						EarlyExitException eee = new EarlyExitException(11, input);
						throw eee;
					}
					cnt11++;
				} while (true);

				int alt12 = 2;
				int LA12_0 = input.LA(1);
				if (LA12_0 == 'e') {
					alt12 = 1;
				}
				switch (alt12) {
				case 1:
					mEXPONENT();
					break;
				}
			}
			break;
		}
		type = _type;
	}

	public final void mEXPONENT() throws RecognitionException {
		match('e');
		int alt14 = 2;
		int LA14_0 = input.LA(1);
		if (LA14_0 == '+' || LA14_0 == '-') {
			alt14 = 1;
		}
		switch (alt14) {
		case 1:
			if (input.LA(1) == '+' || input.LA(1) == '-') {
				input.consume();
			} else {
				MismatchedSetException mse = new MismatchedSetException(null, input);
				recover(mse);
				throw mse;
			}
			break;
		}
		int cnt15 = 0;
		loop15:
		do {
			int alt15 = 2;
			int LA15_0 = input.LA(1);
			if (LA15_0 >= '0' && LA15_0 <= '9') {
				alt15 = 1;
			}
			switch (alt15) {
			case 1:
				matchRange('0', '9');
				break;
			default:
				if (cnt15 >= 1) {
					break loop15;
				}
				EarlyExitException eee = new EarlyExitException(15, input);
				throw eee;
			}
			cnt15++;
		} while (true);
	}

	public final void mWS() throws RecognitionException {
		int _type = WS;
		if (input.LA(1) == '\t' || input.LA(1) == ' ') {
			input.consume();
		} else {
			MismatchedSetException mse = new MismatchedSetException(null, input);
			recover(mse);
			throw mse;
		}
		// whitespace goes to the hidden channel
		channel = 99;
		type = _type;
	}

	public final void mCR() throws RecognitionException {
		int _type = CR;
		if (input.LA(1) == '\n' || (input.LA(1) >= '\f' && input.LA(1) <= '\r')) {
			input.consume();
		} else {
			MismatchedSetException mse = new MismatchedSetException(null, input);
			recover(mse);
			throw mse;
		}
		type = _type;
	}

	public final void mDOT() throws RecognitionException {
		int _type = DOT;
		match('.');
		type = _type;
	}

	public final void mESCAPE_SEQUENCE() throws RecognitionException {
		int alt16 = 2;
		int LA16_0 = input.LA(1);
		if (LA16_0 == '\\') {
			int LA16_1 = input.LA(2);
			if (LA16_1 == '\"' || LA16_1 == '\'' || LA16_1 == '\\' || LA16_1 == 'b' || LA16_1 == 'f'
					|| LA16_1 == 'n' || LA16_1 == 'r' || LA16_1 == 't') {
				alt16 = 1;
			} else if (LA16_1 == 'u') {
				alt16 = 2;
			} else {
				NoViableAltException nvae = new NoViableAltException("774:1: fragment ESCAPE_SEQUENCE : ( '\\\\' ( 'b' | 't' | 'n' | 'f' | 'r' | '\\\"' | '\\'' | '\\\\' ) | UNICODE_ESCAPE );",
						16, 1, input);
				throw nvae;
			}
		} else {
			NoViableAltException nvae = new NoViableAltException("774:1: fragment ESCAPE_SEQUENCE : ( '\\\\' ( 'b' | 't' | 'n' | 'f' | 'r' | '\\\"' | '\\'' | '\\\\' ) | UNICODE_ESCAPE );",
					16, 0, input);
			throw nvae;
		}
		switch (alt16) {
		case 1:
			match('\\');
			if (input.LA(1) == '\"' || input.LA(1) == '\'' || input.LA(1) == '\\' || input.LA(1) == 'b'
					|| input.LA(1) == 'f' || input.LA(1) == 'n' || input.LA(1) == 'r' || input.LA(1) == 't') {
				input.consume();
			} else {
				MismatchedSetException mse = new MismatchedSetException(null, input);
				recover(mse);
				throw mse;
			}
			break;
		case 2:
			mUNICODE_ESCAPE();
			break;
		}
	}

	public final void mUNICODE_ESCAPE() throws RecognitionException {
		match('\\');
		match('u');
		mHEX_DIGIT();
		mHEX_DIGIT();
		mHEX_DIGIT();
		mHEX_DIGIT();
	}

	public final void mHEX_DIGIT() throws RecognitionException {
		if ((input.LA(1) >= '0' && input.LA(1) <= '9') || (input.LA(1) >= 'a' && input.LA(1) <= 'f')) {
			input.consume();
		} else {
			MismatchedSetException mse = new MismatchedSetException(null, input);
			recover(mse);
			throw mse;
		}
	}

	public void mTokens() throws RecognitionException {
		int alt17 = 61;
		alt17 = dfa17.predict(input);
		switch (alt17) {
		case 1: mT35(); break;
		case 2: mT36(); break;
		case 3: mT37(); break;
		case 4: mT38(); break;
		case 5: mT39(); break;
		case 6: mT40(); break;
		case 7: mT41(); break;
		case 8: mT42(); break;
		case 9: mT43(); break;
		case 10: mT44(); break;
		case 11: mT45(); break;
		case 12: mT46(); break;
		case 13: mT47(); break;
		case 14: mT48(); break;
		case 15: mT49(); break;
		case 16: mT50(); break;
		case 17: mT51(); break;
		case 18: mT52(); break;
		case 19: mT53(); break;
		case 20: mT54(); break;
		case 21: mT55(); break;
		case 22: mT56(); break;
		case 23: mT57(); break;
		case 24: mT58(); break;
		case 25: mT59(); break;
		case 26: mT60(); break;
		case 27: mT61(); break;
		case 28: mT62(); break;
		case 29: mT63(); break;
		case 30: mT64(); break;
		case 31: mT65(); break;
		case 32: mT66(); break;
		case 33: mT67(); break;
		case 34: mT68(); break;
		case 35: mGO(); break;
		case 36: mCOLON(); break;
		case 37: mSEMI_COLON(); break;
		case 38: mCOMMA(); break;
		case 39: mAT_SIGN(); break;
		case 40: mQUESTION_MARK(); break;
		case 41: mOPEN_PAREN(); break;
		case 42: mCLOSE_PAREN(); break;
		case 43: mASTERISK(); break;
		case 44: mPLUS(); break;
		case 45: mMINUS(); break;
		case 46: mDIVIDE(); break;
		case 47: mVERT_BAR(); break;
		case 48: mEQ(); break;
		case 49: mLT(); break;
		case 50: mLE(); break;
		case 51: mNOT_EQ(); break;
		case 52: mGT(); break;
		case 53: mGE(); break;
		case 54: mIDENTIFIER(); break;
		case 55: mQUOTED_STRING(); break;
		case 56: mDOUBLE_QUOTED_STRING(); break;
		case 57: mNUM_INT(); break;
		case 58: mNUM_FLOAT(); break;
		case 59: mWS(); break;
		case 60: mCR(); break;
		case 61: mDOT(); break;
		}
	}

	protected DFA17 dfa17 = new DFA17(this);
	static final String DFA17_eotS = "\u0001\uffff\u000f \r\uffff\u0001A\u0001\uffff\u0001C\u0003\uffff\u0001E\u0001F\u0002\uffff\u0006 \u0001N\u0011 \u0001c\u0007\uffff\u0007 \u0001\uffff\u0003 \u0001n\u0001 \u0001p\u0004 \u0001v\u0004 \u0001|\u0004 \u0001\uffff\u0002 \u0001\u0085\u0001\u0087\u0002 \u0001\u008a\u0001 \u0001\u008c\u0001 \u0001\uffff\u0001 \u0001\uffff\u0002 \u0001\u0091\u0002 \u0001\uffff\u0001\u0094\u0001 \u0001\u0097\u0002 \u0001\uffff\u0001\u009a\u0007 \u0001\uffff\u0001 \u0001\uffff\u0001 \u0001\u00a4\u0001\uffff\u0001 \u0001\uffff\u0001\u00a6\u0003 \u0001\uffff\u0002 \u0001\uffff\u0002 \u0001\uffff\u0002 \u0001\uffff\u0001\u00b0\u0003 \u0001\u00b4\u0001\u00b5\u0003 \u0001\uffff\u0001 \u0001\uffff\u0001\u00ba\u0001 \u0001\u00bc\u0002 \u0001\u00bf\u0003 \u0001\uffff\u0002 \u0001\u00c5\u0002\uffff\u0002 \u0001\u00c8\u0001\u00c9\u0001\uffff\u0001 \u0001\uffff\u0001\u00cb\u0001\u00cc\u0001\uffff\u0002 \u0001\u00cf\u0001 \u0001\u00d1\u0001\uffff\u0002 \u0002\uffff\u0001\u00d4\u0002\uffff\u0001\u00d5\u0001 \u0001\uffff\u0001 \u0001\uffff\u0001\u00d8\u0001\u00d9\u0002\uffff\u0001\u00da\u0001\u00db\u0004\uffff";
	static final String DFA17_eofS = "\u00dc\uffff";
	static final String DFA17_minS = "\u0001\t\u0001h\u0001a\u0001u\u0001d\u0001o\u0002e\u0001a\u0001r\u0001n\u0001o\u0001l\u0001a\u0001i\u0001o\r\uffff\u0001=\u0001\uffff\u0001=\u0003\uffff\u0001.\u00010\u0002\uffff\u0001e\u0001l\u0001a\u0001m\u0001b\u0001p\u0001#\u0001l\u0001t\u0002d\u0001t\u0002a\u0001c\u0001o\u0001u\u0001t\u0001e\u0001t\u0001n\u0001o\u0001r\u0001n\u0001#\u0007\uffff\u0001a\u0001u\u0001r\u0001e\u0001y\u0001l\u0001e\u0001\uffff\u0001e\u0001l\u0001e\u0001#\u0001i\u0001#\u0001l\u0001a\u0001l\u0001a\u0001#\u0001p\u0001b\u0001e\u0001c\u0001#\u0001g\u0001a\u0001b\u0001a\u0001\uffff\u0001t\u0001m\u0002#\u0001i\u0001e\u0001#\u0001r\u0001#\u0001r\u0001\uffff\u0001f\u0001\uffff\u0001l\u0001m\u0001#\u0001u\u0001m\u0001\uffff\u0001#\u0001l\u0001#\u0001i\u0001g\u0001\uffff\u0001#\u0001t\u0001i\u0001h\u0001r\u0001e\u0001n\u0001c\u0001\uffff\u0001t\u0001\uffff\u0001n\u0001#\u0001\uffff\u0001i\u0001\uffff\u0001#\u0001y\u0001i\u0001e\u0001\uffff\u0001l\u0001a\u0001\uffff\u0001e\u0001i\u0001\uffff\u0001s\u0001e\u0001\uffff\u0001#\u0001n\u0001a\u0001y\u0002#\u0001t\u0001a\u0001t\u0001\uffff\u0001c\u0001\uffff\u0001#\u0001n\u0001#\u0001t\u0001l\u0001#\u0001m\u0001i\u0001r\u0001\uffff\u0001a\u0001r\u0001#\u0002\uffff\u0001e\u0001m\u0002#\u0001\uffff\u0001t\u0001\uffff\u0002#\u0001\uffff\u0001e\u0001o\u0001#\u0001r\u0001#\u0001\uffff\u0001r\u0001p\u0002\uffff\u0001#\u0002\uffff\u0001#\u0001n\u0001\uffff\u0001y\u0001\uffff\u0002#\u0002\uffff\u0002#\u0004\uffff";
	static final String DFA17_maxS = "\u0001|\u0001r\u0001y\u0001u\u0001l\u0001o\u0001m\u0001e\u0002r\u0001n\u0001o\u0001l\u0001a\u0001i\u0001o\r\uffff\u0001>\u0001\uffff\u0001=\u0003\uffff\u0001e\u00019\u0002\uffff\u0001e\u0001l\u0001a\u0001n\u0001b\u0001p\u0001z\u0001m\u0001t\u0002d\u0001t\u0001a\u0001n\u0001f\u0001o\u0001u\u0001t\u0001e\u0001t\u0001n\u0001o\u0001r\u0001n\u0001z\u0007\uffff\u0001a\u0001u\u0001r\u0001e\u0001y\u0001l\u0001e\u0001\uffff\u0001e\u0001l\u0001e\u0001z\u0001i\u0001z\u0001l\u0001a\u0001l\u0001a\u0001z\u0001p\u0001b\u0001e\u0001c\u0001z\u0001g\u0001a\u0001c\u0001a\u0001\uffff\u0001t\u0001m\u0002z\u0001i\u0001e\u0001z\u0001r\u0001z\u0001r\u0001\uffff\u0001f\u0001\uffff\u0001l\u0001m\u0001z\u0001u\u0001m\u0001\uffff\u0001z\u0001l\u0001z\u0001i\u0001g\u0001\uffff\u0001z\u0001t\u0001i\u0001h\u0001r\u0001e\u0001n\u0001c\u0001\uffff\u0001t\u0001\uffff\u0001n\u0001z\u0001\uffff\u0001i\u0001\uffff\u0001z\u0001y\u0001i\u0001e\u0001\uffff\u0001l\u0001a\u0001\uffff\u0001e\u0001i\u0001\uffff\u0001s\u0001e\u0001\uffff\u0001z\u0001n\u0001a\u0001y\u0002z\u0001t\u0001a\u0001t\u0001\uffff\u0001c\u0001\uffff\u0001z\u0001n\u0001z\u0001t\u0001l\u0001z\u0001m\u0001i\u0001r\u0001\uffff\u0001a\u0001r\u0001z\u0002\uffff\u0001e\u0001m\u0002z\u0001\uffff\u0001t\u0001\uffff\u0002z\u0001\uffff\u0001e\u0001o\u0001z\u0001r\u0001z\u0001\uffff\u0001r\u0001p\u0002\uffff\u0001z\u0002\uffff\u0001z\u0001n\u0001\uffff\u0001y\u0001\uffff\u0002z\u0002\uffff\u0002z\u0004\uffff";
	static final String DFA17_acceptS = "\u0010\uffff\u0001$\u0001%\u0001&\u0001'\u0001(\u0001)\u0001*\u0001+\u0001,\u0001-\u0001.\u0001/\u00010\u0001\uffff\u00013\u0001\uffff\u00016\u00017\u00018\u0002\uffff\u0001;\u0001<\u0019\uffff\u00012\u00011\u00015\u00014\u0001:\u00019\u0001=\u0007\uffff\u0001\t\u0014\uffff\u0001#\n\uffff\u0001\f\u0001\uffff\u0001\u0007\u0005\uffff\u0001\u001d\u0005\uffff\u0001\u0012\b\uffff\u0001\u0019\u0001\uffff\u0001\u0017\u0002\uffff\u0001\b\u0001\uffff\u0001\u0003\u0004\uffff\u0001\u0015\u0002\uffff\u0001\u000b\u0002\uffff\u0001\u000e\u0002\uffff\u0001\u0014\t\uffff\u0001\u0002\u0001\uffff\u0001\u0004\t\uffff\u0001\u001b\u0003\uffff\u0001\u0001\u0001\u0006\u0004\uffff\u0001\u0005\u0001\uffff\u0001\n\u0002\uffff\u0001\u0010\u0005\uffff\u0001!\u0002\uffff\u0001\u0018\u0001\u001e\u0001\uffff\u0001\r\u0001\u001c\u0002\uffff\u0001\u0013\u0001\uffff\u0001 \u0002\uffff\u0001\u0016\u0001\u000f\u0002\uffff\u0001\u001a\u0001\u001f\u0001\u0011\u0001\"";
	static final String DFA17_specialS = "\u00dc\uffff}>";
	static final String[] DFA17_transitionS = {"\u0001%\u0001&\u0001\uffff\u0002&\u0012\uffff\u0001%\u0001\u001e\u0001\"\u0004\uffff\u0001!\u0001\u0015\u0001\u0016\u0001\u0017\u0001\u0018\u0001\u0012\u0001\u0019\u0001$\u0001\u001a\n#\u0001\u0010\u0001\u0011\u0001\u001d\u0001\u001c\u0001\u001f\u0001\u0014\u0001\u0013\u001d\uffff\u0001\u001e\u0001 \u0001\uffff\u0001\u0004\u0001\u000e\u0001\u0001\u0001\b\u0001 \u0001\f\u0001\u000f\u0001 \u0001\n\u0002 \u0001\u000b\u0001\u0005\u0001\u0003\u0001 \u0001\t\u0001 \u0001\u0007\u0001\u0006\u0001\u0002\u0001 \u0001\r\u0004 \u0001\uffff\u0001\u001b",
			"\u0001)\u0006\uffff\u0001(\u0002\uffff\u0001'",
			"\u0001+\u0007\uffff\u0001*\u0005\uffff\u0001-\t\uffff\u0001,", "\u0001.", "\u00010\u0007\uffff\u0001/",
			"\u00011", "\u00012\u0007\uffff\u00013", "\u00014",
			"\u00018\u0003\uffff\u00015\t\uffff\u00017\u0002\uffff\u00016", "\u00019", "\u0001:", "\u0001;", "\u0001<",
			"\u0001=", "\u0001>", "\u0001?", "", "", "", "", "", "", "", "", "", "", "", "", "", "\u0001@\u0001\u001e",
			"", "\u0001B", "", "", "", "\u0001D\u0001\uffff\n#+\uffff\u0001D", "\nD", "", "", "\u0001G", "\u0001H",
			"\u0001I", "\u0001J\u0001K", "\u0001L", "\u0001M",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "\u0001P\u0001O", "\u0001Q", "\u0001R",
			"\u0001S", "\u0001T", "\u0001U", "\u0001W\f\uffff\u0001V", "\u0001Y\u0002\uffff\u0001X", "\u0001Z",
			"\u0001[", "\u0001\\", "\u0001]", "\u0001^", "\u0001_", "\u0001`", "\u0001a", "\u0001b",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "", "", "", "", "", "", "", "\u0001d", "\u0001e",
			"\u0001f", "\u0001g", "\u0001h", "\u0001i", "\u0001j", "", "\u0001k", "\u0001l", "\u0001m",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "\u0001o",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "\u0001q", "\u0001r", "\u0001s", "\u0001t",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\b \u0001u\u0011 ", "\u0001w", "\u0001x", "\u0001y",
			"\u0001z", "\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u0004 \u0001{\u0015 ", "\u0001}", "\u0001~",
			"\u0001\u007f\u0001\u0080", "\u0001\u0081", "", "\u0001\u0082", "\u0001\u0083",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u0001\u0084\u0019 ",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u0012 \u0001\u0086\u0007 ", "\u0001\u0088",
			"\u0001\u0089", "\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "\u0001\u008b",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "\u0001\u008d", "", "\u0001\u008e", "",
			"\u0001\u008f", "\u0001\u0090", "\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "\u0001\u0092",
			"\u0001\u0093", "", "\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "\u0001\u0095",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u0013 \u0001\u0096\u0006 ", "\u0001\u0098",
			"\u0001\u0099", "", "\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "\u0001\u009b",
			"\u0001\u009c", "\u0001\u009d", "\u0001\u009e", "\u0001\u009f", "\u0001\u00a0", "\u0001\u00a1", "",
			"\u0001\u00a2", "", "\u0001\u00a3", "\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "",
			"\u0001\u00a5", "", "\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "\u0001\u00a7",
			"\u0001\u00a8", "\u0001\u00a9", "", "\u0001\u00aa", "\u0001\u00ab", "", "\u0001\u00ac", "\u0001\u00ad", "",
			"\u0001\u00ae", "\u0001\u00af", "", "\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ",
			"\u0001\u00b1", "\u0001\u00b2", "\u0001\u00b3", "\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "\u0001\u00b6", "\u0001\u00b7", "\u0001\u00b8",
			"", "\u0001\u00b9", "", "\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "\u0001\u00bb",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "\u0001\u00bd", "\u0001\u00be",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "\u0001\u00c0", "\u0001\u00c1", "\u0001\u00c2",
			"", "\u0001\u00c3", "\u0001\u00c4", "\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "", "",
			"\u0001\u00c6", "\u0001\u00c7", "\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "", "\u0001\u00ca", "",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "", "\u0001\u00cd", "\u0001\u00ce",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "\u0001\u00d0",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "", "\u0001\u00d2", "\u0001\u00d3", "", "",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "", "",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "\u0001\u00d6", "", "\u0001\u00d7", "",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "", "",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ",
			"\u0002 \u000b\uffff\n %\uffff\u0001 \u0001\uffff\u001a ", "", "", "", ""};

	static final short[] DFA17_eot = DFA.unpackEncodedString(DFA17_eotS);
	static final short[] DFA17_eof = DFA.unpackEncodedString(DFA17_eofS);
	static final char[] DFA17_min = DFA.unpackEncodedStringToUnsignedChars(DFA17_minS);
	static final char[] DFA17_max = DFA.unpackEncodedStringToUnsignedChars(DFA17_maxS);
	static final short[] DFA17_accept = DFA.unpackEncodedString(DFA17_acceptS);
	static final short[] DFA17_special = DFA.unpackEncodedString(DFA17_specialS);
	static final short[][] DFA17_transition;

	static {
		int numStates = DFA17_transitionS.length;
		DFA17_transition = new short[numStates][];
		for (int i = 0; i < numStates; i++) {
			DFA17_transition[i] = DFA.unpackEncodedString(DFA17_transitionS[i]);
		}
	}

	class DFA17 extends DFA {

		public DFA17(BaseRecognizer recognizer) {
			this.recognizer = recognizer;
			this.decisionNumber = 17;
			this.eot = DFA17_eot;
			this.eof = DFA17_eof;
			this.min = DFA17_min;
			this.max = DFA17_max;
			this.accept = DFA17_accept;
			this.special = DFA17_special;
			this.transition = DFA17_transition;
		}

		public String getDescription() {
			return "1:1: Tokens : ( T35 | T36 | T37 | T38 | T39 | T40 | T41 | T42 | T43 | T44 | T45 | T46 | T47 | T48 | T49 | T50 | T51 | T52 | T53 | T54 | T55 | T56 | T57 | T58 | T59 | T60 | T61 | T62 | T63 | T64 | T65 | T66 | T67 | T68 | GO | COLON | SEMI_COLON | COMMA | AT_SIGN | QUESTION_MARK | OPEN_PAREN | CLOSE_PAREN | ASTERISK | PLUS | MINUS | DIVIDE | VERT_BAR | EQ | LT | LE | NOT_EQ | GT | GE | IDENTIFIER | QUOTED_STRING | DOUBLE_QUOTED_STRING | NUM_INT | NUM_FLOAT | WS | CR | DOT );";
		}
	}
}
