package com.torlarix.nparchive.viking.parser;

import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.nparchive.viking.parser.metaData.SimpleEnvironment;
import com.torlarix.nparchive.viking.parser.statements.Statement;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Basic parser for common NPArchive DDL.
 * Statements are only processed by the environment.
 * 
 *
 */
public class BasicParser
{
	/**
	 * Set to null by close(), after which every parse reports an error.
	 */
	protected Environment env = new SimpleEnvironment();
	
	public Environment getEnv() {
		return env;
	}
	
	/**
	 * 
	 * @return true if the text parsed
	 */
	public synchronized boolean parse(File file) {
		try {
			BufferedReader in = new BufferedReader(new FileReader(file));
			try {
				return parse(in);
			} finally {
				in.close();
			}
		} catch (IOException ioe) {
			System.err.println("BasicParser: caught "+ioe);
			ioe.printStackTrace();
		}
		// Reached only when the file could not be opened.
		return false;
	}
	
	/**
	 * 
	 * @return true if the text parsed
	 */
	public synchronized boolean parse(Reader reader) {
		// A closed parser reports an error without reading anything.
		boolean err = (env == null);
		if (!err) {
			try {
				NParchive3Parser parser = NParchive3Parser.create(reader);
				if (parser == null) {
					System.err.println("BasicParser: failed to create parser!");
					err = true;
				} else {
					
					List stmtList = parser.getStatements();
					// let the environment process every statement
					for (Iterator statements = stmtList.iterator();statements.hasNext();)
					{
						Statement statement = (Statement)statements.next();
						
						env.process(statement);
					}
				}
			} catch (Exception e) {
				System.err.println("BasicParser: caught "+e);
				e.printStackTrace();
				err = true;
			}
		}
		return !err;
		
	}
	
	/**
	 * Close parser (the environment is released, no further parsing is possible)
	 */
	public synchronized void close() {
		// A second close does nothing.
		if (env != null) {
			env.close();
			env = null;
		}
	}
	
	//Create a basic parser with default environment values
	public static BasicParser create() {
		
	  	// Defaults: SQL on, catalog "undefined_catalog", user "dbo".
	  	BasicParser bp = new BasicParser();
	  	bp.getEnv().put("sql","true");
	  	bp.getEnv().put("activeCatalog","undefined_catalog");
	  	bp.getEnv().put("activeUser","dbo");
	  	return bp;
  	
   }	
}
