package com.torlarix.nparchive.viking.layout;

import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;
import com.torlarix.nparchive.viking.infobase.InfobaseAPI;
import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.util.IOFunctions;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Base directory paths and associated operations. This class implements
 * the standard directory structure used by the archive storage.
 * The directory is made up of:-
 * 
 * base/ - root directory data/metadata/ - system meta-data
 * data/metadata/tables - table-specific info data/tables/ - table data trees
 * 
 */
public class BaseDirectory
{

	// Logger
	protected static TorlarixLogger logger = TorlarixLoggerFactory.getLogger("Viking");

	/* Member data */
	protected File base = null;
	protected File localMetadata = null;
	protected File queue = null;
	protected File metadata = null;
	protected File manager = null;
	protected File pending = null;
	protected File metadataTables = null;
	protected File tables = null;
	protected File audit = null;
	/**
	 * Default tree directory name; setBase replaces it with the caller's value.
	 */
	protected String tree_dir_name = "00000000000000";
	protected File meta = null;
        
        protected File currentmeta = null;
        protected File securitymeta = null;
	protected File currentarchive = null;
	protected File queuearchive = null;
	protected File archivequeue = null;
	protected File queuepending = null;
	protected File queueprocessing = null;
	protected File queueprocessed = null;
	protected File queueerror = null;
	protected File queueworking = null;
        protected File queuelock = null;

	/* Size info */
	TableSizes sizes = null;

	/**
	 * Placeholders written at the start of a table URL in place of the archive root.
	 * getSubstitutionTag picks metaTag only for the npa_system catalog.
	 */
	String archiveTag = "$(ARCHIVE)";
	String metaTag = "$(METADATA)";

	/**
	 * Get the metadata tables directory.
	 */
	public File getMetadataTablesDir()
	{
		return metadataTables;
	}

	/**
	 * Get the table directory.
	 */
	public File getTablesDir()
	{
		return tables;
	}

	/**
	 * Get the audit report directory.
	 */
	public File getAuditDir()
	{
		return audit;
	}

	/**
	 * Get the base directory.
	 */
	public File getBaseDir()
	{
		return base;
	}

	/**
	 * Gets the 'parent' working directory - the directory representing the queue item
         * for this process.
         * @return The queue 'working' directory
         */
	public File getParentWorkingDir()
	{
		// queueworking is set only when setQueue ran with a parent ID other than "0", so null here
		// means the process runs without a parent workflow.
		return queueworking;
	}

	/**
	 * Get the metadata directory for the archive
         * @return The current archive metadata directory file.
         */
	public File getCurrentArchiveMetadata()
	{
		return currentarchive;
	}

