/*
 * Copies a leading part of an input file to a new file, after copying the header. One mode copies
 * whole transactions until both an operation threshold and a transaction threshold are passed; the
 * other copies single commands up to a fixed count. main picks the mode by whether a transaction
 * threshold is given.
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

public class SbinTruncater
{

  public static void truncateTransactions(File in, File out, int min_ops,
    int min_trans)
    throws IOException
  {
    DataInputStream tbin =
      new DataInputStream(
      new BufferedInputStream(
      new FileInputStream(in)));
    DataOutputStream sbin =
      new DataOutputStream(
      new BufferedOutputStream(
      new FileOutputStream(out)));

    Utils.copyHeader(tbin, sbin);

    Transaction next = null;

    System.out.print("Copying records:");
    System.out.flush();

    long read_start = System.currentTimeMillis();
    int read_count = 0;
    int ops = 0;
    int trans = 0;

    // When both thresholds are positive, reading continues until ops exceeds min_ops and trans
    // exceeds min_trans. With min_ops 100, min_trans 5 and 30 operations per transaction, the loop
    // stops after the sixth transaction, with 180 operations. If either threshold is zero or
    // negative, the whole input is copied.
    while (((min_ops > 0 && min_trans > 0) &&
      (ops <= min_ops || trans <= min_trans) ||
      min_ops <= 0 || ops < min_ops ||
      min_trans <= 0 || trans < min_trans) &&
      (next = BasicTransaction.read(tbin, false)) != null)
    {
      read_count++;
      trans++;

      System.out.print(".");
      System.out.flush();

      // Whole transactions are copied, so the operation count can go past min_ops.
      ops += next.getOpCount();
      next.write(sbin);
    }
    System.out.println();

    Utils.showStats("Processed", read_count, read_start);

    System.out.println("Written " + ops + " operations");

    tbin.close();
    sbin.close();
  }

  public static void truncateOps(File in, File out, int min_ops)
    throws IOException
  {
    DataInputStream tbin =
      new DataInputStream(
      new BufferedInputStream(
      new FileInputStream(in)));
    DataOutputStream sbin =
      new DataOutputStream(
      new BufferedOutputStream(
      new FileOutputStream(out)));

    Utils.copyHeader(tbin, sbin);

    SbinCommand next = null;

    System.out.print("Copying records:");
    System.out.flush();

    long read_start = System.currentTimeMillis();
    int ops = 0;

    // Exactly min_ops commands are copied if the input has that many. Zero or a negative value
    // copies only the header.
    while (ops < min_ops &&
      (next = Utils.readSbinCommand(tbin)) != null)
    {
      ops++;

      if (ops % 10000 == 0)
      {
        System.out.print(".");
        System.out.flush();
      }

      next.write(sbin);
    }
    System.out.println();

    System.out.println("Written " + ops + " operations");

    tbin.close();
    sbin.close();
  }

  public static void main(String[] cla_args)
  {
    boolean ok = false;

    // A fifth argument passes this check but is never read.
    if (cla_args.length < 3 || cla_args.length > 5)
    {
      System.err.println("Usage: SbinTruncate tbin_file sbin_file min_ops [min_transactions]");
    }
    else
    {
      try
      {
        File in = new File(cla_args[0]);
        File out = new File(cla_args[1]);
        int min_ops = Integer.parseInt(cla_args[2]);
        // The presence of a fourth argument alone decides between transaction mode and
        // single-command mode.
        boolean use_trans = cla_args.length > 3;
        int min_transactions =
          use_trans ? Integer.parseInt(cla_args[3]) : -1;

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
          if (use_trans)
          {
            truncateTransactions(in, out, min_ops, min_transactions);
          }
          else
          {
            truncateOps(in, out, min_ops);
          }
          ok = true;
        }
      }
      catch (IOException ioe)
      {
        System.err.println("SbinTruncate: caught " + ioe);
        ioe.printStackTrace();
      }
    }

    System.exit(ok ? 0 : -1);
  }
}
