/*
 * Materialises a table in three steps: it sets the infobase date format to match bcp character
 * output, exports the table with the bcp command-line tool into BulkLoad.bcp in the working
 * directory, then runs the NPArchiveBcpParser executable on that file. The merged output of each
 * external process is read line by line, and the row counts parsed from the two tools are
 * compared. The intermediate file is deleted only when the counts match. Any exception in these
 * steps is caught in execute, logged, and reported as false.
 */
package com.torlarix.nparchive.viking.bulkLoad;

import com.torlarix.nparchive.viking.infobase.InfobaseAPI;
import com.torlarix.nparchive.viking.infobase.InfobaseAPIFactory;
import com.torlarix.util.DllFunctions;
import com.torlarix.util.StringFunctions;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BCPProcess implements BulkLoader {
  
  public BCPProcess() {}

  public void setProperties(Properties prop){};
  
  public boolean execute( String db_name, String db_type, String db_addr, int db_port,
                          String db_user, String db_password, File tree,
                          String catalog, String schema, String table,
                          String ddl, String indices, File mbin_dir,
                          PrintWriter out ) {
    boolean ok = false;
    try {
      // Set date format for the infobase...
      setDateFormat( tree, out );
      // Now we can materialize...
      File bcp_out = new File( mbin_dir, "BulkLoad.bcp" );
      // The directory is checked rather than the file, because the file does not exist yet.
      if ( !mbin_dir.canWrite() ) throw new RuntimeException( "Unable to write to: "+bcp_out.getAbsolutePath() );

      // A password that begins with a single quote loses its first and last characters, so
      // 'secret' becomes secret.
      if (db_password.startsWith("'") ){
          db_password = db_password.substring(1,db_password.length() -1);
      }
      
      int rows_in = executeBCP( db_name, db_user, db_password, catalog, schema, table, bcp_out, out );
      int rows_out = convertBCPData( bcp_out, mbin_dir, catalog, schema, table, out );
      // On a mismatch the exception skips the delete, so the .bcp file stays in place.
      if ( rows_in != rows_out ) throw new RuntimeException( "Row count mismatch! Read "+rows_in+", wrote "+rows_out );
      bcp_out.delete();
      ok = true;
    }
    catch ( Exception e ) {
      out.println( "Loader caught: "+e );
    }
    return ok;
  }
  
  public int convertBCPData( File bcp_out, File mbin_dir, String catalog, String schema, String table, PrintWriter out ) {
    String error = null;
    int rows = 0;
    // stats is closed in the finally block with the last row count seen, even when the parser
    // fails.
    StatsUpdater stats = StatsUpdater.create( mbin_dir, out );
    try {
      String base_command = "NPArchiveBcpParser";
  
      if (System.getProperty("os.name").startsWith("Windows")) {
        base_command = base_command + ".exe";
      }
      
      // The base directory lies four levels above the working directory
      File base_dir = mbin_dir;
      // For mbin_dir a/b/c/d/e the base is a. A path with fewer than four parent levels throws.
      for (int i = 0; i < 4; ++i) {
          base_dir = base_dir.getParentFile();
          if (base_dir == null)
          {
            throw new RuntimeException("Could not locate base for " + mbin_dir.getAbsolutePath());
          }
      }
      
      // The separators are passed with their quotes as literal text, the same strings given to bcp
      // as its -t and -r terminators.
      String[] command = new String[]
        {
          DllFunctions.getPathTo(base_command), bcp_out.getAbsolutePath(), 
          base_dir.getAbsolutePath(), catalog, table, "\"\\0f\"", "\"\\0n\""
        };
      out.println( "Executing "+StringFunctions.flatten( command, " " ) );
      out.flush();
      // OK. Lets have ourselves a go...
      ProcessBuilder builder = new ProcessBuilder( command );
      builder.redirectErrorStream( true );
      Process bcp_process = builder.start(); 
      InputStream is = bcp_process.getInputStream();
      BufferedReader in = new BufferedReader( new InputStreamReader( is ) );
      String line = null;
      // Progress lines of the form "... N rows read ..." update stats and are not echoed. A
      // "parsed N rows" line sets the count, and all lines other than progress lines are echoed to
      // out; rows ends as the last number matched.
      Pattern num_rows = Pattern.compile( ".* ([0-9]+) rows read.*" );
      Pattern parsed = Pattern.compile( ".*parsed ([0-9]+) rows.*" );
      while ( (line = in.readLine()) != null ) {
        Matcher m = num_rows.matcher( line );
        if ( m.matches() ) {
          rows = Integer.valueOf( m.group( 1 ) );
          stats.tick( rows );
        }
        else {
          m = parsed.matcher( line );
          if ( m.matches() ) {
            rows = Integer.valueOf( m.group( 1 ) );
          }
          out.println( line );
        }
      }
    }
    catch ( Exception e ) { error = "BCP conversion exceptions: "+e; }
    finally { stats.close( rows ); }
    if ( error != null ) throw new RuntimeException( error );
    return rows;
  }
  
  public int executeBCP( String db_name, String db_user, String db_password,
                         String catalog, String schema, String table,
                         File bcp_out, PrintWriter out ) {
    String error = null;
    int rows = 0;

    try {
      // OK. Lets have ourselves a go...
      String[] command = new String[]
        {
          "bcp", catalog+"."+schema+"."+table, "out", bcp_out.getAbsolutePath(), "-S"+db_name, "-U"+db_user, "-P\""+db_password+'"',
          "-c", "-t\"\\0f\"", "-r\"\\0n\""
        };
      // Log the command with the password masked
      String[] shown = command.clone();
      // Index 6 is the -P argument; reordering command means changing this index too.
      shown[6] = "-P\"****\"";
      out.println( "Executing "+StringFunctions.flatten( shown, " " ) );
      out.flush();
      ProcessBuilder builder = new ProcessBuilder( command );
      builder.redirectErrorStream( true );
      Process bcp_process = builder.start(); 
      InputStream is = bcp_process.getInputStream();
      BufferedReader in = new BufferedReader( new InputStreamReader( is ) );
      String line = null;
      // bcp prints lines that start with the running row count. Only multiples of 50000 are
      // echoed, and the last match becomes the count that execute compares with the parser's.
      Pattern pattern = Pattern.compile( "([0-9]+) rows.*" );
      while ( (line = in.readLine()) != null ) {
        Matcher m = pattern.matcher( line );

		// Pass timing lines straight through
		if( line.startsWith( "Clock Time" ) ){
			out.println(line);
			out.flush();
			continue;
		}
		// Row progress; reported every 50000 rows
        if ( m.matches() ) {
          rows = Integer.valueOf( m.group( 1 ) );
		  if( rows % 50000 == 0 ) {
			out.println( rows+" rows read" );
			out.flush();
		  }
        }
      }
      // After bcp ends, success is judged only by the output file being readable.
      if ( !bcp_out.canRead() ) error = "No BCP output: "+bcp_out.getAbsolutePath();
    }
    catch ( Exception e ) { error = "BCP exception: "+e.toString(); }
    if ( error != null ) throw new RuntimeException( error );
    return rows;
  }
      
  // Sets the date and time formats of the BCP character output on the infobase
  protected void setDateFormat( File tree, PrintWriter out ) throws Exception {
    InfobaseAPI npa = InfobaseAPIFactory.create();
    // A refused format is only logged, not thrown, so the export still runs.
    String start = npa.setDateFormat( tree, "MMM d yyyy", "h:mm:ss.SSSa" ) ? "Set" : "Failed to set";
    out.println( start+" the date format for "+tree.getAbsolutePath() );
  }
}
