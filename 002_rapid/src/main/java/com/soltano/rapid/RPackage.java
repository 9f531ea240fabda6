package com.soltano.rapid;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>R Package</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRPackage()
 */
public interface RPackage extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @see #setName(String)
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RPackage#getName <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Ns</b></em>' attribute.
	 * @see #setNs(String)
	 */
	String getNs();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RPackage#getNs <em>Ns</em>}' attribute.
	 * @see #getNs()
	 */
	void setNs(String value);

	/**
	 * Returns the value of the '<em><b>Processes</b></em>' containment reference list.
	 * The list contents are of type {@link com.soltano.rapid.RProcess}.
	 */
	EList<RProcess> getProcesses();

	/**
	 * Returns the value of the '<em><b>Sub Packages</b></em>' containment reference list.
	 * The list contents are of type {@link com.soltano.rapid.RPackage}.
	 */
	EList<RPackage> getSubPackages();

	/**
	 * Returns the value of the '<em><b>Parent</b></em>' reference.
	 * @see #setParent(RPackage)
	 */
	RPackage getParent();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RPackage#getParent <em>Parent</em>}' reference.
	 * @see #getParent()
	 */
	void setParent(RPackage value);
}
