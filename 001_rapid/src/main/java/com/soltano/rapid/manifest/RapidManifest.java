/*
 * Looks up manifest entries by a tagged attribute, either the model class or the activity type
 * string. Each lookup gets the pooled attribute for the key, then scans entries in insertion
 * order; the single-result getters return the first match or null.
 */
package com.soltano.rapid.manifest;

import com.soltano.rapid.manifest.entry.ManifestEntry;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class RapidManifest extends Manifest {

	public ManifestEntry getEntryByRapidClass(Class<? extends EObject> modelClass) {

		List<ManifestEntry> entries = getEntriesByAttribute(RapidClass.class, modelClass);

		if (entries.size() > 0)
			return entries.get(0);

		return null;
	}

	public ManifestEntry getEntryByActivityType(String activityType) {

		List<ManifestEntry> entries = getEntriesByAttribute(ActivityType.class, activityType);

		if (entries.size() > 0)
			return entries.get(0);

		return null;
	}

	protected List<ManifestEntry> getEntriesByAttribute(Class<? extends ManifestAttribute> type, Object id) {

		// This call also adds the attribute to the manifest pool when absent; a null id yields
		// null.
		ManifestAttribute classAttribute = getAttribute(type, id);

		List<ManifestEntry> foundEntries = new ArrayList<ManifestEntry>();

		for (ManifestEntry entry : entries) {

			List<ManifestAttribute> attributes = entry.getAttributes();

			if (attributes.contains(classAttribute))
				foundEntries.add(entry);
		}

		return foundEntries;
	}
}
