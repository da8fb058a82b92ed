/*
 * Datetimeoffset type that is never accepted: resolve always reports an error, then still runs the
 * inherited collation check and returns this same object.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;
import java.util.Map;

public class DateTimeOffsetDataType extends NonNumericDataType {
  protected final int precision;

  public DateTimeOffsetDataType(int precision) {
    this.precision = precision;
  }

  public DataType resolve(Map type_map, Context ctxt, Environment env) {
    ctxt.addError("datetimeoffset unsupported", env);
    return super.resolve(type_map, ctxt, env);
  }

  public int getSQLType() { return Types.OTHER; }
  public int columnSize() { return 34; }
  public int size() { return 8; }
  public String infobaseType() { return "DateTimeOffset"; }
  public String toString() { return "datetimeoffset"; }
}
