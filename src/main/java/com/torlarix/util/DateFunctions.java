/*
 * Date helpers pinned to GMT, so results do not depend on the JVM's default zone.
 */
package com.torlarix.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateFunctions {

    public static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    /**
     * A non-lenient format of the pattern in GMT.
     */
    public static DateFormat createStrictGMTDateFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Strict parsing throws ParseException on out-of-range fields, such as month 13, instead
        // of rolling them over.
        format.setLenient(false);
        format.setTimeZone(GMT);
        return format;
    }

    public static Calendar getGMTCalendar(Date date) {
        // The calendar's fields read in GMT for the given instant.
        Calendar calendar = Calendar.getInstance(GMT);
        calendar.setTime(date);
        return calendar;
    }
}
