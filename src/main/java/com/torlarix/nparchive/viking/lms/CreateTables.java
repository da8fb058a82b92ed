/*
 * Runs one create_tables task for an LMS server. It reads a task file, asks the server for its
 * root directories, checks that the user may connect to the archive, optionally validates the DDL,
 * and then calls InitialiseArchive.go to build and link the table directories. The constructor
 * takes the task file, the LMS host and port, and the security directory; runTask does the work,
 * and main maps its result, or any Throwable, to exit status 0 or 1. Server queries go through
 * SimpleInpaCommand with the internal system credentials, and checkTextResultOK screens their text
 * results. Progress and errors go to the local logger and, after LogUtils.init, to LogUtils.
 */
package com.torlarix.nparchive.viking.lms;

import com.torlarix.infoconnect.shared.SimpleInpaCommand;
import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;
import com.torlarix.nparchive.viking.layout.InitialiseArchive;
import com.torlarix.nparchive.viking.layout.LogUtils;
import com.torlarix.nparchive.viking.parser.NParchiveDDLCheck;
import com.torlarix.nparchive.viking.parser.TableRef;
import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.nparchive.viking.parser.metaData.SimpleEnvironment;
import com.torlarix.nparchive.viking.parser.statements.Statement;
import com.torlarix.util.Security;

import java.io.File;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;

/** Class to run LMS create_tables type commands.
         Create_tables takes a ddl and, through InitialiseArchive, creates and connects
         together the table directories of the archive.
*/
public class CreateTables {

    /**
     * Path of the task file, set by the constructor and read by runTask.
     */
    protected String taskFile = null;


    protected static TorlarixLogger logger = TorlarixLoggerFactory.getLogger("Viking");

    /**
     * These defaults are replaced by the constructor from args[1] and args[2] before any server
     * call.
     */
    protected String lmsHost=  "localhost";
    protected int lmsPort = 3730;
    protected String originHost = "localhost";
    protected int originPort = 3730;


    // Converts an ISO date (with or without time and zone) to yyyyMMddHHmmss in GMT
    protected String compactDateFormat (String isoDate) {

        // The pattern is chosen by length: more than 19 characters expects a trailing zone, 11 to
        // 19 characters a date and time read as GMT, and 10 or fewer a date only at GMT midnight.
        SimpleDateFormat isoFormatter;
        if (isoDate.length() > 19) {
            isoFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        } else if (isoDate.length() > 10) {
            isoFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            isoFormatter.setTimeZone(new SimpleTimeZone(0, "gmt time"));
        } else {
            isoFormatter = new SimpleDateFormat("yyyy-MM-dd");
            isoFormatter.setTimeZone(new SimpleTimeZone(0, "gmt time"));
        }

        try {
            // Strict parsing rejects out-of-range fields, such as a month of 13, instead of
            // rolling them over.
            isoFormatter.setLenient(false);
            isoFormatter.getCalendar().setLenient(false);
            SimpleDateFormat compactFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
            ParsePosition pos = new ParsePosition(0);
            // When parsing fails, parse returns null and format then throws NullPointerException.
            // The catch turns that into a null result, which runTask reports as no logical time.
            Date date = isoFormatter.parse(isoDate, pos);
            compactFormatter.setTimeZone(new SimpleTimeZone(0, "gmt time"));
            return compactFormatter.format(date);
        } catch (NullPointerException e) {
             logger.error(null, null, "CreateTables: Invalid ISO date passed ( " + isoDate + " ) ( " + e + " )");
             System.out.println("CreateTables: Invalid ISO date passed ( " + isoDate + " ) ( " + e + " )");
             return null;
        }

    }


    // Examine whether the result string contains 'ERROR:' or 'EXCEPTION'.
    protected boolean checkTextResultOK (String textResult ) {

        // Matching is case-insensitive through toUpperCase, so "Error:" or "exception" anywhere in
        // the text also fails the check.
        boolean ok = true;
        if (textResult.toUpperCase().contains("ERROR:") || textResult.toUpperCase().contains("EXCEPTION")) {
            System.err.println("ERROR Detected: textResult = " + textResult);
            ok = false;
        }

        return ok;
    }

