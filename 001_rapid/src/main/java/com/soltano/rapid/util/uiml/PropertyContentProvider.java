/*
 * Supplies a flat list of property IDs to a JFace tree viewer for a UIML part. getElements takes a
 * part ID, loads that part's property information from the current project's master document into
 * a shared map, and returns the IDs sorted. getPropertyName and getPropertyType read that same
 * map, so they only see the part passed to the most recent successful getElements call.
 */
package com.soltano.rapid.util.uiml;

import com.soltano.core.util.D_PropertyInformation;
import com.soltano.core.util.SoltanoUtil;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.UIMLDocument;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class PropertyContentProvider implements ITreeContentProvider 
{
	/**
	 * Replaced on each call for an existing part, and left as it was when the part is missing or
	 * the input is not a String.
	 */
	private Map<String, D_PropertyInformation> properties = new HashMap<String, D_PropertyInformation>();
	private static final Object[] EMPTY_ARRAY = new Object[0];
	
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) { }

	public void dispose() { }

	/**
	 * When given a part ID (String), all properties for the part in the current UIML file are loaded and the property
	 * IDs are returned in an alphabetically sorted list.
	 */
	public Object[] getElements(Object inputElement) 
	{
		Object[] propertyIDs;
		if (inputElement instanceof String) {
			WorkbenchHelper helper = WorkbenchHelper.getInstance();
			UIMLDocument masterDoc = helper.getMasterDocument(helper.getCurrentProject());
			
			String partID = inputElement.toString();
			
			Part part = (Part) masterDoc.getElement(partID);
			if (part == null) {
				return EMPTY_ARRAY;
			}
			else {
				properties = SoltanoUtil.getD_Properties(masterDoc, partID, true);
			
				Set<String> propertyIDsSet = properties.keySet();
				List<String> propertyIDsList = new LinkedList<String>();
				propertyIDsList.addAll(propertyIDsSet);
				// Natural String order is case-sensitive, so "Width" sorts before "color".
				Collections.sort(propertyIDsList);
				propertyIDs = propertyIDsList.toArray(new String[propertyIDsList.size()]);
			}
		}
		else {
			propertyIDs = EMPTY_ARRAY;
		}
		return propertyIDs;
	}

	public Object[] getChildren(Object parentElement) {
		return EMPTY_ARRAY;
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return false;
	}
	
	public String getPropertyName(String propertyID) {
		// An ID absent from the map makes get return null, so this throws NullPointerException;
		// the same holds in getPropertyType.
		return properties.get(propertyID).getName();
	}
	
	public String getPropertyType(String propertyID) {
		return properties.get(propertyID).getType();
	}
}
