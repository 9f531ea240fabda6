package com.soltano.rapid.properties.loop;

import com.soltano.rapid.editpart.ForEachEditPart;

import org.eclipse.jface.viewers.IFilter;

/**
 * Select the Property Sheet entity for the FOR EACH loop node
 */
public class ForEachLoopFilter implements IFilter {

    @Override
    public boolean select(Object toTest) {
        // Property section appears only for for-each edit parts.
        if (toTest instanceof ForEachEditPart) {
            return true;
        }
        return false;
    }

}
