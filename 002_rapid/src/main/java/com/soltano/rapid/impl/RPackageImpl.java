/*
 * Represents a package in a tree: a name and a namespace string, two containment lists that own
 * its processes and its nested packages, and a plain reference to a parent package. The lists are
 * created on first access, and because they are containment lists they make this package the
 * container of whatever is added. The parent reference is independent of those lists: assigning it
 * does not add this package to the parent's sub-packages, and adding a sub-package does not set
 * its parent. Reflective access by feature ID mirrors the typed accessors and falls back to
 * EObjectImpl for unknown IDs.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RPackage;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RapidPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>R Package</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RPackageImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RPackageImpl#getNs <em>Ns</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RPackageImpl#getProcesses <em>Processes</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RPackageImpl#getSubPackages <em>Sub Packages</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RPackageImpl#getParent <em>Parent</em>}</li>
 * </ul>
 */
public class RPackageImpl extends EObjectImpl implements RPackage {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getNs() <em>Ns</em>}' attribute.
	 * @see #getNs()
	 */
	protected static final String NS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNs() <em>Ns</em>}' attribute.
	 * @see #getNs()
	 */
	protected String ns = NS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getProcesses() <em>Processes</em>}' containment reference list.
	 * @see #getProcesses()
	 */
	protected EList<RProcess> processes;

	/**
	 * The cached value of the '{@link #getSubPackages() <em>Sub Packages</em>}' containment reference list.
	 * @see #getSubPackages()
	 */
	protected EList<RPackage> subPackages;

	/**
	 * The cached value of the '{@link #getParent() <em>Parent</em>}' reference.
	 * @see #getParent()
	 */
	protected RPackage parent;

	/**
	 * Both strings and the parent start as null, and both lists stay null until they are first
	 * requested.
	 */
	protected RPackageImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RPACKAGE;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RPACKAGE__NAME, oldName, name));
	}

	@Override
	public String getNs() {
		return ns;
	}

	@Override
	public void setNs(String newNs) {
		String oldNs = ns;
		ns = newNs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RPACKAGE__NS, oldNs, ns));
	}

	@Override
	public EList<RProcess> getProcesses() {
		// Lazy creation means the field may still be null, so other code should go through the
		// getter rather than read the field.
		if (processes == null) {
			// The feature ID given here is what the list reports in its notifications and what a
			// departing child later passes back to eInverseRemove.
			processes = new EObjectContainmentEList<RProcess>(RProcess.class, this, RapidPackage.RPACKAGE__PROCESSES);
		}
		return processes;
	}

	@Override
	public EList<RPackage> getSubPackages() {
		if (subPackages == null) {
			// Containment means a package added here is first detached from any previous
			// container, so a package sits in at most one sub-package list at a time.
			subPackages = new EObjectContainmentEList<RPackage>(RPackage.class, this, RapidPackage.RPACKAGE__SUB_PACKAGES);
		}
		return subPackages;
	}

	@Override
	public RPackage getParent() {
		// A proxy parent is replaced in place by the object it resolves to, so later calls return
		// the resolved object directly.
		if (parent != null && parent.eIsProxy()) {
			InternalEObject oldParent = (InternalEObject)parent;
			parent = (RPackage)eResolveProxy(oldParent);
			// A RESOLVE notification goes out only when resolution produced a different object; if
			// the proxy cannot be resolved the field keeps the proxy and nothing is sent.
			if (parent != oldParent) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, RapidPackage.RPACKAGE__PARENT, oldParent, parent));
			}
		}
		return parent;
	}

	/**
	 * Returns the stored reference without resolving it, for callers such as eGet with resolve set
	 * to false that must not trigger loading.
	 */
	public RPackage basicGetParent() {
		return parent;
	}

	@Override
	public void setParent(RPackage newParent) {
		RPackage oldParent = parent;
		// The value is stored exactly as given, proxy or not, with no inverse bookkeeping on the
		// other package.
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RPACKAGE__PARENT, oldParent, parent));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RapidPackage.RPACKAGE__PROCESSES:
				// Called when a contained process leaves this package, for example after being
				// added to another container; basicRemove drops it from the list and adds the
				// removal notification to msgs without calling back into the child.
				return ((InternalEList<?>)getProcesses()).basicRemove(otherEnd, msgs);
			case RapidPackage.RPACKAGE__SUB_PACKAGES:
				return ((InternalEList<?>)getSubPackages()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RPACKAGE__NAME:
				return getName();
			case RapidPackage.RPACKAGE__NS:
				return getNs();
			case RapidPackage.RPACKAGE__PROCESSES:
				return getProcesses();
			case RapidPackage.RPACKAGE__SUB_PACKAGES:
				return getSubPackages();
			case RapidPackage.RPACKAGE__PARENT:
				// The resolve flag is honoured only for the parent, the one non-containment
				// reference.
				if (resolve) return getParent();
				return basicGetParent();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RPACKAGE__NAME:
				setName((String)newValue);
				return;
			case RapidPackage.RPACKAGE__NS:
				setNs((String)newValue);
				return;
			case RapidPackage.RPACKAGE__PROCESSES:
				// Replaces the whole list: clearing first removes every current process and clears
				// its container, then the given collection is added in order; a value that is not
				// a Collection throws ClassCastException.
				getProcesses().clear();
				getProcesses().addAll((Collection<? extends RProcess>)newValue);
				return;
			case RapidPackage.RPACKAGE__SUB_PACKAGES:
				getSubPackages().clear();
				getSubPackages().addAll((Collection<? extends RPackage>)newValue);
				return;
			case RapidPackage.RPACKAGE__PARENT:
				setParent((RPackage)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RPACKAGE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case RapidPackage.RPACKAGE__NS:
				setNs(NS_EDEFAULT);
				return;
			case RapidPackage.RPACKAGE__PROCESSES:
				getProcesses().clear();
				return;
			case RapidPackage.RPACKAGE__SUB_PACKAGES:
				getSubPackages().clear();
				return;
			case RapidPackage.RPACKAGE__PARENT:
				// Clears only this package's reference; the former parent package is not changed.
				setParent((RPackage)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RPACKAGE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case RapidPackage.RPACKAGE__NS:
				return NS_EDEFAULT == null ? ns != null : !NS_EDEFAULT.equals(ns);
			case RapidPackage.RPACKAGE__PROCESSES:
				// The field is read directly so the check never allocates the list; a list that
				// exists but is empty counts as unset, the same as one never created.
				return processes != null && !processes.isEmpty();
			case RapidPackage.RPACKAGE__SUB_PACKAGES:
				return subPackages != null && !subPackages.isEmpty();
			case RapidPackage.RPACKAGE__PARENT:
				// Any non-null parent counts as set, including an unresolved proxy.
				return parent != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Only the two attributes are printed, for example " (name: core, ns: null)"; the lists
		// and the parent are left out.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", ns: ");
		result.append(ns);
		result.append(')');
		return result.toString();
	}

} //RPackageImpl
