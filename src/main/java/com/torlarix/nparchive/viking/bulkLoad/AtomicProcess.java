/*
 * Bulk loader registered under the key "atomic" that, whatever its execute arguments, only sets
 * the infobase date format to yyyyMMdd with time HH:mm:ss.SSS on the given tree and logs the
 * outcome.
 */
package com.torlarix.nparchive.viking.bulkLoad;

import com.torlarix.nparchive.viking.infobase.InfobaseAPI;
import com.torlarix.nparchive.viking.infobase.InfobaseAPIFactory;

import java.io.File;
import java.io.PrintWriter;
import java.util.Properties;

public class AtomicProcess implements BulkLoader {
  
  public String label() {
    return "atomic";
  }
  
  public void setProperties(Properties prop) {
    // NOTE: This bulk load process currently ignores all properties!
  }
  
  public boolean execute( String db_name, String db_type, String db_addr, int db_port,
                          String db_user, String db_password, File tree,
                          String catalog, String schema, String table,
                          String ddl, String indices, File mbin_dir,
                          PrintWriter out ) {
    boolean ok = false;
    try {
      out.println( "Executing "+label()+" materialization against "+catalog+"."+schema+"."+table+"@"+db_name );
      InfobaseAPI npa = InfobaseAPIFactory.create();
      // A refused format is only logged as "Failed to set" and still returns true; execute returns
      // false only when an exception is thrown.
      String start = npa.setDateFormat( tree, "yyyyMMdd", "HH:mm:ss.SSS" ) ? "Set" : "Failed to set";
      out.println( start+" the date format for "+tree.getAbsolutePath() );
      ok = true;
    }
    catch ( Exception e ) { out.println( "Loader caught: "+e ); }
    return ok;
  }
}
