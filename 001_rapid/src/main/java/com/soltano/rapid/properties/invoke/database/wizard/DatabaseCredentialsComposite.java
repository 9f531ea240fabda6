/*
 * Builds a two-column form for connection fields and reports any change as one SWT.Modify event
 * sent from the composite itself. Choosing a format fills the driver combo from
 * DatabaseDriverUtil. The checkboxes and radio buttons enable, disable or prefill dependent
 * fields: proxy mode forces the domain to localhost, while local-file mode disables the network
 * and credential fields and enables Browse. The getters read widget state on demand; getFormat
 * adds the "odbc:" prefix and getPort returns "" unless its checkbox is ticked. Widgets must be
 * created in initialize's order, because GridLayout places children in the order they were
 * created.
 */
package com.soltano.rapid.properties.invoke.database.wizard;

import com.soltano.core.util.provider.SetContentProvider;
import com.soltano.rapid.util.database.DatabaseConstants;
import com.soltano.rapid.util.database.DatabaseDriverUtil;

import java.util.Set;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * A composite responsible for capturing database credentials and
 * performing basic formatting on the data.
 * 
 * @see DatabaseConnectionModel.
 *
 */
public class DatabaseCredentialsComposite extends Composite {

	private static final String FORMAT_TEXT = "Format:";
	private static final String DRIVER_TEXT = "Driver:";
	private static final String DOMAIN_TEXT = "Domain:";
	private static final String PORT_TEXT = "Port:";
	private static final String NAME_TEXT = "Name:";
	private static final String USER_TEXT = "Username:";
	private static final String PASSWORD_TEXT = "Password:";
	private static final String PASSTHROUGH_TEXT = "Connect through a deployment (proxy) server";
	private static final String SIMPLENAME_TEXT = "Use a simple name";
	private static final String FILENAME_TEXT = "Use a file path (local file only)";
	private static final String BROWSE_TEXT = "Browse...";


	/**
	 * Prepended to the selected format entry by getFormat, and therefore also to the value passed
	 * to DatabaseDriverUtil.
	 */
	private static final String FORMAT_ODBC = "odbc:";
	
	private ComboViewer formatViewer;
	
	private ComboViewer driverViewer;
	
	private Text domainText;
	
	private Text portText;
	
	private Text nameText;
	
	private Text userText;
	
	private Text passText;
	
	private Button passButton;
	private Button portButton;
	
	private Button simpleNameButton;
	private Button fileButton;
	private Button browseButton;
	
	/**
	 * The driver list is rebuilt before the Modify event is sent, so listeners that read the
	 * driver afterwards see the combo filled for the new format.
	 */
	private ISelectionChangedListener formatChangeListener = new ISelectionChangedListener() {
		public void selectionChanged(SelectionChangedEvent event) {
			updateDatabaseDrivers();
			fireModifyEvent();
		}
	};
	
	private ISelectionChangedListener driverChangeListener = new ISelectionChangedListener() {
		public void selectionChanged(SelectionChangedEvent event) {
			fireModifyEvent();
		}
	};
	
	private ModifyListener textChangeListener = new ModifyListener() {
		public void modifyText(ModifyEvent event) {
			fireModifyEvent();
		}
	};
	
	/**
	 * Checking proxy mode locks the domain to "localhost". Unchecking it only re-enables the field
	 * and leaves "localhost" in it. setText also fires textChangeListener, so listeners can be
	 * notified twice.
	 */
	private SelectionListener connectionListener = new SelectionListener() {

		public void widgetDefaultSelected(SelectionEvent e) {
			return;
		}

		public void widgetSelected(SelectionEvent e) {
			if(passButton.getSelection()) {
				domainText.setEnabled(false);
				domainText.setText("localhost");
			} else {
				domainText.setEnabled(true);
			}
			fireModifyEvent();
		}
	};
	
	/**
	 * Only enables or disables the port field; getPort reads the checkbox itself to decide whether
	 * the text counts.
	 */
	private SelectionListener portListener = new SelectionListener() {
		public void widgetDefaultSelected(SelectionEvent e) {
			return;
		}

		public void widgetSelected(SelectionEvent e) {
			boolean portEnabled = portButton.getSelection();
			portText.setEnabled(portEnabled);
		}
	};
	
