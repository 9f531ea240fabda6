/*
 * Tree composite that renders whatever object its viewer holds, using XSD schema content and label
 * providers and no selection listener. The input is supplied from outside through the viewer, as
 * MergeResultTab does, and getInput only reads it back.
 */
package com.soltano.rapid.properties.merge;

import com.soltano.rapid.RMerge;
import com.soltano.rapid.properties.composite.AbstractTreeComposite;
import com.soltano.rapid.properties.util.providers.XSDSchemaTreeContentProvider;
import com.soltano.rapid.properties.util.providers.XSDSchemaTreeLabelProvider;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.widgets.Composite;

public class MergeResultTreeComposite extends AbstractTreeComposite {

	protected RMerge rMerge;
	
	
	public MergeResultTreeComposite(Composite parent, int style) {
		super(parent, style);
	}

	

	/**
	 * Each call builds a new provider instance.
	 */
	@Override
	protected ITreeContentProvider getContentProvider() {
		return new XSDSchemaTreeContentProvider();
	}

	@Override
	protected ILabelProvider getLabelProvider() {
		return new XSDSchemaTreeLabelProvider();
	}

	/**
	 * Returns the viewer's current input, so it reflects the latest setInput call on the viewer.
	 */
	@Override
	protected Object getInput() {
		return treeViewer.getInput();
	}

	/**
	 * Returns null rather than a listener.
	 */
	@Override
	protected ISelectionChangedListener getTreeListener() {

		return null;
	}

	public void setRMerge(RMerge rMerge) {
		this.rMerge = rMerge;
	}

}
