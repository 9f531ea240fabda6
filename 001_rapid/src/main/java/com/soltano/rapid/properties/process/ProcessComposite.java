/*
 * Property panel for a process that shows which events call it and how its inputs and outputs bind
 * to widget parts. setModel stores the process and fills a read-only combo with the calling events
 * from DocHelper.getCallers, keeping the event-to-handler map in callerData. Picking an event
 * looks up its handler and builds one ProcessAssociation row per process input and output, paired
 * by position with the handler's params and return values. The rows become the table inputs, are
 * edited in place through part ID cell editors, and are read back by getParameterBindings and
 * getReturnValueBindings.
 */
package com.soltano.rapid.properties.process;

import com.soltano.core.util.provider.ListContentProvider;
import com.soltano.core.util.provider.SetContentProvider;
import com.soltano.core.util.workbench.DocHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.uiml.Event;
import com.soltano.dom.uiml.Handler;
import com.soltano.dom.uiml.Param;
import com.soltano.dom.uiml.ReturnValue;
import com.soltano.rapid.RInput;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RProcessInput;
import com.soltano.rapid.RProcessOutput;
import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.properties.composite.RapidPropertyComposite;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class ProcessComposite extends RapidPropertyComposite implements
		IRapidPropertyControl {
	public static final String LABEL_CALLER = "Who calls this process:";
	public static final String LABEL_INPUTS = "Inputs:";
	public static final String LABEL_OUTPUTS = "Outputs:";
	private Label callerLabel;
	private FormToolkit factory;

	private ComboViewer callerViewer;
	private TableViewer inputViewer;
	private TableViewer outputViewer;

	/**
	 * Maps each calling event to its handler; its key set is the combo input, so each combo entry
	 * has a lookup here. Replaced on every refresh.
	 */
	private Map<Event, Handler> callerData;
	/**
	 * The process being shown, set by setModel and read by each refresh and each event selection.
	 */
	private RProcess model;
	private Button refreshButton;

	/**
	 * Turns a combo selection into rebuilt input and output tables; detached while setModel resets
	 * the panel.
	 */
	private ISelectionChangedListener comboListener = new ISelectionChangedListener() {
		public void selectionChanged(SelectionChangedEvent event) {
			IStructuredSelection sel = (IStructuredSelection) event
					.getSelection();
			doSelectEvent(sel);
		}
	};

	/**
	 * Registered on both tables' cell editors: an applied part choice marks the panel dirty, while
	 * cancel and validity changes do nothing.
	 */
	private ICellEditorListener cellListener = new ICellEditorListener() {
		public void applyEditorValue() {
			fireDirtyEvent();
		}

		public void cancelEditor() {
		}

		public void editorValueChanged(boolean oldValidState, boolean newValidState) {
		}
	};

	private SelectionListener refreshListener = new SelectionListener() {
		public void widgetDefaultSelected(SelectionEvent e) {
		}
		
		public void widgetSelected(SelectionEvent e) {
			doRefreshCallers();
		}
	};

	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param swtStyle
	 * @param factory
	 */
	public ProcessComposite(Composite parent, int swtStyle, FormToolkit factory) {
		super(parent, swtStyle);
		this.factory = factory;

		// initialize needs factory set first, since every widget is created through it.
		initialize();
	}

	private void initialize() {
		callerLabel = factory.createLabel(this, LABEL_CALLER);

		Composite comboComp = factory.createComposite(this);
		
		// The combo shares a nested two-column composite with the Refresh button, combo left and
		// button right.
		callerViewer = new ComboViewer(comboComp, SWT.READ_ONLY);
		callerViewer.setContentProvider(new SetContentProvider());
		callerViewer.setLabelProvider(new EventLabelProvider());
		Combo combo = callerViewer.getCombo();
		
		refreshButton = factory.createButton(comboComp, "Refresh", SWT.PUSH);
		refreshButton.addSelectionListener(refreshListener);
		
		Label inputLabel = factory.createLabel(this, LABEL_INPUTS);
		Label outputLabel = factory.createLabel(this, LABEL_OUTPUTS);

		// Each table gets its own filter array holding a separate WidgetIOFilter instance.
		ViewerFilter[] filters = new ViewerFilter[1];
		filters[0] = new WidgetIOFilter();

		inputViewer = new TableViewer(this, SWT.FULL_SELECTION | SWT.BORDER);
		inputViewer.setContentProvider(new ListContentProvider());
		inputViewer.setFilters(filters);
		Table inputTable = inputViewer.getTable();
		inputTable.setHeaderVisible(true);
		createInputColumns(inputViewer);

		filters = new ViewerFilter[1];
		filters[0] = new WidgetIOFilter();

		outputViewer = new TableViewer(this, SWT.FULL_SELECTION | SWT.BORDER);
		outputViewer.setContentProvider(new ListContentProvider());
		outputViewer.setFilters(filters);
		Table outputTable = outputViewer.getTable();
		outputTable.setHeaderVisible(true);
		createOutputColumns(outputViewer);

		// layout
		GridLayoutFactory.swtDefaults().numColumns(2).equalWidth(true)
				.applyTo(this);
		GridLayoutFactory.fillDefaults().numColumns(2).equalWidth(false)
				.applyTo(comboComp);

		GridDataFactory.fillDefaults().grab(true, false).span(2, 1)
				.applyTo(callerLabel);
		GridDataFactory.fillDefaults().grab(true, false).span(2, 1)
				.applyTo(comboComp);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(combo);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).applyTo(refreshButton);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(inputLabel);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(outputLabel);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(inputTable);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(outputTable);

		factory.adapt(combo);
		factory.adapt(inputTable);
		factory.adapt(this);
	}

	private void createInputColumns(TableViewer tableViewer) {
		Table table = tableViewer.getTable();
		// One cell editor per table, shared by every row through PartSelectionEditingSupport.
		PartIDCellEditor cellEditor = new PartIDCellEditor(table);
		EditingSupport editingSupport = new PartSelectionEditingSupport(
				tableViewer, cellEditor);
		cellEditor.addListener(cellListener);

		TableViewerColumn typeColumn = new TableViewerColumn(tableViewer,
				SWT.LEFT);
		typeColumn.setLabelProvider(new RIOLabelProvider());
		TableColumn tc = typeColumn.getColumn();
		tc.setText("Input Type");
		tc.setWidth(100);

		// Only this second column is editable; its cells show and change the part bound to the
		// row's node.
		TableViewerColumn valueColumn = new TableViewerColumn(tableViewer,
				SWT.LEFT);
		valueColumn.setEditingSupport(editingSupport);
		valueColumn.setLabelProvider(new PartIDLabelProvider());
		tc = valueColumn.getColumn();
		tc.setText("Widget");
		tc.setWidth(200);
	}

	private void createOutputColumns(TableViewer tableViewer) {
		Table table = tableViewer.getTable();
		PartIDCellEditor cellEditor = new PartIDCellEditor(table);
		EditingSupport editingSupport = new PartSelectionEditingSupport(
				tableViewer, cellEditor);
		cellEditor.addListener(cellListener);

		TableViewerColumn typeColumn = new TableViewerColumn(tableViewer,
				SWT.LEFT);
		typeColumn.setLabelProvider(new RIOLabelProvider());
		TableColumn tc = typeColumn.getColumn();
		tc.setText("Output Type");
		tc.setWidth(100);

		TableViewerColumn valueColumn = new TableViewerColumn(tableViewer,
				SWT.LEFT);
		valueColumn.setEditingSupport(editingSupport);
		valueColumn.setLabelProvider(new PartIDLabelProvider());
		tc = valueColumn.getColumn();
		tc.setText("Widget");
		tc.setWidth(200);
	}

	public void setModel(RProcess model) {
		// Detaching first keeps combo updates during the reset from reaching doSelectEvent; the
		// finally block re-attaches it even when the reset throws.
		callerViewer.removeSelectionChangedListener(comboListener);

		try {
			this.model = model;
			// Clearing both tables means the binding getters return null until an event is picked.
			inputViewer.setInput(null);
			outputViewer.setInput(null);
			doRefreshCallers();
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			callerViewer.addSelectionChangedListener(comboListener);
		}
	}

	private void doRefreshCallers() {
		try {
			// The button stays disabled while callers are gathered and is re-enabled in finally,
			// even on failure.
			refreshButton.setEnabled(false);
			
			DocHelper docHelper = WorkbenchHelper.getInstance().getDocHelper();

			// If this throws, the error is printed and callerData and the combo keep their
			// previous contents.
			callerData = docHelper.getCallers(model);
			Set callerEvents = callerData.keySet();

			callerViewer.setInput(callerEvents);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			refreshButton.setEnabled(true);
		}

	}

	private void doSelectEvent(IStructuredSelection selection) {
		// An empty selection leaves the tables as they are.
		if (!selection.isEmpty()) {
			Event event = (Event) selection.getFirstElement();
			Handler handler = callerData.get(event);
			// A null handler makes setHandler show every row as not yet connected.
			setHandler(handler, model);
		}
	}

	private void setHandler(Handler handler, RProcess model) {
		List<ProcessAssociation> params = new Vector<ProcessAssociation>();
		List<ProcessAssociation> returns = new Vector<ProcessAssociation>();

		List<RInput> inputs = getAllInputs(model);
		List<ROutput> outputs = getAllOutputs(model);
		
		// Empty lists stand in for a missing handler so the loops below need no null checks.
		List<Param> handlerParams = Collections.emptyList();
		List<ReturnValue> handlerReturns = Collections.emptyList();
		
		if (handler != null)
		{
			handlerParams = handler.getParams();
			handlerReturns = handler.getReturnValues();
		}

		// add the bindings between the handler and the model
		for (int i = 0; i < inputs.size(); i++)
		{
			RInput input = inputs.get(i);
			String name = input.getInputName();
			
			// values may not actually exist if the attempted binding is invalid
			String partName = "<NOT YET CONNECTED>";
			if (i < handlerParams.size())
			{
				Param p = handlerParams.get(i);
				if ( p.getValue().equals(name) )
					partName = p.getPartName();
			}
			
			ProcessAssociation assoc = new ProcessAssociation(input, partName);
			params.add(assoc);
		}
		
		// add the bindings between the handler and the model
		for (int i = 0; i < outputs.size(); i++)
		{
			ROutput output = outputs.get(i);
			String name = output.getOutputName();
			
			// values may not actually exist if the attempted binding is invalid
			String partName =  "<NOT YET CONNECTED>";
			if ( i < handlerReturns.size())
			{
				ReturnValue value = handlerReturns.get(i);
				if (value.getValue().equals(name))
					partName = value.getPartName();
			}
			ProcessAssociation assoc = new ProcessAssociation(output, partName);
			returns.add(assoc);
		}

		// These are the same lists the binding getters return, and cell edits change their rows in
		// place.
		inputViewer.setInput(params);
		outputViewer.setInput(returns);
	}

	private List<RInput> getAllInputs(RProcess model) {
		// Walks every object in the process's resource, not only the process's own children,
		// keeping each RProcessInput in tree order; that order sets the index used for pairing in
		// setHandler.
		TreeIterator<EObject> treeIt = model.eResource().getAllContents();
		Vector<RInput> params = new Vector<RInput>();

		while (treeIt.hasNext()) {
			EObject elm = treeIt.next();
			if (elm instanceof RProcessInput) {
				params.add((RInput) elm);
			}
		}
		return params;
	}

	private List<ROutput> getAllOutputs(RProcess model) {
		// Same walk as getAllInputs, keeping each RProcessOutput instead.
		TreeIterator<EObject> treeIt = model.eResource().getAllContents();
		Vector<ROutput> returns = new Vector<ROutput>();

		while (treeIt.hasNext()) {
			EObject elm = treeIt.next();
			if (elm instanceof RProcessOutput) {
				returns.add((ROutput) elm);
			}
		}
		return returns;
	}

	public List<ProcessAssociation> getParameterBindings() {
		// Returns the live list shown in the table, edits included, or null when no event has been
		// picked since the last setModel.
		return (List<ProcessAssociation>) inputViewer.getInput();
	}
	
	public List<ProcessAssociation> getReturnValueBindings() {
		return (List<ProcessAssociation>) outputViewer.getInput();
	}
	
	public Event getSelectedEvent() {
		IStructuredSelection sel = (IStructuredSelection)callerViewer.getSelection();
		Event selectedEvent = null;
		
		if (!sel.isEmpty())
			selectedEvent = (Event)sel.getFirstElement();
		
		return selectedEvent;
	}
}
