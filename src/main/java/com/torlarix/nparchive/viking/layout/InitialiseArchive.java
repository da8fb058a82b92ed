/*
 * Builds a new archive from SQL DDL and writes builder files for its tables. The go overloads
 * store the task group and an optional task in static fields. The main go then initialises the
 * archive directory through BaseDirectory and waits for a shared commit lock on the task queue. It
 * parses an optional types file and the DDL with BasicParser, and for each parsed table creates an
 * Infobase tree, registers it with the base directory and writes its .ddl and .bld files. Once
 * every table is built it writes the table list as systables metadata, or as urlFile.txt when a
 * parent working directory is set; the commit lock stays held until releaseCommitLock is called.
 */
package com.torlarix.nparchive.viking.layout;

import com.torlarix.infoconnect.shared.SimpleInpaCommand;
import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;
import com.torlarix.nparchive.viking.infobase.InfobaseAPI;
import com.torlarix.nparchive.viking.infobase.InfobaseAPIFactory;
import com.torlarix.nparchive.viking.lms.Task;
import com.torlarix.nparchive.viking.parser.BasicParser;
import com.torlarix.nparchive.viking.parser.TableName;
import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.nparchive.viking.parser.metaData.ColumnData;
import com.torlarix.nparchive.viking.parser.metaData.DataType;
import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.nparchive.viking.parser.metaData.NamingUtils;
import com.torlarix.util.Security;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Callable configuration class for Initialise
 */
public class InitialiseArchive
{
  /**
   * These fields are static and shared by every call. queueGroupString and task keep the values
   * from the last go call that set them; the task_group call clears task.
   */
  public static boolean force = false;
  /**
   * Prefix of the queue state file name read by getCommitLock; when it is null, getCommitLock logs
   * and skips locking altogether.
   */
  private static String queueGroupString = null;
  private static Task task = null;
  /**
   * Shared lock on the queue's commit lock file, set by getCommitLock and still held after go
   * returns; only releaseCommitLock frees it.
   */
  private static FileLock commitLock = null;
  
  protected static TorlarixLogger logger = TorlarixLoggerFactory.getLogger( "Viking" );
  
  /**
   * Get File object for file
   * @param file
   * @return file or null
   */
  public static File getFile( String file )
  {
    File result = new File( file );
    // Only existence is tested, so a directory or an unreadable path is still returned; go treats
    // a null result as fatal and returns null itself.
    if ( !result.exists() )
    {
      logger.error( null, null, "InitialiseArchive: no such file: " + file);
      result = null;
    }

    return result;
  }

  /**
   * Entry point for a run tied to an LMS task. The task's group selects the queue state file
   * checked by getCommitLock, and keeping the task makes createMetaData write an audit record for
   * each created table.
   */
  public static List<TableRef> go( String base_dir, String meta_dir, String queue_dir, String parent_id, String primary, String types_file,
      String ddl_file, String sizes_file, boolean new_builder, String tree_dir_name, Task taskInfo, String lmsHost, int lmsPort )
  {
    queueGroupString = taskInfo.getGroup();
    task = taskInfo;
    return go( base_dir, meta_dir, queue_dir, parent_id, primary, types_file, ddl_file, sizes_file, new_builder, tree_dir_name, lmsHost, lmsPort );
  }

  /**
   * Entry point without a task: the group still drives the commit-lock wait, but task is cleared
   * so no audit records are written.
   */
  public static List<TableRef> go( String base_dir, String meta_dir, String queue_dir, String parent_id, String primary, String types_file,
      String ddl_file, String sizes_file, boolean new_builder, String tree_dir_name, String task_group, String lmsHost, int lmsPort )
  {
    queueGroupString = task_group;
    task = null;

    return go( base_dir, meta_dir, queue_dir, parent_id, primary, types_file, ddl_file, sizes_file, new_builder, tree_dir_name, lmsHost, lmsPort );
  }

