/*
 * Shows a process-level output as a manifest icon and acts only as a connection target. It keeps
 * the inherited input-node policies, replaces the figure with one sized by nesting depth, and adds
 * a component policy.
 */
package com.soltano.rapid.editpart;

import com.soltano.rapid.RapidPlugin;
import com.soltano.rapid.editpolicy.RIONodeComponentEditPolicy;
import com.soltano.rapid.figure.InputFigure;
import com.soltano.rapid.manifest.entry.ManifestEntry;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.RootEditPart;

public class ProcessOutputEditPart extends InputEditPart
{
  /**
   * Create and return edit part figure from node icon.
   * 
   * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
   */
  protected IFigure createFigure()
  {
    ImageFigure imageFigure = new InputFigure();
    Class classObject = getCastedModel().getClass();
    // The lookup uses the model's runtime class, which needs an entry in the manifest.
    ManifestEntry entry = RapidPlugin.getDefault().getManifest().getEntryByRapidClass(classObject);

    // Set image and bounds according to space.
    if(getParent().getParent() instanceof RootEditPart)
    {
      // When the parent's own parent is the root edit part, the node sits in the top-level
      // contents and gets the 64-pixel icon in 64x64 bounds; otherwise it gets the 32-pixel icon
      // in 32x32 bounds.
      imageFigure.setImage(entry.getDescriptor64().createImage());
      imageFigure.setBounds(new Rectangle(0, 0, 64, 64));
    }
    else
    {
      imageFigure.setImage(entry.getDescriptor32().createImage());
      imageFigure.setBounds(new Rectangle(0, 0, 32, 32));
    }
    return imageFigure;
  }

  /**
   * Add editparts component edit policies.
   * 
   * @see com.soltano.rapid.editpart.InputEditPart#createEditPolicies()
   */
  protected void createEditPolicies()
  {
    // Super first installs the inherited policies, including the input node policy in the
    // graphical node role.
    super.createEditPolicies();

    // Add component edit policy for node.
    installEditPolicy(EditPolicy.COMPONENT_ROLE, new RIONodeComponentEditPolicy());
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
    // Copies the model's connections into a new list separate from the model's own list.
    EList connections = getCastedModel().getConnections();
    List connectionList = new LinkedList();
    connectionList.addAll(connections);
    return connectionList;
  }
}
