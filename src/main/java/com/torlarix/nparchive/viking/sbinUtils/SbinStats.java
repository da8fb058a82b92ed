/*
 * Reads an sbin file and prints its header, how many commands of each code appear with their share
 * of the total, and the time range they cover. Only Timestamp and LongTimestamp commands feed the
 * time figures: earliest, latest, span in seconds and mean.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Date;

public class SbinStats
{
  public static final String usageString = "Usage: SbinStats input_file";

  public static boolean analyze(File in) throws Exception
  {
    boolean ok = false;

    if (in.exists() && in.canRead())
    {
      DataInputStream source =
        new DataInputStream(
        new BufferedInputStream(
        new FileInputStream(in)));

      ok = analyze(source);

      source.close();
    }
    else
    {
      System.err.println("Could not read " + in);
    }

    return ok;
  }

  public static boolean analyze(DataInputStream in)
    throws IOException
  {
    boolean ok = false;

    try
    {
      SbinCommand next = null;
      int[] header = Utils.readHeader(in);

      System.out.println("Header:");

      for (int i = 0; i < header.length; i++)
      {
        System.out.println((i + 1) + ": " + header[i]);
      }

      System.out.println("Reading operations:");

      long read_start = System.currentTimeMillis();
      int read_count = 0;
      // Indexed by command code, so every code read must lie between 0 and MaxCommandCode.
      int[] counts = new int[SbinCommand.MaxCommandCode + 1];
      Date max_time = null;
      Date min_time = null;
      long date_sum = 0;
      int dates = 0;

      while ((next = Utils.readSbinCommand(in)) != null)
      {
        read_count++;

        if (read_count % 10000 == 0)
        {
          System.out.print(".");
          System.out.flush();
        }

        int code = next.getCode();

        counts[code]++;

        switch (code)
        {
          case SbinCommand.Timestamp:
          {
            // A Timestamp holds an int time converted through RewriteState; a LongTimestamp is
            // used directly as milliseconds for Date.
            Timestamp t = (Timestamp)next;
            Date time = RewriteState.timestampToDate(t.getTime());

            // compareTo below zero means the new time is later than the current maximum.
            if (max_time == null || max_time.compareTo(time) < 0)
            {
              max_time = time;
            }
            if (min_time == null || min_time.compareTo(time) > 0)
            {
              min_time = time;
            }

            date_sum += time.getTime();
            dates++;

            break;
          }
          case SbinCommand.LongTimestamp:
          {
            LongTimestamp t = (LongTimestamp)next;
            Date time = new Date(t.getTime());

            if (max_time == null || max_time.compareTo(time) < 0)
            {
              max_time = time;
            }
            if (min_time == null || min_time.compareTo(time) > 0)
            {
              min_time = time;
            }

            date_sum += time.getTime();
            dates++;

            break;
          }
        }
      }
      System.out.println();

      Utils.showStats("Processed", read_count, read_start);

      // The pattern pads to two integer digits and one decimal, so 5 percent prints as "05.0".
      DecimalFormat formatter = new DecimalFormat("00.0");

      for (int i = 0; i < counts.length; i++)
      {
        int count = counts[i];

        if (count > 0)
        {
          // The int product is converted to double before dividing, so 250 of 1000 commands gives
          // 25.0.
          String percentage =
            formatter.format((100 * count) / (double)read_count);

          System.out.println(Utils.codeToLabel(i) + "," +
            count + "," + percentage + "%");
        }
      }

      // A nonzero total guarantees that min_time and max_time were set and that dates is positive,
      // so the lines below cannot divide by zero or dereference null.
      int timestamp_count =
        counts[SbinCommand.Timestamp] + counts[SbinCommand.LongTimestamp];

      if (timestamp_count > 0)
      {
        System.out.println("Min time: " + min_time);
        System.out.println("Max time: " + max_time);
        // The span is in milliseconds, so 90500 prints as "90.5s".
        double diff = max_time.getTime() - min_time.getTime();

        System.out.println("Delta: " + (diff / 1000) + "s");
        // The mean of the epoch milliseconds becomes the average Date, using integer division.
        System.out.println("Avg: " + new Date(date_sum / dates));
      }

      ok = true;
    }
    finally
    {
      in.close();
    }

    return ok;
  }

  public static void main(String[] cla_args)
  {
    boolean ok = false;

    if (cla_args.length != 1)
    {
      System.err.println(usageString);
    }
    else
    {
      try
      {
        File in = new File(cla_args[0]);

        System.out.println("Reading: " + in.getCanonicalPath());

        ok = analyze(in);
      }
      catch (Exception e)
      {
        System.err.println("SbinStats: caught " + e);
        e.printStackTrace();
      }
    }

    // The result line is printed to standard output on both success and failure; the exit code
    // below carries the same result.
    System.out.println("Stats " + (ok ? "succeeded" : "failed!"));

    System.exit(ok ? 0 : -1);
  }
}
