/*
 * Writes a default table-level access file that grants SELECT to PUBLIC on each table of an
 * archive, reporting any failure as a false return instead of an exception.
 */
package com.torlarix.nparchive.viking.lms;

import com.torlarix.nparchive.viking.layout.LogUtils;
import com.torlarix.nparchive.viking.parser.TableName;
import com.torlarix.nparchive.viking.parser.TableRef;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

public class SecurityUtils
{

	/**
	 * The security directory must be non-null and non-empty, and only its last level is created
	 * when missing. The output file is table-acl-<ARCHIVE>.csv, and an existing file of that name
	 * is replaced. An empty list writes an empty file and still returns true.
	 */
	public static boolean createTablePermissionsFile(    		
			String archive,
			String security_dir,
			List<TableRef> tables
			)
	{
		boolean ok = true;
		try {
			File security_dir_file = null;
			String security_file_name = null;
			File security_file = null;
    	    if (security_dir == null)
    	    {
    			LogUtils.logError("create_tables: Creating default table level permissions - Security directory is NULL");
    	 		  ok = false;
    	    } 
    	    if (ok)
    	    {
	    			if (security_dir.equals(""))
	    			{
	    			LogUtils.logError("create_tables: Creating default table level permissions - Security directory is empty");
	    	 		ok = false;
	    			}
    	    }    	    
    		if (ok)
    		{
    			security_dir_file = new File(security_dir);
    			if (!security_dir_file.exists()) 
    			{
    				if (!security_dir_file.mkdir())
    				{
    					LogUtils.logError("create_tables: Unable to find/create the security directory (" + security_dir + ")");
    					ok = false;
    				}
    			}
    		}
   		if (ok)
   			{
   			security_file_name = "table-acl-" + archive.toUpperCase() + ".csv";
   			security_file = new File(security_dir_file, security_file_name);
			    Writer wr = new BufferedWriter(new FileWriter(security_file));
			    PrintWriter out = new PrintWriter(wr);

			    Iterator<TableRef> i = tables.iterator();
			    try {
			    while (i.hasNext()) 
		    	{
		    	// Each element must actually be a TableName; otherwise the cast fails, the outer
		    	// catch logs it, and the method returns false.
		    	TableName ref = (TableName) i.next();
		    	String catalog = ref.getCatalogName().toUpperCase();
		    	String schema = ref.getSchemaName().toUpperCase();
		    	String table = ref.getTableName().toUpperCase();
       			// For table cat1.dbo.orders this writes *,PUBLIC,SELECT,CAT1,DBO,ORDERS,* into the
       			// file for that archive.
       			String entry = "*,PUBLIC,SELECT," + catalog + "," + schema + "," + table + ",*";
       			out.println(entry);
   			    }
			    } finally {
		    	out.close();
			    }
   			}
    		} catch (Exception e)
    		{
    			LogUtils.logError("create_tables: Creating default table level permissions - exception: " + e);
    			ok = false;
    		}

    	return ok;
	}
	
}
