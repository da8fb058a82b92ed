/*
 * Models a timestamp column whose fractional-second precision drives its sizes, its printed name
 * and the regex that a quoted default must match. The no-argument constructor keeps the default
 * precision of 3 and leaves precisionSpecified false, so resolve warns that a plain timestamp was
 * converted. Resolve reports an error for any precision outside 0..12 and then always delegates to
 * the superclass with the superclass's own warning turned off.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;
import java.util.regex.Pattern;

public class TimestampDataType extends DateTimeDataType
{
  protected int precision = 3;  // default precision
  boolean precisionSpecified = false;
  /**
   * Only precision 3 gets the compact sizes; for example, precision 6 or 0 gives column size 36
   * and storage size 16.
   */
  public int columnSize() { return (precision == 3 ? 26 : 36); }
  public int size()       { return (precision == 3 ? 8 : 16); }
  public String toString(){ return "timestamp(" + precision + ")"; }

  protected Pattern getPattern() {

    // Precision sets the exact count of fractional digits, so precision 3 requires ".ddd" after
    // the seconds; precision 0 falls through to a pattern with no fraction.
    if (precision > 0) {
    String regex = "\"timestamp '(([0-9]{4})-([0-9]{2})-([0-9]{2}) ([0-9]{2}):([0-9]{2}):([0-9]{2})\\.([0-9]{"
                   + precision +"}))'\"";
      return Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
    }

    return
    Pattern.compile("\"timestamp '(([0-9]{4})+-([0-9]{2})+-([0-9]{2})+ " +
                    "([0-9]{2})+:([0-9]{2})+:([0-9]{2}))'\"",  Pattern.CASE_INSENSITIVE);
  }

  protected static boolean warned = false;

  public DataType resolve(Map type_map, Context ctxt, Environment env) {
    return resolve(type_map, ctxt, env, true);
  }

  /**
   * A precision outside 0..12 is an error. Otherwise an unspecified precision gets a warning
   * naming the default 3, unless warn is false. Either way the superclass resolves with its own
   * warning off.
   */
  public DataType resolve(Map type_map, Context ctxt, Environment env, boolean warn) {
    DataType result = null;
    if (0 > precision || precision > 12) {
      ctxt.addError("invalid timestamp precision: " + precision, env);
    }
    else if (warn && !precisionSpecified)
      ctxt.addWarning("converting: timestamp to timestamp(" + precision + ")", env);

    return (result == null ? super.resolve(type_map, ctxt, env, false) : result);
  }

  /**
   * Marking the precision as specified stops resolve from issuing the conversion warning.
   */
  public TimestampDataType(int precision) {
    precisionSpecified = true;
    this.precision = precision;
  }

  public TimestampDataType() {
    precisionSpecified = false;
  }

  public String infobaseType() {
    return "Timestamp";
  }

}