	/** 
         * Set up the queue directory.
         * @param dir The management directory containing queue
         * @param archive The archive name
         * @param parentId The parent workflow ID.
         * @return true if all ok; false for failure.
         */
        protected boolean setQueue(String dir, String archive, String parentId)
	{
            boolean ok = false;
            
            // Only the first call builds the queue tree. Later calls create nothing and leave the
            // fields as they are.
            if (queue == null)
            {
                // Layout built below:
                // dir/archives/<archive>/queue/{pending,processing,processed,error}. Each level is
                // created only if the one above exists. exists() is checked first because mkdir()
                // returns false for a directory that is already there.
                queue = new File(dir + File.separator + Constants.QUEUE_ARCHIVES);
                if (queue.exists() || queue.mkdirs())
                {
                    queuearchive = new File(queue, archive);
                    if (queuearchive.exists() || queuearchive.mkdirs())
                    {
                        archivequeue = new File(queuearchive, Constants.QUEUE_DEFAULT);
                        if (archivequeue.exists() || archivequeue.mkdir())
                        {
                            queuepending = new File(archivequeue, Constants.QUEUE_PENDING);
                            if (queuepending.exists() || queuepending.mkdir())
                            {
                                queueprocessing = new File(archivequeue, Constants.QUEUE_PROCESSING);
                                if (queueprocessing.exists() || queueprocessing.mkdir())
                                {
                                    queueprocessed = new File(archivequeue, Constants.QUEUE_PROCESSED);
                                    if (queueprocessed.exists() || queueprocessed.mkdir())
                                    {
                                        queueerror = new File(archivequeue, Constants.QUEUE_ERROR);
                                        if (queueerror.exists() || queueerror.mkdir())
                                        {
                                            LogUtils.logInfo("parentID = " + parentId);
                                            // A parent ID of "0", in any case, means no parent
                                            // workflow, so no working directory is made. parentId
                                            // must not be null here.
                                            if (!parentId.equalsIgnoreCase("0"))
                                            {
                                                // The working directory for a parent workflow sits
                                                // under processing, named by the parent ID.
                                                queueworking = new File(queueprocessing, parentId);
                                                ok = (queueworking.exists() || queueworking.mkdir());
                                            }
                                            else
                                            {
                                                ok = true;
                                            }
                                        } 
                                    }
                                }
                            }
                        }
                    }
                }
                if(ok){
                    // The locks directory is made last, and only when every directory above
                    // succeeded.
                    queuelock = new File(archivequeue + File.separator + Constants.QUEUE_LOCKS);

                    if(!queuelock.exists() && !queuelock.mkdir()){
                        ok = false;
                    } else {
                        ok = true;
                    }
                }
                if (!ok)
                {
                    queue = null;
                }
            }
            return queue != null;
	}

	/* Set up the metadata directory */
	protected boolean setMeta(String dir, String archive)
	{
            boolean ok = false;

            if (meta == null)
            {
                // Layout built below: dir/current/<archive> and dir/security.
                meta = new File(dir);
                if (meta.exists() || meta.mkdirs())
                {
                    currentmeta = new File(meta, Constants.META_DATA_CURRENT_DEFAULT);
                    if (currentmeta.exists() || currentmeta.mkdirs())
                    {
                        securitymeta = new File(meta, Constants.securityDirectoryName);
                        if (securitymeta.exists() || securitymeta.mkdir())
                        {
                                currentarchive = new File(currentmeta, archive);
                                ok = (currentarchive.exists() || currentarchive.mkdir());
                        }

                    }
                }

                // Any failed step resets all four fields, so the meta == null guard lets a later
                // call start again from scratch.
                if (!ok)
                {
                    meta = null;
                    currentmeta = null; 
                    securitymeta = null;
                    currentarchive = null;
                }
            }
            return meta != null;
	}

	/* Set up the base directory */
	protected boolean setBase(String dir, String tree_dir_name, boolean overwrite)
	{
		boolean ok = false;
		if (base == null)
		{
			// Layout built below: dir/data/metadata/tables and dir/data/tables.
			base = new File(dir);

			// The tree directory name is stored even if the directories below cannot be created.
			this.tree_dir_name = tree_dir_name;

			if (base.exists() || base.mkdirs())
			{
				File data = new File(base, Constants.dirData);
				if (data.exists() || data.mkdirs())
				{
					metadata = new File(data, Constants.META_DATA_DEFAULT);
					if (metadata.exists() || metadata.mkdir())
					{
						metadataTables = new File(metadata, Constants.dirTables);
						if (metadataTables.exists() || metadataTables.mkdir())
						{
							tables = new File(data, Constants.dirTables);
							ok = tables.exists() || tables.mkdir();
						}
					}
				}
			}
			// Resetting base on failure lets a later call retry, because the guard above only runs
			// while base is null.
			if (!ok)
			{
				base = null;
				metadata = null;
				metadataTables = null;
				tables = null;
				audit = null;
			}
		}
		return base != null;
	}

