/*
 * Selects only activity edit parts whose model is an RInvoke with activity type "process_invoke";
 * every other object is rejected.
 */
package com.soltano.rapid.properties.invoke.process;

import com.soltano.rapid.RInvoke;
import com.soltano.rapid.editpart.ActivityEditPart;

import org.eclipse.jface.viewers.IFilter;

public class ProcessInvokeFilter implements IFilter
{

    public boolean select(Object toTest)
    {

        if (toTest instanceof ActivityEditPart)
        {
            Object model = ((ActivityEditPart) toTest).getModel();
            if (model instanceof RInvoke)
            {
                // Calling equals on the literal makes a null activity type simply fail the test.
                if ("process_invoke".equals(((RInvoke) model).getActivityType()))
                {
                    return true;
                }
            }
        }

        return false;
    }

}
