/*
 * JUnit 3 tests for ExtractFields against a sample DDL file under tests/xml. They check the number
 * of fields found for one table and that writing its XML completes. They also run the program's
 * main through MainRunner to check the XML it writes and its exit code and log on an unknown
 * table.
 */
package com.torlarix.nparchive.viking.layout;

import com.torlarix.nparchive.MainRunner;
import com.torlarix.nparchive.TestFiles;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class ExtractFieldsTest extends TestCase
{

    protected ExtractFields extract = null;

    @Override
    protected void setUp() throws Exception
    {
        extract = new ExtractFields();
    }

    @Override
    protected void tearDown() throws Exception
    {
        super.tearDown();
    }

    public void testExtractFields()
    {
        List<String> fields = null;
        try
        {
            // The name has no schema, so getFields looks up dbo.MERLIN_JOB_ARC; the sample DDL is
            // expected to give it 28 columns.
            fields = extract.getFields("Pyr", "MERLIN_JOB_ARC", "tests/xml/Pyr.ddl");
            assertEquals(28, fields.size());
        }
        catch (Exception e)
        {
            assertTrue(false);
        }
    }

    public void testWriteAsXML()
    {
        try
        {
            List<String> fields = extract.getFields("Pyr", "MERLIN_JOB_ARC", "tests/xml/Pyr.ddl");
            // Writes beside the DDL in tests/xml; the test passes as long as no exception is
            // thrown.
            extract.writeAsXML("tests/xml/MERLIN_JOB_ARC.xml", fields);
            assertTrue(true);
        }
        catch (Exception e)
        {
            assertTrue(false);
        }
    }

    /**
     * The program as it is started: a table without schema is taken as dbo's, and its fields are
     * written as XML.
     */
    public void testMainWritesFieldsXml() throws Exception
    {
        // The log file is read back from dir afterwards, so dir acts as the run's directory; the
        // DDL path is made absolute so that it still resolves from there.
        File dir = Files.createTempDirectory("extract").toFile();
        File out = new File(dir, "fields.xml");
        MainRunner run = MainRunner.run(dir, ExtractFields.class, "Pyr", "MERLIN_JOB",
                                        new File("tests/xml/Pyr.ddl").getAbsolutePath(), out.getPath());
        assertEquals(run.err, 0, run.exit);
        assertTrue(TestFiles.read(out).endsWith("<fields><field>JOB_ID</field><field>JOB_NAME</field></fields>"));
        // NO_TABLE is not in the DDL, so getFields throws, main exits with 1, and the log names
        // the defaulted dbo.NO_TABLE.
        assertEquals(1, MainRunner.run(dir, ExtractFields.class, "Pyr", "NO_TABLE",
                                       new File("tests/xml/Pyr.ddl").getAbsolutePath(), "x.xml").exit);
        assertTrue(TestFiles.read(new File(dir, "extract_fields.txt")).contains("Failed to find table named: dbo.NO_TABLE"));
    }

    public static void main(String[] args)
    {
        TestRunner.runAndWait(new TestSuite(ExtractFieldsTest.class));
    }
}
