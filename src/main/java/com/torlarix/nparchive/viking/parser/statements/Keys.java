/*
 * Names the string keys under which statements read and store shared state in the environment.
 * They cover database profile maps, the active catalog and user, output options and behaviour
 * flags. Statements test output options such as outputText only for a non-null value, so any value
 * set switches them on.
 */
package com.torlarix.nparchive.viking.parser.statements;

public interface Keys
{
	/*
	**  Database profile
	*/
	String evaluationMode = "evalMode";
	String  typeDefinitions = "addTypeMap";
	/**
	 * Maps a table's ref string to its list of column data, as GrantStatement reads it.
	 */
	String  tableDefinitions = "createTableMap";
	String  indexDefinitions = "indexLookup";
	String  nonUniqueIndexDefinitions = "nonUniqueIndexLookup";
	String  tableLookup = "createTableLookup";
	String  keyDefinitions = "primaryKeyMap";
	String  activeCatalog = "activeCatalog";
	String  activeUser = "activeUser";
	String  users = "users";
	String  groups = "groups";


	String  tabSize = "tabSize";


	/*
	**  Options 
	*/
	String  outputSQL = "outputSQL";

	String  outputColPrivCSV = "outputColPrivCSV";

	String  outputTabPrivCSV = "outputTabPrivCSV";

	String  outputTableCSV = "outputTableCSV";

	String  outputKeyCSV = "outputKeyCSV";

	String  outputIndexCSV = "outputIndexCSV";

	String  outputText = "outputText";


	/*
	**  Flags
	*/
	String  strict = "strict";
	String allowOneColumnTables = "allowOneColumnTables";
	String padOneColumnTables = "padOneColumnTables";
	String isRainStor = "isRainStor";
	String convertTimes = "convertTimes";
}