	/**
	 * Registered only on simpleNameButton. SWT sends selection events to a radio button when it is
	 * deselected too, so this runs when either radio is chosen, and fileButton.getSelection
	 * already shows the new state.
	 */
	private SelectionListener nameListener = new SelectionListener() {
		public void widgetDefaultSelected(SelectionEvent e) {
			return;
		}

		public void widgetSelected(SelectionEvent e) {
			boolean name = fileButton.getSelection();
			// Entering file mode clears the proxy and port checkboxes, empties the port and sets
			// the domain to "localhost", so the domain check in AddDatabasePage still passes.
			if(name) {
				passButton.setSelection(false);
				portButton.setSelection(false);
				domainText.setText("localhost");
				portText.setText("");
			}
			domainText.setEnabled(!name);
			passButton.setEnabled(!name);
			portButton.setEnabled(!name);
			
			userText.setEnabled(!name);
			passText.setEnabled(!name);
			
			// File mode has already cleared the port checkbox, so switching back to simple name
			// leaves the port field disabled until the box is ticked again.
			portText.setEnabled(!name && portButton.getSelection());
			
			browseButton.setEnabled(name);
			fireModifyEvent();
		}
	};
	
	private SelectionListener browseListener = new SelectionListener() {
		public void widgetDefaultSelected(SelectionEvent e) {
			return;
		}

		public void widgetSelected(SelectionEvent e) {
			doBrowse();
		}		
	};
	
	/**
	 * Judges each keystroke by event.character alone: digits are accepted, and control characters
	 * such as backspace pass so existing digits can be deleted.
	 */
	private VerifyListener portVerifier = new VerifyListener() {
		public void verifyText(VerifyEvent event) {
			if(Character.isDigit(event.character) || Character.isISOControl(event.character)) {
				event.doit = true;
			} else {
				event.doit = false;
			}
		}
	};
	
	public DatabaseCredentialsComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	/**
	 * Create SWT controls.
	 */
	private void initialize() {
		// The format set becomes the format combo's input further down.
		Set<String> formats = DatabaseConstants.getInstance().getDatabaseTypeSet();
		
		// Each label is followed by its field to fill one row of the two-column grid. The empty
		// passSpacer and nameSpacer labels fill the left column beside the proxy checkbox and the
		// name-option panel.
		Label formatLabel = new Label(this, SWT.NONE);
		this.formatViewer = new ComboViewer(this);
		Combo formatCombo = formatViewer.getCombo();
		
		Label driverLabel = new Label(this, SWT.NONE);
		this.driverViewer = new ComboViewer(this);
		Combo driverCombo = driverViewer.getCombo();
		
		Label domainLabel = new Label(this, SWT.NONE);
		this.domainText = new Text(this, SWT.BORDER);
		
		Label portLabel = new Label(this, SWT.NONE);
		Composite portPanel = new Composite(this, SWT.NONE);
		this.portButton = new Button(portPanel, SWT.CHECK);
		this.portButton.setText("Specify a port:");
		this.portText = new Text(portPanel, SWT.BORDER);
		
		Label passSpacer = new Label(this, SWT.NONE);
		this.passButton = new Button(this, SWT.CHECK);
		
		Label nameLabel = new Label(this, SWT.NONE);
		nameText = new Text(this, SWT.BORDER);
		
		Label nameSpacer = new Label(this, SWT.NONE);
		Composite namePanel = new Composite(this, SWT.NONE);
		simpleNameButton = new Button(namePanel, SWT.RADIO);
		fileButton = new Button(namePanel, SWT.RADIO);
		browseButton = new Button(namePanel, SWT.NONE);
		
		Label userLabel = new Label(this, SWT.NONE);
		userText = new Text(this, SWT.BORDER);
		
		Label passLabel = new Label(this, SWT.NONE);
		passText = new Text(this, SWT.BORDER);
		
		formatLabel.setText(FORMAT_TEXT);
		driverLabel.setText(DRIVER_TEXT);
		domainLabel.setText(DOMAIN_TEXT);
		// Left empty because the checkbox inside portPanel carries the port caption.
		portLabel.setText("");
		nameLabel.setText(NAME_TEXT);
		userLabel.setText(USER_TEXT);
		passLabel.setText(PASSWORD_TEXT);
		passButton.setText(PASSTHROUGH_TEXT);
		simpleNameButton.setText(SIMPLENAME_TEXT);
		fileButton.setText(FILENAME_TEXT);
		browseButton.setText(BROWSE_TEXT);
		
		// namePanel uses three columns so both radios and Browse sit on one row; portPanel uses
		// two columns for the checkbox and its field.
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		GridLayoutFactory.fillDefaults().numColumns(3).applyTo(namePanel);
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(portPanel);
		
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).applyTo(formatLabel);
		GridDataFactory.fillDefaults().span(1, 1).grab(true, false).applyTo(formatCombo);
		
