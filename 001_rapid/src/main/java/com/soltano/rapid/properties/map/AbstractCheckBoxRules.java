/*
 * Hides a tree item's check box whenever any ancestor is collapsed; the mappings argument is
 * ignored here, and subclasses call this before their own tests.
 */
package com.soltano.rapid.properties.map;

import com.soltano.rapid.RAdd;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.widgets.TreeItem;

public abstract class AbstractCheckBoxRules implements ICheckBoxRules {
    
    public AbstractCheckBoxRules() {
    }

    @Override
    public boolean isVisible(TreeItem item, EList<RAdd> mappings) {
        if (ancestorIsCollapsed(item)) {
            return false;
        }
        
        return true;
    }
    
    /* returns true if any of the item's ancestors are collapsed */
    private boolean ancestorIsCollapsed(TreeItem item) {
        TreeItem parent = item.getParentItem();
        
        // Climbs one level per call, stopping at the first collapsed parent or at a top-level
        // item, whose parent is null.
        if (parent == null) {
            return false;
        } else if (! parent.getExpanded()) {
            return true;
        } else {
            return ancestorIsCollapsed(parent);
        }
    }
}
