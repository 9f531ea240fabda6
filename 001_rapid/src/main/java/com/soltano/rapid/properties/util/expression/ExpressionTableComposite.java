/*
 * Builds a check-box table of expression rows whose columns depend on the display type, and wires
 * JFace cell editors, a content provider, a label provider and a cell modifier onto it. The
 * constructor stores the activity, display type and list, and derives the column positions through
 * ExpressionTableColumnIndexValues. initialize then creates the table, its columns, the viewer and
 * its editors, and loads the list. Programmatic refreshes raise updatingControls so that
 * dirtyStateChanged suppresses dirty events while the viewer repaints, while check-box clicks,
 * right operand edits and cell modifications mark the page dirty. The same indexValues object is
 * handed to the label provider, so the columns created here must sit at the positions it reports.
 */
package com.soltano.rapid.properties.util.expression;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.properties.IRapidPropertyControlListener;
import com.soltano.rapid.properties.composite.RapidPropertyComposite;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Used in 'R Expression' type properties pages as a table.
 */

public class ExpressionTableComposite extends RapidPropertyComposite implements IRapidPropertyControlListener {

	private Table table = null;
	private TableViewer viewer = null;
	private CellEditor[] editors = null;
	private ExpressionTableCellModifier modifier = null;

	private RAbstractActivity activity = null;
	private ExpressionModelList expressionModelList = null;

	/**
	 * True only while this composite itself reloads or refreshes the viewer; dirtyStateChanged
	 * does nothing while it is set, so label and input updates do not fire dirty events.
	 */
	public boolean updatingControls = false;
	private ExpressionTableColumnIndexValues indexValues = null;
	/**
	 * The constructor overwrites this default before initialize reads it.
	 */
	private ExpressionTableDisplayType displayType = ExpressionTableDisplayType.DISPLAY_ALL;

	public ExpressionTableComposite(Composite parent,
			RAbstractActivity activity, ExpressionModelList list, ExpressionTableDisplayType displayType) {
		super(parent, SWT.NONE);
		this.setLayout(new FormLayout());
		this.activity = activity;
		this.displayType = displayType;
		// Must be built before initialize, because every column, editor slot and label lookup is
		// placed by these indices.
		indexValues = new ExpressionTableColumnIndexValues(this.displayType);
		this.expressionModelList = list;
		this.initialize();
	}

