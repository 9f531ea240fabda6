package com.soltano.rapid.palette;

import com.soltano.rapid.manifest.Manifest;
import com.soltano.rapid.manifest.ManifestPaletteFactory;
import com.soltano.rapid.manifest.entry.ManifestEntry;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteRoot;

/**
 * An instance of this class produces a {@link PaletteRoot} from a {@link Manifest}.
 */
public class RapidManifestPaletteFactory extends ManifestPaletteFactory {
  
  /** A map that is used to keep track of the PaletteObjects that have 
   * been created from the ManifestEntry instances that have been added.
   * This is used to determine where in the Palette the new object 
   * should be added. */
  private Map<ManifestEntry, PaletteEntry> paletteObjects = new HashMap<ManifestEntry, PaletteEntry>();
  
  /**
   * @see com.soltano.rapid.manifest.ManifestPaletteFactory#createPalette(com.soltano.rapid.manifest.Manifest)
   */
  @Override
  public PaletteRoot createPalette(Manifest manifest) {
    ManifestEntry root = manifest.getRootEntry();
    PaletteRoot returnValue = null;
    
    if (root != null) {
      // The palette root is the root entry's own palette object; a manifest without a root yields
      // null.
      returnValue = (PaletteRoot) root.getPaletteObject();
      createEntries(manifest, returnValue);
    }
    
    return returnValue;
  }
  
  /**
   * Adds the palette objects of the manifest's entries to their parent 
   * containers, or to the root when the parent has no container.
   */
  protected void createEntries(Manifest manifest, PaletteRoot root) {
    // Parents must come before their children in the entry list: a child whose parent is not yet
    // recorded goes to the root instead.
    for (ManifestEntry entry : manifest.getEntries()) {
      PaletteEntry paletteObject = entry.getPaletteObject();
      ManifestEntry parentManifestEntry = entry.getParent();
      
      // Make sure that everything gets added to the correct parent.
      if (paletteObject != null) {
        if (parentManifestEntry != null) {
          // The cast assumes any entry that has children has a container as its palette object.
          PaletteContainer parentPaletteObject = (PaletteContainer) paletteObjects.get(parentManifestEntry);
          // Hidden entries are not added, but they are still recorded below, so their visible
          // children go into the hidden container.
          if (parentPaletteObject != null && entry.isVisible()) {
            parentPaletteObject.add(paletteObject);
          } else if (entry.isVisible()) {
            root.add(paletteObject);
          }
        } 
        
        // Entries with no palette object are never recorded, so their children go to the root.
        paletteObjects.put(entry, paletteObject);
      }
    }
  }
}
