package com.soltano.core.ui.thumbnail;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/**
 * A tile with an image, scaled to fit, above a label. Mouse presses,
 * double-clicks and menu requests on its parts are reported as events of the
 * tile itself.
 * Subclasses need the (Composite, int, Object) constructor, which the viewer
 * calls.
 */
public abstract class Thumbnail extends Composite implements IThumbnail {

	/** The size of the image area. */
	private static final int WIDTH = 96, HEIGHT = 72;

	/** The element this thumbnail shows. */
	protected Object model;

	private Image image;
	private final Canvas canvas;
	private final Label label;

	/**
	 * Constructor.
	 * @param parent The parent; must not be null
	 * @param style The style
	 * @param model The element this thumbnail shows
	 */
	public Thumbnail(Composite parent, int style, Object model) {
		super(parent, style);
		this.model = model;
		setLayout(new GridLayout());
		canvas = new Canvas(this, SWT.NONE);
		// The canvas is fixed at 96x72. The label gets the same width hint, so its text wraps at
		// the image width.
		canvas.setLayoutData(new GridData(WIDTH, HEIGHT));
		canvas.addListener(SWT.Paint, e -> paint(e.gc));
		label = new Label(this, SWT.CENTER | SWT.WRAP);
		GridData data = new GridData(SWT.FILL, SWT.TOP, true, false);
		data.widthHint = WIDTH;
		label.setLayoutData(data);

		// The event is re-fired on the tile with button, modifiers and position copied. The
		// position stays relative to the child, except for MenuDetect, whose position is in
		// display coordinates.
		Listener forward = e -> {
			Event event = new Event();
			event.button = e.button;
			event.stateMask = e.stateMask;
			event.x = e.x;
			event.y = e.y;
			notifyListeners(e.type, event);
		};
		// Only the canvas and the label, the children present at this point, are hooked.
		for (Control control : getChildren()) {
			control.addListener(SWT.MouseDown, forward);
			control.addListener(SWT.MouseDoubleClick, forward);
			control.addListener(SWT.MenuDetect, forward);
		}
	}

	public Object getModel() {
		return model;
	}

	public abstract boolean isEditing();

	/**
	 * Sets the text and image shown; the image is not disposed by the
	 * thumbnail.
	 */
	public void setLabel(String text, Image image) {
		// The image is kept, not copied; its owner disposes it, and paint skips it once disposed.
		this.image = image;
		label.setText(text == null ? "" : text);
		canvas.redraw();
	}

	/**
	 * Shows whether the thumbnail is selected.
	 */
	public void setSelected(boolean selected) {
		// A null color restores the default background.
		Color color = selected ? getDisplay().getSystemColor(SWT.COLOR_LIST_SELECTION) : null;
		setBackground(color);
		label.setBackground(color);
		label.setForeground(selected
			? getDisplay().getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT) : null);
	}

	/**
	 * Draws the image scaled into the image area, and a frame while the element
	 * is being edited.
	 */
	private void paint(GC gc) {
		Rectangle area = canvas.getClientArea();
		if (image != null && !image.isDisposed()) {
			Rectangle bounds = image.getBounds();
			// The scale is capped at 1, so images only ever shrink. For example, a 192x72 image
			// gives a scale of 0.5, so it is drawn at 96x36 at y = 18.
			double scale = Math.min(1.0, Math.min((double) area.width / bounds.width,
				(double) area.height / bounds.height));
			int width = (int) (bounds.width * scale), height = (int) (bounds.height * scale);
			gc.drawImage(image, 0, 0, bounds.width, bounds.height,
				(area.width - width) / 2, (area.height - height) / 2, width, height);
		}
		if (isEditing()) {
			gc.setForeground(getDisplay().getSystemColor(SWT.COLOR_LIST_SELECTION));
			gc.setLineWidth(2);
			// The 2-pixel line is inset by 1 pixel so it is not clipped at the edge.
			gc.drawRectangle(1, 1, area.width - 2, area.height - 2);
		}
	}
}
