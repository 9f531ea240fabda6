package com.soltano.rapid.navigator;

import com.soltano.core.navigator.NewObjectCreator;
import com.soltano.core.util.workbench.WorkbenchHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * A {@link LabelProvider} for Rapid.
 */
public class RapidLabelProvider extends LabelProvider {

  /**
   * Returns the display name for this element. This method is intended to be
   * used by viewers to obtain textual representations of elements.
   * 
   * @param element
   *          The element for which to create a label.
   * @return The name for the given workflow, the label of a
   *         {@link NewObjectCreator}, or null for any other element.
   */
  @Override
  public String getText(Object element) {
    // A workspace file gets the activity name of the process read from it; this assumes the helper
    // finds a process, as the file list only holds files that yielded one.
    if (element instanceof IFile) {
      IFile file = (IFile) element;
      return WorkbenchHelper.getInstance().getECoreHelper()
          .getProcessFrom(file).getActivityName();
    } else if (element instanceof NewObjectCreator) {
      NewObjectCreator creator = (NewObjectCreator) element;
      return creator.getLabel();
    }
    
    // Any other element has no text, so the viewer shows no label for it.
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
   */
  public Image getImage(Object element) {
    if (element instanceof IFile) {
      IFile file = (IFile) element;
      WorkbenchHelper helper = WorkbenchHelper.getInstance();
      return helper.getImageFor(helper.getECoreHelper().getProcessFrom(file));
    } else if (element instanceof NewObjectCreator) {
      // The create tile has no image of its own.
      return null;
    }

    return null;
  }
  
}
