/*
 * Drives a remote archive server from the command line, using settings read from an XML property
 * file. `main` first strips the connection options (`-U`, `-P`, `-S`, `-p`) into fields through
 * `filterArguments`. It then loads the properties, where `setProperties` fills the configuration
 * fields and the `imports` array, and checks the link with an echo command. After that it runs
 * each requested step in a fixed order: schema change, permissions, retire, create, connect,
 * subscribe, track. Most steps build a text command with `createCommand`, Base64-encode it and
 * wrap it in a `schedule ... now,once` command. `runCommand` leaves the reply, the task id, in the
 * shared `commandResult` field, and `waitForTaskToComplete` or the tracking loop polls
 * `task_status` with that id. Imports are tracked through the `imports` array and the
 * `scheduledImports` table, whose status values decide which tasks `doGarbageCollect` releases.
 */
package com.torlarix.nparchive.agora;

import com.torlarix.infobase.InfobaseAPI;
import com.torlarix.infoconnect.shared.SimpleInpaCommand;
import com.torlarix.util.Base64Coder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SimpleTimeZone;

/**
 * Holds all configuration and connection state for one run; one instance is created in `main`, and
 * every command method reads the same fields. Because of that, `setProperties` and
 * `filterArguments` must run before any server command.
 */
@SuppressWarnings({"ALL", "unchecked"})
public class NPAdmin
{

    // These status words are matched against the third column of `task_status` replies. The
    // `imports` entries are also compared with `==` against these constants, so only the constant
    // instances themselves match by identity.
    public static final String STATUS_PENDING = "pending";
    public static final String STATUS_PROCESSING = "processing";
    public static final String STATUS_PROCESSED = "processed";
    public static final String STATUS_ERROR = "error";
    public static final String STATUS_GARBAGE_COLLECTED = "garbage_collected";


    // Action names sent as the second field of `role_authenticate` by `authenticateAction`.
    public static final String SEC_ACTION_IMPORT = "import";
    public static final String SEC_ACTION_CONNECT = "connect";
    public static final String SEC_ACTION_CHANGE_SCHEMA = "change_schema";
    public static final String SEC_ACTION_TABLE_LEVEL_PERM = "table_level_permissions";
    public static final String SEC_ACTION_CREATE = "create";
    public static final String SEC_ACTION_RETIRE = "retire";


    // Externally set properties  (via the xml file)
    protected String changeSchemaFile = "";
    protected String permissionsFile = "";
    // Garbage collection interval in hours; `doScheduleDailyGC` multiplies it by 3600, so the
    // default 48 becomes 172800 seconds in the `task_release` command.
    protected int scheduledGCInterval = 48;
    // Time of day placed verbatim between the day and the year in the schedule date string built
    // by `doScheduleDailyGC`.
    protected String scheduledGCTime = "23:59:00";
    protected boolean scheduleDailyGC = true;
    protected boolean garbageCollect = true;
    // Milliseconds `doTrack` sleeps between status polls.
    protected int trackInterval = 10000;
    // `lmsUser` is sent with every command, and `role_authenticate` checks permissions for it; it
    // and the next two fields can be overridden by `-U`, `-P` and `-S` in `filterArguments`.
    protected String lmsUser = "";
    protected String lmsPassword = "";
    protected String lmsHost = "127.0.0.1";
    protected String archive = "Archive1";
    protected String ddl = "/NPdata/Archive1.ddl";
    protected String treeOptimisation = "COPT";
    protected String fieldDelimiter = "|";
    protected String rowDelimiter = "\n";
    // Kept as text and passed unchanged inside every import command.
    protected String splitExpr = "5000000";
    protected String nameExpr = "'data'";
    protected String dateFormat = "MMM d yyyy";
    protected String timeFormat = "h:m:s:SSSa";
    protected String datetimeDateFormat = "MMM d yyyy";
    protected String datetimeTimeFormat = "h:m:s:SSSa";
    // The string "none" stands for no separator; `setProperties` replaces every rejected value
    // with it.
    protected String datetimeSeperator = "none";
    // Held as the strings "true" or "false", not as booleans, because they are copied straight
    // into the import command text.
    protected String timeOptional = "false";
    protected String allowRowErrors = "false";
    protected String sourceFormat = "ISO-8859-1";
    // Overwritten in `setProperties` with the `logicalTime` property or, when absent, the current
    // GMT time. It is used for `create_tables`, `schema_change` and any import without its own
    // table time.
    protected String logicalTime = "0000-00-00 00:00:00";
    protected String clearScreenOnTrack = "false";
    protected String maxSourceLineLength = "100000000";

    // `doEstablishCommunication` makes at most this many echo attempts. It sleeps the delay below,
    // in milliseconds, after each attempt, so the worst case is about ten seconds plus the call
    // time.
    public static final int ESTABLISH_COMMS_NBR_RETRIES = 10;
    public static final int ESTABLISH_COMMS_RETRY_DELAY = 1000;

    // Server port; replaced by the number after `-p` when `filterArguments` parses one.
    protected int lmsPort = 3730;
    // Replaced as a whole by `setProperties` only when every table entry is valid; otherwise the
    // previous array, empty by default, stays.
    protected TableImport[] imports = new TableImport[0];
    // Reply text of the last `runCommand` call. After a `schedule` command it is the new task id,
    // which the caller must read before any later `runCommand`, including the one inside
    // `printAndLogError`.
    protected String commandResult = "";
    // Maps a task id from `doStartImports` to its `TableImport`, so `setStateForGC` can find the
    // entry named in a `task_status` row.
    protected Hashtable scheduledImports = new Hashtable();
    // Sent as "0" or "1" in import commands; `setProperties` only ever raises it to 1.
    protected int builderDebugMode = 0;
    protected int strictXML = 1;

    // note: make the commands lower case
    protected static String[] commands = {"-create", "-connect", "-subscribe", "-retire", "-track", "-all", "-help", "?", "-changeschema", "-secure"};

    // Parses the server's 14-digit `yyyyMMddHHmmss` form as UTC, with strict field checks. The
    // `ParsePosition` overload returns null instead of throwing when the text does not match.
    protected static Date parseServerTimeToDate(String infobaseTime)
    {
        SimpleDateFormat ibFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
        ibFormatter.setLenient(false);
        ibFormatter.getCalendar().setLenient(false);
        ibFormatter.setTimeZone(new SimpleTimeZone(0, "gmt time"));
        ParsePosition pos = new ParsePosition(0);
        Date date = ibFormatter.parse(infobaseTime, pos);
        return date;
    }

    // Picks the pattern by length. More than 19 characters expects a trailing zone such as "+0000"
    // and takes the zone from the text. 11 to 19 characters is a date and time read as GMT.
    // Anything shorter is a date only, also GMT. The 19-character output of
    // `getDefaultLogicalTime` falls in the middle case. Returns null when the text does not parse.
    protected static Date parseISOToDate(String isoDateTime)
    {
        SimpleDateFormat isoFormatter;
        if (isoDateTime.length() > 19)
        {
            isoFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        }
        else if (isoDateTime.length() > 10)
        {
            isoFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            isoFormatter.setTimeZone(new SimpleTimeZone(0, "gmt time"));
        }
        else
        {
            isoFormatter = new SimpleDateFormat("yyyy-MM-dd");
            isoFormatter.setTimeZone(new SimpleTimeZone(0, "gmt time"));
        }
        isoFormatter.setLenient(false);
        isoFormatter.getCalendar().setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date date = isoFormatter.parse(isoDateTime, pos);
        return date;
    }

    // Used by `setProperties` for the global and per-table logical times; validity means only that
    // `parseISOToDate` returned a date.
    protected static boolean isISOTimeValid(String isoDateTime)
    {
        Date date = parseISOToDate(isoDateTime);
        return (date != null);
    }

    // Prints the option summary; `main` calls it and exits with status 1 on help, no arguments or
    // an unknown option.
    public static void dumpUsage()
    {
        System.out.println("Usage: npa_import <XML config file> [options]");
        System.out.println();
        System.out.println("       <XML config file> : location of the config");
        System.out.println();
        System.out.println("       Options");
        System.out.println("            -U<username>  : User name");
        System.out.println("            -P<password>  : Password");
        System.out.println("            -S<server>    : Server host name or IP address");
        System.out.println("            -p<port>      : Server port");
        System.out.println("            -create       : Create the archive specified in the XML file");
        System.out.println("            -connect      : Creates empty tables according to the DDL specified in the XML file");
        System.out.println("            -subscribe    : Imports data as specified by the import entries in the XML file");
        System.out.println("            -track        : Go into tracking mode");
        System.out.println("            -all          : Same as specifying -create -connect -subscribe -track the above options");
        System.out.println("");
        System.out.println("            -changeschema : Changes the schema according to the schema change SQL file specified in the XML file");
        System.out.println("                            NOTE if the schema change option is specified then it will always be ");
        System.out.println("                            executed prior to any other commands");
        System.out.println("");
        System.out.println("            -secure       : Changes the table-level permissions according to the SQL file specified in the XML file");
        System.out.println("");
        System.out.println("            -retire       : Retires the archive specified in the XML file");
        System.out.println("            -help         : displays this message");
        System.out.println("            ?             : displays this message");
        System.out.println();
        System.out.println("   Note if no options are specified, then the system goes into track mode ");
        System.out.println("   (i.e. 'npa_import' is equivalent to 'npa_import -track') ");
        System.out.println();
    }

