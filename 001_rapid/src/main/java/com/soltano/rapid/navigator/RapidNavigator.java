/*
 * Builds the navigator view that lists a Rapid project's workflows as thumbnails and opens them in
 * the Rapid editor. createInput supplies the elements, and createViewer pairs a RapidProjectViewer
 * with the Rapid content provider, the label provider and a weight comparator. handleOpen covers
 * two kinds of thumbnail. For an existing workflow it opens that workflow's file. For the "new"
 * tile it first creates a process named DEFAULT_PROCESS_NAME in the view's project and then opens
 * that new file. Project-level actions go on the toolbar, and process rename and delete go in the
 * context menu.
 */
package com.soltano.rapid.navigator;

import com.soltano.core.navigator.NavigatorView;
import com.soltano.core.navigator.ProjectInput;
import com.soltano.core.ui.thumbnail.NewObjectThumbnail;
import com.soltano.core.ui.thumbnail.ThumbnailScroller;
import com.soltano.core.ui.thumbnail.ThumbnailScrollerViewer;
import com.soltano.core.ui.thumbnail.ThumbnailWeightComparator;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.action.navigator.DeleteProcessAction;
import com.soltano.rapid.action.navigator.RenameProcessAction;
import com.soltano.rapid.editor.RapidEditorInput;
import com.soltano.rapid.icons.ImageFactory;
import com.soltano.udt.action.navigator.DeleteProjectAction;
import com.soltano.udt.action.navigator.NewProjectAction;
import com.soltano.udt.action.navigator.RenameProjectAction;
import com.soltano.udt.action.navigator.SaveProjectAction;
import com.soltano.udt.job.CreateProjectJob;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorInput;

/**
 * A view that displays a list of workflows within a Rapid project. 
 */
public class RapidNavigator extends NavigatorView {

  /** The ID of this view. **/
  public static final String ID = "com.soltano.udt.rapid.navigator.RapidNavigator";
  
  /** The default process name. */
  public static final String DEFAULT_PROCESS_NAME =  "Behavior";
  
  /* (non-Javadoc)
   * @see com.soltano.core.navigator.NavigatorView#createInput(org.eclipse.core.resources.IProject)
   */
  @Override
  protected ProjectInput createInput(IProject project) {
    // RapidProjectInput lists the scripts folder's .rproc files that load as a process, followed
    // by one NewObjectCreator tile. If the project or the folder does not exist, it returns an
    // empty list with no tile.
    return new RapidProjectInput(project);
  }

  /* (non-Javadoc)
   * @see com.soltano.core.navigator.NavigatorView#createViewer(com.soltano.core.ui.thumbnail.ThumbnailScroller)
   */
  @Override
  protected ThumbnailScrollerViewer createViewer(ThumbnailScroller scroller) {
    RapidProjectViewer viewer = new RapidProjectViewer(scroller);
    IContentProvider content = new RapidProjectContentProvider();
    ILabelProvider label = new RapidLabelProvider();
    ViewerComparator comparator = new ThumbnailWeightComparator();
    
    // The label provider names file thumbnails by their process activity name and the new tile by
    // its creator label.
    viewer.setLabelProvider(label);
    viewer.setContentProvider(content);
    viewer.setComparator(comparator);
    
    return viewer;
  }   
  
  /* (non-Javadoc)
   * @see com.soltano.core.navigator.NavigatorView#createNewProject()
   */
  @Override
  protected void createNewProject() {
    // The job runs as a single workspace operation. A CoreException is only printed, and the view
    // carries on without a new project.
    try {
      // Create the project using a job.
      ResourcesPlugin.getWorkspace().run(new CreateProjectJob(), new NullProgressMonitor());
    } catch (CoreException ce) {
      ce.printStackTrace();
    }
  }
  
  /* (non-Javadoc)
   * @see com.soltano.core.navigator.NavigatorView#handleOpen(java.lang.Object)
   */
  @Override
  protected void handleOpen(Object element) {
    if (element instanceof RapidThumbnail) {
      RapidThumbnail thumbnail = (RapidThumbnail) element;
      // The content provider maps workspace File elements to RapidThumbnail, so this thumbnail's
      // model is an IFile.
      IFile file = (IFile) thumbnail.getModel();
      IEditorInput input = new RapidEditorInput(file);
      // The same editor id appears again in the new-object branch, so both branches must be
      // changed together to keep new and existing workflows opening in the same editor.
      String id = "com.soltano.rapid.editor.RapidEditor";
      
      openEditor(input, id);
    } else if (element instanceof NewObjectThumbnail) {
      WorkbenchHelper helper = WorkbenchHelper.getInstance();
      // The process is created in the view's current project with a null second argument and the
      // fixed name "Behavior". The new thumbnail opens this process, not an existing one.
      RProcess defaultProcess = helper.getECoreHelper().createProcess(
          project, null, DEFAULT_PROCESS_NAME);
      
      // The file is looked up from the new process so that the editor receives the same kind of
      // input used for existing workflows.
      IFile file = helper.getFileFor(defaultProcess);
      IEditorInput input = new RapidEditorInput(file);
      String id = "com.soltano.rapid.editor.RapidEditor";
      
      openEditor(input, id);
    }
  }

  /* (non-Javadoc)
   * @see com.soltano.core.navigator.NavigatorView#getBigIcon()
   */
  @Override
  public Image getBigIcon() {
    return ImageFactory.getImage("img/behavior_24.png");
  }

  /* (non-Javadoc)
   * @see com.soltano.core.navigator.NavigatorView#getContextActions()
   */
  @Override
  protected List<SelectionAction> getContextActions() {
    // These actions take this view and work on the selected process. Project-wide actions live in
    // getToolBarActions instead.
    List<SelectionAction> actions = new LinkedList<SelectionAction>();
    
    actions.add(new RenameProcessAction(this));
    actions.add(new DeleteProcessAction(this));
    
    return actions;
  }
 
  /*
   * (non-Javadoc)
   * 
   * @see com.soltano.core.navigator.NavigatorView#getSmallIcon()
   */
  public Image getSmallIcon() {
    return ImageFactory.getImage("img/behavior_16.gif");
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see com.soltano.core.navigator.NavigatorView#getToolBarActions()
   */
  protected List<IAction> getToolBarActions() {
    List<IAction> actions = new LinkedList<IAction>();

    // The list order sets the order of the toolbar buttons. Only the save action receives this
    // view.
    actions.add(new NewProjectAction());
    actions.add(new DeleteProjectAction());
    actions.add(new SaveProjectAction(this));
    actions.add(new RenameProjectAction());

    return actions;
  }
  
  /* (non-Javadoc)
   * @see com.soltano.core.navigator.NavigatorView#getOrder()
   */
  @Override
  public int getOrder() {
    return 2;
  }
  
}
