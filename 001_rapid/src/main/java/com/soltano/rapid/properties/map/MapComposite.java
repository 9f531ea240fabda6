/*
 * Builds a mapping editor with a label and a "Clear Connections" button on top. Below them sit an
 * input schema tree on the left, a MapCanvas in the middle and an output schema tree on the right.
 * setModel collects the model's RAdd transforms into the adds list and loads the inbound and
 * outbound XSD documents into the two viewers. It then passes both viewers and the model to the
 * canvas so the canvas can load the saved connections. Expanding, collapsing or scrolling either
 * tree makes the canvas move its figures again. connectionMade and connectionRemoved keep adds in
 * step with the canvas, enable or disable the clear button and fire a dirty event.
 */
package com.soltano.rapid.properties.map;

import com.soltano.rapid.RAdd;
import com.soltano.rapid.RMap;
import com.soltano.rapid.RTransform;
import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.properties.composite.RapidPropertyComposite;
import com.soltano.rapid.properties.util.providers.DetailedXSDLabelProvider;
import com.soltano.rapid.properties.util.providers.RInputContentProvider;
import com.soltano.rapid.properties.util.providers.ROutputContentProvider;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.ViewerCell;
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
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.jdom.Document;
import org.jdom.Element;

public class MapComposite extends RapidPropertyComposite implements IRapidPropertyControl {

	TreeViewerColumn tvc = null;
	public static final String LABEL_TEXT = "Map:";
	private TreeViewer leftViewer = null;
	private TreeViewer rightViewer = null;
	private MapCanvas mapCanvas = null;
	private Label label = null;
	private Button buttonClear = null;
	private FormToolkit factory = null;
	/**
	 * The list of RAdd connections being edited. initialize hands this same object to
	 * RenameFakeNodes, so setModel clears and refills it in place instead of assigning a new list.
	 */
	private EList<RAdd> adds = new BasicEList<RAdd>();
	private RenameFakeNodes renameFakeNodes = null;
	
	/**
	 * The listener removes itself while it opens the cell editor and adds itself back afterwards,
	 * so a selection change raised during editElement cannot call it again. Only Element
	 * selections start an edit, and always in column 0.
	 */
	ISelectionChangedListener selectionListener = new ISelectionChangedListener() {
		public void selectionChanged(SelectionChangedEvent event) {
			rightViewer.removeSelectionChangedListener(selectionListener);
			IStructuredSelection selection = (IStructuredSelection) rightViewer.getSelection();
			Object firstSelection = selection.getFirstElement();
			if( firstSelection instanceof Element){
				Element select = (Element)firstSelection;
				rightViewer.editElement(select, 0);
			}
			rightViewer.addSelectionChangedListener(selectionListener);
		}
	};
	
	SelectionListener scrollListener = new SelectionListener() {

		public void widgetDefaultSelected(SelectionEvent e) {}

		public void widgetSelected(SelectionEvent e) {
			// The event source is a tree's vertical scroll bar, and its parent is the tree that
			// scrolled, so only that tree's figures are moved.
			org.eclipse.swt.widgets.Tree tree = (org.eclipse.swt.widgets.Tree)((ScrollBar)e.getSource()).getParent();
			mapCanvas.changeFigureLocations(tree);
		}
	};
	
	TreeListener expandListener = new TreeListener() {
		public void treeCollapsed(final TreeEvent e) {
			// SWT sends the tree event before the items collapse. The asyncExec call delays the
			// refresh until the item bounds are current, and then repositions the figures of both
			// trees and redraws the canvas.
			Display.getCurrent().asyncExec(new Runnable() {
				public void run() {
					mapCanvas.updateAllCheckboxes();
					mapCanvas.changeFigureLocations(leftViewer.getTree());
					mapCanvas.changeFigureLocations(rightViewer.getTree());
					mapCanvas.redraw();
					((org.eclipse.swt.widgets.Tree) e.getSource()).deselectAll();

				}
			});
		}
		
		public void treeExpanded(final TreeEvent e) {
			Display.getCurrent().asyncExec(new Runnable() {
				public void run() {				
					mapCanvas.updateAllCheckboxes();
					mapCanvas.changeFigureLocations(leftViewer.getTree());
					mapCanvas.changeFigureLocations(rightViewer.getTree());
					mapCanvas.redraw();
					((org.eclipse.swt.widgets.Tree)e.getSource()).deselectAll();
				}
			});
		}
	};
	
