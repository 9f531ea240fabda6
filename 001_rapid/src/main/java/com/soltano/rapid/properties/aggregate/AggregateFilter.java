package com.soltano.rapid.properties.aggregate;

import com.soltano.rapid.RAggregateData;
import com.soltano.rapid.editpart.ActivityEditPart;

import org.eclipse.jface.viewers.IFilter;

/**
 * A simple filter class based on {@link IFilter}. It selects activity edit
 * parts whose model is an aggregate activity.
 *
 */
public class AggregateFilter implements IFilter {

    @Override
    public boolean select(Object toTest) {
        if (toTest instanceof ActivityEditPart) {
            ActivityEditPart selectedEditPart = (ActivityEditPart) toTest;
            Object selectedObject = selectedEditPart.getModel();
                // A model that is not RAggregateData becomes null and is rejected below.
                Object aggregate = selectedObject  instanceof RAggregateData ? (RAggregateData) selectedObject : null;
                if (aggregate != null ){
                    // The constant comes first, so a null activity type gives false rather than an
                    // exception.
                    if ("aggregate".equals(((RAggregateData)aggregate).getActivityType())){
                        return true;
                    }
                }
        }
        return false;
    }

}
