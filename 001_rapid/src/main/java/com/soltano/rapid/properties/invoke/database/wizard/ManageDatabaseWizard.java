package com.soltano.rapid.properties.invoke.database.wizard;

import com.soltano.core.util.workbench.InventoryHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;

import org.eclipse.jface.wizard.Wizard;

/**
 * A wizard responsible for managing a set of shared Rapid Tools
 * database references, which may not have a 1-to-1 correlation
 * with Rapid databases. For creating a database reference for a
 * Rapid database see {@link DatabaseManagementWizard}.
 *
 */
public class ManageDatabaseWizard extends Wizard {
	
	private static final String WIZARD_TITLE = "Import Database";
	
	private static final String MANAGE_DATABASES_PAGE = "MANAGE_DATABASES_PAGE";
	
	private OmniDatabasePage credentialsPage;
	
	private String selectedDatabase;

	public ManageDatabaseWizard() {
		super();
		this.setNeedsProgressMonitor(true);
	}
	
	@Override
	public void addPages() {
		super.addPages();
		
		this.credentialsPage = new OmniDatabasePage(MANAGE_DATABASES_PAGE);
		
		addPage(credentialsPage);
		
		setWindowTitle(WIZARD_TITLE);
	}
	
	@Override
	public boolean performCancel() {
		// If cancel happens while the page is incomplete, the page is reset first. If it is still
		// incomplete after that, the selected database is removed from the inventory. Cancel
		// always succeeds on this path.
		if(!canFinish()) {
			credentialsPage.doReset();
			if(!canFinish()) {
				WorkbenchHelper helper = WorkbenchHelper.getInstance();
				InventoryHelper inventory = helper.getInventoryHelper();
				inventory.removeDatabase(credentialsPage.getSelectedDatabase());
			}
			return true;
		} else {
			return super.performCancel();
		}
	}
	
	public boolean performFinish() {
		// The selection is captured on finish so it can still be read after the wizard's pages are
		// disposed.
		this.selectedDatabase = this.credentialsPage.getSelectedDatabase();
		return true;
	}
	
	public String getSelectedDatabase() {
		return this.selectedDatabase;
	}

	
	
}
