/*
 * Runs a three-page wizard that stores a database connection URL under an alias in the workbench
 * inventory and, in proxy mode, also builds a deployment archive and uploads it over FTP. Pages
 * are added in the order credentials, server, alias, and AddDatabasePage skips the server page
 * unless proxy mode is on. performFinish saves the alias and URL first. In proxy mode it then
 * records the deployment URL, generates the war file and runs the upload through the wizard
 * container. canFinish needs only the credentials and alias pages outside proxy mode and adds
 * super.canFinish otherwise.
 */
package com.soltano.rapid.properties.invoke.database.wizard;

import com.soltano.core.util.deployer.FTPWarDeployer;
import com.soltano.core.util.deployer.SelectServerPage;
import com.soltano.core.util.workbench.InventoryHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.util.database.DatabaseConnectionModel;
import com.soltano.rapid.util.database.war.DBWarFileGenerator;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.Wizard;

/**
 * A wizard responsible for creating database references that have
 * a 1-to-1 correlation with a Rapid database. For creating a set
 * shared of Rapid Tools database references, see {@link ManageDatabaseWizard}
 */
public class DatabaseManagementWizard extends Wizard {

	private static final String WIZARD_TITLE = "Import Database";
	
	private static final String ADD_DATABASE_PAGE = "ADD_DATABASE_PAGE";
	/**
	 * Protected so AddDatabasePage, in the same package, can look up the alias page by this name.
	 */
	protected static final String NAME_DATABASE_PAGE = "NAME_DATABASE_PAGE";
	private static final String SELECT_SERVER_PAGE = "SELECT_SERVER_PAGE";
	
	private AddDatabasePage credentialsPage;
	private SelectServerPage serverPage;
	private NameDatabasePage namePage;

	public DatabaseManagementWizard() {
		super();
		// Needed so getContainer().run in performFinish has a progress monitor to show.
		setNeedsProgressMonitor(true);
	}
	
	@Override
	public void addPages() {
		super.addPages();
		
		this.credentialsPage = new AddDatabasePage(ADD_DATABASE_PAGE);
		this.serverPage = new SelectServerPage(SELECT_SERVER_PAGE);
		this.namePage = new NameDatabasePage(NAME_DATABASE_PAGE);
		
		addPage(credentialsPage);
		addPage(serverPage);
		addPage(namePage);
		
		setWindowTitle(WIZARD_TITLE);
	}
	
	public boolean performFinish() {
		InventoryHelper inventory = WorkbenchHelper.getInstance().getInventoryHelper();
		boolean isProxy = credentialsPage.isPassthrough();
		final String url = credentialsPage.getMasterURL();
		String name = namePage.getValue();
		// The entry is saved before any upload, so it stays in place when the upload below fails
		// and the wizard remains open.
		inventory.addDatabase(name, url);
		
		if(isProxy) {
			String selectedServer = serverPage.getSelectedServer();
			// The server page's access location becomes both the stored deployment URL and part of
			// the model that generates the war file.
			String deployment = serverPage.getAccessLocation(selectedServer).toString();
			inventory.setDeploymentURL(name, deployment);
			
			DatabaseConnectionModel model = new DatabaseConnectionModel(url, deployment);
			DBWarFileGenerator generator = new DBWarFileGenerator(model);
			final File fileToUpload = generator.createWarFile();
			final URL uploadLocation = serverPage.getUploadLocation(selectedServer);
			final String username = serverPage.getUsername(selectedServer);
			final String password = serverPage.getPassword(selectedServer);
			
			try {
				// In JFace the first argument false runs the upload in the UI thread rather than a
				// forked one, and the second false makes it non-cancellable.
				getContainer().run(false, false, new IRunnableWithProgress() {
					@Override
					public void run(IProgressMonitor monitor)
							throws InvocationTargetException, InterruptedException {
						FTPWarDeployer deployer = new FTPWarDeployer(username, password, uploadLocation, fileToUpload);
						try {
							deployer.deployUpdate();
						} catch (FTPWarDeployer.FTPException e) {
							// IRunnableWithProgress may only throw InvocationTargetException or
							// InterruptedException, so the FTP failure is wrapped to leave through
							// that path.
							Exception inner = new Exception("Failed to deploy war file.",e);
							throw new InvocationTargetException(inner);
						}
					}
				});
			} catch (InvocationTargetException e) {
				// Returning false keeps the wizard open after a failed or interrupted upload.
				e.printStackTrace();
				return false;
			} catch (InterruptedException e) {
				e.printStackTrace();
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Return true if either the user selects to make a deployment
	 * archive or selects to make a JDBC connection and can be named,
	 * otherwise return false.
	 */
	@Override
	public boolean canFinish() {
		
		// Outside proxy mode the server page is never shown, so its completion is ignored.
		// super.canFinish checks every added page, the server page included.
		if(!credentialsPage.isPassthrough()) {
			if(namePage.isPageComplete() && credentialsPage.isPageComplete()) {
				return true;
			} else {
				return false;
			}
		} else {
			if(super.canFinish() && namePage.isPageComplete() && credentialsPage.isPageComplete()) {
				return true;
			} else {
				return false;
			}
		}
	}

	
	
}
