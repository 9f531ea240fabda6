/*
 * Acts as the diagram's top-level process node: a freeform layer with a 3-pixel margin whose
 * connections are routed around its child figures. Its children are the process activities
 * followed by the activity inputs and outputs returned by filter.
 */
package com.soltano.rapid.editpart;

import com.soltano.rapid.DiagramAttributes;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.editpolicy.ProcessXYLayoutEditPolicy;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ShortestPathConnectionRouter;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editpolicies.RootComponentEditPolicy;
import org.eclipse.swt.SWT;

public class ProcessEditPart extends RapidEditPart<RProcess>
{
  /**
   * Create return edit part figure.
   * 
   * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
   */
  protected IFigure createFigure()
  {
    Figure figure = new FreeformLayer();
    MarginBorder border = new MarginBorder(3);
    FreeformLayout layout = new FreeformLayout();

    // Set figure border and layout.
    figure.setBorder(border);
    // A freeform layout lets children sit at any coordinates, including negative ones, with the
    // layer growing to fit.
    figure.setLayoutManager(layout);

    // Create the static router for the connection layer.
    ConnectionLayer connectionLayer = (ConnectionLayer)getLayer(LayerConstants.CONNECTION_LAYER);
    // The router is set on the viewer's connection layer rather than on this figure, so it applies
    // to every connection drawn there, treating this figure's children as obstacles.
    connectionLayer.setConnectionRouter(new ShortestPathConnectionRouter(figure));
    connectionLayer.setAntialias(SWT.ON);
    return figure;
  }

  /**
   * Add editparts edit policies.
   * 
   * @see com.soltano.rapid.editpart.RapidEditPart#createEditPolicies()
   */
  protected void createEditPolicies()
  {
    // The root component policy keeps the process node itself from being deleted; the layout
    // policy answers requests that change its children.
    installEditPolicy(EditPolicy.COMPONENT_ROLE, new RootComponentEditPolicy());
    installEditPolicy(EditPolicy.LAYOUT_ROLE, new ProcessXYLayoutEditPolicy());
  }

  /* (non-Javadoc)
   * @see org.eclipse.gef.editparts.AbstractEditPart#getModelChildren()
   */
  protected List getModelChildren()
  {
    List list = new LinkedList();
    RProcess process = getCastedModel();
    EList activities = process.getActivities();
    EList inputs = process.getActivityInputs();
    EList outputs = process.getActivityOutputs();
    List connectorInputs = filter(inputs);
    List connectorOutputs = filter(outputs);

    // Add map contents (sub-nodes) to model children (display order).
    list.addAll(activities);
    // GEF creates child parts and adds their figures in this list order, so connector inputs and
    // then outputs paint above the activities.
    list.addAll(connectorInputs);
    list.addAll(connectorOutputs);
    return list;
  }

  /**
   * Return process diagram attributes instance.
   * 
   * @see com.soltano.rapid.editpart.RapidEditPart#getDiagramAttributes()
   */
  protected DiagramAttributes getDiagramAttributes()
  {
    return getCastedModel().getDiagramAttributes();
  }
}
