/*
 * Translates between type names and JDBC type codes, and turns type text into DataType objects. A
 * lazily built map takes SQL keywords and Java class names to codes, and a switch maps codes back
 * to one canonical keyword. The two parse methods run the NParchive or ASE grammar on a type
 * string. If parsing fails or yields nothing, they return an AliasDataType wrapping the original
 * text, so callers always receive a non-null DataType.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import com.torlarix.nparchive.viking.parser.ASE3Parser;
import com.torlarix.nparchive.viking.parser.NParchive3Parser;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

public class TypeUtils
{
  /**
   * Stays null until the first typeMap() call fills it, and the same map is then reused for every
   * later lookup.
   */
  protected static Map typeMap = null;

  protected static Map typeMap() {
    if (typeMap == null) {
      // With load factor 1.0, a table of at least 67 buckets holds the 48 entries below without
      // resizing.
      typeMap = new HashMap(67, 1.0f);

      // "[B" is what Class.getName returns for byte[], so a byte array maps to BINARY.
      typeMap.put("[B", new Integer(Types.BINARY));
      typeMap.put("BIGINT", new Integer(Types.BIGINT));
      typeMap.put("BINARY", new Integer(Types.BINARY));
      typeMap.put("BIT", new Integer(Types.BIT));
      typeMap.put("BOOLEAN", new Integer(Types.BIT));
      typeMap.put("BYTE", new Integer(Types.TINYINT));
      typeMap.put("CHAR", new Integer(Types.CHAR));
      typeMap.put("CHARACTER", new Integer(Types.CHAR));
      typeMap.put("DATE", new Integer(Types.DATE));
      typeMap.put("DATETIME", new Integer(Types.TIMESTAMP));
      typeMap.put("DECIMAL", new Integer(Types.DECIMAL));
      typeMap.put("DOUBLE", new Integer(Types.DOUBLE));
      typeMap.put("FLOAT", new Integer(Types.FLOAT));
      typeMap.put("IDENTITY", new Integer(Types.INTEGER));
      typeMap.put("INT", new Integer(Types.INTEGER));
      typeMap.put("INTEGER", new Integer(Types.INTEGER));
      typeMap.put(Boolean.class.getName(), new Integer(Types.BIT));
      typeMap.put(Byte.class.getName(), new Integer(Types.TINYINT));
      typeMap.put(Double.class.getName(), new Integer(Types.DOUBLE));
      typeMap.put(Integer.class.getName(), new Integer(Types.INTEGER));
      typeMap.put(Long.class.getName(), new Integer(Types.BIGINT));
      typeMap.put(Object.class.getName(), new Integer(Types.OTHER));
      typeMap.put(Short.class.getName(), new Integer(Types.SMALLINT));
      typeMap.put(String.class.getName(), new Integer(Types.VARCHAR));
      typeMap.put(Void.class.getName(), new Integer(Types.NULL));
      typeMap.put(java.math.BigDecimal.class.getName(), new Integer(Types.DECIMAL));
      typeMap.put(java.sql.Date.class.getName(), new Integer(Types.DATE));
      typeMap.put(java.sql.Time.class.getName(), new Integer(Types.TIME));
      typeMap.put(java.sql.Timestamp.class.getName(), new Integer(Types.TIMESTAMP));
      typeMap.put("LONG", new Integer(Types.BIGINT));
      typeMap.put("LONGVARBINARY", new Integer(Types.LONGVARBINARY));
      typeMap.put("LONGVARCHAR", new Integer(Types.LONGVARCHAR));
      typeMap.put("NULL", new Integer(Types.NULL));
      typeMap.put("NUMBER", new Integer(Types.DOUBLE));
      typeMap.put("NUMERIC", new Integer(Types.NUMERIC));
      typeMap.put("OBJECT", new Integer(Types.OTHER));
      typeMap.put("OTHER", new Integer(Types.OTHER));
      typeMap.put("plumber.data.DateObject", new Integer(Types.DATE));
      typeMap.put("REAL", new Integer(Types.REAL));
      typeMap.put("SHORT", new Integer(Types.SMALLINT));
      typeMap.put("SMALLINT", new Integer(Types.SMALLINT));
      typeMap.put("TEXT", new Integer(Types.VARCHAR));
      typeMap.put("TIME", new Integer(Types.TIME));
      typeMap.put("TIMESTAMP", new Integer(Types.TIMESTAMP));
      typeMap.put("TINYINT", new Integer(Types.TINYINT));
      typeMap.put("VARBINARY", new Integer(Types.VARBINARY));
      typeMap.put("VARCHAR", new Integer(Types.VARCHAR));
      typeMap.put("VOID", new Integer(Types.NULL));
    }
    return typeMap;
  }


  /** Return a JDBC data type code based on an sqlScript type.
      If the type is unknown, OTHER will be returned. */
  public static int getTypeCode(String type)
  {
    // Upper-casing makes keyword lookups case-insensitive; for example, "varchar" finds "VARCHAR"
    // and gives Types.VARCHAR, while an unknown "foo" gives Types.OTHER. A null argument throws
    // from toUpperCase.
    Integer code = (Integer) typeMap().get(type.toUpperCase());
    return (code == null ? Types.OTHER : code.intValue());
  }


  /** Return the sqlScript string for a JDBC data type code.
      If the type is unknown, an IllegalArgumentException is thrown. */
  public static String getTypeString(int type) throws IllegalArgumentException
  {
    // Several names collapse to one code, so this is not an exact inverse of getTypeCode. For
    // example, "TEXT" maps to VARCHAR and comes back as "VARCHAR", and "INT" comes back as
    // "INTEGER". Codes with no case here, such as Types.CLOB, throw.
    switch (type) {
      case Types.BIGINT:
        return "BIGINT";
      case Types.BINARY:
        return "BINARY";
      case Types.BIT:
        return "BIT";
      case Types.CHAR:
        return "CHAR";
      case Types.DATE:
        return "DATE";
      case Types.DECIMAL:
        return "DECIMAL";
      case Types.DOUBLE:
        return "DOUBLE";
      case Types.FLOAT:
        return "FLOAT";
      case Types.INTEGER:
        return "INTEGER";
      case Types.LONGVARBINARY:
        return "LONGVARBINARY";
      case Types.LONGVARCHAR:
        return "LONGVARCHAR";
      case Types.NULL:
        return "NULL";
      case Types.NUMERIC:
        return "NUMERIC";
      // OTHER is rendered as "OBJECT", which getTypeCode maps back to OTHER, so this pair
      // round-trips.
      case Types.OTHER:
        return "OBJECT";
      case Types.REAL:
        return "REAL";
      case Types.SMALLINT:
        return "SMALLINT";
      case Types.TIME:
        return "TIME";
      case Types.TIMESTAMP:
        return "TIMESTAMP";
      case Types.TINYINT:
        return "TINYINT";
      case Types.VARBINARY:
        return "VARBINARY";
      case Types.VARCHAR:
        return "VARCHAR";
      default:
        throw new IllegalArgumentException("type=" + type);
    }
  }

  /**
   * Parse an NParchive data type.
   *
   * @return a data type for the given NParchive data type, or
   *         an AliasDataType based on type.
   */
  public static final DataType parseNParchiveDataType(String type) {
    // Any exception from creating the parser or from data_type() is printed to standard error and
    // swallowed, leaving result null.
    DataType result = null;
    try {
      NParchive3Parser parser = NParchive3Parser.create(type);
      result = parser.data_type();
    }
    catch (Exception e) {
      System.err.println("TypeUtils: " + type + "=>" + e);
    }

    // Both a parse failure and a null parse result end here, so the raw text survives as an alias
    // type.
    return (result == null ? new AliasDataType(type) : result);
  }

  /**
   * Parse an ASE data type.
   *
   * @return a data type for the given ASE data type, or
   *         an AliasDataType based on type.
   */
  public static final DataType parseASEDataType(String type) {
    // Same flow as the NParchive variant, but uses the ASE grammar.
    DataType result = null;
    try {
      ASE3Parser parser = ASE3Parser.create(type);
      result = parser.data_type();
    }
    catch (Exception e) {
      System.err.println("TypeUtils: " + type + "=>" + e);
    }

    return (result == null ? new AliasDataType(type) : result);
  }

}
