/*
 * Hides from a viewer every UIML Part whose part class is exactly "G:TreeNode" or "G:ColumnDef",
 * and keeps all other parts.
 */
package com.soltano.rapid.properties.uiml;

import com.soltano.dom.uiml.Part;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class UIMLPartViewerFilter extends ViewerFilter {
	
	private static final String G_TREENODE = "G:TreeNode";
	private static final String G_TABLECOLUMN = "G:ColumnDef";
	
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// Assumes every item in the viewer is a Part.
		Part part = (Part)element;
		String partClass = part.getPartClass();
		if( partClass.equals( G_TREENODE ) || partClass.equals( G_TABLECOLUMN ) ){
			return false;
		}
		return true;
	}
}
