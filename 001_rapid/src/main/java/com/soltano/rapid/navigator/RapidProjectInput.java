package com.soltano.rapid.navigator;

import com.soltano.core.navigator.NewObjectCreator;
import com.soltano.core.navigator.ProjectInput;
import com.soltano.core.util.workbench.WorkbenchHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * A ProjectInput for a Rapid project.
 */
public class RapidProjectInput extends ProjectInput {
  /** The label of the tile that creates a new behavior. */
  public static final String LABEL_NEW_SCRIPT = "Double-Click to Create a New Behavior";
  
  public RapidProjectInput(IProject project) {
    super(project);
  }

  /* (non-Javadoc)
   * @see com.soltano.core.navigator.ProjectInput#getElements()
   */
  public List<Object> getElements() throws CoreException {
    List<Object> elements = new ArrayList<Object>();
    
    IFolder scriptsFolder = getScriptsFolder();
    
    // A missing project or scripts folder gives an empty list, without the create tile.
    if (scriptsFolder != null && scriptsFolder.exists()) {
      IResource[] children = scriptsFolder.members();
    
      IResource child = null;
      String extension = null;
      WorkbenchHelper helper = null;
      
      for (int idx = 0; idx < children.length; idx++) {        
        child = children[idx];
        
        extension = child.getFileExtension();
      
        // Only ".rproc" files are listed, and only when a process can be read from them, so the
        // label provider can rely on one being there.
        if (extension != null && extension.equals("rproc")) {      
          helper = WorkbenchHelper.getInstance();
          
          if (helper.getECoreHelper().getProcessFrom((IFile) child) != null) {
            elements.add(child);
          }
        }
      }
    
      // The create tile is always added last, after the processes.
      NewObjectCreator creator = new NewObjectCreator(LABEL_NEW_SCRIPT);
      elements.add(creator); 
    } 
      
    return elements;
  }
  
  /**
   * Gets the "scripts" folder for this project.
   * @return The "scripts" folder for this project, or null if the project does not exist.
   * @throws CoreException if the scripts folder cannot be determined.
   */
  protected IFolder getScriptsFolder() throws CoreException {
    IFolder scriptsFolder = null;
    
    // A null or deleted project has no scripts folder; callers treat null as empty.
    if (project != null && project.exists()) {
      WorkbenchHelper helper = WorkbenchHelper.getInstance();
      scriptsFolder = helper.getScriptsFolder(project);
    }
    
    return scriptsFolder;
  }
  
}
