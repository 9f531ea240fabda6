/*
 * Builds a three-column join editor: a "Join:" label and a clear button sit above a left schema
 * tree, a connection canvas and a right schema tree. setModel loads the outbound XSD documents of
 * the merge's first two activity inputs into the two tree viewers and expands them. It then hands
 * both trees and the model to the canvas, which restores the saved connections. Connections
 * reported through connectionMade and connectionRemoved are kept in a left-to-right item map,
 * which sets whether the clear button is enabled and is read back by the owning section on apply.
 * Expanding, collapsing or scrolling either tree makes the canvas recompute figure locations, so
 * the lines stay aligned with the rows.
 */
package com.soltano.rapid.properties.merge2;

import com.soltano.rapid.RInput;
import com.soltano.rapid.RMerge;
import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.properties.composite.RapidPropertyComposite;
import com.soltano.rapid.properties.util.providers.DetailedXSDLabelProvider;
import com.soltano.rapid.properties.util.providers.RInputContentProvider;
import com.soltano.rapid.properties.util.providers.XSDSchemaTreeLabelProvider;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.events.TreeListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.jdom.Document;

public class JoinComposite extends RapidPropertyComposite implements IRapidPropertyControl  {
	
	public static final String LABEL_TEXT = "Join:";
	
	private TreeViewer leftViewer = null;
	private TreeViewer rightViewer = null;
	private Button clear = null;
	private JoinCanvas joinCanvas = null;
	private Label label = null;
	
	private FormToolkit factory = null;
	
	/**
	 * Maps each connected left tree item to its one right item; connecting the same left item
	 * again replaces the earlier right item.
	 */
	private Map<TreeItem,TreeItem> map = new HashMap<TreeItem,TreeItem>();
	
	/**
	 * Shared by both trees. SWT sends expand and collapse events before the tree has changed, so
	 * the refresh is posted with asyncExec to read settled item positions. Afterwards it clears
	 * any selection in the tree that fired the event.
	 */
	TreeListener expandListener = new TreeListener() {
		public void treeCollapsed(final TreeEvent e) {
			Display.getCurrent().asyncExec(new Runnable() {
				public void run() {
					joinCanvas.updateAllCheckboxes();
					joinCanvas.changeFigureLocations(leftViewer.getTree().getItems());
					joinCanvas.changeFigureLocations(rightViewer.getTree().getItems());
					joinCanvas.redraw();
					((Tree)e.getSource()).deselectAll();
				}});
		}
		public void treeExpanded(final TreeEvent e) {
			Display.getCurrent().asyncExec(new Runnable() {
				public void run() {
					joinCanvas.updateAllCheckboxes();
					joinCanvas.changeFigureLocations(leftViewer.getTree().getItems());
					joinCanvas.changeFigureLocations(rightViewer.getTree().getItems());
					joinCanvas.redraw();
					((Tree)e.getSource()).deselectAll();
				}});
		}
	};
	
	/**
	 * Asks the canvas to drop every connection; the button's enabled state follows the map through
	 * updateClear.
	 */
	SelectionListener clearListener = new SelectionListener() {
		public void widgetDefaultSelected(SelectionEvent e) {
		}
		public void widgetSelected(SelectionEvent e) {
			joinCanvas.clearConnections();
		}};
	
	/**
	 * Registered on the vertical scroll bar of both trees; the bar's parent is the tree that
	 * scrolled, so only that tree's figures are repositioned.
	 */
	SelectionListener scrollListener = new SelectionListener() {
		public void widgetDefaultSelected(SelectionEvent event) {
		}
		public void widgetSelected(SelectionEvent e) {
			Tree tree = (Tree) ((ScrollBar)e.getSource()).getParent();
			joinCanvas.changeFigureLocations(tree.getItems());
		}
	};
	
	public JoinComposite(Composite p, int style, FormToolkit fac) {
		super(p, style);
		this.factory = fac;
		initialize();
	}
	
