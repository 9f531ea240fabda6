/*
 * Lets the user pick an output format for each leaf field of a data conversion activity. A tree
 * shows the activity's schema elements, and a tab folder holds number, currency, date and percent
 * tabs. Selecting an element builds its dotted path and hands each conversion entry whose target
 * equals that path to the tab chosen by the entry's kind. Apply replaces the entry for the
 * selected path with a date or number format built from the selected tab's model. Selection input,
 * model notifications and clear all rebuild the view from the activity, which resets the tabs and
 * disables the folder until a leaf is selected.
 */
package com.soltano.rapid.properties.format;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RDataConversion;
import com.soltano.rapid.RDataFormat;
import com.soltano.rapid.RDateFormat;
import com.soltano.rapid.RNumberFormat;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.command.SetDataFormatCommand;
import com.soltano.rapid.command.SetNumberFormatCommand;
import com.soltano.rapid.editpart.ActivityEditPart;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.properties.format.util.DataConversionContentProvider;
import com.soltano.rapid.properties.format.util.DataConversionLabelProvider;
import com.soltano.rapid.properties.format.util.DateFormatModel;
import com.soltano.rapid.properties.format.util.FormatModel;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IWorkbenchPart;
import org.jdom.Element;

/**
 * The property section to set the output format of each field.
 * 
 */
public class FormatPropertySection extends ApplyCancelPropertySection {

	/**
	 * Set only by setInput, when the selected edit part's model is an RDataConversion; while it is
	 * null, updateTabFolder and doApply do nothing.
	 */
	private RDataConversion activity = null;
	private TreeViewer treeViewer = null;
	/**
	 * The element last picked in the tree; doSetInput resets it to null, which disables the tab
	 * folder.
	 */
	private Element currentTarget = null;

	private CTabFolder tabFolder = null;
	/**
	 * Passed to every tab as its view listener, so it must exist before createTabFolder runs.
	 */
	private FormatComposite control = null;
	// The mapping from the tab index to the tab item.
	private Map<Integer, AbstractFormatTab> indexToTab = new HashMap<Integer, AbstractFormatTab>();

	/**
	 * Keys follow the order in which createTabFolder creates the tabs.
	 */
	private static final int NUMBER_KEY = 0;
	private static final int CURRENCY_KEY = 1;
	private static final int DATE_KEY = 2;
	private static final int PERCENT_KEY = 3;

	/**
	 * Only a first selected element of type Element counts; any other selection leaves
	 * currentTarget and the tabs as they were.
	 */
	private ISelectionChangedListener schemaSelectionListener = new ISelectionChangedListener() {

		public void selectionChanged(SelectionChangedEvent event) {
			ISelection selection = event.getSelection();
			if (selection instanceof TreeSelection) {
				Object obj = ((TreeSelection) selection).getFirstElement();
				if (obj instanceof Element) {
					currentTarget = (Element) obj;
					updateTabFolder(currentTarget);
					setTabFolderEnabled();
				}
			}
		}

	};

	public IRapidPropertyControl createControls(Composite parent) {
		// Assigned before createTabFolder because each tab is constructed with this control.
		control = new FormatComposite(parent, SWT.NONE);
		Composite composite = getWidgetFactory().createFlatFormComposite(
				control);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		composite.setLayoutData(gridData);

		// The tree is pinned to the left, top and bottom edges, so its width is its preferred
		// width.
		Tree tree = createTree(composite);
		CTabFolder folder = createTabFolder(composite);

		FormData treeData = new FormData();
		treeData.left = new FormAttachment(0, 0);
		treeData.top = new FormAttachment(0, 0);
		treeData.bottom = new FormAttachment(100, 0);
		tree.setLayoutData(treeData);

		FormData folderData = new FormData();
		// The folder starts at the tree's right edge and fills the rest of the composite.
		folderData.left = new FormAttachment(tree, 0);
		folderData.top = new FormAttachment(0, 0);
		folderData.right = new FormAttachment(100, 0);
		folderData.bottom = new FormAttachment(100, 0);
		folder.setLayoutData(folderData);

		return control;
	}

