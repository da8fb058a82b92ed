/*
 * Command-line tool that drives an Agora archive through a remote command service. It reads
 * settings from an XML properties file into its fields, builds text commands, and sends each one
 * with SimpleInpaCommand to the configured host and port. Success is judged by scanning the
 * returned text for ERROR or EXCEPTION. main runs the requested steps in a fixed order (test,
 * delete, create, connect, subscribe) and stops at the first failure. It can then loop, listing
 * bins and table status every trackInterval milliseconds, until no bins remain or a step fails.
 * The do* methods read the fields that setProperties fills, or the field defaults.
 */
package com.torlarix.nparchive.agora;

import com.torlarix.infoconnect.shared.SimpleInpaCommand;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

///<summary>
///This interface tests and demonstrates how to use agora.
///</summary>
public class AgoraAdmin
{
  // Some defaults

  // Time to wait when tracking
  protected int trackInterval = 10000;
  // SM user account
  protected String lmsUser = "";
  // SM user password
  protected String lmsPassword = "";
  // SM host of LMS
  protected String lmsHost = "localhost";
  // Archive name
  protected String archive = "Agora";
  // Base directory of the archive
  protected String baseDir = "/NPdata/Agora";
  // Location of DDL
  protected String ddl = "/NPdata/agora.ddl";
  // Data file field delimiter
  protected String fieldDelimiter = "|";
  // Data file row delimiter
  protected String rowDelimiter = "\\n";
  // Split expression passed to bcp_subscribe
  protected String splitExpr = "5000000";
  // Name expression passed to bcp_subscribe
  protected String nameExpr = "'data'";
  // Date format of source file
  protected String dateFormat = "MMM d yyyy";
  // Time format of source file
  protected String timeFormat = "h:m:s:SSSa";
  // SM port of lms
  protected int lmsPort = 3730;
  // Tables to import off
  protected String [] tables = {"orders"};
  // Location of bcp files to load off
  protected String [] bcps = {"/data/orders-january.bcp"};

