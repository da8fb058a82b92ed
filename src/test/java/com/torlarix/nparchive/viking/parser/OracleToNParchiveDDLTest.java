/*
 * Exercises the Oracle translation two ways. run writes a script to a file and launches the given
 * main class, OracleToNParchiveDDL or Test3, with options after the path. statements parses a
 * script in memory with Oracle3Parser, printing each statement as line number, colon and text. The
 * process tests check output, errors and exit status per mode, and one feeds the translator's
 * output back through NParchiveDDLCheck to show it is accepted.
 */
package com.torlarix.nparchive.viking.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torlarix.nparchive.TestFiles.write;

import com.torlarix.nparchive.MainRunner;
import com.torlarix.nparchive.viking.parser.statements.Statement;

import java.io.File;
import java.util.Iterator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OracleToNParchiveDDLTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    MainRunner run(Class<?> main, String text, String... options) throws Exception {
        String[] args = new String[options.length + 1];
        args[0] = write(new File(tmp.getRoot(), "script.sql"), text).getPath();
        System.arraycopy(options, 0, args, 1, options.length);
        return MainRunner.run(tmp.getRoot(), main, args);
    }

    static String statements(String script) {
        StringBuffer b = new StringBuffer();
        for (Iterator i = Oracle3Parser.create(script).getStatements().iterator(); i.hasNext();) {
            Statement s = (Statement) i.next();
            b.append(s.getLineNumber()).append(':').append(s).append('\n');
        }
        return b.toString();
    }

    @Test
    public void translatesATableAndIgnoresItsPhysicalClauses() throws Exception {
        MainRunner run = run(OracleToNParchiveDDL.class,
                             "CREATE TABLE sales.orders (\n  id NUMBER(10) NOT NULL,\n  \"Name\" VARCHAR2(40 CHAR),\n"
                             + "  made DATE DEFAULT SYSDATE,\n  CONSTRAINT pk PRIMARY KEY (id) USING INDEX TABLESPACE idx ENABLE\n"
                             + ") TABLESPACE users PCTFREE 10 STORAGE (INITIAL 64K) NOLOGGING LOB (x) STORE AS (CACHE);\n");
        assertEquals(run.err, 0, run.exit);
        // Unquoted names are upper-cased while the quoted Name keeps its case. The tablespace,
        // storage, logging and LOB clauses leave no trace. DATE becomes timestamp(6) and
        // VARCHAR2(40 CHAR) becomes varchar(40).
        assertTrue(run.out, run.out.matches("(?s)--\n-- npa_translate_oracle:.*CREATE TABLE SALES.ORDERS \\(\n\\s+ID\\s+numeric\\(10,0\\)\\s+NOT NULL,\n"
                                            + "\\s+Name\\s+varchar\\(40\\)\\s+NULL,\n\\s+MADE\\s+timestamp\\(6\\)\\s+NULL\n\\);.*"));
    }

    @Test
    public void updateSchemaWritesTheChangesWithoutHeader() throws Exception {
        MainRunner run = run(OracleToNParchiveDDL.class,
                             "ALTER TABLE s.t ADD (c NUMBER(5));\nALTER TABLE s.t RENAME COLUMN c TO d\n/\n"
                             + "RENAME t TO u;\nDROP TABLE s.u CASCADE CONSTRAINTS PURGE;\n", "update_schema");
        assertEquals(run.err, 0, run.exit);
        // The replace calls let the check pass whether or not the schema name is upper-cased. The
        // column add gains DEFAULT NULL, the slash also ends a statement, and the drop's CASCADE
        // CONSTRAINTS PURGE do not appear.
        assertEquals("ALTER TABLE s.t ADD COLUMN C numeric(5,0) DEFAULT NULL;\nALTER TABLE s.t RENAME COLUMN C TO D;\n"
                     + "RENAME TABLE T U;\nDROP TABLE s.u;\n", run.out.replace("S.T", "s.t").replace("S.U", "s.u"));
    }

    @Test
    public void ansiTypesPrimaryKeysAndRemarksTranslate() throws Exception {
        // The REM and REMARK lines must cause no errors.
        MainRunner run = run(OracleToNParchiveDDL.class, "REM depots\nREMARK of the fleet\nCREATE TABLE depots (\n"
                             + "  depot_id NUMBER(10) PRIMARY KEY,\n  a INTEGER,\n  b DECIMAL(8,2),\n  c NUMERIC\n);\n");
        assertEquals(run.err, 0, run.exit);
        // An inline PRIMARY KEY makes the column NOT NULL, and INTEGER and NUMERIC without
        // precision become numeric(38,0).
        assertTrue(run.out, run.out.matches("(?s).*CREATE TABLE DEPOTS \\(\n\\s+DEPOT_ID\\s+numeric\\(10,0\\)\\s+NOT NULL,\n"
                                            + "\\s+A\\s+numeric\\(38,0\\)\\s+NULL,\n\\s+B\\s+numeric\\(8,2\\)\\s+NULL,\n"
                                            + "\\s+C\\s+numeric\\(38,0\\)\\s+NULL\n\\);.*"));
        File ddl = write(new File(tmp.getRoot(), "out.ddl"), run.out);
        // The translated text must pass the checker with status 0.
        assertEquals(0, MainRunner.run(tmp.getRoot(), NParchiveDDLCheck.class, ddl.getPath()).exit);
    }

    @Test
    public void theExitStatusCountsTheErrors() throws Exception {
        MainRunner run = run(OracleToNParchiveDDL.class, "CREATE TABLE t (a INTERVAL DAY TO SECOND, b NUMBER);\n"
                             + "GRANT SELECT ON t TO bob;\n");
        // One unsupported interval column and one refused grant give status 2.
        assertEquals(2, run.exit);
        assertTrue(run.err, run.err.contains("column A> intervals not supported!"));
        assertTrue(run.err, run.err.contains("invalid statement for create_archive mode> GrantStatement (line 2)"));
    }

    @Test
    public void test3PrintsWhatTheOptionsAskFor() throws Exception {
        MainRunner run = run(Test3.class, "CREATE TABLE t (a NUMBER, b DATE);\n", "outputText");
        // With outputText, Test3 prints parsed statements to the error stream; there a bare NUMBER
        // shows as numeric(120,40).
        assertTrue(run.err, run.err.contains("createTable(T,[(A,numeric(120,40),null), (B,timestamp(6),null)])"));
    }

    @Test
    public void scriptLinesTriggersAndTypes() {
        String s = statements("PROMPT making t\nCREATE TABLE t (a TIMESTAMP(3) WITH LOCAL TIME ZONE,"
                              + " b NUMBER(*,2), c RAW(8), d SYS.ANYDATA, e XMLTYPE, f LONG RAW, g AS (a + 1) VIRTUAL);\n"
                              + "CREATE OR REPLACE TRIGGER tr BEFORE INSERT OR DELETE ON t\nBEGIN\n  x := 1 / 2;\nEND;\n/\n"
                              + "LOCK TABLE t IN ROW SHARE MODE NOWAIT;\nCREATE USER bob IDENTIFIED BY pw;\n");
        assertEquals("1:print(making t)\n"
                     + "2:createTable(T,[(A,timestamp(3) WITH (LOCAL) TIMEZONE,null), (B,numeric(38,2),null),"
                     + " (C,varbinary(8),null), (D,SYS.ANYDATA,null), (E,XMLTYPE,null), (F,varchar(50000000),null),"
                     + " (G, AS ((a + 1)),null)])\n"
                     + "3:createTrigger(TR,T,[insert, delete],BEGIN\n  x := 1 / 2;\nEND;)\n"
                     + "8:lock(T,row share,nowait,[])\n9:createUser(BOB,BOB,BOB)\n", s);
    }
}
