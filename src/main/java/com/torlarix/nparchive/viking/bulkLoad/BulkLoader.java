package com.torlarix.nparchive.viking.bulkLoad;

import java.io.File;
import java.io.PrintWriter;
import java.util.Properties;

public interface BulkLoader {
  
  /**
   * Allows a set of properties to be made available to the BulkLoader.
   *
   **/
  public void setProperties(Properties prop);
  
  /**
   * Materialise the data into the infobase.
   *
   * @param   db_name         The SYBASE name of the destination DB.
   * @param   db_type         The RDBMS type of the destination DB.
   * @param   db_addr         The IP address of the destination DB.
   * @param   db_port         The port associated with the socket on which the destination database is listening.
   * @param   db_user         The user ID for the destination DB.
   * @param   db_password     The user password for the destination DB.
   * @param   tree            The tree path of the destination infbase.
   * @param   catalog         The catalog name of the source data.
   * @param   schema          The schema name of the source data.
   * @param   table           The table name of the source data.
   * @param   mbin_dir        The working directory in which to place any inter-process files.
   * @param   status_writer   A PrintWriter to which status information should be written.
   * @return                  true if all the rows were materialised successfully, false otherwise.
   */
  public boolean execute( String db_name, String db_type, String db_addr, int db_port,
                          String db_user, String db_password, File tree,
                          String catalog, String schema, String table,
                          String ddl, String indices, File mbin_dir,
                          PrintWriter status_writer );
}
