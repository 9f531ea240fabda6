/*
 * Finds the RForEach whose process reference points at a given object by scanning the object's
 * resource set with EMF's usage cross-referencer. crossReference keeps only references that target
 * the stored object through the RForEach process feature. get returns the owner of the first such
 * setting, or null when there is none.
 */
package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RForEach;
import com.soltano.rapid.RapidPackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class ForEachProcessUsageCrossReferencer extends EcoreUtil.UsageCrossReferencer {
	
	private static final long serialVersionUID = -3234884438201499999L;
	private EObject referant;
	
	/**
	 * The container must be in a resource that belongs to a resource set, because the scan scope
	 * is taken from that set.
	 */
	public ForEachProcessUsageCrossReferencer(EObject container) {
		super(container.eResource().getResourceSet());
		this.referant = container;
	}
	
	protected boolean crossReference(EObject eObject, final EReference eReference, EObject crossReferencedEObject) {
		if (referant == crossReferencedEObject) {
			if (eReference == RapidPackage.eINSTANCE.getRForEach_Process()) {
				return true;
			}
		}
		return false;
	}
	
	public RForEach get() {
		final Collection foreach = super.findUsage(referant);
		if (foreach.isEmpty()) {
			return null;				
		}
		return (RForEach)((EStructuralFeature.Setting)foreach.iterator().next()).getEObject();
	}
	
}
