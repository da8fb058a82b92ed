/*
 * Fills a builder template by reading the whole input file, replacing each $(NAME) placeholder in
 * turn with a constructor value or a derived one, and writing the result to the output file. main
 * maps positional command-line arguments onto the constructor, sets up the shared static logger,
 * and exits with 0 when replaceAll succeeds and 1 otherwise. replaceAll calls
 * configureTreeOptimisation first, so treeVersion and treeCompression are filled before
 * substitution starts.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills the $(...) placeholders of a builder template file and writes the result.
 */
public class NewBuilderBldSearchReplace {

    protected File              in              = null;
    protected File              out             = null;
    protected String            dateFormat      = null;
    protected String            timeFormat      = null;
    protected String            datetimeDateFormat      = null;
    protected String            datetimeTimeFormat      = null;
    protected String            datetimeSeperator       = null;
    protected String            timeOptional       = null;
    protected String            logicalTimeStr  = null;
    protected String            outputDir       = null;
    protected String            dataFile        = null;
    protected String            treeName        = null;
    protected String            tableName       = null;
    /**
     * These two are set by configureTreeOptimisation, not the constructor, and stay null until
     * replaceAll runs it.
     */
    protected String            treeVersion     = null;
    protected String            treeCompression = null;
    protected String            treeOptimisation= null;
    protected String            npbaseDir       = null;
    protected String            sourceFormat    = null;
    
    /**
     * Static and shared by every instance; main assigns it, and replaceAll and
     * configureTreeOptimisation log through it.
     */
    protected static TorlarixLogger logger    = null;

    public NewBuilderBldSearchReplace(String file_in, String file_out,
                                   String date_format, String time_format,
                                   String output_dir,
                                   String data_file,
                                   String tree_name, String table_name, 
                                   String tree_optimisation,
                                   String npbase_dir,
                                   String source_format,
                                   String datetime_date_format, String datetime_time_format, String datetime_seperator, String time_optional,
                                   String logical_time) {
        in = new File(file_in);
        out = new File(file_out);
        dateFormat = date_format;
        timeFormat = time_format;
        datetimeDateFormat = datetime_date_format;
        datetimeTimeFormat = datetime_time_format;
        datetimeSeperator = datetime_seperator;
        timeOptional = time_optional;
        outputDir = output_dir;
        dataFile = data_file;
        treeName = tree_name;
        tableName = table_name;
        treeOptimisation = tree_optimisation;
        npbaseDir = npbase_dir;
        sourceFormat = source_format;
        logicalTimeStr = logical_time;
    }

