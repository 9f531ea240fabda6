package com.soltano.rapid.action.navigator;

import com.soltano.core.navigator.NavigatorAction;
import com.soltano.core.navigator.NavigatorView;
import com.soltano.core.util.workbench.DocHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.udt.command.structural.CreateScreenCommand;
import com.soltano.udt.editor.iface.InterfaceInput;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * The action that is triggered in order to create a new script node
 * in the current project.
 * 
 */
public class CreateScriptAction extends NavigatorAction {

	/**
	 * Create a new instance of this action.
	 * @param navigator A reference to the calling navigator object
	 */
	public CreateScriptAction(NavigatorView navigator) {
		super(navigator);
	}

	/**
	 * Always enabled
	 * @see com.soltano.core.navigator.NavigatorAction#calculateEnabled()
	 */
	protected boolean calculateEnabled() {
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.soltano.core.navigator.NavigatorAction#runWithStack()
	 */
	protected void runWithStack() {
		// The screen is created through a command so the creation can be undone; the editor is
		// opened only after the command has run and produced its result.
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		
		CreateScreenCommand command = new CreateScreenCommand();
		execute(command);
		
		Part screen = command.getResult();
		IFile file = helper.getFileFor(screen);
		
		InterfaceInput input = new InterfaceInput(file, screen);
		getNavigator().openEditor(input, "com.soltano.udt.editor.InterfaceEditor");
	}
	
	/**
	 * Without a command stack, the screen is created directly and the document that holds it is
	 * saved right away, so nothing here can be undone.
	 */
	protected void runWithoutStack() {
		try {
			WorkbenchHelper helper = WorkbenchHelper.getInstance();
			DocHelper docHelper = helper.getDocHelper();
			Part script =
				docHelper.createScreen(helper.getCurrentUIMLProject());
			
			IFile file = helper.getFileFor(script);
			UIMLDocument doc = script.getDocument();
			
			InterfaceInput input = new InterfaceInput(file, script);
			getNavigator().openEditor(input, "com.soltano.udt.editor.InterfaceEditor");
			
			// Saving happens after the editor opens, so a failed save still leaves the new screen
			// open in the editor.
			docHelper.saveDocument(doc, new NullProgressMonitor());
		} catch (ModelException e) {
			e.printStackTrace();
		}
	}
	
}
