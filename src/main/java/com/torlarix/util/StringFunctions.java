package com.torlarix.util;

/**
 * String helpers for the CSV dumps, the DDL writers and the lexers' quoted text.
 */
public class StringFunctions {

    /**
     * Appends one CSV field, after the separator when prepend_separator is set. A null value is an
     * empty field; a value holding the separator, a quote or a line break is quoted, with its
     * quotes doubled.
     */
    public static void addCSVField(StringBuffer b, String value, char separator, boolean prepend_separator) {
        if (prepend_separator) {
            b.append(separator);
        }
        if (value != null) {
            if (value.indexOf(separator) >= 0 || value.indexOf('"') >= 0
                || value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
                b.append('"').append(value.replace("\"", "\"\"")).append('"');
            } else {
                b.append(value);
            }
        }
    }

    public static void addCSVField(StringBuffer b, int value, char separator, boolean prepend_separator) {
        addCSVField(b, String.valueOf(value), separator, prepend_separator);
    }

    public static void addCSVField(StringBuffer b, boolean value, char separator, boolean prepend_separator) {
        addCSVField(b, String.valueOf(value), separator, prepend_separator);
    }

    public static void addCSVField(StringBuffer b, Object value, char separator, boolean prepend_separator) {
        addCSVField(b, value == null ? null : value.toString(), separator, prepend_separator);
    }

    /**
     * Strips one pair of matching single or double quotes around the text.
     */
    public static String removeQuotes(String s) {
        if (s != null && s.length() >= 2 && (s.startsWith("'") && s.endsWith("'")
                                             || s.startsWith("\"") && s.endsWith("\""))) {
            return s.substring(1, s.length() - 1);
        }
        return s;
    }

    /**
     * Strips one pair of double quotes around the text.
     */
    public static String removeDoubleQuotes(String s) {
        if (s != null && s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
            return s.substring(1, s.length() - 1);
        }
        return s;
    }

    /**
     * Replaces each \\uXXXX escape by the character it names; other text is kept as it is.
     */
    public static String convertAllToUnicode(String s) {
        if (s == null || s.indexOf("\\u") < 0) {
            return s;
        }
        StringBuffer b = new StringBuffer(s.length());
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '\\' && i + 6 <= s.length() && s.charAt(i + 1) == 'u'
                && s.substring(i + 2, i + 6).matches("[0-9a-fA-F]{4}")) {
                b.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                b.append(c);
                i++;
            }
        }
        return b.toString();
    }

    /**
     * Appends text and fills up to width: with tabs to the tab stops when tabify is set, else with
     * spaces.
     */
    public static void pad(StringBuffer b, String text, int width, int tab_size, boolean tabify) {
        b.append(text);
        int length = text.length();
        while (length < width) {
            if (tabify) {
                b.append('\t');
                length += tab_size - (length % tab_size);
            } else {
                b.append(' ');
                length++;
            }
        }
    }

    /**
     * Joins the parts with the separator.
     */
    public static String flatten(String[] parts, String separator) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                b.append(separator);
            }
            b.append(parts[i]);
        }
        return b.toString();
    }
}
