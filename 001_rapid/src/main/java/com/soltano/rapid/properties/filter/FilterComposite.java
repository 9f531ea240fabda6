/*
 * Builds a property panel for a filter activity, with a schema tree of the filter's input on the
 * left and, on the right, controls choosing include or exclude and all-or-any matching above an
 * expression table. Selecting a tree element finds or creates the expression model for that
 * element's qualified name in the shared FilterModel and shows it in the table. setRFilter gives
 * the filter to the model, then inputChanged loads the tree, the model and the table. Edits set a
 * dirty flag, and fireModifyEvent turns that flag into one SWT.Modify notification and then clears
 * it.
 */
package com.soltano.rapid.properties.filter;

import com.soltano.core.util.ColorConstants;
import com.soltano.rapid.RFilter;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RRELExpression;
import com.soltano.rapid.properties.IRapidPropertyControlListener;
import com.soltano.rapid.properties.composite.RapidPropertyComposite;
import com.soltano.rapid.properties.filter.util.FilterModel;
import com.soltano.rapid.properties.filter.util.FilterTreeLabelProvider;
import com.soltano.rapid.properties.util.ControlLayoutHelper;
import com.soltano.rapid.properties.util.expression.ExpressionFactory;
import com.soltano.rapid.properties.util.expression.ExpressionModel;
import com.soltano.rapid.properties.util.expression.ExpressionModelList;
import com.soltano.rapid.properties.util.expression.ExpressionTableComposite;
import com.soltano.rapid.properties.util.expression.ExpressionTableDisplayType;
import com.soltano.rapid.properties.util.providers.XSDSchemaTreeContentProvider;
import com.soltano.rapid.util.xsd.XSDHelper;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.jdom.Element;

/**
 * Registers itself as the expression table's dirty listener, so table edits arrive through
 * dirtyStateChanged.
 */
public class FilterComposite extends RapidPropertyComposite implements IRapidPropertyControlListener {
	
	private TreeViewer treeViewer = null;
	private Tree filterTree = null;
	private RFilter filter = null;
	private Label filterTreeLabel = null;
	private Group expressionGroup = null;
	private ExpressionTableComposite expressionTable = null;
	/**
	 * Used both as the horizontal gap between controls and as the gap between the tree label and
	 * the tree.
	 */
	private static final int STANDARD_X_OFFSET = 5;
	private ExpressionModel expressionModel = null;
	private FilterModel filterModel = null;
	private Group filterTypeGroup = null;
	private Label filterTypeLabel = null;
	private CCombo filterType = null;
	private Label filterEvaluationTypeLabel = null;
	private CCombo filterEvaluationType = null;
	/**
	 * While true, fireModifyEvent sends nothing even if the panel is dirty.
	 */
	private boolean updatingControls = false;
	/**
	 * Set by edits and cleared after fireModifyEvent notifies listeners; setting it to false fires
	 * nothing.
	 */
	private boolean dirtyFlag = false;
	
	/**
	 * Reacts only when the first selected item is a schema Element: it points the table at that
	 * element's expression and marks the panel dirty. Any other selection is ignored.
	 */
	ISelectionChangedListener nodeListener = new ISelectionChangedListener() {

		public void selectionChanged(SelectionChangedEvent event) {
			ISelection selection = event.getSelection();
			Element selectedNode = null;
			if( selection instanceof StructuredSelection ) {
				StructuredSelection structSelection = (StructuredSelection)selection;
				Object selectedObj = structSelection.getFirstElement();
				if( selectedObj instanceof Element ) {
					selectedNode = (Element)selectedObj;
					updateControlsForSelection(selectedNode);
					setDirty(true);
				}
			}
		}
	};
	
	public FilterComposite(Composite parent, int style) {
		super(parent, style);
		setLayout(new FormLayout());
		
		setBackground(ColorConstants.white);
		
		// The model is created before initialize because the tree's label provider and the
		// expression table both take its expression list.
		this.filterModel = new FilterModel();
		
		initialize();
	}
	
