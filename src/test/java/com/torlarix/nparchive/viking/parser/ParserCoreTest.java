/*
 * Unit tests for the shared parser pieces, all called in memory. They cover TableName parsing,
 * quoting, versioning and resolution against an Environment, NamingUtils splitting, BasicParser's
 * maps, and NParchive3Parser's statement list. The resolution test puts the active user and
 * catalog into the Environment before any name is defined or resolved, since both steps read them.
 */
package com.torlarix.nparchive.viking.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.nparchive.viking.parser.metaData.NamingUtils;
import com.torlarix.nparchive.viking.parser.metaData.SimpleEnvironment;
import com.torlarix.nparchive.viking.parser.statements.Statement;

import java.io.StringReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ParserCoreTest {

    @Test
    public void tableNamesSplitIntoRightAlignedParts() {
        // Parts align from the right, so a three-part name fills catalog, schema and table, and
        // the quotes around Dbo are removed.
        TableName t = TableName.getTableRef("Pyr.\"Dbo\".Orders");
        assertEquals(Arrays.asList("Pyr", "Dbo", "Orders"),
                     Arrays.asList(t.getCatalogName(), t.getSchemaName(), t.getTableName()));
        // This form takes the table name first, then the catalog, then the schema.
        t = TableName.getTableRef("Orders", "Arc", "dbo");
        assertEquals("Arc.dbo.Orders", t.toString());
        assertTrue(t.isFullyQualified());
        // A two-part name lacks the catalog and so is not fully qualified.
        assertFalse(TableName.getTableRef("s.t").isFullyQualified());
    }

    @Test
    public void protectedNamesParseBackToThemselves() {
        assertEquals("plain_1", TableName.protect("plain_1"));
        // Reserved words, names with spaces and names starting with a digit are quoted, while
        // plain identifiers are not.
        assertEquals("\"table\"", TableName.protect("table"));
        assertEquals("\"has space\"", TableName.protect("has space"));
        assertEquals("\"1st\"", TableName.protect("1st"));
        TableName t = new TableName(new String[] {null, "select", "my table"});
        // The null catalog is left out of the reference string.
        assertEquals("\"select\".\"my table\"", t.toTableRefString());
        // Parsing the printed name gives back the original parts with the quotes removed.
        TableName again = TableName.getTableRef(t.toString());
        assertEquals("select", again.getSchemaName());
        assertEquals("my table", again.getTableName());
    }

    @Test(expected = RuntimeException.class)
    public void fourPartNamesAreRefused() {
        TableName.getTableRef("a.b.c.d");
    }

    @Test
    public void tableVersionsCountUpFromTheBareName() {
        TableName t = TableName.getTableRef("dbo.T");
        // A new name's version is the bare name; the first increment adds _001, and from _009 an
        // increment carries to _010.
        assertEquals("T", t.getTableVer());
        t.incrementTableVersion();
        assertEquals("T_001", t.getTableVer());
        t.setTableVersion("T_009");
        t.incrementTableVersion();
        assertEquals("T_010", t.getTableVer());
    }

    @Test
    public void definedTablesResolveUnqualifiedReferences() {
        Environment env = new SimpleEnvironment();
        env.put("activeUser", "dbo");
        env.put("activeCatalog", "cat");
        TableName defined = TableName.getTableRef("Arc.sales.T");
        defined.define(env);
        TableName ref = TableName.getTableRef("T");
        // A bare reference to a table defined earlier takes that definition's full name.
        ref.resolve(env);
        assertEquals("Arc.sales.T", ref.toString());
        TableName other = TableName.getTableRef("U");
        other.resolve(env);
        // An undefined name is completed from activeCatalog and activeUser.
        assertEquals("cat.dbo.U", other.toString());
        TableName created = TableName.getTableRef("V");
        created.define(env);
        // Defining a bare name adds only the active user, not the catalog.
        assertEquals("dbo.V", created.toString());
    }

    @Test
    public void namingUtilsSplitsThreeParts() {
        assertEquals(Arrays.asList("db", "owner", "table"), Arrays.asList(NamingUtils.parseTableName("db.owner.table")));
        // With two parts the first element is null.
        assertEquals(Arrays.asList(null, "owner", "table"), Arrays.asList(NamingUtils.parseTableName("owner.table")));
    }

    @Test
    public void basicParserKeysTablesAndPrimaryKeysAlike() {
        BasicParser parser = BasicParser.create();
        assertTrue(parser.parse(new StringReader("create table t (a int not null, b int, primary key (a));")));
        Map tables = (Map) parser.getEnv().get("createTableMap");
        Map keys = parser.getEnv().getMap("primaryKeyMap");
        // Both maps use the same keys, so the unqualified t is stored under dbo.t in each.
        assertEquals(tables.keySet(), keys.keySet());
        assertEquals(Arrays.asList("a"), keys.get("dbo.t"));
        parser.close();
        // A parse after close returns false.
        assertFalse(parser.parse(new StringReader("create table t (a int, b int);")));
    }

    @Test
    public void revokeKeepsCascadeAndColumnsKeepNullability() {
        List stmts = NParchive3Parser.create("revoke select on t from bob cascade;\n"
                                             + "revoke select on t from bob;\n"
                                             + "create table t (a int not null, b int null, c int);").getStatements();
        assertTrue(stmts.get(0).toString(), stmts.get(0).toString().endsWith("cascade=true)"));
        assertTrue(stmts.get(1).toString(), stmts.get(1).toString().endsWith("cascade=false)"));
        // A column with no nullability clause is recorded as null.
        assertEquals("createTable(t,[(a,int,not null), (b,int,null), (c,int,null)])", stmts.get(2).toString());
    }

    @Test
    public void keywordsMatchInAnyCaseAndNamesKeepTheirs() {
        // The trailing GO ends the statement without producing one of its own.
        List stmts = NParchive3Parser.create("CREATE TABLE Dbo.MyTable (ColA INT NOT NULL, ColB VARCHAR(3))\nGO")
            .getStatements();
        assertEquals(1, stmts.size());
        assertEquals("createTable(Dbo.MyTable,[(ColA,int,not null), (ColB,varchar(3),null)])", stmts.get(0).toString());
    }

    @Test
    public void parseErrorsBecomeErrorStatementsWithTheirLines() {
        List stmts = NParchive3Parser.create("create table t (a int, b int);\n\nselect * from t;\ndrop table t;")
            .getStatements();
        assertEquals(3, stmts.size());
        Statement error = (Statement) stmts.get(1);
        assertEquals("Parse error", error.contextLabel());
        assertEquals(3, error.getLineNumber());
    }
}
