/*
 * Checks the SQL Server translation two ways. translate writes a script and runs
 * SqlServerToNParchiveDDL as a process with options after the path. statements parses in memory
 * with SqlServer3Parser and prints each statement as line number, colon and text. GUARDED wraps a
 * table in an IF NOT EXISTS block, and two tests show that the block is translated only when
 * conditionals are ignored. Other tests cover UTF-16 input, a mixed script of SET, index and
 * sp_addtype statements, grants, constraints, indexes, users and type mapping.
 */
package com.torlarix.nparchive.viking.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torlarix.nparchive.TestFiles.write;

import com.torlarix.nparchive.MainRunner;
import com.torlarix.nparchive.viking.parser.statements.Statement;

import java.io.File;
import java.io.StringReader;
import java.util.Iterator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SqlServerToNParchiveDDLTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static final String GUARDED = "USE [Sales]\nGO\nSET ANSI_NULLS ON\nGO\n"
        + "IF NOT EXISTS (SELECT * FROM sys.objects WHERE name = N'T')\nBEGIN\n"
        + "CREATE TABLE [dbo].[T](\n\t[ID] [int] IDENTITY(1,1) NOT NULL,\n"
        + "\t[Name] [nvarchar](40) COLLATE Latin1_General_CI_AS NULL,\n"
        + "\t[At] [datetime2](3) NOT NULL CONSTRAINT [DF_At] DEFAULT (getdate()),\n"
        + " CONSTRAINT [PK_T] PRIMARY KEY CLUSTERED ([ID] ASC) WITH (PAD_INDEX = OFF) ON [PRIMARY]\n"
        + ") ON [PRIMARY]\nEND\nGO\n";

    MainRunner translate(String script, String... options) throws Exception {
        String[] args = new String[options.length + 1];
        args[0] = write(new File(tmp.getRoot(), "script.sql"), script).getPath();
        System.arraycopy(options, 0, args, 1, options.length);
        return MainRunner.run(tmp.getRoot(), SqlServerToNParchiveDDL.class, args);
    }

    static String statements(String script, boolean ignore_conditionals) {
        SqlServer3Parser parser = SqlServer3Parser.create(new StringReader(script));
        parser.ignoreConditionals = ignore_conditionals;
        StringBuffer b = new StringBuffer();
        for (Iterator i = parser.getStatements().iterator(); i.hasNext();) {
            Statement s = (Statement) i.next();
            b.append(s.getLineNumber()).append(':').append(s).append('\n');
        }
        return b.toString();
    }

    @Test
    public void translatesWhatTheGuardHoldsWhenAsked() throws Exception {
        MainRunner run = translate(GUARDED, "create_archive", "--ignore-conditionals");
        // Translating the guarded table gives two warnings and no errors.
        assertTrue(run.err, run.err.endsWith("0 error(s), 2 warning(s)\n"));
        // Brackets are removed and IDENTITY is dropped. nvarchar(40) becomes varchar(40) and
        // datetime2(3) becomes timestamp(3). The collation, default constraint and filegroup
        // clauses leave no trace.
        assertTrue(run.out, run.out.matches("(?s)--\n-- npa_translate_sqlserver:.*CREATE TABLE dbo.T \\(\n\\s+ID\\s+int\\s+NOT NULL,\n"
                                            + "\\s+Name\\s+varchar\\(40\\)\\s+NULL,\n\\s+At\\s+timestamp\\(3\\)\\s+NOT NULL\n\\);.*"));
    }

    @Test
    public void reportsAConditionalWithItsLine() throws Exception {
        MainRunner run = translate(GUARDED);
        assertEquals("", run.out);
        assertTrue(run.err, run.err.contains("Parse error (line 5)> conditional statement"));
        // The summary's error count must equal the exit status and be above zero.
        assertTrue(run.err, run.err.endsWith(" " + run.exit + " error(s), 0 warning(s)\n") && run.exit > 0);
    }

    @Test
    public void readsUtf16ScriptsWhenAsked() throws Exception {
        File script = new File(tmp.getRoot(), "utf16.sql");
        // Encoding as UTF-16 writes a byte-order mark followed by big-endian code units, which the
        // --utf16 option must read back.
        java.nio.file.Files.write(script.toPath(), "CREATE TABLE dbo.parts (id int, name varchar(20))\nGO\n".getBytes("UTF-16"));
        MainRunner run = MainRunner.run(tmp.getRoot(), SqlServerToNParchiveDDL.class, script.getPath(), "create_archive", "--utf16");
        assertEquals(run.err, 0, run.exit);
        assertTrue(run.out, run.out.contains("CREATE TABLE dbo.parts ("));
    }

    @Test
    public void translatesTheFormsTheToolsWrite() throws Exception {
        MainRunner run = translate("SET ANSI_PADDING OFF\nGO\nCREATE TABLE dbo.parts (id int PRIMARY KEY, name varchar(20))\nGO\n"
                                   + "CREATE INDEX ix_parts_name ON dbo.parts (name)\nGO\n"
                                   + "EXEC dbo.sp_addtype N'code', N'varchar(10)', N'not null'\nGO\n"
                                   + "CREATE TABLE dbo.kinds (c code, d int)\nGO\n");
        // SET, the index and the sp_addtype call raise neither errors nor warnings.
        assertTrue(run.err, run.err.endsWith("0 error(s), 0 warning(s)\n"));
        // The inline PRIMARY KEY makes id NOT NULL, and the column of user type code becomes
        // varchar(10) NULL.
        assertTrue(run.out, run.out.matches("(?s).*CREATE TABLE dbo.parts \\(\n\\s+id\\s+int\\s+NOT NULL,\n"
                                            + "\\s+name\\s+varchar\\(20\\)\\s+NULL\n\\);.*"
                                            + "CREATE TABLE dbo.kinds \\(\n\\s+c\\s+varchar\\(10\\)\\s+NULL,.*"));
        File ddl = write(new File(tmp.getRoot(), "out.ddl"), run.out);
        // The translated text must pass the checker with status 0.
        assertEquals(0, MainRunner.run(tmp.getRoot(), NParchiveDDLCheck.class, ddl.getPath()).exit);
    }

    @Test
    public void grantsAndRevokesTakeTheirGrantor() {
        assertEquals("1:grant([select],dbo.parts,[clerk],grant=false)\n3:revoke([select],dbo.parts,[clerk],grant=false,cascade=false)\n",
                     statements("GRANT SELECT ON dbo.parts TO clerk AS dbo\nGO\nREVOKE SELECT ON dbo.parts FROM clerk AS dbo\nGO\n", false));
    }

    @Test
    public void readsConstraintsIndexesAndUsers() {
        assertEquals("1:createTable(dbo.t,[(a,int,not null), (b,varchar(3),null,'x'), (c,timestamp(2),null,newid()),"
                     + " (d,int,null)])\n1:primaryKey(t,true,[a])\n1:foreignKey(dbo.t,[d],u,[x])\n"
                     + "2:createIndex(i,dbo.t,[b, c[desc]],unique,notclustered,(b IS NOT NULL))\n"
                     + "4:dropConstraint(t,k)\n5:createUser(l,u,u)\n6:createUser(bob,bob,bob)\n",
                     statements("CREATE TABLE [dbo].[t] ([a] int NOT NULL PRIMARY KEY, b varchar(3) DEFAULT (N'x'),"
                                + " c datetime2(2) DEFAULT (newid()), d int REFERENCES u (x))\n"
                                + "CREATE UNIQUE NONCLUSTERED INDEX [i] ON [dbo].[t] (b, c DESC) WHERE b IS NOT NULL\n"
                                + "ALTER TABLE t WITH NOCHECK ADD CONSTRAINT [k] CHECK ([a]>(0))\n"
                                + "ALTER TABLE t DROP CONSTRAINT [k]\nCREATE USER [u] FROM LOGIN [l]\nEXEC sp_adduser 'bob'", false));
    }

    @Test
    public void typesMapToTheirClasses() {
        String s = statements("create table t (a time(3), b datetimeoffset, c rowversion, d varbinary(max),"
                              + " e ntext, f sql_variant, g hierarchyid, h [dbo].[my_type], i numeric(9,2))", false);
        // time loses its precision and varbinary(max) becomes image. rowversion, ntext,
        // sql_variant and hierarchyid each become varchar of a fixed length. The bracketed user
        // type keeps only its last part.
        assertEquals("1:createTable(t,[(a,time,null), (b,datetimeoffset,null), (c,varchar(18),null),"
                     + " (d,image,null), (e,varchar(2000000),null), (f,varchar(36),null), (g,varchar(4000),null),"
                     + " (h,my_type,null), (i,numeric(9,2),null)])\n", s);
    }
}
