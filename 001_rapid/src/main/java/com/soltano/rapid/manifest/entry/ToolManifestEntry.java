/*
 * Entry naming a GEF Tool class and a ToolEntry class, both instantiated by reflection on demand.
 */
package com.soltano.rapid.manifest.entry;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.ToolEntry;

public class ToolManifestEntry extends ManifestEntry {

	protected Class<? extends Tool> toolClass = null;
	protected Class<? extends ToolEntry> paletteClass = null;

	public void setToolClass(Class<? extends Tool> toolClass) {
		this.toolClass = toolClass;
	}

	public void setPaletteClass(Class<? extends ToolEntry> paletteClass) {
		this.paletteClass = paletteClass;
	}

	public Tool getTool() throws InstantiationException, IllegalAccessException {
		// Needs an accessible no-argument constructor; an unset toolClass throws
		// NullPointerException here.
		return toolClass.newInstance();
	}

	@Override
	public PaletteEntry getPaletteObject() {

		// paletteClass needs a public constructor taking one String, the label; failures print and
		// return null.
		Class<?>[] parameterTypes = { String.class };
		Object[] mList = { label };

		ToolEntry entry = null;

		try {
			entry = paletteClass.getConstructor(parameterTypes).newInstance(mList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return entry;
	}
}
