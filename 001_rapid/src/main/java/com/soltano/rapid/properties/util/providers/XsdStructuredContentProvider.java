/*
 * Lists the top-level element declarations of an activity's inbound schema for a combo or list
 * viewer.
 */
package com.soltano.rapid.properties.util.providers;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.util.xsd.XSDManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.jdom.Document;
import org.jdom.Element;

public class XsdStructuredContentProvider implements IStructuredContentProvider {
	private static final String TAG_ELEMENT = "element";
	@Override
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof RAbstractActivity) {
			// The activity whose input will be returned
			RAbstractActivity activity = (RAbstractActivity) inputElement;
			
			IProgressMonitor mon = new NullProgressMonitor();
			// The schema is loaded with a NullProgressMonitor; a missing schema, or any input that
			// isn't an activity, gives an empty array.
			Document document = XSDManager.getInstance().getInboundXSD(activity, mon);
			
			if (document != null) {
				Element root = document.getRootElement();
				// Only root children tagged element in the root's namespace are returned, so other
				// top-level tags are left out.
				return root.getChildren(TAG_ELEMENT, root.getNamespace()).toArray(new Element[0]);
			}
			return new Element[0];
		}
		return new Element[0];
	}

	@Override
	public void dispose() {}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}

}
