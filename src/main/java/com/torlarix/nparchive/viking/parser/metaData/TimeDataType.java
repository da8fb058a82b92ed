package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeDataType extends NonNumericDataType
{
  public int getSQLType()   { return Types.TIME; }
  public int columnSize()   { return 14; /* 'HH:MM:SS.mmm' */ }
  public int size()         { return 4; }
  public String infobaseType() { return "Time"; }
  public String toString()  { return "time"; }

  /**
   * A default must be the whole literal in double quotes, such as "time '09:05:00.250'", with the
   * keyword in any case. Group 1 captures only the time text between the single quotes.
   */
  protected static final Pattern pattern =
    Pattern.compile("\"time '([0-9]{2}+:[0-9]{2}+:[0-9]{2}+\\.[0-9]{3}+)'\"",
                    Pattern.CASE_INSENSITIVE);

  protected static final SimpleDateFormat parser =
    new SimpleDateFormat("H:m:s.SSS");

  // Return null if the default is acceptable for this data type,
  // otherwise an error message describing the expected form.
  public String checkDefault(Object def) {
    boolean ok = false;
    // A missing default is always accepted.
    if (def == null)                              { ok = true; }
    else if (def instanceof String) {
      Matcher m = pattern.matcher((String) def);
      if (m.matches()) {
        try {
          // Force the given string to be in the correct format
          parser.setLenient(false);
          // Non-lenient parsing rejects fields that the pattern lets through, such as
          // 25:00:00.000. A parse failure leaves ok false.
          parser.parse(m.group(1));
          ok = true;
        }
        catch (Exception e) { }
      }
    }
    return ok ? null :
           "Value should be a valid time of the form: times 'hh:mm:ss.SSS'";
  }

}
