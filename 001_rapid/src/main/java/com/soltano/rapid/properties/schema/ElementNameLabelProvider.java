/*
 * Supplies the tree label for each schema node: JDOM elements are named through XSDHelper, and any
 * other object falls back to its own toString().
 */
package com.soltano.rapid.properties.schema;

import com.soltano.rapid.util.xsd.XSDHelper;

import org.eclipse.jface.viewers.LabelProvider;
import org.jdom.Element;

/**
 * Generic label provider for XSD Xml elements.
 */
public class ElementNameLabelProvider extends LabelProvider {

    @Override
    public String getText(Object element) {
        if (element instanceof Element) {
            Element e = (Element) element;
            return XSDHelper.getInstance().getElementName(e);
        }
        return element.toString();
    }

}
