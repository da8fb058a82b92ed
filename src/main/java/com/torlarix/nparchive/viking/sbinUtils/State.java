/*
 * Holds the merged result of squeezing: preamble commands, keyed data operations, optional begin,
 * timestamp and commit commands, and index columns for fast updates. write emits them in a fixed
 * order. An optional fast-updater open comes first, then begin and the timestamp when both begin
 * and end are set, then the preamble, then the ops values, then the commit and the fast-updater
 * close. Only data commands are counted.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class State
{
  public List<SbinDataCommand> preamble = new LinkedList<SbinDataCommand>();
  /**
   * Keying by string means a later operation stored under the same key replaces the earlier one.
   * HashMap iteration order is unspecified, so ops are not written in insertion order.
   */
  public Map<String, SbinDataCommand> ops = new HashMap<String, SbinDataCommand>(50000);
  public BeginTransaction begin = null;
  public Timestamp time = null;
  public CommitTransaction end = null;
  public String[] index = null;

  public int write(DataOutputStream sbin, boolean use_fast_updater)
    throws IOException
  {
    System.out.print("Writing records: ");
    System.out.flush();

    long start = System.currentTimeMillis();

    if (use_fast_updater)
    {
      // Without index columns, fast mode is turned off for the whole call, so no close marker is
      // written either.
      if (index == null)
      {
        System.err.println("Ignoring fast update!");
        use_fast_updater = false;
      }
      else
      {
        FastUpdaterOpen open = FastUpdaterOpen.create(index);

        open.write(sbin);
      }
    }

    if (begin != null && end != null)
    {
      begin.write(sbin);

      // The timestamp is written only inside a begin/commit pair.
      if (time != null)
      {
        time.write(sbin);
      }
    }

    int count = 0;

    count = write(sbin, preamble.iterator(), start, count, use_fast_updater);
    count = write(sbin, ops.values().iterator(), start, count, use_fast_updater);

    if (begin != null && end != null)
    {
      end.write(sbin);
    }

    if (use_fast_updater)
    {
      FastUpdaterClose close = FastUpdaterClose.create();

      close.write(sbin);
    }

    System.out.println();

    Utils.showStats("Wrote", count, start);

    return count;
  }

  protected int write(DataOutputStream sbin,
    Iterator<SbinDataCommand> iterator,
    long start, int count, boolean use_fast_updater) throws IOException
  {
    while (iterator.hasNext())
    {
      SbinDataCommand next = iterator.next();

      // setFast changes the command objects held in this state, so the change persists after write
      // returns.
      if( use_fast_updater ) {
        next.setFast(true);
      }
      next.write(sbin);

      count++;

      // A progress dot is printed for every 500 commands, counted across both iterators.
      if (count % 500 == 0)
      {
        System.out.print(".");
        System.out.flush();
      }
    }

    return count;
  }
}
