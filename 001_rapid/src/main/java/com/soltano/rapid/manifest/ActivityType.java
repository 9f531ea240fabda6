/*
 * Manifest attribute compared by id: another object equals it only when it has exactly the same
 * class and both ids are non-null, equal strings.
 */
package com.soltano.rapid.manifest;

public class ActivityType extends ManifestAttribute {

	@Override
	public boolean equals(Object object) {

		if (object == null)
			return false;

		if (!this.getClass().equals(object.getClass()))
			return false;

		String objectId = (String) ((ActivityType) object).getId();
		String thisId = (String) this.id;

		if (objectId == null || thisId == null)
			return false;

		return objectId.equals(thisId);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}
}
