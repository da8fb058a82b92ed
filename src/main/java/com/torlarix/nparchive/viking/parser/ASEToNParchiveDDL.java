/*
 * Translates DDL read by ASE3Parser into NParchive DDL on standard output, for one file or for
 * every plain file in a directory. Command-line options become string entries in a single
 * Environment that all files share, so error and warning counts add up across them. For each file,
 * every statement is first passed to env.process. Then each statement is checked with
 * DISPLAY_PROBLEMS, or recorded as an error if it doesn't match the mode. Only while the running
 * error count is zero are a header and each statement's display in the chosen mode written, and
 * the exit status carries the total count.
 */
package com.torlarix.nparchive.viking.parser;

import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.nparchive.viking.parser.metaData.SimpleEnvironment;
import com.torlarix.nparchive.viking.parser.statements.CreateUserStatement;
import com.torlarix.nparchive.viking.parser.statements.GrantStatement;
import com.torlarix.nparchive.viking.parser.statements.Statement;

import java.io.File;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

public class ASEToNParchiveDDL
{
	/**
	 * Maps a mode constant to the word used on the command line, for error messages; any other
	 * value, such as 7, gives "unknown<7>".
	 */
	public static String getModeLabel(int mode) {
		return (mode == Statement.DISPLAY_DDL) ? "create_archive" :
			   (mode == Statement.DISPLAY_SCHEMA_CHANGE) ? "update_schema" :
			   (mode == Statement.DISPLAY_SECURITY) ? "update_security" :
			   "unknown<"+mode+">";
	}
	public static void main(String[] args)
	{
		Environment env = new SimpleEnvironment();
		
		// These are static flags, set before any file is parsed, so they hold for every
		// GrantStatement and CreateUserStatement in this run.
		GrantStatement.ignoreGrants = true;
		CreateUserStatement.ignoreUsers = true;
		if (args.length < 1)
		{
			System.err.println("Usage: npa_translate_sybase (< file> | <dir>) [<mode>]");
			System.err.println("where mode=create_archive|update_schema");
			System.err.println("      (default mode is create_archive)");
			System.exit(0);
		}
		
		// The mode is the second argument, matched case-insensitively, so "Update_Schema" gives
		// DISPLAY_SCHEMA_CHANGE. No second argument means create_archive, and any unrecognised
		// word gives -1, which is rejected just below.
		int mode =  args.length < 2 ? Statement.DISPLAY_DDL :
					"create_archive".equalsIgnoreCase(args[1]) ? Statement.DISPLAY_DDL :
					"update_security".equalsIgnoreCase(args[1]) ? Statement.DISPLAY_SECURITY :
			        "users".equalsIgnoreCase(args[1]) ? Statement.DISPLAY_USERS :
			        "update_schema".equalsIgnoreCase(args[1]) ? Statement.DISPLAY_SCHEMA_CHANGE :
			        -1;
		if (mode < 0) {
			System.err.println("Invalid mode: "+args[1]+" should be <create_archive|update_schema|update_security>");
			System.exit(1);
		}
		boolean allow_one_column_tables = false;
		boolean pad_one_column_tables = false;
		boolean rainstor = false;
		boolean utf16 = false;
		// Options are read only from the third argument on, so a flag can only follow an explicit
		// mode; any unknown word ends the run with status 1.
		for (int i = 2; i < args.length; i++) {
			if ("--allow-one-column-tables".equalsIgnoreCase(args[i])) {
				allow_one_column_tables = true;
			} else if ("--pad-one-column-tables".equalsIgnoreCase(args[i])) {
				allow_one_column_tables = true;
				pad_one_column_tables = true;
			} else if ("--rainstor".equalsIgnoreCase(args[i])) {
				rainstor = true;
			} else if ("--utf16".equalsIgnoreCase(args[i])) {
				utf16 = true;
			} else {
				System.err.println("Unknown argument: "+args[i]);
				System.exit(1);
			}
		}
		// Derived flags: rainstor or padding implies allowing one-column tables, and rainstor
		// implies padding. For example, --rainstor alone leaves all three true.
		allow_one_column_tables = rainstor || allow_one_column_tables || pad_one_column_tables;
		pad_one_column_tables = rainstor || pad_one_column_tables;
		utf16 = false;
		// The flags are stored as the strings "true" or "false", as produced by String.valueOf.
		env.put("allowOneColumnTables", String.valueOf(allow_one_column_tables));
        env.put("padOneColumnTables", String.valueOf(pad_one_column_tables));
        env.put("isRainStor", String.valueOf(rainstor));
		File input = new File(args[0]);
		if (!input.exists())
		{
			System.err.println("npa_translate_sybase: couldn't find "+input);
			System.exit(1);
		}
		File[] files = null;
		// A directory is read one level deep: subdirectories in the listing are skipped in the
		// loop below.
		if (input.isDirectory())
		{
			System.err.println("npa_translate_sybase: reading directory "+input);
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
				// A parser is created per file. Any exception from here to the end of the try
				// block counts one error, and processing moves on to the next file.
				ASE3Parser parser = ASE3Parser.create(file);
				
				// The writer wraps System.out and is only flushed, never closed, so standard
				// output stays usable for later files.
				PrintWriter out = new PrintWriter(System.out);
				
	
				//process parse tree	
				List stmtList = parser.getStatements();
				
				// first pass - let the environment process every statement
				// Every statement is processed before any is displayed, so the later loops see
				// everything the file defines, whatever the statement order.
				for (Iterator statements = stmtList.iterator();statements.hasNext();)
				{
					Statement statement = (Statement)statements.next();
					
					env.process(statement);
				}
				
				//perform "main loop" display loop
				for (Iterator statements = stmtList.iterator();statements.hasNext();)
				{
					Statement statement = (Statement)statements.next();
					// DISPLAY_PROBLEMS with a null writer is a pass that writes nothing. Statements not
					// allowed in the chosen mode are recorded as errors instead.
					if (statement.matchesMode(mode)) {
						statement.display(Statement.DISPLAY_PROBLEMS,null,env);
					}
					else
					{
						env.addError("invalid statement for "+getModeLabel(mode)+" mode> "+statement.contextLabel() + " (line "+statement.getLineNumber()+")");
					}
				}
				// Because env is shared, this count includes errors from earlier files. Once any
				// file has failed, later files are still processed and checked, but none of them
				// writes output.
				if (env.getErrorCount() == 0) {
					out.println("--");
					out.println("-- npa_translate_sybase:");
					out.println("--   by   "+System.getProperty("user.name"));
					out.println("--   over "+args[0]);
					out.println("--");
					for (Iterator statements = stmtList.iterator();statements.hasNext();)
					{
						Statement statement = (Statement)statements.next();
						statement.display(mode,out,env);
					}
					out.flush();
				}
			}
			catch (Exception e)
			{
				// An exception counts as a single error, however many statements were affected.
				env.incErrorCount();
				System.err.println("Error: "+e.getMessage());
				System.err.println("Error: could not continue processing!");
				e.printStackTrace();
			}
		}
		System.err.println("npa_translate_sybase finished: " + env.getErrorCount() + " error(s), " + env.getWarningCount() + " warning(s)");
		// The exit status is the total error count over all files, at most 255.
		System.exit(Math.min(env.getErrorCount(), 255));
	}
}