	/**
	 * Creates the tree to show the source schema.
	 * 
	 * @param parent
	 *            the parent composite.
	 * @return the tree.
	 */
	private Tree createTree(Composite parent) {
		treeViewer = new TreeViewer(parent, SWT.BORDER | SWT.V_SCROLL
				| SWT.H_SCROLL);
		Tree tree = treeViewer.getTree();
		treeViewer.setContentProvider(new DataConversionContentProvider());
		treeViewer.setLabelProvider(new DataConversionLabelProvider());
		// Each tree selection change loads the matching format into the tabs and re-evaluates
		// whether the folder is enabled.
		treeViewer.addSelectionChangedListener(schemaSelectionListener);
		return tree;
	}

	/**
	 * Creates the tab folder to set the output format for a field.
	 * 
	 * @param parent
	 *            the parent composite.
	 * @return the tab folder.
	 */
	private CTabFolder createTabFolder(Composite parent) {
		// Builds the four tabs and records them under the keys that selectTabFolder looks them up
		// by.
		tabFolder = getWidgetFactory().createTabFolder(parent, SWT.BORDER);

		AbstractFormatTab numberTab, currencyTab, dateTab, percentTab;
		numberTab = new NumberFormatTab(tabFolder, SWT.NONE, control);
		currencyTab = new CurrencyFormatTab(tabFolder, SWT.NONE, control);
		dateTab = new DateFormatTab(tabFolder, SWT.NONE, control);
		percentTab = new PercentFormatTab(tabFolder, SWT.NONE, control);

		indexToTab.put(NUMBER_KEY, numberTab);
		indexToTab.put(CURRENCY_KEY, currencyTab);
		indexToTab.put(DATE_KEY, dateTab);
		indexToTab.put(PERCENT_KEY, percentTab);

		// With no element selected yet, setTabFolderEnabled leaves the folder and all its tabs
		// disabled.
		tabFolder.setSelection(0);
		setTabFolderEnabled();

		return tabFolder;
	}

	/**
	 * Updates the tab folder based on the specific data format configuration.
	 */
	private void updateTabFolder(Element element) {
		// An element without a name attribute gives an empty path, and then nothing is loaded.
		String path = getPath(element, "");

		if (activity == null || path == null || path.isEmpty()) {
			return;
		}

		EList<RDataFormat> list = activity.getConversions();
		// Every entry whose target equals the path is handed on, so if several match, the last one
		// decides what the tab shows. If none match, the tabs keep their previous values.
		for (RDataFormat setting : list) {
			if (path.equals(setting.getTarget())) {
				selectTabFolder(setting);
			}
		}
	}

	/**
	 * Selects the appropriate tab by the given setting of the field.
	 * 
	 * @param dataFormat
	 *            the field mapping format.
	 */
	private void selectTabFolder(RDataFormat dataFormat) {
		// Date formats go to the date tab. Other patterns are checked for currency symbols before
		// "%", so "$0.00%" goes to currency, "0.00%" to percent, and "#,###.00" to number. Only
		// that tab's selectionChanged is called; the folder's selected tab is not changed here.
		AbstractFormatTab item = null;
		if (dataFormat instanceof RDateFormat) {
			item = indexToTab.get(DATE_KEY);
		} else {
			String format = dataFormat.getNewFormat();
			if (format.contains("$") || format.contains("€")
					|| format.contains("¥") || format.contains("£")) {
				item = indexToTab.get(CURRENCY_KEY);
			} else if (format.contains("%")) {
				item = indexToTab.get(PERCENT_KEY);
			} else {
				item = indexToTab.get(NUMBER_KEY);
			}
		}
		if (item != null) {
			item.selectionChanged(dataFormat);
		}
	}

