/*
 * Sends log messages to a remote logging service as a single text command run through
 * SimpleInpaCommand, at levels 0 (emergency) to 7 (debug). init must be called first: until then
 * initialised is false and every message is dropped without notice. Host, port, user, archive and
 * task ID are static, so one init call serves the whole process.
 */
package com.torlarix.nparchive.viking.layout;

import com.torlarix.infoconnect.shared.SimpleInpaCommand;
import com.torlarix.util.Base64Coder;
import com.torlarix.util.Security;

public class LogUtils
{

	/* Log levels */
	protected static final int LEVEL_EMERGENCY = 0;
	protected static final int LEVEL_ALERT     = 1;
	protected static final int LEVEL_CRITICAL  = 2;
	protected static final int LEVEL_ERROR     = 3;
	protected static final int LEVEL_WARNING   = 4;
	protected static final int LEVEL_NOTICE    = 5;
	protected static final int LEVEL_INFORMATION = 6;
	protected static final int LEVEL_DEBUG       = 7;

	protected static final int MESSAGE_TYPE = 0;

	protected static final String MODULE_TASK_NAME = "create_tables";
	protected static final String TABLE = "";

	/**
	 * init overwrites all five values, and sendLogMsg sends nothing before init, so these starting
	 * values never reach a command.
	 */
	protected static String lmsHost  = "localhost";
	protected static int    lmsPort  = 3730;
	protected static String lmsUser  = "";

	protected static String theArchive = "";
	protected static String taskID     = "";

	protected static boolean initialised = false;

	public LogUtils(){
	}

	/**
	 * Set the logging utils up with required info.
	 */
	public static void init(String address, int port, String user, String archive, String id)
	{
		lmsHost    = address;
		lmsPort    = port;
		lmsUser    = user;
		theArchive = archive;
		taskID     = id;
		initialised = true;
	}

	/**
	 * Send the log message.
	 */
	protected static void sendLogMsg(int level, String msg)
	{
		try{
			if(initialised)
			{
				// The fields are comma-separated in a fixed order: level, quoted user, task name,
				// message type, archive, table (empty), task ID and the message. The message goes
				// last in Base64, so commas or quotes inside it can't shift the fields; an info
				// message for user u starts as log 6, "u", create_tables, 0,
				String cmdString = "log ";
				cmdString += level+ ", ";
				cmdString += "\"" + lmsUser + "\", ";
				cmdString += MODULE_TASK_NAME + ", ";
				cmdString += "" + MESSAGE_TYPE + ", ";
				cmdString += theArchive + ", ";
				cmdString += TABLE + ", ";
				cmdString += taskID + ", ";
				cmdString += Base64Coder.encode(msg);

				SimpleInpaCommand command = new SimpleInpaCommand(cmdString);
				// Any failure while building or running the command is caught and discarded below,
				// so logging never throws to its callers.
				command.execute(lmsHost, lmsPort, Security.getInternalSystemUser(), Security.getInternalSystemPassword());
			}
		}catch(Exception e){
		}
	}
		
	public static void logError(String msg)
	{
		sendLogMsg(LEVEL_ERROR, msg);
	}
	public static void logWarning(String msg)
	{
		sendLogMsg(LEVEL_WARNING, msg);
	}

	public static void logInfo(String msg)
	{
		sendLogMsg(LEVEL_INFORMATION, msg);
	}

	public static void logDebug(String msg)
	{
		sendLogMsg(LEVEL_DEBUG, msg);
	}
	

	
}
