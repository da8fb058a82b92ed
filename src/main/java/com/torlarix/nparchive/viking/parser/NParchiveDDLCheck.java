/*
 * Checks NParchive DDL files without writing translated output. Each file is parsed, its
 * statements are passed to env.process, and then each is checked with DISPLAY_PROBLEMS; statements
 * outside the chosen mode are recorded as errors. main turns the arguments into environment
 * entries, including strict and evalMode, and runs checkFile on the input file or on each plain
 * file of a directory. One shared environment is used, so errors add up over all files, and
 * results appear only on standard error and in the exit status.
 */
package com.torlarix.nparchive.viking.parser;

import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.nparchive.viking.parser.metaData.SimpleEnvironment;
import com.torlarix.nparchive.viking.parser.statements.Statement;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class NParchiveDDLCheck {

	public static String getModeLabel(int mode) {
		return (mode == Statement.DISPLAY_DDL) ? "create_archive" :
			   (mode == Statement.DISPLAY_SCHEMA_CHANGE) ? "update_schema" :
			   (mode == Statement.DISPLAY_SECURITY) ? "update_security" :
			   "unknown<"+mode+">";
	}

	/**
	 * Needs a non-null env. A null or missing file counts one error and returns at once. An
	 * exception during parsing or checking counts one error and reports its message, or its
	 * toString when the message is null.
	 */
	public static void checkFile(File file,int mode, Environment env) {
		System.err.println("Parsing "+file);
		try
		{
			if (file == null || !file.exists())
			{
				env.incErrorCount();
				System.err.println("Error: no such file: "+file);
				return;
			}
			// schema updates use their own parser
			StatementSource parser = (mode == Statement.DISPLAY_SCHEMA_CHANGE)
				? NParchiveSchemaChange3Parser.create(file)
				: NParchive3Parser.create(file);
			// A null parser counts as one error, and the file's statements are skipped.
			if (parser == null) {
				env.incErrorCount();
				System.err.println("Error: failed to create parser!");
			} else {
				//parse
				List stmtList = parser.getStatements();
				//phase 1: prepare Environment
				for (Iterator statements = stmtList.iterator();statements.hasNext();)
				{
					Statement statement = (Statement)statements.next();
					env.process(statement);
				}
				//process parse tree for eval
				// Phase 2: Evaluate/Validate
				for (Iterator statements = stmtList.iterator();statements.hasNext();)
				{
					Statement statement = (Statement)statements.next();
					if (statement.matchesMode(mode)) {
						// DISPLAY_PROBLEMS with a null writer checks without writing. Statements that don't
						// fit the mode are recorded as errors.
						statement.display(Statement.DISPLAY_PROBLEMS,null,env);
					}
					else
					{
						env.addError("invalid statement for "+getModeLabel(mode)+" mode> "+statement.contextLabel() + " (line "+statement.getLineNumber()+")");
					}
				}
			}
		}
		catch (Exception e)
		{
			env.incErrorCount();
			String msg = e.getMessage() != null ? e.getMessage() : e.toString();
			System.err.println("Error: General exception "+msg);
		}
		System.err.println("Finished parsing "+file);
	}
	
	public static void main(String[] args) {
		if (args.length < 1)
		{
			System.err.println("Usage: npa_check_dll (< file> | <dir>) [mode]");
			System.err.println("       where mode=(create_archive (default)|update_schema|update_security)");
			System.exit(1);
		}
		File input = new File(args[0]);
		if (!input.exists())
		{
			System.err.println("npa_check_ddl: couldn't find "+input);
			System.exit(1);
		}
		// Unlike the translators, this tool has no "users" mode, so that word gives -1 here and is
		// rejected.
		int mode =  args.length < 2 ? Statement.DISPLAY_DDL :
					"create_archive".equalsIgnoreCase(args[1]) ? Statement.DISPLAY_DDL :
					"update_security".equalsIgnoreCase(args[1]) ? Statement.DISPLAY_SECURITY :
					"update_schema".equalsIgnoreCase(args[1]) ? Statement.DISPLAY_SCHEMA_CHANGE :
					-1;
		if (mode < 0) {
			System.err.println("Invalid mode: "+args[1]);
			System.err.println(" should be <create_archive|update_schema|update_security>");
			System.exit(1);
		}
		boolean allow_one_column_tables = false;
		boolean pad_one_column_tables = false;
		boolean rainstor = false;
		// Options start at the third argument; --pad-one-column-tables sets both flags, and any
		// other word ends the run with status 1.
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
		allow_one_column_tables = rainstor || allow_one_column_tables || pad_one_column_tables;
		pad_one_column_tables = rainstor || pad_one_column_tables;
		File[] files = null;
		
		Environment env = new SimpleEnvironment();
		env.put("allowOneColumnTables", String.valueOf(allow_one_column_tables));
        env.put("padOneColumnTables", String.valueOf(pad_one_column_tables));
        env.put("isRainStor", String.valueOf(rainstor));
        // strict and evalMode are stored before any file is checked, so every checkFile call sees
        // them.
        env.put("strict", "true");
        env.put("evalMode",String.valueOf(mode));
		
		if (input.isDirectory())
		{
			System.err.println("npa_check_ddl: reading directory "+input);
			files = input.listFiles();
		} 
		else
		{
			files = new File[] { input };
		}
		// Subdirectories are skipped, so only plain files directly inside the directory are
		// checked.
		for (int i = 0; i < files.length; i++)
		{
			File file = files[i];
			if (file.isDirectory()) continue;
			checkFile(file,mode,env);
		}
		env.close();
		System.err.println("npa_check_ddl finished: " + env.getErrorCount() + " error(s), " + env.getWarningCount() + " warning(s)");
		// The exit status is the total error count, at most 255, so 0 means every file passed.
		System.exit(Math.min(env.getErrorCount(), 255));
	}
}