  /**
   * Does the work using the static queueGroupString, task and force. Returns the created refs in
   * the parse map's key order, or null when the directory can't be initialised, a named file is
   * missing, the Infobase API fails to start, a table names another catalog, not every table is
   * built, or an exception escapes.
   */
  public static List<TableRef> go( String base_dir, String meta_dir, String queue_dir, String parent_id, String primary, String types_file,
      String ddl_file, String sizes_file, boolean new_builder, String tree_dir_name, String lmsHost, int lmsPort )
  {
    List<TableRef> created_tables = new ArrayList<TableRef>();
    // Holds raw table names for the stats log, while created_tables holds the resolved refs that
    // are returned.
    List<String> indexed_tables = new ArrayList<String>();

    logger.info( null, null, "Initializing the archive");

    try
    {
      //Get the base directory
      if ( force )
        logger.info( null, null, "Forcing creation of the directory!");

      // force is passed through, so the same flag governs directory creation, size info and each
      // base.addTable call. A null base returns before the commit lock or any input file is
      // touched.
      BaseDirectory base = BaseDirectory.initialise( base_dir, meta_dir, queue_dir, primary, parent_id, tree_dir_name, force );

      if ( base == null )
      {
        logger.info( null, null, "Failed to initialise base directory " + base_dir + " (archive already exists?)");
        return null;
      }

      /* lock taskqueue to prevent commits */
      getCommitLock( base, primary );

      // getCommitLock has returned above, after waiting while the queue state was pausing or
      // paused. go never releases the commit lock, including on its null returns; the caller does
      // so with releaseCommitLock.
      logger.info( null, null, "Using base directory: " + base );

      File types = null;

      // The types file is optional; when it is null the parser sees only the DDL. The DDL file is
      // required: a null ddl_file makes new File throw NullPointerException, which the catch below
      // turns into a null return.
      if ( types_file != null )
      {
        types = getFile( types_file );
        if ( types == null )
          return null;
      }

      logger.info( null, null, "Using type definitions: " + types );

      File ddl = getFile( ddl_file );
      if ( ddl == null ) return null;

      logger.info( null, null, "Using DDL definitions: " + ddl );

      if ( sizes_file != null )
      {
        File sizes = getFile( sizes_file );
        if ( sizes == null ) return null;
        logger.info( null, null, "Using size date: " + sizes );

        // Failure to store size data is only a warning; table creation continues.
        if ( !base.setSizeInfo( sizes, force ))
          logger.info( null, null, "Warning: failed to set size data!");
      }

      logger.info( null, null, "Initialising parser...");
      //Set up the parser
      BasicParser parser = BasicParser.create();

      if ( types != null )
      {
        logger.info( null, null, "Parsing types...");
        if ( !parser.parse( types ))
          logger.error( null, null, "Warning: error occured while parsing types");
      }

      logger.info( null, null, "Parsing DDL...");
      // A DDL parse error is logged but not fatal, so whatever tables the parser did collect are
      // still created.
      if ( !parser.parse( ddl ))
        logger.error( null, null, "Error occured while parsing DDL");

      logger.info( null, null, "Initialising InfoBase...");
      InfobaseAPI api = InfobaseAPIFactory.create();

      // The API is needed for createTree and base.addTable in addTable, so a failed initialise
      // ends the run before any table is built.
      if ( !api.initialise())
      {
        logger.error( null, null, "Failed to initialise Infobase API!");
        return null;
      }

      Environment env = parser.getEnv();

      // for each table in the parser, create
      Map tables = (Map)env.get( "createTableMap" );
      // keys maps a table name to its primary key column list; indices maps a table name to a map
      // of index name to column list, consulted only when no primary key was declared.
      Map keys   = env.getMap( "primaryKeyMap" );
      Map indices = env.getMap( "indexLookup" );
      String defaultSchema = (String) env.get("activeUser");
      // Insertion-ordered set, so failures are reported in processing order and each name is
      // listed once.
      Set<String> failures = new LinkedHashSet<String>();

      // Slots 0 to 3 count built tables having that many columns; displayStats reports slot j as 4
      // - j fields added.
      int[] padding_count = new int[4];

      boolean failed = false;

      Iterator i = tables.keySet().iterator();

      // failed stops the loop after a catalog mismatch, but only after the current table has gone
      // through addTable; the run then returns null at the check after the loop.
      while ( i.hasNext() && !failed )
      {
        String name = (String)i.next();
        
        // The ref is resolved from the raw name with the base name and the parser's active user as
        // further inputs; an unqualified result is only logged.
        TableRef ref = TableName.getTableRef(name,base.getName(),defaultSchema);
        
        if(!ref.isFullyQualified())
          logger.error( null, name, "Unqualified reference "+name );
        
        // The catalog comparison ignores case, so a ref naming the base in other case is accepted
        // and then rewritten to base.getName() below, as is a null catalog. Any other catalog
        // marks the whole run as failed.
        if(ref.getCatalogName()!=null && !ref.getCatalogName().equalsIgnoreCase(base.getName()))
        {
          logger.error( null, ref.toString(), ref+" does not belong to database "+base.getName() );
          
          LogUtils.logError( ref+" does not belong to database "+base.getName() );
          
          failed = true;
        }
        
        ref.setCatalogName(base.getName());
        
        // The list order is the column order written to the DDL and builder files.
        List<ColumnData> fields = (List<ColumnData>) tables.get( name );

        logger.info( null, null, "Adding table " + name );
        LogUtils.logInfo( "create_tables: Adding table " + name );

        // A declared primary key wins; otherwise scavengeIndices picks the index with fewest
        // columns, or an empty list when the table has no index data.
        List pk = (List)keys.get( name );

        if ( pk != null )
          logger.info( null, null, "Using PK data: " + pk );
        else
          pk = scavengeIndices( (Map)indices.get( name ));

        // Column counts of 0 to 3 select the slot of the same number; four or more give -1 and are
        // not counted. For example a built 2-column table increments padding_count[2].
        int padding_index = fields.size() < padding_count.length ? fields.size() : -1;

        LogUtils.logInfo( "create_tables: add table" );
        // A failed table is recorded and the loop goes on, so every table is tried; the size check
        // after the loop turns any failure into a null return.
        if ( !addTable( base, api, ref, fields, pk, tree_dir_name, new_builder ))
        {
          logger.error( null, null, "Failed to add table " + name );
          LogUtils.logError( "create_tables: Failed to add table " + name );
          failures.add( name );
        }
        else
        {
          created_tables.add( ref );
          LogUtils.logInfo( "create_tables: Added table " + name + " OK" );
          LogUtils.logInfo( "create_tables: update stats" );
          // Only tables with a non-empty key list, declared or taken from an index, count as
          // indexed.
          if ( pk.size() > 0 )
            indexed_tables.add( name );
          
          if ( padding_index > -1 ) 
            padding_count[padding_index]++;
        }
      }

      if ( failed )
        return null;

      LogUtils.logInfo( "create_tables: display stats" );
      displayStats( created_tables, indexed_tables, failures, padding_count );

      // Stats are logged first so failures are visible even though the run then returns null
      // without writing metadata.
      if ( created_tables.size() != tables.size() )
      {
        LogUtils.logError( "create_tables: failed to add all tables ( expected " + tables.size() + " tables, built " + created_tables.size() + " tables )" );
        return null;
      }

      LogUtils.logInfo( "create_tables: create meta" );
      // Reached only when every parsed table was built. An IOException from here, such as a failed
      // audit record or an existing commit file, is caught below and gives null.
      createMetaData( base, created_tables, tree_dir_name, lmsHost, lmsPort );

      return created_tables;
    }
    catch ( Exception e )
    {
      logger.error( null, null, "Error: caught " + e + ' ' + e.getMessage());
      LogUtils.logError( "create_tables: Error: " + e.getMessage() );

      e.printStackTrace( System.err );

      return null;
    }
  }