    // Encodes inner commands before they are wrapped in a `schedule` command, and SQL text for
    // `query` and `sql_planner`.
    public String encode(String s)
    {

        return Base64Coder.encode(s);

    }

    // Used only to show the encoded tail of a `schedule` command readably in
    // `formatCommandForPrinting`.
    public String decode(String s)
    {

        return Base64Coder.decode(s);

    }

    // Right-pads with spaces to at least `len` and never shortens: `pad("ab", 5)` gives "ab" plus
    // three spaces, and a longer string is returned whole.
    public static String pad(String s, int len)
    {

        StringBuffer buf = new StringBuffer(s);
        while (buf.length() < len)
        {
            buf.append(" ");
        }
        return buf.toString();

    }


    // Returns early without error if the thread is interrupted during the sleep.
    public static void doSleep(int interval)
    {

        try
        {
            Thread.sleep(interval);
        }
        catch (InterruptedException e)
        {
        }

    }

    // Unlike `pad`, forces the exact length: `makeLen("abcdef", 3)` gives "abc", and
    // `makeLen("ab", 4)` gives "ab" plus two spaces.
    public static String makeLen(String s, int len)
    {

        StringBuffer buf = new StringBuffer(s);
        if (buf.length() > len)
        {
            buf.setLength(len);
        }
        else if (buf.length() < len)
        {
            while (buf.length() < len)
            {
                buf.append(" ");
            }
        }
        return buf.toString();

    }

    // The server reply counts as failed if, ignoring case, it contains "ERROR:" or "EXCEPTION"
    // anywhere. So "Error: no table" fails, while "errors=0" passes because it has no colon
    // directly after "ERROR".
    public boolean checkTextResultOK(String textResult)
    {

        boolean ok = true;

        if ((textResult.toUpperCase().contains("ERROR:")) || (textResult.toUpperCase().contains("EXCEPTION")))
        {
            System.err.println("ERROR Detected");

            ok = false;
        }

        return ok;
    }

    // Returns true only when the import queue reports "blocked drained" and no import or
    // schema-change task is pending or processing. The second query is skipped when the first
    // check fails.
    public boolean checkQueueStateScheduledTasks()
    {

        boolean ok = false;

        String commandString = createCommand(new String[] {"run", "-1", "-1", "-1", "-1", "queue_status", archive, SEC_ACTION_IMPORT});
        SimpleInpaCommand command = new SimpleInpaCommand(commandString);
        Object[][] rs = command.execute(lmsHost, lmsPort, lmsUser, lmsPassword);
        String[][] statusResults = command.extract2dStringArrayResult(rs);
        // The first row, second column of the `queue_status` reply holds the state; the comparison
        // ignores case.
        if (0 == statusResults[0][1].compareToIgnoreCase("blocked drained"))
        {
            ok = true;
        }
        else
        {
            printAndLogError("Unable to complete operation: status is not \"blocked drained\" (status=" + statusResults[0][1] + ")");
        }

        if (ok)
        {
            // `count_remaining_tasks` returns one row per task type, import then schema_change,
            // with pending in column 1 and processing in column 2. All four values must be zero. A
            // non-numeric cell throws `NumberFormatException` out of this method.
            commandString = createCommand(new String[] {"run", "-1", "-1", "-1", "-1", "count_remaining_tasks", archive, "import|schema_change"});
            command = new SimpleInpaCommand(commandString);
            rs = command.execute(lmsHost, lmsPort, lmsUser, lmsPassword);
            String[][] results = command.extract2dStringArrayResult(rs);
            if (0 == Integer.parseInt(results[0][1]) && 0 == Integer.parseInt(results[0][2]) && 0 == Integer.parseInt(results[1][1]) && 0 == Integer.parseInt(results[1][2]))
            {
                ok = true;
            }
            else
            {
                // The counts of both rows are summed: pending 2 and 1 with processing 0 and 4
                // gives "Unable to complete operation:3 still pending. 4 still processing."
                String message = "Unable to complete operation:" + (Integer.parseInt(results[0][1]) + Integer.parseInt(results[1][1]));
                message += " still pending. " +
                    (Integer.parseInt(results[0][2]) + Integer.parseInt(results[1][2])) + " still processing.";
                printAndLogError(message);
                ok = false;
            }
        }

        return ok;
    }

    // Escapes each double quote with a backslash. It wraps the value in double quotes when
    // escaping changed it or it holds a space or comma, so `a,b` becomes `"a,b"` and `say "hi"`
    // becomes `"say \"hi\""`. An empty value is returned unchanged.
    public String protectValue(String value)
    {
        String result = value;

        result = result.replace("\"", "\\\"");

        // if it is modified or contains a space or a comma then protect it with "'s
        if (!result.equals(value) || value.indexOf(" ") >= 0 || value.indexOf(",") >= 0)
        {
            result = '\"' + result + '\"';
        }

        return result;
    }

    // Element 0 is the verb, copied raw. Element 1 follows a single space, and later elements
    // follow commas, each passed through `protectValue`. So `{"task_status","A1","7"}` gives
    // `task_status A1,7`. A one-element array returns its text unchanged, which `doTableStatus`
    // and `printErrorTasks` rely on to send prebuilt strings.
    public String createCommand(String[] args)
    {

        StringBuffer b = new StringBuffer();
        for (int i = 0; i < args.length; i++)
        {
            String value = args[i];
            if (i == 0)
            {
                b.append(value);
            }
            else
            {
                b.append(i == 1 ? ' ' : ',');
                b.append(protectValue(value));
            }
        }

        return b.toString();

    }

    // Only `schedule` commands are rewritten: everything up to and including the last comma is
    // kept, and the final field, the encoded inner command, is decoded for display. Other commands
    // are printed as they are.
    public String formatCommandForPrinting(String command)
    {
        if (command == null)
        {
            return "NULL";
        }

        if (!command.startsWith("schedule"))
        {
            return command;
        }

        int commaPos = command.lastIndexOf(",");

        // command.charAt(commaPos) == ","
        String firstBit = command.substring(0, commaPos + 1);
        String secondBit = command.substring(commaPos + 1);
        return firstBit + decode(secondBit);
    }


    // Prints the command and reply unless silent. The reply becomes `commandResult` for callers
    // that need the task id, and success follows the `checkTextResultOK` rule.
    public boolean runCommand(String command_string, boolean silent)
    {

        if (!silent)
        {
            System.out.println("Running Command: " + formatCommandForPrinting(command_string));
        }

        SimpleInpaCommand command = new SimpleInpaCommand(command_string);
        Object[][] results = command.execute(lmsHost, lmsPort, lmsUser, lmsPassword);
        commandResult = command.extractSingleStringResult(results);

        if (!silent)
        {
            System.out.println("Result: " + commandResult);
        }

        return checkTextResultOK(commandResult);
    }

    // Releases one finished task by id when `garbageCollect` is on. The server reply is not
    // inspected here.
    public void fireIndividualGarbageCollect(String taskID)
    {
        if (garbageCollect)
        {
            System.out.println("Release task ... ");
            String gcString = createCommand(new String[] {"task_release", archive, taskID});
            SimpleInpaCommand command = new SimpleInpaCommand(gcString);
            command.execute(lmsHost, lmsPort, lmsUser, lmsPassword);
            System.out.println("Task Release OK");
        }
    }


    // The archive parameter hides the field of the same name; a null value sends an
    // archive-independent check, as used by `doCreateArchive`. Any reply without error text counts
    // as permission granted.
    public boolean authenticateAction(String action, String archive)
    {
        String cmdString = "";
        boolean ok = true;

        if (archive == null)
        {
            cmdString = createCommand(new String[] {"role_authenticate", lmsUser, action});
        }
        else
        {
            cmdString = createCommand(new String[] {"role_authenticate", lmsUser, action, archive});
        }

        SimpleInpaCommand command = new SimpleInpaCommand(cmdString);
        Object[][] results = command.execute(lmsHost, lmsPort, lmsUser, lmsPassword);

        String error_check = command.extractSingleStringResult(results);
        if (!checkTextResultOK(error_check))
        {
            ok = false;
        }

        return ok;
    }

    public boolean authenticateAction(String action)
    {
        return authenticateAction(action, null);
    }

    // Polls `task_status` for one task every 500 ms. It stops with false on error text, an empty
    // table or status "error". It stops with true on "processed". Any other status keeps it
    // polling, with no limit on the number of polls.
    public boolean waitForTaskToComplete(String taskID)
    {


        boolean ok = true;
        boolean finished = false;

        // create the command using taskID
        String commandString = createCommand(new String[] {"task_status", archive, taskID});

        // Wait for it to complete ...
        // ok will be true  until something wrong occurs
        while (!finished && ok)
        {
            SimpleInpaCommand command = new SimpleInpaCommand(commandString);
            Object[][] results = command.execute(lmsHost, lmsPort, lmsUser, lmsPassword);

            // first check its a valid result at all!
            String error_check = command.extractSingleStringResult(results);
            if (!checkTextResultOK(error_check))
            {
                System.out.println("Result: " + error_check);
                ok = false;
                break;
            }

            // Each reply row is split into five fixed-width columns; column 2 holds the status
            // word.
            String[][] outStrs = command.extractFixedWidth2dStringArrayResult(results, 5, " ");

            if (outStrs.length < 1)
            {
                ok = false;
            }
            else if (STATUS_ERROR.equalsIgnoreCase(outStrs[0][2]))
            {
                ok = false;
            }
            else if (STATUS_PROCESSED.equalsIgnoreCase(outStrs[0][2]))
            {
                finished = true;
            }
            else
            {
                doSleep(500);
            }
        } // end of while loop

        return ok;
    }

