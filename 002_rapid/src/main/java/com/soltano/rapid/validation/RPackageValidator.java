/*
 * Declares boolean checks for an RPackage: the whole object, name and ns strings, its process
 * list, its sub-package list and a parent package.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.RPackage;
import com.soltano.rapid.RProcess;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.soltano.rapid.RPackage}.
 */
public interface RPackageValidator {
	boolean validate();

	boolean validateName(String value);
	boolean validateNs(String value);
	boolean validateProcesses(EList<RProcess> value);
	boolean validateSubPackages(EList<RPackage> value);
	/**
	 * The parent is itself an RPackage, as are the elements of the sub-package list.
	 */
	boolean validateParent(RPackage value);
}
