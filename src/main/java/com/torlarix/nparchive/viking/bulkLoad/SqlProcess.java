/*
 * Runs one SQL query against a Sybase server through jTDS and streams each result row into
 * numbered sbin files in a directory, starting a new file every 200000 rows. setProperties, or a
 * subclass, supplies the query in the sql field, which execute requires to be non-null. execute
 * sets the tree's date format, derives column names and key names from the DDL and index text,
 * opens the connection, and hands the result set to processResults, which writes rows and reports
 * progress through StatsUpdater. Failures are printed to out and become a false result rather than
 * an exception.
 */
package com.torlarix.nparchive.viking.bulkLoad;

import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;
import com.torlarix.nparchive.viking.infobase.InfobaseAPI;
import com.torlarix.nparchive.viking.infobase.InfobaseAPIFactory;
import com.torlarix.nparchive.viking.parser.BasicParser;
import com.torlarix.nparchive.viking.parser.metaData.ColumnData;
import com.torlarix.nparchive.viking.sbinUtils.LongTimestamp;
import com.torlarix.nparchive.viking.sbinUtils.OrderedInsert;
import com.torlarix.nparchive.viking.sbinUtils.Utils;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Bulk loader that runs an SQL query and writes the result rows to sbin files.
 */
public class SqlProcess implements BulkLoader {

    /**
     * Also read by openSbin, which records it in each sbin header beside a zero timestamp.
     */
    protected String sql = null;
    protected static TorlarixLogger logger    = TorlarixLoggerFactory.getLogger("Viking");


    public void setProperties(Properties properties) {
        sql = properties.getProperty("methodData");
    }

    public boolean execute(String db_name, String db_type, String db_addr, int db_port, 
                           String db_user, String db_password,
                           File tree, String catalog, String schema, String table,
                           String ddl, String indices, File sbin_dir, PrintWriter out) {
        boolean ok = false;
        Connection con = null;
        try {
            // A missing query returns false before any date-format or connection work; the finally
            // block still runs with con null.
            if (sql == null) {
                out.println("SQL statement is NULL against " + catalog + "." + schema + "." + table + "@" + db_name);
                return false;
            }
            out.println("Executing "+sql+" against "+catalog+"."+schema+"."+table+"@"+db_name);
            out.println("user="+db_user+", password=*****");
            out.flush();
            // Runs before the connection is opened, so the tree date format is set, or reported as
            // failed, even when the load later fails.
            setDateFormat(tree, out);
            String[] fields = getFields(ddl);
            String[] pk = getPrimaryKeys(indices);
            con = createConnection(db_name, db_type, db_addr, db_port, db_user, db_password,
                        "utf8");
            // The catalog is chosen on the connection because the URL built by createConnection
            // names only host and port.
            if (catalog != null) {
                con.setCatalog(catalog);
            }
            Statement stmt = con.createStatement();
            ResultSet  rs  = stmt.executeQuery(sql);
            int rows = processResults(rs, fields, pk, table, sbin_dir, out);
            out.println("Processed "+rows+" row(s)");
            ok = true;
        }
        catch (Exception e) {
            out.println("Loader caught: " + e);
            e.printStackTrace();
        }
        finally {
            // closing the connection closes its statement and result set
            try {
                if (con != null) con.close();
            }
            catch (Exception e) {
                out.println("Loader caught: " + e);
            }
        }
        return ok;
    }

    /**
     * values is reused for every row and holds objects in column order. Each row is written and
     * counted before the rollover check, so 450000 rows give files of 200000, 200000 and 50000
     * rows, while exactly 400000 rows leave a final file holding only its header. stats.close runs
     * in finally, so the count reached is recorded even if reading fails.
     */
    protected int processResults(ResultSet rs, String[] fields, String[] pk,
                                 String table, File sbin_dir, PrintWriter out) throws Exception
    {
        int rows = 0;
        StatsUpdater stats = StatsUpdater.create(sbin_dir, out);
        try {
            DataOutputStream sbin = openSbin(sbin_dir, pk);
            int cols = rs.getMetaData().getColumnCount();
            Object[] values = new Object[cols];
            while (rs.next()) {
                rows++;
                for (int i = 0; i < cols; i++) {
                    values[i] = rs.getObject(i+1);
                }
                writeInsert(sbin, values, fields, pk);
                stats.tick(rows);
                // start a new sbin file every 200000 rows
                if (rows%200000 == 0) {
                    closeSbin(sbin);
                    sbin = openSbin(sbin_dir, pk);
                }
            }
            closeSbin(sbin);
        }
        finally {
            stats.close(rows);
        }
        return rows;
    }

    protected void closeSbin(DataOutputStream sbin) throws IOException {
        sbin.close();
    }