	/**
	 * Row one is the label spanning two columns plus a trailing-aligned button; row two is left
	 * tree, canvas and right tree, which all share layout3 so each grabs extra space both ways.
	 */
	private void initialize() {
		GridLayout g = new GridLayout();
		g.numColumns = 3;
		g.makeColumnsEqualWidth=false;

		GridData layout = new GridData();
		layout.grabExcessHorizontalSpace=false;
		layout.grabExcessVerticalSpace=false;
		layout.horizontalAlignment=GridData.FILL;
		layout.verticalAlignment=GridData.CENTER;
		layout.horizontalSpan=2;
		
		GridData layoutButton = new GridData();
		layoutButton.grabExcessHorizontalSpace=false;
		layoutButton.grabExcessVerticalSpace=false;
		layoutButton.horizontalAlignment=SWT.TRAIL;
		layoutButton.verticalAlignment=GridData.CENTER;
		layoutButton.horizontalSpan=1;

		GridData layout2 = new GridData();
		layout2.grabExcessHorizontalSpace=true;
		layout2.grabExcessVerticalSpace=false;
		layout2.horizontalAlignment=GridData.FILL;
		layout2.verticalAlignment=GridData.CENTER;
		
		GridData layout3 = new GridData();
		layout3.grabExcessHorizontalSpace=true;
		layout3.grabExcessVerticalSpace=true;
		layout3.horizontalAlignment=GridData.FILL;
		layout3.verticalAlignment=GridData.FILL;
		layout3.horizontalSpan=1;
		
		label = factory.createLabel(this, LABEL_TEXT);
		label.setText(LABEL_TEXT);
		label.setLayoutData(layout);
		label.setBackground(ColorConstants.white);
		
		clear = new Button(this, SWT.PUSH);
		clear.setText("Clear Connections");
		clear.setLayoutData(layoutButton);
		
		// Creation order fixes the column order: left tree, canvas, right tree. The left tree is
		// RIGHT_TO_LEFT, so it is mirrored and its rows lean toward the canvas.
		leftViewer = new TreeViewer(this, SWT.RIGHT_TO_LEFT | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		joinCanvas = new JoinCanvas(this, SWT.BORDER);
		rightViewer = new TreeViewer(this, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		Tree lTree = leftViewer.getTree();
		lTree.setLayoutData(layout3);
		joinCanvas.setLayoutData(layout3);
		Tree rTree = rightViewer.getTree();
		rTree.setLayoutData(layout3);
		
		leftViewer.setContentProvider(new RInputContentProvider());
		leftViewer.setLabelProvider(new XSDSchemaTreeLabelProvider());
		
		rightViewer.setContentProvider(new RInputContentProvider());
		rightViewer.setLabelProvider(new DetailedXSDLabelProvider());

		lTree.addTreeListener(expandListener);
		lTree.getVerticalBar().addSelectionListener(scrollListener);
		rTree.addTreeListener(expandListener);
		rTree.getVerticalBar().addSelectionListener(scrollListener);
		clear.addSelectionListener(clearListener);
		
		factory.adapt(lTree);
		factory.adapt(joinCanvas);
		factory.adapt(rTree);
		factory.adapt(this);
		this.setSize(new Point(300,200));
		
		this.setLayout(g);
	}
	
	/**
	 * Returns at once when disposed. It expects at least two activity inputs; with fewer, get(1)
	 * throws, and that or any failure from XSDManager is caught and printed before the viewers
	 * change.
	 */
	public void setModel(final RMerge model) {
		try {
			
			if (isDisposed())
				return;
			
			EList activityInputs = model.getActivityInputs();
			RInput input1 = (RInput) activityInputs.get(0);
			RInput input2 = (RInput) activityInputs.get(1);
			
			XSDManager manager = XSDManager.getInstance();
			Document left = manager.getOutboundXSD(input1, new NullProgressMonitor());
			Document right = manager.getOutboundXSD(input2, new NullProgressMonitor());

			leftViewer.setInput(left);
			rightViewer.setInput(right);
			
			// Both trees are fully expanded before the canvas receives them, so every item has
			// been created and has a position when connections are loaded.
			leftViewer.expandAll();
			rightViewer.expandAll();

			leftViewer.getTree().deselectAll();
			rightViewer.getTree().deselectAll();
			
			// Runs on the display thread and waits; the canvas first receives both trees and then
			// loads the model's saved connections against those items.
			Display.getCurrent().syncExec(new Runnable() {
				public void run() {
					Tree lTree = leftViewer.getTree();
					Tree rTree = rightViewer.getTree();
					joinCanvas.setInput(lTree,rTree);
					joinCanvas.loadConnections(model);
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Records the connection and refreshes the clear button; only when report is true is the
	 * section marked dirty.
	 */
	public void connectionMade(TreeItem left, TreeItem right, boolean report) {
		map.put(left, right);
		updateClear();
		if (report)
			fireDirtyEvent();
	}
	
	/**
	 * Enabled exactly when at least one connection is recorded.
	 */
	private void updateClear() {
		if (map.isEmpty()) {
			clear.setEnabled(false);
		} else {
			clear.setEnabled(true);
		}
	}

	/**
	 * Removing a left item that is not in the map leaves it unchanged but still fires a dirty
	 * event.
	 */
	public void connectionRemoved(TreeItem left) {
		map.remove(left);
		updateClear();
		fireDirtyEvent();
	}
	
	/**
	 * Returns the live map, not a copy, so the caller sees later connection changes.
	 */
	public Map getConnectionMap() {
		return map;
	}
	
	/**
	 * Detaches the listeners from both trees before the superclass disposes the composite.
	 */
	public void dispose() {
		Tree lTree = leftViewer.getTree();
		Tree rTree = rightViewer.getTree();
		lTree.removeTreeListener(expandListener);
		rTree.removeTreeListener(expandListener);
		lTree.removeSelectionListener(scrollListener);
		rTree.removeSelectionListener(scrollListener);
		super.dispose();
	}
	/**
	 * Delegates to the canvas; the section passes this list with the connection map to the join
	 * command.
	 */
	public List<TreeItem> getLeftSide() {
		return joinCanvas.getleftSide();
	}
}
