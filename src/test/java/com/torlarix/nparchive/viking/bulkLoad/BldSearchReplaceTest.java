/*
 * Runs the two template-filling mains in a child JVM, each on a template written to the temporary
 * folder, and compares the output file with the expected text. Arguments are positional, so each
 * value's position decides which $(...) placeholder it fills.
 */
package com.torlarix.nparchive.viking.bulkLoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.torlarix.nparchive.TestFiles.read;
import static com.torlarix.nparchive.TestFiles.write;

import com.torlarix.nparchive.MainRunner;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BldSearchReplaceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    File template(String text) throws Exception {
        return write(new File(tmp.getRoot(), "template.bld"), text);
    }

    @Test
    public void fillsTheTemplateAndLogsToItsLogFile() throws Exception {
        File in = template("date=$(DATE_FORMAT) dir=$(OUTPUT_DIR) tmp=$(TEMP_DIR) table=$(TABLE_NAME)"
                           + " tree=$(TREE_VERSION)/$(TREE_COMPRESSION) sep=[$(DT_SEPERATOR)] task=$(TASK_ID)"
                           + " warningLimit=&quot;0&quot; dtDateFormat=&quot;x&quot;");
        File out = new File(tmp.getRoot(), "T.bld");
        File log = new File(tmp.getRoot(), "bld.log");
        // 24 positional arguments end with the log path. From the result: "/out" fills both
        // OUTPUT_DIR and TEMP_DIR with a slash appended, "T" fills TABLE_NAME, "qopt" yields tree
        // 3.x/16, and "42" fills TASK_ID.
        MainRunner run = MainRunner.run(tmp.getRoot(), BldSearchReplace.class, "/npbase", in.getPath(), out.getPath(),
                                        "yyyy-mm-dd", "hh:mi:ss", "/out", "data.bcp", "tree", "T", "qopt", "bcp",
                                        "yyyymmdd", "hh:mi", "none", "true", "true", "20261217", "false", "false",
                                        "42", "hex", "6", log.getPath());
        assertEquals(run.err, 0, run.exit);
        // Beyond placeholders, warningLimit "0" becomes 2000000000 and bnBinaryFormat "hex" is
        // inserted before dtDateFormat. DT_SEPERATOR becomes a single space.
        assertEquals("date=yyyy-mm-dd dir=/out/ tmp=/out/ table=T tree=3.x/16 sep=[ ] task=42"
                     + " warningLimit=&quot;2000000000&quot; bnBinaryFormat=&quot;hex&quot; dtDateFormat=&quot;x&quot;",
                     read(out));
        assertTrue(read(log).contains("Using tree optimisation 3.x/16"));
        // Given a log path, no bld_search_replace.txt is created in the working folder.
        assertFalse(new File(tmp.getRoot(), "bld_search_replace.txt").exists());
    }

    @Test
    public void newBuilderFillsTheXmlTemplate() throws Exception {
        File in = template("<tree version=\"$(TREE_VERSION)\"$(TREE_COMPRESSION) name=\"$(TREE_NAME)\""
                           + " out=\"$(OUTPUT_DIR)$(DATA_FILE)\" time=\"$(LOGICAL_TIME)\"/>");
        File out = new File(tmp.getRoot(), "T.xml");
        // 16 arguments. "copt" gives TREE_VERSION 3.3 and TREE_COMPRESSION " compression=COPT".
        // OUTPUT_DIR keeps its added slash, so $(OUTPUT_DIR)$(DATA_FILE) gives /out/data.bcp.
        MainRunner run = MainRunner.run(tmp.getRoot(), NewBuilderBldSearchReplace.class, "/npbase", in.getPath(),
                                        out.getPath(), "yyyy-mm-dd", "hh:mi:ss", "/out", "data.bcp", "tree", "T",
                                        "copt", "bcp", "yyyymmdd", "hh:mi", "none", "true", "20261217");
        assertEquals(run.err, 0, run.exit);
        assertEquals("<tree version=\"3.3\" compression=COPT name=\"tree\" out=\"/out/data.bcp\" time=\"20261217\"/>",
                     read(out));
        // A template path that does not exist ("missing") makes the run exit 1.
        assertEquals(1, MainRunner.run(tmp.getRoot(), NewBuilderBldSearchReplace.class, "/npbase", "missing",
                                       out.getPath(), "d", "t", "/out", "f", "tree", "T", "", "bcp", "d", "t", "none",
                                       "true", "1").exit);
    }
}
