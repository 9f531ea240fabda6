/*
 * Edits the delimiter of each RConcat row in the aggregate table through one shared cell editor.
 * Every row is editable. getValue reads the row's delimiter, and setValue stores the edited string
 * back into that RConcat and refreshes the row. Elements that are not RConcat give null and are
 * not changed.
 */
package com.soltano.rapid.properties.aggregate;

import com.soltano.rapid.RConcat;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;

public class DelimiterEditingSupport extends EditingSupport {
	private CellEditor cellEditor;

	public DelimiterEditingSupport(ColumnViewer viewer, CellEditor cellEditor) {
		super(viewer);
		this.cellEditor = cellEditor;
	}

	@Override
	protected boolean canEdit(Object element) {
		return true;
	}

	@Override
	protected CellEditor getCellEditor(Object element) {
		return cellEditor;
	}

	@Override
	protected Object getValue(Object element) {
		if (element instanceof RConcat) {
			RConcat path = (RConcat) element;
			return path.getDelimiter();
		}
		return null;
	}

	@Override
	protected void setValue(Object element, Object value) {
		if (element instanceof RConcat) {
			RConcat path = (RConcat) element;
			path.setDelimiter((String) value);
			getViewer().update(element, null);
		}
	}
}
