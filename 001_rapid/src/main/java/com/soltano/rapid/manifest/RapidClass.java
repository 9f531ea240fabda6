package com.soltano.rapid.manifest;

/**
 * Model class attribute of a manifest entry. The manifest names model interfaces while edit parts
 * look entries up by the class of the model object, so an implementation class matches the
 * interfaces it declares.
 */
public class RapidClass extends ManifestAttribute {

	@Override
	public boolean equals(Object object) {
		if (object == null || !getClass().equals(object.getClass()))
			return false;
		Class<?> other = (Class<?>) ((RapidClass) object).getId();
		Class<?> own = (Class<?>) id;
		// Unlike the base class, an unset class matches nothing, not even another unset one.
		if (own == null || other == null)
			return false;
		// The test is symmetric: either side may be the implementation class and the other the
		// interface it declares.
		return own.equals(other) || implementsDirectly(own, other) || implementsDirectly(other, own);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * Only interfaces declared by the class itself count, so a model subclass (RMapInTo of RMap)
	 * does not match its superclass's entry; an interface implements nothing.
	 */
	private static boolean implementsDirectly(Class<?> implementation, Class<?> modelInterface) {
		if (implementation.isInterface())
			return false;
		for (Class<?> declared : implementation.getInterfaces()) {
			if (declared.equals(modelInterface))
				return true;
		}
		return false;
	}
}
