/*
 * Rewrites an sbin command file into a new output file using column definitions taken from a DDL
 * file. The DDL must define exactly one table, and that table's columns build the RewriteState
 * that every command writes through. The File overload checks the inputs and opens buffered
 * streams. It then hands off to the stream overload, which reads the header, lets the state write
 * its own header and feeds each command to its rewrite method. The logger is assigned only in the
 * File overload, so the stream overload relies on that call having run first.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;
import com.torlarix.nparchive.viking.parser.BasicParser;
import com.torlarix.nparchive.viking.parser.metaData.ColumnData;
import com.torlarix.nparchive.viking.parser.metaData.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SbinRewriter
{
  protected TorlarixLogger logger = null;
  protected static String EOL = System.getProperty("line.separator");

  public static final String usageString = "Usage: SbinRewriter input_file input_ddl output_file [max_records]";

  /**
   * Passing -1 means no limit, because the loop only stops early when max_entries is positive.
   */
  public boolean rewrite(File in, File ddl, File out) throws Exception
  {
    return rewrite(in, ddl, out, -1);
  }

  public boolean rewrite(File in, File ddl, File out, int max_entries)
    throws Exception
  {
    boolean ok = false;

    logger = TorlarixLoggerFactory.getLogger("Viking");

    if (!in.exists() || !in.canRead()) {
      logger.error(null, null, "Could not read " + in);
    }
    else if (!ddl.exists() || !ddl.canRead()) {
      logger.error(null, null, "Could not read " + ddl);
    }
    else if (in.getCanonicalFile().equals(out.getCanonicalFile())) {
      logger.error(null, null, "Same source (" + in +
        ") and destination (" + out + ")");
    }
    else if (out.exists() && !out.canWrite()) {
      logger.error(null, null, "Could not write " + out);
    }
    else {
      BasicParser parser = BasicParser.create();

      if (!parser.parse(ddl)) {
        logger.error(null, null, "Failed to parse: " + ddl);
      }
      else {
        Environment env = parser.getEnv();
        // The parser environment maps each table name to its list of ColumnData under this key.
        Map tables = (Map)env.get("createTableMap");
        Iterator i = tables.keySet().iterator();

        // Only the number of keys matters: none or more than one is an error, and exactly one is
        // accepted.
        if (!i.hasNext()) {
          logger.error(null, null, "No table definitions in " + ddl);
        }
        else {
          String table = (String)i.next();

          if (i.hasNext()) {
            logger.error(null, null, "Multiple table definitions in " +
              ddl);
          }
          else {
            List<ColumnData> fields = (List)tables.get(table);
            RewriteState state = createState(fields);

            logger.error(null, null, "Using fields: " + fields);

            DataInputStream source =
              new DataInputStream(
              new BufferedInputStream(
              new FileInputStream(in)));
            DataOutputStream destination =
              new DataOutputStream(
              new BufferedOutputStream(
              new FileOutputStream(out)));

            // Both streams are closed by the stream overload's finally block, so they are not
            // closed here.
            ok = rewrite(out.getCanonicalPath(), source, destination, state, max_entries);
          }
        }
      }
    }

    return ok;
  }

  public boolean rewrite(String sbin_file, DataInputStream in,
    DataOutputStream out, RewriteState state, int max_entries)
    throws IOException
  {
    boolean ok = false;

    try {
      SbinCommand next = null;
      // The input header is only logged, for example {5, 7} gives "Header: 1:5; 2:7; ". The output
      // header comes from state.writeHeader instead.
      int[] header = Utils.readHeader(in);
      String str_header = "Header: ";
      for (int i = 0; i < header.length; i++) {
        str_header += ((i + 1) + ":" + header[i] + "; ");
      }
      logger.info(null, null, str_header);
      logger.info(null, null, "Starting to read operations");

      long read_start = System.currentTimeMillis();
      int read_count = 0;
      state.writeHeader(out, sbin_file);

      // readSbinCommand returns null at end of input, which ends the loop.
      while ((next = Utils.readSbinCommand(in)) != null) {
        read_count++;
        next.rewrite(out, state);

        if (read_count % 10000 == 0) {
          logger.info(null, null, "Operations processed=" + read_count);
        }
        // With max_entries 3 the third command is rewritten and then the loop stops. Zero or a
        // negative value never stops it early.
        if (max_entries > 0 && read_count >= max_entries) {
          logger.info(null, null,
            "Stopped reading entries due to user-specified threshold being reached");
          break;
        }
      }
      Utils.showStats("Processed", read_count, read_start);
      ok = true;
    }
    finally
    {
      in.close();
      out.close();
    }

    if (ok)
      logger.info(null, null, "Rewrite succeeded");
    else {
      logger.error(null, null, "Rewrite failed");
    }
    return ok;
  }

  /**
   * Subclasses can override this to supply a different RewriteState for the same fields.
   */
  protected RewriteState createState(List<ColumnData> fields)
  {
    return new RewriteState(fields);
  }

  public static void main(String[] cla_args) {
    boolean ok = false;

    // Accepts three or four arguments; the fourth is the optional record limit.
    if (cla_args.length < 3 || cla_args.length > 4) {
      System.err.println(usageString);
    }
    else {
      try
      {
        File in = new File(cla_args[0]);
        File ddl = new File(cla_args[1]);
        File out = new File(cla_args[2]);
        // A non-numeric limit throws NumberFormatException, which the catch below turns into exit
        // status -1.
        int max_records =
          cla_args.length < 4 ? -1 : Integer.parseInt(cla_args[3]);
        SbinRewriter rewriter = new SbinRewriter();

        ok = rewriter.rewrite(in, ddl, out, max_records);
      }
      catch (Exception e) {
        System.err.println("SbinRewriter: caught " + e);
        e.printStackTrace();
      }
    }

    System.exit(ok ? 0 : -1);
  }
}
