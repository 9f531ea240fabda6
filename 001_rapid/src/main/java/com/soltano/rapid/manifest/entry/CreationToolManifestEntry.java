/*
 * Palette entry for a creation tool whose ToolEntry subclass and CreationFactory are both made by
 * reflection. getPaletteObject builds the factory through getFactory, then instantiates
 * paletteClass with label, tooltip, factory and the 16 and 24 pixel icons.
 */
package com.soltano.rapid.manifest.entry;

import com.soltano.rapid.manifest.Manifest;
import com.soltano.rapid.manifest.RapidClass;
import com.soltano.rapid.palette.ActivityCreationFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.AbstractTool;
import org.eclipse.jface.resource.ImageDescriptor;

public class CreationToolManifestEntry extends ToolManifestEntry {

	protected Class<? extends ActivityCreationFactory> factoryClass = null;

	private Manifest manifest = null;
	private Class<? extends EObject> modelClass = null;

	public CreationToolManifestEntry(Manifest manifest) {
		super();

		this.manifest = manifest;
	}

	public Class<? extends ActivityCreationFactory> getFactoryClass() {
		return factoryClass;
	}

	public void setFactoryClass(Class<? extends ActivityCreationFactory> factoryClass) {
		this.factoryClass = factoryClass;
	}

	@Override
	public Tool getTool() throws InstantiationException, IllegalAccessException {
		// No Tool is made from toolClass here, unlike the superclass; callers always get null.
		return null;
	}

	@Override
	public PaletteEntry getPaletteObject() {

		ImageDescriptor descriptor16 = getDescriptor16();
		ImageDescriptor descriptor24 = getDescriptor24();

		CreationFactory factory = getFactory();

		// paletteClass must have a public constructor with exactly these five parameter types, in
		// this order.
		Class<?>[] parameterTypes = { String.class, String.class, CreationFactory.class, ImageDescriptor.class,
				ImageDescriptor.class };
		Object[] mList = { label, tooltip, factory, descriptor16, descriptor24 };

		ToolEntry entry = null;

		try {
			entry = paletteClass.getConstructor(parameterTypes).newInstance(mList);
			// GEF unloads the tool after one creation, so the palette falls back to its default
			// tool.
			entry.setToolProperty(AbstractTool.PROPERTY_UNLOAD_WHEN_FINISHED, true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return entry;
	}

	public Class<? extends EObject> getModelClass() {
		return modelClass;
	}

	public void setModelClass(Class<? extends EObject> modelClass) {

		this.modelClass = modelClass;

		// The guard keeps null out of the attribute list, since getAttribute returns null for a
		// null id.
		if (modelClass != null)
			this.addAttribute(manifest.getAttribute(RapidClass.class, modelClass));
	}

	public CreationFactory getFactory() {

		// Unlike ActivityManifestEntry, this factory class needs a public no-argument constructor;
		// null comes back if it is unset or fails.
		Class<?>[] parameterTypes = {};
		Object[] mList = {};

		CreationFactory factory = null;

		if (factoryClass != null) {

			try {
				factory = factoryClass.getConstructor(parameterTypes).newInstance(mList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return factory;
	}
}