	/**
	 * Checks if a table directory is current.
	 * 
	 * @param dir
	 *            the directory corresponding to a table.
	 * @return true if the table is current
	 */
	protected boolean tableExists(File dir)
	{

		// A table directory counts as current when any of its entries has a matching marker in
		// base/transactions. For example, entry "00000000000000" needs
		// transactions/00000000000000.commit. Only the entry name is used, not its path.
		File trDir = new File(getBaseDir(), Constants.transactionDir);
		String[] tableDirectories = dir.list();

		// list() returns null when dir is missing or is not a directory.
		if (null == tableDirectories)
		{
			return false;
		}

		for (int i = 0; i < tableDirectories.length; i++)
		{
			File trFile = new File(trDir, tableDirectories[i] + Constants.TRANSACTION_COMMIT_EXT);

			if (trFile.exists())
			{
				return true;
			}
		}

		return false;

	}

	/**
	 * The npa_system catalog maps to metaTag and every other catalog maps to archiveTag. The match
	 * is case-sensitive, and a null catalog throws NullPointerException.
	 */
	public String getSubstitutionTag(String catalog)
	{
		String substitutionTag = archiveTag;

		if (catalog.equals("npa_system"))
		{
			substitutionTag = metaTag;
		}

		return substitutionTag;
	}