  /**
   * Reports failure when the upper-cased text contains ERROR: or EXCEPTION anywhere. For example
   * "Error: no table" upper-cases to "ERROR: NO TABLE" and returns false, while "done" returns
   * true.
   */
  protected static boolean checkTextResultOK( String textResult )
  {
    boolean ok = true;
    
    if ( textResult.toUpperCase().contains( "ERROR:" )
        || textResult.toUpperCase().contains( "EXCEPTION" ) )
    {
      System.err.println( "ERROR Detected: textResult = " + textResult );
      logger.error( null, null, "ERROR Detected: textResult = " + textResult );
      ok = false;
    }
    
    return ok;
  }
	
  /**
   * Runs add_table_create_records on the LMS as the internal system user, passing archive, table
   * and the static task's user. task must be set, which createMetaData checks before calling.
   * Returns false on an error result or any exception.
   */
  protected static boolean addTableAudit( String archive,
                                          String tablename,
                                          String lmsHost, int lmsPort )
  {
    boolean ok = true;
    Object results[][];
    String cmdString = "run -1,-1,-1,-1,add_table_create_records,"
                       + archive + "," + tablename + ", "
                       + task.getUser();

    try
    {
      SimpleInpaCommand command = new SimpleInpaCommand( cmdString );
      results = command.execute( lmsHost, lmsPort, Security
          .getInternalSystemUser(), Security
          .getInternalSystemPassword() );
      // The reply is reduced to one string so checkTextResultOK can scan it.
      String error_check = command.extractSingleStringResult( results );

      if ( !checkTextResultOK( error_check ) )
      {
        logger.error( null, null, "addTableAudit error check: "
            + error_check );
        ok = false;
      }
    }
    catch ( Exception e )
    {
      logger.error( null, null, "addTableAudit caught: " + e );
      e.printStackTrace();
      ok = false;
    }

    return( ok );
  }
  
