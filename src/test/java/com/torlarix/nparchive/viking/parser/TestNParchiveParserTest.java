/*
 * Runs the TestNParchiveParser program on a one-table DDL file written to a temporary folder. It
 * then checks the program's standard error for the parsed columns, a CSV column row and the
 * regenerated CREATE TABLE text.
 */
package com.torlarix.nparchive.viking.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torlarix.nparchive.TestFiles.write;

import com.torlarix.nparchive.MainRunner;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TestNParchiveParserTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void printsTheOptionsAsTypedWithNullability() throws Exception {
        File ddl = write(new File(tmp.getRoot(), "t.ddl"), "create table dbo.t (a int not null, b varchar(10) null, c int,\n"
                         + "  primary key (a));\n");
        MainRunner run = MainRunner.run(tmp.getRoot(), TestNParchiveParser.class, ddl.getPath(),
                                        "outputText", "outputTableCSV", "outputSQL");
        assertEquals(0, run.exit);
        // Column c states no null clause yet is expected as null, so an unstated option must print
        // as nullable.
        assertTrue(run.err, run.err.contains("createTable(dbo.t,[(a,int,not null), (b,varchar(10),null), (c,int,null)])"));
        assertTrue(run.err, run.err.contains("COL:,dbo,t,a,4,INT,10,,0,10,0,,,,,10,1,NO"));
        // (?s) lets .* cross newlines, so only the column lines and their order are fixed, not the
        // spacing between words.
        assertTrue(run.err, run.err.matches("(?s).*CREATE TABLE dbo.t \\(\n\\s+a\\s+int\\s+NOT NULL,\n\\s+b\\s+varchar\\(10\\)\\s+NULL,"
                                            + "\n\\s+c\\s+int\\s+NULL.*"));
    }
}
