package com.soltano.core.ui.thumbnail;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;

/**
 * A vertically scrolled area whose content composite holds thumbnails in
 * wrapped rows.
 */
public class ThumbnailScroller extends ScrolledComposite {

	/**
	 * Constructor.
	 * @param parent The parent; must not be null
	 * @param style The style; vertical scrolling is added
	 */
	public ThumbnailScroller(Composite parent, int style) {
		// Vertical scrolling is always added to the given style.
		super(parent, style | SWT.V_SCROLL);
		Composite content = new Composite(this, SWT.NONE);
		RowLayout layout = new RowLayout(SWT.HORIZONTAL);
		layout.wrap = true;
		content.setLayout(layout);
		setContent(content);
		// The content is stretched to the viewport, so rows wrap at the visible width. The min
		// size decides when the scrollbar appears.
		setExpandHorizontal(true);
		setExpandVertical(true);
		addListener(SWT.Resize, e -> layoutContent());
	}

	/**
	 * Lays the thumbnails out again after they changed or the area was resized.
	 */
	public void layoutContent() {
		Composite content = (Composite) getContent();
		// The height is computed for the current client width. For example, 10 tiles in rows of 4
		// need 3 rows of height.
		setMinSize(content.computeSize(getClientArea().width, SWT.DEFAULT));
		content.layout();
	}

	/**
	 * Sets the context menu of the area and its content.
	 */
	@Override
	public void setMenu(Menu menu) {
		super.setMenu(menu);
		// Presses on the empty content area hit the content, not the scroller, hence the menu
		// there as well.
		getContent().setMenu(menu);
	}
}
