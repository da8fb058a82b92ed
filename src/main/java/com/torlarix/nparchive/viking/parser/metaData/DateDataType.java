/*
 * Date type that checks only default values: null passes, and a string passes only as a quoted
 * date literal naming a real calendar day.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateDataType extends NonNumericDataType {
  public int getSQLType() { return Types.DATE; }
  public int columnSize() { return 11; }
  public int size() { return 4; }
  public String infobaseType() { return "Date"; }

  /**
   * The surrounding double quotes are part of the match; group 1 is the bare yyyy-mm-dd text.
   */
  protected static final Pattern pattern = Pattern.compile("\"date '([0-9]{4}+-[0-9]{2}+-[0-9]{2}+)'\"", Pattern.CASE_INSENSITIVE);
  protected static final SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");

  public String checkDefault(Object def) {
    boolean ok = false;

    if (def == null)
      // NULL defaults are always OK
      ok = true;

    else if (def instanceof String) {
      // parse literal dates
      Matcher m = pattern.matcher((String) def);
      if (m.matches()) {
	try {
	  // Strict parsing rejects values the pattern alone accepts, such as month 13 or day 30 in
	  // month 02.
	  parser.setLenient(false);
	  parser.parse(m.group(1));
	  ok = true;
	} catch (Exception e) {}
      }
    }

    return ok ? null : "Value should be a valid date of the form: date 'yyyy-mm-dd'";
  }
}
