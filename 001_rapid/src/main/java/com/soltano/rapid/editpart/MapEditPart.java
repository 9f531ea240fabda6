/*
 * Builds the figure for a map activity node: an icon taken from the plugin manifest by the model's
 * runtime class, with an input/output layout for its child nodes and a fixed default size.
 */
package com.soltano.rapid.editpart;

import com.soltano.rapid.RMap;
import com.soltano.rapid.RapidPlugin;
import com.soltano.rapid.editpolicy.InputOutputLayout;
import com.soltano.rapid.editpolicy.ProcessXYLayoutEditPolicy;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.swt.graphics.Image;

public class MapEditPart extends ActivityEditPart<RMap>
{
  /**
   * Create and return edit part activity figure.
   * 
   * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
   */
  protected IFigure createFigure()
  {
    ImageFigure pictureFigure = new ImageFigure();
    Class classObject = getCastedModel().getClass();
    // The lookup keys on the concrete model class, so that class needs a manifest entry with a
    // 32-pixel descriptor.
    Image image = RapidPlugin.getDefault().getManifest().getEntryByRapidClass(classObject)
    .getDescriptor32().createImage();

    InputOutputLayout layout = new InputOutputLayout();
    pictureFigure.setImage(image);
    pictureFigure.setLayoutManager(layout);

    // Set the new size.
    pictureFigure.setSize(ProcessXYLayoutEditPolicy.DEFAULT_MAP_SIZE);
    return pictureFigure;
  }
}
