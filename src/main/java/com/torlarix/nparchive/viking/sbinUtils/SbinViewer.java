/*
 * Prints the header values, then every command in the file, numbered from 1 and shown through its
 * toString, and ends with read statistics.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class SbinViewer
{

  public static void view(File in) throws IOException
  {
    DataInputStream sbin =
      new DataInputStream(
      new BufferedInputStream(
      new FileInputStream(in)));

    SbinCommand next = null;

    int[] header = Utils.readHeader(sbin);

    System.out.println("Header:");

    for (int i = 0; i < header.length; i++)
    {
      System.out.println((i + 1) + ": " + header[i]);
    }

    System.out.println("Reading operations:");

    long read_start = System.currentTimeMillis();
    int read_count = 0;

    while ((next = Utils.readSbinCommand(sbin)) != null)
    {
      read_count++;

      // Each line is the running count, a dot and the command text, for example
      // "3.Timestamp(...)".
      System.out.println(read_count + "." + next);
    }

    Utils.showStats("Processed", read_count, read_start);

    sbin.close();
  }

  public static void main(String[] cla_args)
  {
    boolean ok = false;

    if (cla_args.length < 1)
    {
      System.err.println("Usage: SbinViewer sbin_file");
    }
    else
    {
      try
      {
        File in = new File(cla_args[0]);

        if (!in.exists() || !in.canRead())
        {
          System.err.println("Could not read " + cla_args[0]);
        }
        else
        {
          view(in);
          ok = true;
        }
      }
      catch (IOException ioe)
      {
        System.err.println("SbinViewer: caught " + ioe);
        ioe.printStackTrace();
      }
    }

    System.exit(ok ? 0 : -1);
  }
}
