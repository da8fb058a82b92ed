/*
 * Callback passed to Environment.addCloseMethod; it receives an Environment.
 */
package com.torlarix.nparchive.viking.parser.metaData;

public interface EnvironmentCloseMethod {
  public void close(Environment env);
}
