/*
 * Common type through which NParchiveDDLCheck reads statements from either of its parsers.
 */
package com.torlarix.nparchive.viking.parser;

import java.util.List;

public interface StatementSource {
	List getStatements();
}
