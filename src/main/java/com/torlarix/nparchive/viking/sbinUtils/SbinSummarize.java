/*
 * Prints CSV rows of running insert, delete and update totals, one row for each transaction that
 * has both a timestamp and an operation iterator. The header is read and discarded. Each row's
 * time comes from the timestamp's decimal digits, split as year, month, day and time of day. The
 * starting totals can be set from the command line.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;

public class SbinSummarize
{

  public static void summarize(File in, int inserts, int deletes, int updates)
    throws IOException
  {
    DataInputStream sbin =
      new DataInputStream(
      new BufferedInputStream(
      new FileInputStream(in)));

    // The header is read only to move the stream past it; its values are not used.
    Utils.readHeader(sbin);


    Transaction next = null;

    System.out.println("Text:Time,Number:Inserts,Number:Deletes,Number:Updates");
    while ((next = BasicTransaction.read(sbin, false)) != null)
    {
      Timestamp t = next.getTimestamp();
      Iterator<SbinDataCommand> i = next.getIterator();

      // Transactions without a timestamp or iterator are still read from the stream but produce no
      // row.
      if (t != null && i != null)
      {
        String time = String.valueOf(t.getTime());

        // The counters are never reset, so each row shows totals accumulated since the start plus
        // any starting offsets.
        while (i.hasNext())
        {
          SbinDataCommand next_operation = i.next();
          switch (next_operation.getCode())
          {
            case SbinCommand.Insert:
            case SbinCommand.FastInsert:
              inserts++;
              break;
            case SbinCommand.Delete:
            case SbinCommand.FastDelete:
              deletes++;
              break;
            case SbinCommand.Update:
            case SbinCommand.FastUpdate:
              updates++;
              break;
          }
        }

        StringBuffer b = new StringBuffer();

        // The slicing needs the time to have at least eight decimal digits; a shorter value makes
        // substring throw.
        b.append(time.substring(6, 8)).append('/'); // day
        b.append(time.substring(4, 6)).append('/'); // month
        b.append(time.substring(0, 4)).append(' '); // year
        b.append(time.substring(8)).append(":00,"); // time of day
        b.append(inserts).append(',');
        b.append(deletes).append(',');
        b.append(updates);

        System.out.println(b.toString());
      }
    }
    sbin.close();
  }

  public static void main(String[] cla_args)
  {
    boolean ok = false;

    if (cla_args.length < 1)
    {
      System.err.println("Usage: SbinSummarize sbin_file [inserts [deletes [updates]]]");
    }
    else
    {
      try
      {
        // Optional starting offsets: passing "file 10" starts inserts at 10 and the others at 0.
        int i = cla_args.length < 2 ? 0 : Integer.parseInt(cla_args[1]);
        int d = cla_args.length < 3 ? 0 : Integer.parseInt(cla_args[2]);
        int u = cla_args.length < 4 ? 0 : Integer.parseInt(cla_args[3]);
        File in = new File(cla_args[0]);

        if (!in.exists() || !in.canRead())
        {
          System.err.println("Could not read " + cla_args[0]);
        }
        else
        {
          summarize(in, i, d, u);
          ok = true;
        }
      }
      catch (Exception e)
      {
        System.err.println("SbinSummarize: caught " + e);
        e.printStackTrace();
      }
    }

    System.exit(ok ? 0 : -1);
  }
}