  /**
   * With an empty table list nothing is written. Without a parent working directory it writes two
   * identical systables.metadata files and then creates the commit marker; with one it writes only
   * urlFile.txt in that directory.
   */
  protected static void createMetaData( BaseDirectory base, List<TableRef> tables, String tree_dir_name, String lmsHost, int lmsPort ) throws IOException
  {
    if(tables.size()>0)
    {
      if( base.getParentWorkingDir()==null )
      {
        // The path is data/metadata/systables/<tree_dir_name> under the base directory. mkdir
        // creates one level only, so data/metadata must already exist; a failed mkdir is logged
        // and the method returns normally without writing anything.
        File data = new File( base.getBaseDir(), "data" );
        File meta = new File( data, "metadata" );
        File syst = new File( meta, "systables" );
        File ver = new File( syst, tree_dir_name );
        File file = new File( ver, "systables.metadata" );
        File currentCopy = new File( base.getCurrentArchiveMetadata(), "systables.metadata" );
          
        try
        {
          if ( !syst.exists() && !syst.mkdir() )
          {
            logger.error( null, "systables", "Failed to create directory " + syst );
          }
          else
          {
            if ( !ver.exists() && !ver.mkdir() )
              logger.error( null, tree_dir_name, "Failed to create directory " + ver );
            else
            {
              // The file is CSV with a typed header row, three fixed system-table rows, then one
              // TABLE row per created table whose FILE_PATH is the ref's URL and whose PATH_TYPE
              // is SPLIT_TREE.
              PrintWriter pw = new PrintWriter( new BufferedWriter( new FileWriter(file) ) );

              pw.println( "\"VARCHAR(1024):TABLE_CAT\",\"VARCHAR(1024):TABLE_SCHEM\",\"VARCHAR(1024):TABLE_NAME\",\"VARCHAR(1024):TABLE_TYPE\",\"VARCHAR(1024):REMARKS\",\"VARCHAR(1024):TYPE_CAT\",\"VARCHAR(1024):TYPE_SCHEM\",\"VARCHAR(1024):TYPE_NAME\",\"VARCHAR(1024):SELF_REFERENCING_COL_NAME\",\"VARCHAR(1024):REF_GENERATION\",\"VARCHAR(1024):FILE_PATH\",\"VARCHAR(1024):PATH_TYPE\",\"VARCHAR(1024):RIDS_PATH\",\"VARCHAR(1024):LOAD_AT_START\",\"VARCHAR(1024):FILE_SIZE\",\"VARCHAR(1024):FILE_STAMP\"\n"
                  + "NPbase,metadata,systables,SYSTEM TABLE,\"\",,,,,,\"./systables.metadata\",2D_INFOSET,,true,0,\"01/01/2006 00:00:00\"\n"
                  + "NPbase,metadata,syscolumns,SYSTEM TABLE,\"\",,,,,,\"./syscolumns.tree\",TREE,,true,0,\"01/01/2006 00:00:00\"\n"
                  + "NPbase,metadata,systypes,SYSTEM TABLE,\"\",,,,,,\"./systypes.tree\",TREE,,true,0,\"01/01/2006 00:00:00\"" );
              
              for(Iterator i = tables.iterator(); i.hasNext(); )
              {
                TableRef ref = (TableRef)i.next();
                
                String catalog = ref.getCatalogName();
                String schema = ref.getSchemaName();
                String table = ref.getTableName();
                
                // After the name come the type TABLE, an empty quoted REMARKS and five empty
                // columns before FILE_PATH; after the URL come SPLIT_TREE, an empty RIDS_PATH,
                // true, 0 and the fixed stamp.
                pw.print( catalog+","+schema+","+table+",TABLE,\"\",,,,,," );
                
                pw.print( ref.getUrl()+"," );
                pw.println( "SPLIT_TREE,,true,0,\"01/01/2006 00:00:00\"" );
              }
              pw.close();

              // The second copy goes to the current archive metadata directory with the same
              // content; it is the copy the catch deletes on failure, while the file under ver
              // stays.
              PrintWriter cpw = new PrintWriter( new BufferedWriter( new FileWriter(currentCopy) ) );

              cpw.println( "\"VARCHAR(1024):TABLE_CAT\",\"VARCHAR(1024):TABLE_SCHEM\",\"VARCHAR(1024):TABLE_NAME\",\"VARCHAR(1024):TABLE_TYPE\",\"VARCHAR(1024):REMARKS\",\"VARCHAR(1024):TYPE_CAT\",\"VARCHAR(1024):TYPE_SCHEM\",\"VARCHAR(1024):TYPE_NAME\",\"VARCHAR(1024):SELF_REFERENCING_COL_NAME\",\"VARCHAR(1024):REF_GENERATION\",\"VARCHAR(1024):FILE_PATH\",\"VARCHAR(1024):PATH_TYPE\",\"VARCHAR(1024):RIDS_PATH\",\"VARCHAR(1024):LOAD_AT_START\",\"VARCHAR(1024):FILE_SIZE\",\"VARCHAR(1024):FILE_STAMP\"\n"
                  + "NPbase,metadata,systables,SYSTEM TABLE,\"\",,,,,,\"./systables.metadata\",2D_INFOSET,,true,0,\"01/01/2006 00:00:00\"\n"
                  + "NPbase,metadata,syscolumns,SYSTEM TABLE,\"\",,,,,,\"./syscolumns.tree\",TREE,,true,0,\"01/01/2006 00:00:00\"\n"
                  + "NPbase,metadata,systypes,SYSTEM TABLE,\"\",,,,,,\"./systypes.tree\",TREE,,true,0,\"01/01/2006 00:00:00\"" );

              for(Iterator i = tables.iterator(); i.hasNext(); )
              {
                TableRef ref = (TableRef)i.next();
                
                String catalog = ref.getCatalogName();
                String schema = ref.getSchemaName();
                String table = ref.getTableName();
                
                cpw.print( catalog+","+schema+","+table+",TABLE,\"\",,,,,," );
                
                cpw.print( ref.getUrl()+"," );
                cpw.println( "SPLIT_TREE,,true,0,\"01/01/2006 00:00:00\"" );

                // A failed audit record aborts metadata creation with an IOException. That deletes
                // the partly written current copy. Without a task there is no LMS to audit to.
                if( task != null && !addTableAudit( catalog, schema+"."+table, lmsHost, lmsPort ) )
                {
                  logger.error( null, tree_dir_name, "Failed to add audit record for " + schema+"."+table );
                  throw new IOException( "Failed to add audit record for " + schema+"."+table );
                }
              }
              cpw.close();
              
              // The empty marker transactions/<tree_dir_name>.commit is created last, after both
              // metadata copies. mkdir's result is ignored, and an existing marker aborts with an
              // IOException that also removes the current copy.
              File trDir = new File( base.getBaseDir(), "transactions" );
              File trFile = new File( trDir, tree_dir_name + ".commit" );
              trDir.mkdir();
              
              if( trFile.exists() )
              {
                logger.error( null, tree_dir_name, "Transaction file " + trFile.getAbsolutePath() + " already exists" );
                throw new IOException( "Transaction file " + trFile.getAbsolutePath() + " already exists" );
              }
              
              trFile.createNewFile();
            }
          }
        }
        catch( IOException e )
        {
          if( currentCopy.exists() )
            currentCopy.delete();
          throw e;
        }
      }
      else
      {
        // write a urlFile.txt file in the parent working directory
        File urlFile = new File( base.getParentWorkingDir(), "urlFile.txt" );
        
        try
        {
          // Each line is catalog,schema,table,url; a write failure deletes the partial file and
          // rethrows.
          PrintWriter pw = new PrintWriter( new BufferedWriter( new FileWriter(urlFile) ) );

          for(Iterator i = tables.iterator(); i.hasNext(); )
          {
            TableRef ref = (TableRef)i.next();
            
            String catalog = ref.getCatalogName();
            String schema = ref.getSchemaName();
            String table = ref.getTableName();

            pw.println( catalog + "," + schema + "," + table + "," + ref.getUrl() );
          }
          pw.close();
        }
        catch( IOException e )
        {
          if( urlFile.exists() )
            urlFile.delete();
          throw e;
        }
      }
    }
  }

  /**
   * Chooses the index with the fewest columns, keeping the first seen on ties in the map's
   * iteration order. For example {IX1=[a, b], IX2=[c]} gives [c]. A null or empty map gives a new
   * empty list; otherwise the list returned is the one stored in the map.
   */
  protected static List scavengeIndices( Map table_indices )
  {
    List result = null;

    if ( table_indices != null && table_indices.size() != 0 )
    {
      String final_name = null;

      for ( Iterator j = table_indices.keySet().iterator(); j.hasNext(); )
      {
        String index_name = (String) j.next();

        List l = (List) table_indices.get( index_name );
        //Use the index with the fewest columns
        if ( result == null || result.size() > l.size() )
        {
          result = l;
          final_name = index_name;
        }
      }

      logger.info( null, null, "Using index " + final_name + ": " + result );
    }
    else
    {
      result = new ArrayList();
      logger.info( null, null, "No index data" );
    }

    return result;
  }

