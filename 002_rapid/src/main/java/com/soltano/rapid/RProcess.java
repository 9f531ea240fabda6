package com.soltano.rapid;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>R Process</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRProcess()
 */
public interface RProcess extends RAbstractActivity, RInvocable {
	/**
	 * Returns the value of the '<em><b>Links</b></em>' containment reference list.
	 * The list contents are of type {@link com.soltano.rapid.RLink}.
	 */
	EList<RLink> getLinks();

	/**
	 * Returns the value of the '<em><b>Connection Definitions</b></em>' containment reference list.
	 * The list contents are of type {@link com.soltano.rapid.RConnectionDefinition}.
	 */
	EList<RConnectionDefinition> getConnectionDefinitions();

	/**
	 * Returns the value of the '<em><b>Connections</b></em>' containment reference list.
	 * The list contents are of type {@link com.soltano.rapid.RConnection}.
	 */
	EList<RConnection> getConnections();

	/**
	 * Returns the value of the '<em><b>Literals</b></em>' containment reference list.
	 * The list contents are of type {@link com.soltano.rapid.RLiteral}.
	 */
	EList<RLiteral> getLiterals();

	/**
	 * Returns the value of the '<em><b>Meta Data</b></em>' containment reference.
	 * @see #setMetaData(MetaData)
	 */
	MetaData getMetaData();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RProcess#getMetaData <em>Meta Data</em>}' containment reference.
	 * @see #getMetaData()
	 */
	void setMetaData(MetaData value);

	/**
	 * Returns the value of the '<em><b>Io Invocations</b></em>' containment reference list.
	 * The list contents are of type {@link com.soltano.rapid.RIOInvocation}.
	 */
	EList<RIOInvocation> getIoInvocations();

	/**
	 * The metamodel declares this operation without a result type, so it returns nothing.
	 */
	void getStartActivities();
}