		GridDataFactory.fillDefaults().span(1, 1).grab(false, false).applyTo(passSpacer);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).applyTo(driverLabel);
		GridDataFactory.fillDefaults().span(1, 1).grab(true, false).applyTo(driverCombo);
		
		GridDataFactory.fillDefaults().span(1, 1).align(SWT.FILL, SWT.CENTER).indent(10, 0).applyTo(passButton);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).applyTo(domainLabel);
		GridDataFactory.fillDefaults().span(1, 1).grab(true, false).applyTo(domainText);
		
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).applyTo(portLabel);
		GridDataFactory.fillDefaults().grab(true, false).indent(10, 0).applyTo(portPanel);
		GridDataFactory.fillDefaults().span(1, 1).grab(false, false).applyTo(portText);
		
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).applyTo(nameLabel);
		GridDataFactory.fillDefaults().span(1, 1).grab(true, false).applyTo(nameText);
		
		GridDataFactory.fillDefaults().span(1, 1).grab(false, false).applyTo(nameSpacer);
		GridDataFactory.fillDefaults().grab(true, false).indent(10, 0).applyTo(namePanel);
		GridDataFactory.fillDefaults().span(1, 1).align(SWT.FILL, SWT.FILL).applyTo(simpleNameButton);
		GridDataFactory.fillDefaults().span(1, 1).align(SWT.FILL, SWT.FILL).applyTo(fileButton);
		GridDataFactory.fillDefaults().span(1, 1).align(SWT.FILL, SWT.FILL).applyTo(browseButton);
		
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).applyTo(userLabel);
		GridDataFactory.fillDefaults().span(1, 1).grab(true, false).applyTo(userText);
		
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).applyTo(passLabel);
		GridDataFactory.fillDefaults().span(1, 1).grab(true, false).applyTo(passText);
		
		// Only formatViewer gets input now; driverViewer gets its input later from
		// updateDatabaseDrivers once a format is chosen.
		formatViewer.setLabelProvider(new LabelProvider());
		formatViewer.setContentProvider(new SetContentProvider());
		formatViewer.setInput(formats);
		
		driverViewer.setLabelProvider(new LabelProvider());
		driverViewer.setContentProvider(new SetContentProvider());
		
		domainText.addModifyListener(textChangeListener);
		portText.addModifyListener(textChangeListener);
		nameText.addModifyListener(textChangeListener);
		userText.addModifyListener(textChangeListener);
		passText.addModifyListener(textChangeListener);
		
		passButton.addSelectionListener(connectionListener);
		portButton.addSelectionListener(portListener);
		portText.addVerifyListener(portVerifier);
		simpleNameButton.addSelectionListener(nameListener);
		browseButton.addSelectionListener(browseListener);
		formatViewer.addSelectionChangedListener(formatChangeListener);
		driverViewer.addSelectionChangedListener(driverChangeListener);
		
		// Starting state: drivers are disabled until a format is picked, simple name is selected,
		// and Browse and port are disabled. Five characters fits the largest TCP port, 65535.
		driverCombo.setEnabled(false);
		simpleNameButton.setSelection(true);
		browseButton.setEnabled(false);
		portText.setEnabled(false);
		portText.setTextLimit(5);
		
		
	}
	
	/**
	 * Set the available database driver names based on the
	 * selected format.
	 */
	private void updateDatabaseDrivers() {
		// When no format is selected, getFormat returns null, which clears and disables the driver
		// combo.
		String format = getFormat();
		if(format != null) {
			Set<String> driverNames = DatabaseDriverUtil.getDriverNames(format);
			driverViewer.getCombo().setEnabled(true);
			driverViewer.setInput(driverNames);
		} else {
			driverViewer.getCombo().setEnabled(false);
			driverViewer.setInput(null);
		}
	}
	
	/**
	 * Return the selected database format with the prefix
	 * <code>FORMAT_ODBC</code>, otherwise return null.
	 */
	public String getFormat() {
		// The cast is valid because the format viewer's input is a Set<String>; only the first
		// selected element is used.
		IStructuredSelection selection = (IStructuredSelection) formatViewer.getSelection();
		String returnValue = null;
		if (!selection.isEmpty()) 
			returnValue = FORMAT_ODBC + (String) selection.getFirstElement();
		return returnValue;
	}
	
	/**
	 * Return the selected database driver, otherwise return null.
	 */
	public String getDriver() {
		IStructuredSelection selection = (IStructuredSelection) driverViewer.getSelection();
		String returnValue = null;
		if (!selection.isEmpty()) 
			returnValue =  (String) selection.getFirstElement();
		return returnValue;
	}
	
	/**
	 * Return the domain text.
	 */
	public String getDomain() {
		return domainText.getText();
	}
	
	/**
	 * Return the port text if 'portButton' is checked, otherwise
	 * return an empty string.
	 */
	public String getPort() {
		// An unticked checkbox yields "" even when the port field still holds digits.
		if(portButton.getSelection())
			return portText.getText();
		else
			return "";
	}
	
	public String getDatabaseName() {
		return nameText.getText();
	}
	
	/**
	 * Return the text in 'userText'.
	 */
	public String getUsername() {
		return userText.getText();
	}
	
	/**
	 * Return the text in 'passText'.
	 */
	public String getPassword() {
		return passText.getText();
	}

	/**
	 * Return 'true' if 'passButton' is checked, otherwise return
	 * 'false'.
	 */
	public boolean isPassthrough() {
		return passButton.getSelection();
	}
	
	/**
	 * AddDatabasePage uses this to skip the username and password checks.
	 */
	public boolean isLocalFile() {
		return fileButton.getSelection();
	}

	/**
	 * Opens a file chooser on the workbench's active shell and, when the user confirms, writes the
	 * chosen path into the name field. Setting that text fires textChangeListener, so the page
	 * revalidates.
	 */
	private void doBrowse() {
		Shell selectionShell = PlatformUI.getWorkbench().getDisplay().getActiveShell();
		FileDialog fileSelector = new FileDialog(selectionShell, SWT.OPEN);
		// A semicolon in a single SWT filter entry joins several patterns, so the second filter
		// matches both Access extensions.
		String[] filterExtensions = new String[]{"*.*", "*.mdb;*.accdb"};
		String[] filterNames = new String[]{"All files", "MS Access (*.mdb, *.accdb)"};
		fileSelector.setFilterExtensions(filterExtensions);
		fileSelector.setFilterNames(filterNames);
		// open returns null when the dialog is cancelled, which leaves the name field unchanged.
		String value = fileSelector.open();
		if(value != null) {
			// The chosen path is passed through Path and turned back into a platform path string
			// before it is stored.
			Path path = (Path) Path.fromOSString(value);
			
			value = path.toOSString();
			nameText.setText(value);
		}
			
	}

	/**
	 * Sends an untyped SWT.Modify event to listeners added with addListener, such as the change
	 * listener in AddDatabasePage.
	 */
	private void fireModifyEvent() {
		notifyListeners(SWT.Modify, new Event());
	}

}