	/**
	 * Add a new table to the base directory. This method is responsible for
	 * creating the base specific structure and data.
	 * 
	 * @param api
	 *            the InfobaseAPI
	 * @param ref
	 *            TableRef, reference to table. Note that the table version in this reference will be 
         * modified according to the existance of this table and its schema version.
	 * @param pk
	 *            the set of names of the PK columns
	 * @param src_tree
	 *            the source root tree to import
	 * @param overwrite
	 *            boolean flag to indicate whether to overwrite corresponding
	 *            files if they exist
	 * @param ignoreTransactional
	 *            currently unused
	 * @throws RuntimeException
	 *             if the base directory is not initialised, or the split
	 *             tree cannot be set up or committed
	 * @return true if the table was added successfully
	 */
	public boolean addTable(InfobaseAPI api, TableRef ref, List pk, File src_tree, boolean overwrite,
			boolean ignoreTransactional)
	{

		boolean ok = false;
		String catalog = ref.getCatalogName();
		String schema = ref.getSchemaName();
		String table = ref.getTableName();
		
		// Fails before any directory is touched, so an uninitialised instance leaves nothing on
		// disk.
		if(base == null || metadata == null){
			throw new RuntimeException("error: BaseDirectory not initialised ");
		}
		LogUtils.logInfo("base=" + base + " metadata=" + metadata);

		File schema_dir = new File(metadataTables, schema);
		File table_dir = null;

		if (schema_dir.exists() || (!schema_dir.exists() && schema_dir.mkdir()))
		{
			String table_ver = table;
			LogUtils.logInfo("metadata schema " + schema + " exists/created");

			// The last entry is the highest committed version. Names have the form <table>_NNN,
			// and the fixed three-digit suffix makes name order match number order, e.g.
			// ORDERS_002 sorts after ORDERS_001. With no committed version, table_ver stays the
			// bare table name.
			String[] tables_ver = getTableVersions(schema_dir, table);
		
			
			if (tables_ver != null && tables_ver.length >0 ){
                            logger.error(null, null,"tables_ver[tables_ver.length-1] = " + tables_ver[tables_ver.length-1] + " length = " + tables_ver.length);
                            table_ver = tables_ver[  tables_ver.length-1];
                            ref.setTableVersion(table_ver);
			}
			
			table_dir = new File(schema_dir, table_ver);
			/**
			 * When running in a multi-process environment (a parent working
			 * directory exists) and the target table is IN USE, move on to
			 * a new table version.
			 */
			if (getParentWorkingDir() != null && tableExists(table_dir))
			{
                            // Under a parent workflow, a version that already has a commit marker
                            // is not reused; the next version number is taken instead.
                            ref.incrementTableVersion();
                            table_dir = new File(schema_dir, ref.getTableVer());
                            logger.error(null, null, "sch chg " + ref.getTableVer());
			}

			if (table_dir.exists() || (!table_dir.exists() && table_dir.mkdir()))
			{

				LogUtils.logInfo("metadata table " + table + " exists/created");

				File tree_dir = new File(table_dir, tree_dir_name);
				// Work is done only when the tree directory is new or overwrite is set. Otherwise
				// ok stays false.
				if (!tree_dir.exists() || overwrite)
				{
					// Without a parent workflow, a table that already has a commit marker is left
					// untouched and the call returns false.
					if (!(tableExists(table_dir) && getParentWorkingDir() == null))
					{
					
					if(!tree_dir.exists()){
						tree_dir.mkdirs();
					}
					File tree = new File(table_dir, table + ".tree");

					// From here paths point into the data tree,
					// data/tables/<schema>/<version>/<tree_dir_name>. They use ref.getTableVer(),
					// so any version increment above applies.
					schema_dir = new File(tables, schema);
					table_dir = new File(schema_dir, ref.getTableVer());
					if ((schema_dir.exists() || schema_dir.mkdir())
							&& (table_dir.exists() || table_dir.mkdir()))
					{

						tree_dir = new File(table_dir, tree_dir_name);
						if (tree_dir.exists() || tree_dir.mkdir())
						{

							// Set split tree commit log level
							if (!api.setCommitLevelForDb(tree_dir.getAbsolutePath()))
							{
								throw new RuntimeException("error setting commit level for split tree");
							}

							// The commit level is set before the tree file is copied in and
							// committed. Failures throw rather than return false, and directories
							// already created stay in place.
							tree = new File(tree_dir, table + ".tree");

							// overwrite is passed through, so an existing tree file is replaced
							// only when the caller asked for it.
							IOFunctions.copy(src_tree, tree, overwrite);

							// This phase is critical, so a failed commit is fatal.
							if (!api.commitDbTree(tree.getAbsolutePath(), tree_dir.getAbsolutePath()))
							{
								throw new RuntimeException("error committing empty tree: " + tree);
							}

							String substitutionTag = getSubstitutionTag(catalog);
							// Example: catalog "sales", schema "dbo", version "ORDERS_001" and
							// tree "00000000000000" give
							// "$(ARCHIVE)/sales/data/tables/dbo/ORDERS_001/00000000000000",
							// quoted, with the platform separator.
							ref
									.setUrl("\"" + substitutionTag + File.separator
											+ catalog + File.separator + Constants.dirData
											+ File.separator + Constants.dirTables
											+ File.separator + schema + File.separator
											+ ref.getTableVer() + File.separator
											+ tree_dir_name + "\"");
						}
						else
						{
							throw new RuntimeException("error creating split tree directory: " + tree_dir);
						}

						// Audit directories go under metadata/tables/<schema>/<version>/import and
						// .../trees, using the same version as the data tree.
						schema_dir = new File(metadataTables, schema);
						File audit_dir = new File(schema_dir, ref.getTableVer());
						if ((schema_dir.exists() || schema_dir.mkdir())
								&& (audit_dir.exists() || audit_dir.mkdir()))
						{

							File audit_summary_dir = new File(audit_dir,
									Constants.dirAuditImportSummary);
							if (!audit_summary_dir.exists())
							{
								audit_summary_dir.mkdirs();
							}

							File audit_trees_dir = new File(audit_dir,
									Constants.dirAuditImportTrees);
							if (!audit_trees_dir.exists())
							{
								audit_trees_dir.mkdirs();
							}
							ok = true;
						}

					}
				}
                                }
			}
		}
		return ok;
	}

	
	/**
	 * Lists the committed version directories of a table, sorted by name.
	 * 
	 * @param dir
	 *            the schema directory
	 * @param tablename
	 *            the table name
	 * @return the sorted version directory names, or null if dir is null
	 */
	protected String[] getTableVersions(final File dir, final String tablename){
		
		String[] results = null;
		if(dir != null){
		
			// Accepts only directories named <tablename>_ followed by exactly three digits that
			// also have a commit marker.
			results = dir.list(new FilenameFilter(){
				public boolean accept(File dir, String name) {
					
					if(name.matches(java.util.regex.Pattern.quote(tablename) + "_[0-9][0-9][0-9]")){
						File f = new File(dir, name);
						if(tableExists(f)){
							return f.isDirectory();
						}
					}
					return false;
				}});
			
			// An ascending sort puts the highest version last, which addTable relies on.
			Arrays.sort(results);
		}
		
		return results;
						
	}
	
	
	/**
	 * Get the base directory name without path.
	 */
	public String getName()
	{
		return base == null ? null : base.getName();
	}

