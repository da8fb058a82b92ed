/*
 * Processing environment: named maps, sets and values, statement processing, close callbacks, and
 * error and warning messages with readable counters.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import com.torlarix.nparchive.viking.parser.statements.Statement;

import java.util.Map;
import java.util.Set;

public interface Environment {
  Map getMap(String key);
  Set getSet(String key);
  Object get(String key);
  Object put(String key, Object value);

  void close();

  void process(Statement statement);

  void addCloseMethod(EnvironmentCloseMethod environmentCloseMethod);

  void addError(String message);
  void addWarning(String message);
  void incErrorCount();
  void incWarningCount();
  int getErrorCount();
  int getWarningCount();
}