    /**
     * The search is regular-expression syntax; the replacement is copied literally, "$" and "\"
     * included. A null replacement fails only when the pattern actually matches.
     */
    public String replace(String search, String replace, String text) {
        // The pattern is compiled on every call; replaceAll passes escaped literals such as
        // "\\$\\(DATE_FORMAT\\)", which match only the text "$(DATE_FORMAT)".
        Pattern p = Pattern.compile(search);
        Matcher m = p.matcher(text);
        StringBuffer sb = new StringBuffer();
        // appendReplacement copies the text before each match plus the replacement into sb, and
        // appendTail adds what follows the last match, so with no match the result equals the
        // input.
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(replace));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public boolean replaceAll() {
        boolean status = false;
        configureTreeOptimisation();
        try {
            // The whole file is read into one array sized from its length and decoded with the
            // platform default charset.
            RandomAccessFile raf = new RandomAccessFile(in,"r");
            byte arr[] = new byte[(int)raf.length()];
            // Substitution and writing happen only when read does not report end of file;
            // otherwise status stays false and nothing is written.
            if (raf.read(arr) > -1) {
                String text = new String(arr);
                text = replace("\\$\\(DATE_FORMAT\\)",dateFormat,text);
                text = replace("\\$\\(TIME_FORMAT\\)",timeFormat,text);
                text = replace("\\$\\(DATETIME_DATE_FORMAT\\)",datetimeDateFormat,text);
                text = replace("\\$\\(DATETIME_TIME_FORMAT\\)",datetimeTimeFormat,text);
                text = replace("\\$\\(OUTPUT_DIR\\)",outputDir,text);
                text = replace("\\$\\(DATA_FILE\\)",dataFile,text);
                text = replace("\\$\\(TREE_NAME\\)",treeName,text);
                text = replace("\\$\\(TABLE_NAME\\)",tableName,text);
                // TEMP_DIR receives the same value as OUTPUT_DIR, and BUILD_LOG receives the fixed
                // name "builder.log".
                text = replace("\\$\\(TEMP_DIR\\)",outputDir,text);
                text = replace("\\$\\(BUILD_LOG\\)","builder.log",text);
                text = replace("\\$\\(NPBASE_HOME\\)",npbaseDir,text);
                text = replace("\\$\\(TREE_VERSION\\)",treeVersion,text);
                text = replace("\\$\\(TREE_COMPRESSION\\)",treeCompression,text);
                text = replace("\\$\\(SOURCE_FORMAT\\)",sourceFormat,text);
                text = replace("\\$\\(LOGICAL_TIME\\)",logicalTimeStr,text);
                text = replace("\\$\\(DT_SEPERATOR\\)",datetimeSeperator,text);
                text = replace("\\$\\(TIME_OPTIONAL\\)",timeOptional,text);
                // FileWriter creates or truncates the output file and encodes with the platform
                // default charset.
                FileWriter fw = new FileWriter(out);
                fw.write(text);
                fw.flush();
                fw.close();
                status = true;
            }
            raf.close();
        }
        catch (FileNotFoundException e) {
            // Either failure is logged and replaceAll returns false, which main turns into exit
            // status 1.
            logger.error("", "Viking", "BldSearchAndReplace: file not found: "+e.getMessage());
        }
        catch (IOException e) {
            logger.error("", "Viking", "BldSearchAndReplace: IO exception: "+e.getMessage());
        }
        return status;
    }

    
    /**
     * treeVersion is always "3.3". treeOptimisation is compared ignoring case: "copt" gives "
     * compression=COPT", "qopt" gives " compression=QOPT", and anything else, including null or
     * "", leaves treeCompression empty; a non-empty value carries its own leading space.
     */
    protected void configureTreeOptimisation() {
    	treeVersion		= "3.3";
        treeCompression = "";
        if ( "copt".equalsIgnoreCase(treeOptimisation) ) {
        	treeCompression = " compression=COPT";
        } else if ( "qopt".equalsIgnoreCase(treeOptimisation) ) {
        	treeCompression = " compression=QOPT";
        } else if ( "".equalsIgnoreCase(treeOptimisation) ) {
        	treeCompression = "";
        } 
        logger.info( "", "Viking", "Using tree " + treeCompression );
    }


    /**
     * Arguments are positional: 0 NPBASE home, 1 input template, 2 output file, 3 and 4 date and
     * time formats, 5 output directory, 6 data file, 7 tree name, 8 table name, 9 tree
     * optimisation, 10 source format, 11 to 13 datetime date format, time format and separator, 14
     * time optional, 15 logical time; fewer than sixteen throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) {
    	String npbase_dir       = args[0];
        String file_in          = args[1];
        String file_out         = args[2];
        String date_format      = args[3];
        String time_format      = args[4];
        String output_dir       = args[5];
        String data_file        = args[6];
        String tree_name        = args[7];
        String table_name       = args[8];
        String tree_optimisation= args[9];
        
        String source_format    = args[10];
        
        String datetime_date_format      = args[11];
        String datetime_time_format      = args[12];
        String datetime_seperator = args[13];
        // "none" in any case is replaced by a single space, so "NONE" becomes " ".
        if ("none".equalsIgnoreCase(datetime_seperator)) {
        	datetime_seperator = " ";
        }
     
        String time_optional = args[14];
        String logical_time     = args[15];

        // The level and log file are read only when at least eighteen arguments are given; with
        // sixteen or seventeen the level is "6" and no log file is set.
        String log_level        = args.length <= 17 ? "6" : args[16];
        File   log_file         = args.length <= 17 ? null : new File(args[17]);

        logger = TorlarixLoggerFactory.getLogger("Viking");
        logger.setLogLevel(TorlarixLevel.toTorlarixLevel(log_level));
        
        // A log file that cannot be set is only logged, and the run continues.
        if (log_file != null) {
            try {
                logger.setLogFile(log_file);
            }
            catch (IOException e) {
                logger.error("", "Viking", "BldSearchAndReplace: " + e.getMessage());
            }
        }

        // Appends a slash so $(OUTPUT_DIR) and $(TEMP_DIR) both end in "/", e.g. "/data/out"
        // becomes "/data/out/".
        if (!output_dir.endsWith("/")) {
            output_dir = output_dir + "/";
        }

        NewBuilderBldSearchReplace bldreplace = new NewBuilderBldSearchReplace(file_in, file_out,
                date_format, time_format,
                output_dir, data_file, tree_name, table_name, 
                tree_optimisation,
                npbase_dir,
                source_format,
                datetime_date_format, datetime_time_format, datetime_seperator, time_optional, logical_time);
        
        System.exit(bldreplace.replaceAll() ? 0 : 1);
    }
}