    // Current time in GMT as "yyyy-MM-dd HH:mm:ss", 19 characters, which also suits the status
    // titles printed while tracking.
    public String getDefaultLogicalTime()
    {

        // Using today...

        Date today = new Date();

        // Set the format
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(new SimpleTimeZone(0, "gmt time"));

        String timeString = formatter.format(today);

        return timeString;

    }

    // Prints the message and also sends it to the server's event log with level 3 and the source
    // "npa_import". The message is Base64-encoded so commas or quotes in it cannot split the
    // command. It goes through `runCommand`, so it overwrites `commandResult`.
    private void printAndLogError(String error)
    {
        // write an event to the event log, as the console output may be lost
        System.out.println(error);
        String command = createCommand(new String[] {"log", "3", "npa_import", "", "", "", "", "", Base64Coder.encode(error)});
        runCommand(command, true);

    }

    // Sets the variables from the import properties; returns false if they are invalid
    public boolean setProperties(ValidatableImportProperties p, String xml_filename, boolean subscribe)
    {
        // `ok` turns true only after the logical time and every table entry pass; `timeOK` gates
        // whether tables are read at all.
        boolean ok = false;
        boolean timeOK = true;

        if (p != null)
        {
            try
            {

                // Each property falls back to the current field value. A non-numeric
                // `scheduledGCInterval` or `trackInterval` throws, is caught below, and leaves the
                // method returning false with some fields already changed.
                scheduledGCInterval = Integer.valueOf(p.getProperty("scheduledGCInterval", String.valueOf(scheduledGCInterval))).intValue();
                scheduledGCTime = p.getProperty("scheduledGCTime", scheduledGCTime);
                scheduleDailyGC = Boolean.valueOf(p.getProperty("scheduleDailyGC", String.valueOf(scheduleDailyGC))).booleanValue();
                garbageCollect = Boolean.valueOf(p.getProperty("garbageCollect", String.valueOf(garbageCollect))).booleanValue();
                trackInterval = Integer.valueOf(p.getProperty("trackInterval", String.valueOf(trackInterval))).intValue();

                archive = p.getProperty("archive", archive);
                ddl = p.getProperty("ddl", ddl);
                treeOptimisation = p.getProperty("treeOptimisation", treeOptimisation);
                fieldDelimiter = p.getProperty("fieldDelimiter", fieldDelimiter);
                rowDelimiter = p.getProperty("rowDelimiter", rowDelimiter);
                splitExpr = p.getProperty("splitExpr", splitExpr);
                nameExpr = p.getProperty("nameExpr", nameExpr);
                dateFormat = p.getProperty("dateFormat", dateFormat);
                timeFormat = p.getProperty("timeFormat", timeFormat);

                // These defaults use the `dateFormat` and `timeFormat` just loaded, not the
                // original field values, so a file that only sets `dateFormat` changes both.
                datetimeDateFormat = p.getProperty("datetimeDateFormat", dateFormat);
                datetimeTimeFormat = p.getProperty("datetimeTimeFormat", timeFormat);
                datetimeSeperator = p.getProperty("datetimeSeparator", datetimeSeperator);

                String debugMode = p.getProperty("builderDebugMode", "FALSE");
                if (0 == debugMode.compareToIgnoreCase("true"))
                {
                    builderDebugMode = 1;
                }

                String str_strictXML = p.getProperty("strictXML", "TRUE");
                if (0 == str_strictXML.compareToIgnoreCase("false"))
                {
                    strictXML = 0;
                }

                // Normalises the separator. Empty or a single space becomes "none". Longer text is
                // accepted only as "none" in any case. A digit, or a character outside printable
                // ASCII (space to tilde), also becomes "none". So "T" is kept, while "12" and "5"
                // are replaced with a warning.
                if (datetimeSeperator.length() == 0 || datetimeSeperator.equals(" "))
                {
                    datetimeSeperator = "none";
                }
                else if ((datetimeSeperator.length() > 1) && (!datetimeSeperator.toUpperCase().equals("NONE")))
                {
                    System.out.println("WARNING: In '" + xml_filename + "': Value '" + datetimeSeperator + "' for datetimeSeparator not a single character, defaulting to 'none'");
                    datetimeSeperator = "none";
                }
                else if (datetimeSeperator.charAt(0) >= '0' && datetimeSeperator.charAt(0) <= '9')
                {
                    System.out.println("WARNING: In '" + xml_filename + "': Value '" + datetimeSeperator + "' for datetimeSeparator is numeric, defaulting to 'none'");
                    datetimeSeperator = "none";
                }
                else if (datetimeSeperator.charAt(0) < ' ' || datetimeSeperator.charAt(0) > '~')
                {
                    System.out.println("WARNING: In '" + xml_filename + "': Value for datetimeSeparator is not a printable character, defaulting to 'none'");
                    datetimeSeperator = "none";
                }

                // Any value other than "true", in any case, is stored as "false", with a warning
                // unless it already spelled "false". A "TRUE" value keeps its original case.
                timeOptional = p.getProperty("datetimeTimeOptional", timeOptional);
                if (!(timeOptional.toUpperCase().equals("TRUE")))
                {
                    if (timeOptional.length() >= 0 && !(timeOptional.toUpperCase().equals("FALSE")))
                    {
                        System.out.println("WARNING: In '" + xml_filename + "': Unrecognised value '" + timeOptional + "' for datetimeTimeOptional, defaulting to 'FALSE'");
                    }
                    timeOptional = "false";
                }

                // Same rule as `datetimeTimeOptional`: only "true", ignoring case, survives.
                allowRowErrors = p.getProperty("allowRowErrors", allowRowErrors);
                if (!(allowRowErrors.toUpperCase().equals("TRUE")))
                {
                    if (allowRowErrors.length() >= 0 && !(allowRowErrors.toUpperCase().equals("FALSE")))
                    {
                        System.out.println("WARNING: In '" + xml_filename + "': Unrecognised value '" + allowRowErrors + "' for allowRowErrors, defaulting to 'FALSE'");
                    }
                    allowRowErrors = "false";
                }

                sourceFormat = p.getProperty("sourceFileFormat", sourceFormat);

                changeSchemaFile = p.getProperty("changeSchemaFile", changeSchemaFile);
                permissionsFile = p.getProperty("permissionsFile", permissionsFile);

                maxSourceLineLength = p.getProperty("maxSourceLineLength", maxSourceLineLength);

                // Missing means "now" in GMT. An unparsable value is logged and skips table
                // loading, so the method returns false.
                logicalTime = p.getProperty("logicalTime", getDefaultLogicalTime());
                if (!isISOTimeValid(logicalTime))
                {
                    printAndLogError("Invalid logical time value or format (" + logicalTime + ")");
                    timeOK = false;
                }

                if (timeOK)
                {

                    List<TableImport> tempImports = new ArrayList<TableImport>();

                    // Go through all of the tables
                    boolean tablesOK = true;
                    // Reads `table1`, `table2`, and so on up to `tableCount()`. A missing `tableN`
                    // name stops the loop and makes the method return false whether or not
                    // subscribing; only the error message depends on `subscribe`.
                    for (int count = 1; count <= p.tableCount() && tablesOK; count++)
                    {
                        String table = p.getProperty("table" + count, null);
                        if (null == table)
                        {
                            tablesOK = false;
                            if (subscribe)
                            {
                                printAndLogError("Missing table" + count + " declaration");
                            }
                        }
                        else
                        {
                            String bcp = p.getProperty("table" + count + ".bcpData", null);
                            String xml = p.getProperty("table" + count + ".xmlData", null);
                            String bcpDir = p.getProperty("table" + count + ".bcpDir", null);
                            String xmlDir = p.getProperty("table" + count + ".xmlDir", null);
                            String tableLogicalTime = p.getProperty("table" + count + ".logicalTime", null);
                            // A table with no data source is an error only when subscribing.
                            // Otherwise it continues to the end-of-list check below.
                            if (null == bcp && null == xml && null == bcpDir && null == xmlDir)
                            {
                                // Only report an error if we are doing the subscribe step
                                if (subscribe)
                                {
                                    tablesOK = false;
                                    printAndLogError("Missing one of table" + count + ".bcpData, .xmlData, .bcpDir, .xmlDir");
                                }
                            }

                            // A per-table logical time, when given, must parse like the global
                            // one; it later replaces the global time for that table's import and
                            // schema check.
                            if (tableLogicalTime != null && !isISOTimeValid(tableLogicalTime))
                            {
                                printAndLogError("Table" + count + ": Invalid logical time value or format (" + tableLogicalTime + ")");
                                tablesOK = false;
                            }

                            // Check it was ok
                            if (tablesOK)
                            {
                                // Are we at the end?
                                if (bcp == null && xml == null && bcpDir == null && xmlDir == null && tableLogicalTime == null)
                                {
                                    break;
                                }
                                else
                                {
                                    // Create the TableImport object
                                    TableImport ti = new TableImport();
                                    ti.tableName = table;
                                    // When several sources are set, the first match wins in the
                                    // order `bcpData`, `xmlData`, `bcpDir`, `xmlDir`. An entry
                                    // with only a logical time gets neither file nor type here.
                                    if (bcp != null)
                                    {
                                        ti.importFile = bcp;
                                        ti.importType = TableImport.IMPORT_TYPE_BCP;
                                    }
                                    else if (xml != null)
                                    {
                                        ti.importFile = xml;
                                        ti.importType = TableImport.IMPORT_TYPE_XML;
                                    }
                                    else if (bcpDir != null)
                                    {
                                        ti.importFile = bcpDir;
                                        ti.importType = TableImport.IMPORT_TYPE_BCP_DIR;
                                    }
                                    else if (xmlDir != null)
                                    {
                                        ti.importFile = xmlDir;
                                        ti.importType = TableImport.IMPORT_TYPE_XML_DIR;
                                    }
                                    ti.tableLogicalTime = tableLogicalTime;
                                    tempImports.add(ti);
                                }
                            }
                        }
                    }

                    if (tablesOK)
                    {

                        // Copy the temp imports over
                        imports = new TableImport[tempImports.size()];
                        for (int i = 0; i < tempImports.size(); i++)
                        {
                            imports[i] = (TableImport) tempImports.get(i);
                        }
                        ok = true;
                    }
                }

                // Read even when the tables failed, but skipped if an exception was thrown above.
                clearScreenOnTrack = p.getProperty("clearScreenOnTrack", clearScreenOnTrack);

            }
            catch (Exception e)
            {
                System.out.println("Caught: " + e);
            }

        }

        return ok;
    }


