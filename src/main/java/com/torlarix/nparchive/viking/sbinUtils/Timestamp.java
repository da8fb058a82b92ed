/*
 * A command carrying an int time and a text comment, written as its code byte, a length, the time
 * and the comment. Commands built with create compute their length from the comment, while read
 * keeps the length stored in the stream. rewrite sends only the time to RewriteState.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Timestamp extends AbstractSbinCommand
{
  protected final int length, time;
  protected final String comment;

  public int getTime()
  {
    return time;
  }

  protected Timestamp(int time, String comment)
  {
    // The length is 8 plus the comment's length, so comment "abc" gives 11.
    this(8 + comment.length(), time, comment);
  }

  protected Timestamp(int length, int time, String comment)
  {
    this.length = length;
    this.time = time;
    this.comment = comment;
  }

  public int getCode()
  {
    return SbinCommand.Timestamp;
  }

  @Override
  public void write(DataOutputStream out) throws IOException
  {
    // The field order must match read. read starts at the length, so its caller must already have
    // consumed the code byte.
    out.writeByte(SbinCommand.Timestamp);
    Utils.writeLength(out, length);
    out.writeInt(time);
    Utils.writeString(out, comment);
  }

  @Override
  public void rewrite(DataOutputStream out, RewriteState state)
    throws IOException
  {
    state.writeTimestamp(out, time);
  }

  @Override
  public String toString()
  {
    return "Timestamp(" + time + "," + comment + ")";
  }

  public static Timestamp read(DataInputStream in) throws IOException
  {
    int length = Utils.readLength(in);
    int time = in.readInt();
    String comment = Utils.readString(in);

    return new Timestamp(length, time, comment);
  }

  public static Timestamp create(int time, String comment)
  {
    return new Timestamp(time, comment);
  }
}