	/**
	 * Set the table size info in the database. Called after initialization.
	 * 
	 * @param sizes_csv
	 *            the table sizes CSV
	 * @param overwrite
	 *            true if destination files should be overwritten if they exist
	 * @return true if the data is transferred OK
	 */
	public synchronized boolean setSizeInfo(File sizes_csv, boolean overwrite)
	{

		boolean ok = false;
		// Only the first call on an initialised base does anything. sizes is assigned before
		// parsing, so a failed parse also blocks later calls.
		if (base != null && sizes == null)
		{

			sizes = new TableSizes();
			if (sizes.parse(sizes_csv))
			{

				// The accepted CSV is copied into data/metadata under a fixed file name.
				File target = new File(metadata, Constants.fileTableSizes);
				ok = IOFunctions.copy(sizes_csv, target, overwrite);
			}
		}
		return ok;
	}

	/**
	 * Initialize this base directory
	 * 
	 * @param dataDir
	 *            the data directory; path can be relative
	 * @param metaDir
	 *            the metadata directory
	 * @param queueDir
	 *            the management directory containing the queue
	 * @param archive
	 *            the archive name
	 * @param parentID
	 *            the parent workflow ID
	 * @param tree_dir_name
	 *            the tree directory name
	 * @param overwrite
	 *            true if destination files should be overwritten if they exist
	 * @return the BaseDirectory instance if successful; null otherwise
	 */
	public static BaseDirectory initialise(String dataDir, String metaDir, String queueDir,
			String archive, String parentID, String tree_dir_name, boolean overwrite) throws IOException
	{

		BaseDirectory base = new BaseDirectory();
		// For npa_system the base is metaDir/npa_system instead of dataDir. The three setters run
		// in order, and && stops at the first one that returns false.
		boolean rv = (base.setBase(archive.equals("npa_system") ? metaDir + File.separator
				+ archive : dataDir, tree_dir_name, overwrite) && base.setMeta(metaDir, archive) && base
				.setQueue(queueDir, archive, parentID));
		return rv ? base : null;
	}

	/**
	 * String representation. Returns absolute path to base or '<Null base
	 * directory>'
	 */
	@Override
	public String toString()
	{
		return base == null ? "<Null base directory>" : base.getAbsolutePath();
	}

        /* Write out an index file listing the PK columns as (a,b,c)
         * @param index The location to write to
         * @param keys The PK columns
         */
        protected static boolean writeIndex(File index, List keys){
            boolean ok =  false;
            
            try{
                PrintWriter pw = new PrintWriter(new FileWriter(index));
                
                // Example: keys [a, b, c] write "(a,b,c)" with no trailing newline. An empty list
                // writes an empty file. An IOException makes the method return false.
                int count = 0;
                for(Iterator i = keys.iterator(); i.hasNext(); ){
                    if(count++ > 0){
                        pw.print(',');
                    } else {
                        pw.print('(');
                    }
                    pw.print(i.next());
                }
                if(count > 0){
                    pw.print(')');
                }
                pw.close();
                ok = !pw.checkError();
                
            } catch(IOException ioe){
                
            }
            
            return ok;
        }
}
