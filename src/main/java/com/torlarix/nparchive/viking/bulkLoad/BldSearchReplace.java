/*
 * Command-line tool that reads a template file, replaces $(NAME) placeholders with values given as
 * arguments, optionally relaxes row-error settings, inserts a bnBinaryFormat attribute and writes
 * the result to a new file. main parses positional arguments and sets up the static logger. The
 * constructor escapes every value for use as a regex replacement. replaceAll first resolves the
 * tree optimisation into a version and a compression, then substitutes. The process exits with 0
 * on success and 1 when reading or writing failed.
 */
package com.torlarix.nparchive.viking.bulkLoad;

import com.torlarix.nparchive.logger.TorlarixLevel;
import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BldSearchReplace
{
    protected File in = null;
    protected File out = null;
    protected String dateFormat = null;
    protected String timeFormat = null;
    protected String datetimeDateFormat = null;
    protected String datetimeTimeFormat = null;
    /**
     * Values stored in these fields are already escaped by format_as_pattern, so they fit only as
     * replacement strings, not as plain text.
     */
    protected String datetimeSeperator = null;
    protected String timeOptional = null;
    protected String allowRowErrors = null;
    protected String logicalTimeStr = null;
    protected String outputDir = null;
    protected String dataFile = null;
    protected String treeName = null;
    protected String tableName = null;
    protected String treeVersion = null;
    protected String treeCompression = null;
    protected String treeOptimisation = null;
    protected String npbaseDir = null;
    protected String sourceFormat = null;

    /**
     * Only main sets logger, while replaceAll and configureTreeOptimisation call it, so other
     * callers must set it first.
     */
    protected static TorlarixLogger logger = null;

    /**
     * The shortcuts "copt" and "qopt" expand to these values; COPT is also the fallback for any
     * setting not in the list.
     */
    protected static String COPT = "3.x/8";
    protected static String QOPT = "3.x/16";
    /**
     * These fields are static but set by the constructor, so all instances share the values from
     * the latest construction.
     */
    protected static String verbose = "false";
    protected static String leave_temp_files = "false";
    protected static String taskId;

    /**
     * Each allowed value has exactly one slash, which configureTreeOptimisation relies on when it
     * splits the value into two tokens.
     */
    protected static ArrayList<String> validTreeOptimisations = new ArrayList<String>();
    static
    {
        validTreeOptimisations.add("2.6/0");
        validTreeOptimisations.add("2.6/1");
        validTreeOptimisations.add("2.8/0");
        validTreeOptimisations.add("2.8/1");
        validTreeOptimisations.add("3.x/0");
        validTreeOptimisations.add("3.x/8");
        validTreeOptimisations.add("3.x/16");
        validTreeOptimisations.add("3.x/32");
    }

    /**
     * Escapes backslashes (e.g. in Windows paths) and dollar signs so the value is copied
     * literally as a regex replacement.
     */
    private static String format_as_pattern(String in)
    {
        return Matcher.quoteReplacement(in);
    }

    protected String binaryFormat = null;

    public BldSearchReplace(String file_in, String file_out, String date_format, String time_format, String output_dir,
            String data_file, String tree_name, String table_name, String tree_optimisation, String npbase_dir,
            String source_format, String datetime_date_format, String datetime_time_format, String datetime_seperator,
            String time_optional, String allow_row_errors, String logical_time, String verboseArg,
            String leaveTempFilesArg, String taskIdArg, String binary_format)
    {
        // treeVersion and treeCompression are not set here; they stay null until replaceAll calls
        // configureTreeOptimisation.
        this.in = new File(file_in);
        this.out = new File(file_out);
        this.dateFormat = format_as_pattern(date_format);
        this.timeFormat = format_as_pattern(time_format);
        this.datetimeDateFormat = format_as_pattern(datetime_date_format);
        this.datetimeTimeFormat = format_as_pattern(datetime_time_format);
        this.datetimeSeperator = format_as_pattern(datetime_seperator);
        this.timeOptional = format_as_pattern(time_optional);
        this.allowRowErrors = format_as_pattern(allow_row_errors);
        this.outputDir = format_as_pattern(output_dir);
        this.dataFile = format_as_pattern(data_file);
        this.treeName = format_as_pattern(tree_name);
        this.tableName = format_as_pattern(table_name);
        this.treeOptimisation = format_as_pattern(tree_optimisation);
        this.npbaseDir = format_as_pattern(npbase_dir);
        this.sourceFormat = format_as_pattern(source_format);
        this.logicalTimeStr = format_as_pattern(logical_time);
        this.verbose = format_as_pattern(verboseArg);
        this.leave_temp_files = format_as_pattern(leaveTempFilesArg);
        this.taskId = format_as_pattern(taskIdArg);
        this.binaryFormat = format_as_pattern(binary_format);
    }

    public String replace(String search, String replace, String text)
    {
        // search is compiled as a regex on every call, and replace is read as a replacement
        // string, so $ and backslash in it are special. Every match is replaced, and text with no
        // match comes back unchanged.
        Pattern p = Pattern.compile(search);
        Matcher m = p.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find())
        {
            m.appendReplacement(sb, replace);
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public boolean replaceAll()
    {
        boolean status = false;
        // This must run before the substitutions so that $(TREE_VERSION) and $(TREE_COMPRESSION)
        // have values; for example "qopt" becomes 3.x/16, giving version 3.x and compression 16.
        this.configureTreeOptimisation();
        try
        {
            RandomAccessFile raf = new RandomAccessFile(in, "r");
            // The whole file is read into one array sized from its length, then decoded with the
            // platform default charset.
            byte[] arr = new byte[(int) raf.length()];
            // Text is transformed and written only when the read does not report end of file;
            // otherwise status stays false.
            if (raf.read(arr) > -1)
            {
                String text = new String(arr);
                text = this.replace("\\$\\(DATE_FORMAT\\)", dateFormat, text);
                text = this.replace("\\$\\(TIME_FORMAT\\)", timeFormat, text);
                text = this.replace("\\$\\(DATETIME_DATE_FORMAT\\)", datetimeDateFormat, text);
                text = this.replace("\\$\\(DATETIME_TIME_FORMAT\\)", datetimeTimeFormat, text);
                text = this.replace("\\$\\(OUTPUT_DIR\\)", outputDir, text);
                text = this.replace("\\$\\(DATA_FILE\\)", dataFile, text);
                text = this.replace("\\$\\(TREE_NAME\\)", treeName, text);
                text = this.replace("\\$\\(TABLE_NAME\\)", tableName, text);
                // $(TEMP_DIR) reuses the output directory, and $(BUILD_LOG) is always builder.log.
                text = this.replace("\\$\\(TEMP_DIR\\)", outputDir, text);
                text = this.replace("\\$\\(BUILD_LOG\\)", "builder.log", text);
                text = this.replace("\\$\\(NPBASE_HOME\\)", npbaseDir, text);
                text = this.replace("\\$\\(TREE_VERSION\\)", treeVersion, text);
                text = this.replace("\\$\\(TREE_COMPRESSION\\)", treeCompression, text);
                text = this.replace("\\$\\(SOURCE_FORMAT\\)", sourceFormat, text);
                text = this.replace("\\$\\(LOGICAL_TIME\\)", logicalTimeStr, text);
                text = this.replace("\\$\\(DT_SEPERATOR\\)", datetimeSeperator, text);
                text = this.replace("\\$\\(TIME_OPTIONAL\\)", timeOptional, text);
                text = this.replace("\\$\\(VERBOSE\\)", verbose, text);
                text = this.replace("\\$\\(LEAVE_TEMP_FILES\\)", leave_temp_files, text);
                text = this.replace("\\$\\(TASK_ID\\)", taskId, text);

                // The check is case-insensitive. The template holds these attributes HTML-escaped
                // with &quot;, and only these exact spellings are switched.
                if (this.allowRowErrors.toUpperCase().equals("TRUE"))
                {
                    text = this.replace("dumpToDustbinFile=&quot;false&quot;", "dumpToDustbinFile=&quot;true&quot;", text);
                    text = this.replace("warningLimit=&quot;0&quot;", "warningLimit=&quot;2000000000&quot;", text);
                    text = this.replace("excludeConversionErrors=&quot;false&quot;",
                            "excludeConversionErrors=&quot;true&quot;", text);
                }

                // Each occurrence of "dtDateFormat=" gets a bnBinaryFormat attribute placed before
                // it, so every element that carries a date format also carries the binary format.
                text = this.replace("dtDateFormat=", "bnBinaryFormat=&quot;" + binaryFormat + "&quot; dtDateFormat=", text);
                
                FileWriter fw = new FileWriter(this.out);
                fw.write(text);
                fw.flush();
                fw.close();
                status = true;
            }
            raf.close();
        }
        catch (FileNotFoundException e)
        {
            // Errors are only logged; no output is written, status stays false, and main exits
            // with 1.
            logger.error("", "Viking", "BldSearchAndReplace: file not found: " + e.getMessage());
        }
        catch (IOException e)
        {
            logger.error("", "Viking", "BldSearchAndReplace: IO exception: " + e.getMessage());
        }
        return status;
    }

    protected void configureTreeOptimisation()
    {
        // The shortcuts match in any case, but other values must match the list exactly, so
        // "3.X/8" falls back to COPT.
        if ("copt".equalsIgnoreCase(treeOptimisation))
        {
            treeOptimisation = COPT;
        }
        else if ("qopt".equalsIgnoreCase(treeOptimisation))
        {
            treeOptimisation = QOPT;
        }

        if (!validTreeOptimisations.contains(treeOptimisation))
        {
            logger.warn("", "Viking", "Invalid tree optimisation settings: using default");
            treeOptimisation = COPT;
        }
        logger.info("", "Viking", "Using tree optimisation " + treeOptimisation);
        // Splits a value such as "3.x/32" into version "3.x" and compression "32".
        StringTokenizer st = new StringTokenizer(treeOptimisation, "/");
        treeVersion = st.nextToken();
        treeCompression = st.nextToken();
    }

    public static void main(String[] args)
    {
        String npbase_dir = args[0];

        String file_in = args[1];
        String file_out = args[2];
        String date_format = args[3];
        String time_format = args[4];
        String output_dir = args[5];
        String data_file = args[6];
        String tree_name = args[7];
        String table_name = args[8];
        String tree_optimisation = args[9];
        String source_format = args[10];
        String datetime_date_format = args[11];
        String datetime_time_format = args[12];
        String datetime_seperator = args[13];
        // "none", in any case, maps the separator to a single space.
        if ("none".equalsIgnoreCase(datetime_seperator))
        {
            datetime_seperator = " ";
        }
        String time_optional = args[14];
        String allow_row_errors = args[15];
        String logical_time = args[16];
        String verbose = args[17];
        String leave_temp_files = args[18];
        String taskId = args[19];
        String binaryFormat = args[20];
        // The logging arguments count only when there are more than 22 arguments: then args[21] is
        // the level and args[22] the log file. Otherwise the level is "6" with no file, so with
        // exactly 22 arguments args[21] is ignored. Fewer than 21 arguments throw
        // ArrayIndexOutOfBoundsException.
        String log_level = (args.length <= 22 ? "6" : args[21]);
        File log_file = (args.length <= 22 ? null : new File(args[22]));

        logger = TorlarixLoggerFactory.getLogger("Viking");
        logger.setLogLevel(TorlarixLevel.toTorlarixLevel(log_level));
        try
        {
            // If the log file cannot be opened, the error is logged and processing continues.
            if (log_file != null) logger.setLogFile(log_file);
        }
        catch (IOException e)
        {
            logger.error("", "Viking", "BldSearchAndReplace: " + e.getMessage());
        }

        // Makes the value substituted for $(OUTPUT_DIR) and $(TEMP_DIR) end with "/".
        if (!output_dir.endsWith("/"))
        {
            output_dir += "/";
        }
        BldSearchReplace bldreplace = new BldSearchReplace(file_in, file_out, date_format, time_format, output_dir,
                data_file, tree_name, table_name, tree_optimisation, npbase_dir, source_format, datetime_date_format,
                datetime_time_format, datetime_seperator, time_optional, allow_row_errors, logical_time, verbose,
                leave_temp_files, taskId, binaryFormat);

        boolean bldRplSts = bldreplace.replaceAll();
        
        System.exit( bldRplSts ? 0 : 1);
    }
}
