/*
 * Records a primary key's column list and clustered flag as parsed; the constructor sets both,
 * replacing the default of true.
 */
package com.torlarix.nparchive.viking.parser.statements;

import java.util.List;

public class PrimaryKeyConstraint
	implements Constraint
{
	protected List fields = null;
	public List getFields(){
		return(fields);
	};
	protected boolean clustered = true;
	public boolean isClustered(){
		return(clustered);
	};
	public PrimaryKeyConstraint(boolean clustered, List fields)
	{
		this.clustered = clustered;
		this.fields = fields;
	}


	public String toString()
	{
		return("Unique(" + clustered + ", " + fields + ")");
	}
}
