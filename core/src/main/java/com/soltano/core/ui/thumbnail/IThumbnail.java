package com.soltano.core.ui.thumbnail;

/**
 * A tile of a {@link ThumbnailScrollerViewer} that shows one model element.
 */
public interface IThumbnail {

	/**
	 * Returns the element this thumbnail shows.
	 */
	Object getModel();

	/**
	 * Tells whether the element is being edited, so that the tile is
	 * highlighted.
	 */
	boolean isEditing();
}
