package com.torlarix.nparchive.agora;

/**
 * Class used to hold the data about a pending or completed import
 * (bcp or xml) to a table
 */ 
class TableImport {

  /**
   * List of possible imports supported by Agora
   */
  public static final String IMPORT_TYPE_BCP = "BCP";  
  /**
   * The directory variants are the file import type names with " DIRECTORY" appended.
   */
  public static final String IMPORT_TYPE_XML = "XML";  
  public static final String IMPORT_TYPE_BCP_DIR = "BCP DIRECTORY";
  public static final String IMPORT_TYPE_XML_DIR = "XML DIRECTORY";

  /**
   * What table are we importing to
   */
  public String tableName = "";
  
  /**
   * The file of data
   */
  public String importFile = "";
  
  /**
   * The type of data is this import (see possible import types)
   */ 
  public String importType = "";
   
  /**
   * The ID of the submitted task
   */
  public String taskID = "";
  
  /**
   * The current status of this import
   */
  public String status = "";
  
  /**
   * The logical time of the table
   */
  public String tableLogicalTime = null;
  
  @Override
  public String toString()
  {
    // tableLogicalTime starts as null, unlike the other fields, and prints as "null" until set.
    return "TableImport{table=" + tableName + ", file=" + importFile + ", type=" + importType + ", task=" + taskID + ", status=" +
        status + ", table time=" + tableLogicalTime + "}";  
  }
}