  /**
   * Only logs. Slot j holding count n logs that 4 - j fields were added to n tables; for example
   * padding_count {0,0,3,1} logs 2 fields for 3 tables, 1 field for 1 table, and a total of 4.
   */
  protected static void displayStats( List<TableRef> created_tables, List<String> indexed_tables, Set<String> failures, int[] padding_count )
  {
    logger.info( null, null, "Successfully built " + created_tables.size() + " tables: " + created_tables );
    logger.info( null, null, "Successfully indexed " + indexed_tables.size() + " tables: " + indexed_tables );
    if ( failures.size() > 0 )
      logger.info( null, null, "Failures (" + failures.size() + " in total): " + failures );

    int total_padding = 0;

    for ( int j = 0; j < padding_count.length; ++j )
    {
      int count = padding_count[j];

      total_padding += count;

      if ( count > 0 )
        logger.info( null, null, "Added " + ( 4 - j ) + " field(s) to " + count + " tables" );
    }

    if ( total_padding > 0 )
    {
      logger.info( null, null, "Padded a total of " + total_padding + " tables" );
    }
  }

  /**
   * Creates an Infobase tree for the columns, hands it with the key columns to base.addTable,
   * deletes the tree file once added, then writes the .ddl and .bld files. The && chain stops at
   * the first failure, so no BLD is written if the DDL write fails. Any exception gives false.
   */
  protected static boolean addTable( BaseDirectory base, InfobaseAPI api, TableRef ref, List<ColumnData> fields, List pk,
      String tree_dir_name, boolean new_builder )
  {
    boolean ok = false;

    try
    {
      String db = ref.getCatalogName();
      String schema = ref.getSchemaName();
      String table_name = ref.getTableName();
      
      // create the infobase, this creation should really succeed by default,
      // even if it does not, need to respond cleanly
      File tree = api.createTree( db, schema, table_name, fields );

      if ( tree == null )
      {
        
        logger.error( null, ref.toString(), "api create Tree failed: " + tree );
        ok = false;
      }
      else
      {
        logger.info( null, ref.toString(), "created tree: " + tree );
        
        // The columns parameter specified are the primary key columns
        ok = base.addTable( api, ref, pk, tree, force, base.getParentWorkingDir()!=null );
        if ( !ok ) logger.error( null, ref.toString(), "base.AddTable failed: " + base.getParentWorkingDir() );
        
        // The add table succeeded, now delete the tree
        if ( ok && !tree.delete() )
          logger.error( null, ref.toString(), "Failed to delete the tree: " + tree );
        
        // A tree that could not be deleted is only logged; ok still depends on base.addTable and
        // the two file writes.
        ok = ok
        && writeDDL( base, ref, fields, tree_dir_name )
        && writeBLD( base, ref, fields, tree_dir_name, new_builder );
      }
      
    }
    catch ( Exception e )
    {
      logger.error( null, ref.toString(), "addTable(" + ref + "): caught " + e );
      e.printStackTrace();
      ok = false;
    }

    return ok;
  }

  /**
   * Builds replication script text: a drop then a create of the definition named by part 2, each
   * followed by go, listing every column with its replication type, then a primary key list. With
   * an empty pk every column name is used, so columns a and b with no key give primary key (a,b).
   */
  protected static String createReplicationString( String table, List fields, List pk, String primary )
  {
    String result = null;
    String[] parts = NamingUtils.parseTableName( table );

    // NamingUtils.parseTableName must give all three parts, or null is returned. Part 0 follows the
    // primary name and part 2 is used as the definition and table name.
    if ( parts[2] != null && parts[1] != null && parts[0] != null )
    {
      StringBuffer b = new StringBuffer();

      List all_fields = new ArrayList();

      b.append( "drop replication definition " ).append( parts[2] );
      b.append( "\ngo\ncreate replication definition " );
      b.append( parts[2] ).append( "\nwith primary at " );
      b.append( primary ).append( '.' ).append( parts[0] );
      b.append( "\nwith all tables named '" );
      b.append( parts[2] ).append( "'\n(\n  " );

      int count = 0;

      for ( Iterator i = fields.iterator(); i.hasNext(); )
      {
        ColumnData col = (ColumnData) i.next();
        
        // count++ is post-increment, so the separator is written before every column except the
        // first.
        if ( count++ > 0 )
          b.append( ",\n  " );

        all_fields.add( col.getName() );

        b.append( col.getName() ).append( ' ' );
        b.append( col.getType().replicationType() );
      }

      b.append( "\n)\nprimary key (" );

      if ( pk.size() == 0 )
        pk = all_fields; //Set default pk to be everything

      count = 0;

      for ( Iterator i = pk.iterator(); i.hasNext(); ++count )
      {
        if ( count != 0 )
          b.append( ',' );

        b.append( i.next() );
      }

      b.append( ")\ngo\n" );

      result = b.toString();
    }

    return result;
  }

  /**
   * For replicate R and parts p0, p1, p2 the result is drop subscription p2 for p2 with replicate
   * at R.p0 without purge, then go, then the same subscription text with create and without
   * materialization, then go. Null when any part is missing.
   */
  protected static String createSubscriptionString( String table, String replicate )
  {
    String result = null;
    String[] parts = NamingUtils.parseTableName( table );

    if ( parts[2] != null && parts[1] != null && parts[0] != null )
    {
      StringBuffer b = new StringBuffer();
      StringBuffer base = new StringBuffer();

      base.append( "subscription " ).append( parts[2] );
      base.append( " for " ).append( parts[2] );
      base.append( " with replicate at " ).append( replicate );
      base.append( '.' ).append( parts[0] );

      String base_text = base.toString();

      b.append( "drop " ).append( base_text );
      b.append( " without purge\ngo\n" );
      b.append( "create " ).append( base_text );
      b.append( " without materialization\ngo\n" );

      result = b.toString();
    }

    return result;
  }

