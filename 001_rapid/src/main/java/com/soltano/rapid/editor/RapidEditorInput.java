/*
 * File-based editor input with a fixed tooltip. It returns no persistable element, so the
 * workbench does not save this editor for restoring.
 */
package com.soltano.rapid.editor;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.part.FileEditorInput;

public class RapidEditorInput extends FileEditorInput {

	public RapidEditorInput(IFile file) {
		super(file);
	}

	@Override
	public String getToolTipText() {
		return "Script"; //$NON-NLS-1$
	}

	@Override
	public IPersistableElement getPersistable() {
		return null;
	}
}
