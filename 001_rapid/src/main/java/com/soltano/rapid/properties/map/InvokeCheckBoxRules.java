package com.soltano.rapid.properties.map;

import com.soltano.rapid.RAdd;
import com.soltano.rapid.util.xsd.XSDHelper;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.widgets.TreeItem;
import org.jdom.Element;

/**
 * Once any mapping targets a path ending in "g:content", only the Element already mapped to it
 * stays checkable.
 */
public class InvokeCheckBoxRules extends AbstractCheckBoxRules {

    public InvokeCheckBoxRules() {
        super();
    }

    @Override
    public boolean isVisible(TreeItem item, EList<RAdd> mappings) {
        if (!super.isVisible(item, mappings)) {
            return false;
        }
        
        /* Determine if the "Content" node has already been mapped */
        for (RAdd add : mappings) {
            // Matched by suffix on the target path, so any prefix ending in g:content counts.
            if (add.getToPath().endsWith("g:content")) {
                Object data = item.getData();
                
                // Items whose data is not an Element are left visible.
                if (data instanceof Element) {
                    Element e = (Element)data;
                    XSDHelper helper = XSDHelper.getInstance();
                    String qualify = helper.qualifyIdentifier(e);
                    if (! add.getFromPath().equals(qualify)) {
                        /* In this case, the "content" node has already been mapped
                         * from, and this node is not it
                         */
                        return false;
                    }
                }
            }
        } 
        
        return true;
    }
}
