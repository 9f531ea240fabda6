package com.soltano.rapid.manifest;

/**
 * A typed value attached to manifest entries; the manifest interns one instance per type and id.
 */
public abstract class ManifestAttribute {

	protected Object id = null;

	public ManifestAttribute() {
	}

	public Object getId() {
		return id;
	}

	public void setId(Object id) {
		this.id = id;
	}

	/**
	 * Attributes are equal when they are of the same class and have equal ids.
	 */
	@Override
	public boolean equals(Object object) {
		// Classes are compared rather than tested with instanceof, so two different subclasses
		// with the same id never match.
		if (object == null || !getClass().equals(object.getClass()))
			return false;
		Object otherId = ((ManifestAttribute) object).getId();
		// Two null ids count as equal.
		return id == null ? otherId == null : id.equals(otherId);
	}
}
