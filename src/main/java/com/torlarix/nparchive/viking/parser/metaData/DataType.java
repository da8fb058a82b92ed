/*
 * Column type contract: resolve against a type map into a final type, then report SQL and storage
 * metadata; checkDefault returns null when a default is accepted.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public interface DataType {
  DataType resolve(Map type_map, Context ctxt, Environment env);

  int getSQLType();
  String baseType();
  String replicationType();
  String infobaseType(); // return the infobase type name

  int size();
  int columnSize();
  int decimalDigits();
  int radix();

  String checkDefault(Object def);

  String getCollation();
  void setCollation(String collation);
}
