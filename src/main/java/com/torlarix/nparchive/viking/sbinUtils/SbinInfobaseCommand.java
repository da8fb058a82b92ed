/*
 * Command byte codes that RewriteState writes at the head of each record; the numbers differ from
 * those in SbinCommand, e.g. Insert is 1 here and 16 there.
 */
package com.torlarix.nparchive.viking.sbinUtils;

public interface SbinInfobaseCommand {
	public int Insert = 1;
	public int BeginTransaction = 17;
	public int EndTransaction = 18;
	public int Timestamp = 19;
	public int TimestampField = 20;
	public int FastUpdaterOpen = 21;
	public int FastUpdaterClose = 22;
	public int SparseInsert = 23;
	public int Delete = 24;
	public int FastDelete = 25;
	public int Update = 26;
	public int FastUpdate = 27;
}
