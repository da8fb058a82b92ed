/*
 * Receives error and warning messages, each passed with its Environment.
 */
package com.torlarix.nparchive.viking.parser.metaData;

/**
 * Context for errors/warnings.
 *
 */
public interface Context {
  void addError(String message, Environment env);
  void addWarning(String message, Environment env);
}
