/*
 * Checks the Sybase ASE translation two ways. translate writes a script to a file and runs
 * ASEToNParchiveDDL as a process, asserting on its output, error text and exit status. statements
 * parses a script in memory with ASE3Parser and prints each statement as its line number, a colon
 * and its text. The process tests cover modes, options and rejected input, the in-memory tests pin
 * down what each ASE form turns into, and the last two call the type mapper and the environment
 * directly.
 */
package com.torlarix.nparchive.viking.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torlarix.nparchive.TestFiles.write;

import com.torlarix.nparchive.MainRunner;
import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.nparchive.viking.parser.metaData.SimpleEnvironment;
import com.torlarix.nparchive.viking.parser.metaData.SybaseNumeric;
import com.torlarix.nparchive.viking.parser.metaData.TypeUtils;
import com.torlarix.nparchive.viking.parser.statements.Statement;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ASEToNParchiveDDLTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The script path goes first and the options follow it unchanged, so with no options the tool
     * runs in its default mode.
     */
    MainRunner translate(String script, String... options) throws Exception {
        String[] args = new String[options.length + 1];
        args[0] = write(new File(tmp.getRoot(), "script.sql"), script).getPath();
        System.arraycopy(options, 0, args, 1, options.length);
        return MainRunner.run(tmp.getRoot(), ASEToNParchiveDDL.class, args);
    }

    /**
     * Statements that one source line expands into share that line's number, so several entries
     * may start with the same number.
     */
    static String statements(String script) {
        StringBuffer b = new StringBuffer();
        for (Iterator i = ASE3Parser.create(script).getStatements().iterator(); i.hasNext();) {
            Statement s = (Statement) i.next();
            b.append(s.getLineNumber()).append(':').append(s).append('\n');
        }
        return b.toString();
    }

    @Test
    public void translatesATableWithItsHeader() throws Exception {
        MainRunner run = translate("setuser 'dbo'\ngo\nexec sp_addtype ssn, 'varchar(11)', 'not null'\ngo\n"
                                   + "create table sales..orders (id numeric(10,0) identity, name varchar(20) null,\n"
                                   + "  ssn ssn, made datetime default getdate(),\n"
                                   + "  constraint pk primary key clustered (id)) lock datarows on 'default'\ngo\n");
        // This script must give no errors and exactly two warnings.
        assertTrue(run.err, run.err.endsWith("npa_translate_sybase finished: 0 error(s), 2 warning(s)\n"));
        assertTrue(run.out, run.out.startsWith("--\n-- npa_translate_sybase:\n"));
        // The identity column, the user type ssn declared not null and the column with a default
        // all come out NOT NULL, and ssn is replaced by varchar(11).
        assertTrue(run.out, run.out.matches("(?s).*CREATE TABLE sales.dbo.orders \\(\n\\s+id\\s+numeric\\(10,0\\)\\s+NOT NULL,\n"
                                            + "\\s+name\\s+varchar\\(20\\)\\s+NULL,\n\\s+ssn\\s+varchar\\(11\\)\\s+NOT NULL,\n"
                                            + "\\s+made\\s+datetime\\s+NOT NULL\n\\);.*"));
    }

    @Test
    public void refusedStatementsAndTypesWriteNoDDL() throws Exception {
        MainRunner run = translate("create table t (a int, b image)\ngo\nprint 'x'\ngo\n");
        // Any error suppresses all DDL output, and the exit status is the error count, 2 here: one
        // for the image column and one for print.
        assertEquals("", run.out);
        assertTrue(run.err, run.err.contains("Error: create table t (line 1)> column b> image type unsupported"));
        assertTrue(run.err, run.err.contains("invalid statement for create_archive mode> PrintStatement (line 3)"));
        assertEquals(2, run.exit);
        // Create table is itself refused in update_security mode.
        run = translate("create table t (a int, b int)\ngo\n", "update_security");
        assertTrue(run.err, run.err.contains("invalid statement for update_security mode> create table t (line 1)"));
    }

    @Test
    public void usersModeWritesTheUsers() throws Exception {
        MainRunner run = translate("sp_adduser 'login1', 'user1', 'grp'\ngo\n", "users");
        // The user name is written twice, and the login and group names do not appear.
        assertTrue(run.out, run.out.endsWith("--\nadd_user user1, user1\n"));
    }

    @Test
    public void oneColumnTablesArePaddedOnRequest() throws Exception {
        MainRunner run = translate("create table t (a int)\n", "create_archive", "--pad-one-column-tables");
        assertTrue(run.out, run.out.contains("__rainstor_padding"));
        // Without the option the same one-column table is reported as an error.
        assertTrue(translate("create table t (a int)\n").err.contains("only one column defined"));
    }

    @Test
    public void columnConstraintsBecomeKeysAndNullability() {
        // Inline primary key and references become separate statements on the same line, identity
        // and defaults stay on the column, and both check constraints leave no trace.
        assertEquals("1:createTable(t,[(a,int,not null,identity), (b,int,null,0), (c,int,not null,getdate())])\n"
                     + "1:primaryKey(t,true,[a])\n1:foreignKey(t,[b],u,[x])\n",
                     statements("create table t (a int identity primary key, b int default 0 null references u (x),"
                                + " c int check (c > 0) default getdate() not null, check (b <> c))"));
    }

    @Test
    public void alterTableGivesItsSchemaChanges() {
        assertEquals("1:addColumn(t,(c,int,null))\n1:addColumn(t,(d,char(2),not null))\n"
                     + "2:dropColumn(t,c)\n3:modifyColumn(t,(d,varchar(5),null))\n4:primaryKey(t,true,[c, d])\n"
                     + "5:dropConstraint(t,k)\n7:dropTable(t)\n7:dropTable(db.o.u)\n",
                     statements("alter table t add c int null, d char(2)\nalter table t drop c\n"
                                + "alter table t modify d varchar(5) null\nalter table t add constraint k unique (c, d)\n"
                                + "alter table t drop constraint k\nalter table t replace c default 1\ndrop table t, db.o.u"));
    }

    @Test
    public void indexesEndAtGoAndTakeOptionsWithoutValues() {
        assertEquals("1:createIndex(ix,t,[c],unique,notclustered)\n3:createIndex(ix2,dbo.t,[c],notunique,notclustered)\n"
                     + "5:createIndex(ix3,t,[c, d],notunique,notclustered)\n",
                     statements("create unique nonclustered index ix on t (c) with ignore_dup_key\ngo\n"
                                + "create index ix2 on dbo.t (c)\ngo\ncreate index ix3 on t (c, d) with sorted_data, allow_dup_row\ngo\n"));
    }

    @Test
    public void errorsAreReportedAtTheirLinesAndParsingGoesOn() {
        String s = statements("create table t (a int,\n b nosuch(1))\ngo\nuse db2\nselect 1\ngo\ncheckpoint\n");
        assertTrue(s, s.startsWith("2:Error("));
        assertTrue(s, s.contains("\n4:use(db2)\n5:Error("));
        assertTrue(s, s.endsWith("\n7:checkpoint\n"));
    }

    @Test
    public void typesMapToTheirClasses() {
        assertTrue(TypeUtils.parseASEDataType("numeric") instanceof SybaseNumeric);
        // The space inside the precision is dropped.
        assertEquals("numeric(9,2)", TypeUtils.parseASEDataType("numeric(9, 2)").toString());
        assertEquals("double precision", TypeUtils.parseASEDataType("double precision").toString());
        // univarchar with no length maps to varchar(1), and an unknown name is kept as a user
        // type.
        assertEquals("varchar(1)", TypeUtils.parseASEDataType("univarchar").toString());
        assertEquals("my_type", TypeUtils.parseASEDataType("my_type").toString());
        // unsigned bigint widens to numeric(20,0).
        assertEquals("numeric(20,0)", TypeUtils.parseASEDataType("unsigned bigint").toString());
    }

    @Test
    public void keysFromSpPrimaryKeyDumpAndCreateUsersClose() {
        Environment env = new SimpleEnvironment();
        env.put("sql", "true");
        env.put("outputSQL", "true");
        env.put("outputKeyCSV", "true");
        // sp_primarykey names the key of a table created earlier in the same script.
        List stmts = ASE3Parser.create("create table t (a int, b int)\nsp_primarykey t, a, b\nsp_adduser l, u\n"
                                       + "create table v (a int, b int, primary key (b))").getStatements();
        for (Iterator i = stmts.iterator(); i.hasNext();) env.process((Statement) i.next());
        // Statements are processed in order and the environment is closed before the error count
        // is checked.
        env.close();
        assertEquals(0, env.getErrorCount());
    }
}