    // Needs the create permission without an archive argument. On success it schedules the daily
    // garbage collection for the new archive.
    public boolean doCreateArchive()
    {

        boolean ok = false;

        // First check permissions

        if (authenticateAction(SEC_ACTION_CREATE))
        {

            String command = createCommand(new String[] {"create_archive", archive});
            ok = runCommand(command, false);

            if (ok)
            {
                doScheduleDailyGC();
            }
            else
            {
                System.out.println("create_archive failed! May need to delete the archive!");
            }

        }
        else
        {
            System.out.println("SECURITY: You do not have the required permissions to create archives.");
        }

        return ok;
    }

    // Checks the retire permission for this archive, then sends `delete_archive`; the result
    // follows `runCommand`.
    public boolean doRetireArchive()
    {

        boolean ok = false;

        if (authenticateAction(SEC_ACTION_RETIRE, archive))
        {

            String command = createCommand(new String[] {"delete_archive", archive});
            ok = runCommand(command, false);

            if (ok)
            {
                System.out.println("Archive retired.");
            }

        }
        else
        {
            System.out.println("SECURITY: You do not have the required permissions to retire the archive.");
        }

        return ok;
    }

    // Does nothing unless `scheduleDailyGC` is set. It builds `task_release archive,seconds`,
    // encodes it, and schedules it to recur daily starting today at `scheduledGCTime`.
    public void doScheduleDailyGC()
    {

        boolean bOK = true;

        if (scheduleDailyGC)
        {

            // The interval is in hours: 48 becomes 48*60*60 = 172800 seconds.
            long intervalInSeconds = (scheduledGCInterval * 60 * 60);


            String connectString = createCommand(new String[] {"task_release", archive, ("" + intervalInSeconds)});
            String encodedString = encode(connectString);

            Date today = new Date();
            // Set the format
            SimpleDateFormat weekdayMonthFormat = new SimpleDateFormat("EEE MMM");
            // The date parts use the JVM's default locale and time zone, since these formatters
            // set neither.
            SimpleDateFormat dayFormat = new SimpleDateFormat("d");
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

            String weekdayMonth = weekdayMonthFormat.format(today);
            String day = dayFormat.format(today);
            // The day is space-padded to two characters, so day 5 becomes " 5" and the string gets
            // two spaces after the month, making a fixed-width "weekday month day time year" form.
            if (day.length() < 2)
            {
                day = " " + day;
            }
            String year = yearFormat.format(today);
            String szDate = weekdayMonth + " " + day + " " + scheduledGCTime + " " + year;

            // Schedule a daily Garbage Collection
            System.out.println("Scheduling daily garbage collection starting at: " + szDate + " ... ");

            // Recurrence "day" with five zero fields; the encoded `task_release` command is the
            // last field, where `formatCommandForPrinting` expects it.
            String commandString = createCommand(new String[] {"schedule", archive, szDate, "day", "0", "0", "0", "0", "0", encodedString});
            bOK = runCommand(commandString, false);
            if (bOK)
            {
                System.out.println("Daily garbage collection scheduled OK");
                System.out.flush();
            }
            else
            {
                System.out.println("ERROR: Failed to schedule daily garbage collection!");
                System.out.flush();
            }
        }

    }

    public boolean doChangeSchema()
    {

        boolean ok = false;

        // authentication step
        if (authenticateAction(SEC_ACTION_CHANGE_SCHEMA, archive))
        {
            // only proceed if the import queue is blocked and drained and no import or schema change
            // tasks remain, so that any error is associated with the schema change.
            if (checkQueueStateScheduledTasks())
            {

                // construct the schema_change command
                String connectString = createCommand(new String[] {"schema_change", archive, changeSchemaFile, logicalTime});
                // The inner command is encoded so its commas stay inside one field of the outer
                // `schedule` command.
                String encodedString = encode(connectString);

                // schedule the schema_change
                String commandString = createCommand(new String[] {"schedule", archive, "now", "once", "0", "0", "0", "0", "0", encodedString});
                ok = runCommand(commandString, false);

                if (!ok)
                {

                    // Should not end up in here, if it does, something is seriously wrong with sending the command to
                    // the Server.
                    //
                    System.out.println("Change Schema failed! Error sending schema_change command to SM!");
                }
                else
                {

                    // must now wait for the schema change to complete
                    System.out.print("Waiting for Schema Change to complete ... ");
                    System.out.flush();

                    // `commandResult` still holds the task id returned by the `schedule` call; no
                    // other command has run since.
                    ok = waitForTaskToComplete(commandResult);

                    System.out.println((ok ? "OK" : "FAILED!"));
                    System.out.flush();

                    // fire the garbage collect for the task
                    if (ok)
                    {
                        // Releases the finished schema-change task so it no longer shows in task
                        // status.
                        fireIndividualGarbageCollect(commandResult);
                    }
                }
            }
        }
        else
        {
            System.out.println("SECURITY: You do not have the required permissions to change the schema.");
        }

        return ok;
    }

