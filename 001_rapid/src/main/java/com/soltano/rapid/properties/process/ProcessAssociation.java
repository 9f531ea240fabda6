/*
 * A mutable pair of a model node and the name of the part bound to it, used as the row element of
 * the process input and output tables.
 */
package com.soltano.rapid.properties.process;

import com.soltano.rapid.RIONode;

public class ProcessAssociation
{
	private RIONode node;
	private String partName;
	
	public ProcessAssociation(RIONode node, String partName)
	{
		this.node = node;
		this.partName = partName;
	}

	public RIONode getNode()
	{
		return node;
	}

	public void setNode(RIONode node)
	{
		this.node = node;
	}

	public String getPartName()
	{
		return partName;
	}

	public void setPartName(String partName)
	{
		this.partName = partName;
	}
}
