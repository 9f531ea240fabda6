package com.soltano.core.ui.thumbnail;

import com.soltano.core.navigator.NewObjectCreator;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;

/**
 * Orders thumbnails by weight, not by label: creator tiles weigh more and go
 * last; elements of the same weight keep the order of the content provider.
 */
public class ThumbnailWeightComparator extends ViewerComparator {

	@Override
	public int category(Object element) {
		// Creator tiles get category 1 and everything else 0, so only creators sort after the
		// rest.
		return element instanceof NewObjectCreator ? 1 : 0;
	}

	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		// Categories are only 0 or 1, so the difference is -1, 0 or 1 and cannot overflow; equal
		// weights compare as 0.
		return category(e1) - category(e2);
	}
}
