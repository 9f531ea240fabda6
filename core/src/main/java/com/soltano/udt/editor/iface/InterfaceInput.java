package com.soltano.udt.editor.iface;

import com.soltano.dom.uiml.Part;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IStorage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * The input of the interface editor: a screen of a UIML document file.
 */
public class InterfaceInput implements IFileEditorInput {

	private final IFile file;

	private final Part screen;

	/**
	 * Constructor.
	 * @param file The UIML document file
	 * @param screen The screen part to edit
	 */
	public InterfaceInput(IFile file, Part screen) {
		this.file = file;
		this.screen = screen;
	}

	public IFile getFile() {
		return file;
	}

	public Part getScreen() {
		return screen;
	}

	public IStorage getStorage() {
		return file;
	}

	public boolean exists() {
		return file.exists();
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	/**
	 * Returns the alias of the screen, or its id without one.
	 */
	public String getName() {
		// The alias is read twice; an empty alias is kept.
		return screen.getAlias() != null ? screen.getAlias() : screen.getId();
	}

	public IPersistableElement getPersistable() {
		// Null, so the editor is not restored with the workbench.
		return null;
	}

	public String getToolTipText() {
		return file.getFullPath() + " - " + getName();
	}

	@SuppressWarnings("unchecked")
	public <T> T getAdapter(Class<T> adapter) {
		// The file is the only adapter; any other class gives null.
		return adapter.isInstance(file) ? (T) file : null;
	}

	@Override
	public boolean equals(Object object) {
		// Screens compare by wrapper identity, which holds because the document keeps one wrapper
		// per element.
		return object instanceof InterfaceInput && file.equals(((InterfaceInput) object).file)
			&& screen.equals(((InterfaceInput) object).screen);
	}

	@Override
	public int hashCode() {
		// Uses only the file, so the screens of one file share a hash; this stays consistent with
		// equals.
		return file.hashCode();
	}
}
