/*
 * Exercises both InfobaseAPI backends from InfobaseAPIFactory on one two-column table. Each tree
 * is created in the test JVM's working directory, and the @After method removes the files there.
 * NPBase trees are checked for their infoset text, date format, commit level and commit. Tomahawk
 * is checked for padding the caller's column list and writing formats into the tree.
 */
package com.torlarix.nparchive.viking.infobase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torlarix.nparchive.viking.parser.metaData.ColumnData;
import com.torlarix.nparchive.viking.parser.metaData.IntDataType;
import com.torlarix.nparchive.viking.parser.metaData.VarcharDataType;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Both backends, on the engine stand-ins; the trees land in the working directory.
 */
public class InfobaseAPITest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Also the tree file name, so trees appear as infobase_api_test.tree in the working directory.
     */
    static final String TABLE = "infobase_api_test";

    @After
    public void removeTrees() {
        // File.delete returns false when a file is absent, so this cleanup runs whichever backend
        // ran.
        new File(TABLE + ".tree").delete();
        new File(TABLE + ".tree__sbin").delete();
    }

    static List<ColumnData> columns() {
        List<ColumnData> columns = new ArrayList<ColumnData>();
        columns.add(new ColumnData("id", new IntDataType(), false, false, false, null));
        columns.add(new ColumnData("name", new VarcharDataType(20), true, false, false, null));
        return columns;
    }

    @Test
    public void npbaseMakesTreesAndCommitsThem() throws Exception {
        // With no argument the factory gives the NPBase backend, and create(true) gives Tomahawk.
        InfobaseAPI api = InfobaseAPIFactory.create();
        assertTrue(api instanceof NPBaseAPI);
        assertTrue(api.initialise());
        File tree = api.createTree("Arc", "dbo", TABLE, columns());
        assertEquals(new File(TABLE + ".tree"), tree);
        // The infoset line joins viking_ prefixed archive, schema and table names, and each column
        // line gives its SQL type and engine type.
        assertEquals(Arrays.asList("infoset viking_Arc.viking_dbo." + TABLE, "id.TYPE=INT/INTEGER", "name.TYPE=VARCHAR(20)/TEXT"),
                     Files.readAllLines(tree.toPath()));
        // registered only while the infoset is written, so a second tree can be made
        assertEquals(tree, api.createTree("Arc", "dbo", TABLE, columns()));
        assertTrue(api.setDateFormat(tree, "MMM d yyyy", "h:mm:ss"));
        assertTrue(api.setCommitLevelForDb(tmp.getRoot().getPath()));
        // A commit level for a folder that does not exist is reported as false rather than thrown.
        assertFalse(api.setCommitLevelForDb(new File(tmp.getRoot(), "none").getPath()));
        assertTrue(api.commitDbTree(tree.getAbsolutePath(), tmp.getRoot().getPath()));
        // Committing a tree file that does not exist returns false.
        assertFalse(api.commitDbTree(new File(tmp.getRoot(), "none.tree").getPath(), tmp.getRoot().getPath()));
    }

    @Test
    public void npbaseGivesNoTreeWhereItCantBeWritten() {
        // A table name under folders that do not exist yields null instead of an exception.
        assertNull(InfobaseAPIFactory.create().createTree("Arc", "dbo", "no/such/dir/t", columns()));
    }

    @Test
    public void tomahawkPadsToFourColumnsAndSetsFormats() throws Exception {
        InfobaseAPI api = InfobaseAPIFactory.create(true);
        assertTrue(api instanceof TomahawkAPI);
        assertTrue(api.initialise());
        List<ColumnData> columns = columns();
        // createTree changes the list it is given: two columns become four, the last named
        // _np_archive_padding_2.
        File created = api.createTree("Arc", "dbo", TABLE, columns);
        assertEquals(4, columns.size());
        assertEquals("_np_archive_padding_2", columns.get(3).getName());
        assertFalse(new File(TABLE + ".tree__sbin").exists());
        // Moved into the temporary folder so the file is removed together with it.
        File tree = Files.move(created.toPath(), new File(tmp.getRoot(), created.getName()).toPath()).toFile();
        assertTrue(api.setDateFormat(tree, "yyyy-MM-dd", "HH:mm"));
        List<String> lines = Files.readAllLines(tree.toPath());
        // The date and time formats become the first two of the tree's six lines.
        assertEquals(Arrays.asList("yyyy-MM-dd", "HH:mm"), lines.subList(0, 2));
        assertEquals(6, lines.size());
        assertFalse(api.commitDbTree(tree.getPath(), "x"));
    }
}
