/*
 * Builds a "SELECT * FROM" query from the catalog, schema and table passed to execute, then runs
 * the inherited SqlProcess load with it, so no methodData property is read.
 */
package com.torlarix.nparchive.viking.bulkLoad;

import java.io.File;
import java.io.PrintWriter;
import java.util.Properties;

/**
 * SQL loader that selects every row of the target table.
 */
public class SelectStarProcess extends SqlProcess {

    @Override
    public void setProperties(Properties properties) {
        // No methodData for "select star" -- generated from table name
    }

    @Override
    public boolean execute(String db_name, String db_type, String db_addr, int db_port,
                           String db_user, String db_password,
                           File tree, String catalog, String schema, String table,
                           String ddl, String indices, File sbin_dir, PrintWriter out) {
        sql = createSelectQuery(catalog, schema, table);
        return super.execute(db_name, db_type, db_addr, db_port,
                             db_user, db_password, tree, catalog, schema, table,
                             ddl, indices, sbin_dir, out);
    }

    /**
     * Null catalog or schema parts are left out: catalog "db", schema null and table "t" give
     * "SELECT * FROM db.t".
     */
    protected String createSelectQuery(String catalog, String schema, String table) {
        StringBuffer b = new StringBuffer();
        b.append("SELECT * FROM ");
        if (catalog != null) {
            b.append(catalog).append(".");
        }
        if (schema != null) {
            b.append(schema).append(".");
        }
        b.append(table);
        return b.toString();
    }
}
