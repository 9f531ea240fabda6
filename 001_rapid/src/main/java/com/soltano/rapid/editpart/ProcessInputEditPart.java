package com.soltano.rapid.editpart;

import com.soltano.rapid.RapidPlugin;
import com.soltano.rapid.editpolicy.RIONodeComponentEditPolicy;
import com.soltano.rapid.figure.OutputFigure;
import com.soltano.rapid.manifest.entry.ManifestEntry;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.tools.ConnectionCreationTool;
import org.eclipse.swt.widgets.Event;

/**
 * Edit part for a process-level input. It acts as an output inside the diagram, so it is a
 * connection source and inherits the output's graphical node policy.
 */
public class ProcessInputEditPart extends OutputEditPart
{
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
      // This calls the override below, which has no check on the parent.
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
   * Create and return edit part figure from node icon.
   * 
   * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
   */
  protected IFigure createFigure()
  {
    ImageFigure imageFigure = new OutputFigure();
    Class classObject = getCastedModel().getClass();
    ManifestEntry entry = RapidPlugin.getDefault().getManifest().getEntryByRapidClass(classObject);

    // Set image and bounds according to space.
    if(getParent().getParent() instanceof RootEditPart)
    {
      // The icon is looked up by the model's runtime class, so the class needs a manifest entry.
      imageFigure.setImage(entry.getDescriptor64().createImage());
      imageFigure.setBounds(new Rectangle(0, 0, 64, 64));
    }
    else
    {
      imageFigure.setImage(entry.getDescriptor32().createImage());
      imageFigure.setBounds(new Rectangle(0, 0, 32, 32));
    }

    imageFigure.addMouseListener(mouseListener);
    imageFigure.addMouseMotionListener(motionListener);
    return imageFigure;
  }

  /**
   * Add editparts component edit policies.
   * 
   * @see com.soltano.rapid.editpart.OutputEditPart#createEditPolicies()
   */
  protected void createEditPolicies()
  {
    // The output's policies come first. A component policy is then added, so the node can be
    // deleted.
    super.createEditPolicies();

    // Add component edit policy for node.
    installEditPolicy(EditPolicy.COMPONENT_ROLE, new RIONodeComponentEditPolicy());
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
    return Collections.emptyList();
  }

  /**
   * Start edit part's connection tool (when a child node is selected and source connection is
   * created).
   * 
   * @see com.soltano.rapid.editpart.OutputEditPart#loadConnectionTool()
   */
  protected void loadConnectionTool()
  {
    EditPartViewer viewer = getViewer();
    // Set active tool.
    EditDomain domain = viewer.getEditDomain();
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