    /**
     * Server root directories filled by getServerProperties; when rootDir is set, runTask ignores
     * the other three.
     */
    protected String rootDir = null;
    protected String rootDataDir = null;
    protected String rootQueueDir = null;
    protected String rootMetadataDir = null;

    protected  boolean  getServerProperties( Task task ) {

        // Returns true only when the reply carries no error text and has at least one row.
        boolean ok = false;
        try {
            SimpleInpaCommand command = new SimpleInpaCommand("server_properties");
            Object [][] results = command.execute(lmsHost, lmsPort, Security.getInternalSystemUser(), Security.getInternalSystemPassword());
            String error_check = command.extractSingleStringResult(results);

            if (checkTextResultOK(error_check)) {
                // The reply is split into rows of 15 columns. Indexes 11 to 14 of the first row
                // are the root, data, queue and metadata directories, and the text "<NULL>" is
                // stored as null.
                String [][] result_str = command.extractFixedWidth2dStringArrayResult(results, 15, " ");
                if (result_str.length >= 1) {
                    rootDir = (result_str[0][11].compareTo("<NULL>") == 0) ? null : result_str[0][11];
                    rootDataDir = (result_str[0][12].compareTo("<NULL>") == 0) ? null : result_str[0][12];
                    rootQueueDir = (result_str[0][13].compareTo("<NULL>") == 0) ? null : result_str[0][13];
                    rootMetadataDir = (result_str[0][14].compareTo("<NULL>") == 0) ? null : result_str[0][14];
                    ok=true;
                }
            }
        }
        catch (Exception e) {
            logger.error(null, null, "Caught: " + e);
            e.printStackTrace();
        }

        return ok;
    }

    protected boolean authenticateAction (Task task, String archive, String action) {
        boolean ok = true;
        // Sends role_authenticate with the user, action and archive; any error text in the reply,
        // or any exception, denies the action.
        String cmdString = "role_authenticate " + task.getUser() + ", " + action + ", " + archive;

        try {
            SimpleInpaCommand command = new SimpleInpaCommand(cmdString);
            Object [][] results = command.execute(lmsHost, lmsPort, Security.getInternalSystemUser(), Security.getInternalSystemPassword());
            String error_check = command.extractSingleStringResult(results);
            if (!checkTextResultOK(error_check)) {
                ok = false;
            }

        }
        catch (Exception e) {
            logger.error(null, null, "Caught: " + e);
            e.printStackTrace();
            ok = false;
        }
        return ok;
    }


    /**
     * args[0] to args[3] must exist, and a non-numeric port throws NumberFormatException, which
     * main catches. The security directory is set here, before any server command uses the
     * internal credentials.
     */
    public CreateTables(String[] args) {
        taskFile = args[0];
        lmsHost = args [1];
        lmsPort =  Integer.valueOf(args[2]);
        Security.setSecurityDir(args[3]);
    }

