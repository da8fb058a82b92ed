/*
 * Squeezes a transaction file by replaying every transaction into one shared State, then writing
 * what survives in a single pass. The header is copied first, and each transaction reports how
 * many of its operations were cancelled. Totals are printed as a percentage, and State.write emits
 * the remaining commands wrapped in fast-updater markers.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SbinSqueezer
{

  public static void squeeze(File in, File out) throws IOException
  {
    DataInputStream tbin =
      new DataInputStream(
      new BufferedInputStream(
      new FileInputStream(in)));
    DataOutputStream sbin =
      new DataOutputStream(
      new BufferedOutputStream(
      new FileOutputStream(out)));

    // The header must be copied before any transaction is read, because reading it moves the
    // stream to the first record.
    Utils.copyHeader(tbin, sbin);

    Transaction next = null;
    State state = new State();

    System.out.print("Reading records:");
    System.out.flush();

    long read_start = System.currentTimeMillis();
    int read_count = 0;
    int total_ops = 0;
    int total_cancelled = 0;

    while ((next = BasicTransaction.read(tbin)) != null)
    {
      read_count++;

      System.out.print(".");
      System.out.flush();

      int ops = next.getOpCount();
      // process merges this transaction into the shared state and returns how many operations it
      // cancelled.
      int cancelled = next.process(state);
      total_ops += ops;
      total_cancelled += cancelled;
    }
    System.out.println();

    Utils.showStats("Processed", read_count, read_start);

    // The rate is scaled by 1000, rounded and then divided by 10 to keep one decimal place. For
    // example, 25 of 400 gives 62.5, which rounds to 63 and prints as 6.3%.
    double percentage = 1000.0 * total_cancelled;

    percentage /= total_ops;
    // one decimal place
    percentage = Math.round(percentage) / 10.0;

    System.out.println("Cancelled " + total_cancelled + "/" + total_ops +
      " (" + percentage + "%) leaving " + (total_ops - total_cancelled) +
      " ops");

    // Passing true asks for fast-updater framing; State falls back to plain output when it has no
    // index.
    int write_count = state.write(sbin, true);

    Utils.showStats("Finished", read_count + write_count, read_start);

    tbin.close();
    sbin.close();
  }

  public static void main(String[] cla_args)
  {
    boolean ok = false;

    if (cla_args.length < 2)
    {
      System.err.println("Usage: SbinSqueezer tbin_file sbin_file");
    }
    else
    {
      try
      {
        File in = new File(cla_args[0]);
        File out = new File(cla_args[1]);

        if (!in.exists() || !in.canRead())
        {
          System.err.println("Could not read " + cla_args[0]);
        }
        else if (!out.canWrite() && !out.createNewFile())
        {
          System.err.println("Could not write " + cla_args[1]);
        }
        else
        {
          squeeze(in, out);
          ok = true;
        }
      }
      catch (IOException ioe)
      {
        System.err.println("SbinSqueezer: caught " + ioe);
        ioe.printStackTrace();
      }
    }

    System.exit(ok ? 0 : -1);
  }
}
