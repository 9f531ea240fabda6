package com.soltano.rapid.properties.map;

import com.soltano.rapid.RAdd;
import com.soltano.rapid.util.xsd.XSDHelper;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.jdom.Element;

/**
 * Editing support for the output tree. Only elements that have a g:content ancestor can be
 * renamed.
 */
public class RenameFakeNodes extends EditingSupport{

	MapComposite control = null;
	private EList<RAdd> adds = new BasicEList<RAdd>();
	
	/**
	 * adds is the same list MapComposite holds, so path rewrites change the live connections.
	 */
	public RenameFakeNodes(ColumnViewer viewer, MapComposite control, EList<RAdd> adds) {
		super(viewer);
		this.control = control;
		this.adds = adds;
	}
	@Override
	protected boolean canEdit(Object element) {
		if(element!=null && element instanceof Element)
			return hasGContentAncestor((Element) element);
		else
		return false;
	}

	/**
	 * Only ancestors are checked; a g:content element is not editable because of its own name.
	 */
	public boolean hasGContentAncestor(Element byElement1) {
//		Walk up the ancestor list to determine if any are a g:content element 
		Element parent = byElement1.getParentElement();
		while (parent!=null) {
			if ("g:content".equals(parent.getAttributeValue("name"))) {
				return true;
			} else {
				parent = parent.getParentElement();
			}
		} 

		return false; // no g:content element in the hierarchy
	}

	@Override
	protected CellEditor getCellEditor(Object element) {
		if(canEdit(element)){
			Composite tree1 = (org.eclipse.swt.widgets.Composite) getViewer().getControl();
		return new TextCellEditor(tree1);
		}
		return null;
	}

	@Override
	protected Object getValue(Object element) {
		if(element instanceof Element)
			// get the name of the constituent node	
			return ((Element) element).getAttributeValue("name");
		return null;
	}

	@Override
	protected void setValue(Object element, Object value) {
		// set the name of the constituent node
		if(element instanceof Element){
			Element byElement = (Element) element;
			
//			changeRAddPath; set the new name over the old 
			changeRAddPath(byElement, (String) value);
			byElement.setAttribute("name",(String)value);
			getViewer().update(element, null);
		}
		// Marks the section dirty even when the element is not an Element.
		control.fireDirtyEvent();
		
	}
	
	// changes the path of the RAdd based on the user input + the current schema name of the node
	public void changeRAddPath(Element element, String name){
		XSDHelper xsdHelper = XSDHelper.getInstance();
		for (RAdd checkbox : adds) {
			String fpath = xsdHelper.getSourcePath(element);
			String topathhold = checkbox.getToPath();
			if(topathhold.equals(fpath)){
			// construct the new path
			int lastIndexOf = topathhold.lastIndexOf('.') + 1;
			String substring = topathhold.substring(0, lastIndexOf);
			checkbox.setToPath(substring +name);
			}
		}
	}
	
	
	
}
