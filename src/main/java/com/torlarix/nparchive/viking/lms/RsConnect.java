/*
 * Sets up a replication connection from a key=value parameter file named by the first argument. It
 * creates archive tables from sibling files named after the parameter file and writes two one-line
 * CSV files describing the database and the data pump. It then sends two connect commands to the
 * data pump manager through RepServerExecute. Progress goes to a log file, and a short result is
 * written to the parameter file's name plus ".out". Any exception ends the run with exit status
 * -1.
 */
package com.torlarix.nparchive.viking.lms;

import com.torlarix.nparchive.logger.TorlarixLevel;
import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;
import com.torlarix.nparchive.viking.layout.InitialiseArchive;
import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.nparchive.viking.repserver.RepServerExecute;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.List;
import java.util.Properties;

public class RsConnect
{
    // Variables
    // =========
    protected static TorlarixLogger logger = TorlarixLoggerFactory.getLogger( "Viking" );

    // ======= Methods ======

    /*----------------------------------------------------------------------------------------------------*/
    /**
     * Main function
     */
    public static void main( String[] args )
            throws InterruptedException, IOException
    {
        // Optional second and third arguments set the log file and level; the defaults are
        // "rsconnect.log" and "1".
        String log_file = ( args.length < 2 ) ? "rsconnect.log" : args[1];
        String log_level = args.length < 3 ? "1" : args[2];
        logger.setLogLevel( TorlarixLevel.toTorlarixLevel( log_level ) );
        logger.setLogFile( new File( log_file ) );

        logger.info( null, null, "Viking RsConnect processing..." );

        String str_args = "args=";
        for ( int i = 0; i < args.length; i++ )
            str_args += i + "=" + args[i] + "; ";
        logger.info( null, null, str_args );

        PrintWriter out = null;
        boolean ok = false;
        try
        {
            // Open the output file for results...
            Writer wr = new BufferedWriter( new FileWriter( args[0] + ".out" ) );
            out = new PrintWriter( wr );

            // Read the build parameters, etc from the parameter file
            // (which must be first parameter)
            String param_file = args[0];
            BufferedReader in = new BufferedReader( new FileReader( param_file ) );
            String line = null;
            int i = 0;
            Properties p = new Properties();
            String str_attr = "";

            while ( ( line = in.readLine() ) != null )
            {
                // Only add lines with '=' in them...
                int index = line.indexOf( "=" );

                if ( index >= 0 )
                {
                    String key = line.substring( 0, index );
                    String value = line.substring( index + 1 );
                    p.setProperty( key, value );
                    // Values of keys ending in "password" are masked in this log line; lines
                    // without '=' are numbered and logged as ignored.
                    str_attr += key + ":=" + ( key.endsWith( "password" ) ? "****" : value ) + "; ";
                }
                else
                    str_attr += "Ignored line_" + i++ + ": " + line + "; ";
            }
            in.close();
            logger.info( null, null, str_attr );
            // log a copy with the passwords masked
            Properties logged = (Properties) p.clone();
            for ( String key : logged.stringPropertyNames() )
                if ( key.endsWith( "password" ) )
                    logged.setProperty( key, "****" );
            logger.info( null, null, "Using properties: " + logged );

            String base_dir = p.getProperty( "base_dir" );
            String catalog = p.getProperty( "db_catalog" );
            String db_type = p.getProperty( "db_type" );
            // The catalog becomes a subdirectory, so base_dir B with db_catalog C gives B/C.
            base_dir = base_dir + File.separator + catalog;

            String db_name = p.getProperty( "db_name" );
            String db_addr = p.getProperty( "db_addr" );
            // A missing or non-numeric port makes this throw, which fails the run through the
            // catch below.
            int db_port = Integer.valueOf( p.getProperty( "db_port" ) ).intValue();

            String dp_name = p.getProperty( "dp_name" );
            String dp_addr = p.getProperty( "dp_addr" );
            String dp_type = p.getProperty( "dp_type" );
            int dp_port = Integer.valueOf( p.getProperty( "dp_port" ) ).intValue();
            String dp_user = p.getProperty( "dp_user" );
            String dp_password = p.getProperty( "dp_password" );

            String capture = p.getProperty( "capture_name" );

            // Create the tables
            List<TableRef> tables = InitialiseArchive.go( base_dir, base_dir, base_dir, "0", db_name, // "archive"=db_name
                    param_file + ".types", param_file + ".ddl", param_file + ".sizes", false,
                    "00000000000000", "0", 0 );

            if ( tables == null || tables.size() == 0 )
                throw new RuntimeException( "Zero tables created!" );

            // Write some "auxiliary" files
            File base = new File( base_dir );
            // Each file holds one line of name, type, address and port; see writeProductData.
            writeProductData( db_name, db_type, db_addr, db_port, new File( base, "Primary.csv" ) );
            writeProductData( dp_name, dp_type, dp_addr, dp_port, new File( base, "DataPumpManager.csv" ) );

            // Connect to appropriate servers
            RepServerExecute rs = new RepServerExecute( dp_addr, dp_port, dp_user, dp_password );

            String command = createCommand( "dpm_db_connect", db_name, catalog, p.getProperty( "db_user", "capture_user" ),
                    p.getProperty( "db_password", "capture_password" ) );
            // The command counts as successful only if the reply contains "0: Ok"; a null reply is
            // also a failure.
            String result = rs.execute( command );
            if ( result == null || result.indexOf( "0: Ok" ) < 0 )
                throw new RuntimeException( "Failed to connect to database: " + result );

            // Without capture_user, the capture connection reuses the catalog for its user name:
            // catalog "sales" gives user "sales_maint".
            command = createCommand( "dpm_capture_connect", capture, catalog, p.getProperty( "capture_user", catalog + "_maint" ),
                    p.getProperty( "capture_password", catalog + "_maint_ps" ) );

            result = rs.execute( command );
            if ( result == null || result.indexOf( "0: Ok" ) < 0 )
                throw new RuntimeException( "Failed to connect to database: " + result );

            ok = true;
        }
        catch ( Exception e )
        {
            logger.error( null, null, "Caught: " + e );
            if ( out != null )
                out.println( "Caught: " + e );
            e.printStackTrace();
        }

        // The result file always ends with a succeeded or failed line once it has been opened.
        if ( out != null )
        {
            out.println( "RsConnect: " + ( ok ? "succeeded" : "failed" ) );
            out.close();
        }

        if ( ok )
        {
            logger.info( null, null, "RsConnect succeeded" );
        }
        else
        {
            logger.error( null, null, "RsConnect failed" );
        }

        System.exit( ok ? 0 : -1 );
    }

