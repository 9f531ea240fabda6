/*
 * Shows a map's outbound data connector as a box holding the text "Data Out Connector", rendered
 * rotated into an image on the data node fill color inside a light gray border. The node is only a
 * connection target: it reports no source connections and gathers its target connections from
 * every input of its model. createFigure keeps the label image in a field so deactivate can
 * dispose it.
 */
package com.soltano.rapid.editpart;

import com.soltano.rapid.RInput;
import com.soltano.rapid.RMapOutFrom;
import com.soltano.rapid.editpolicy.OutDataNodeEditPolicy;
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
import org.eclipse.gef.EditPolicy;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class OutMapEditPart extends SubMapEditPart<RMapOutFrom>
{
  /**
   * Image owned by this part, set by createFigure and disposed and cleared by deactivate.
   */
  private Image labelImage;

  /**
   * Create and return edit part figure (rotated label image on a filled, bordered background).
   * 
   * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
   */
  protected IFigure createFigure()
  {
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

    Color fillColor = ColorFactory.createColor("data node", 173, 211, 209);
    Color lineColor = ColorConstants.lightGray;
    // The font is needed only while the text is drawn into the image, so it is disposed right
    // after; the image must outlive this method.
    Font labelFont = new Font(Display.getCurrent(), "Helvetica", 10, SWT.BOLD);
    labelImage = ImageUtilities.createRotatedImageOfString("Data Out Connector", labelFont,
        ColorConstants.white, fillColor);
    labelFont.dispose();

    imageFigure.setAlignment(GridData.CENTER);
    imageFigure.setImage(labelImage);

    // Unlike the inbound connector, no mouse listeners are added, so pressing or hovering here
    // does not load a connection creation tool.
    imageFigure.setBorder(border);
    imageFigure.setOpaque(true);
    imageFigure.setBackgroundColor(fillColor);

    // Zero arc sizes give square corners on the 3-pixel border.
    border.setWidth(3);
    border.setColor(lineColor);
    border.setArcHeight(0);
    border.setArcWidth(0);

    return imageFigure;
  }

  /**
   * Release the label image when the edit part goes away.
   * 
   * @see org.eclipse.gef.editparts.AbstractEditPart#deactivate()
   */
  public void deactivate()
  {
    // Clearing the field after disposal keeps a second deactivate from disposing the same image
    // again.
    super.deactivate();
    if(labelImage != null)
    {
      labelImage.dispose();
      labelImage = null;
    }
  }

  /**
   * Add editparts edit policies.
   * 
   * @see com.soltano.rapid.editpart.ActivityEditPart#createEditPolicies()
   */
  protected void createEditPolicies()
  {
    // Add edit policy for this node.
    installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new OutDataNodeEditPolicy());
  }

  /* (non-Javadoc)
   * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#getModelSourceConnections()
   */
  protected List getModelSourceConnections()
  {
    return Collections.emptyList();
  }

  /* (non-Javadoc)
   * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#getModelTargetConnections()
   */
  protected List getModelTargetConnections()
  {
    // Builds a new list by appending each input's connections in input order; inputs holding 2 and
    // 1 connections yield 3 entries, and no inputs yield an empty list.
    List<RInput> list = getCastedModel().getActivityInputs();
    List connections = new LinkedList();

    // Concatenate all connections from all nodes in list.
    for(RInput input : list)
    {
      connections.addAll(input.getConnections());
    }

    return connections;
  }
}