  /**
   * Writes <tables dir>/<schema>/<table version>/<tree_dir_name>/<table>.ddl. Only the last two
   * directories are created, one level each, so the schema directory must already exist. Returns
   * true only when the file is fully written; a failed mkdir or any exception gives false.
   */
  protected static boolean writeDDL( BaseDirectory base, TableRef ref, List<ColumnData> fields, String tree_dir_name )
  {
    boolean ok = false;

    String db = ref.getCatalogName();
    String schema_name = ref.getSchemaName();
    String table_name = ref.getTableName();

    //Write the table's DDL file
    try
    {
      File tables_dir = base.getMetadataTablesDir();
      File schema_dir = new File( tables_dir, schema_name );
      File table_dir = new File( schema_dir, ref.getTableVer() );
      File tree_dir = new File( table_dir, tree_dir_name );

      if ( !table_dir.exists() && !table_dir.mkdir() )
      {
        logger.error( null, table_name, "Failed to create directory " + table_dir );
      }
      else
      {
        if ( !tree_dir.exists() && !tree_dir.mkdir() )
          logger.error( null, tree_dir_name, "Failed to create directory " + tree_dir );
        else
        {
          File ddl_file = new File( tree_dir, table_name + ".ddl" );
          Writer wr = new BufferedWriter( new FileWriter( ddl_file ) );
          PrintWriter out = new PrintWriter( wr );
          out.println( "use " + db );
          out.println( "go" );
          out.println();
          // The ref's string form is the table name. Columns go one per line as two spaces, the
          // quoted name, the type and NULL or NOT NULL, with each later column's comma written
          // before its newline, so columns a and b end the first column line with a comma and the
          // last line with ).
          out.print( "create table " + ref + " (" );

          int count = 0;

          for ( int idx = 0; idx < fields.size() ; idx++ )
          {
            if ( count > 0 )
              out.print( "," );

            ++count;

            out.println();
            ColumnData col = (ColumnData) fields.get(idx);
            out.print( "  \"" );
            out.print( col.getName() );
            out.print( "\" " );
            out.print( col.getType() );
            out.print( " " );
            out.print( col.isNullable() ? "NULL" : "NOT NULL" );
          }

          out.println();
          out.println( ")" );
          out.close();
          
          ok = true;
        }
      }
    }
    catch ( Exception e )
    {
      logger.error( null, ref.toString(), "Caught: " + e );
    }

    return ok;
  }

  protected static String getBLDFieldData( List<ColumnData> fields )
  {
    // Output starts with the column count and then one entry per column. Two columns give
    // "2,&amp;quot;|A|<type>|source_field|include||&amp;quot;,&amp;quot;|B|...". The entity text
    // is written literally.
    StringBuffer b = new StringBuffer( 20480 ); //20K is a rough estimate...

    b.append( fields.size() );

    for ( int count = 0; count < fields.size(); ++count )
    {
      ColumnData col = (ColumnData) fields.get(count);
      DataType type = col.getType();

      b.append( ",&amp;quot;|" );
      b.append( col.getName() ).append( '|' );
      b.append( type.toString() );

      String infType = type.infobaseType();

      // An Infobase type, when the DataType has one, follows a slash, as in <type>/<infobase
      // type>.
      if ( infType != null )
        b.append( "/" ).append( infType );

      b.append( "|source_field|include||&amp;quot;" );
    }

    return b.toString();
  }

  /**
   * Produces one builderField element per column, each on its own line. The full type string goes
   * into type, and date, time, datetime and timestamp columns also get a format attribute of
   * literal $(...) placeholder text.
   */
  protected static String getXMLFieldData( List<ColumnData> fields )
  {
    StringBuffer b = new StringBuffer( 20480 ); //20K is a rough estimate...

    for ( int count = 0; count < fields.size(); ++count )
    {
      ColumnData col = (ColumnData) fields.get(count);
      DataType type = col.getType();

      String type_format_name = type.toString();
      // Only the text before '(' is compared, so timestamp(6) picks the timestamp format while the
      // type attribute keeps timestamp(6). A '(' at position 0 leaves the name whole.
      int index = type_format_name.indexOf( '(' );
      if ( index > 0 )
        type_format_name = type_format_name.substring( 0, index );
        

      b.append( "<nparchive:builderField name=\"" );
      b.append( col.getName() ).append( '\"' );

      b.append( " type=\"" );
      b.append( type.toString() ).append( '\"' );

      if ( "date".equalsIgnoreCase( type_format_name ) )
      {
        b.append( " format=\"$(DATE_FORMAT)\"" );
      }
      else if ( "time".equalsIgnoreCase( type_format_name ) )
      {
        b.append( " format=\"$(TIME_FORMAT)\"" );
      }
      else if ( "datetime".equalsIgnoreCase( type_format_name ) )
      {
        b.append( " format=\"$(DATETIME_DATE_FORMAT)$(DT_SEPERATOR)$(DATETIME_TIME_FORMAT)\"" );
      }
      else if ( "timestamp".equalsIgnoreCase( type_format_name ) )
      {
        b.append( " format=\"$(DATETIME_DATE_FORMAT)$(DT_SEPERATOR)$(DATETIME_TIME_FORMAT)\"" );
      }

      b.append( " />\n" );
    }

    return b.toString();
  }

