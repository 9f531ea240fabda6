package com.soltano.core.ui.thumbnail;

import com.soltano.core.navigator.NavigatorProjectContentProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Widget;

/**
 * A viewer that shows each element of its input as a thumbnail in a
 * {@link ThumbnailScroller}. The content provider must be a
 * {@link NavigatorProjectContentProvider}; it names the thumbnail class of each
 * element, which is built with its (Composite, int, Object) constructor. The
 * selection is the list of selected thumbnail widgets; a double-click on a
 * thumbnail opens it.
 */
public class ThumbnailScrollerViewer extends StructuredViewer {

	private final ThumbnailScroller scroller;

	private final List<Thumbnail> thumbnails = new ArrayList<Thumbnail>();

	private final List<Thumbnail> selection = new ArrayList<Thumbnail>();

	/**
	 * Constructor.
	 * @param scroller The scroller that holds the thumbnails
	 */
	public ThumbnailScrollerViewer(ThumbnailScroller scroller) {
		this.scroller = scroller;
		// hookControl registers StructuredViewer's own listeners on the scroller, such as its
		// dispose handling.
		hookControl(scroller);
	}

	@Override
	public Control getControl() {
		return scroller;
	}

	@Override
	protected void inputChanged(Object input, Object oldInput) {
		// Any input change, including to null, rebuilds every thumbnail.
		refresh();
	}

	/**
	 * Builds the thumbnails of the input's elements again, in sorted order.
	 */
	@Override
	protected void internalRefresh(Object element) {
		// The element argument is ignored; every refresh rebuilds all tiles.
		for (Thumbnail thumbnail : thumbnails) {
			thumbnail.dispose();
		}
		thumbnails.clear();
		// The old widgets are gone, so the selection is cleared without firing a selection event.
		selection.clear();
		NavigatorProjectContentProvider provider =
			(NavigatorProjectContentProvider) getContentProvider();
		Composite content = (Composite) scroller.getContent();
		// getSortedChildren applies the viewer's filters and sorter.
		for (Object child : getSortedChildren(getInput())) {
			Class<? extends IThumbnail> type = provider.getThumbnailClass(child);
			// An element without a thumbnail class gets no tile.
			if (type == null) {
				continue;
			}
			try {
				// A public (Composite, int, Object) constructor is required. A reflection failure
				// is printed, and that element is skipped.
				Thumbnail thumbnail = (Thumbnail) type.getConstructor(Composite.class, int.class,
					Object.class).newInstance(content, SWT.NONE, child);
				hookThumbnail(thumbnail);
				thumbnails.add(thumbnail);
				doUpdateItem(thumbnail, child, true);
			} catch (ReflectiveOperationException e) {
				e.printStackTrace();
			}
		}
		// The layout is redone so the new tiles wrap and the scroll size fits them.
		scroller.layoutContent();
	}

	/**
	 * Selects a thumbnail on a press (Ctrl adds or removes it), opens it on a
	 * double-click and shows the scroller's menu on a menu request. The menu is
	 * not set on the thumbnail, as disposing a control disposes its menu.
	 */
	private void hookThumbnail(final Thumbnail thumbnail) {
		thumbnail.addListener(SWT.MenuDetect, e -> {
			Menu menu = scroller.getMenu();
			if (menu != null) {
				menu.setLocation(e.x, e.y);
				menu.setVisible(true);
			}
		});
		thumbnail.addListener(SWT.MouseDown, e -> {
			// MOD1 is Ctrl, or Command on macOS. Without it a press selects only this tile; with
			// it the press toggles the tile.
			if ((e.stateMask & SWT.MOD1) == 0) {
				selection.clear();
			}
			if (!selection.remove(thumbnail)) {
				selection.add(thumbnail);
			}
			showSelection();
			// Listeners receive Thumbnail widgets, not model elements.
			fireSelectionChanged(new SelectionChangedEvent(this, getSelection()));
		});
		thumbnail.addListener(SWT.MouseDoubleClick,
			e -> fireOpen(new OpenEvent(this, new StructuredSelection(thumbnail))));
	}

	private void showSelection() {
		for (Thumbnail thumbnail : thumbnails) {
			thumbnail.setSelected(selection.contains(thumbnail));
		}
	}

	@Override
	protected Widget doFindInputItem(Object element) {
		// The input maps to the scroller itself.
		return element != null && element.equals(getInput()) ? scroller : null;
	}

	@Override
	protected Widget doFindItem(Object element) {
		for (Thumbnail thumbnail : thumbnails) {
			// The tile itself or its model both match; the first match wins.
			if (thumbnail == element || thumbnail.getModel().equals(element)) {
				return thumbnail;
			}
		}
		return null;
	}

	@Override
	protected void doUpdateItem(Widget item, Object element, boolean fullMap) {
		// The label provider must be an ILabelProvider.
		ILabelProvider provider = (ILabelProvider) getLabelProvider();
		((Thumbnail) item).setLabel(provider.getText(element), provider.getImage(element));
	}

	@Override
	protected List<Thumbnail> getSelectionFromWidget() {
		// A copy is returned, so callers cannot change the internal selection.
		return new ArrayList<Thumbnail>(selection);
	}

	/**
	 * Selects the thumbnails of the given thumbnails' elements or of the given
	 * elements.
	 */
	@Override
	protected void setSelectionToWidget(@SuppressWarnings("rawtypes") List list, boolean reveal) {
		selection.clear();
		if (list != null) {
			for (Object object : list) {
				// A thumbnail from an earlier refresh maps, through its model, to the current
				// tile. Elements without a tile are dropped, and reveal is ignored.
				Object element = object instanceof Thumbnail ? ((Thumbnail) object).getModel() : object;
				Widget item = doFindItem(element);
				if (item != null) {
					selection.add((Thumbnail) item);
				}
			}
		}
		showSelection();
	}

	@Override
	public void reveal(Object element) {
		Widget item = doFindItem(element);
		if (item != null) {
			// The scroller scrolls until the tile is visible.
			scroller.showControl((Control) item);
		}
	}
}