	/**
	 * Initializes the table components.
	 */
	public void initialize() {

		// SWT.CHECK gives each row the check box that marks it for deletion; hiddenStyle leaves it
		// out so DISPLAY_ALL_NO_DELETE rows cannot be flagged.
		int style = SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL
				| SWT.H_SCROLL | SWT.CHECK;
		
		int hiddenStyle = SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL
				| SWT.H_SCROLL;
		
		if (displayType != ExpressionTableDisplayType.DISPLAY_ALL_NO_DELETE) {
			table = new Table(this, style);
		} else {
			table = new Table(this, hiddenStyle);
		}
		    
		// Attaching all four sides at 0 and 100 percent stretches the table to fill the composite.
		FormData fd = new FormData();

		fd.top = new FormAttachment(0, 0);
		fd.bottom = new FormAttachment(100, 0);
		fd.right = new FormAttachment(100, 0);
		fd.left = new FormAttachment(0, 0);
		table.setLayoutData(fd);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		TableColumn tc = null;

		// Columns are created in a fixed order and only when their index is above -1; SWT numbers
		// columns by creation order, so each index must equal its position among the created
		// columns, e.g. with no delete column the left operand must be index 0.
		if (indexValues.deleteIndex > -1) {
		tc = new TableColumn(table, SWT.LEFT);
		tc.setText("Delete");
		tc.setWidth(51);
		}

		if (indexValues.leftOperandIndex > -1) {
			tc = new TableColumn(table, SWT.LEFT);
			tc.setText("Left Operand");
			tc.setWidth(100);
		}

		if (indexValues.leftOperandTypeIndex > -1) {
			tc = new TableColumn(table, SWT.LEFT);
			tc.setText("Left Type");
			tc.setWidth(150);
		}
		

		if (indexValues.operationIndex > -1) {
			tc = new TableColumn(table, SWT.LEFT);
			tc.setText("Operation");
			tc.setWidth(150);
		}
		
		if (indexValues.rightOperandIndex > -1) {
			tc = new TableColumn(table, SWT.LEFT);
			tc.setText("Right Operand");
			tc.setWidth(150);
		}
		
		if (indexValues.rightOperandTypeIndex > -1) {
			tc = new TableColumn(table, SWT.LEFT);
			tc.setText("Right Type");
			tc.setWidth(150);
		}

		if (indexValues.operatorIndex > -1) {
			tc = new TableColumn(table, SWT.LEFT);
			tc.setText("Operator");
			tc.setWidth(100);
		}


		// A Selection event whose detail is SWT.CHECK comes from the row check box rather than a
		// row click, so only those events toggle the deletion flag.
		table.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (event.detail == SWT.CHECK) {
					handleDeleteClicked((TableItem) event.item);
				}
			}
		});


		// The viewer is created after the columns so that the editors array, sized by
		// numberOfColumns, lines up with them; the content provider must be set before the input
		// is assigned.
		createTableViewer();

		IContentProvider cp = new ExpressionTableContentProvider();
		viewer.setContentProvider(cp);

		ExpressionTableLabelProvider cdlp = new ExpressionTableLabelProvider(
				indexValues);
		viewer.setLabelProvider(cdlp);

		this.setExpressionModelList(expressionModelList);

	}

	/**
	 * Hands the viewer the list held in the expressionModelList field and refreshes it with
	 * updatingControls raised, so repainting does not mark the page dirty.
	 */
	public void setExpressionModelList(ExpressionModelList list) {
		viewer.setInput(this.expressionModelList);
		updatingControls = true;
		viewer.refresh();
		updatingControls = false;
	}

	/**
	 * Creates the viewer and shape of the component.
	 */
	private void createTableViewer() {
		XSDComboCellEditor xcce = null;
		OperandTypeComboCellEditor leftotcce = null;
		ComboViewer leftOperandTypeComboView = null;
		ComboViewer operandTypeComboView = null;

		viewer = new TableViewer(table);

		// Add property
		viewer.setColumnProperties(indexValues.getColumnNames());

		// Create cell editors
		editors = new CellEditor[indexValues.numberOfColumns];

		// Create cell editor for left operand
		if (indexValues.hasLeftOperand()) {
			// The left operand combo is filled from the activity; its viewer goes to the cell
			// modifier, which receives null for any left column that is absent.
			xcce = new XSDComboCellEditor(table, activity, SWT.READ_ONLY);
			editors[indexValues.leftOperandIndex] = xcce;
			operandTypeComboView = xcce.getViewer();
		}
		
		// Create cell editor for left operand type
		if (indexValues.hasLeftOperandType()) {
			leftotcce = new OperandTypeComboCellEditor(table,
					SWT.READ_ONLY);
			editors[indexValues.leftOperandTypeIndex] = leftotcce;
			leftOperandTypeComboView = leftotcce.getViewer();
		}

		// The operation column uses a read-only combo over the fixed
		// ExpressionConstants.OPERATIONS choices.
		editors[indexValues.operationIndex] = new ComboBoxCellEditor(table,
				ExpressionConstants.OPERATIONS, SWT.READ_ONLY);
		
		// Create cell editor for right operand
		TextCellEditor tce = new TextCellEditor(table);
		((Text) tce.getControl()).setTextLimit(60);
		// The right operand is limited to 60 characters, and besides the cell modifier path, Enter
		// or focus loss in this text pushes the typed value straight into the selected model.
		Text text = ((Text) tce.getControl());
		text.addSelectionListener(rightOperandSelectionListener);
		text.addFocusListener(rightOperandFocusListener);

		editors[indexValues.rightOperandIndex] = tce;
		
		// Create cell editor for right operand type
		OperandTypeComboCellEditor rightotcce = new OperandTypeComboCellEditor(table,
				SWT.READ_ONLY);
		editors[indexValues.rightOperandTypeIndex] = rightotcce;
		ComboViewer rightOperandTypeComboView = rightotcce.getViewer();

		// Editors are looked up by column index; a column whose slot stays null, such as the
		// delete column, gets no editor.
		viewer.setCellEditors(editors);

		// Create cell modifier
		modifier = new ExpressionTableCellModifier(this, operandTypeComboView, leftOperandTypeComboView, rightOperandTypeComboView);
		// The modifier receives this composite and the three combo viewers.
		viewer.setCellModifier(modifier);

	}

	/**
	 * Only default selection, i.e. Enter in the text, acts; ordinary selection changes are
	 * ignored.
	 */
	private SelectionListener rightOperandSelectionListener = new SelectionListener() {
		public void widgetSelected(SelectionEvent e) {
			return;
		}
		public void widgetDefaultSelected(SelectionEvent e) {
			handleRightOperandChanged();
			return;
		}
	};
	
	private FocusListener rightOperandFocusListener = new FocusListener() {
		public void focusGained(FocusEvent e) {
			return;
		}
		public void focusLost(FocusEvent e) {
			handleRightOperandChanged();
			return;
		}
	};
		
	/**
	 * Copies the current text of the right operand editor into the first selected model; with no
	 * row selected nothing happens.
	 */
	public void handleRightOperandChanged() {
		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
		if (!selection.isEmpty())
		{
			ExpressionModel emodel = (ExpressionModel) selection.getFirstElement();
			TextCellEditor textEditor = (TextCellEditor) editors[indexValues.rightOperandIndex];
			Text text = (Text) textEditor.getControl();
			emodel.setRightOperand(text.getText(),false);
		}		
	}
	
	public void refresh() {
		updatingControls = true;
		this.viewer.refresh();
		updatingControls = false;
	}

	/**
	 * Replaces both the activity and the list, reloads the viewer, then re-feeds the left operand
	 * combo with the new activity, all under updatingControls so none of it fires a dirty event.
	 */
	public void setInput(RAbstractActivity activity, ExpressionModelList list) {
		updatingControls = true;
		this.activity = activity;
		this.expressionModelList = list;
		this.viewer.setInput(this.expressionModelList);
		this.viewer.refresh();
		
		if (indexValues.hasLeftOperand()) {
			XSDComboCellEditor xsdcce = (XSDComboCellEditor) editors[indexValues.leftOperandIndex];
			xsdcce.setInput(activity);
		}
		
		updatingControls = false;
	}

	/**
	 * Selects the given model and refreshes under updatingControls, so the change is not reported
	 * as an edit.
	 */
	public void setSelection(ExpressionModel output) {
		updatingControls = true;
		this.viewer.setSelection(new StructuredSelection(output));
		this.viewer.refresh();
		updatingControls = false;
	}

	/**
	 * Returns the left operand display name of the selected row.
	 */
	public String getSelection() {
		IStructuredSelection ssel = (IStructuredSelection) viewer
				.getSelection();
		if (!ssel.isEmpty()) {
			ExpressionModel output = (ExpressionModel) ssel
					.getFirstElement();
			if (output != null)
				return output.getLeftOperandDisplayName();
		}
		// Returned when no row is selected or the selected element is null.
		return "";
	}


	/**
	 * Sets the flag for marking for deletion
	 */
	private void handleDeleteClicked(TableItem item) {
		
		// The row data is the ExpressionModel the viewer bound to that row; the page becomes dirty
		// only when setFlagForDeletion reports that the flag actually changed.
		ExpressionModel output = (ExpressionModel) item.getData();

		if (output.setFlagForDeletion(item.getChecked())) {
			dirtyStateChanged(true);
		}

	}

	/**
	 * Called when someone changes the contents of one of the cells
	 */
	public void handleCellModified() {
		// The refresh runs without updatingControls, so the following dirtyStateChanged call does
		// fire unless an outer programmatic update is in progress.
		viewer.refresh();
		dirtyStateChanged(true);
	}
	

	public ExpressionTableColumnIndexValues getIndexValues() {
		return indexValues;
	}

	/**
	 * Updates the dirty state.
	 * 
	 * @param alert
	 *            true to fire a dirty event, false to clear the dirty state.
	 */
	@Override
	public void dirtyStateChanged(boolean alert) {
		// While updatingControls is true neither branch runs, so a request to clear the dirty
		// state is skipped as well.
		if (!updatingControls)
			if (alert)
				fireDirtyEvent();
			else
				clearDirtyState();
	}
}
