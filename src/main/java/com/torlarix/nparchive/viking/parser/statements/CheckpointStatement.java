/*
 * Accepts a CHECKPOINT statement and ignores it: it matches no display mode, and process neither
 * does anything nor registers a close method.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.metaData.Environment;

/* SYNTAX:

   CHECKPOINT
*/

public class CheckpointStatement
  extends AbstractStatement implements Statement
{
  public boolean matchesMode(int mode) { return false; }

  public String toString() { return "checkpoint"; }

  public void process(Environment env) { }
}
