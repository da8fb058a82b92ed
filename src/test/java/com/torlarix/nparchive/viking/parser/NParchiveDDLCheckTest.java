/*
 * Runs NParchiveDDLCheck as a process on small DDL files and checks its exit status, which in each
 * case here equals the number of errors reported. The mode, when given, follows the file path, and
 * the one-column option follows the mode. With no mode the error text names create_archive. write
 * puts each file in the test's temporary folder.
 */
package com.torlarix.nparchive.viking.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlarix.nparchive.MainRunner;
import com.torlarix.nparchive.TestFiles;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NParchiveDDLCheckTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected File write(String name, String text) throws Exception {
        return TestFiles.write(new File(tmp.getRoot(), name), text);
    }

    @Test
    public void goodDDLExitsWithNoErrors() throws Exception {
        File ddl = write("good.ddl", "create table dbo.t (a int not null, b varchar(10));\n");
        MainRunner run = MainRunner.run(tmp.getRoot(), NParchiveDDLCheck.class, ddl.getPath());
        assertEquals(run.err, 0, run.exit);
        assertTrue(run.err, run.err.contains("0 error(s)"));
    }

    @Test
    public void errorsAreCountedInTheExitStatusWithTheirLines() throws Exception {
        File ddl = write("bad.ddl", "create table dbo.t (a int, b int);\n"
                                    + "create table dbo.u (a int, b bogus(3) (;\n"
                                    + "grant select on t to bob;\n");
        MainRunner run = MainRunner.run(tmp.getRoot(), NParchiveDDLCheck.class, ddl.getPath());
        assertEquals(run.err, 2, run.exit);
        assertTrue(run.err, run.err.contains("Parse error (line 2)"));
        assertTrue(run.err, run.err.contains("invalid statement for create_archive mode> GrantStatement (line 3)"));
    }

    @Test
    public void oneColumnTablesAreErrorsUnlessAllowed() throws Exception {
        File ddl = write("one.ddl", "create table dbo.t (a int);\n");
        // A single column counts as one error, giving status 1.
        assertEquals(1, MainRunner.run(tmp.getRoot(), NParchiveDDLCheck.class, ddl.getPath()).exit);
        MainRunner run = MainRunner.run(tmp.getRoot(), NParchiveDDLCheck.class, ddl.getPath(), "create_archive",
                                        "--allow-one-column-tables");
        assertEquals(run.err, 0, run.exit);
    }

    @Test
    public void updateSchemaUsesTheSchemaChangeParser() throws Exception {
        File ddl = write("change.ddl", "alter table dbo.t add column c int default 5;\n"
                                       + "alter table dbo.t drop column d;\n");
        MainRunner run = MainRunner.run(tmp.getRoot(), NParchiveDDLCheck.class, ddl.getPath(), "update_schema");
        assertEquals(run.err, 0, run.exit);
        // The same alter statements are both errors in the default mode, giving status 2.
        assertEquals(2, MainRunner.run(tmp.getRoot(), NParchiveDDLCheck.class, ddl.getPath()).exit);
    }
}
