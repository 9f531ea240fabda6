/*
 * Shows an aggregate activity's settings for editing: a tree of the input's outbound XSD on the
 * left, and on the right a table of concat entries, an alias field and a default delimiter field.
 * Each table entry is a leaf source path with its own delimiter. setModel loads the tree and fills
 * concatPaths with copies of the model's transforms, so Add, Remove, the move buttons and cell
 * edits change only these copies. Each edit ends in checkDirtyness, which fires the dirty event
 * only when the list has entries and the alias is set. The section then reads the list, alias and
 * delimiter through the getters.
 */
package com.soltano.rapid.properties.aggregate;

import com.soltano.core.util.provider.ListContentProvider;
import com.soltano.rapid.RAggregateData;
import com.soltano.rapid.RConcat;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RTransform;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.icons.ImageFactory;
import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.properties.composite.RapidPropertyComposite;
import com.soltano.rapid.properties.util.providers.XSDSchemaTreeContentProvider;
import com.soltano.rapid.properties.util.providers.XSDSchemaTreeLabelProvider;
import com.soltano.rapid.util.DataSourceNameHelper;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.jdom.Document;
import org.jdom.Element;

public class AggregatePropertyComposite extends RapidPropertyComposite implements IRapidPropertyControl {

	/**
	 * Widget factory used to create the two labels in the right area.
	 */
	private FormToolkit factory = null;
	private Button addNode = null;
	private Button deleteNode = null;
	private Button mvUp = null;
	private Button mvDown = null;
	private Text delimiterText = null;
	private Text nodeName = null;
	private Label delimiterLabel = null;
	private Label nodeNameLabel = null;

	public static final String LABEL_TEXT = "Aggregate Data: ";
	public static final String DELIM_TEXT = "Default Delimiter: ";
	public static final String NODE_NAME_TEXT = "Alias: ";

	private TreeViewer inputTreeViewer = null;
	private TableViewer tableViewer = null;
	private Composite rightArea = null;
	private Composite upDownComposite = null;
	/**
	 * Working list behind the table, holding RConcat copies in display order. setModel replaces
	 * this object, and getConcatNodes hands it out by reference, so callers change the same list
	 * the table shows.
	 */
	private LinkedList<RConcat> concatPaths = new LinkedList<RConcat>();

	private TableViewerColumn vvc = null;
	private TableViewerColumn pvc = null;

	public AggregatePropertyComposite(Composite parent, int style, FormToolkit factory) {
		super(parent, style);
		this.factory = factory;
		initialize();
	}