	/**
	 * Creates the child controls of this composite.
	 */
	private void initialize() {
		
		this.filterTreeLabel = new Label(this, SWT.NONE);
		filterTreeLabel.setBackground(getBackground());
		filterTreeLabel.setText("Select Filter Field");
		
		ControlLayoutHelper.setControlLayout(this, this.filterTreeLabel,
				null, STANDARD_X_OFFSET, null);
		
		// The tree must exist before the two groups, whose layouts take filterTree as a reference.
		// The expression group also references filterTypeGroup, so the filter-type controls are
		// built first.
		createViewer();
		
		createFilterTypeControls();
		
		this.expressionGroup = new Group(this,SWT.SHADOW_ETCHED_IN);
		ControlLayoutHelper.setControlLayout(this, this.expressionGroup,
				filterTree, STANDARD_X_OFFSET, this.filterTypeGroup);
		FormData fd = (FormData) this.expressionGroup.getLayoutData();
		// Stretches the expression group to the bottom and right edges of the panel.
		fd.bottom = new FormAttachment(100, 0);
		fd.right = new FormAttachment(100, 0);
		
		expressionGroup.setBackground(getBackground());
		expressionGroup.setText("Expression");
		expressionGroup.setLayout( new FormLayout() );
		
		createExpressionTable();
	}

