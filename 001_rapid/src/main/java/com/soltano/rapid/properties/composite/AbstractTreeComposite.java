package com.soltano.rapid.properties.composite;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;

/**
 * The Class AbstractTreeComposite.
 */
public abstract class AbstractTreeComposite extends Composite {

	/** The tree viewer. */
	protected TreeViewer treeViewer;
	
	/** The tree. */
	protected Tree tree;


	/**
	 * Instantiates a new abstract tree composite.
	 *
	 * @param parent the parent
	 * @param style the style
	 */
	public AbstractTreeComposite(Composite parent, int style) {
		// The abstract provider getters run from inside this super-constructor chain, before
		// subclass field initializers, so subclass implementations must not depend on their own
		// fields.
		super(parent, style);
		initialize();
	}

	/**
	 * This method initializes this.
	 */
	private void initialize() {
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		this.setLayout(gridLayout);
		createTreeViewer(this);
	}

	/**
	 * This method initializes treeViewer.
	 * 
	 * @param parent the parent
	 */
	private void createTreeViewer(Composite parent) {
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		treeViewer = new TreeViewer(this, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		tree = treeViewer.getTree();
		tree.setLayoutData(gridData);
		// Content provider is set before the label provider and before any input; input is only
		// applied later through setViewerInput.
		treeViewer.setContentProvider(getContentProvider());
		treeViewer.setLabelProvider(getLabelProvider());
	}

	/**
	 * Sets the listener.
	 */
	protected void setListener() {
		ISelectionChangedListener listener = getTreeListener();
		// A null listener from the subclass means the tree reports no selection changes.
		if (listener != null) {
			treeViewer.addSelectionChangedListener(listener);
		}
	}

	/**
	 * Gets the viewer.
	 *
	 * @return the viewer
	 */
	public TreeViewer getViewer() {
		return treeViewer;
	}

	/**
	 * Sets the viewer input.
	 */
	protected void setViewerInput() {
		// Subclasses must call this after construction, since getInput is never invoked during
		// initialization.
		treeViewer.setInput(getInput());
	}

	/**
	 * Gets the input.
	 *
	 * @return the input
	 */
	protected abstract Object getInput();

	/**
	 * Gets the label provider.
	 *
	 * @return the label provider
	 */
	protected abstract ILabelProvider getLabelProvider();

	/**
	 * Gets the content provider.
	 *
	 * @return the content provider
	 */
	protected abstract ITreeContentProvider getContentProvider();

	/**
	 * Gets the tree listener.
	 *
	 * @return the tree listener
	 */
	protected abstract ISelectionChangedListener getTreeListener();

}
