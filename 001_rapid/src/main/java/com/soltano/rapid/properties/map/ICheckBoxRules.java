package com.soltano.rapid.properties.map;

import com.soltano.rapid.RAdd;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Provides check box rules of a certain kind.
 *
 */
public interface ICheckBoxRules {

    /**
     * Determine whether the item is selectable as a source/target item
     * @param item Item to determine visibility of 
     * @param mappings Mappings defined
     * @return true if the item is checkable, else false
     */
    public boolean isVisible(TreeItem item, EList<RAdd> mappings);
}
