/*
 * Collects an alias through a StringInputComposite, and DatabaseManagementWizard uses the raw text
 * from getValue as the inventory key. Validity is re-checked on every isPageComplete call, and
 * null or empty text fails with an error message.
 */
package com.soltano.rapid.properties.invoke.database.wizard;

import com.soltano.core.ui.composite.StringInputComposite;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * A wizard page responsible for getting a database reference name
 * from the user for the respective database reference's callback
 * war file.
 */
public class NameDatabasePage extends WizardPage {

	private static final String DESCRIPTION = "Specify an alias for this database";
	private static final String TITLE = "Database Alias";
	private static final String NAME_TEXT = "Alias:";
	private static final String ERROR_NO_NAME = "Must specify a non-empty alias";
	
	private StringInputComposite control;
	
	/**
	 * As in AddDatabasePage, this only raises the completion flag; isPageComplete does the real
	 * check each time it is called.
	 */
	private Listener changeListener = new Listener() {
		public void handleEvent(Event event) {
			setPageComplete(true);
		}
	};
	
	public NameDatabasePage(String pageName) {
		super(pageName);
		setTitle(TITLE);
		setDescription(DESCRIPTION);
	}
	
	@Override
	public void createControl(Composite parent) {
		this.control = new StringInputComposite(parent, SWT.NONE, NAME_TEXT);
		this.control.addListener(SWT.Modify, changeListener);
		setControl(control);
	}
	
	@Override
	public boolean isPageComplete() {
		String name = control.getText();
		
		// Only emptiness is checked, so an alias made only of spaces passes.
		if(name == null || name.isEmpty()) {
			setErrorMessage(ERROR_NO_NAME);
			return false;
		}
		
		setErrorMessage(null);
		setMessage(null);		
		
		// Returns the flag that changeListener sets to true on each edit.
		return super.isPageComplete();
	}
	
	/**
	 * Return the text in 'control'.
	 */
	public String getValue() {
		return control.getText();
	}

}
