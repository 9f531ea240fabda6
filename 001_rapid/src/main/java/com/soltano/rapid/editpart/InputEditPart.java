package com.soltano.rapid.editpart;

import com.soltano.rapid.DiagramAttributes;
import com.soltano.rapid.RInput;
import com.soltano.rapid.editpolicy.InputNodeEditPolicy;
import com.soltano.rapid.figure.InputFigure;
import com.soltano.rapid.icons.ImageFactory;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Edit part for an input of an activity. It only takes incoming connections.
 */
public class InputEditPart extends ConnectionNodeEditPart<RInput>
{
  /** 
   * Authentication tooltip. 
   */
  private static final String TOOLTIP_AUTHENTICATION = "Authentication Data";

  /** 
   * Parameters tooltip. 
   */
  private static final String TOOLTIP_PARAMETERS = "Parameter Data";

  /**
   * Create and return edit part figure from input type icon.
   * 
   * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
   */
  protected IFigure createFigure()
  {
    ImageFigure figure = new InputFigure();
    ImageDescriptor imageDescriptor = null;
    Label label = new Label();
    // If meta is null or has any value other than "authentication", the node falls back to the
    // parameter icon and tooltip.
    String meta = getCastedModel().getMeta();

    // Get image descriptor based on type of input.
    if(meta != null && meta.equals("authentication"))
    {
      // Security part.
      imageDescriptor = ImageFactory.getImageDescriptor("img/foreign_key_16.png");
      // The tooltip text matches the chosen icon, so the two branches stay paired.
      label.setText(TOOLTIP_AUTHENTICATION);
    }
    else
    {
      // Actual user data input.
      imageDescriptor = ImageFactory.getImageDescriptor("img/stop_16.png");
      label.setText(TOOLTIP_PARAMETERS);
    }
    
    // A new Image is created for every figure, and this code never disposes of it.
    Image image = imageDescriptor.createImage();    
    // A fixed 16x16 size matches the 16-pixel icon.
    figure.setBounds(new Rectangle(0, 0, 16, 16));
    figure.setImage(image);
    figure.setToolTip(label);

    return figure;
  }

  /**
   * Add editparts specific edit policies.
   * 
   * @see com.soltano.rapid.editpart.ConnectionNodeEditPart#createEditPolicies()
   */
  protected void createEditPolicies()
  {
    // The superclass policies are installed first, then the graphical node role is added on top of
    // them.
    super.createEditPolicies();

    // Add edit policy for this node.
    installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new InputNodeEditPolicy());
  }

  /* (non-Javadoc)
   * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#getModelSourceConnections()
   */
  protected List getModelSourceConnections()
  {
    // An input never starts a connection.
    return Collections.emptyList();
  }

  /* (non-Javadoc)
   * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#getModelTargetConnections()
   */
  protected List getModelTargetConnections()
  {
    EList connections = getCastedModel().getConnections();
    List connectionList = new LinkedList();
    // The model list is copied, so GEF gets its own list rather than the model's EList.
    connectionList.addAll(connections);
    return connectionList;
  }

  /**
   * Return input diagram attributes instance.
   * 
   * @see com.soltano.rapid.editpart.ConnectionNodeEditPart#getDiagramAttributes()
   */
  protected DiagramAttributes getDiagramAttributes()
  {
    return getCastedModel().getDiagramAttributes();
  }
}