	/**
	 * Enables or disables the tab folder based on the selected tree item.
	 */
	private void setTabFolderEnabled() {
		// Only a leaf element (one with no child elements) can take a format. Selecting a record
		// element with children disables the folder.
		boolean enabled = (currentTarget != null)
				&& currentTarget.getChildren().isEmpty();
		tabFolder.setEnabled(enabled);
		for (CTabItem item : tabFolder.getItems()) {
			if (item instanceof AbstractFormatTab) {
				((AbstractFormatTab) item).setEnabled(enabled);
			}
		}
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		// The superclass is updated first. A selection that is not a data conversion edit part
		// leaves the previous activity in place.
		super.setInput(part, selection);
		if (selection instanceof StructuredSelection) {
			Object input = ((StructuredSelection) selection).getFirstElement();
			if (input instanceof ActivityEditPart) {
				RAbstractActivity act = ((ActivityEditPart) input)
						.getCastedModel();
				if (act instanceof RDataConversion) {
					activity = (RDataConversion) act;
					doSetInput();
				}
			}
		}
	}

	/**
	 * Shared by setInput, notifyChanged and doClear. It drops the tree selection, reloads and
	 * expands the tree from the activity, resets every format tab, and returns to the first tab.
	 * Because currentTarget is now null, the folder ends up disabled.
	 */
	private void doSetInput() {
		currentTarget = null;
		if (!control.isDisposed()) {
			treeViewer.setInput(activity);
			treeViewer.expandAll();

			for (CTabItem item : tabFolder.getItems()) {
				if (item instanceof AbstractFormatTab) {
					((AbstractFormatTab) item).activityChanged(activity);
				}
			}
			tabFolder.setSelection(0);
			setTabFolderEnabled();
		}
	}

	/**
	 * Gets the path string of the specific element.
	 * 
	 * @param element
	 *            the element.
	 * @param str
	 *            the current path.
	 * @return the path string of the element.
	 */
	private String getPath(Element element, String str) {
		if (element != null
				&& element.getAttributeValue("name") != null) {
			String cur = "."
					+ element.getAttributeValue("name")
					+ str;
			return getPath(element.getParentElement(), cur);
		} else if (str.startsWith(".")) {
			str = str.substring(1);
		}
		return str;
	}

	/**
	 * Any model notification rebuilds the view, which discards unapplied tab edits and the tree
	 * selection.
	 */
	public void notifyChanged(Notification n) {
		doSetInput();
	}

	@Override
	public boolean doApply() {
		if (currentTarget != null && activity != null) {
			String target = getPath(currentTarget, "");
			EList<RDataFormat> list = activity.getConversions();
			AbstractFormatTab tab = (AbstractFormatTab) tabFolder
					.getSelection();
			Class<?> tabClass = tab.getClass();
			FormatModel model = tab.getModel();
			if (list != null) {
				RDataFormat setting = null;
				for (RDataFormat dataFormat : list) {
					if (dataFormat.getTarget().equals(target)) {
						setting = dataFormat;
						break;
					}
				}

				if (setting != null) {
					list.remove(setting);
				}
				// This is an exact class match, so only a DateFormatTab instance takes the date
				// branch.
				if (tabClass.equals(DateFormatTab.class)) {
					RDateFormat dataFormat = RapidFactory.eINSTANCE
							.createRDateFormat();
					execute(new SetDataFormatCommand(dataFormat, target, model
							.getNewFormat(), ((DateFormatModel) model)
							.getCurrentFormat()));
					list.add(dataFormat);
				} else {
					RNumberFormat dataFormat = RapidFactory.eINSTANCE
							.createRNumberFormat();
					execute(new SetNumberFormatCommand(dataFormat, target,
							model.getNewFormat()));
					list.add(dataFormat);
				}
			}
			// Refreshes the tree so its labels reflect the changed conversions.
			treeViewer.refresh();
		}
		return true;
	}

	@Override
	public void doClear() {
		doSetInput();
	}

}
