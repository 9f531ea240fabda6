package com.soltano.core.ui.thumbnail;

import org.eclipse.swt.widgets.Composite;

/**
 * The tile of a {@link com.soltano.core.navigator.NewObjectCreator}: a
 * double-click on it creates a new element.
 */
public class NewObjectThumbnail extends Thumbnail {

	/**
	 * Constructor.
	 * @param parent The parent; must not be null
	 * @param style The style
	 * @param model The creator this thumbnail shows
	 */
	public NewObjectThumbnail(Composite parent, int style, Object model) {
		// The model is stored as given, with no check of its type.
		super(parent, style, model);
	}

	/**
	 * A creator is never edited.
	 */
	@Override
	public boolean isEditing() {
		// Since this never returns true, paint never draws an editing frame on this tile.
		return false;
	}
}
