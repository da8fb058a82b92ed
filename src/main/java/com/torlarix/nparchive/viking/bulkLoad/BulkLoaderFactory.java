/*
 * Maps loader keys to shared BulkLoader instances and picks one from the method, database name and
 * database type, trying the most specific key first. The map is built once on first use. Each call
 * gives the chosen loader a fresh Properties holding methodData before returning it, so the same
 * instance is reconfigured on every call.
 */
package com.torlarix.nparchive.viking.bulkLoad;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class BulkLoaderFactory {
  
  protected static Map<String,BulkLoader> loaderMap = null;
  
  // A synchronized method to make the creation of the loaders thread safe.
  protected static synchronized Map<String,BulkLoader> loaderMap() {
    // Built inside the synchronized method so that only one map is ever created; the two bcp keys
    // get separate BCPProcess instances.
    if ( loaderMap == null ) {
      loaderMap = new HashMap<String,BulkLoader>();
      
      // Lookup keys are tried in this order:
      //          db_name.db_type.method
      //          db_name.db_type
      //          db_name.method
      //          db_name
      //          db_type.method
      //          db_type
      //          method           the default / fall back
      
     loaderMap.put( "ase12.5.bulk", new BCPProcess() );
     loaderMap.put( "bcp", new BCPProcess() ); // alias for above
     loaderMap.put( "select", new SelectStarProcess() );
     loaderMap.put( "atomic", new AtomicProcess() );
     loaderMap.put( "nonatomic", new NonAtomicProcess() );
     loaderMap.put( "sql", new SqlProcess() );
    }
    return loaderMap;
  }

  public static BulkLoader create( String method, String method_data, String db_name, String db_type ) {
    BulkLoader loader = null;
    // A null method becomes "default", which has no entry, so create returns null unless the name
    // or type matches. Only method is lower-cased and trimmed; for example db_name "ase12.5" with
    // method "Bulk " finds BCPProcess through name.method.
    method = method == null ? "default" : method.toLowerCase().trim();

    if ( loader == null && db_name != null ) {
      if ( db_type != null ) {
        loader = loaderMap().get( db_name+"."+db_type+"."+method );
        if ( loader == null ) {
          loader = loaderMap().get( db_name+"."+db_type );
        }
      }
      if ( loader == null ) {
        loader = loaderMap().get( db_name+"."+method );
      }
      if ( loader == null ) {
        loader = loaderMap().get( db_name );
      }
    }
    
    if ( loader == null && db_type != null ) {
      loader = loaderMap().get( db_type+"."+method );
      if ( loader == null ) {
        loader = loaderMap().get( db_type );
      }
    }
    if ( loader == null ) {
      loader = loaderMap().get( method );
    }
    
    if ( loader != null ) {
      Properties p = new Properties();
      // Properties rejects a null value with NullPointerException, so method_data must be non-null
      // whenever a loader is found.
      p.setProperty( "methodData", method_data );
      loader.setProperties( p );
    }
    return loader;
  }
}
