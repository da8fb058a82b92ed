/*
 * Batch separator that matches no display mode and does nothing when processed; toString gives
 * "go".
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.metaData.Environment;

public class GoStatement
	extends AbstractStatement
	implements Statement
{
	public boolean matchesMode(int mode){
		return(false);};
	public String toString()
	{
		return("go");
	}
	public void process(Environment env)
	{
	}
}