  /**
   * Copies a template line by line into <tree dir>/<table>.bld, replacing the first $(FIELD_DATA)
   * on each line with XML fields when new_builder is set or BLD field data otherwise. The file
   * name ends in .bld in both modes; directory handling and the true-only-on-success result match
   * writeDDL.
   */
  protected static boolean writeBLD( BaseDirectory base, TableRef ref, List<ColumnData> fields, String tree_dir_name, boolean new_builder )
  {
    boolean ok = false;

    try
    {
      String schema_name = ref.getSchemaName();
      String table_name = ref.getTableName();

      File tables_dir = base.getMetadataTablesDir();
      File schema_dir = new File( tables_dir, schema_name );
      File table_dir = new File( schema_dir, ref.getTableVer() );
      File tree_dir = new File( table_dir, tree_dir_name );

      if ( !table_dir.exists() && !table_dir.mkdir() )
      {
        logger.error( null, table_name, "Failed to create directory " + table_dir );
      }
      else
      {
        if ( !tree_dir.exists() && !tree_dir.mkdir() )
          logger.error( null, tree_dir_name, "Failed to create directory " + tree_dir );
        else
        {
          InputStream is = null;
          // A template in the base directory overrides the packaged one; the resource name is
          // resolved relative to this class's package.
          File template_file = new File( base.getBaseDir(), new_builder ? "template.xml" : "template.bld" );
          
          if ( template_file.canRead() )
          {
            is = new FileInputStream( template_file );
          }
          else
          {
            is = InitialiseArchive.class.getResourceAsStream( new_builder ? "template.xml" : "template.bld" );
          }

          if ( is == null )
          {
            logger.error( null, ref.toString(), "Failed to locate template.bld!" );
          }
          else
          {
            BufferedReader dis = new BufferedReader( new InputStreamReader( is ) );

            String bld_file_name = table_name + ".bld";
            File bld_file = new File( tree_dir, bld_file_name );
            Writer wr = new BufferedWriter( new FileWriter( bld_file ) );
            PrintWriter out = new PrintWriter( wr );
            String field_data = null;

            if ( new_builder )
            {
              field_data = getXMLFieldData( fields );
            }
            else
            {
              field_data = getBLDFieldData( fields );
            }

            String next = null;

            while ( ( next = dis.readLine() ) != null )
            {
              int index = next.indexOf( "$(FIELD_DATA)" );

              if ( index >= 0 )
              {
                StringBuffer b = new StringBuffer( next.length() + field_data.length() );
                b.append( next.substring( 0, index ) );
                b.append( field_data );
                // 13 is the length of $(FIELD_DATA), so the text after the placeholder is kept.
                b.append( next.substring( index + 13 ) );

                next = b.toString();
              }

              out.println( next );
            }

            out.close();
            dis.close();
            
            ok = true;
          }
        }
      }
    }
    catch ( Exception e )
    {
      logger.error( null, ref.toString(), "Caught: " + e );
    }

    return ok;
  }
  
  /**
   * Regenerates one builder file outside archive creation: parses ddl_file_name, takes the first
   * table in the parse map's key order and fills the template from template_dir, or the packaged
   * one, into bld_file_name. Other tables in the DDL are ignored; returns true only when the file
   * is written.
   */
  public static boolean rewriteBLD( String archive, String template_dir, String ddl_file_name, String bld_file_name, boolean new_builder )
  {
    boolean ok = false;

    try
    {
      File ddl_file = new File( ddl_file_name );
      if ( ! ddl_file.canRead() )
      {
        logger.error( archive, null, "rewriteBLD: cannot read DDL '" + ddl_file.getCanonicalPath() + "'" );
      }
      else
      {
        InputStream is = null;

        File template_file = new File( template_dir, new_builder ? "template.xml" : "template.bld" );

        if ( template_file.canRead() )
        {
          is = new FileInputStream( template_file );
        }
        else
        {
          is = InitialiseArchive.class.getResourceAsStream( new_builder ? "template.xml" : "template.bld" );
        }

        if ( is == null )
        {
          logger.error( null, null, "rewriteBLD: Failed to locate template.bld!" );
        }
        else
        {
          //Set up the parser
          BasicParser parser = BasicParser.create();

          // Unlike go, a DDL parse error here is fatal and nothing is written.
          if ( !parser.parse( ddl_file ))
          {
            logger.error( null, null, "rewriteBLD: Error occured while parsing DDL" );
          }
          else
          {
            Environment env = parser.getEnv();

            // the tables found in the DDL; only the first one is used
            Map tables = (Map)env.get( "createTableMap" );

            Boolean bTableOK = false;
        
            if( tables == null )
              logger.error( null, null, "rewriteBLD: no table found while parsing DDL (tables null)" );
            else
            {
              if( tables.keySet() == null )
                logger.error( null, null, "rewriteBLD: no table found while parsing DDL (keyset null)" );
              else
              {
                if( tables.keySet().iterator() == null )
                  logger.error( null, null, "rewriteBLD: no table found while parsing DDL (iterator null)" );
                else
                  bTableOK = true;
              }
            }

            if( bTableOK )
            {
              Iterator i = tables.keySet().iterator();
              if ( ! i.hasNext() )
              {
                logger.error( null, null, "rewriteBLD: no table found while parsing DDL" );
              }
              else
              {
                String name = (String) i.next();
                List<ColumnData> fields = (List<ColumnData>) tables.get( name );

                BufferedReader dis = new BufferedReader( new InputStreamReader( is ) );

                File bld_file = new File( bld_file_name );
                Writer wr = new BufferedWriter( new FileWriter( bld_file ) );
                PrintWriter out = new PrintWriter( wr );
                String field_data = null;

                if ( new_builder )
                {
                  field_data = getXMLFieldData( fields );
                }
                else
                {
                  field_data = getBLDFieldData( fields );
                }

                String next = null;

                while ( ( next = dis.readLine() ) != null )
                {
                  int index = next.indexOf( "$(FIELD_DATA)" );

                  if ( index >= 0 )
                  {
                    StringBuffer b = new StringBuffer( next.length() + field_data.length() );
                    b.append( next.substring( 0, index ) );
                    b.append( field_data );
                    b.append( next.substring( index + 13 ) );

                    next = b.toString();
                  }

                  out.println( next );
                }

                out.close();
                dis.close();
            
                ok = true;
              }
            }
          }
        }
      }
    }
    catch ( Exception e )
    {
      e.printStackTrace(System.out);
      logger.error( null, null, "rewriteBLD: Caught: " + e );
    }

    return ok;
  }