	private void initialize() {
		GridDataFactory.swtDefaults().grab(true, true).applyTo(this);
		// Two columns: the XSD tree goes in the first and the right area in the second.
		GridLayoutFactory.fillDefaults().extendedMargins(3, 3, 3, 3).numColumns(2).applyTo(this);
		setBackground(ColorConstants.white);
		inputTreeViewer = new TreeViewer(this, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		inputTreeViewer.setContentProvider(new XSDSchemaTreeContentProvider());
		inputTreeViewer.setLabelProvider(new XSDSchemaTreeLabelProvider());
		inputTreeViewer.addSelectionChangedListener(itvListener);

		Tree tree = inputTreeViewer.getTree();
		GridDataFactory.fillDefaults().grab(true, true).hint(200, 100).applyTo(tree);

		makeRightComposite();

	}

	private void makeRightComposite() {
		rightArea = new Composite(this, SWT.NONE);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).applyTo(rightArea);
		// Four columns give three rows. The first holds Add, Remove, the alias label and the alias
		// field. The table spans all four columns of the second. The third holds the up/down pair
		// across two cells, then the default delimiter label and field.
		GridLayoutFactory.fillDefaults().numColumns(4).equalWidth(false).applyTo(rightArea);
		rightArea.setBackground(ColorConstants.white);

		ImageFactory.getImage("IMG_UP_ARROW");
		addNode = new Button(rightArea, SWT.PUSH);
		addNode.setText("Add");
		addNode.addSelectionListener(addButtonListener);
		GridDataFactory.swtDefaults().grab(false, false).align(SWT.FILL, SWT.CENTER).applyTo(addNode);

		deleteNode = new Button(rightArea, SWT.PUSH);
		deleteNode.setText("Remove");
		deleteNode.addSelectionListener(removeButtonListener);
		GridDataFactory.swtDefaults().grab(false, false).align(SWT.FILL, SWT.CENTER).applyTo(deleteNode);

		nodeNameLabel = factory.createLabel(rightArea, NODE_NAME_TEXT);
		nodeNameLabel.setText(NODE_NAME_TEXT);
		nodeNameLabel.setBackground(ColorConstants.white);
		GridDataFactory.swtDefaults().grab(false, false).align(SWT.RIGHT, SWT.CENTER).applyTo(nodeNameLabel);
		nodeName = new Text(rightArea, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(nodeName);
		nodeName.addModifyListener(TextChangedListener);

		tableViewer = new TableViewer(rightArea, SWT.FULL_SELECTION);
		tableViewer.setContentProvider(new ListContentProvider());
		tableViewer.getTable().setHeaderVisible(true);
		Table table = tableViewer.getTable();
		GridDataFactory.swtDefaults().grab(true, true).align(SWT.FILL, SWT.FILL).hint(200, 45).span(4, 1).applyTo(table);
		createDotPathColumn(tableViewer);
		createDelimitereColumn(tableViewer);
		makeUpDownButtons();

		delimiterLabel = factory.createLabel(rightArea, DELIM_TEXT);
		delimiterLabel.setText(DELIM_TEXT);
		delimiterLabel.setBackground(ColorConstants.white);
		GridDataFactory.swtDefaults().grab(false, false).align(SWT.RIGHT, SWT.CENTER).applyTo(delimiterLabel);
		delimiterText = new Text(rightArea, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(delimiterText);
		delimiterText.addModifyListener(TextChangedListener);

	}

	/**
	 * Enables Add only when the selected tree node is a leaf element with no child elements. A
	 * selection that is not a JDOM Element leaves the button state as it was.
	 */
	ISelectionChangedListener itvListener = new ISelectionChangedListener() {

		@Override
		public void selectionChanged(SelectionChangedEvent event) {
			// check to see if an element has children
			IStructuredSelection selection = (IStructuredSelection) inputTreeViewer.getSelection();
			Object obj = selection.getFirstElement();
			if (obj instanceof Element) {
				List<?> childs = ((Element) obj).getChildren();
				if (!childs.isEmpty()) {
					// this node is an intermediate node,
					// mapping shall not be permissible
					addNode.setEnabled(false);
				} else {
					addNode.setEnabled(true);
				}
			}
		}
	};

	/**
	 * Appends a leaf node's source path as a new RConcat carrying the current default delimiter.
	 * The table shows it after refresh because its input is this same concatPaths list. The first
	 * entry also seeds the alias from the element's name attribute when the alias is empty; for
	 * example, adding a leaf named "city" to an empty list sets the alias to "city".
	 */
	SelectionListener addButtonListener = new SelectionListener() {
		@Override
		public void widgetDefaultSelected(SelectionEvent e) {
		}

		@Override
		public void widgetSelected(SelectionEvent e) {
			RapidFactory factory = RapidFactory.eINSTANCE;
			IStructuredSelection selection = (IStructuredSelection) inputTreeViewer.getSelection();

			XSDHelper xsdHelper = XSDHelper.getInstance();
			Object obj = selection.getFirstElement();
			if (obj instanceof Element) {
				Element xsdElement = (Element) obj;
				// The leaf check is repeated here, so a non-leaf selection adds nothing even if
				// Add is enabled.
				List<?> childs = xsdElement.getChildren();
				// element is not an intermediate node
				if (childs.isEmpty()) {

					String sourcePath = xsdHelper.getSourcePath(xsdElement);

					RConcat concatNode = factory.createRConcat();
					concatNode.setSourcePath(sourcePath);
					concatNode.setDelimiter(getDefaultDelimiter());

					concatPaths.add(concatNode);
					if ((concatPaths.size() == 1) && (nodeName.getText().equals(""))) {
						// Setting the text fires TextChangedListener, which may replace this name
						// with a unique one.
						nodeName.setText(xsdElement.getAttributeValue("name"));
					}

					tableViewer.refresh();
					checkDirtyness();

				}
			}
		}
	};

	/**
	 * Removes the selected entries from both the list and the table. It then selects the row now
	 * at the old index, or the last row when the removed row was last.
	 */
	SelectionListener removeButtonListener = new SelectionListener() {

		@Override
		public void widgetDefaultSelected(SelectionEvent e) {
		}

		@Override
		public void widgetSelected(SelectionEvent e) {
			@SuppressWarnings("rawtypes")
			List list = ((StructuredSelection) tableViewer.getSelection()).toList();
			for (Object obj : list) {
				RConcat concat = (RConcat) obj;
				// keep the selection index
				int selectionIndex = tableViewer.getTable().getSelectionIndex();

				concatPaths.remove(concat);
				tableViewer.remove(concat);
				// Clamp example: with three rows and the third selected, removal leaves two items,
				// so the index drops from 2 to 1. An emptied table gives -1, for which
				// getElementAt yields null and nothing is selected.
				selectionIndex = Math.min(tableViewer.getTable().getItemCount() - 1, selectionIndex);
				Object elem = tableViewer.getElementAt(selectionIndex);
				if (elem != null) {
					StructuredSelection newSelection = new StructuredSelection(elem);
					tableViewer.setSelection(newSelection);
				}
			}
			checkDirtyness();

		}
	};

	/**
	 * Shared by the alias and default delimiter fields, so a change to either one re-checks the
	 * alias. If the alias is already used in the project, the helper's unique name replaces it.
	 * That setText raises this listener again with the new name before checkDirtyness runs.
	 */
	ModifyListener TextChangedListener = new ModifyListener() {
		@Override
		public void modifyText(ModifyEvent e) {
			String name = nodeName.getText();
			DataSourceNameHelper helper = DataSourceNameHelper.getInstance();
			if (helper.isNameUsedInProject(name)) {
				String uniqueName = helper.getUniqueCSVName(name);
				nodeName.setText(uniqueName);
			}
			checkDirtyness();
		}

	};

	/**
	 * Moves the selected entry up by one. It first inserts a second reference one slot higher,
	 * then removes the old one, which has shifted down by one. Example: in [A, B, C], moving B
	 * (index 1) gives [B, A, B, C] after add(0), then remove(2) leaves [B, A, C]. The top entry at
	 * index 0 is left in place.
	 */
	SelectionListener mvUpButtonListener = new SelectionListener() {
		@Override
		public void widgetDefaultSelected(SelectionEvent e) {
		}

		@Override
		public void widgetSelected(SelectionEvent e) {
			IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
			Object obj = selection.getFirstElement();
			if (obj instanceof RConcat) {
				RConcat concat = (RConcat) obj;
				int index = concatPaths.indexOf(concat);
				if (index > 0) {
					concatPaths.add(index - 1, concat);
					concatPaths.remove(index + 1);
					tableViewer.refresh();
					// Reapplies the saved selection so the moved entry stays selected after
					// refresh.
					tableViewer.setSelection(selection);
					checkDirtyness();
				}
			}
		}
	};

	/**
	 * Moves the selected entry down by one. It inserts a second reference two slots on, then
	 * removes the original, which has not shifted. Example: in [A, B, C], moving B (index 1) gives
	 * [A, B, C, B] after add(3), then remove(1) leaves [A, C, B]. The last entry is not moved.
	 */
	SelectionListener mvDownButtonListener = new SelectionListener() {
		@Override
		public void widgetDefaultSelected(SelectionEvent e) {
		}

		@Override
		public void widgetSelected(SelectionEvent e) {
			IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
			Object obj = selection.getFirstElement();
			if (obj instanceof RConcat) {
				RConcat concat = (RConcat) obj;
				int index = concatPaths.indexOf(concat);
				if (index < concatPaths.size() - 1) {
					concatPaths.add(index + 2, concat);
					concatPaths.remove(index);
					tableViewer.refresh();
					tableViewer.setSelection(selection);
					checkDirtyness();
				}
			}

		}
	};

	/**
	 * Read-only column showing each entry's source path. Cells are cast to RConcat, so the table
	 * input must hold only RConcat objects.
	 */
	private void createDotPathColumn(TableViewer tableViewer) {
		pvc = new TableViewerColumn(tableViewer, SWT.LEFT);
		pvc.setLabelProvider(new CellLabelProvider() {
			@Override
			public void update(ViewerCell cell) {
				final RConcat helper = (RConcat) cell.getElement();
				cell.setText(helper.getSourcePath());
			}
		});
		pvc.getColumn().setText("Original Field");
		pvc.getColumn().setWidth(270);
	}

	/**
	 * Editable column for each entry's own delimiter. Edits go through DelimiterEditingSupport
	 * into the RConcat copy. The listener runs checkDirtyness whenever the editor's value changes
	 * and is valid.
	 */
	private void createDelimitereColumn(TableViewer tableViewer) {
		vvc = new TableViewerColumn(tableViewer, SWT.LEFT);

		final CellEditor cellEditor = new TextCellEditor(tableViewer.getTable());
		cellEditor.addListener(new ICellEditorListener() {

			@Override
			public void applyEditorValue() {
			}

			@Override
			public void cancelEditor() {
			}

			@Override
			public void editorValueChanged(boolean oldValidState, boolean newValidState) {
				if (newValidState) {
					checkDirtyness();
				}

			}
		});
		vvc.setEditingSupport(new DelimiterEditingSupport(tableViewer, cellEditor));

		vvc.setLabelProvider(new CellLabelProvider() {
			@Override
			public void update(ViewerCell cell) {
				final RConcat helper = (RConcat) cell.getElement();
				cell.setText(helper.getDelimiter());
			}
		});
		vvc.getColumn().setText("Delimiter");
		vvc.getColumn().setWidth(60);
	}

	/**
	 * Places the up and down arrow buttons side by side in a nested two-column composite, which
	 * takes two cells of the right area's grid.
	 */
	private void makeUpDownButtons() {
		upDownComposite = new Composite(rightArea, SWT.NONE);
		GridLayoutFactory.fillDefaults().equalWidth(true).numColumns(2).applyTo(upDownComposite);
		GridDataFactory.fillDefaults().indent(0, 2).grab(false, false).span(2, 1).align(SWT.FILL, SWT.FILL).applyTo(upDownComposite);
		upDownComposite.setBackground(ColorConstants.white);
		mvUp = new Button(upDownComposite, SWT.PUSH);
		Image image = ImageFactory.getImage("img/up_arrow.png");
		mvUp.setImage(image);
		mvUp.addSelectionListener(mvUpButtonListener);
		GridDataFactory.swtDefaults().grab(true, false).align(SWT.FILL, SWT.FILL).applyTo(mvUp);
		mvDown = new Button(upDownComposite, SWT.PUSH);
		Image imageIns = ImageFactory.getImageInstance("img/down_arrow.png");
		mvDown.setImage(imageIns);
		mvDown.addSelectionListener(mvDownButtonListener);
		GridDataFactory.swtDefaults().grab(true, false).align(SWT.FILL, SWT.FILL).applyTo(mvDown);

	}

	/**
	 * Loads an aggregate activity into the control. The modify listeners are detached first, so
	 * the setText calls below neither trigger the alias rename nor fire dirty events; they are
	 * attached again at the end. Exceptions are printed rather than passed to the caller.
	 */
	public void setModel(RAggregateData aggData) {
		try {
			if (!isDisposed()) {
				RapidFactory factory = RapidFactory.eINSTANCE;
				nodeName.removeModifyListener(TextChangedListener);
				delimiterText.removeModifyListener(TextChangedListener);
				concatPaths.clear();
				// The tree shows the outbound XSD of the first activity input, fully expanded with
				// nothing selected.
				RInput input = aggData.getActivityInputs().get(0);
				XSDManager xsdManager = XSDManager.getInstance();
				Document xsd = xsdManager.getOutboundXSD(input, new NullProgressMonitor());
				inputTreeViewer.setInput(xsd);
				inputTreeViewer.expandAll();
				inputTreeViewer.getTree().deselectAll();
				EList<RTransform> transform = aggData.getTransforms();
				// A fresh list is created and later given to the table as input, so a list
				// obtained earlier from getConcatNodes is no longer the one shown.
				concatPaths = new LinkedList<RConcat>();
				if (!transform.isEmpty()) {
					for (RTransform concat : transform) {
						// Copies the target path, source path and delimiter into a new RConcat, so
						// table edits leave the model untouched until they are applied.
						RConcat concatCopy = factory.createRConcat();
						RConcat concatSource = (RConcat) concat;
						concatCopy.setTargetPath(concatSource.getTargetPath());
						concatCopy.setSourcePath(concatSource.getSourcePath());
						concatCopy.setDelimiter(concatSource.getDelimiter());
						concatPaths.add(concatCopy);
					}
					tableViewer.setInput(concatPaths);

					// The alias comes from the first transform's target path. The default
					// delimiter is overwritten only when the model has one.
					RConcat concat = (RConcat) transform.get(0);
					String defaultDelim = aggData.getDefaultDelimiter();
					String nodeNameStr = concat.getTargetPath();
					if (defaultDelim != null) {
						setDefaultDelimiter(defaultDelim);
					}
					if (nodeNameStr != null) {
						nodeName.setText(nodeNameStr); // set the node name from the 1st transform
					}
				} else {
					// With no transforms, the table is emptied and both text fields are cleared.
					tableViewer.setInput(concatPaths);
					nodeName.setText("");
					delimiterText.setText("");
				}

				nodeName.addModifyListener(TextChangedListener);
				delimiterText.addModifyListener(TextChangedListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fires the dirty event and returns true only when there is at least one entry and the alias
	 * is non-empty; otherwise it returns false and fires nothing. doApply in the section uses the
	 * return value to decide whether to build a command.
	 */
	public boolean checkDirtyness() {
		if (!concatPaths.isEmpty() && !nodeName.getText().equals("")) {
			fireDirtyEvent();
			return true;
		}
		return false;
	}

	public void updateInput() {
		inputTreeViewer.refresh();
	}

	public String getNodeName() {
		return nodeName.getText();
	}

	public String getDefaultDelimiter() {
		return delimiterText.getText();
	}

	public void setDefaultDelimiter(String delimiter) {
		delimiterText.setText(delimiter);
	}

	/**
	 * Returns the live working list, not a copy; changes to it show in the table after the next
	 * refresh.
	 */
	public LinkedList<RConcat> getConcatNodes() {
		return concatPaths;
	}
}
