package com.soltano.rapid.manifest;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.soltano.rapid.RMap;
import com.soltano.rapid.RMapInTo;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.manifest.entry.ActivityManifestEntry;

import org.junit.Test;

public class RapidManifestTest {

	/**
	 * The manifest names model interfaces; edit parts ask with the class of the model object, an
	 * implementation class, which must find the entry of its own interface and not of a supertype's.
	 */
	@Test
	public void entryIsFoundByImplementationClassOfItsInterface() {
		RapidManifest manifest = new RapidManifest();
		ActivityManifestEntry mapEntry = new ActivityManifestEntry(manifest);
		mapEntry.setId("map");
		mapEntry.setModelClass(RMap.class);
		manifest.addEntry(mapEntry);

		// The generated implementation class declares RMap itself, so it finds the entry just as
		// RMap.class does.
		assertSame(mapEntry, manifest.getEntryByRapidClass(RapidFactory.eINSTANCE.createRMap().getClass()));
		assertSame(mapEntry, manifest.getEntryByRapidClass(RMap.class));
		// RMapInTo is a subtype of RMap, yet neither its implementation class nor its interface
		// finds the RMap entry, since only directly declared interfaces count.
		assertNull(manifest.getEntryByRapidClass(RapidFactory.eINSTANCE.createRMapInTo().getClass()));
		assertNull(manifest.getEntryByRapidClass(RMapInTo.class));
	}
}