	private void createFilterTypeControls() {
		this.filterTypeGroup = new Group(this,SWT.SHADOW_ETCHED_IN);
		ControlLayoutHelper.setControlLayout(this, this.filterTypeGroup,
				filterTree, STANDARD_X_OFFSET, null);
		filterTypeGroup.setBackground(getBackground());
		this.filterTypeGroup.setText("Filter Type");
		this.filterTypeGroup.setLayout(new FormLayout());
		
		this.filterTypeLabel = new Label(this.filterTypeGroup, SWT.NONE);
		ControlLayoutHelper.setControlLayoutNoStandardTopOffset(this.filterTypeGroup, 
				this.filterTypeLabel, null, 0, null);
		this.filterTypeLabel.setText("Filter will");
		
		this.filterType = new CCombo(this.filterTypeGroup, SWT.BORDER | SWT.READ_ONLY);
		ControlLayoutHelper.setControlLayoutNoStandardTopOffset(this.filterTypeGroup, 
				this.filterType, this.filterTypeLabel, STANDARD_X_OFFSET, null);
		fillFilterTypeCombo();
		// The listener is added after the combo is filled, so the initial selection made there
		// does not go through handleFilterTypeChanged.
		this.filterType.addModifyListener( new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				handleFilterTypeChanged();
			}
		});
		
		this.filterEvaluationTypeLabel = new Label(this.filterTypeGroup, SWT.NONE);
		ControlLayoutHelper.setControlLayoutNoStandardTopOffset(this.filterTypeGroup, 
				this.filterEvaluationTypeLabel, this.filterType, 0, null);
		this.filterEvaluationTypeLabel.setText("data that matches");
		
		this.filterEvaluationType = new CCombo(this.filterTypeGroup, SWT.BORDER | SWT.READ_ONLY);
		ControlLayoutHelper.setControlLayoutNoStandardTopOffset(this.filterTypeGroup, 
				this.filterEvaluationType, this.filterEvaluationTypeLabel, 0, null);
		fillFilterEvaluationTypeCombo();
		// Added after filling for the same reason as the filter-type listener.
		this.filterEvaluationType.addModifyListener( new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				handleFilterEvaluationTypeChanged();
			}
		});
		
		((FormData)this.filterTypeGroup.getLayoutData()).right = new FormAttachment(100,0);
	}
	
	private void createViewer() {
		this.treeViewer = new TreeViewer(this, SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.BORDER);
		filterTree = this.treeViewer.getTree();
		FormData fd = new FormData();
		fd.top = new FormAttachment(this.filterTreeLabel, STANDARD_X_OFFSET, SWT.BOTTOM );
		fd.bottom = new FormAttachment(100, 0);
		// The tree spans from the left edge to 20% of the panel's width, and from below its label
		// down to the bottom edge.
		fd.right = new FormAttachment(20, 0);
		fd.left = new FormAttachment(0, 0);
		
		filterTree.setLayoutData(fd);
		
		treeViewer.setContentProvider(new XSDSchemaTreeContentProvider());
		// The label provider gets the model's expression list, and dirtyStateChanged refreshes the
		// tree whenever the table's dirty state changes.
		treeViewer.setLabelProvider(new FilterTreeLabelProvider( this.filterModel.getExpressionList() ));
		
	    treeViewer.addSelectionChangedListener(nodeListener);
	}
	
	/**
	 * Creates the expression table.
	 */
	private void createExpressionTable() {
		
		// At construction the filter field is still null because setRFilter has not run;
		// inputChanged later passes the filter and the list through setInput.
		this.expressionTable = new ExpressionTableComposite(
				this.expressionGroup, 
				this.filter,
				this.filterModel.getExpressionList(), 
				ExpressionTableDisplayType.NO_LEFT_OPERAND_TYPE);
		ControlLayoutHelper.setControlLayout(this.expressionGroup, 
				expressionTable, null, null);
		FormData fd = (FormData) this.expressionTable.getLayoutData();
		fd.bottom = new FormAttachment(100, 0);
		fd.right = new FormAttachment(100, 0);
		
		// Routes table edits into dirtyStateChanged.
		this.expressionTable.addDirtyListener(this);
	}
	
	private void updateControlsForSelection(Element selectedNode) {
		// Stops a selection or refresh that arrives after the widget is disposed.
		if( isDisposed() ) return;
		
		if( selectedNode != null ) {
			XSDHelper xsdHelper = XSDHelper.getInstance();
			// The qualified name is the key that links a tree element to its expressions, both on
			// the filter and in the model.
			String qualElementName = xsdHelper.qualifyIdentifier(selectedNode);
			
			//check if there's an expression already attached to the filter
			RRELExpression expressionFromWorkflow = (RRELExpression)ExpressionFactory.getExpressionForIdentifier(
						filter, qualElementName);
			
			//Model should generally either already contain the expression, or not, 
			//however, we have seen that in some cases, where there is an invalid one, 
			//it can manifest itself in several different modes.  Since a lot of 
			//checks have been added to make sure that there is only ever one 
			//invalid expression in the list, we just check at start.
			ExpressionModelList modelList = this.filterModel.getExpressionList(qualElementName);
			// An existing model for this name is reused as it is, and neither the left operand nor
			// the workflow expression is applied again.
			if( !modelList.isEmpty() ) {			
				//get the existing model
				expressionModel = modelList.getFirstExpression();
			} else {
				//no one model with that left operand exists, create
				//a new one and set the left operand
				
				//if there a model that already has a blank (i.e. expression is pending), 
				//use that
				ExpressionModel model = this.filterModel.getInvalidExpressionIfItExists();
				// A pending blank model is reused before a new one is created, so only a newly
				// created model receives the workflow expression.
				if( model == null ) {
					// The comparison below is by reference, so setInput runs whenever the new
					// model does not already hold that same object, including when the workflow
					// expression is null.
					model = this.filterModel.createNewExpressionModel();
					//has an expression
					if( model.getExpression() != expressionFromWorkflow ) {
						//if there is a valid prior expression on the mapping, it should take precedence
						//over a prior expression
						model.setInput(expressionFromWorkflow);
					}
				}
				
				expressionModel = model;
				
				//the left operand hasn't been set on the model,
				//just the expression - set it
				expressionModel.setLeftOperand(qualElementName, true);
			}
			// Both the reused path and the new-model path end here, so the table shows the model
			// for the element just selected.
			this.expressionTable.setSelection(expressionModel);
		} else {
			//selection went to null, likely we had a child selected, when we
			//refreshed the table, the xml model went away
			this.expressionTable.refresh();
		}
	}
	
	public ExpressionModel getCurrentExpressionModel() {
		// With no Element selected the name is empty, and the lookup uses that empty key.
		String qualLeftOperand = getQualifiedNameForLeftOperand();
		return this.filterModel.getExpressionList(qualLeftOperand).getFirstExpression();
	}
	
	private String getQualifiedNameForLeftOperand() {
		// The cast relies on the viewer reporting a StructuredSelection.
		StructuredSelection selection = (StructuredSelection)this.treeViewer.getSelection();
		String qualElementName = "";
		Object selectedObj = selection.getFirstElement();
    	if( selectedObj instanceof Element ) {
	    	XSDHelper xsdHelper = XSDHelper.getInstance();
	    	qualElementName = xsdHelper.qualifyIdentifier((Element)selectedObj);
    	}
    	
    	return qualElementName;
	}
	
	private void fillFilterTypeCombo() {
		this.filterType.add("Exclude");
		this.filterType.add("Include");
		
		// This runs during construction before any filter is set, so the selection comes from the
		// model's initial display string. If that string is not one of the two items, indexOf
		// gives -1.
		int selectedIndex = this.filterType.indexOf(this.filterModel.getFilterTypeDisplayString());
		this.filterType.select(selectedIndex);
	}
	
	private void fillFilterEvaluationTypeCombo() {
		this.filterEvaluationType.add("All of the expressions");
		this.filterEvaluationType.add("Any of the expressions");
		int selectedIndex = this.filterEvaluationType.indexOf(this.filterModel.getFilterEvaluationTypeDisplayString());
		this.filterEvaluationType.select(selectedIndex);
	}
	
	public void setRFilter(RFilter filter) {
		this.filter = filter;
		// The model must hold the filter before inputChanged reads from it and resets the combos.
		this.filterModel.setFilter(this.filter);
		inputChanged();
	}
	
	public ExpressionModel getExpressionModel() {
		return this.expressionModel;
	}
	
	public FilterModel getFilterModel() {
		return this.filterModel;
	}
	
	public void inputChanged() {
		if( isDisposed() ) return;
		
		// With no inputs, the tree, the model input and the table input keep their previous
		// values, and only the combo updates and refreshes below run.
		EList activityInputs = this.filter.getActivityInputs();
		if( activityInputs.size() > 0 ) {
			//filter should only have 1 input
			RInput input = (RInput)activityInputs.get(0);
			
			this.treeViewer.setInput( this.filter );
			this.treeViewer.expandAll();
			
			// The model's input is set before the table receives the model's expression list.
			this.filterModel.setInput( input );
			
			this.expressionTable.setInput( this.filter, this.filterModel.getExpressionList() );
			
			//set the tree selection to the root node
			TreeItem item = filterTree.getTopItem();
			if( item != null ) {
				this.filterTree.setSelection( item );				
				updateControlsForSelection((Element)item.getData());
			}
		}
		// setText on these combos can trigger their modify listeners, which mark the panel dirty
		// only when the model's setter returns true.
		this.filterEvaluationType.setText(this.filterModel.getFilterEvaluationTypeDisplayString());
		this.filterType.setText(this.filterModel.getFilterTypeDisplayString());
		this.treeViewer.refresh();
		this.expressionTable.refresh();
	}
	
	/**
	 * @param isDirty - true, marks the control as dirty, false marks it
	 * as clean
	 */
	private void setDirty(boolean isDirty) {
		this.dirtyFlag = isDirty;
		// Only a change to dirty notifies listeners; clearing the flag is silent.
		if( this.dirtyFlag ) {
			fireDirtyEvent();
		}
	}
	
	public boolean isDirty() {
		return this.dirtyFlag;
	}

	public void handleFilterTypeChanged() {
		
		// The panel becomes dirty only when the model's setter returns true.
		if( this.filterModel.setFilterType( this.filterType.getText()) ) {
			setDirty(true);
		}
	}

	public void handleFilterEvaluationTypeChanged() {
		
		if( this.filterModel.setFilterEvaluationType(this.filterEvaluationType.getText()) ) {
			setDirty(true);
		}
	}
	
	public void refresh() {
		this.treeViewer.refresh();
		this.expressionTable.refresh();		
	}
	
	public void fireModifyEvent() {
		//prevent us from firing a modify event when we're updating(i.e., adding/removing) a condition
		if( !updatingControls && isDirty() ) {
			this.notifyListeners(SWT.Modify, new Event());
			setDirty(false);
		}
	}
	
	public void clearChanges() {
		this.filterModel.clearChanges();
		// Passing null takes the else branch of updateControlsForSelection, which only refreshes
		// the expression table.
		updateControlsForSelection(null);
	
		// The combos are reset to the model's display strings after its changes are cleared.
		this.filterEvaluationType.setText(this.filterModel.getFilterEvaluationTypeDisplayString());
		this.filterType.setText(this.filterModel.getFilterTypeDisplayString());
	}

	public void dirtyStateChanged(boolean isDirty) {
		// The tree is refreshed on every change of the table's dirty state, whether it becomes
		// clean or dirty.
		this.treeViewer.refresh();
		if( isDirty ) {
			setDirty(true);
		} else {
			clearDirtyState();
		}
		
	}
}