    public boolean runTask() {

        logger.info(null, null, "CreateTables processing...");
         Task task = new Task(taskFile);

         boolean ok = false;

         if (task != null) {
             String arguments[] = task.getArgs();
             // arguments[1..3]: archive name, DDL file name and logical time
            if (arguments != null && arguments.length > 3) {

                // Server properties are fetched only while rootDir is still null, and a failure
                // ends the task before LogUtils is set up.
                if (rootDir == null && !getServerProperties(task)) {
                        logger.error(null, null, "CreateTables: failed to get server properties");
                        return false;
                } else {
                    String archive = arguments[1];
                    String ddl_filename  = arguments[2];
                    String tree_dir_name = compactDateFormat(arguments[3]);
                    String parent_id = task.getParentID();
                    // This must come before any LogUtils.logError or logInfo call below, since it
                    // supplies the task's origin, user, archive and id.
                    LogUtils.init(task.getOriginAddress(), task.getOriginPort(), task.getUser(), archive, task.getID());

                    if (! authenticateAction(task, archive, "connect")) {
                        LogUtils.logError("create_tables: Permission Denied");
                        return false;
                    }

                    if (tree_dir_name == null)  {
                        LogUtils.logError("create_tables: No/NULL logical time passed");
                        return false;
                    } else {

                        LogUtils.logInfo("create_tables: Running create_tables (connect) (archive=" + archive +
                                            ", " + "DDL file="  + ddl_filename + ", logical time=" + tree_dir_name + ")");

                        // With rootDir set, data goes to rootDir/data/<archive>, metadata to
                        // rootDir/metadata and the queue to rootDir/queue; otherwise
                        // rootDataDir/<archive>, rootMetadataDir and rootQueueDir are used.
                        String data_dir = (rootDir != null) ?  (rootDir + File.separator + "data" + File.separator + archive) : (rootDataDir + File.separator + archive);
                        String meta_dir = (rootDir != null) ?  (rootDir + File.separator + "metadata") : rootMetadataDir;
                        String queue_dir = (rootDir != null) ? (rootDir + File.separator + "queue") : rootQueueDir;

                		File ddl_file = new File(ddl_filename);
              		    // An unreadable DDL is logged but leaves ok false, so control falls
              		    // through to the failure message.
              		    if (!ddl_file.canRead()) {
                            logger.error(archive, null, "CreateTables: cannot read DDL '" + ddl_filename + "'");
                            LogUtils.logError("create_tables: cannot find/read DDL file (" + ddl_filename +")");

                        } else {

                            // The DDL check runs unless the task options contain a noDDLCheck key.
                            // Any error counted in the environment throws, which ends runTask and
                            // is caught in main.
                            if ( null == task.getOptions().get("noDDLCheck")) {
                                Environment env = new SimpleEnvironment();
                                NParchiveDDLCheck.checkFile(ddl_file, Statement.DISPLAY_DDL, env);
                                if (env.getErrorCount() > 0) {
                                    LogUtils.logError("create_tables: ddl check failed");
                                    throw new RuntimeException("DDL validation failed");
                                }
                                LogUtils.logDebug("create_tables: ddl check passed");
                            } else {
                                LogUtils.logDebug("create_tables: ddl check suppressed");
                            }
                            List<TableRef> tables = InitialiseArchive.go(data_dir, meta_dir, queue_dir, parent_id, archive, null, ddl_filename, null, false,
                                                                         tree_dir_name, task, lmsHost, lmsPort);

                            // Like the DDL failure, this throws out of runTask, so main still
                            // exits with 1.
                            if (tables == null || tables.size() == 0) {
                                LogUtils.logError("create_tables: Zero tables created!");
                                throw new RuntimeException("Zero tables created!");
                            }

                            // Create the table permissions file for this archive,
                            // only for a root archive
                            if (parent_id.equalsIgnoreCase("0")) {
                                String securityDir = meta_dir + "/" + "security";
                                SecurityUtils.createTablePermissionsFile(archive, securityDir, tables);
                            }

                            LogUtils.logInfo("create_tables: Running create_tables (connect) (archive=" + archive +
                                                ", " + "DDL file="  + ddl_filename + ", logical time=" + tree_dir_name +") - SUCCESSFUL [" + tables.size() + " tables added]");

                           ok = true;
                        }
                    }
                }
            } else {
                logger.error(null, null, "CreateTables: wrong number of arguments supplied");
            }
        } else {
            logger.error(null, null, "CreateTables: failed to read task file '" + taskFile + "'");
        }

        if (ok) {
            logger.info(null, null, "CreateTables succeeded");
        } else {
            logger.error(null, null, "CreateTables failed");
        }


        // Releases InitialiseArchive's commit lock before the result is returned.
        InitialiseArchive.releaseCommitLock();

        return ok;
    }


    public static void main(String[] args)
                    throws InterruptedException, IOException
    {

        boolean ok = false;

        try {
            // Fewer than four arguments skips the task and exits with 1. Catching Throwable turns
            // any escaped exception or error into exit status 1.
            if (args.length > 3) {
                CreateTables create_tables = new CreateTables(args);
                ok = create_tables.runTask();
            }
        } catch (Throwable t) {
            System.out.println("Caught Throwable in Create_tables main:" + t);
            ok = false;
        }
        System.exit( ok ? 0 : 1 );

    }

}
