/*
 * Translates DDL read by SqlServer3Parser into NParchive DDL on standard output, for one file or
 * for each plain file in a directory. It accepts only the create_archive, update_security and
 * users modes. Files can be read as UTF-16, and the parser's ignoreConditionals flag can be set.
 * As in the other translators, a shared Environment first processes every statement, then checks
 * each one against the mode, and writes output only while the error count across all files is
 * zero. The exit status is that count, capped at 255.
 */
package com.torlarix.nparchive.viking.parser;

import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.nparchive.viking.parser.metaData.SimpleEnvironment;
import com.torlarix.nparchive.viking.parser.statements.Statement;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.Iterator;
import java.util.List;

public class SqlServerToNParchiveDDL
{
	/**
	 * Only create_archive and update_security have words here; DISPLAY_USERS and any other value
	 * come out as "unknown<n>".
	 */
	public static String getModeLabel(int mode) {
		return (mode == Statement.DISPLAY_DDL) ? "create_archive" :
			   (mode == Statement.DISPLAY_SECURITY) ? "update_security" :
			   "unknown<"+mode+">";
	}
	
	public static void main(String[] args)
	{
		Environment env = new SimpleEnvironment();
		if (args.length < 1)
		{
			System.err.println("Usage: npa_translate_sqlserver (< file> | <dir>) [<mode>]");
			System.err.println("where mode=create_archive");
			System.err.println("      (default mode is create_archive)");
			System.exit(0);
		}

		
		// There is no update_schema mode here, so that word gives -1 and the run ends with status
		// 1.
		int mode =  args.length < 2 ? Statement.DISPLAY_DDL :
					"create_archive".equalsIgnoreCase(args[1]) ? Statement.DISPLAY_DDL :
					"update_security".equalsIgnoreCase(args[1]) ? Statement.DISPLAY_SECURITY :
			        "users".equalsIgnoreCase(args[1]) ? Statement.DISPLAY_USERS :
			        -1;
		if (mode < 0) {
			System.err.println("Invalid mode: "+args[1]+" should be <create_archive|update_security>");
			System.exit(1);
		}
		boolean allow_one_column_tables = false;
		boolean pad_one_column_tables = false;
		boolean rainstor = false;
		boolean utf16 = false;
		boolean ignore_conditionals = false;
		// Flags are read from the third argument on; each matches case-insensitively, and an
		// unknown word ends the run.
		for (int i = 2; i < args.length; i++) {
			if ("--allow-one-column-tables".equalsIgnoreCase(args[i])) {
				allow_one_column_tables = true;
			} else if ("--pad-one-column-tables".equalsIgnoreCase(args[i])) {
				allow_one_column_tables = true;
				pad_one_column_tables = true;
			} else if ("--ignore-conditionals".equalsIgnoreCase(args[i])) {
				ignore_conditionals = true;
			} else if ("--rainstor".equalsIgnoreCase(args[i])) {
				rainstor = true;
			} else if ("--utf16".equalsIgnoreCase(args[i])) {
				utf16 = true;
			} else {
				System.err.println("Unknown argument: "+args[i]);
				System.exit(1);
			}
		}
		// rainstor implies both one-column flags, and padding implies allowing; for example,
		// --rainstor alone sets all three.
		allow_one_column_tables = rainstor || allow_one_column_tables || pad_one_column_tables;
		pad_one_column_tables = rainstor || pad_one_column_tables;
		env.put("allowOneColumnTables", String.valueOf(allow_one_column_tables));
        env.put("padOneColumnTables", String.valueOf(pad_one_column_tables));
        env.put("isRainStor", String.valueOf(rainstor));
        env.put("evalMode", String.valueOf(mode));
        
		File input = new File(args[0]);
		if (!input.exists())
		{
			System.err.println("npa_translate_sqlserver: couldn't find "+input);
			System.exit(1);
		}
		File[] files = null;
		if (input.isDirectory())
		{
			System.err.println("npa_translate_sqlserver: reading directory "+input);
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
				SqlServer3Parser parser = null;
				// With --utf16, the file is decoded through Java's "UTF-16" charset, which reads a
				// byte-order mark and takes big-endian when there is none. Otherwise the parser
				// opens the file itself.
				if (utf16) {
					Reader in = new InputStreamReader(new FileInputStream(file),"UTF-16");
					parser = SqlServer3Parser.create(in);
				} else {
					parser = SqlServer3Parser.create(file);
				}
				
				// The flag is set before getStatements is called, so it is in effect when the
				// statements are read.
				parser.ignoreConditionals = ignore_conditionals;
				
				// The writer is flushed but not closed, so System.out stays usable for later
				// files.
				PrintWriter out = new PrintWriter(System.out);
				
	
				//process parse tree	
				List stmtList = parser.getStatements();
				
				// first pass - let the environment process every statement
				// Every statement is processed before display, so later passes see every
				// definition in the file.
				for (Iterator statements = stmtList.iterator();statements.hasNext();)
				{
					Statement statement = (Statement)statements.next();
					
					env.process(statement);
				}
				
				//perform "main loop" display loop
				for (Iterator statements = stmtList.iterator();statements.hasNext();)
				{
					Statement statement = (Statement)statements.next();
					// DISPLAY_PROBLEMS with a null writer writes nothing. Statements that don't fit the mode
					// are recorded as errors.
					if (statement.matchesMode(mode)) {
						statement.display(Statement.DISPLAY_PROBLEMS,null,env);
					}
					else
					{
						env.addError("invalid statement for "+getModeLabel(mode)+" mode> "+statement.contextLabel() + " (line "+statement.getLineNumber()+")");
					}
				}
				// env is shared, so an error in any earlier file stops output for this one as
				// well.
				if (env.getErrorCount() == 0) {
					out.println("--");
					out.println("-- npa_translate_sqlserver:");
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
				// Any exception counts one error, and the loop goes on to the next file.
				env.incErrorCount();
				System.err.println("Error: "+e.getMessage());
				System.err.println("Error: could not continue processing!");
				e.printStackTrace();
			}
		}
		System.err.println("npa_translate_sqlserver finished: " + env.getErrorCount() + " error(s), " + env.getWarningCount() + " warning(s)");
		// The exit status is the total error count over all files, at most 255.
		System.exit(Math.min(env.getErrorCount(), 255));
	}
}
