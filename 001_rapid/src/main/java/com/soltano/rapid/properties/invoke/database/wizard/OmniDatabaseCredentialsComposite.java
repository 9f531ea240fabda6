package com.soltano.rapid.properties.invoke.database.wizard;

import com.soltano.core.util.deployer.DirectDeploymentWizard;
import com.soltano.core.util.deployer.ServerInfo;
import com.soltano.core.util.provider.SetContentProvider;
import com.soltano.rapid.util.database.DatabaseConnectionModel;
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
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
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
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class OmniDatabaseCredentialsComposite extends Composite {
	private static final String FORMAT_TEXT       = "Format:";
	private static final String DRIVER_TEXT       = "Driver:";
	private static final String DOMAIN_TEXT       = "Domain:";
	private static final String PORT_TEXT         = "Port:";
	private static final String NAME_TEXT         = "Name:";
	private static final String USER_TEXT         = "Username:";
	private static final String PASSWORD_TEXT     = "Password:";
	private static final String PASSTHROUGH_TEXT  = "Connect through a deployment (proxy) server:";
	private static final String SIMPLENAME_TEXT   = "Use a simple name";
	private static final String FILENAME_TEXT     = "Use a file path (local file only)";
	private static final String BROWSE_TEXT       = "Browse...";
	private static final String FORMAT_ODBC       = "odbc:";

	private ComboViewer formatViewer;
	private ComboViewer driverViewer;

	private Text aliasText;
	private Text domainText;
	private Text portText;
	private Text deploymentText;
	private Text nameText;
	private Text userText;
	private Text passText;

	private Button passButton;
	private Button portButton;
	private Button simpleNameButton;
	private Button fileButton;
	private Button browseButton;
	private Button deploymentButton;

	private ISelectionChangedListener formatChangeListener = new ISelectionChangedListener() {
		@Override
		public void selectionChanged(SelectionChangedEvent event) {
			// The driver list depends on the format, so it is reloaded before listeners are told
			// of the change.
			updateDatabaseDrivers();
			fireModifyEvent();
		}
	};

	private ISelectionChangedListener driverChangeListener = new ISelectionChangedListener() {
		@Override
		public void selectionChanged(SelectionChangedEvent event) {
			fireModifyEvent();
		}
	};

	private ModifyListener textChangeListener = new ModifyListener() {
		@Override
		public void modifyText(final ModifyEvent event) {
			fireModifyEvent();
		}
	};

	private SelectionListener connectionListener = new SelectionListener() {
		@Override
		public void widgetDefaultSelected(final SelectionEvent e) {
			/* Do Nothing. */
		}

		@Override
		public void widgetSelected(final SelectionEvent e) {
			// The composite's own UI is updated from the checkbox state before the change is
			// announced.
			boolean state = passButton.getSelection();
			setPassThrough(state);
			fireModifyEvent();
		}
	};

	private SelectionListener portListener = new SelectionListener() {
		@Override
		public void widgetDefaultSelected(final SelectionEvent e) {
			/* Do Nothing. */
		}

		@Override
		public void widgetSelected(final SelectionEvent e) {
			boolean state = portButton.getSelection();
			// The port field is usable only while its checkbox is ticked.
			portText.setEnabled(state);
			fireModifyEvent();
		}
	};

	private SelectionListener nameListener = new SelectionListener() {
		@Override
		public void widgetDefaultSelected(final SelectionEvent e) {
			/* Do Nothing. */
		}

		@Override
		public void widgetSelected(final SelectionEvent e) {
			// SWT sends a selection event to both radio buttons when the choice changes. A single
			// listener on simpleNameButton therefore sees every toggle, and it reads fileButton
			// for the new state.
			boolean state = fileButton.getSelection();
			setLocalFile(state);
			fireModifyEvent();
		}
	};

	private SelectionListener browseListener = new SelectionListener() {
		@Override
		public void widgetDefaultSelected(final SelectionEvent e) {
			/* Do Nothing. */
		}

		@Override
		public void widgetSelected(final SelectionEvent e) {
			doBrowse();
			fireModifyEvent();
		}
	};

	private VerifyListener portVerifier = new VerifyListener() {
		@Override
		public void verifyText(final VerifyEvent e) {
			char key = e.character;
			// Only digits and control characters such as backspace and delete are let through, so
			// typed input stays numeric.
			if (Character.isDigit(key) || Character.isISOControl(key)) {
				e.doit = true;
			} else {
				e.doit = false;
			}
		}
	};

	private SelectionListener chooseListener = new SelectionListener() {
		@Override
		public void widgetDefaultSelected(final SelectionEvent e) {
			/* Do Nothing. */
		}

		@Override
		public void widgetSelected(final SelectionEvent e) {
			Shell shell = Display.getDefault().getActiveShell();

			final DirectDeploymentWizard wizard = new DirectDeploymentWizard(null);
			final WizardDialog dialog = new WizardDialog(shell, wizard);
			if (dialog.open() == Window.OK) {
				ServerInfo serverInfo = wizard.getServerInfo();
				String accessLoc = serverInfo.getAccessLocation().toString();
				deploymentText.setText(accessLoc);
				// The ServerInfo chosen in the wizard is attached to the text widget, alongside
				// its access location shown as text.
				deploymentText.setData(serverInfo);
			}
			// A Modify event is sent even when the wizard is cancelled.
			fireModifyEvent();
		}
	};

	public OmniDatabaseCredentialsComposite(final Composite parent, final int style) {
		super(parent, style);

		initialize();
	}

	private void initialize() {
		DatabaseConstants dbConstants = DatabaseConstants.getInstance();
		Set databaseTypeSet = dbConstants.getDatabaseTypeSet();

		// Widgets are created in reading order, because the two-column grid places children in
		// creation order. Each spacer label fills the first column beside a control that has no
		// label of its own.
		Label aliasLabel              = new Label(this, SWT.NONE);
		aliasText                     = new Text(this, SWT.BORDER);

		Label formatLabel             = new Label(this, SWT.NONE);
		formatViewer                  = new ComboViewer(this);
		Combo formatCombo             = formatViewer.getCombo();

		Label driverLabel             = new Label(this, SWT.NONE);
		driverViewer                  = new ComboViewer(this);
		Combo driverCombo             = driverViewer.getCombo();

		Label domainLabel             = new Label(this, SWT.NONE);
		domainText                    = new Text(this, SWT.BORDER);

		Label portSpacerLabel         = new Label(this, SWT.NONE);
		Composite portComposite       = new Composite(this, SWT.NONE);
		portButton                    = new Button(portComposite, SWT.CHECK);
		portText                      = new Text(portComposite, SWT.BORDER);

		Label passSpacerLabel         = new Label(this, SWT.NONE);
		passButton                    = new Button(this, SWT.CHECK);

		Label deploymentSpacerLabel   = new Label(this, SWT.NONE);
		Composite deploymentComposite = new Composite(this, SWT.NONE);
		deploymentText                = new Text(deploymentComposite, SWT.BORDER);
		deploymentButton              = new Button(deploymentComposite, SWT.NONE);

		Label nameLabel               = new Label(this, SWT.NONE);
		nameText                      = new Text(this, SWT.BORDER);

		Label fileSpacerLabel         = new Label(this, SWT.NONE);
		Composite nameTypeComposite   = new Composite(this,SWT.NONE);
		simpleNameButton              = new Button(nameTypeComposite, SWT.RADIO);
		fileButton                    = new Button(nameTypeComposite, SWT.RADIO);
		browseButton                  = new Button(nameTypeComposite,SWT.NONE);

		Label userLabel               = new Label(this, SWT.NONE);
		userText                      = new Text(this, SWT.BORDER);

		Label passLabel               = new Label(this, SWT.NONE);
		passText                      = new Text(this, SWT.BORDER | SWT.PASSWORD);

		/* Set the values for all the labels. */
		aliasLabel.setText("Alias:");
		formatLabel.setText(FORMAT_TEXT);
		driverLabel.setText(DRIVER_TEXT);
		domainLabel.setText(DOMAIN_TEXT);
		portSpacerLabel.setText("");
		portButton.setText("Specify a port:");
		deploymentButton.setText("Choose...");
		nameLabel.setText(NAME_TEXT);
		userLabel.setText(USER_TEXT);
		passLabel.setText(PASSWORD_TEXT);
		passButton.setText(PASSTHROUGH_TEXT);
		simpleNameButton.setText(SIMPLENAME_TEXT);
		fileButton.setText(FILENAME_TEXT);
		browseButton.setText(BROWSE_TEXT);

		/* Set the composite layouts. */
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);
		GridLayoutFactory.fillDefaults().numColumns(3).applyTo(nameTypeComposite);
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(portComposite);
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(deploymentComposite);

		/* Set the data for the aliasLabel. */
		GridDataFactory.fillDefaults()
			.align(SWT.FILL, SWT.CENTER)
			.applyTo(aliasLabel);

		/* Set the data for the aliasText. */
		GridDataFactory.fillDefaults()
			.grab(true, false)
			.applyTo(aliasText);

		/* Set the data for the formatLabel. */
		GridDataFactory.fillDefaults()
			.align(SWT.FILL, SWT.CENTER)
			.applyTo(formatLabel);

		/* Set the data for the formatCombo. */
		GridDataFactory.fillDefaults()
			.grab(true, false)
			.applyTo(formatCombo);

		/* Set the data for the passSpacerLabel. */
		GridDataFactory.fillDefaults().applyTo(passSpacerLabel);

		/* Set the data for the driverLabel. */
		GridDataFactory.fillDefaults()
			.align(SWT.FILL, SWT.CENTER)
			.applyTo(driverLabel);

		/* Set the data for the driverCombo. */
		GridDataFactory.fillDefaults()
			.grab(true, false)
			.applyTo(driverCombo);

		/* Set the data for the passButton. */
		GridDataFactory.fillDefaults()
			.align(SWT.FILL, SWT.CENTER)
			.indent(10, 0)
			.applyTo(passButton);

		/* Set the data for the domainLabel. */
		GridDataFactory.fillDefaults()
			.align(SWT.FILL, SWT.CENTER)
			.applyTo(domainLabel);

		/* Set the data for the domainText. */
		GridDataFactory.fillDefaults()
			.grab(true, false)
			.applyTo(domainText);

		/* Set the data for the portSpacerLabel. */
		GridDataFactory.fillDefaults()
			.align(SWT.FILL, SWT.CENTER)
			.applyTo(portSpacerLabel);

		/* Set the data for the portComposite. */
		GridDataFactory.fillDefaults()
			.grab(true, false)
			.indent(10, 0)
			.applyTo(portComposite);

		/* Set the data for the portText. */
		GridDataFactory.fillDefaults()
			.applyTo(portText);

		/* Set the data for the deploymentSpacerLabel. */
		GridDataFactory.fillDefaults().applyTo(deploymentSpacerLabel);

		/* Set the data for the deploymentComposite. */
		GridDataFactory.fillDefaults()
			.grab(true, false)
			.indent(10, 0)
			.applyTo(deploymentComposite);

		/* Set the data for the deploymentText. */
		GridDataFactory.fillDefaults()
			.align(SWT.FILL, SWT.CENTER)
			.grab(true, false)
			.applyTo(deploymentText);

		/* Set the data for the deploymentButton. */
		GridDataFactory.fillDefaults()
			.applyTo(deploymentButton);

		/* Set the data for the nameLabel. */
		GridDataFactory.fillDefaults()
			.align(SWT.FILL, SWT.CENTER)
			.applyTo(nameLabel);

		/* Set the data for the nameText. */
		GridDataFactory.fillDefaults()
			.grab(true, false)
			.applyTo(nameText);

		/* Set the data for the fileSpacerLabel. */
		GridDataFactory.fillDefaults().applyTo(fileSpacerLabel);

		/* Set the data for the nameTypeComposite. */
		GridDataFactory.fillDefaults()
			.grab(true, false)
			.indent(10, 0)
			.applyTo(nameTypeComposite);

		/* Set the data for the simpleNameButton. */
		GridDataFactory.fillDefaults()
			.align(SWT.FILL, SWT.FILL)
			.applyTo(simpleNameButton);

		/* Set the data for the fileButton. */
		GridDataFactory.fillDefaults()
			.grab(true, false)
			.align(SWT.FILL, SWT.FILL)
			.applyTo(fileButton);

		/* Set the data for the browseButton. */
		GridDataFactory.fillDefaults()
			.align(SWT.FILL, SWT.FILL)
			.applyTo(browseButton);

		/* Set the data for the userLabel. */
		GridDataFactory.fillDefaults()
			.align(SWT.FILL, SWT.CENTER)
			.applyTo(userLabel);

		/* Set the data for the userText. */
		GridDataFactory.fillDefaults()
			.grab(true, false)
			.applyTo(userText);

		/* Set the data for the passLabel. */
		GridDataFactory.fillDefaults()
			.align(SWT.FILL, SWT.CENTER)
			.applyTo(passLabel);

		/* Set the data for the passText. */
		GridDataFactory.fillDefaults()
			.grab(true, false)
			.applyTo(passText);

		/* Set the data for format and driver combobox. */
		formatViewer.setLabelProvider(new LabelProvider());
		formatViewer.setContentProvider(new SetContentProvider());
		formatViewer.setInput(databaseTypeSet);

		driverViewer.setLabelProvider(new LabelProvider());
		driverViewer.setContentProvider(new SetContentProvider());

		/* Register to listen for model changes. */

		aliasText.addModifyListener(textChangeListener);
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
		deploymentText.addModifyListener(textChangeListener);
		deploymentButton.addSelectionListener(chooseListener);
		formatViewer.addSelectionChangedListener(formatChangeListener);
		driverViewer.addSelectionChangedListener(driverChangeListener);

		/* Set the default button states. */
		driverCombo.setEnabled(false);
		// The deployment location is shown but never typed; it is filled only through the Choose
		// wizard or setMasterURL.
		deploymentText.setEnabled(false);
		deploymentText.setEditable(false);
		deploymentButton.setEnabled(false);
		// Simple name is the default, so Browse starts disabled.
		simpleNameButton.setSelection(true);
		browseButton.setEnabled(false);
		portText.setEnabled(false);
		// Five characters are enough for the largest TCP port, 65535.
		portText.setTextLimit(5);
	}

	private void updateDatabaseDrivers() {
		String format = getFormat();

		if (format != null) {
			// The driver list is looked up by the prefixed format returned by getFormat, not by
			// the bare combo entry.
			Set driverNames = DatabaseDriverUtil.getDriverNames(format);
			driverViewer.getCombo().setEnabled(true);
			driverViewer.setInput(driverNames);
		} else {
			driverViewer.getCombo().setEnabled(false);
			// With no format there are no drivers, so the list is emptied and the combo is
			// disabled.
			driverViewer.setInput(null);
		}
	}

	/**
	 * Return the DATABASE ALIAS entered.
	 * @return The DATABASE ALIAS entered.
	 */
	public String getAlias() {
		return aliasText.getText();
	}

	/**
	 * Return the FORMAT selected.
	 * @return The FORMAT selected.
	 */
	public String getFormat() {
		IStructuredSelection formatSelection = (IStructuredSelection) formatViewer.getSelection();
		String format = null;

		if (!formatSelection.isEmpty()) {
			// The combo holds bare type names, and callers get them with an "odbc:" prefix, e.g. a
			// selected "mysql" is returned as "odbc:mysql". Null means nothing is selected.
			format = FORMAT_ODBC.concat((String) formatSelection.getFirstElement());
		}

		return format;
	}

	/**
	 * Return the DRIVER selected.
	 * @return The DRIVER selected.
	 */
	public String getDriver() {
		IStructuredSelection driverSelection = (IStructuredSelection) driverViewer.getSelection();
		String driver = null;

		if (!driverSelection.isEmpty()) {
			driver = (String) driverSelection.getFirstElement();
		}

		return driver;
	}

	/**
	 * Return the DOMAIN entered.
	 * @return The DOMAIN entered.
	 */
	public String getDomain() {
		return domainText.getText();
	}

	/**
	 * Return the PORT entered.
	 * @return The PORT entered.
	 */
	public String getPort() {
		String port = "";

		// An unchecked port box yields "", even if text remains in the disabled field.
		if (portButton.getSelection()) {
			port = portText.getText();
		}

		return port;
	}

	/**
	 * Return the DATABASE NAME entered.
	 * @return The DATABASE NAME entered.
	 */
	public String getDatabaseName() {
		return nameText.getText();
	}

	/**
	 * Return the DEPLOYMENT SERVER LOCATION.
	 * @return The DEPLOYMENT SERVER LOCATION.
	 */
	public String getDeploymentLocation() {
		String deploymentLocation = "";

		// The deployment location counts only in pass-through mode; otherwise "" is returned.
		if (isPassthrough()) {
			deploymentLocation = deploymentText.getText();
		}

		return deploymentLocation;
	}

	/**
	 * Return the USERNAME entered.
	 * @return The USERNAME entered.
	 */
	public String getUsername() {
		return userText.getText();
	}

	/**
	 * Return the PASSWORD entered.
	 * @return The PASSWORD entered.
	 */
	public String getPassword() {
		return passText.getText();
	}

	/**
	 * Return the state of the PASSTHROUGH button.
	 * @return The state of the PASSTHROUGH button.
	 */
	public boolean isPassthrough() {
		return passButton.getSelection();
	}

	/**
	 * Return the state of the LOCAL FILE button.
	 * @return The state of the LOCAL FILE button.
	 */
	public boolean isLocalFile() {
		return fileButton.getSelection();
	}

	/**
	 * Update the composite view to display the master database credentials parsed from the given
	 * master and deployment URLs, together with the given alias.
	 */
	public void setMasterURL(String masterUrl, String deploymentUrl, String alias) {
		/* Unregister listener to model change. */
		aliasText.removeModifyListener(textChangeListener);
		domainText.removeModifyListener(textChangeListener);
		portText.removeModifyListener(textChangeListener);
		nameText.removeModifyListener(textChangeListener);
		userText.removeModifyListener(textChangeListener);
		passText.removeModifyListener(textChangeListener);
		passButton.removeSelectionListener(connectionListener);
		portButton.removeSelectionListener(portListener);
		portText.removeVerifyListener(portVerifier);
		simpleNameButton.removeSelectionListener(nameListener);
		browseButton.removeSelectionListener(browseListener);
		deploymentButton.removeSelectionListener(chooseListener);
		formatViewer.removeSelectionChangedListener(formatChangeListener);
		driverViewer.removeSelectionChangedListener(driverChangeListener);

		try {
			DatabaseConnectionModel dbConnectionModel = new DatabaseConnectionModel(masterUrl, deploymentUrl);
			// Parsing happens first so that a failing URL leaves every field as it was; the
			// listeners are still restored by the finally block.
			String databaseType                       = dbConnectionModel.getDatabaseType();
			String databaseDriver                     = dbConnectionModel.getDatabaseDriver();
			String domain                             = dbConnectionModel.getDomain();
			String port                               = dbConnectionModel.getDBPort();
			String databaseName                       = dbConnectionModel.getDatabaseName();
			String username                           = dbConnectionModel.getDBUserName();
			String password                           = dbConnectionModel.getDBPassword();
			boolean passThrough                       = (deploymentUrl != null) && !deploymentUrl.isEmpty();

			setAlias(alias);
			setFormat(databaseType, databaseDriver);
			setDomain(domain);
			setPort(port);
			setName(databaseName);
			// Pass-through is set before the deployment URL text, and setPassThrough may overwrite
			// the domain set just above with "localhost".
			setPassThrough(passThrough);
			setDeploymentURL(deploymentUrl);
			setUser(username, password);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			/* Re-register the listeners. */
			aliasText.addModifyListener(textChangeListener);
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
			deploymentButton.addSelectionListener(chooseListener);
			formatViewer.addSelectionChangedListener(formatChangeListener);
			driverViewer.addSelectionChangedListener(driverChangeListener);
		}
	}

	private void setAlias(String alias) {
		// A null value leaves the current text in place; the same rule holds for the domain, user
		// and password setters.
		if (alias != null) {
			aliasText.setText(alias);
		}
	}

	private void setFormat(String databaseType, String databaseDriver) {
		/* Clear any previous selections. */
		formatViewer.getCombo().clearSelection();
		driverViewer.getCombo().clearSelection();
		// The viewer's selection is reset to empty before the new one is applied, so a null
		// database type leaves no stale format behind.
		formatViewer.setSelection(null);

		StructuredSelection formatSelection = StructuredSelection.EMPTY;
		StructuredSelection driverSelection = StructuredSelection.EMPTY;

		if (databaseType != null) {
			formatSelection = new StructuredSelection(databaseType);
		}
		if (databaseDriver != null) {
			driverSelection = new StructuredSelection(databaseDriver);
		}

		/* Set the new format selection. */
		formatViewer.setSelection(formatSelection);

		/* Set the new driver selection. */
		updateDatabaseDrivers();
		driverViewer.setSelection(driverSelection);
	}

	private void setDomain(String domain) {
		if (domain != null) {
			domainText.setText(domain);
		}
	}

	private void setPort(String port) {
		/* Set the default state of the port button. */
		portButton.setSelection(false);
		portText.setEnabled(false);

		if (port != null) {
			// An empty port leaves the box unticked and the field disabled, but its text is still
			// written.
			if (!port.isEmpty()) {
				portButton.setSelection(true);
				portText.setEnabled(true);
			}
			portText.setText(port);
		}
	}

	private void setName(String name) {
		if (name != null) {
			nameText.setText(name);

			/* Check if a local filename or a simple name. */
			if (name.contains("file:")) {
				/* Tick filename. Set the domain to 'localhost'. */
				simpleNameButton.setSelection(false);
				fileButton.setSelection(true);
				setLocalFile(true);
			} else {
				/* Tick simplename. */
				simpleNameButton.setSelection(true);
				fileButton.setSelection(false);
				setLocalFile(false);
			}
		}
	}

	private void setUser(String username, String password) {
		if (username != null) {
			userText.setText(username);
		}

		if (password != null) {
			passText.setText(password);
		}
	}

	/**
	 * Set whether the database connection is passthrough or not.
	 * @param passThrough <code>true</code> if the connection is passthrough;<code>false</code> otherwise.
	 */
	private void setPassThrough(boolean passThrough) {
		/* Uncheck passthrough button by default. */
		passButton.setSelection(false);
		if (passThrough) {
			// In pass-through mode the domain is fixed to "localhost" and locked. The deployment
			// field and its Choose button are enabled only in this mode.
			domainText.setEnabled(false);
			domainText.setText("localhost");
			passButton.setSelection(true);
		} else {
			domainText.setEnabled(true);
		}
		deploymentText.setEnabled(passThrough);
		deploymentButton.setEnabled(passThrough);
	}

	/**
	 * Set whether to maintain an input simple name or to include the file prefixes.
	 * @param localFile <code>true</code> if the database is a local file;<code>false</code> otherwise.
	 */
	private void setLocalFile(boolean localFile) {
		// A local file is always reached on "localhost". The name field becomes read-only because
		// its value comes from the Browse dialog.
		if (localFile) {
			domainText.setText("localhost");
		}
		nameText.setEditable(!localFile);
		browseButton.setEnabled(localFile);
	}

	private void setDeploymentURL(String deploymentUrl) {
		// A null or empty URL clears the field.
		if ((deploymentUrl != null) && !deploymentUrl.isEmpty()) {
			deploymentText.setText(deploymentUrl);
		} else {
			deploymentText.setText("");
		}
	}

	/**
	 * Displays a file browse dialog offering all files or MS Access (.mdb, .accdb) files.
	 */
	private void doBrowse() {
		Shell shell = PlatformUI.getWorkbench().getDisplay().getActiveShell();
		FileDialog fileDialog = new FileDialog(shell, SWT.OPEN);
		// The filter patterns and the names on the next line are paired by index and must keep the
		// same order and length.
		String[] fileFormats = new String[] { "*.*", "*.mdb;*.accdb" };
		String[] fileExtensions = new String[] { "All files", "MS Access (*.mdb, *.accdb)" };
		fileDialog.setFilterExtensions(fileFormats);
		fileDialog.setFilterNames(fileExtensions);

		String inputPath = fileDialog.open();
		// Null means the dialog was cancelled, and the name is left unchanged.
		if (inputPath != null) {
			/* Convert the selected path to a 'file:' URI. */
			String encodedPath = Path.fromOSString(inputPath).toFile().toURI().toString();
			nameText.setText(encodedPath);
		}
	}

	/**
	 * Sends a SWT modify event notification to all listeners.
	 */
	private void fireModifyEvent() {
		// A Modify event is raised on the composite itself, so an owner listening here is told of
		// any change to any child field.
		notifyListeners(SWT.Modify, new Event());
	}
}
