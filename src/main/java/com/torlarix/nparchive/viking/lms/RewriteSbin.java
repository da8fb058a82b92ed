/*
 * Command-line tool that rewrites one table's sbin file through SbinRewriter, using the DDL that
 * ArchiveLocations finds for the table under a base directory. It takes four to seven arguments
 * and configures the logger from the optional ones. On failure it removes the output file and
 * exits with -1; on success it exits with 0.
 */
package com.torlarix.nparchive.viking.lms;

import com.torlarix.nparchive.logger.TorlarixLevel;
import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;
import com.torlarix.nparchive.viking.layout.ArchiveLocations;
import com.torlarix.nparchive.viking.sbinUtils.SbinRewriter;

import java.io.File;

public class RewriteSbin
{
    protected static TorlarixLogger logger = null;
    /**
     * Table name kept static so the final log lines in main can tag messages with it.
     */
    protected static String table = null;

    public static void main( String[] args )
    {
        boolean ok = true;
        File rewritten = null;

        // Four required arguments (base directory, table, input, output), followed by optional max
        // entries, log level and log file.
        if ( args.length == 4 || args.length == 5 || args.length == 6 || args.length == 7 )
        {
            try
            {
                File base = new File( args[0] );
                table = args[1];
                File in = new File( args[2] );
                // The DDL is not an argument; it is looked up from the base directory and table
                // name.
                File ddl = ArchiveLocations.getDDL( base, table );
                File out = new File( args[3] );
                // Defaults when omitted: max entries -1, log level "6", and no log file.
                int max_entries = args.length < 5 ? -1 : Integer.parseInt( args[4] );
                String log_level = args.length < 6 ? "6" : args[5];
                File log_file = args.length < 7 ? null : new File( args[6] );

                logger = TorlarixLoggerFactory.getLogger( "Viking" );
                logger.setLogLevel( TorlarixLevel.toTorlarixLevel( log_level ) );

                if ( log_file != null )
                {
                    logger.setLogFile( log_file );
                }

                logger.info( null, table, "Rewrite start" );

                SbinRewriter rewriter = new SbinRewriter();
                // Recorded before the rewrite starts, so the exception handler knows which output
                // file to remove.
                rewritten = out;

                ok = rewriter.rewrite( in, ddl, out, max_entries );

                // Removes the partly written output, so a failed run leaves no sbin_out behind;
                // an output that is the input itself is kept.
                if ( !ok && !out.getCanonicalFile().equals( in.getCanonicalFile() ) )
                {
                    out.delete();
                }
            }
            catch ( Exception e )
            {
                // logger is only set once the arguments have been parsed
                if ( logger != null )
                    logger.error( null, table, e.toString() );
                ok = false;
                if ( rewritten != null )
                    rewritten.delete();
            }
        }
        else
        {
            System.err.println( "RewriteSbin: incorrect arguments!" );
            System.err
                    .println( "RewriteSbin base_dir table_name sbin_in sbin_out [max_entries] [log_level] [log_file]" );
            ok = false;
        }

        if ( logger != null )
        {
            if ( !ok )
            {
                logger.error( null, table, "Rewrite failed" );
            }
            logger.info( null, table, "Rewrite stop" );
        }

        // Exits with -1 on any failure, including wrong arguments, and with 0 on success.
        System.exit( ok ? 0 : -1 );
    }
}