    /**
     * The number from nextSbin is padded to eight digits, so next 7 gives
     * "00000000000000-00000000-00000007.sbin". Each file starts with the Utils.writeTomahawkHeader
     * header and a LongTimestamp built from 0 and the query.
     */
    protected DataOutputStream openSbin(File base_dir, String[] indices) throws IOException {
        int next = nextSbin(base_dir);
        String name = "00000000"+next+".sbin";
        name = name.substring(name.length()-13);
        name = "00000000000000-00000000-"+name;
        logger.info(null, null, "Creating sbin: "+name); 
        File sbin = new File(base_dir, name);
        FileOutputStream fos = new FileOutputStream(sbin);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        DataOutputStream dos = new DataOutputStream(bos);
        Utils.writeTomahawkHeader(dos);
        LongTimestamp.create(0L, sql).write(dos);
        return dos;
    }

    /**
     * Returns one more than the largest number after the last "-" of any .sbin name, so an empty
     * directory gives 1 and "...-00000007.sbin" gives 8. A name that yields no number, such as one
     * without a dash, is logged and skipped.
     */
    protected int nextSbin(File base_dir) throws IOException {
        String[] files = base_dir.list();
        int max_index = 0;
        for (String file : files) {
            if (file.endsWith(".sbin")) {
                try {
                    String number = file.replaceFirst(".*-([0-9]+).sbin", "$1");
                    int new_index = Integer.valueOf(number);
                    max_index = Math.max(max_index, new_index);
                }
                catch (NumberFormatException nfe) {
                    logger.error(null, null, "Unusual sbin: "+file);
                }
            }
        }
        return 1 + max_index;
    }
    
    protected void writeInsert(DataOutputStream sbin, Object[] values, String[] fields, String[] pk) throws IOException {
        OrderedInsert.create(values,false).write(sbin);
    }

    protected Connection createConnection(String db_name, String db_type, String db_addr, int db_port, 
                                          String db_user, String db_password, String charset) throws Exception {
        // A password starting with a single quote loses every single quote, e.g. "'abc'" becomes
        // "abc"; other passwords pass through unchanged.
        if (db_password.startsWith("\'")) {
            db_password = db_password.replace("'", "");
        }
        // The jTDS driver is loaded and registered on every call; execute always asks for the
        // "utf8" charset.
        Class c = Class.forName("net.sourceforge.jtds.jdbc.Driver");
        DriverManager.registerDriver((Driver)c.newInstance());
        Properties p = new Properties();
        p.put("user", db_user);
        p.put("password", db_password);
        p.put("charset", charset);
        String url = "jdbc:jtds:sybase://"+db_addr+":"+db_port;
        return DriverManager.getConnection(url, p);
    }

    /**
     * A failure to set the format is only reported on out, and the load continues.
     */
    protected void setDateFormat(File tree, PrintWriter out) throws Exception {
        InfobaseAPI api = InfobaseAPIFactory.create();
        String start = "Failed to set";
        if (api.setDateFormat(tree, "yyyy-MM-dd", "HH:mm:ss.S")) {
            start = "Set";
        }
        out.println(start + " the date format for " + tree.getAbsolutePath());
    }

    /**
     * Only text starting with "(" is read as a key list: "(id,code)" gives ["id","code"]. Parts
     * are not trimmed, and null or other text gives an empty array.
     */
    protected String[] getPrimaryKeys(String indices) {
        if (indices != null && indices.startsWith("(")) {
            indices = indices.replace("(","").replace(")","");
            return indices.split(","); 
        }
        return new String[0];
    }

    /**
     * The DDL must parse and define exactly one table with at least one column; the result is that
     * table's column names in list order. Every other case throws a RuntimeException, which
     * execute catches.
     */
    protected String[] getFields(String ddl) {
        BasicParser parser = BasicParser.create();
        if (!parser.parse(new StringReader(ddl))) {
            throw new RuntimeException("Error occured while parsing " + ddl);
        }
        Map tables = (Map)parser.getEnv().get("createTableMap");
        if (tables != null && tables.size() == 1) {
            List fields = null;
            for (Iterator i = tables.keySet().iterator(); i.hasNext();) {
                String key = (String)i.next();
                fields = (List)tables.get(key);
            }
            if (fields != null && fields.size() != 0) {
                String[] result = new String[fields.size()];
                int index = 0;
                for (Iterator j = fields.iterator(); j.hasNext();) {
                    ColumnData column = (ColumnData)j.next();
                    result[index] = column.getName();
                    index++;
                }
                return result;
            }
            throw new RuntimeException("No fields: "+tables);
        }
        throw new RuntimeException("Incorrect table DLL: "+tables);
    }
}
