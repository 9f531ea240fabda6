package com.soltano.core.navigator;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorPart;

/**
 * An action on the selected thumbnails of a navigator view. It runs on the
 * command stack of the active editor when there is one, otherwise without a
 * stack.
 */
public abstract class NavigatorAction extends SelectionAction {

	/**
	 * Constructor.
	 * @param navigator The navigator view whose selection the action uses
	 */
	public NavigatorAction(NavigatorView navigator) {
		// The view becomes the workbench part, and getNavigator casts it back, so the part is
		// always a NavigatorView.
		super(navigator);
	}

	/**
	 * Returns the navigator view of this action.
	 */
	protected NavigatorView getNavigator() {
		return (NavigatorView) getWorkbenchPart();
	}

	/**
	 * Calls {@link #runWithStack()} when a command stack is available, else
	 * {@link #runWithoutStack()}.
	 */
	@Override
	public void run() {
		// The stack is looked up on every run, because the active editor can change between runs.
		if (getCommandStack() != null) {
			runWithStack();
		} else {
			runWithoutStack();
		}
	}

	/**
	 * Runs the action through commands on the command stack.
	 */
	protected abstract void runWithStack();

	/**
	 * Runs the action directly.
	 */
	protected abstract void runWithoutStack();

	/**
	 * Returns the command stack of the active editor, or null.
	 */
	@Override
	protected CommandStack getCommandStack() {
		// This is the active editor of the view's page. An editor that does not adapt to
		// CommandStack gives null, as does having no editor.
		IEditorPart editor = getWorkbenchPart().getSite().getPage().getActiveEditor();
		return editor == null ? null : (CommandStack) editor.getAdapter(CommandStack.class);
	}

	/**
	 * Executes a command on the command stack, or directly without one. A null
	 * command or one that cannot execute is ignored.
	 */
	@Override
	protected void execute(Command command) {
		// A command that cannot execute is dropped silently, so it neither runs nor lands on the
		// undo stack.
		if (command == null || !command.canExecute()) {
			return;
		}
		CommandStack stack = getCommandStack();
		if (stack != null) {
			// Only commands run through the stack can be undone. Run directly, they cannot.
			stack.execute(command);
		} else {
			command.execute();
		}
	}

	/**
	 * Asks the user a yes/no question.
	 * @return true for yes
	 */
	protected boolean queryUser(String title, String msg) {
		return MessageDialog.openQuestion(getWorkbenchPart().getSite().getShell(), title, msg);
	}
}
