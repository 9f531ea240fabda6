/*
 * Collects database connection details through a DatabaseCredentialsComposite and decides whether
 * the wizard may move on. The composite's Modify notifications set the page's completion flag to
 * true. isPageComplete re-reads every field on each call and stops with an error message at the
 * first failed check, so the flag counts only once all checks pass. getMasterURL turns the same
 * fields into a connection URL through DatabaseConnectionModel. getNextPage sends the user to the
 * alias page unless proxy mode is selected. createControl must run before any method that reads
 * control.
 */
package com.soltano.rapid.properties.invoke.database.wizard;

import com.soltano.rapid.util.database.DatabaseConnectionModel;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * A wizard page responsible for getting database credentials from the
 * user.
 */
public class AddDatabasePage extends WizardPage {

	private static final String DESCRIPTION = "Specify the database address and credentials";
	private static final String TITLE = "Add Database";
	
	private static final String ERROR_NO_FORMAT = "Must specify a format";
	private static final String ERROR_NO_DRIVER = "Must specify a driver";
	private static final String ERROR_NO_DOMAIN = "Must specify a domain";
	private static final String ERROR_NO_PORT = "Must specify a port";
	private static final String ERROR_NO_NAME = "Must specify a non-empty name";
	private static final String ERROR_NO_USER = "Must specify a non-empty username";
	private static final String ERROR_NO_PASS = "Must specify a non-empty password";
	private static final String ERROR_MUST_USE_LOCALHOST = "If proxy mode is selected the domain must be localhost";
	
	private static final String LOCAL_IP = "127.0.0.1";
	protected static final String LOCAL_HOST = "localhost";
	
	private DatabaseCredentialsComposite control;
	
	/**
	 * In JFace, setPageComplete asks the container to refresh its buttons, which calls
	 * isPageComplete again, so every edit in the composite re-runs validation.
	 */
	private Listener changeListener = new Listener() {
		public void handleEvent(Event event) {
			setPageComplete(true);
		}
	};
	
	public AddDatabasePage(String pageName) {
		super(pageName);
		setTitle(TITLE);
		setDescription(DESCRIPTION);
	}
	
	@Override
	public void createControl(Composite parent) {
		control = new DatabaseCredentialsComposite(parent, SWT.NONE);
		control.addListener(SWT.Modify, changeListener);
		setControl(control);
	}

	@Override
	public boolean isPageComplete() {
		String format = control.getFormat();
		String driver = control.getDriver();
		String domain = control.getDomain();
		String name = control.getDatabaseName();
		String username = control.getUsername();
		String password = control.getPassword();
		boolean passthrough = control.isPassthrough();
		boolean file = control.isLocalFile();
		
		// Checks run in a fixed order and only the first failure is reported; with both domain and
		// name blank, only the domain error shows.
		if(format == null || format.equals("")) {
			setErrorMessage(ERROR_NO_FORMAT);
			return false;
		} else if(driver == null || driver.equals("")) {
			setErrorMessage(ERROR_NO_DRIVER);
			return false;
		} else if(domain == null || domain.equals("")) {
			setErrorMessage(ERROR_NO_DOMAIN);
			return false;
		} else if(name == null || name.equals("")) {
			setErrorMessage(ERROR_NO_NAME);
			return false;
		} else if((username == null || username.equals("")) && !file) {
			setErrorMessage(ERROR_NO_USER);
			return false;
		} else if((password == null || password.equals("")) && !file) {
			setErrorMessage(ERROR_NO_PASS);
			return false;
		} else if(passthrough && !domain.equals(LOCAL_HOST) && !domain.equals(LOCAL_IP)) {
			setErrorMessage(ERROR_MUST_USE_LOCALHOST);
			return false;
		}
		
		// Clears any error left over from an earlier failed check.
		setErrorMessage(null);
		setMessage(null);
		
		// Returns the flag last set through setPageComplete, which changeListener sets to true.
		return super.isPageComplete();
	}
	
	/**
	 * Return the URL corresponding with the user's entered
	 * credentials.
	 */
	public String getMasterURL() {
		// The format already carries the "odbc:" prefix from getFormat, and the port is "" unless
		// the port checkbox is ticked.
		String format = control.getFormat();
		String driver = control.getDriver();
		String domain = control.getDomain();
		String port = control.getPort();
		String name = control.getDatabaseName();
		String user = control.getUsername();
		String pass = control.getPassword();
		return new DatabaseConnectionModel(format, driver, user, pass, domain, port, name).getURL();
	}
	
	/**
	 * Return true if the user selected to make a deployment
	 * archive for the database instead of a JDBC connection,
	 * otherwise return false.
	 */
	public boolean isPassthrough() {
		return control.isPassthrough();
	}
	
	/*
	 * Return the 'NameDatabasePage' if the user didn't choose to make a
	 * deployment archive, otherwise the following page.
	 */
	@Override
	public IWizardPage getNextPage() {
		// Outside proxy mode the server page is skipped. In proxy mode the next page in the order
		// pages were added is used, which in DatabaseManagementWizard is the server page.
		if(!control.isPassthrough()) {
			return getWizard().getPage(DatabaseManagementWizard.NAME_DATABASE_PAGE);
		} else {
			return super.getNextPage();
		}
	}
	
}
