package com.soltano.rapid.properties.invoke.database.wizard;

import com.soltano.core.util.workbench.WorkbenchHelper;

import org.eclipse.jface.dialogs.IInputValidator;

/**
 * Responsible for checking if a database alias is valid.
 */
public class DatabaseAliasValidator implements IInputValidator{
	
	private static final String ERROR_ALIAS_IN_USE = "Alias already in use";
	private static final String ERROR_EMPTY_ALIAS = "Alias cannot be empty";
	
	/**
	 * Return an error message if the database alias
	 * 'newText' is not valid, otherwise return null.
	 */
	@Override
	public String isValid(String newText) {
		// The in-use check runs first, so an empty alias that is already a key reports "in use"
		// rather than "empty". A null argument would fail at isEmpty.
		if(WorkbenchHelper.getInstance().getInventoryHelper().getDatabases().containsKey(newText)) {
			return ERROR_ALIAS_IN_USE;
		} else if(newText.isEmpty()){
			return ERROR_EMPTY_ALIAS;
		}
		return null;
	}

}
