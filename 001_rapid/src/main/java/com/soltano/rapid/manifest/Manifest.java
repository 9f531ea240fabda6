/*
 * Base manifest model that keeps entries in insertion order alongside an id index, plus a pool of
 * attribute objects. getAttribute hands out one shared attribute per type and id, so entries
 * tagged through it can later be matched by equality. Subclasses search the protected entry list.
 */
package com.soltano.rapid.manifest;

import com.soltano.rapid.manifest.entry.ManifestEntry;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class Manifest {

	protected List<ManifestEntry> entries = new LinkedList<>();

	private Map<String, ManifestEntry> entriesById = new HashMap<>();
	private List<ManifestAttribute> attributes = new LinkedList<ManifestAttribute>();
	private ManifestEntry rootEntry = null;

	public void addEntry(ManifestEntry entry) {

		String id = entry.getId();

		entries.add(entry);
		// A later entry with an existing id replaces the older one in the index, while both stay
		// in the list.
		entriesById.put(id, entry);
	}

	public List<ManifestEntry> getEntries() {
		return entries;
	}

	public ManifestEntry getEntryById(String id) {
		return entriesById.get(id);
	}

	public ManifestEntry getRootEntry() {
		return rootEntry;
	}

	public void setRootEntry(ManifestEntry rootEntry) {
		this.rootEntry = rootEntry;
	}

	public ManifestAttribute getAttribute(Class<? extends ManifestAttribute> type, Object id) {

		ManifestAttribute attribute = null;

		if (id == null)
			return attribute;

		try {
			attribute = type.newInstance();

			attribute.setId(id);
			// indexOf matches by equals, so asking twice for ActivityType "merge" returns the
			// instance stored the first time.
			int pos = attributes.indexOf(attribute);

			if (pos == -1)
				attributes.add(attribute);
			else
				attribute = attributes.get(pos);

		} catch (InstantiationException e) {

			e.printStackTrace();
		} catch (IllegalAccessException e) {

			e.printStackTrace();
		}

		return attribute;
	}
}
