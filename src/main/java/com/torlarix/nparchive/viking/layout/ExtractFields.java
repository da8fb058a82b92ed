/*
 * Reads a DDL file with the parser and finds the created table whose schema.table name matches the
 * requested table. It collects that table's column names in the order the parser lists them and
 * writes them as UTF-8 XML in the form <fields><field>name</field>...</fields>. main runs
 * getFields and then writeAsXML and logs to extract_fields.txt in the current directory. It exits
 * with 0 on success and 1 on a wrong argument count or on any exception.
 */
package com.torlarix.nparchive.viking.layout;

import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;
import com.torlarix.nparchive.viking.parser.BasicParser;
import com.torlarix.nparchive.viking.parser.TableName;
import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.nparchive.viking.parser.metaData.ColumnData;
import com.torlarix.nparchive.viking.parser.metaData.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Extract a table's field names from a DDL file and write them to an XML file.
 */
public class ExtractFields
{
    
    // Logger
    protected static TorlarixLogger logger = TorlarixLoggerFactory.getLogger("Viking");

    public ExtractFields()
    {
    }

    /**
     * Returns null instead of throwing when the path does not exist, after logging it; getFields
     * turns that null into an exception.
     */
    protected File getFile(String file)
    {
        File result = new File(file);
        if (!result.exists())
        {
            logger.error(null, null, "ExtractFields: no such file: " + file);
            result = null;
        }
        return result;
    }

    /**
     * Builds the tree in list order: a fields root with one field child per name, each holding the
     * name as a text node, so an empty list gives an empty fields element.
     */
    protected Document buildDom(List<String> fields) throws Exception
    {
        Document document = null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        document = builder.newDocument();
        Element root = document.createElement("fields");
        document.appendChild(root);
        Iterator i = fields.iterator();
        while (i.hasNext())
        {
            String field_name = (String) i.next();
            Element field_el = document.createElement("field");
            root.appendChild(field_el);
            field_el.appendChild(document.createTextNode(field_name));
        }
        return document;
    }

    public void writeAsXML(String file_name, List<String> fields) throws Exception
    {
        Document document = null;
        if (fields != null)
        {
            File file = new File(file_name);
            document = buildDom(fields);
            TransformerFactory tf = TransformerFactory.newInstance();
            // A transformer made without a stylesheet copies the DOM as it is, so no indentation
            // is added; the test expects output ending in
            // <fields><field>JOB_ID</field><field>JOB_NAME</field></fields>.
            Transformer xformer = tf.newTransformer();
            Source source = new DOMSource(document);
            FileOutputStream fos = new FileOutputStream(file);
            Result result = new StreamResult(new OutputStreamWriter(fos, "utf-8"));
            xformer.transform(source, result);
            fos.flush();
            fos.close();
        }
        else
        {
            // A null list is refused, while an empty list still produces a file with an empty
            // fields element.
            throw new Exception("fields argument is null");
        }

    }

    /**
     * Returns schema.table and drops the database part. A database other than archive_name
     * (compared ignoring case), or no database at all, is only logged and never rejected. For
     * example, a reference with catalog Pyr, schema dbo and table JOB gives dbo.JOB whether
     * archive_name is Pyr or pyr.
     */
    public static String extractTableName(String archive_name, String table)
    {
        TableRef ref = TableName.getTableRef(table);
        String table_name = ref.getTableName();
        String db = ref.getCatalogName();
        String schema = ref.getSchemaName();
        if (db != null && !"".equals(db.trim()))
        {
            if (!db.equalsIgnoreCase(archive_name))
            {
                logger.error(null, table, table + " does not belong to database " + archive_name);
            }

        }
        else
        {
            logger.error(null, table, "No database qualifier for " + table);
        }
        return schema + "." + table_name;
    }

    public List<String> getFields(String archive_name, String table_name, String ddl_file) throws Exception
    {
        List<String> field_names = new ArrayList<String>();
        File ddl = getFile(ddl_file);
        if (archive_name == null)
        {
            throw new Exception("Archive name is invalid: " + archive_name);
        }
        if (table_name == null)
        {
            throw new Exception("Table name is invalid: " + table_name);
        }
        // Adds the default schema, so MERLIN_JOB becomes dbo.MERLIN_JOB and can match the
        // schema.table form that extractTableName produces.
        if (table_name.indexOf('.') < 0)
        {
            table_name = "dbo." + table_name;
        }
        if (ddl == null)
        {
            throw new Exception("DDL file is not valid: " + ddl_file);
        }
        logger.info(null, null, "Using DDL definitions: " + ddl);
        logger.info(null, null, "Initialising parser...");
        BasicParser parser = BasicParser.create();
        logger.info(null, null, "Parsing DDL (" + ddl + ")...");
        // A failed parse is only logged; whatever the parser collected is still searched, and a
        // table missing from it ends in the not-found exception below.
        if (!parser.parse(ddl))
        {
            logger.error(null, null, "Warning: error occured while parsing DDL");
        }
        Environment env = parser.getEnv();
        // The map is read as fully qualified DDL table name to its list of ColumnData.
        Map tables = (Map) env.get("createTableMap");
        boolean found_table = false;
        for (Iterator i = tables.keySet().iterator(); i.hasNext();)
        {
            String ddl_fqname = (String) i.next();
            String ddl_table_name = extractTableName(archive_name, ddl_fqname);
            if (ddl_table_name != null)
            {
                // Exact String.equals, so case must agree; the first match wins and the loop
                // stops.
                if (table_name.equals(ddl_table_name))
                {
                    List<ColumnData> fields_data = (List) tables.get(ddl_fqname);
                    for (Iterator j = fields_data.iterator(); j.hasNext();)
                    {
                        String field_name = ((ColumnData) j.next()).getName();
                        field_names.add(field_name);
                    }
                    found_table = true;
                    break;
                }
            }
        }
        if (!found_table)
        {
            logger.error(null, null, "Failed to find table named: " + table_name);
            throw new Exception("Failed to find table named: " + table_name);
        }
        return field_names;
    }

    public static void main(String[] args)
    {
        boolean ok = true;
        if (args.length != 4)
        {
            logger.error(null, null, "Usage: ExtractFields <archive_name> <table_name> <ddl> <fields>");
            for (int i = 0; i < args.length; i++)
            {
                logger.info(null, null, "arg_" + i + "=" + args[i]);
            }
            ok = false;
        }
        else
        {
            ExtractFields ef = new ExtractFields();
            try{
                // If the log file can't be set, the run is marked failed but extraction still goes
                // ahead; the test reads this file from the run's directory after a failed lookup.
                logger.setLogFile(new File("extract_fields.txt"));
            }catch(Exception e){
                e.printStackTrace();
                ok = false;
            }
                                    
            String archive_name = args[0];
            String table_name = args[1];
            String ddl_file = args[2];
            String fields_file = args[3];
            try
            {
                List<String> fields = ef.getFields(archive_name, table_name, ddl_file);
                ef.writeAsXML(fields_file, fields);
            }
            catch (Exception e)
            {
                logger.error(null, null, "Exception: " + e);
                e.printStackTrace();
                ok = false;
            }

        }
        // Exit code 1 for a wrong argument count, a log-file failure or any exception from
        // extraction or writing; 0 otherwise.
        System.exit(ok ? 0 : 1);
    }
}