	SelectionListener clearListener = new SelectionListener(){
		public void widgetDefaultSelected(SelectionEvent e) {}

		public void widgetSelected(SelectionEvent e) {
			mapCanvas.clearConnections();
		}
	};

	public MapComposite(Composite parent, int style, FormToolkit factory) {
		super(parent, style);
		this.factory = factory;
		initialize();
	}


	/**
	 * The three-column grid fills in the order the children are created. The label spans two
	 * columns and the button sits at the end of the third. The next row holds the left tree, the
	 * canvas and the right tree, and each of them grows to fill its cell.
	 */
	private void initialize() {
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.makeColumnsEqualWidth = false;
		
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = false;
		gridData.grabExcessVerticalSpace = false;
		gridData.horizontalAlignment = SWT.FILL;
		gridData.verticalAlignment = SWT.CENTER;
		gridData.horizontalSpan = 2;
		
		GridData bordGridData = new GridData();
		bordGridData.grabExcessHorizontalSpace = false;
		bordGridData.grabExcessVerticalSpace = false;
		bordGridData.horizontalAlignment = SWT.END;
		bordGridData.verticalAlignment = SWT.CENTER;
		
		GridData containerGridData = new GridData();
		containerGridData.grabExcessHorizontalSpace = true;
		containerGridData.grabExcessVerticalSpace = false;
		containerGridData.horizontalAlignment = SWT.FILL;
		containerGridData.verticalAlignment = SWT.CENTER;
		
		GridData gridData3 = new GridData();
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.grabExcessVerticalSpace = true;
		gridData3.horizontalAlignment = SWT.FILL;
		gridData3.verticalAlignment = SWT.FILL;
		gridData3.horizontalSpan = 1;
		
		
		label = factory.createLabel(this, LABEL_TEXT);
		label.setText(LABEL_TEXT);
		label.setLayoutData(gridData);
		label.setBackground(ColorConstants.white);
		
		buttonClear = new Button(this,SWT.PUSH);
		buttonClear.setText("Clear Connections");
		buttonClear.setLayoutData(bordGridData);
		
		// RIGHT_TO_LEFT mirrors the left tree so that its text and expanders sit against the
		// canvas side.
		leftViewer = new TreeViewer(this, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.RIGHT_TO_LEFT);
		mapCanvas = new MapCanvas(this, SWT.BORDER);
		
		rightViewer = new TreeViewer(this, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);	
		// This creates the "Output" column and its rename support on the right tree only, before
		// the listeners and providers are attached.
		addEditingSupport(rightViewer);

		rightViewer.addSelectionChangedListener(selectionListener);
		


		Tree lefttree = leftViewer.getTree();
		lefttree.setLayoutData(gridData3);
		
		mapCanvas.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		Tree righttree = rightViewer.getTree();
		righttree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		leftViewer.setContentProvider(new RInputContentProvider());
		leftViewer.setLabelProvider(new DetailedXSDLabelProvider());
		
		rightViewer.setContentProvider(new ROutputContentProvider());
		rightViewer.setLabelProvider(new DetailedXSDLabelProvider());
		
		lefttree.addTreeListener(expandListener);
		lefttree.getVerticalBar().addSelectionListener(scrollListener);
		
		righttree.addTreeListener(expandListener);
		righttree.getVerticalBar().addSelectionListener(scrollListener);
		
		buttonClear.addSelectionListener(clearListener);
		
		factory.adapt(lefttree);
		factory.adapt(mapCanvas);
		factory.adapt(righttree);
		factory.adapt(this);
		
		this.setSize(new Point(300, 200));
		this.setLayout(layout);

	}	

