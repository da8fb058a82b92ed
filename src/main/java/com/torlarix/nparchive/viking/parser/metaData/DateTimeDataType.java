/*
 * Datetime type that warns about conversion to timestamp(3) on every resolve, and accepts only
 * null or a quoted timestamp literal as a default.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateTimeDataType extends NonNumericDataType {
  public int getSQLType() { return Types.TIMESTAMP; }
  public int columnSize() { return 26; }
  public int size() { return 8; }
  public String infobaseType() { return "DateTime"; }
  public String toString() { return "datetime"; }

  protected Pattern getPattern() {
    // Groups 2 to 8 capture year, month, day, hour, minute, second and exactly three fraction
    // digits; the method is protected, so a subtype can supply another form.
    return Pattern.compile("\"timestamp '(([0-9]{4})-([0-9]{2})-([0-9]{2}) ([0-9]{2}):([0-9]{2}):([0-9]{2})\\.([0-9]{3}))'\"", Pattern.CASE_INSENSITIVE);
  }

  public String checkDefault(Object def) {
    boolean ok = false;

    if (def == null)
      // NULL defaults are always OK
      ok = true;

    else if (def instanceof String) {
      Matcher m = getPattern().matcher((String) def);

      if (m.matches()) {
	ok = true;

	// Starts at group 2, after the whole literal in group 1; year and fraction have no case and
	// always pass, and day is not checked against the month, so day 31 passes in any month.
	for (int i=2; i <= m.groupCount() && ok; ++i) {
	  long value = Long.parseLong(m.group(i));
	  switch (i) {
	  case 3: // month
	    ok = value >= 1 && value <= 12;
	    break;

	  case 4: // day
	    ok = value >= 1 && value <= 31;
	    break;

	  case 5: // hour
	    ok = value >= 0 && value <= 23;
	    break;

	  case 6:
	  case 7:
	    ok = value >= 0 && value <= 59;
	    break;
	  }
	}
      }
    }

    return ok ? null : "Value should be a valid date/time and match the precision of the given type";
  }

  public DataType resolve(Map type_map, Context ctxt, Environment env) {
    return resolve(type_map, ctxt, env, true);
  }
  public DataType resolve(Map type_map, Context ctxt, Environment env, boolean warn) {
    if (warn)
      ctxt.addWarning("converting: datetime to timestamp(3)", env);
    return super.resolve(type_map, ctxt, env);
  }
}
