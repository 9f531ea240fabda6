/*
 * Palette entry for an activity, tagged with pooled attributes for its model class and activity
 * type so RapidManifest lookups can find it. Its palette object is a combined template-creation
 * entry whose factory is built by reflection from factoryClass, receiving the model class, inputs,
 * outputs and activity type.
 */
package com.soltano.rapid.manifest.entry;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.manifest.ActivityType;
import com.soltano.rapid.manifest.Manifest;
import com.soltano.rapid.manifest.RapidClass;
import com.soltano.rapid.palette.ActivityCreationFactory;

import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.resource.ImageDescriptor;

public class ActivityManifestEntry extends RapidManifestEntry {

	private Class<? extends RAbstractActivity> modelClass = null;
	private Class<? extends ActivityCreationFactory> factoryClass = null;

	private String activityType = null;

	private int cardinalityIn = 1;
	private int cardinalityOut = 1;

	private Manifest manifest = null;

	/**
	 * The manifest must be non-null before either tagging setter runs, since both call its
	 * getAttribute.
	 */
	public ActivityManifestEntry(Manifest manifest) {
		this.manifest = manifest;
	}

	public Class<? extends RAbstractActivity> getModelClass() {
		return modelClass;
	}

	public void setModelClass(Class<? extends RAbstractActivity> modelClass) {

		this.modelClass = modelClass;
		this.addAttribute(manifest.getAttribute(RapidClass.class, modelClass));
	}

	public int getCardinalityIn() {
		return cardinalityIn;
	}

	public void setCardinalityIn(int cardinalityIn) {
		this.cardinalityIn = cardinalityIn;
	}

	public int getCardinalityOut() {
		return cardinalityOut;
	}

	public void setCardinalityOut(int cardinalityOut) {
		this.cardinalityOut = cardinalityOut;
	}

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {

		this.activityType = activityType;
		// Attributes only accumulate: setting a second type keeps the first one's attribute, so
		// the entry matches both types.
		this.addAttribute(manifest.getAttribute(ActivityType.class, activityType));
	}

	public Class<? extends ActivityCreationFactory> getFactoryClass() {
		return factoryClass;
	}

	public void setFactoryClass(Class<? extends ActivityCreationFactory> factoryClass) {
		this.factoryClass = factoryClass;
	}

	@Override
	public PaletteEntry getPaletteObject() {

		ImageDescriptor descriptor16 = getDescriptor16();
		ImageDescriptor descriptor24 = getDescriptor24();

		CreationFactory factory = getFactory();

		// The factory doubles as the template object, so a drop creates what a click creates.
		return new CombinedTemplateCreationEntry(label, tooltip, factory, factory, descriptor16, descriptor24);
	}

	@Override
	public CreationFactory getFactory() {

		// factoryClass needs a public constructor taking exactly (Class, int, int, String), in
		// this order; getConstructor finds only public ones.
		Class<?>[] parameterTypes = { Class.class, int.class, int.class, String.class };
		Object[] mList = { modelClass, inputs, outputs, activityType };

		CreationFactory factory = null;

		try {
			factory = factoryClass.getConstructor(parameterTypes).newInstance(mList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return factory;
	}
}
