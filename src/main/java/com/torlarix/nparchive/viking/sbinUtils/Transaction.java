/*
 * A transaction read from a file: its operations, timestamp and operation count, with ways to
 * write it, index it or merge it into a State.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;

public interface Transaction
{
  /**
   * SbinSqueezer and SbinTruncater add this value to their operation totals.
   */
  public int getOpCount();
  public Timestamp getTimestamp();
  public Iterator<SbinDataCommand> getIterator();
  public void write(DataOutputStream sbin) throws IOException;
  public void index(String[] index);
  /**
   * SbinSqueezer adds the returned value to its count of cancelled operations.
   */
  public int process(State state) throws IOException;
}
