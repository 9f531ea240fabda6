package com.soltano.rapid.palette;

import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.ConnectionDragCreationTool;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * An implementation for a creation entry that is used to apply a 
 * ConnectionDragCreationTool.
 */
public class ConnectionDragCreationToolEntry extends CreationToolEntry {
  
  /**
   * Constructor.
   * @see org.eclipse.gef.palette.CreationToolEntry#CreationToolEntry(String,
   * String, CreationFactory, ImageDescriptor, ImageDescriptor)
   */
  public ConnectionDragCreationToolEntry(String  label, 
                                         String  shortDesc, 
                                         CreationFactory factory, 
                                         ImageDescriptor iconSmall, 
                                         ImageDescriptor iconLarge) { 
    super(label, shortDesc, factory, iconSmall, iconLarge);
    
    // The tool lets a connection be made by dragging from the source to the target, instead of two
    // clicks.
    setToolClass(ConnectionDragCreationTool.class);
    // Users cannot edit or hide this entry in the palette customizer.
    setUserModificationPermission(PERMISSION_NO_MODIFICATION);
  }
}
