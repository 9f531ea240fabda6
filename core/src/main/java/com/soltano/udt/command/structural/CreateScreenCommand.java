package com.soltano.udt.command.structural;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.Part;
import com.soltano.udt.command.UDTCommand;

/**
 * Adds a screen to the master document of the current project.
 */
public class CreateScreenCommand extends UDTCommand {

	private Part result;

	public CreateScreenCommand() {
		// The label shown for undo and redo.
		setLabel("Create Screen");
	}

	@Override
	public void execute() {
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		try {
			// On failure result stays null, so canUndo refuses.
			result = helper.getDocHelper().createScreen(helper.getCurrentUIMLProject());
		} catch (ModelException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean canUndo() {
		return result != null;
	}

	@Override
	public void undo() {
		// Removes the screen from its parent at undo time.
		result.getParent().remove(result);
		// Cleared so a second undo is refused; a redo runs execute again and makes a new screen.
		result = null;
	}

	/**
	 * Returns the new screen, or null before execution or after a failure.
	 */
	public Part getResult() {
		return result;
	}
}
