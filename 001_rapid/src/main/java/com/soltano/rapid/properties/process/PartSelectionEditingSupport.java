/*
 * Connects one CellEditor, given at construction and reused for every row, to the part name of the
 * ProcessAssociation in each row; every row is editable.
 */
package com.soltano.rapid.properties.process;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;

public class PartSelectionEditingSupport extends EditingSupport
{
	private CellEditor editor;

	public PartSelectionEditingSupport(ColumnViewer viewer, CellEditor editor)
	{
		super(viewer);
		
		this.editor = editor;
	}

	@Override
	protected boolean canEdit(Object element)
	{
		return true;
	}

	@Override
	protected CellEditor getCellEditor(Object element)
	{
		return editor;
	}

	@Override
	protected Object getValue(Object element)
	{
		ProcessAssociation assoc = (ProcessAssociation)element;
		return assoc.getPartName();
	}

	@Override
	protected void setValue(Object element, Object value)
	{
		ProcessAssociation assoc = (ProcessAssociation)element;
		// The value must be a String or null; the row is refreshed at once so its label provider
		// shows the new part.
		assoc.setPartName((String)value);
		this.getViewer().update(element, null);
	}

}