    // Returns the file's lines without terminators, or null after printing the `IOException`. A
    // reader that is not ready right after opening, as for an empty file, is treated the same way.
    // A null name throws `IllegalArgumentException`.
    public static ArrayList loadFile(String fileName)
    {
        if (fileName != null && fileName != "")
        {
            ArrayList file = new ArrayList();

            try
            {
                BufferedReader in = new BufferedReader(new FileReader(fileName));
                if (!in.ready())
                {
                    in.close();
                    throw new IOException();
                }

                String line;
                while ((line = in.readLine()) != null)
                {
                    file.add(line);
                }

                in.close();

                return file;
            }
            catch (IOException e)
            {
                System.out.println(e);

                return null;
            }
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }

    // The SQL is encoded inside the `query` command, and that whole command is encoded again for
    // `schedule`. The call is silent, it then waits for the task, and it does not release it.
    public boolean doSimpleQuery(String sql)
    {

        // construct the query command
        String connectString = createCommand(new String[] {"query", archive, encode(sql), "SQL92|infobaseViews=true"});
        String encodedString = encode(connectString);

        String commandString = createCommand(new String[] {"schedule", archive, "now", "once", "0", "0", "0", "0", "0", encodedString});
        boolean ok = runCommand(commandString, true);

        if (!ok)
        {

            // Should not end up in here, if it does, something is seriously wrong with sending the command to
            // the Server.
            //
            System.out.println("Query failed! Error sending query command to SM!");
        }
        else
        {

            // must now wait for the query to complete
            ok = waitForTaskToComplete(commandResult);
        }

        return ok;
    }

    // Unlike `doSimpleQuery`, this runs `sql_planner` directly instead of scheduling it. Success
    // means only that the reply has no error text.
    public boolean doInstantQuery(String sql)
    {

        // construct the sql_planner command
        String commandString = createCommand(new String[] {"run", "0", "0", "0", "0", "sql_planner", archive, encode(sql), "SQL92|infobaseViews=true"});
        boolean ok = runCommand(commandString, true);

        if (!ok)
        {
            // Should not end up in here, if it does, something is seriously wrong with sending the command to
            // the Server.
            System.out.println("Instant query failed! Error sending query command to SM!");
        }

        return ok;
    }

    // Builds eight fixed view definitions in the `NPbase.metadata` schema, each reading one system
    // table. Those ending in `where 0=1` always return no rows. Two views rewrite VARCHAR and CHAR
    // to WVARCHAR and WCHAR, with their type codes 12 and 1 to -9 and -8.
    protected static List<String> sqlViews()
    {
        List<String> views = new ArrayList<String>();

        views.add("create view NPbase.metadata.OA_TABLES as select CAST(TABLE_CAT AS VARCHAR(128)) TABLE_QUALIFIER, CAST(TABLE_SCHEM AS VARCHAR(128)) TABLE_OWNER, CAST(TABLE_NAME AS VARCHAR(128)) TABLE_NAME, CAST(TABLE_TYPE AS VARCHAR(128)) TABLE_TYPE, CAST(REMARKS AS VARCHAR(254)) REMARKS from systables;");
        views.add("create view NPbase.metadata.OA_COLUMNS as select CAST(TABLE_CAT AS VARCHAR(128)) TABLE_QUALIFIER, CAST(TABLE_SCHEM AS VARCHAR(128)) TABLE_OWNER, CAST(TABLE_NAME AS VARCHAR(128)) TABLE_NAME, CAST(COLUMN_NAME AS VARCHAR(128)) COLUMN_NAME, CAST((CASE WHEN DATA_TYPE=12 THEN -9 WHEN DATA_TYPE=1 THEN -8 ELSE DATA_TYPE END) AS SMALLINT) DATA_TYPE, CAST((CASE WHEN TYPE_NAME='VARCHAR' THEN 'WVARCHAR' WHEN TYPE_NAME='CHAR' THEN 'WCHAR' ELSE TYPE_NAME END) AS VARCHAR(254)) TYPE_NAME, CAST(BUFFER_LENGTH AS INT) OA_LENGTH, CAST(COLUMN_SIZE AS INT) OA_PRECISION, CAST(NUM_PREC_RADIX AS INT) OA_RADIX, CAST(DECIMAL_DIGITS AS INT) OA_SCALE, CAST(NULLABLE AS SMALLINT) OA_NULLABLE, CAST(SOURCE_DATA_TYPE AS SMALLINT) OA_SCOPE, CAST(SOURCE_DATA_TYPE AS SMALLINT) PSEUDO_COLUMN, CAST(SOURCE_DATA_TYPE AS SMALLINT) OA_COLUMNTYPE, CAST(REMARKS AS VARCHAR(254)) REMARKS from syscolumns;");
        views.add("create view NPbase.metadata.OA_STATISTICS as select CAST('' AS VARCHAR(128)) TABLE_QUALIFIER, CAST('' AS VARCHAR(128)) TABLE_OWNER, CAST('' AS VARCHAR(128)) TABLE_NAME, CAST(0 AS SMALLINT) NON_UNIQUE, CAST('' AS VARCHAR(128)) INDEX_QUALIFIER, CAST('' AS VARCHAR(128)) INDEX_NAME, CAST(0 AS SMALLINT) OA_TYPE, CAST(0 AS SMALLINT) SEQ_IN_INDEX, CAST('' AS VARCHAR(128)) COLUMN_NAME, CAST('' AS CHAR(1)) OA_COLLATION, CAST(0 AS INT) OA_CARDINALITY, CAST(0 AS INT) OA_PAGES, CAST('' AS VARCHAR(128)) FILTER_CONDITIONS from systables where 0=1;");
        views.add("create view NPbase.metadata.OA_FKEYS as select CAST('' AS VARCHAR(128)) PKTABLE_QUALIFIER, CAST('' AS VARCHAR(128)) PKTABLE_OWNER, CAST('' AS VARCHAR(128)) PKTABLE_NAME, CAST('' AS VARCHAR(128)) PKCOLUMN_NAME, CAST('' AS VARCHAR(128)) FKTABLE_QUALIFIER, CAST('' AS VARCHAR(128)) FKTABLE_OWNER, CAST('' AS VARCHAR(128)) FKTABLE_NAME, CAST('' AS VARCHAR(128)) FKCOLUMN_NAME, CAST(0 AS SMALLINT) KEY_SEQ, CAST(0 AS SMALLINT) UPDATE_RULE, CAST(0 AS SMALLINT) DELETE_RULE, CAST('' AS VARCHAR(128)) FK_NAME, CAST('' AS VARCHAR(128)) PK_NAME from systables where 0=1;");
        views.add("create view NPbase.metadata.OA_PROC as select CAST('' AS VARCHAR(128)) OA_QUALIFIER, CAST('' AS VARCHAR(128)) OA_OWNER, CAST('' AS VARCHAR(128)) OA_NAME, CAST(0 AS INT) NUM_INPUT_PARAMS, CAST(0 AS INT) NUM_OUTPUT_PARAMS, CAST(0 AS INT) NUM_RESULT_SETS, CAST('' AS VARCHAR(254)) REMARKS, CAST(0 AS SMALLINT) PROCEDURE_TYPE from systables where 0=1;");
        views.add("create view NPbase.metadata.OA_PROCCOLUMNS as select CAST('' AS VARCHAR(128)) OA_QUALIFIER, CAST('' AS VARCHAR(128)) OA_OWNER, CAST('' AS VARCHAR(128)) OA_NAME, CAST('' AS VARCHAR(128)) COLUMN_NAME, CAST(0 AS SMALLINT) OA_COLUMNTYPE, CAST(0 AS SMALLINT) DATA_TYPE, CAST('' AS VARCHAR(254)) TYPE_NAME, CAST(0 AS INT) OA_PRECISION, CAST(0 AS INT) OA_LENGTH, CAST(0 AS INT) OA_RADIX, CAST(0 AS INT) OA_SCALE, CAST(0 AS SMALLINT) OA_NULLABLE, CAST(0 AS SMALLINT) OA_SCOPE, CAST('' AS VARCHAR(254)) REMARKS from systables where 0=1;");
        views.add("create view NPbase.metadata.OA_TYPES as select CAST((CASE WHEN TYPE_NAME='VARCHAR' THEN 'WVARCHAR' WHEN TYPE_NAME='CHAR' THEN 'WCHAR' ELSE TYPE_NAME END) AS VARCHAR(128)) TYPE_NAME, CAST((CASE WHEN DATA_TYPE=12 THEN -9 WHEN DATA_TYPE=1 THEN -8 ELSE DATA_TYPE END) AS SMALLINT) DATA_TYPE, CAST(\"PRECISION\" AS INT) OA_PRECISION, CAST(LITERAL_PREFIX AS VARCHAR(128)) LITERAL_PREFIX, CAST(LITERAL_SUFFIX AS VARCHAR(128)) LITERAL_SUFFIX, CAST(CREATE_PARAMS AS VARCHAR(128)) CREATE_PARAMS, CAST(NULLABLE AS SMALLINT) OA_NULLABLE, CAST(CASE_SENSITIVE AS SMALLINT) CASE_SENSITIVE, CAST(SEARCHABLE AS SMALLINT) OA_SEARCHABLE, CAST(UNSIGNED_ATTRIBUTE AS SMALLINT) UNSIGNED_ATTRIB, CAST(0 AS SMALLINT) OA_MONEY, CAST(AUTO_UNIQUE_VALUE AS SMALLINT) AUTO_INCREMENT, CAST(MINIMUM_SCALE AS SMALLINT) MINIMUM_SCALE, CAST(MAXIMUM_SCALE AS SMALLINT) MAXIMUM_SCALE, CAST(TYPE_NAME AS VARCHAR(128)) LOCAL_TYPE_NAME from systypes;");
        views.add("create view NPbase.metadata.OA_INFO as select CAST('' AS VARCHAR(128)) INFO_NAME, CAST(0 AS SMALLINT) INFO_NUM, CAST(0 AS SMALLINT) INFO_INT, CAST(0 AS INT) INFO_BITMASK, CAST('' AS VARCHAR(128)) INFO_TEXT from systables where 0=1;");

        return views;
    }

    // Creates the views in list order and returns false at the first failure, leaving later views
    // uncreated; an empty list gives true. The counter only numbers the progress message, such as
    // "Creating ODBC view 3 of 8".
    public boolean doODBCViews()
    {

        List<String> views = sqlViews();
        boolean ok = true;
        if (views != null)
        {
            Iterator<String> it = views.iterator();
            int i = 0;
            while (it.hasNext())
            {
                String sql = it.next();

                System.out.println("Creating ODBC view " + (i + 1) + " of " + views.size());

                if (!doInstantQuery(sql))
                {
                    ok = false;
                    System.out.println("Failed to create ODBC view: " + sql);
                    return ok;
                }
                else
                {
                    ok = true;
                }
                i++;
            }
        }

        return ok;
    }

    // Uses the same change_schema permission and the same queue precondition as `doChangeSchema`.
    // It then schedules `table_permissions` with `permissionsFile`, waits for it and releases it.
    public boolean doPermissions()
    {

        boolean ok = false;

        // authentication step
        if (authenticateAction(SEC_ACTION_CHANGE_SCHEMA, archive))
        {
            // only proceed if the import queue is blocked and drained and no import or schema change
            // tasks remain, so that any error is associated with the permissions.
            if (checkQueueStateScheduledTasks())
            {

                // construct the table_permissions command
                String tablePermissions = createCommand(new String[] {"table_permissions", archive, permissionsFile});
                String encodedString = encode(tablePermissions);

                // schedule the table_permissions
                String commandString = createCommand(new String[] {"schedule", archive, "now", "once", "0", "0", "0", "0", "0", encodedString});
                ok = runCommand(commandString, false);

                if (!ok)
                {
                    System.out.println("Table Permissions failed.");
                }
                else
                {

                    // must now wait for the task to complete
                    System.out.print("Waiting for task to complete ... ");
                    System.out.flush();

                    // `commandResult` here is the task id from the `schedule` call just above.
                    ok = waitForTaskToComplete(commandResult);
                    System.out.println((ok ? "OK" : "FAILED!"));
                    System.out.flush();

                    // fire the garbage collect for the task
                    if (ok)
                    {
                        fireIndividualGarbageCollect(commandResult);
                    }
                }
            }
        }
        else
        {
            System.out.println("SECURITY: You do not have the required permissions to update the table level permissions.");
        }

        return ok;
    }

    // Needs the connect permission. It schedules `create_tables` with the DDL path and logical
    // time, waits for it, releases the task, and only then creates the views.
    public boolean doCreateTables()
    {

        boolean ok = false;

        // authentication step
        if (authenticateAction(SEC_ACTION_CONNECT, archive))
        {

            // construct the create_tables command
            String connectString = createCommand(new String[] {"create_tables", archive, ddl, logicalTime});
            String encodedString = encode(connectString);

            // schedule the create_tables
            String commandString = createCommand(new String[] {"schedule", archive, "now", "once", "0", "0", "0", "0", "0", encodedString});
            ok = runCommand(commandString, false);

            if (!ok)
            {

                // Should not end up in here
                System.out.println("create_tables (connect) failed! Error sending create_tables command to SM!");
            }
            else
            {

                // must now wait for the table create to complete
                System.out.print("Waiting for create_tables to complete ... ");
                System.out.flush();

                ok = waitForTaskToComplete(commandResult);
                System.out.println((ok ? "OK" : "FAILED!"));
                System.out.flush();

                // fire the garbage collect for the task
                if (ok)
                {
                    fireIndividualGarbageCollect(commandResult);

                    System.out.println("Waiting for ODBC view creation to complete ... ");
                    System.out.flush();

                    // The result of the whole step becomes the view result, so a view failure
                    // reports the connect step as failed even though the tables exist.
                    ok = doODBCViews();
                    System.out.println((ok ? "OK" : "FAILED!"));
                    System.out.flush();
                }
            }
        }
        else
        {
            System.out.println("SECURITY: You do not have the required permissions to connect the archive.");
        }

        return ok;
    }

    // Checks that all the specified times come after (or equal to) the latest schema change
    public boolean checkLogicalTimesAreAfterLastSchemaChange()
    {

        boolean ok = true;
        String tableTime;
        String lastSchemaTime;
        Date schemaDate;
        Date tableDate;

        // Checks every import and keeps going after a failure, so every table's problem is
        // reported; `ok` stays false once any check fails.
        for (int i = 0; i < imports.length; i++)
        {

            // The last row of `list_schema_times` holds the latest schema time in the server's
            // 14-digit form.
            String command_string = createCommand(new String[] {"list_schema_times", archive, imports[i].tableName});
            SimpleInpaCommand command = new SimpleInpaCommand(command_string);
            Object[][] results = command.execute(lmsHost, lmsPort, lmsUser, lmsPassword);

            if (results == null)
            {
                ok = false;
                printAndLogError("Error checking logical time for table [" + imports[i].tableName + "]. Null result returned from server.");
            }
            else if (results.length == 0)
            {
                ok = false;
                printAndLogError("Error checking logical time for table [" + imports[i].tableName + "]. No logical time for table (could not find table?).");
            }
            else if (results[results.length - 1][0].toString().compareTo("No Logical Time") == 0)
            {
                // no schema time yet: any time passes, and an earlier table's failure stands
            }
            else
            {
                int lastRow = results.length - 1;
                if (results[lastRow].length > 0)
                {

                    lastSchemaTime = results[lastRow][0].toString();

                    // The per-table time wins over the global one, matching the value used later
                    // in the import command.
                    tableTime = (imports[i].tableLogicalTime != null ? imports[i].tableLogicalTime : logicalTime);

                    schemaDate = parseServerTimeToDate(lastSchemaTime);
                    tableDate = parseISOToDate(tableTime);

                    if (schemaDate == null)
                    {
                        ok = false;
                        printAndLogError("Error invalid schema date returned from server [" + lastSchemaTime + "] for table [" + imports[i].tableName + "].");
                    }
                    else
                    {
                        if (tableDate == null)
                        {
                            ok = false;
                            printAndLogError("Error invalid logical time specified for table [" + imports[i].tableName + "].");
                        }
                        else
                        {
                            // Equal times pass; only a schema time later than the import time
                            // fails.
                            int comparison = schemaDate.compareTo(tableDate);

                            if (comparison > 0)
                            {
                                ok = false;
                                System.out.println("The logical time for table " + imports[i].tableName + " of " + tableTime + " is prior to the latest schema time (" + lastSchemaTime + ").");
                            }
                        }
                    }
                }
                else
                {
                    ok = false;
                    printAndLogError("Error checking logical time for table [" + imports[i].tableName + "]. No logical time for table (could not find table?).");
                }

            }
        }
        return ok;
    }

    // Needs the import permission and a passing logical-time check. It then schedules one import
    // per entry in array order and stops at the first scheduling failure, so later tables are not
    // scheduled. An empty `imports` array returns the result of the time check.
    public boolean doStartImports()
    {

        boolean ok = false;

        // authentication step
        if (authenticateAction(SEC_ACTION_IMPORT, archive))
        {
            // Schedule some imports
            ok = checkLogicalTimesAreAfterLastSchemaChange();

            for (int i = 0; ok && i < imports.length; i++)
            {
                // import
                System.out.println("****importing to " + imports[i].tableName + " from " + imports[i].importFile + " as " + imports[i].importType);

                String import_command = "";

                // The field order differs by type. The XML single-file form also carries
                // `strictXML`. The BCP forms add `nameExpr`, both delimiters, `allowRowErrors` and
                // `maxSourceLineLength`.
                if (TableImport.IMPORT_TYPE_XML.equals(imports[i].importType))
                {
                    import_command = createCommand(new String[] {"xml_import", archive, imports[i].tableName, imports[i].importFile, splitExpr, dateFormat, timeFormat, treeOptimisation, sourceFormat, datetimeDateFormat, datetimeTimeFormat, datetimeSeperator, timeOptional, (imports[i].tableLogicalTime != null ? imports[i].tableLogicalTime : logicalTime), String.valueOf(strictXML), String.valueOf(builderDebugMode)});
                }
                else if (TableImport.IMPORT_TYPE_XML_DIR.equals(imports[i].importType))
                {
                    import_command = createCommand(new String[] {"xml_import_dir", archive, imports[i].tableName, imports[i].importFile, splitExpr, dateFormat, timeFormat, treeOptimisation, sourceFormat, datetimeDateFormat, datetimeTimeFormat, datetimeSeperator, timeOptional, (imports[i].tableLogicalTime != null ? imports[i].tableLogicalTime : logicalTime), String.valueOf(builderDebugMode)});
                }
                else if (TableImport.IMPORT_TYPE_BCP.equals(imports[i].importType))
                {
                    import_command = createCommand(new String[] {"bcp_import", archive, imports[i].tableName, imports[i].importFile, nameExpr, splitExpr, fieldDelimiter, rowDelimiter, dateFormat, timeFormat, treeOptimisation, sourceFormat, datetimeDateFormat, datetimeTimeFormat, datetimeSeperator, timeOptional, allowRowErrors, (imports[i].tableLogicalTime != null ? imports[i].tableLogicalTime : logicalTime), String.valueOf(builderDebugMode), maxSourceLineLength});
                }
                else if (TableImport.IMPORT_TYPE_BCP_DIR.equals(imports[i].importType))
                {
                    import_command = createCommand(new String[] {"bcp_import_dir", archive, imports[i].tableName, imports[i].importFile, nameExpr, splitExpr, fieldDelimiter, rowDelimiter, dateFormat, timeFormat, treeOptimisation, sourceFormat, datetimeDateFormat, datetimeTimeFormat, datetimeSeperator, timeOptional, allowRowErrors, (imports[i].tableLogicalTime != null ? imports[i].tableLogicalTime : logicalTime), String.valueOf(builderDebugMode), maxSourceLineLength});
                }

                String encodedString = encode(import_command);
                String command = createCommand(new String[] {"schedule", archive, "now", "once", "0", "0", "0", "0", "0", encodedString});
                ok = runCommand(command, false);
                if (ok)
                {
                    // The task id comes from `commandResult` and is kept both on the entry and in
                    // `scheduledImports`, so status rows can be mapped back to the entry.
                    imports[i].taskID = commandResult;
                    // Store in the table as well as the array
                    scheduledImports.put(imports[i].taskID, imports[i]);
                }
            }
        }
        else
        {
            System.out.println("SECURITY: You do not have the required permissions to import (subscribe) data into the archive.");
        }

        return ok;
    }

    protected void prepareGC()
    {

        if (garbageCollect)
        {
            // Mark every import not yet released as processed; the task status that follows
            // resets the state of any task that is still pending, processing or in error

            for (int i = 0; i < imports.length; i++)
            {
                if (imports[i].status != STATUS_GARBAGE_COLLECTED)
                {
                    imports[i].status = STATUS_PROCESSED;
                }
            }

        }
    }

    // Ids not scheduled by this run's `doStartImports` are not in the table and are ignored. The
    // status string here is the one from the server reply.
    protected void setStateForGC(String taskID, String status)
    {

        // get the table using the ID
        Object o = scheduledImports.get(taskID);
        if (o != null)
        {
            // cast it to a TableImport
            TableImport ti = (TableImport) o;

            // only set the status if not already released
            if (ti.status != STATUS_GARBAGE_COLLECTED)
            {
                ti.status = status;
            }
        }
    }

    // Releases each import whose status is the `STATUS_PROCESSED` constant itself, then marks it
    // collected so later passes skip it. Entries given a server status string in the last
    // `doTaskStatus` do not match by identity, so tasks still pending, processing or in error are
    // not released.
    public void doGarbageCollect()
    {

        if (garbageCollect)
        {
            for (int i = 0; i < imports.length; i++)
            {
                if (!("".equals(imports[i].taskID)) && imports[i].status == STATUS_PROCESSED)
                {

                    String commandString = createCommand(new String[] {"task_release", archive, imports[i].taskID});
                    SimpleInpaCommand command = new SimpleInpaCommand(commandString);
                    command.execute(lmsHost, lmsPort, lmsUser, lmsPassword);

                    // set it so it is not released again
                    imports[i].status = STATUS_GARBAGE_COLLECTED;
                }
            }
        }
    }

    // Returns `{finished, errors}`. Finished means no task in the archive was reported pending or
    // processing. Errors means at least one task is in error. Along the way it prints the counts,
    // the top-level processing tasks and the error tasks, and it refreshes the state used by
    // `doGarbageCollect`.
    public boolean[] doTaskStatus()
    {

        boolean finished = true;
        boolean errors = false;
        int pendingTasks = 0;
        int processingTasks = 0;
        int errorTasks = 0;
        String pendingCommand = createCommand(new String[] {"task_status ", archive, "*", STATUS_PENDING});
        String totalProcessingCommand = createCommand(new String[] {"task_status ", archive, "*", STATUS_PROCESSING});
        String errorCommand = createCommand(new String[] {"task_status ", archive, "*", STATUS_ERROR});
        String processingCommand = createCommand(new String[] {"run", "-1", "-1", "-1", "-1", "track_tasks", archive, STATUS_PROCESSING});

        SimpleInpaCommand command = new SimpleInpaCommand(pendingCommand);
        Object[][] results = command.execute(lmsHost, lmsPort, lmsUser, lmsPassword);
        String[][] outStrs = command.extract2dStringArrayResult(results);

        // Each count is the number of rows returned for that status across all tasks in the
        // archive.
        pendingTasks = outStrs.length;

        // retrive the total number of processing tasks
        command = new SimpleInpaCommand(totalProcessingCommand);
        results = command.execute(lmsHost, lmsPort, lmsUser, lmsPassword);
        outStrs = command.extract2dStringArrayResult(results);

        processingTasks = outStrs.length;

        // retrive the total number of error tasks
        command = new SimpleInpaCommand(errorCommand);
        results = command.execute(lmsHost, lmsPort, lmsUser, lmsPassword);
        outStrs = command.extract2dStringArrayResult(results);

        errorTasks = outStrs.length;

        // retrieve the top level processing tasks
        command = new SimpleInpaCommand(processingCommand);
        results = command.execute(lmsHost, lmsPort, lmsUser, lmsPassword);
        outStrs = command.extract2dStringArrayResult(results);

        // Table status ...
        trackingClearScreen();

        printTrackingTitle(("Tracking: " + archive + " (" + getDefaultLogicalTime() + ")"), '=');
        System.out.println("Pending:    " + pendingTasks);
        System.out.println("Processing: " + processingTasks);
        System.out.println("Error:      " + errorTasks);

        printTrackingTitle("Top Level Processing Tasks", '-');

        if (outStrs.length == 0)
        {
            finished = true;
        }
        else
        {
            // print all of the processing tasks, a running job has six columns,
            // otherwise it is reported as an error.
            for (int j = 0; j < outStrs.length; j++)
            {
                // Rows with six columns print column 0, column 4, column 5 in brackets when
                // non-empty, and "column 3 of column 2" as progress. Any other width prints an
                // error line instead.
                if (outStrs[j].length == 6)
                {
                    if (!outStrs[j][5].equals(""))
                    {
                        System.out.println(outStrs[j][0] + " " + outStrs[j][4] + " [" + outStrs[j][5] + "] (" + outStrs[j][3] + " of " + outStrs[j][2] + ")");
                    }
                    else
                    {
                        System.out.println(outStrs[j][0] + " " + outStrs[j][4] + " (" + outStrs[j][3] + " of " + outStrs[j][2] + ")");
                    }
                }
                else
                {
                    System.out.println("Error tracking task status");
                }
            }
        }


        // print the errors - if there are any
        printErrorTasks();

        // prepare for GC
        prepareGC();

        String commandString = createCommand(new String[] {"task_status", archive, "*", "pending|processing|error"});
        command = new SimpleInpaCommand(commandString);
        results = command.execute(lmsHost, lmsPort, lmsUser, lmsPassword);
        outStrs = command.extractFixedWidth2dStringArrayResult(results, 5, " ");

        for (int i = 0; i < outStrs.length; i++)
        {
            // set the state correctly
            setStateForGC(outStrs[i][1], outStrs[i][2]);

            // Any pending or processing row keeps `doTrack` looping; error rows do not, but they
            // set the error flag.
            if (STATUS_PENDING.equalsIgnoreCase(outStrs[i][2]) || STATUS_PROCESSING.equals(outStrs[i][2]))
            {
                finished = false;
            }

            if (STATUS_ERROR.equalsIgnoreCase(outStrs[i][2]))
            {
                errors = true;
            }
        }
        return (new boolean[] {finished, errors});
    }

    // Prints a two-column table of the first two fixed-width fields of each `table_status` row,
    // each padded to 40 characters. The command text is prebuilt as one element, so
    // `createCommand` passes it through unchanged.
    public void doTableStatus()
    {

        // Check the status of each table (number of records in each table)

        String commandString = createCommand(new String[] {"run 0,0,0,0,table_status," + archive});

        printTrackingTitle(("Table Status (" + archive + ")"), '-');

        SimpleInpaCommand command = new SimpleInpaCommand(commandString);
        Object[][] results = command.execute(lmsHost, lmsPort, lmsUser, lmsPassword);
        String[][] outStrs = command.extractFixedWidth2dStringArrayResult(results, 3, " ");

        System.out.print(pad("TableName", 40));
        System.out.print(pad("Number of Records", 40));

        System.out.println();
        for (int i = 0; i < outStrs.length; i++)
        {
            System.out.print(pad(outStrs[i][0], 40));
            System.out.print(pad(outStrs[i][1], 40));

            System.out.println();
        }

    }

    // Any argument containing "?" counts, including the XML file name in `args[0]`; "-help" must
    // match exactly.
    public static boolean askedForHelp(String[] args)
    {
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].equals("-help") || args[i].contains("?"))
            {
                return true;
            }
        }

        return false;
    }

    // Case-insensitive match, and any "-all" argument makes every option count as given. `main`
    // therefore adds an explicit "-all" check for steps that `-all` must not trigger.
    public static boolean optionSpecified(String[] args, String option)
    {
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].toUpperCase().equals(option.toUpperCase()) || args[i].toUpperCase().equals("-ALL"))
            {
                return true;
            }
        }

        return false;
    }

    // Underlines the title with the given character repeated to the title's length.
    public void printTrackingTitle(String title, char ul_char)
    {
        int titleLength = title.length();
        char[] underline = new char[titleLength];
        for (int i = 0; i < titleLength; i++)
        {
            underline[i] = ul_char;
        }
        System.out.println();
        System.out.println(title);
        System.out.println(underline);

    }

    // Uses ANSI escapes only when the `clearScreenOnTrack` property is "true", ignoring case;
    // otherwise it prints a separator line.
    public void trackingClearScreen()
    {
        if (clearScreenOnTrack.equalsIgnoreCase("true"))
        {
            // ESC [ 2J clears the terminal screen
            char esc = 0x1b;
            String clearScreen = esc + "[2J" + esc + "[0;0H"; // 0x1b is the Escape char
            System.out.print(clearScreen);
        }
        else
        {
            System.out.println();
            System.out.println("****************************************");
        }
    }

    // Repeats status, release and sleep until `doTaskStatus` reports finished; the last pass still
    // releases and sleeps once before the loop test ends it. Returns true when the final pass saw
    // error tasks, which `main` turns into exit status 1.
    public boolean doTrack()
    {

        // now we have a list of scheduled tasks ... we need to poll to wait for the
        // task to complete.
        // Once the task completes use task_release to remove references to the file.

        boolean tracking[] = {false, false};

        while (!tracking[0])
        {
            tracking = doTaskStatus();
            doGarbageCollect();
            doSleep(trackInterval);
        }

        // Print the summary
        doTrackingSummary();

        // return true if any errors have been reported
        return tracking[1];
    }


    // Column 3 of each error row holds the task's command text, and column 1 is printed before it.
    // For the four import verbs the table name is taken as the second comma field. This matches
    // the `verb archive,table,...` layout from `createCommand`, so `xml_import A1,Orders,...`
    // prints "[Orders]".
    public void printErrorTasks()
    {
        String errorCommand = createCommand(new String[] {("task_status " + archive + ", *, error")});
        SimpleInpaCommand command = new SimpleInpaCommand(errorCommand);
        Object[][] results = command.execute(lmsHost, lmsPort, lmsUser, lmsPassword);
        String[][] errorTasks = command.extract2dStringArrayResult(results);

        if (0 < errorTasks.length)
        {
            printTrackingTitle("Tasks in Error", '-');
            for (int j = 0; j < errorTasks.length; j++)
            {
                int cmdEnd = errorTasks[j][3].indexOf(" ");
                String cmd = errorTasks[j][3].substring(0, cmdEnd);

                if (cmd.equalsIgnoreCase("bcp_import") || cmd.equalsIgnoreCase("bcp_import_dir") || cmd.equalsIgnoreCase("xml_import") || cmd.equalsIgnoreCase("xml_import_dir"))
                {
                    int cmdTableStart = errorTasks[j][3].indexOf(",", cmdEnd) + 1;
                    int cmdTableEnd = errorTasks[j][3].indexOf(",", cmdTableStart);
                    String cmdTable = errorTasks[j][3].substring(cmdTableStart, cmdTableEnd);
                    System.out.println(errorTasks[j][1] + " " + cmd + " [" + cmdTable + "]");
                }
                else
                {
                    System.out.println(errorTasks[j][1] + " " + cmd);
                }
            }
        }
    }


    // Final screen after tracking: title, per-table record counts, then any tasks left in error.
    public void doTrackingSummary()
    {

        trackingClearScreen();

        printTrackingTitle(("Tracking Complete: " + archive + " (" + getDefaultLogicalTime() + ")"), '=');
        doTableStatus();
        printErrorTasks();
        System.out.println("---");
        System.out.println();
    }

    // Sends `echo TEST COMMS` up to `ESTABLISH_COMMS_NBR_RETRIES` times and succeeds when the
    // first fixed-width cell of the reply equals the text sent. Any throwable counts as a failed
    // attempt. The delay follows every attempt, including the successful one.
    public boolean doEstablishCommunication()
    {

        String testString = "TEST COMMS";
        boolean bOK = false;
        String commandString = createCommand(new String[] {"echo", testString});

        int i = 0;

        while ((i < ESTABLISH_COMMS_NBR_RETRIES) && (!bOK))
        {
            try
            {
                SimpleInpaCommand command = new SimpleInpaCommand(commandString);

                InfobaseAPI api = new InfobaseAPI();
                api.infobaseCreateConnnection("", "");
                Object[][] results = command.execute(lmsHost, lmsPort, lmsUser, lmsPassword);
                String[][] outStrs = command.extractFixedWidth2dStringArrayResult(results, 1, "");

                bOK = testString.equals(outStrs[0][0]);
            }
            catch (Throwable t)
            {
            }
            finally
            {
                i++;
                doSleep(ESTABLISH_COMMS_RETRY_DELAY);
            }

        }

        return bOK;
    }

    // Comms arguments can be ignored by the NPA admin so they can be filtered out
    public FilteredArgs filterArguments(String[] args)
    {

        // `n` stops at the first bad host or port; in that case `newArgs.args` is not assigned.
        int n = 0;
        FilteredArgs newArgs = new FilteredArgs();
        List<String> tempArgs = new ArrayList<String>();
        boolean needToFilter = true;

        try
        {
            newArgs.ok = true;

            // first attempt capture of the server / port / username / password
            for (; (n < args.length) && (newArgs.ok); n++)
            {
                needToFilter = true;
                // Prefix tests are case-sensitive, so "-P" takes a password and "-p" a port. The
                // text after the two-character prefix is stored as given, with no check on the
                // user name or password.
                if (args[n].startsWith("-U"))
                {
                    this.lmsUser = args[n].substring(2);
                }
                else if (args[n].startsWith("-P"))
                {
                    this.lmsPassword = args[n].substring(2);
                }
                else if (args[n].startsWith("-S"))
                {
                    this.lmsHost = args[n].substring(2);

                    try
                    {
                        // Resolves the host name at once, so an unknown name is reported before
                        // any command is sent.
                        InetAddress.getAllByName(lmsHost);
                    }
                    catch (UnknownHostException uhe)
                    {
                        System.out.println("ERROR! Host '" + this.lmsHost + "' not defined in hosts and not resolved by DNS.\n" + "       Add it to your hosts file, add a DNS entry in your DNS server\n" + "       or use the IP address of the host in the xml file.");
                        newArgs.ok = false;
                    }
                }
                else if (args[n].startsWith("-p"))
                {
                    String tempStr = args[n].substring(2);
                    try
                    {
                        this.lmsPort = Integer.valueOf(tempStr).intValue();
                    }
                    catch (Exception pe)
                    {
                        System.out.println("ERROR! Invalid port ('" + tempStr + "') specified");
                        newArgs.ok = false;
                    }
                }
                else
                {
                    needToFilter = false;
                }

                // Arguments not consumed as connection options keep their original order, with the
                // XML file name expected first.
                if (!needToFilter)
                {
                    tempArgs.add(args[n]);
                }

            }
        }
        catch (Exception e)
        {
            System.out.println("ERROR! " + e.getMessage());
            newArgs.ok = false;
        }

        if (newArgs.ok)
        {
            newArgs.args = new String[tempArgs.size()];

            for (int i = 0; i < tempArgs.size(); i++)
            {
                newArgs.args[i] = tempArgs.get(i);
            }
        }

        return newArgs;
    }

    // Exit status is 0 when every requested step succeeds and tracking saw no error tasks;
    // otherwise it is 1. Usage and unreadable-file exits also use 1.
    public static void main(String[] args)
    {

        boolean ok = true;

        NPAdmin admin = new NPAdmin();
        Set command_set = new HashSet();
        for (int i = 0; i < commands.length; i++)
        {
            command_set.add(commands[i]);
        }

        System.out.println("npa_import");
        System.out.println("==========");

        FilteredArgs fa = admin.filterArguments(args);
        if (fa.ok)
        {

            args = fa.args;

            System.out.println("ARGS (number args = " + args.length + ")");

            boolean error = false;
            for (int n = 0; n < args.length; n++)
            {
                System.out.println("  args[" + n + "] = " + args[n]);

                // convert to lower case
                if (n > 0)
                {
                    // Options after the file name are lowercased in place, so the checks that
                    // follow are case-insensitive; `args[0]` keeps its case because it is a path.
                    args[n] = args[n].toLowerCase();
                    if (!(command_set.contains(args[n])))
                    {
                        error = true;
                        System.err.println("Unknown command: " + args[n]);
                    }
                }
            }
            System.out.println();

            if (askedForHelp(args) || args.length < 1 || error)
            {
                dumpUsage();
                System.exit(1);
            }

            File xml_file = new File(args[0]);
            if (!xml_file.canRead())
            {
                System.out.println("Cannot read properties file: " + xml_file);
                System.exit(1);
            }

            try
            {

                InputStream is = new BufferedInputStream(new FileInputStream(xml_file));
                ValidatableImportProperties p = new ValidatableImportProperties();
                p.loadFromXML(is);

                // First thing is to validate the import properties
                if (!p.valid() && optionSpecified(args, "-subscribe"))
                {
                    ok = false;
                    admin.printAndLogError(p.errorMessage(args[0]));
                }
                else if (!admin.setProperties(p, args[0], optionSpecified(args, "-subscribe")))
                {
                    System.out.println("Failed to set the properties from " + xml_file);
                    ok = false;
                }

                // Test the comms
                else if (!admin.doEstablishCommunication())
                {
                    System.out.println("Failed to find and establish communication with SM!");
                    ok = false;
                }

                // change the schema
                else if (optionSpecified(args, "-changeschema") && !optionSpecified(args, "-all") && !admin.doChangeSchema())
                {
                    System.out.println("Failed to change schema!");
                    ok = false;
                }
                else if (optionSpecified(args, "-secure") && !optionSpecified(args, "-all") && !admin.doPermissions())
                {
                    System.out.println("Failed to process table permissions!");
                    ok = false;
                }
                else if (optionSpecified(args, "-retire") && !optionSpecified(args, "-all") && !admin.doRetireArchive())
                {
                    System.out.println("Failed to retire archive!");
                    ok = false;
                }
                else if (optionSpecified(args, "-create") && !admin.doCreateArchive())
                {
                    System.out.println("Failed to create archive!");
                    ok = false;
                }
                else if (optionSpecified(args, "-connect") && !admin.doCreateTables())
                {
                    System.out.println("Failed to connect to archive!");
                    ok = false;
                }
                else if (optionSpecified(args, "-subscribe") && !admin.doStartImports())
                {
                    System.out.println("Failed to subscribe to data!");
                    ok = false;
                }
                else if (optionSpecified(args, "-track") || args.length == 1)
                {
                    ok = !admin.doTrack();
                }

            }
            catch (Exception e)
            {
                System.out.println("Caught: " + e);
                e.printStackTrace();
                ok = false;
            }
        }
        else
        {

            System.out.println("Error processing command line arguments.");
            ok = false;
        }

        System.exit((ok ? 0 : 1));
    }


}
