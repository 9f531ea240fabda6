package com.soltano.rapid;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>RIO Node</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRIONode()
 */
public interface RIONode extends RIdentityNode {
	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 * @see #setDescription(String)
	 */
	String getDescription();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RIONode#getDescription <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	void setDescription(String value);

	/**
	 * Returns the type of this input or output.
	 */
	RType getType();

	/**
	 * Sets the type of this input or output.
	 */
	void setType(RType type);

	/**
	 * Returns the connections attached to this input or output.
	 */
	EList<RConnection> getConnections();
}
