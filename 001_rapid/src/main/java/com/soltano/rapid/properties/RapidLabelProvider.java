/*
 * Supplies the title text for the tabbed property view from a selection. Only the first element of
 * a structured selection is examined. When that element is a RapidEditPart, its model is matched
 * against the activity and connection types in a fixed order, and the first match gives the label.
 */
package com.soltano.rapid.properties;

import com.soltano.rapid.RConditional;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RDataConversion;
import com.soltano.rapid.RFilter;
import com.soltano.rapid.RForEach;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RLoop;
import com.soltano.rapid.RMap;
import com.soltano.rapid.RMask;
import com.soltano.rapid.RMerge;
import com.soltano.rapid.RSort;
import com.soltano.rapid.editpart.RapidEditPart;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;

public class RapidLabelProvider extends LabelProvider {
    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
     * 
     * return the text label for the selection. If the selected element is
     * not a recognized model element, it will return "Rapid Document".
     */
    @Override
    public String getText(Object element) {
        if (element instanceof IStructuredSelection) {
            Object o = ((IStructuredSelection) element).getFirstElement();
            // Any other first element, a non-structured selection, or an empty one whose first
            // element is null falls through to the default label.
            if (o instanceof RapidEditPart) {
                EObject model = ((RapidEditPart) o).getCastedModel();
                // Checks run top to bottom, so a model that is an instance of more than one listed
                // type gets the earliest label; for example, an RSort model fails the five checks
                // above it and returns "Sort".
                if (model instanceof RInvoke) {
                    return "Invoke";
                }
                else if (model instanceof RMap) {
                    return "Map";
                }
                else if (model instanceof RMerge) {
                    return "Merge";
                }
                else if (model instanceof RFilter) {
                    return "Filter";
                }
                else if (model instanceof RLoop) {
                    return "Loop";
                }
                else if (model instanceof RSort) {
                    return "Sort";
                }
                else if (model instanceof RConnection) {
                    return "Connection";
                }
                else if (model instanceof RForEach) {
                    return "For Each Loop";
                }
                else if (model instanceof RDataConversion) {
                    return "Data Conversion";
                }
                else if (model instanceof RMask) {
                    return "Mask";
                }
                else if (model instanceof RConditional) {
                    return "Conditional";
                }
            }
        }
        // Also returned for a RapidEditPart whose model matches none of the listed types.
        return "Rapid Document";
    }
}
