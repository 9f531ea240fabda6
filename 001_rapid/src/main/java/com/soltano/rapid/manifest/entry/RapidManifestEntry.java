package com.soltano.rapid.manifest.entry;

import org.eclipse.gef.requests.CreationFactory;

/**
 * Manifest entry that creates model objects with a default number of inputs and outputs.
 */
public abstract class RapidManifestEntry extends ManifestEntry {

	/**
	 * Default input and output counts for the created model object; both stay null until the
	 * manifest sets them.
	 */
	protected Integer inputs = null;
	protected Integer outputs = null;

	public void setInputs(Integer inputs) {
		this.inputs = inputs;
	}

	public void setOutputs(Integer outputs) {
		this.outputs = outputs;
	}

	/**
	 * @return a factory creating the entry's model object.
	 */
	public abstract CreationFactory getFactory();
}
