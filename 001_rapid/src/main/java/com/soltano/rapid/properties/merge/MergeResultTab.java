/*
 * Tab labelled "Merge Result" that holds a tree on the left of its form and shows the merge passed
 * through setRMerge. inputChanged reloads the tree's viewer with that merge and refreshes it.
 */
package com.soltano.rapid.properties.merge;

import com.soltano.core.util.ColorConstants;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RMerge;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.properties.composite.AbstractFormTab;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;

public class MergeResultTab extends AbstractFormTab {

	MergeResultTreeComposite tree;

	RMerge rMerge;


	public MergeResultTab(CTabFolder parent, int style, RProcess process) {
		super(parent, style);

		// Set initial label text of the tabFolder item
		setText("Merge Result");

		// Initialize content composite.
		Composite rComposite = (Composite) getControl();

		tree = new MergeResultTreeComposite(rComposite, SWT.BORDER);
		// The attachments pin the tree to the top, left and bottom edges and set its right edge at
		// 40 percent, so on a tab 500 pixels wide the tree is 200 pixels wide at full height.
		data = new FormData();
		data.top = new FormAttachment(0, 0);
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(40, 0);
		data.bottom = new FormAttachment(100, 0);
		tree.setLayoutData(data);
		tree.setBackground(ColorConstants.white);

	}

	public RMerge getTarget() {

		return rMerge;

	}

	/**
	 * Left empty; the tree is reloaded through inputChanged instead.
	 */
	@Override
	public void activityChanged(RAbstractActivity rCallable) {
	}

	/**
	 * Does nothing once the tree is disposed. getTarget is null until setRMerge is called.
	 */
	public void inputChanged() {

		if (!this.tree.isDisposed()) {
			this.tree.getViewer().setInput(getTarget());
			this.tree.getViewer().refresh();
		}

	}

	public void setRMerge(RMerge rMerge) {
		this.rMerge = rMerge;
	}

}
