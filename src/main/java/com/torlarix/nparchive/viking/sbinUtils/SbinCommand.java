/*
 * Command codes of the sbin stream and the contract each command implements. getCode returns the
 * command's code, write emits it in this numbering, and rewrite receives a RewriteState, whose
 * methods write the SbinInfobaseCommand codes instead.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.DataOutputStream;
import java.io.IOException;

public interface SbinCommand
{    
    /**
     * Equals LongTimestamp, the largest code listed.
     */
    public int MaxCommandCode = 27;
    
    public int EndSbin = 10;
    public int Timestamp = 11;
    
    public int LongTimestamp = 27;
    public int BeginTransaction = 12;
    public int CommitTransaction = 13;
    
    public int Insert = 16;
    public int OrderedInsert = 17;
    public int Delete = 18;
    public int Update = 20;
    public int FastUpdaterOpen = 21;
    public int FastUpdaterClose = 22;
    
    public int FastInsert = 23;
    public int FastOrderedInsert = 24;
    public int FastDelete = 25;
    public int FastUpdate = 26;
    
    public int getCode();
    
    public void write(DataOutputStream out)
        throws IOException;
    
    public void rewrite(DataOutputStream out,RewriteState state)
        throws IOException;
}