	/**
	 * Does nothing once the widget is disposed. Otherwise it rebuilds adds from the model, so any
	 * unapplied connection edits are lost.
	 */
	public void setModel(final RMap model) {
		if (this.isDisposed()) {
			return;
		}
		
		adds.clear();
		//Add adds
		for (Iterator it = model.getAdds().iterator(); it.hasNext();) {
			RTransform add = (RTransform) it.next();
			if (add instanceof RAdd) {
				RAdd addImpl = (RAdd) add;
				adds.add(addImpl);
			}
		}
		
		XSDManager xsdManager = XSDManager.getInstance();
		Document inboundXSD = xsdManager.getInboundXSD(model, new NullProgressMonitor());
		Document outboundXSD = xsdManager.getOutboundXSD(model, new NullProgressMonitor());
		
		leftViewer.setInput(inboundXSD);
		rightViewer.setInput(outboundXSD);
		
		// The trees are fully expanded and deselected before the canvas receives them, so the
		// canvas starts from every node showing and nothing selected.
		leftViewer.expandAll();
		rightViewer.expandAll();
		
		leftViewer.getTree().deselectAll();
		rightViewer.getTree().deselectAll();
		
		// Called on the UI thread, syncExec runs the block right away. The canvas is bound to the
		// viewers and the model first, and only then are the stored connections loaded onto it.
		Display.getCurrent().syncExec(new Runnable(){

			public void run(){
				mapCanvas.setInput(leftViewer, rightViewer, model);
				mapCanvas.loadConnections(model);
				
			}
		});
		
	}
	
	
	/**
	 * Adds a single left-aligned column 140 pixels wide. Cells show the element's "name"
	 * attribute, and cells whose element is not a JDOM Element are left blank. Renaming goes
	 * through RenameFakeNodes, which shares the adds list.
	 */
	private void addEditingSupport(TreeViewer viewer){

		tvc = new TreeViewerColumn (viewer, SWT.LEFT);
//		make editable
		renameFakeNodes = new RenameFakeNodes(viewer, this , adds);
		tvc.setEditingSupport (renameFakeNodes );
		tvc.setLabelProvider(new CellLabelProvider() {
						
			public void update(ViewerCell cell) {
				Object byElement = cell.getElement();
				if (byElement instanceof Element) {
					Element elemByName = (Element) byElement;
					cell.setText(elemByName.getAttributeValue("name"));
				}
			}
		});
		tvc.getColumn().setText("Output");
		tvc.getColumn().setWidth(140);

	}
	
	/**
	 * After the connection is removed, updateClear disables the button when the list becomes
	 * empty. Listeners are then told there are unsaved changes.
	 */
	public void connectionRemoved(RAdd add) {
		adds.remove(add);
		updateClear();
		fireDirtyEvent();
	}

	private void updateClear() {
		if (adds.isEmpty()) {
			buttonClear.setEnabled(false);
		} else {
			buttonClear.setEnabled(true);
		}
	}

	public void connectionMade(RAdd add) {
		adds.add(add);
		updateClear();
		fireDirtyEvent();
	}

	public TreeViewer getRightTreeViewer() {
		return rightViewer;
	}
	
	/**
	 * Returns a read-only view of the live list, so connections made or removed later still appear
	 * through it.
	 */
	public EList<RAdd> getAdds() {
		return ECollections.<RAdd>unmodifiableEList(this.adds);
	}

	/**
	 * Returns an unmodifiable copy containing all the elements of adds,
	 * should not affect model etc.
	 */
	public List<RTransform> getAddsAsList() {
		// The LinkedList snapshot stops showing later changes to adds. The RAdd objects themselves
		// are shared, so a path change made by a rename is still visible.
		List<RTransform> result = new LinkedList<RTransform>();
		for (RAdd add : adds) {
			result.add(add);
		}
		return Collections.<RTransform>unmodifiableList(result);
	}

	/**
	 * Removes the tree listeners this composite registered before the widgets are disposed.
	 */
	@Override
	public void dispose() { 
		org.eclipse.swt.widgets.Tree lefttree = leftViewer.getTree();
		org.eclipse.swt.widgets.Tree righttree = rightViewer.getTree();
		
		lefttree.removeTreeListener(expandListener);
		righttree.removeTreeListener(expandListener);
		
		lefttree.removeSelectionListener(scrollListener);
		righttree.removeSelectionListener(scrollListener);
		
		super.dispose();
	}
}
