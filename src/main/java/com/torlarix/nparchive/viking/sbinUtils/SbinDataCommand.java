/*
 * Adds to SbinCommand what data commands expose: a key, the index fields, a fast flag, and index,
 * which takes field names and returns a SbinDataCommand.
 */
package com.torlarix.nparchive.viking.sbinUtils;

public interface SbinDataCommand extends SbinCommand
{    
    public String getKey();
    public String[] getIndexFields();
    
    public void setFast(boolean fast);
    
    public SbinDataCommand index(String fields[]);
}
