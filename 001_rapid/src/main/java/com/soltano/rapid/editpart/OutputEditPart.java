package com.soltano.rapid.editpart;

import com.soltano.rapid.DiagramAttributes;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.editpolicy.OutputNodeEditPolicy;
import com.soltano.rapid.figure.OutputFigure;
import com.soltano.rapid.icons.ImageFactory;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.tools.ConnectionCreationTool;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Event;

/**
 * Edit part for an output of an activity. It starts connections, and a press or hover can load the
 * connection tool for it.
 */
public class OutputEditPart extends ConnectionNodeEditPart<ROutput>
{
  /** 
   * Output tooltip. 
   */
  private static final String TOOLTIP_OUTPUT = "Output Data";

  /**
   * Mouse/motion listener - Start edit part's connection tool.
   */
  private MouseListener mouseListener = new MouseListener()
  {
    /* (non-Javadoc)
     * @see org.eclipse.draw2d.MouseListener#mouseDoubleClicked(org.eclipse.draw2d.MouseEvent)
     */
    public void mouseDoubleClicked(MouseEvent event)
    {
      // Do nothing.
    }

    /* (non-Javadoc)
     * @see org.eclipse.draw2d.MouseListener#mousePressed(org.eclipse.draw2d.MouseEvent)
     */
    public void mousePressed(MouseEvent event)
    {
      // A press loads the connection tool. loadConnectionTool does nothing while the parent is a
      // map.
      loadConnectionTool();
    }

    /* (non-Javadoc)
     * @see org.eclipse.draw2d.MouseListener#mouseReleased(org.eclipse.draw2d.MouseEvent)
     */
    public void mouseReleased(MouseEvent event)
    {
      // Do nothing.
    }
  };

  /**
   * Mouse/motion listener - Start edit part's connection tool.
   */
  private MouseMotionListener motionListener = new MouseMotionListener()
  {
    /* (non-Javadoc)
     * @see org.eclipse.draw2d.MouseMotionListener#mouseDragged(org.eclipse.draw2d.MouseEvent)
     */
    public void mouseDragged(MouseEvent event)
    {
      // Do nothing.
    }

    /* (non-Javadoc)
     * @see org.eclipse.draw2d.MouseMotionListener#mouseEntered(org.eclipse.draw2d.MouseEvent)
     */
    public void mouseEntered(MouseEvent event)
    {
      // Do nothing.
    }

    /* (non-Javadoc)
     * @see org.eclipse.draw2d.MouseMotionListener#mouseExited(org.eclipse.draw2d.MouseEvent)
     */
    public void mouseExited(MouseEvent event)
    {
      // Do nothing.
    }

    /* (non-Javadoc)
     * @see org.eclipse.draw2d.MouseMotionListener#mouseHover(org.eclipse.draw2d.MouseEvent)
     */
    public void mouseHover(MouseEvent event)
    {
      // Hovering also loads the tool, under the same condition about the parent.
      loadConnectionTool();
    }

    /* (non-Javadoc)
     * @see org.eclipse.draw2d.MouseMotionListener#mouseMoved(org.eclipse.draw2d.MouseEvent)
     */
    public void mouseMoved(MouseEvent event)
    {
      // Do nothing.
    }
  };

  /**
   * Create and return edit part figure from output icon.
   * 
   * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
   */
  protected IFigure createFigure()
  {
    ImageFigure imageFigure = new OutputFigure();
    Image image = ImageFactory.getImageDescriptor("img/play_16.png").createImage();
    Label tooltip = new Label();
    tooltip.setText(TOOLTIP_OUTPUT);
    // A fixed 16x16 size matches the 16-pixel icon.
    imageFigure.setBounds(new Rectangle(0, 0, 16, 16));
    imageFigure.setImage(image);
    imageFigure.setToolTip(tooltip);
    imageFigure.addMouseListener(mouseListener);
    imageFigure.addMouseMotionListener(motionListener);
    return imageFigure;
  }

  /**
   * Add edit part specific edit policies.
   * 
   * @see com.soltano.rapid.editpart.ConnectionNodeEditPart#createEditPolicies()
   */
  protected void createEditPolicies()
  {
    // The superclass policies are installed first, then this node's graphical role is added.
    super.createEditPolicies();

    // Add edit policy for this node.
    installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new OutputNodeEditPolicy());
  }

  /* (non-Javadoc)
   * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#getModelSourceConnections()
   */
  protected List getModelSourceConnections()
  {
    EList connections = getCastedModel().getConnections();
    List connectionList = new LinkedList();
    // The model list is copied, so GEF gets its own list.
    connectionList.addAll(connections);
    return connectionList;
  }

  /* (non-Javadoc)
   * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#getModelTargetConnections()
   */
  protected List getModelTargetConnections()
  {
    // An output never receives a connection.
    return Collections.emptyList();
  }

  /**
   * Return output diagram attributes instance.
   * 
   * @see com.soltano.rapid.editpart.ConnectionNodeEditPart#getDiagramAttributes()
   */
  protected DiagramAttributes getDiagramAttributes()
  {
    return getCastedModel().getDiagramAttributes();
  }

  /**
   * Start edit part's connection tool (when this node is selected and source connection is
   * created).
   */
  protected void loadConnectionTool()
  {
    // Outputs that sit inside a map never load the tool from here, so a press or hover on them
    // leaves the active tool unchanged.
    if(!(getParent() instanceof MapEditPart))
    {
      EditPartViewer viewer = getViewer();
      EditDomain domain = viewer.getEditDomain();

      // Set active tool.
      ConnectionCreationTool tool = new ConnectionCreationTool();
      // The tool unloads itself after one connection.
      tool.setUnloadWhenFinished(true);

      // Loading tool doesn't work without a MouseMove event.
      Event event = new Event();
      IFigure figure = getFigure();
      Rectangle bounds = figure.getBounds();
      event.x = bounds.x;
      event.y = bounds.y;
      event.button = 0;
      event.stateMask = 0;
      event.count = 1;
      event.widget = viewer.getControl();
      org.eclipse.swt.events.MouseEvent mouseEvent = new org.eclipse.swt.events.MouseEvent(event); //SWT MouseEvent.

      // Call tool with event.
      domain.setActiveTool(tool);
      tool.mouseMove(mouseEvent, viewer);
    }
  }
}
