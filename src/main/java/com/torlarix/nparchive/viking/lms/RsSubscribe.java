/*
 * Sets up one archive table for a replication subscription. It reads a key=value parameter file
 * and two one-line CSV specs from a base directory, loads the table's DDL, index and tree files,
 * and then drives a data pump manager through a start and a finish command. The constructor fills
 * the protected fields in a fixed order, because later steps read fields set by earlier ones.
 * execute lays out a pending capture directory, sends dpm_start_subscribe, bulk loads only for a
 * RepServer data pump, sends dpm_finish_subscribe, and finally builds two management directory
 * trees.
 */
package com.torlarix.nparchive.viking.lms;

import com.torlarix.nparchive.logger.TorlarixLevel;
import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;
import com.torlarix.nparchive.viking.bulkLoad.BulkLoader;
import com.torlarix.nparchive.viking.bulkLoad.BulkLoaderFactory;
import com.torlarix.nparchive.viking.layout.ArchiveLocations;
import com.torlarix.nparchive.viking.parser.BasicParser;
import com.torlarix.nparchive.viking.repserver.RepServerExecute;
import com.torlarix.util.IOFunctions;
import com.torlarix.nparchive.viking.parser.metaData.NamingUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class RsSubscribe {
  // INPUT FIELDS (CSV, MANAGER DIRECTORY)...
  protected String archive, schema, table;
  protected String method, methodData;
  protected File baseDir, treeFile, indexFile;
  protected String tableDDL, indices;
  protected String dbName, dbType, dbAddr;
  protected int dbPort;
  protected String dbUser, dbPassword;
  /**
   * Sends the dpm_* commands from execute; its address and port come from DataPumpManager.csv and
   * its credentials from the dp_user and dp_password properties.
   */
  protected RepServerExecute datapumpInterface;
  protected String captureName;
  protected String dpName, dpType, dpAddr;
  protected int dpPort;
  protected String dpUser, dpPassword;
  protected BulkLoader loader;
  /**
   * Receives every progress and result line; main points it at the .out file or at standard error.
   */
  protected PrintWriter out;
  protected static TorlarixLogger logger = TorlarixLoggerFactory.getLogger("Viking");

  /**
   * scavengeProperties must run first, because table is needed to find the DDL, index and tree
   * files. The schema can only be derived after tableDDL is read. A missing file or a bad spec
   * throws out of the constructor, so execute is never reached for a half-configured table.
   */
  public RsSubscribe(Properties p, PrintWriter out) throws Exception {
    this.out = out;
    scavengeProperties(p);
    baseDir = getBaseDirectory(p);
    setPrimaryData(baseDir);
    setDataPumpData(baseDir);
    tableDDL = ArchiveLocations.readDDL(baseDir, table);
    schema = getSchema(tableDDL);
    indexFile = ArchiveLocations.getIndex(baseDir, table);
    treeFile = ArchiveLocations.getDDLTree(baseDir, table);
    indices = ArchiveLocations.readIndices(baseDir, table);
    loader = createBulkLoader(method, methodData, dbName, dbType);
    datapumpInterface = createDataPumpInterface(dpAddr, dpPort, dpUser, dpPassword);
  }

  /**
   * The parser must report exactly one entry in its createTableMap; zero or several entries throw,
   * and the loop just takes that single key. The schema is element 1 of
   * NamingUtils.parseTableName's result, and a name giving fewer than two parts throws rather than
   * returning null.
   */
  protected String getSchema(String ddl) throws Exception {
    BasicParser parser = new BasicParser();
    if (!parser.parse(new StringReader(ddl))) {
      throw new RuntimeException("Error occured while parsing " + ddl);
    }
    Map tables = (Map) parser.getEnv().get("createTableMap");
    if (tables == null || tables.size() != 1) {
      throw new RuntimeException("Incorrect table DLL: " + tables);
    }
    String name = null;
    for (Iterator i = tables.keySet().iterator(); i.hasNext();) {
      name = (String) i.next();
    }
    String[] parts = NamingUtils.parseTableName(name);
    String schema = (parts != null && parts.length > 1) ? parts[1] : null;
    if (schema == null) {
      throw new RuntimeException("No schema for table: " + name);
    }
    return schema;
  }

  protected RepServerExecute createDataPumpInterface(String addr, int port, String user,
                                                     String password) {
    return new RepServerExecute(addr, port, user, password);
  }

  /**
   * A missing base_dir property and an unreadable path both end in the same RuntimeException; in
   * the first case its message shows null.
   */
  protected File getBaseDirectory(Properties p) {
    File base = null;
    String base_dir = p.getProperty("base_dir");
    if (base_dir != null) {
      base = new File(base_dir);
      if (!base.canRead()) {
        base = null;
      }
    }
    if (base == null) {
      throw new RuntimeException("Invalid base directory: " + base_dir);
    }
    return base;
  }

  /**
   * The whole file is trimmed and must split into exactly four comma fields: name, type, address,
   * port. For example "arc,typeA,host1,5000" sets dbName arc, dbType typeA, dbAddr host1 and
   * dbPort 5000. A non-numeric port throws NumberFormatException.
   */
  protected void setPrimaryData(File base) throws IOException {
    StringBuffer b = new StringBuffer();
    IOFunctions.append(b, new File(base, "Primary.csv"));
    String primary = b.toString().trim();
    String[] db_data = primary.split(",");
    if (db_data.length != 4) {
      throw new RuntimeException("Invalid Primary spec: " + primary);
    }
    dbName = db_data[0];
    dbType = db_data[1];
    dbAddr = db_data[2];
    dbPort = Integer.valueOf(db_data[3]).intValue();
  }

  /**
   * Uses the same four-field layout as Primary.csv. dpType decides whether execute bulk loads, and
   * dpAddr and dpPort locate the data pump manager.
   */
  protected void setDataPumpData(File base) throws IOException {
    StringBuffer b = new StringBuffer();
    IOFunctions.append(b, new File(base, "DataPumpManager.csv"));
    String data_pump = b.toString().trim();
    String[] dp_data = data_pump.split(",");
    if (dp_data.length != 4) {
      throw new RuntimeException("Invalid DataPump spec: " + data_pump);
    }
    dpName = dp_data[0];
    dpType = dp_data[1];
    dpAddr = dp_data[2];
    dpPort = Integer.valueOf(dp_data[3]).intValue();
  }

  protected void scavengeProperties(Properties p) {
    archive = p.getProperty("archive").trim();
    table = p.getProperty("table").trim();
    method = p.getProperty("method").trim();
    methodData = p.getProperty("methodData").trim();
    dbUser = p.getProperty("user").trim();
    captureName = p.getProperty("capture_name").trim();
    dpUser = p.getProperty("dp_user").trim();
    dbPassword = p.getProperty("password");
    // Unlike the other values, passwords are not trimmed, only quoted. A password that does not
    // start with a single quote is wrapped in single quotes, so secret becomes 'secret' while
    // 'secret' stays as it is.
    if (!dbPassword.startsWith("'")) {
      dbPassword = "'" + dbPassword + "'";
    }
    dpPassword = p.getProperty("dp_password");
    if (!dpPassword.startsWith("'")) {
      dpPassword = "'" + dpPassword + "'";
    }
  }

  /**
   * Throws instead of returning null when the factory has no loader for this method and database,
   * so execute calls the loader without a check.
   */
  protected BulkLoader createBulkLoader(String method, String method_data,
                                        String db_name, String db_type) {
    BulkLoader loader =
      BulkLoaderFactory.create(method, method_data, db_name,
                               db_type);
    if (loader == null) {
      throw new RuntimeException("Could not create BulkLoader for: " + method + "." +
                                 db_name + "." + db_type);
    }
    return loader;
  }

  /**
   * Produces one double-quoted argument of 14 pipe-separated fields in this fixed order: archive,
   * schema, table, method, dpType, dbName, dbType, dbAddr, dbPort, dbUser, dbPassword,
   * captureName, tableDDL, indices. The same string is sent with both the start and the finish
   * command.
   */
  protected String createDPMArgs() {
    StringBuffer b = new StringBuffer();
    b.append('"');
    b.append(archive);
    b.append('|');
    b.append(schema);
    b.append('|');
    b.append(table);
    b.append('|');
    b.append(method);
    b.append('|');
    b.append(dpType);
    b.append('|');
    b.append(dbName);
    b.append('|');
    b.append(dbType);
    b.append('|');
    b.append(dbAddr);
    b.append('|');
    b.append(dbPort);
    b.append('|');
    b.append(dbUser);
    b.append('|');
    b.append(dbPassword);
    b.append('|');
    b.append(captureName);
    b.append('|');
    b.append(tableDDL);
    b.append('|');
    b.append(indices);
    b.append('"');
    return b.toString();
  }

  public void execute() throws Exception {
    // The capture directory must exist before the start command runs; the bulk loader later
    // receives that same directory through getMbinDir.
    layoutCaptureDir();
    String dpm_args = createDPMArgs();
    String start_command = "dpm_start_subscribe " + dpm_args;
    String results = datapumpInterface.execute(start_command);
    out.println("DPMStartSubscribe: " + results);
    File mbin_dir = getMbinDir(baseDir, table);
    out.println("DPTYPE=" + dpType);
    // Only a data pump type starting with RepServer gets a bulk load; any other type, or a null
    // one, goes straight from start to finish.
    if (dpType != null && dpType.startsWith("RepServer")) { // RepServer data pump: do bulk load...
      out.println("Loading bulk data...");
      loader.execute(dbName, dbType, dbAddr, dbPort, dbUser, dbPassword, treeFile,
                     archive, schema, table, tableDDL, indices, mbin_dir, out);
    }
    String finish_command = "dpm_finish_subscribe " + dpm_args;
    results = datapumpInterface.execute(finish_command);
    out.println("DPMFinishSubscribe: " + results);
    // Management layout runs only after both commands returned. Passing true builds
    // baseDir/tables, and passing false builds baseDir/nparchiveManager/tables.
    layoutManagementDir(true);
    layoutManagementDir(false);
  }

  /**
   * Expects args[0] as the parameter file, args[1] as the log file and args[2] as the log level;
   * fewer arguments throw before any work starts. A log file that cannot be set is only printed,
   * and processing continues.
   */
  public static void main(String[] args) throws InterruptedException {
    String log_file = args[1];
    String log_level = args[2];
    logger.setLogLevel(TorlarixLevel.toTorlarixLevel(log_level));
    try {
      logger.setLogFile(new File(log_file));
    } catch (IOException e) {
      e.printStackTrace();
    }
    logger.info(null,null,"Viking RsSubscribe processing...");

    String param_file = args[0];
    boolean must_close = false;
    PrintWriter out = null;
    try {
      // If the parameter file name plus .out cannot be opened, output falls back to standard
      // error, which must_close leaves open.
      Writer w = new BufferedWriter(new FileWriter(param_file + ".out"));
      out = new PrintWriter(w);
      must_close = true;
    } catch (IOException ioe) {
      System.err.println("Caught: " + ioe);
      ioe.printStackTrace();
    }
    if (out == null) {
      out = new PrintWriter(new OutputStreamWriter(System.err));
    }
    boolean ok = true;
    try {
      Properties p = getProperties(param_file);
      // Mask passwords before echoing the properties
      Properties shown = new Properties();
      shown.putAll(p);
      if (shown.containsKey("password")) {
        shown.setProperty("password", "****");
      }
      if (shown.containsKey("dp_password")) {
        shown.setProperty("dp_password", "****");
      }
      out.println("Using properties: " + shown);
      RsSubscribe command = new RsSubscribe(p, out);
      command.execute();
    } catch (Exception e) {
      logger.error(null,null,"Caught: " + e);
      ok = false;
      e.printStackTrace();
    }
    logger.info(null,null,"RsSubscribe finished.");
    out.flush();
    if (must_close) {
      out.close();
    }
    System.exit(ok ? 0 : -1);
  }

  /**
   * Creates baseDir/nparchivePending/tables/<table> one level at a time, and a failed mkdir throws
   * IOException. Files that already exist are kept, so a rerun does not reset stats.csv or
   * next_bin.txt.
   */
  public void layoutCaptureDir() throws IOException {
    File pending = new File(baseDir, "nparchivePending");
    if (!pending.exists()) {
      if (!pending.mkdir()) {
        throw new IOException("Failed to create " + pending);
      }
    }
    File tables = new File(pending, "tables");
    if (!tables.exists()) {
      if (!tables.mkdir()) {
        throw new IOException("Failed to create " + tables);
      }
    }
    File table_dir = new File(tables, table);
    if (!table_dir.exists()) {
      if (!table_dir.mkdir()) {
        throw new IOException("Failed to create " + table_dir);
      }
    }
    // The index is copied only when the source is readable; a missing index is skipped without
    // error.
    if (indexFile.canRead()) {
      File new_index = new File(table_dir, "Index.csv");
      if (!IOFunctions.copy(indexFile, new_index, true)) {
        throw new IOException("Failed to copy index " + indexFile + " to " + new_index);
      }
    }
    File stats_file = new File(table_dir, "stats.csv");
    if (!stats_file.exists()) {
      PrintWriter p = new PrintWriter(new FileWriter(stats_file));
      p.println("0,0,0,0,0");
      p.close();
    }
    File next_bin_file = new File(table_dir, "next_bin.txt");
    if (!next_bin_file.exists()) {
      PrintWriter p = new PrintWriter(new FileWriter(next_bin_file));
      p.println("000010000");
      p.close();
    }
  }

  /**
   * Under the chosen tables directory this creates <table> with data, sbins and contentSnaps
   * subdirectories, a <table>.tree copy of the DDL tree, and table.lock. A readable tree file that
   * already exists is not overwritten; it is only reported as a warning on out.
   */
  public void layoutManagementDir(boolean is_tables) throws IOException {
    File tables = null;
    if (is_tables == true) {
      tables = new File(baseDir, "tables");
    } else {
      File manager = new File(baseDir, "nparchiveManager");
      if (!manager.exists()) {
        if (!manager.mkdir()) {
          throw new IOException("Failed to create " + manager);
        }
      }
      tables = new File(manager, "tables");
    }
    if (!tables.exists()) {
      if (!tables.mkdir()) {
        throw new IOException("Failed to create " + tables);
      }
    }
    File table_dir = new File(tables, table);
    if (!table_dir.exists()) {
      if (!table_dir.mkdir()) {
        throw new IOException("Failed to create " + table_dir);
      }
    }
    File data_dir = new File(table_dir, "data");
    if (!data_dir.exists()) {
      if (!data_dir.mkdir()) {
        throw new IOException("Failed to create " + data_dir);
      }
    }
    File new_tree = new File(table_dir, table + ".tree");
    if (new_tree.canRead()) {
      out.println("Warning: " + new_tree + " already exists!!");
    } else {
      if (!IOFunctions.copy(treeFile, new_tree, false)) {
        throw new IOException("Could not copy tree " + treeFile + " to " + new_tree);
      }
    }
    File sbins_dir = new File(table_dir, "sbins");
    if (!sbins_dir.exists()) {
      if (!sbins_dir.mkdir()) {
        throw new IOException("Failed to create " + sbins_dir);
      }
    }
    File rids_dir = new File(table_dir, "contentSnaps");
    if (!rids_dir.exists()) {
      if (!rids_dir.mkdir()) {
        throw new IOException("Failed to create " + rids_dir);
      }
    }
    File lock = new File(table_dir, "table.lock");
    if (!IOFunctions.createEmptyFile(lock, true)) {
      throw new IOException("Failed to create " + lock);
    }
  }

  /**
   * Returns the same path that layoutCaptureDir creates, without creating anything itself.
   */
  public File getMbinDir(File base, String table_name) {
    File dir = new File(base, "nparchivePending");
    dir = new File(dir, "tables");
    dir = new File(dir, table_name);
    return dir;
  }

  /**
   * Each line is split at its first '=', so a=b=c gives key a and value b=c. Keys and values are
   * not trimmed, and a later duplicate key replaces an earlier one. Lines without '=' are logged
   * and skipped; the counter in that message counts only skipped lines, starting from 0. The
   * reader is closed even if reading fails.
   */
  public static Properties getProperties(String param_file) throws IOException {
    BufferedReader in = new BufferedReader(new FileReader(param_file));
    String line = null;
    int i = 0;
    Properties p = new Properties();
    try {
      while ((line = in.readLine()) != null) {
        int index = line.indexOf("=");
        if (index >= 0) {
          String key = line.substring(0, index);
          String value = line.substring(index + 1);
          p.setProperty(key, value);
        } else {
          logger.warn(null,null,"Ignored line_" + i++ + ": " + line);
        }
      }
    } finally {
      in.close();
    }
    return p;
  }
}
