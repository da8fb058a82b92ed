/*
 * Base for non-numeric types; radix and decimal digits both report -1.
 */
package com.torlarix.nparchive.viking.parser.metaData;

public abstract class NonNumericDataType extends AbstractDataType {
  public int radix() { return -1; }
  public int decimalDigits() { return -1; }
}
