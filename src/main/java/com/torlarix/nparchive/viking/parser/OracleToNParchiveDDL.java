/*
 * Translates DDL read by Oracle3Parser into NParchive DDL on standard output, for one file or for
 * each plain file in a directory. Options and the chosen mode are stored as string entries in one
 * Environment that all files share. Each file goes through three passes: env.process on every
 * statement, a DISPLAY_PROBLEMS check (or an error for statements outside the mode), and, only
 * while no error has been counted, display in the chosen mode. The final exit status is the error
 * count across all files.
 */
package com.torlarix.nparchive.viking.parser;

import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.nparchive.viking.parser.metaData.SimpleEnvironment;
import com.torlarix.nparchive.viking.parser.statements.Statement;

import java.io.File;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

public class OracleToNParchiveDDL
{
	public static String getModeLabel(int mode) {
		// Gives the command-line word for a mode, for error messages; values without a word come
		// out as "unknown<n>".
		return (mode == Statement.DISPLAY_DDL) ? "create_archive" :
			   (mode == Statement.DISPLAY_SCHEMA_CHANGE) ? "update_schema" :
			   (mode == Statement.DISPLAY_SECURITY) ? "update_security" :
			   "unknown<"+mode+">";
	}
	
	public static void main(String[] args)
	{
		Environment env = new SimpleEnvironment();
		if (args.length < 1)
		{
			System.err.println("Usage: npa_translate_oracle (< file> | <dir>) [<mode>]");
			System.err.println("where mode=create_archive|update_schema");
			System.err.println("      (default mode is create_archive)");
			System.exit(0);
		}

		
		// Matched case-insensitively against the second argument. An absent argument means
		// create_archive, and anything unrecognised gives -1.
		int mode =  args.length < 2 ? Statement.DISPLAY_DDL :
					"create_archive".equalsIgnoreCase(args[1]) ? Statement.DISPLAY_DDL :
					"update_security".equalsIgnoreCase(args[1]) ? Statement.DISPLAY_SECURITY :
			        "users".equalsIgnoreCase(args[1]) ? Statement.DISPLAY_USERS :
			        "update_schema".equalsIgnoreCase(args[1]) ? Statement.DISPLAY_SCHEMA_CHANGE :
			        -1;
		if (mode < 0) {
			System.err.println("Invalid mode: "+args[1]+" should be <create_archive|update_schema>");
			System.exit(1);
		}
		boolean allow_one_column_tables = false;
		boolean pad_one_column_tables = false;
		boolean rainstor = false;
		// Only the two one-column-table options are accepted, from the third argument on.
		for (int i = 2; i < args.length; i++) {
			if ("--allow-one-column-tables".equalsIgnoreCase(args[i])) {
				allow_one_column_tables = true;
			} else if ("--pad-one-column-tables".equalsIgnoreCase(args[i])) {
				allow_one_column_tables = true;
				pad_one_column_tables = true;
			} else {
				System.err.println("Unknown argument: "+args[i]);
				System.exit(1);
			}
		}
		// Padding implies allowing, so --pad-one-column-tables alone leaves both flags true.
		allow_one_column_tables = rainstor || allow_one_column_tables || pad_one_column_tables;
		pad_one_column_tables = rainstor || pad_one_column_tables;
		env.put("allowOneColumnTables", String.valueOf(allow_one_column_tables));
        env.put("padOneColumnTables", String.valueOf(pad_one_column_tables));
        env.put("isRainStor", String.valueOf(rainstor));
        // evalMode records the chosen mode as a string, so statements can read it from the
        // environment.
        env.put("evalMode", String.valueOf(mode));
        
		File input = new File(args[0]);
		if (!input.exists())
		{
			System.err.println("npa_translate_oracle: couldn't find "+input);
			System.exit(1);
		}
		File[] files = null;
		if (input.isDirectory())
		{
			System.err.println("npa_translate_oracle: reading directory "+input);
			files = input.listFiles();
		} 
		else
		{
			files = new File[] { input };
		}
		for (int i = 0; i < files.length; i++)
		{
			File file = files[i];
			if (file.isDirectory()) continue;
			System.err.println("Parsing "+file);
			try
			{
				
				// A new parser is made for each file, while env carries over from earlier files.
				Oracle3Parser parser = Oracle3Parser.create(file);
				
				// The writer is flushed but not closed, so System.out stays open for the next
				// file.
				PrintWriter out = new PrintWriter(System.out);
				
	
				//process parse tree	
				List stmtList = parser.getStatements();
				
				// first pass - let the environment process every statement
				// Every statement is processed first, so display sees all definitions whatever
				// their order.
				for (Iterator statements = stmtList.iterator();statements.hasNext();)
				{
					Statement statement = (Statement)statements.next();
					
					env.process(statement);
				}
				
				//perform "main loop" display loop
				for (Iterator statements = stmtList.iterator();statements.hasNext();)
				{
					Statement statement = (Statement)statements.next();
					// DISPLAY_PROBLEMS with a null writer is a pass that writes nothing. Statements that
					// don't fit the mode are recorded as errors.
					if (statement.matchesMode(mode)) {
						statement.display(Statement.DISPLAY_PROBLEMS,null,env);
					}
					else {
						env.addError("invalid statement for "+getModeLabel(mode)+" mode> "+statement.contextLabel() + " (line "+statement.getLineNumber()+")");
					}
				}
				// The count covers all files so far, so one failing file stops output for every
				// later file.
				if (env.getErrorCount() == 0) {
					// In update_schema mode, output begins directly with the statements and has no
					// header comment block.
					if (mode != Statement.DISPLAY_SCHEMA_CHANGE) {
						out.println("--");
						out.println("-- npa_translate_oracle:");
						out.println("--   by   "+System.getProperty("user.name"));
						out.println("--   over "+args[0]);
						out.println("--");
					}
					for (Iterator statements = stmtList.iterator();statements.hasNext();)
					{
						Statement statement = (Statement)statements.next();
						statement.display(mode,out,env);
					}
					out.flush();
				}
			}
			catch (Throwable e)
			{
				// Throwable is caught, so Errors as well as Exceptions count one error, and
				// processing continues with the next file.
				env.incErrorCount();
				System.err.println("Error: "+e.getMessage());
				System.err.println("Error: could not continue processing!");
				e.printStackTrace();
			}
		}
		System.err.println("npa_translate_oracle finished: " + env.getErrorCount() + " error(s), " + env.getWarningCount() + " warning(s)");
		// The exit status is the total error count over all files, at most 255.
		System.exit(Math.min(env.getErrorCount(), 255));
	}
}
