/*
 * Picks the thumbnail widget class for each navigator element by looking up the element's exact
 * runtime class in a static map. The "new" tile maps to NewObjectThumbnail, and workspace files
 * map to RapidThumbnail.
 */
package com.soltano.rapid.navigator;

import com.soltano.core.navigator.NavigatorProjectContentProvider;
import com.soltano.core.navigator.NewObjectCreator;
import com.soltano.core.ui.thumbnail.IThumbnail;
import com.soltano.core.ui.thumbnail.NewObjectThumbnail;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.internal.resources.File;

/**
  * A {@link NavigatorProjectContentProvider} for Rapid.
  */
public class RapidProjectContentProvider extends NavigatorProjectContentProvider {
  
  /** Maps element classes to the thumbnail classes that display them. */
  protected static final Map<Class<?>, Class<? extends IThumbnail>> thumbnailClasses =
      new HashMap<Class<?>, Class<? extends IThumbnail>>();
  
  static {
    thumbnailClasses.put(NewObjectCreator.class, NewObjectThumbnail.class);
    // The key is the concrete internal File class, not IFile, because the lookup matches
    // getClass() exactly. A subclass or another IFile implementation would find no thumbnail.
    thumbnailClasses.put(File.class, RapidThumbnail.class);
  }
  
  /* (non-Javadoc)
   * @see com.soltano.core.navigator.NavigatorProjectContentProvider#getThumbnailClass(java.lang.Object)
   */
  @Override
  public Class<? extends IThumbnail> getThumbnailClass(Object element) {
    Class<?> elementClass = null;
    
    // For a null element the key stays null. HashMap.get(null) then returns null, since no null
    // key is stored, and unmapped classes also return null.
    if (element != null) {
      elementClass = element.getClass();
    }
    
    return thumbnailClasses.get(elementClass);
  }

}
