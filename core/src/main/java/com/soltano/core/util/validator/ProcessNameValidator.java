package com.soltano.core.util.validator;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RProcess;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.IInputValidator;

/**
 * Checks a new name for a behaviour: it must not be empty, nor the name of another behaviour of
 * the same project.
 */
public class ProcessNameValidator implements IInputValidator {

	private final RProcess process;

	/**
	 * @param process the behaviour being renamed
	 */
	public ProcessNameValidator(RProcess process) {
		this.process = process;
	}

	public String isValid(String newText) {
		// Blank names are refused; any other name is compared untrimmed.
		if (newText == null || newText.trim().length() == 0) {
			return "Please enter a name.";
		}
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		IFile file = helper.getFileFor(process);
		for (RProcess other : helper.getECoreHelper().getProcessesFrom(file.getProject())) {
			// The behaviour being renamed is recognised by its file, so keeping its current name
			// is accepted.
			if (newText.equals(other.getActivityName()) && !file.equals(helper.getFileFor(other))) {
				return "Another behaviour is already named \"" + newText + "\".";
			}
		}
		// Null tells the dialog the name is acceptable.
		return null;
	}
}
