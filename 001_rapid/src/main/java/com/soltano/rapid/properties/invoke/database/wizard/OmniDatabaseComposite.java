/*
 * An SWT composite that lets the user pick a stored database connection from a sorted combo, add
 * one under a new alias, or remove the selected one, and shows the chosen entry's details in a
 * nested credentials composite. The combo's input is the entry set of the inventory helper's
 * alias-to-URL map, rebuilt by refreshURLList after each add or remove, and each element is a
 * Map.Entry whose key is the alias and whose value is the URL. A non-empty selection enables the
 * details group and pushes the URL, the alias's deployment URL and the alias into the credentials
 * composite. Add, remove and any SWT.Modify from the credentials composite are re-fired as
 * SWT.Modify on this composite, so callers listen here and read values through the delegating
 * getters.
 */
package com.soltano.rapid.properties.invoke.database.wizard;

import com.soltano.core.util.provider.SetContentProvider;
import com.soltano.core.util.workbench.InventoryHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.properties.invoke.database.DatabaseEntryLabelProvider;
import com.soltano.rapid.util.database.DatabaseConnectionModel;

import java.util.Map;
import java.util.Set;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class OmniDatabaseComposite extends Composite {
	
	/**
	 * Initial text of the alias field in the add dialog; whether it is accepted as entered is left
	 * to the validator.
	 */
	private static final String DEFAULT_DATABASE_ALIAS = "<New Database Location>";
	private static final String TEXT_DATABASE_LABEL = "Database:";
	private static final String TEXT_ADD_BUTTON = "Add";
	private static final String TEXT_REMOVE_BUTTON = "Remove";
	private static final String TEXT_CREDENTIALS_GROUP = "Details";
	
	private ComboViewer databaseViewer;
	private Button addButton;
	private Button removeButton;
	private Group credentialsGroup;
	private OmniDatabaseCredentialsComposite credentials;
	
	/**
	 * Selection changed handler for the database combo box.
	 */
	private ISelectionChangedListener urlListener =
		new ISelectionChangedListener() {
		
		// A non-empty selection enables the details group and reloads it from the chosen entry; an
		// empty one disables the group but leaves its fields as they were.
		public void selectionChanged(SelectionChangedEvent event) {
			IStructuredSelection selection = ((IStructuredSelection)event.getSelection());
			if (selection.isEmpty() == false) {
				@SuppressWarnings("unchecked")
				Map.Entry<String, String> obj = (Map.Entry<String, String>)selection.getFirstElement();
				String alias = obj.getKey();
				String url = obj.getValue();
				InventoryHelper helper = WorkbenchHelper.getInstance().getInventoryHelper();
				String host = helper.getDeploymentURL(alias);
				// Enabling happens on every non-empty selection, so a group disabled by the
				// constructor or by an earlier empty selection becomes editable again.
				setEnablementRecursively(credentialsGroup, true);
				setMasterURL(url, host, alias);
			} else {
				setEnablementRecursively(credentialsGroup, false);
			}
		}
	};
	
	/**
	 * Hook to relay change events.
	 */
	private Listener changeListener = new Listener() {
		// A new, empty Event is fired, so nothing from the original credentials event reaches this
		// composite's listeners.
		public void handleEvent(Event event) {
			fireModifyEvent();
		}
	};
	
	/**
	 * Selection changed handler for the database add button.
	 */
	private SelectionListener addListener =
		new SelectionListener() {
		
		public void widgetSelected(SelectionEvent event) {
			InventoryHelper inventoryHelper = WorkbenchHelper.getInstance().getInventoryHelper(); 
			// The new alias is stored with the URL this all-blank model yields; nothing is taken
			// from the details currently shown.
			DatabaseConnectionModel def = new DatabaseConnectionModel("", "", "", "", "", "", "");
			Shell shell = Display.getCurrent().getActiveShell();
			DatabaseAliasValidator validator = new DatabaseAliasValidator();
			String url = def.getURL();
			InputDialog dialog = new InputDialog(shell, "Enter an Alias",
					"Enter an alias for the new database",
					DEFAULT_DATABASE_ALIAS, validator);
			// Only a result other than CANCEL stores the alias; the validator has already checked
			// the entered text before the dialog can return.
			if (dialog.open() != InputDialog.CANCEL) {
				String alias = dialog.getValue();
				inventoryHelper.addDatabase(alias, url);
				// The list must be refreshed before selecting, because doSetSelectedDatabase
				// searches the viewer's current input; the selection then triggers urlListener,
				// which loads the new entry into the details.
				refreshURLList();
				doSetSelectedDatabase(alias, url);
				fireModifyEvent();
			}
		}
		
		public void widgetDefaultSelected(SelectionEvent event) {}
	};
	
	/**
	 * Selection changed handler for the database remove button.
	 */
	private SelectionListener removeListener =
			new SelectionListener() {
		
		// With nothing selected, nothing is removed and no modify event is fired.
		public void widgetSelected(SelectionEvent event) {
			IStructuredSelection selection = (IStructuredSelection)databaseViewer.getSelection();
			if (selection.isEmpty())
				return;
			@SuppressWarnings("unchecked")
			Map.Entry<String, String> selectedObj = (Map.Entry<String, String>)selection.getFirstElement();
			String key = selectedObj.getKey();
			WorkbenchHelper.getInstance().getInventoryHelper().removeDatabase(key);
			refreshURLList();
			// After removal, selection moves to the first entry in sorted order; when the list is
			// now empty it is cleared, and urlListener disables the details group.
			doSelectFirstDatabase();
			fireModifyEvent();
		}
		
		public void widgetDefaultSelected(SelectionEvent event) {}
	};
	
	/**
	 * Constructor - create and construct controls.
	 * @param parent
	 * @param style
	 */
	public OmniDatabaseComposite(Composite parent, int style) {
		// Order matters: initialize creates the viewer that refreshURLList fills, and the
		// credentials are disabled before doSelectFirstDatabase, whose selection fires urlListener
		// and re-enables the group only if an entry exists.
		super(parent, style);
		initialize();
		refreshURLList();
		setEnablementRecursively(credentials, false);
		doSelectFirstDatabase();
	}
	
	/**
	 * Create and construct controls.
	 */
	private void initialize() {
		Label databaseLabel = new Label(this, SWT.NONE);
		Combo combo = createDatabaseViewer(this);
		Composite databaseButtons = new Composite(this, SWT.NONE);
		addButton = new Button(databaseButtons, SWT.NONE);
		removeButton = new Button(databaseButtons, SWT.NONE);
		credentialsGroup = new Group(this, SWT.NONE);
		credentials = new OmniDatabaseCredentialsComposite(credentialsGroup, SWT.NONE);
		
		databaseLabel.setText(TEXT_DATABASE_LABEL);
		addButton.setText(TEXT_ADD_BUTTON);
		removeButton.setText(TEXT_REMOVE_BUTTON);
		credentialsGroup.setText(TEXT_CREDENTIALS_GROUP);
		
		addButton.addSelectionListener(addListener);
		removeButton.addSelectionListener(removeListener);
		// Only the credentials composite's Modify events are relayed; a plain combo selection
		// change is not re-fired by itself.
		credentials.addListener(SWT.Modify, changeListener);
		
		// Layout: the label spans both columns, the combo fills the first column and grabs width,
		// the button pair sits in the second, and the details group spans both and takes the
		// remaining space.
		GridLayoutFactory.swtDefaults().numColumns(2).equalWidth(false)
			.applyTo(this);
		GridLayoutFactory.fillDefaults().numColumns(2).equalWidth(true)
			.applyTo(databaseButtons);
		GridLayoutFactory.fillDefaults().numColumns(2)
			.applyTo(credentialsGroup);
		GridDataFactory.fillDefaults().grab(true, false).span(2, 1)
			.applyTo(databaseLabel);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
			.grab(true, false)
			.applyTo(combo);
		GridDataFactory.fillDefaults().applyTo(databaseButtons);
		GridDataFactory.fillDefaults().applyTo(addButton);
		GridDataFactory.fillDefaults().applyTo(removeButton);
		GridDataFactory.fillDefaults().grab(true, true).span(2, 1)
			.applyTo(credentialsGroup);
		GridDataFactory.fillDefaults().grab(true, true).span(2, 1)
			.applyTo(credentials);
	}
	
	private Combo createDatabaseViewer(Composite parent) {
		databaseViewer = new ComboViewer(this);
		databaseViewer.setContentProvider(new SetContentProvider());
		databaseViewer.setLabelProvider(new DatabaseEntryLabelProvider());
		// ViewerComparator orders the entries by the text DatabaseEntryLabelProvider gives them,
		// which sets the combo order and therefore what doSelectFirstDatabase picks.
		databaseViewer.setComparator(new ViewerComparator());
		databaseViewer.addSelectionChangedListener(urlListener);
		return databaseViewer.getCombo();
	}
	
	/**
	 * Reset the credentials to the values of the selected database
	 */
	public void doReset() {
		// Unlike urlListener, this leaves enablement untouched and does nothing when no entry is
		// selected, discarding unsaved edits in the details by reloading the stored values.
		IStructuredSelection selection = ((IStructuredSelection)databaseViewer.getSelection());
		if (selection.isEmpty() == false) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, String> obj = (Map.Entry<String, String>)selection.getFirstElement();
			String alias = obj.getKey();
			String url = obj.getValue();
			InventoryHelper helper = WorkbenchHelper.getInstance().getInventoryHelper();
			String host = helper.getDeploymentURL(alias);
			setMasterURL(url, host, alias);
		}
	}
	
	/**
	 * Select a database given the alias and URL
	 * @param alias
	 * @param url
	 */
	private void doSetSelectedDatabase(String alias, String url) {
		// Works on the viewer's current input, so callers refresh it first.
		@SuppressWarnings("unchecked")
		Set<Map.Entry<String, String>> inputs =
			(Set<Map.Entry<String, String>>)
				databaseViewer.getInput();
		// An alias match is selected and ends the search. Otherwise the last entry whose URL
		// matches, in the set's iteration order, ends up selected.
		for (Map.Entry<String, String> eachInput : inputs) {
			String eachKey = eachInput.getKey();
			String eachValue = eachInput.getValue();
			if (eachKey.equals(alias)) {
				StructuredSelection newSelection = new StructuredSelection(eachInput);
				databaseViewer.setSelection(newSelection);
				return;
			} else if (eachValue.equals(url)) {
				StructuredSelection newSelection = new StructuredSelection(eachInput);
				databaseViewer.setSelection(newSelection);
			}
		}
	}
	
	/**
	 * Select the first database in the list
	 */
	private void doSelectFirstDatabase() {
		StructuredSelection selection = null;
		// Index 0 is the first element in the comparator's sorted order; with an empty list el
		// stays null and null is passed as the selection.
		Object el = databaseViewer.getElementAt(0);
		if (el != null)
			selection = new StructuredSelection(el);
		databaseViewer.setSelection(selection);
	}
	
	/**
	 * Set whether the user is allowed to change the database selection
	 * @param flag
	 */
	public void setCanSelectDatabase(boolean flag) {
		// Access to the inventory helper
		InventoryHelper helper = WorkbenchHelper.getInstance().getInventoryHelper();
		
		// Set whether the user can add databases
		addButton.setEnabled(flag || helper.getDatabases().isEmpty());
		
		// Set whether the user can change the selected database
		databaseViewer.getCombo().setEnabled(flag);
	}
	
	/**
	 * Get the selected database alias
	 * @return
	 */
	public String getSelectedDatabase() {
		// Returns the alias key of the selected entry, or null when nothing is selected.
		IStructuredSelection selection = (IStructuredSelection)databaseViewer.getSelection();
		String result = null;
		if (selection.isEmpty() == false) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, String> selectedObj = (Map.Entry<String, String>)selection.getFirstElement();
			result = selectedObj.getKey();
		}
		return result;
	}
	
	/**
	 * Select a database given an alias
	 * @param alias
	 */
	@SuppressWarnings("unchecked")
	public void setSelectedDatabase(String alias, boolean suspendEvents) {
		// Any exception is printed and swallowed, so callers get no signal that selection failed.
		try {
			// When suspendEvents is true, the URL listener is detached while the list is rebuilt
			// and reselected, so the details are not reloaded from this selection change. When it
			// is false, the listener stays attached and fires as usual.
			if (suspendEvents)
				databaseViewer.removeSelectionChangedListener(urlListener);
			refreshURLList();
			InventoryHelper inventoryHelper = WorkbenchHelper.getInstance().getInventoryHelper();
			Map<String, String> databases = (Map<String, String>)inventoryHelper.getDatabases();
			// An alias not in the map yields a null url, so only an exact alias match can be
			// selected; with no match this method sets no selection.
			String url = databases.get(alias);
			doSetSelectedDatabase(alias, url);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Re-attached in finally so an exception cannot leave the combo permanently without
			// its details listener.
			if (suspendEvents)
				databaseViewer.addSelectionChangedListener(urlListener);
		}
	}
	
	/**
	 * Indicates whether any databases are stored.
	 * @return
	 */
	public boolean hasDatabases() {
		// Reads the inventory directly rather than the combo's input, so the answer reflects the
		// stored map even before a refresh.
		Map<String, String> databases =
				WorkbenchHelper.getInstance().getInventoryHelper().getDatabases();
		return !databases.isEmpty();
	}
	
	/**
	 * Refresh data in combo box.
	 */
	private void refreshURLList() {
		InventoryHelper inventoryHelper = WorkbenchHelper.getInstance().getInventoryHelper(); 
		@SuppressWarnings("unchecked")
		Set<Map.Entry<String, String>> entries =
				(Set<Map.Entry<String, String>>)inventoryHelper.getDatabases().entrySet();
		// Setting the input replaces every combo item from the entry set via SetContentProvider;
		// any previous selection is not restored here.
		databaseViewer.setInput(entries);
	}
	
	/**
	 * Set URL list and deployment selection.
	 * @param url
	 * @param deployment
	 */
	private void setMasterURL(String url, String deployment, String alias) {
		// The deployment argument is what the inventory helper returned for this alias from
		// getDeploymentURL.
		credentials.setMasterURL(url, deployment, alias);
	}
	
	public String getAlias() {
		// These getters read the credentials composite, so they return what the user has edited
		// there, not the stored map entry.
		return credentials.getAlias();
	}
	
	public String getFormat() {
		return credentials.getFormat();
	}
	
	public String getDriver() {
		return credentials.getDriver();
	}
	
	public String getDomain() {
		return credentials.getDomain();
	}
	
	public String getPort() {
		return credentials.getPort();
	}
	
	public String getDatabaseName() {
		return credentials.getDatabaseName();
	}
	
	public String getUsername() {
		return credentials.getUsername();
	}
	
	public String getPassword() {
		return credentials.getPassword();
	}
	
	public String getDeploymentLocation() {
		return credentials.getDeploymentLocation();
	}
	
	public boolean isPassthrough() {
		return credentials.isPassthrough();
	}
	
	public boolean isLocalFile() {
		return credentials.isLocalFile();
	}
	
	/**
	 * Start from the top and switch on or off controls in this composite.
	 * @param root
	 * @param flag
	 */
	private void setEnablementRecursively(Control root, boolean flag) {
		// Applies the flag to root and then depth-first to every descendant, so each nested
		// widget's own enabled state is set, not just its parent's.
		root.setEnabled(flag);
		if (root instanceof Composite) {
			Control[] children = ((Composite)root).getChildren();
			for (int i = 0; i < children.length; ++i) {
				setEnablementRecursively(children[i], flag);
			}
		}
	}
	
	/**
	 * Fire modification event.
	 */
	private void fireModifyEvent() {
		// Listeners get an event with no data and must query the getters for the current values.
		notifyListeners(SWT.Modify, new Event());
	}
}
