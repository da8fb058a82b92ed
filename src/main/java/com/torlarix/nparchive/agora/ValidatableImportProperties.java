/*
 * Collects import configuration keys of the forms table<n> and table<n>.bcpData, .xmlData, .bcpDir
 * or .xmlDir. While keys are loaded, put tracks the highest table index and the highest data
 * index, and it records a repeated key instead of storing it. valid() then checks that the two
 * highest indices agree and that each index from 1 upward has a table entry plus at least one data
 * entry. errorMessage turns the resulting code into text. Call valid() after loading and before
 * errorMessage, since only valid() sets the count and sequence codes.
 */
package com.torlarix.nparchive.agora;

import java.util.Properties;

class ValidatableImportProperties extends Properties
{

	public int	  NO_ERROR						= 1;
	public int	  ERROR							= (NO_ERROR * -1);
	public static final int	  ERROR_DUPLICATE_KEYS			= -2;
	public static final int	  ERROR_MORE_TABLE_ENTRIES		= -3;
	public static final int	  ERROR_MORE_DATA_ENTRIES		= -4;
	public static final int	  ERROR_OUT_OF_SEQUENCE			= -5;

	/**
	 * Holds the repeated key for a duplicate error, or the missing index as text for a sequence
	 * error.
	 */
	private String  errorKey			  = "";
	/**
	 * Both counters start at -1, so with no matching keys they stay equal, the count check passes,
	 * and the sequence loop in valid() runs zero times.
	 */
	private int		numberOfTableEntries  = -1;
	private int		numberOfImportEntries = -1;
	private int		errorCode		  = NO_ERROR;
	private String	filename					= "";
	
	public int tableCount()
	{return numberOfTableEntries;}
	
	public String errorKey()
	{return errorKey;}
	
	@Override
	public Object put(Object keyName, Object value)
	{
		// The earlier value is kept and the code goes negative, so valid() later returns false. A
		// later duplicate overwrites errorKey, so errorKey names the last repeat seen.
		if (this.containsKey(keyName))
		{
			errorCode = ERROR_DUPLICATE_KEYS;
			errorKey  = (String) keyName;
			return null;
		}
		else
		{
			processEntry((String) keyName);
			return super.put(keyName, value);
		}
	}
	
	public boolean valid()
	{
		// Further checks run only when no duplicate was recorded; a negative code is kept as it
		// is.
		if (errorCode > 0)
		{
			if (numberOfTableEntries < numberOfImportEntries)
			{
				errorCode = ERROR_MORE_DATA_ENTRIES;
			}
			if (numberOfTableEntries > numberOfImportEntries)
			{
				errorCode = ERROR_MORE_TABLE_ENTRIES;
			}
			if (errorCode > 0)
			{
				// Example: the keys table1, table1.bcpData, table2 and table2.xmlDir pass. If
				// table2.xmlDir is present without table2, the counts are 1 and 2 and the code
				// becomes ERROR_MORE_DATA_ENTRIES. Each failing index overwrites errorKey, so the
				// highest gap is reported.
				for (int i = 1; i <= numberOfTableEntries; i++)
				{
					String table	 = (String) getProperty("table" + i, null);
					String bcpData	 = (String) getProperty("table" + i + ".bcpData", null);
					String xmlData	 = (String) getProperty("table" + i + ".xmlData", null);
					String bcpDataDir =	 (String) getProperty("table" + i + ".bcpDir", null);
					String xmlDataDir =	 (String)getProperty("table" + i + ".xmlDir", null);
					if (null == table || (null == bcpData && null == xmlData && null==bcpDataDir && null==xmlDataDir))
					{
						errorCode = ERROR_OUT_OF_SEQUENCE;
						errorKey  = String.valueOf(i);
					}
				}
			}
		}
		
		return (errorCode > 0);
	}
	
	public String errorMessage(String prefix)
	{
		String message = (String) prefix;
		// Codes with no case, such as NO_ERROR, return only the prefix.
		switch (errorCode)
		{
			case ERROR_DUPLICATE_KEYS:
				message += (": Duplicate entry for " + errorKey + ".");
				break;
			case ERROR_MORE_TABLE_ENTRIES:
			case ERROR_MORE_DATA_ENTRIES:
				message += (": Missing table<n> or table<n>.bcpData, .bcpDataDir, .xmlData or .xmlDataDir node");
				break;
			case ERROR_OUT_OF_SEQUENCE:
				message += (": Expected a node with index " + errorKey + ".");
				break;
		}
		return message;
	}
	
	private void processEntry(String keyName)
	{
		int number = -1;
		// The checks use contains, but substring(5) assumes the key starts with "table", so
		// "table12" gives 12. A non-numeric suffix throws NumberFormatException out of put.
		if (keyName.contains("table") && !keyName.contains("."))
		{
			number = Integer.parseInt(keyName.substring(5, keyName.length()));
			if (numberOfTableEntries < number)
			{
				numberOfTableEntries = number;
			}
		}
		// For "table3.bcpData" the index is the text between position 5 and the first dot, which
		// is 3.
		if (keyName.contains("table") && keyName.contains(".") && (keyName.contains("bcp") || keyName.contains("xml")))
		{
			number = Integer.parseInt(keyName.substring(5, keyName.indexOf('.')));
			if (numberOfImportEntries < number)
			{
				numberOfImportEntries = number;
			}
		}
	}
	
}