  ///////////////////////////////////////////////////////////////////
  public static void dumpUsage() {
    System.out.println("Usage: AgoraAdmin <XML config file> [options]");
    System.out.println();
    System.out.println("       <XML config file> : location of the config");
    System.out.println();
    System.out.println("       Options");
    System.out.println("            -create       : Run the create_archive command");
    System.out.println("            -connect      : Run the bcp_connect command");
    System.out.println("            -subscribe    : Run the bcp_subscribe command");
    System.out.println("            -track        : Go into tracking mode");
    System.out.println("            -all          : Same as specifying all the above options");
    System.out.println("            -delete       : Deletes the archive");
    System.out.println("            -help         : displays this message");
    System.out.println("            ?         : displays this message");
    System.out.println();
    System.out.println("   Note if no options are specified, then the system goes into track mode ");
    System.out.println("   (i.e. 'AgoraAdmin' is equivalent to 'AgoraAdmin -track' ");
    System.out.println();
  }
  //////////////////////////////////////////////////////////////////////////
  public boolean checkTextResultOK (String textResult){
    // The check ignores case and matches anywhere in the text, so a result such as "No errors
    // found" counts as a failure. A null argument throws NullPointerException.
    boolean ok = true;

    if (textResult.toUpperCase().contains("ERROR") ||
	textResult.toUpperCase().contains("EXCEPTION")) {
      ok = false;
    }

    return ok;
  }
  //////////////////////////////////////////////////////
  public boolean setProperties(Properties p){
    boolean ok = false;

    // A null Properties leaves every field unchanged and returns false.
    if (p != null){
      try{
	// A non-numeric trackInterval or smPort throws NumberFormatException from Integer.valueOf. The
	// catch below reports it and returns false, but fields assigned before the failure keep their
	// new values.
	trackInterval = Integer.valueOf(p.getProperty("trackInterval", "" + trackInterval));
	// The keys use an sm prefix (smUser, smPassword, smHost, smPort) while the fields use lms.
	// Each falls back to the current field value when its key is absent.
	lmsUser = p.getProperty("smUser", lmsUser);
	lmsPassword = p.getProperty("smPassword", lmsPassword);
	lmsHost = p.getProperty("smHost", lmsHost);
	archive = p.getProperty("archive", archive);
	baseDir = p.getProperty("baseDir", baseDir);
	ddl = p.getProperty("ddl", ddl);
	fieldDelimiter = p.getProperty("fieldDelimiter", fieldDelimiter);
	rowDelimiter = p.getProperty("rowDelimiter", rowDelimiter);
	splitExpr = p.getProperty("splitExpr", splitExpr);
	nameExpr = p.getProperty("nameExpr", nameExpr);
	dateFormat = p.getProperty("dateFormat", dateFormat);
	timeFormat = p.getProperty("timeFormat", timeFormat);
	lmsPort = Integer.valueOf(p.getProperty("smPort", String.valueOf(lmsPort)));

	// Now get a list of tables with their bcpcs
	int count = 1; // start at 1 to count up
	String table = null;
	List<String>table_names = new ArrayList<String>(); // manages expandable array for inserting 
	List<String>values = new ArrayList<String>();
	// Reads numbered pairs: table1 with table1.bcpData, table2 with table2.bcpData, and so on. The
	// scan stops at the first missing table name or bcpData, so with table1, table2 and table4
	// defined only two entries are loaded.
	while ((table=p.getProperty("table"+count,null)) != null) {
	  String bcp = p.getProperty("table"+count+".bcpData",null);
	  if (bcp == null) {
	    break;  // at the end of the list already?
	  }
	  else {
	    count++;
	    table_names.add(table);
	    values.add(bcp);
	  }
	}
	// copy back to the arrays
	tables = new String[table_names.size()];
	// Both arrays are always rebuilt at the same length. A file with no table1 entry therefore
	// leaves them empty, and doBcpSubscribe then sends nothing.
	bcps = new String[tables.length];
	for (int i = 0; i < tables.length; i++) {
	  tables[i] = table_names.get(i);
	  bcps[i] = values.get(i);
	}

	
	
	ok = true;  // got here? Must be ok
      }
      catch (Exception e){
	System.out.println("Caught: " + e);
      }
    }

    return ok;
  }
  ///////////////////////////////////////////////////////////////////
  public String protectValue(String value){
    // Double quotes are escaped first. The value is then wrapped in quotes if escaping changed it
    // or it contains a space or comma, so MMM d yyyy becomes "MMM d yyyy" while | stays bare. Tabs
    // and other whitespace do not trigger quoting.
    String result = value;

    // replace any double quotes in the text by back slash double quotes
    result = result.replace("\"", "\\\"");

    if (! result.equals(value) || (value.indexOf(" ") >= 0) || (value.indexOf(",") >= 0)){
      // The text needs protecting
      result = "\"" + result + "\""; // enclose in quotes
    }

    return result;
  }
  ///////////////////////////////////////////////////////////////////
  public String createCommand(String [] args){
    StringBuffer b = new StringBuffer();

    // The first element is the command name, appended as is. The second follows a space and later
    // ones follow commas, each passed through protectValue. For example,
    // {"create_archive","Agora","/NPdata/Agora"} gives create_archive Agora,/NPdata/Agora, and an
    // empty array gives an empty string.
    for (int i = 0; i < args.length; i++){
      String value = args[i];

      if (i == 0){
        b.append(value);
      }
      else{
        b.append ((i == 1) ? ' ' : ',');
	b.append(protectValue(value));
      }
    }

 
    return b.toString();
  }
  ///////////////////////////////////////////////////////////////////
  public boolean runCommand(String command_string){
    System.out.println("Running Command: " + command_string);
      
    SimpleInpaCommand command =
       new SimpleInpaCommand (command_string);
      
    // Uses the host, port and credentials held in the fields; the raw result table is then reduced
    // to one string for checking.
    Object [][] results = command.execute(lmsHost, lmsPort, lmsUser, lmsPassword);
      
    String outStr = command.extractSingleStringResult(results);
      
    System.out.println("Result: " + outStr);
      
    // Success depends only on the reply text, as judged by checkTextResultOK.
    return checkTextResultOK(outStr);
  }
  ////////////////////////////////////////////////////////////////////
  public boolean doCreateArchive(){
    // With the default fields this sends create_archive Agora,/NPdata/Agora.
    String command = createCommand( new String[] {"create_archive", archive, baseDir});
    boolean ok = runCommand(command);
    if (! ok){
      System.out.println("create_archive failed! May need to delete the archive!");
    }
    return ok;
  }
  /////////////////////////////////////////////////////////////////////////
  // This method does nothing but test connectivity to Agora
  public boolean doTestArchive(){
    // An error in the result counts as a failed test
    boolean ok = runCommand("schedule Agora, now, onetime, \"bcp_connect Agora, C:/Torlarix/NParchive/viking/tests/ddlgen/agora.ddl'");

    if (! ok){
      System.out.println("Test failed!");
    }
    return ok;
  }
  ////////////////////////////////////////////////////////////////////
  public boolean doDeleteArchive(){
    // With the default fields this sends delete_archive Agora.
    String command = createCommand( new String[] {"delete_archive", archive});
    return runCommand(command);
  }
  ////////////////////////////////////////////////////////////////////
  public boolean doBcpConnect(){
    // With the default fields this builds bcp_connect Agora,/NPdata/agora.ddl.
    String connectString = createCommand(new String[]{"bcp_connect", archive, ddl});

    String commandString = createCommand(new String[]{"schedule", archive, "now", "onetime",
						      connectString});
    commandString = connectString;
    return runCommand(commandString);
  }
  /////////////////////////////////////////////////////////////////////////////
  public boolean doBcpSubscribe(){
    boolean ok = true;

    // The loop stops at the first failed subscription, leaving later tables unsubscribed. It
    // indexes tables by the length of bcps, which setProperties makes equal.
    for (int i = 0; ok && i < bcps.length; i++)
    {
      System.out.println("****Subscribing to " + tables[i] + " with " + bcps[i]);

      // The complete bcp_subscribe text contains spaces and commas. When it becomes the last
      // argument of schedule, protectValue wraps it in quotes as a whole and escapes any quotes
      // inside it.
      String bcp_command =
	 createCommand(new String[] {
            "bcp_subscribe",
               archive, tables[i], bcps[i], nameExpr,
               splitExpr, fieldDelimiter, rowDelimiter, dateFormat, timeFormat});

      String command = createCommand(new String[]{"schedule", archive, "now", "onetime",
						  bcp_command});


      ok = runCommand(command);
    }

    return ok;
  }
  /////////////////////////////////////////////////////////////////////////////
  public int doListBins(){
    // -1 is an error, 0 is no bins otherwise the number of bins
    int count = 0;
    boolean ok = true;
    // jbin is listed once at archive level; the other four types are listed per table.
    String [] binTypes = {"sbin", "mbin", "cbin", "bcpbin", "jbin"};

    System.out.println("List Bins");
    System.out.println("=========");

    // Get a list of what tables we've got
    String command_str = createCommand(new String[] {"list_tables", archive});

    SimpleInpaCommand command = new SimpleInpaCommand (command_str);

    // Each row of the reply is taken as one table, with its name in column 0.
    Object [][] tables = command.execute(lmsHost, lmsPort, lmsUser, lmsPassword);

    // Now iterate round each table and report on the bins
    // note there is one extra iteration so  we have a pass with just the archive
    for (int i = 0; i <= tables.length; i++){
      // A table name or null
      String table = null;
      // Pass 0 has no table and covers the archive level; pass i uses tables[i - 1]. There are
      // tables.length + 1 passes in all.
      if (i > 0){
	table = String.valueOf(tables[i - 1][0]);
      }

      // Now do the same with each type of bin
      for (int bin = 0; (count >= 0) && (bin < binTypes.length); bin++){

	if (table == null){
	  // Only do the jbin at archive level, all other bins are specific to a table
	  if (! "jbin".equals(binTypes[bin])){
	    continue;
	  }
	  command_str = createCommand(new String [] {"list_bins", binTypes[bin], archive});
	}
	else{
	  command_str = createCommand(new String []{"list_bins", binTypes[bin], archive, table});
	}

	command = new SimpleInpaCommand(command_str);

	Object [][] results = command.execute(lmsHost, lmsPort, lmsUser, lmsPassword);

	// Splits the reply on commas into one entry per bin. Only the first entry is checked for error
	// text.
	String [] outStrs = command.extract1dStringArrayResult(results, ",");

	// It may not return anything
	for (int j = 0; j < outStrs.length; j++){
	  // An error sets count to -1, which also ends the bin loop above through its count >= 0 test.
	  // Later table passes still run but send nothing, because each inner loop exits at once.
	  if ((j == 0) && ! checkTextResultOK(outStrs[j])){
	    count = -1;
	    
	    // system out replaces the error with useful information
	    System.out.println(outStrs[j]);
	    
	    break;
	  }
	  
	  // Otherwise it is a bin, just list it out
	  String binDescription = pad(((table == null)?"":(table + ".")) + (binTypes[bin]) + "[" + (j + 1) + "]", 13) + "=";
	  // Labels look like orders.sbin[1] at table level, or jbin[1] at archive level, padded to 13
	  // characters. count rises once for each listed bin.
	  System.out.println(binDescription + outStrs[j]);
	  count++;
	}
      }
    }

    // Returns -1 after a reported error; otherwise it returns the total number of bins across all
    // tables and the archive. doTrack stops when this is 0.
    return count;
  }
  //////////////////////////////////////////////////////////////////////
  public static String pad(String s, int len){
    // Pads on the right with spaces up to len. Longer strings come back whole, not cut, so a long
    // table name pushes the later columns to the right.
    StringBuffer buf = new StringBuffer(s);

    while (buf.length() < len){
      buf.append(" ");
    }

    return buf.toString();
  }
  //////////////////////////////////////////////////////////////////////
  public boolean doTableStatus(){
    boolean ok = true;
    String commandString = createCommand(new String[]{"table_status", archive});
    System.out.println(); 
    System.out.println("Table Status");
    System.out.println("============");    

    SimpleInpaCommand command = new SimpleInpaCommand(commandString);

    Object [][] results = command.execute(lmsHost, lmsPort, lmsUser, lmsPassword);

    // Splits each row into 8 fixed-width fields separated by spaces; the printing loop below reads
    // indexes 0 to 7 of every row.
    String [][] outStrs = command.extractFixedWidth2dStringArrayResult(results, 8, " ");

    // Header widths match the row widths used below: 17 for the name, three of 10, then four of 8.
    System.out.print(pad("TableName", 17));
    System.out.print(pad("Status",10));
    System.out.print(pad("Transacts", 10));
    System.out.print(pad("BseInsrts", 10));
    System.out.print(pad("Inserts", 8));
    System.out.print(pad("Deletes", 8));
    System.out.print(pad("Updates", 8));
    System.out.print(pad("Fails", 8));
    System.out.println();

    for (int i = 0; i < outStrs.length; i++){
      System.out.print(pad(outStrs[i][0], 17));
      System.out.print(pad(outStrs[i][1], 10));
      System.out.print(pad(outStrs[i][2], 10));
      System.out.print(pad(outStrs[i][3], 10));
      System.out.print(pad(outStrs[i][4], 8));
      System.out.print(pad(outStrs[i][5], 8));
      System.out.print(pad(outStrs[i][6], 8));
      System.out.print(pad(outStrs[i][7], 8));
      System.out.println();
    }
    
    // Always true, so in doTrack only a bin error or a bin count of 0 ends tracking.
    return ok;
  }
  