  /**
   * Blocks until the queue state for queueGroupString is neither pausing nor paused and a shared
   * lock on the commit lock file is obtained, polling every five seconds. Without a task group it
   * logs and returns at once, leaving commitLock as it was.
   */
  static void getCommitLock( BaseDirectory base, String archive )
  {
    if( queueGroupString==null )
    {
      LogUtils.logError( "create_tables: unable to get commit lock as task group not supplied" );
      return;
    }
    boolean loop = true;
    boolean readFail = false;
    // Up to 25 characters of state are read; the buffer is NUL-filled each pass so the text can be
    // cut at the first NUL.
    char[] state = new char[25];

    int waitCount = 0;

    do
    {
      FileLock stateLock = null;
      FileReader file = null;
      // Each pass reads the state afresh.
      readFail = false;
      Arrays.fill( state, '\0' );

      try
      {
        File stateFile = new File( base.queuelock, queueGroupString + Constants.queueStateFile );
        FileChannel stateChannel = new RandomAccessFile( stateFile, "rw" ).getChannel();

        if ( stateChannel != null )
        {
          int i = 0;

          // A shared lock over the whole file is held only while reading, so readers don't exclude
          // each other; it is released before the state is examined.
          stateLock = stateChannel.lock( 0L, Long.MAX_VALUE, true );
          file = new FileReader( stateFile );

          // read returns -1 only at end of file, so an empty state file counts as a failed read
          // and keeps the wait going.
          if ( -1 == file.read( state, 0, 25 ) )
          {
            LogUtils.logError( "corrupt state file" );
            // State file is potentially corrupt, so keep waiting.
            readFail = true;
            loop = true;
          }

          stateLock.release();
          file.close();
          
          if ( !readFail )
          {
            StringBuilder tmpString = new StringBuilder( new String( state ) );
            tmpString.setLength( tmpString.indexOf( "\0" ));
            
            String stateString = new String( tmpString.toString() );

            // Only the two pause states keep waiting; any other state text moves on to the commit
            // lock.
            if ( stateString.equals( Constants.pausingStateString ) || stateString.equals( Constants.pausedStateString ) )
              loop = true;
            else
              loop = false;
          }

          stateChannel.close();
        }
        else
        {
          loop = true;
        }
      }
      catch ( Exception e )
      {
        // An exception here leaves loop at its previous value, which is true on the first pass, so
        // a read failure before any state is seen causes another wait.
        LogUtils.logError( "Failed to read current state (" + e.toString() + ")" );
      }
      
      if ( !loop )
      {
        try
        {
          File commitFile = new File( base.queuelock, Constants.commitLockFile );
          FileChannel commitChannel = new RandomAccessFile( commitFile, "rw" ).getChannel();

          // tryLock does not block; a null result means another program holds an overlapping lock,
          // so the channel is closed and the loop waits and retries.
          commitLock = commitChannel.tryLock( 0L, Long.MAX_VALUE, true );
				
          if ( null == commitLock )
          {
            commitChannel.close();
            loop = true;
          }
        }
        catch ( Exception e )
        {
          // An exception while locking leaves loop false, so the method returns without a lock
          // from this pass.
          LogUtils.logError( "Failed to get write lock on commit file (" + e.toString() + ")" );
        }
      }

      if ( loop )
      {
        try
        {
          // waitCount grows by COMMITLOCK_WAITCOUNT per wait. A warning is logged whenever it is a
          // multiple of COMMITLOCK_WAITCOUNT_LOGINFO, including the first wait at zero; once it
          // reaches COMMITLOCK_WAITCOUNT_LOGERROR an error is logged and the count restarts at
          // zero.
          if ( waitCount >= Constants.COMMITLOCK_WAITCOUNT_LOGERROR )
          {
            waitCount = 0;
            LogUtils.logError( "not committing as queue still paused" );
          }
          else if ( 0 == ( waitCount % Constants.COMMITLOCK_WAITCOUNT_LOGINFO ) )
          {
            LogUtils.logWarning( "waiting to commit as queue paused" );
          }
          
          waitCount += Constants.COMMITLOCK_WAITCOUNT;
          
          Thread.sleep( 5000L );
        }
        catch ( Exception e )
        {
          LogUtils.logError( e.toString() );
        }
      }
    }
    while ( loop );
  }
  
  /**
   * Releases the stored commit lock if there is one; failures are logged, not thrown.
   */
  public static void releaseCommitLock()
  {
    try
    {
      if ( null != commitLock )
        commitLock.release();
    }
    catch ( Exception e )
    {
      LogUtils.logError( "Failed to release lock on commit file ( " + e.toString() + ")" );
    }
  }
  
}
