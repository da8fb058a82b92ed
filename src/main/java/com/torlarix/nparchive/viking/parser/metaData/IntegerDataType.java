/*
 * Same as IntDataType, except that baseType, taken from the class name, gives integer.
 */
package com.torlarix.nparchive.viking.parser.metaData;

public class IntegerDataType extends IntDataType {
}
