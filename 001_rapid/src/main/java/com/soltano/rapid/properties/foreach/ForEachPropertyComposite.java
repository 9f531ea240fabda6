/*
 * Shows a for-each activity's schema as a tree and records the element the user picks as the
 * loop's operation path. setModel loads the tree for an activity and preselects the element at a
 * stored path. The tree listener turns each user selection into a qualified identifier and fires a
 * dirty event. getOperationPath hands that identifier back to the owning section. The listener is
 * detached while setModel runs, so programmatic selection neither changes the path nor fires the
 * event.
 */
package com.soltano.rapid.properties.foreach;

import com.soltano.rapid.RForEach;
import com.soltano.rapid.properties.composite.RapidPropertyComposite;
import com.soltano.rapid.properties.util.providers.XSDSchemaTreeContentProvider;
import com.soltano.rapid.properties.util.providers.XSDSchemaTreeLabelProvider;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.XSDManager;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.jdom.Document;
import org.jdom.Element;

public class ForEachPropertyComposite extends RapidPropertyComposite {

	private FormToolkit factory						= null;
	private Label treeViewerLabel					= null;	
	private TreeViewer treeViewer					= null;
	private XSDSchemaTreeContentProvider treeLCP = null;
	private XSDSchemaTreeLabelProvider treeLLP	= null;

	/**
	 * Qualified identifier of the element the user last selected, or the value given to
	 * setOperationPath; setModel does not reset it.
	 */
	private String operationPath = null;

	public ForEachPropertyComposite(Composite parent, int style, FormToolkit factory) {
		super(parent, style);
		this.factory = factory;
		// Builds the widgets at once, so factory must already be assigned when this runs.
		initialize();
	}
	
	public void initialize() {
		GridLayout gtCompositeLayout = new GridLayout();
		GridData compositeGridLayoutData = null;
		GridData treeViewerLabelLayoutData = null;
		
		
		// A single column places the label above the tree.
		gtCompositeLayout.numColumns = 1;
		gtCompositeLayout.makeColumnsEqualWidth = false;
		compositeGridLayoutData = new GridData();
		compositeGridLayoutData.grabExcessHorizontalSpace = true;
		compositeGridLayoutData.grabExcessVerticalSpace = true;
		compositeGridLayoutData.horizontalAlignment = GridData.FILL;
		compositeGridLayoutData.verticalAlignment = GridData.FILL;
		
		treeViewerLabelLayoutData = new GridData();
		treeViewerLabelLayoutData.grabExcessHorizontalSpace = false;
		treeViewerLabelLayoutData.grabExcessVerticalSpace = false;
		treeViewerLabelLayoutData.horizontalAlignment = GridData.FILL;
		treeViewerLabelLayoutData.verticalAlignment = GridData.FILL;

		//treeViewerlabel
		treeViewerLabel = factory.createLabel(this, "Select the field on which to iterate:");  //$NON-NLS-1$
		treeViewerLabel.setLayoutData(treeViewerLabelLayoutData);
		treeViewerLabel.setBackground(ColorConstants.white);

		//treeViewer
		createTreeViewer();
		
		
		this.setSize(new Point(300, 200));
		this.setLayout(gtCompositeLayout);
		this.setLayoutData(compositeGridLayoutData);
		this.setBackground(ColorConstants.white);
		
		
	}
	
	public void createTreeViewer() {
		treeLCP = new XSDSchemaTreeContentProvider();
		treeLLP = new XSDSchemaTreeLabelProvider();

		GridData treeViewerLayoutData = new GridData();
		treeViewerLayoutData.grabExcessHorizontalSpace = true;
		treeViewerLayoutData.grabExcessVerticalSpace = true;
		treeViewerLayoutData.horizontalAlignment = GridData.FILL;
		treeViewerLayoutData.verticalAlignment = GridData.FILL;

		treeViewer = new TreeViewer(this, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		treeViewer.getTree().setLayoutData(treeViewerLayoutData);
		// TreeListener is a field initializer, and field initializers run before the constructor
		// body, so the listener is already non-null here.
		treeViewer.addSelectionChangedListener(TreeListener);

		treeViewer.setContentProvider(treeLCP);
		treeViewer.setLabelProvider(treeLLP);

	}
	
	
	/*
	 * Selection listener for the tree viewer
	 */
	private ISelectionChangedListener	TreeListener	= new ISelectionChangedListener() {
															@Override
															public void selectionChanged(SelectionChangedEvent event) {
																// Reads the viewer's current selection rather than
																// the event's. The cast below means every node the
																// content provider supplies must be a JDOM Element.
																IStructuredSelection structuredSelection = (IStructuredSelection) treeViewer.getSelection();
																if (structuredSelection instanceof StructuredSelection) {
																	Object structuredObject = ((StructuredSelection) structuredSelection).getFirstElement();
																	
																	 XSDHelper xSDHelper = new XSDHelper();
																	 operationPath = xSDHelper.qualifyIdentifier((Element) structuredObject);
																	 																	
																	// Signals that the operation path differs from what
																	// was last loaded.
																	fireDirtyEvent();
																	
																	
																}

															}
														};
														
	public void setModel(RForEach rForEach, String fullOperationPath) {
		// Detached so the selection set below is not reported as a user edit; the finally block
		// reattaches it even if loading fails.
		treeViewer.removeSelectionChangedListener(TreeListener);
		Object object = null;

		XSDHelper helper = XSDHelper.getInstance();
		XSDManager manager = XSDManager.getInstance();
		NullProgressMonitor monitor = new NullProgressMonitor();
		// The inbound schema is used only to find the element for the stored path, while the tree
		// itself is fed the activity and builds its nodes through the content provider.
		Document document = manager.getInboundXSD(rForEach, monitor);

		try {
			treeViewer.setInput(rForEach);
			
			if (fullOperationPath != null && !fullOperationPath.isEmpty()) {
				// Expanding all nodes first creates their tree items, so the element found below
				// can be selected and revealed.
				treeViewer.expandAll();
				Element element = helper.findElement(document, fullOperationPath);
				// A path with no matching element leaves the tree without a selection.
				if (element != null) {
					IStructuredSelection structuredSelection = new StructuredSelection(element);
					treeViewer.setSelection(structuredSelection, true);
				}
			}
			
		} catch (Exception e) {
			// Loading errors are printed and otherwise ignored, leaving the tree in whatever state
			// it reached.
			e.printStackTrace();
		} finally {
			treeViewer.addSelectionChangedListener(TreeListener);
		}
	}

	public void refresh() {
		treeViewer.refresh();		
	}

	public String getOperationPath() {
		return operationPath;
	}

	public void setOperationPath(String operationPath) {
		this.operationPath = operationPath;
	}
	
	
}