  /////////////////////////////////////////////////////////////////////////////
  public static boolean askedForHelp (String [] args){
    boolean result = false;

    for (int i = 0; i < args.length; i++){
      // Any argument equal to -help in any case, or containing ? anywhere, counts as a help
      // request, for example -Help or what?.
      if (args[i].toUpperCase().equals("-HELP") ||
	  args[i].contains("?")){
	result = true;
	break;
      }
    }

    return result;
  }
  /////////////////////////////////////////////////////////////////////////////
  public static boolean optionSpecified(String [] args, String option){
    boolean result = false;

    for (int i = 0; i < args.length; i++){
      // -all matches every option, so optionSpecified(args, "-create") is true when only -all is
      // given. That is why main adds explicit not-all tests for -test and -delete.
      if (args[i].toUpperCase().equals(option.toUpperCase()) ||
	  (args[i].toUpperCase().equals("-ALL"))){
	result = true;
	break;
      }
    }

    return result;
  }
  ////////////////////////////////////////////////////////////////////////////
  public boolean doTrack(){
    boolean ok = true;
    int count = 1;
    
    // Each pass lists bins, then table status, then sleeps for trackInterval ms. When the bin
    // count reaches 0 the loop exits without sleeping.
    while ((count > 0) && ok){
      System.out.println("Tracking...");
      count = doListBins();
      ok = (count >= 0);
      if (ok){
	ok = doTableStatus();

	if (ok && (count > 0)){
	  try{
	    // An interrupt only cuts the current wait short, and tracking carries on.
	    Thread.sleep( trackInterval );
	  }
	  catch (InterruptedException e){
	    // we've been interupted
	  }
	}
      }
    }
    return ok;
  }
  ///////////////////////////////////////////////////////////////////////////// 
  public static void main(String[] args) {
  
    boolean ok = false;
    System.out.println("AgoraAdmin");
    System.out.println("==========");
    System.out.println("ARGS (number args = " + args.length + ")");
    for (int n = 0; n < args.length; n++){
      System.out.println("  args[" + n + "] = " + args[n]);
    }
    System.out.println();

    // Asking for help, or giving no arguments, prints the usage and exits with status 0.
    if (askedForHelp(args) || (args.length < 1)){
      dumpUsage();
      System.exit(0);
    }
    
    // Read the parameters from an XML file
    File xml_file = new File(args[0]);
    // An unreadable file also exits with status 0, not 1.
    if (! xml_file.canRead()){
      System.out.println("Cannot read properties file: " + xml_file);
      System.exit(0);
    }
    else {
    try{
      
      InputStream is =
	 new BufferedInputStream( new FileInputStream(xml_file));

      Properties p = new Properties();

      // loadFromXML expects the Java properties XML format and closes the stream after it returns.
      p.loadFromXML(is);

      // Create the admin interface object
      AgoraAdmin admin = new AgoraAdmin();


      // Each branch runs its step only when the option is present, and the chain stops when that
      // step fails. A step that succeeds falls through to the next test, so steps run in this
      // order whatever their order on the command line.
      if (! admin.setProperties(p)){
	System.out.println("Failed to set the properties from " + xml_file);
      }
      else if ( optionSpecified(args, "-test") && ! optionSpecified(args, "-all") && ! admin.doTestArchive()) {
        System.out.println("Failed to test archive!");
      }
      else if ( optionSpecified( args, "-delete" ) && ! optionSpecified( args, "-all" ) && ! admin.doDeleteArchive()) {
        System.out.println("Failed to delete archive!");
      }
      else if (optionSpecified(args, "-create") && ! admin.doCreateArchive()){
	System.out.println("Failed to create archive!");
      }
      else if (optionSpecified(args, "-connect") && ! admin.doBcpConnect()){
	System.out.println("Failed to connect to archive!");
      }
      else if (optionSpecified(args, "-subscribe") && ! admin.doBcpSubscribe()){
	System.out.println("Failed to subscribe to data!");
      }
      else {
	ok = true;  // if we get here then the command was good

	// When every requested step succeeded, tracking runs only if -track or -all was given or no
	// option followed the config file.
	if (optionSpecified(args, "-track") || (args.length == 1)){
	  // With only the config file given, default to track mode
	  ok = admin.doTrack();
	}
      }
    }
    catch (Exception e) {
      System.out.println("Caught: " + e);
      ok = false;
    }

    // Exits with status 1 after a failed setProperties, a failed step or an exception, and with 0
    // otherwise.
    System.exit(ok?0:1);
    }
  }
}
