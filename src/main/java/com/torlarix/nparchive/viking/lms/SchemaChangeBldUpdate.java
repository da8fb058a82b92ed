/*
 * Command-line entry point that rewrites an archive's BLD file from a template directory and a DDL
 * file by passing four arguments to InitialiseArchive.rewriteBLD. main echoes the arguments, calls
 * runTask only when at least one argument is given, and turns the boolean result into exit status
 * 0 or 1.
 */
package com.torlarix.nparchive.viking.lms;

import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;
import com.torlarix.nparchive.viking.layout.InitialiseArchive;

import java.io.IOException;

public class SchemaChangeBldUpdate {
	protected String[] arguments = null;
    protected static TorlarixLogger logger = TorlarixLoggerFactory.getLogger("SchemaChangeBldUpdate");
    
	public SchemaChangeBldUpdate(String[] args) {
		this.arguments = args;
	}

	// Returns true or false to indicate success or failure,
	// as opposed to returning an exit code.
	public boolean runTask() {
		logger.info(null,null,"SchemaChangeBldUpdate processing...");
		boolean ok = false;
		// The arguments must be exactly four, in this order: archive, template directory, DDL file
		// name, BLD file name. Any other count prints the count received and leaves ok false.
		if ((arguments != null) && (arguments.length == 4)) {
	    String archive = arguments[0];
	    String template_dir = arguments[1];
	    String ddl_file_name = arguments[2];
	    String bld_file_name = arguments[3];
	    ok = InitialiseArchive.rewriteBLD(archive, template_dir, ddl_file_name, bld_file_name, false);
		}
		else
		{
			int nbrArgs = 0;
			if (arguments != null) {
				nbrArgs = arguments.length;
			}
			System.out.println("SchemaChangeBldUpdate: Incorrect number of parameters (expected 4, got " + nbrArgs + ")");
		}
		if (ok) {
      logger.info(null,null,"SchemaChangeBldUpdate succeeded");
		}
		else {
      logger.error(null,null,"SchemaChangeBldUpdate failed");
		}
		return ok;
  }

	public static void main(String[] args) throws InterruptedException, IOException {
		boolean ok = false;
    System.out.println("SchemaChangeBldUpdate");
    System.out.println("=====================");
    System.out.println("  Nbr Args = " + args.length);
    for (int i = 0; i < args.length; i++) {
      System.out.println("  arg[" + i + "]=" + args[i]);
    }

    // With no arguments runTask is never called, so no count message is printed and the exit
    // status is 1.
    if (args.length > 0) {
    	SchemaChangeBldUpdate schema_update = new SchemaChangeBldUpdate(args);
    	ok = schema_update.runTask();
    }
    System.exit((ok == true) ? 0 : 1);
	}
}
