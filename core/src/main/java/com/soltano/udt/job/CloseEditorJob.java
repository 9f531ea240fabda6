package com.soltano.udt.job;

import org.eclipse.ui.IEditorPart;

/**
 * Closes an editor without saving it. It must run on the UI thread.
 */
public class CloseEditorJob implements Runnable {

	private final IEditorPart editor;

	/**
	 * Constructor.
	 * @param editor The editor to close
	 */
	public CloseEditorJob(IEditorPart editor) {
		this.editor = editor;
	}

	public void run() {
		// False closes without saving, so changes are lost without asking.
		editor.getSite().getPage().closeEditor(editor, false);
	}
}