    /*----------------------------------------------------------------------------------------------------*/
    /**
     * 
     * Write a single line of "auxiliary" file
     */
    public static void writeProductData( String name, String type, String addr, int port, File f )
    {
        // Writes one unquoted line such as "N,T,A,5000". Fields containing commas are written as
        // they are.
        try
        {
            PrintWriter wr = new PrintWriter( new FileWriter( f ) );

            wr.print( name );
            wr.print( "," );
            wr.print( type );
            wr.print( "," );
            wr.print( addr );
            wr.print( "," );
            wr.println( port );

            wr.close();
        }
        catch ( IOException ioe )
        {
            System.err.println( "Failed to writeProductData: " + ioe );
            // The failure is wrapped as a RuntimeException so that main's catch turns it into a
            // failed run.
            throw new RuntimeException( "Failed to writeProductData: " + ioe );
        }
    }

    /*----------------------------------------------------------------------------------------------------*/
    /**
     * Create the command string and log it (without the password)
     */
    public static String createCommand( String base, String db, String catalog, String name, String password )
    {
        // Builds "base db,catalog,name,'password'", for example "dpm_db_connect D,C,U,'P'" for
        // those arguments.
        StringBuffer b = new StringBuffer();
        b.append( base ).append( " " );
        b.append( db ).append( "," ).append( catalog ).append( "," );
        b.append( name ).append( ",'" ).append( password ).append( "'" );

        String connection = b.toString();
        // Only the logged copy replaces the password with ****; the returned string holds the real
        // one.
        logger.info( null, null, "DB connection: " + base + " " + db + "," + catalog + "," + name + ",'****'" );

        return connection;
    }
}
