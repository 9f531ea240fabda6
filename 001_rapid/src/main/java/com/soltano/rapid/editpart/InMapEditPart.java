package com.soltano.rapid.editpart;

import com.soltano.rapid.RMapInTo;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.editpolicy.InDataNodeEditPolicy;
import com.soltano.rapid.figure.RoundedBorder;
import com.soltano.rapid.util.ColorFactory;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.ImageUtilities;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.tools.ConnectionCreationTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;

/**
 * Edit part for the in-connector of a map. Its source connections are the connections of the map's
 * activity outputs, and it accepts no target connections.
 */
public class InMapEditPart extends SubMapEditPart<RMapInTo>
{
  /**
   * Rotated label image shown by the figure; disposed when the edit part is deactivated.
   */
  private Image labelImage;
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
      // A press on the connector figure switches the editor to a connection creation tool, so the
      // user can start a link without picking a palette tool first.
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
      // Hovering also loads the tool, so the link is ready before the user presses the mouse.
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
   * Create and return edit part figure (rotated label image on a filled, bordered background).
   * 
   * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
   */
  protected IFigure createFigure()
  {
    // The grid layout and grid data built below are never attached to the figure, so they have no
    // effect on how it is laid out.
    ImageFigure imageFigure = new ImageFigure();
    RoundedBorder border = new RoundedBorder();
    GridLayout grid = new GridLayout();
    grid.makeColumnsEqualWidth = false;
    grid.numColumns = 1;
    grid.verticalSpacing = 0;
    grid.marginHeight = 2;
    grid.marginWidth = 2;

    GridData gridData = new GridData();
    gridData.verticalAlignment = GridData.CENTER;
    gridData.horizontalAlignment = GridData.CENTER;
    gridData.grabExcessHorizontalSpace = false;
    gridData.grabExcessVerticalSpace = true;

    // The same fill color is used as the label image background and as the figure background, so
    // the rotated text blends into the node.
    Color fillColor = ColorFactory.createColor("data node", 173, 211, 209);
    Color lineColor = ColorConstants.lightGray;
    // The label is drawn as a rotated image, so the connector shows vertical text. A new Font is
    // created each time this runs.
    Font labelFont = new Font(Display.getCurrent(), "Helvetica", 10, SWT.BOLD);
    labelImage = ImageUtilities.createRotatedImageOfString("Data In Connector", labelFont,
        ColorConstants.white, fillColor);
    labelFont.dispose();

    imageFigure.setAlignment(GridData.CENTER);
    imageFigure.setImage(labelImage);

    imageFigure.setBorder(border);
    imageFigure.setOpaque(true);
    imageFigure.setBackgroundColor(fillColor);
    // The listeners are attached here, so only this figure triggers the tool loading, not its
    // children.
    imageFigure.addMouseListener(mouseListener);
    imageFigure.addMouseMotionListener(motionListener);

    border.setWidth(3);
    border.setColor(lineColor);
    // Setting both arcs to 0 makes the rounded border draw square corners.
    border.setArcHeight(0);
    border.setArcWidth(0);

    return imageFigure;
  }

  /**
   * Add editparts edit policies.
   * 
   * @see com.soltano.rapid.editpart.ActivityEditPart#createEditPolicies()
   */
  protected void createEditPolicies()
  {
    // Add edit policy for this node.
    installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new InDataNodeEditPolicy());
  }

  /* (non-Javadoc)
   * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#deactivate()
   */
  public void deactivate()
  {
    super.deactivate();
    if(labelImage != null)
    {
      labelImage.dispose();
      labelImage = null;
    }
  }

  /* (non-Javadoc)
   * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#getModelSourceConnections()
   */
  protected List getModelSourceConnections()
  {
    // The in-connector is the source of every connection that leaves any output of the map, so
    // those connections are gathered here.
    List<ROutput> list = getCastedModel().getActivityOutputs();
    List connections = new LinkedList();

    // Concatenate all connections from all nodes in list.
    for(ROutput output : list)
    {
      // Connections from all outputs go into one list, in output order. Duplicates are kept.
      connections.addAll(output.getConnections());
    }
    return connections;
  }

  /* (non-Javadoc)
   * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#getModelTargetConnections()
   */
  protected List getModelTargetConnections()
  {
    // Nothing connects into the in-connector, so it has no target connections.
    return Collections.emptyList();
  }

  /**
   * Start edit part's connection tool (when this node is selected and source connection is
   * created).
   */
  protected void loadConnectionTool()
  {
    // This needs a live viewer with an edit domain. It is only called from mouse events, after the
    // figure is shown.
    EditPartViewer viewer = getViewer();

    // Set active tool.
    EditDomain domain = viewer.getEditDomain();
    ConnectionCreationTool tool = new ConnectionCreationTool();
    // The tool unloads itself after one connection, and the editor goes back to its previous tool.
    tool.setUnloadWhenFinished(true);

    // Loading tool doesn't work without a MouseMove event.
    Event event = new Event();
    IFigure figure = getFigure();
    Rectangle bounds = figure.getBounds();
    event.x = bounds.x;
    event.y = bounds.y;
    // Button 0 with no modifier state makes this a plain move, not a press or a drag.
    event.button = 0;
    event.stateMask = 0;
    event.count = 1;
    event.widget = viewer.getControl();
    org.eclipse.swt.events.MouseEvent mouseEvent = new org.eclipse.swt.events.MouseEvent(event); //SWT MouseEvent.

    // Call tool with event.
    domain.setActiveTool(tool);
    // The tool has to be active in the domain before it gets the move event. Otherwise the event
    // goes to a tool that is not loaded.
    tool.mouseMove(mouseEvent, viewer);
  }
}
