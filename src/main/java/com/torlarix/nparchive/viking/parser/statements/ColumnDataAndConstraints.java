/*
 * Pairs a parsed column with its list of constraints, storing both given references as they are.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.metaData.ColumnData;

import java.util.List;

public class ColumnDataAndConstraints {
  protected final ColumnData column;
  protected final List constraints;

  public ColumnData getColumn() { return column; }
  public List getConstraints() { return constraints; }

  public ColumnDataAndConstraints(ColumnData column, List constraints) {
    this.column = column;
    this.constraints = constraints;
  }
}
