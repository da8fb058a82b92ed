/*
 * Rewrites an earlier build file to match a new DDL file, using a template directory, by handing
 * the four arguments to InitialiseArchive.rewriteBLD. main echoes the arguments to standard output
 * and exits with status 0 on success or 1 on failure.
 */
package com.torlarix.nparchive.viking.lms;

import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;
import com.torlarix.nparchive.viking.layout.InitialiseArchive;

import java.io.IOException;

/**
 * 
 * Given a template_dir and (new) ddl-file, the previous build file is re-written.
 */

public class NewBuilderSchemaChangeBldUpdate
{
    // Variables
    // =========
    protected String[] arguments = null;

    protected static TorlarixLogger logger = TorlarixLoggerFactory.getLogger( "SchemaChangeBldUpdate" );

    // ======= Methods ======
    public NewBuilderSchemaChangeBldUpdate( String[] args )
    {
        // The array is kept as given; its length is checked only when runTask runs.
        arguments = args;
    }

    public boolean runTask()
    {
        logger.info( null, null, "SchemaChangeBldUpdate processing..." );

        boolean ok = false;

        // Argument order: archive, template directory, new DDL file, and the build file to
        // rewrite.
        if ( arguments != null && arguments.length == 4 )
        {
            String archive = arguments[0];
            String template_dir = arguments[1];
            String ddl_file_name = arguments[2];
            String bld_file_name = arguments[3];

            // The boolean returned by rewriteBLD is the task result, with true passed as its last
            // flag.
            ok = InitialiseArchive.rewriteBLD( archive, template_dir, ddl_file_name, bld_file_name, true );
        }
        else
        {
            int nbrArgs = 0;
            if ( arguments != null )
                nbrArgs = arguments.length;

            System.out.println( "SchemaChangeBldUpdate: Incorrect number of parameters (expected 4, got " + nbrArgs
                    + ")" );
        }

        if ( ok )
        {
            logger.info( null, null, "SchemaChangeBldUpdate succeeded" );
        }
        else
        {
            logger.error( null, null, "SchemaChangeBldUpdate failed" );
        }

        return ok;
    }

    /*----------------------------------------------------------------------------------------------------*/
    /**
     * Main function: prints the arguments and runs the BLD update
     */
    public static void main( String[] args )
            throws InterruptedException, IOException
    {
        boolean ok = false;

        System.out.println( "SchemaChangeBldUpdate" );
        System.out.println( "=====================" );
        System.out.println( "  Nbr Args = " + args.length );
        for ( int i = 0; i < args.length; i++ )
        {
            System.out.println( "  arg[" + i + "]=" + args[i] );
        }

        // Any non-empty argument list is handed on, so a wrong count is reported by runTask and
        // still exits with status 1.
        if ( args.length > 0 )
        {
            NewBuilderSchemaChangeBldUpdate schema_update = new NewBuilderSchemaChangeBldUpdate( args );

            ok = schema_update.runTask();
        }

        System.exit( ok ? 0 : 1 );
    }
}
