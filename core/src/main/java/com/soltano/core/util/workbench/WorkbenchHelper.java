package com.soltano.core.util.workbench;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.dom.uiml.UIMLElement;
import com.soltano.dom.uiml.exception.UIMLException;
import com.soltano.rapid.RProcess;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * The facade of the workbench: the current project, the layout of a project
 * and the helpers for its behaviours, its master document and its inventory.
 * A project holds the folder {@link #SCRIPTS_FOLDER} of behaviour files with a
 * PNG thumbnail beside each, the master UIML document
 * {@link #MASTER_DOCUMENT} and the inventory
 * {@link InventoryHelper#INVENTORY_FILE}.
 */
public class WorkbenchHelper implements IResourceChangeListener {

	/** The folder of the behaviour files in a project. */
	public static final String SCRIPTS_FOLDER = "scripts";

	/** The master UIML document of a project. */
	public static final String MASTER_DOCUMENT = "interface.uiml";

	/** The property that changes with the current project. */
	public static final String CURRENT_PROJECT = "currentProject";

	/** The shared instance. */
	private static WorkbenchHelper instance;

	private final ECoreHelper eCoreHelper = new ECoreHelper();
	private final DocHelper docHelper = new DocHelper();
	private final InventoryHelper inventoryHelper = new InventoryHelper();

	/** The master document of each project, loaded on first use. */
	private final Map<IProject, UIMLDocument> documents = new HashMap<IProject, UIMLDocument>();

	/** The thumbnail image of each thumbnail file, loaded on first use. */
	private final Map<IFile, Image> images = new HashMap<IFile, Image>();

	private final ListenerList<IPropertyChangeListener> listeners =
		new ListenerList<IPropertyChangeListener>();

	private IProject currentProject;

	private WorkbenchHelper() {
	}

	/**
	 * Returns the shared instance.
	 */
	public static synchronized WorkbenchHelper getInstance() {
		// Created lazily on first use; the lock keeps two threads from making two instances.
		if (instance == null) {
			instance = new WorkbenchHelper();
		}
		return instance;
	}

	public ECoreHelper getECoreHelper() {
		return eCoreHelper;
	}

	public DocHelper getDocHelper() {
		return docHelper;
	}

	public InventoryHelper getInventoryHelper() {
		return inventoryHelper;
	}

	/**
	 * Returns the project chosen in the project navigator, or null.
	 */
	public IProject getCurrentProject() {
		return currentProject;
	}

	/**
	 * Sets the current project and tells the listeners of
	 * {@link #CURRENT_PROJECT} when it changes.
	 */
	public void setCurrentProject(IProject project) {
		IProject old = currentProject;
		currentProject = project;
		// Fires only on a real change, treating null on either side. The new project is already
		// set, so a listener that calls getCurrentProject sees it.
		if (old == null ? project != null : !old.equals(project)) {
			PropertyChangeEvent event = new PropertyChangeEvent(this, CURRENT_PROJECT, old, project);
			// ListenerList iterates over a snapshot, so a listener may add or remove listeners
			// during the event.
			for (IPropertyChangeListener listener : listeners) {
				listener.propertyChange(event);
			}
		}
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		listeners.add(listener);
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Returns the project that screens are added to: the current project.
	 */
	public IProject getCurrentUIMLProject() {
		return currentProject;
	}

	/**
	 * Returns the master document of a project, read on first use.
	 * @return The document, or null if the project or its file is missing or
	 * the file cannot be read
	 */
	public UIMLDocument getMasterDocument(IProject project) {
		if (project == null) {
			return null;
		}
		UIMLDocument doc = documents.get(project);
		IFile file = project.getFile(MASTER_DOCUMENT);
		// Only a successful read is cached. A failed read is retried on the next call. A cached
		// document is returned even if its file has since been deleted.
		if (doc == null && file.exists()) {
			try {
				doc = new UIMLDocument(file);
				documents.put(project, doc);
			} catch (UIMLException e) {
				e.printStackTrace();
			}
		}
		return doc;
	}

	/**
	 * Returns the workspace file of a process, of an EMF resource or of a UIML
	 * element.
	 * @return The file, or null if the element has none
	 */
	public IFile getFileFor(Object element) {
		if (element instanceof UIMLElement) {
			try {
				return ((UIMLElement) element).getDocument().getFile();
			} catch (ModelException e) {
				return null;
			}
		}
		// Anything that is neither a UIMLElement nor an EObject is cast to Resource. Other types
		// fail here with a ClassCastException.
		Resource resource = element instanceof EObject
			? ((EObject) element).eResource() : (Resource) element;
		if (resource == null) {
			return null;
		}
		URI uri = resource.getURI();
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// Platform URIs map straight to a workspace path. Other URIs are resolved as file
		// locations, which gives null outside the workspace.
		if (uri.isPlatformResource()) {
			return root.getFile(new Path(uri.toPlatformString(true)));
		}
		return root.getFileForLocation(new Path(uri.toFileString()));
	}

	/**
	 * Returns the folder of the behaviour files of a project.
	 * @throws CoreException if the folder cannot be determined
	 */
	public IFolder getScriptsFolder(IProject project) throws CoreException {
		return project.getFolder(SCRIPTS_FOLDER);
	}

	/**
	 * Returns the thumbnail of a process, or null if none has been saved. The
	 * image is shared and must not be disposed.
	 */
	public Image getImageFor(RProcess process) {
		IFile file = getThumbnailFile(process);
		// The file is gone, so any cached image is disposed rather than returned stale.
		if (!file.exists()) {
			forgetImage(file);
			return null;
		}
		Image image = images.get(file);
		if (image == null) {
			// Display.getCurrent only returns a display on the UI thread, so call this from the UI
			// thread.
			image = new Image(Display.getCurrent(), file.getLocation().toOSString());
			images.put(file, image);
		}
		return image;
	}

	/**
	 * Saves an image as the PNG thumbnail of a process.
	 */
	public void saveImageFor(RProcess process, Image image) {
		IFile file = getThumbnailFile(process);
		ImageLoader loader = new ImageLoader();
		// Only this single frame is written to the PNG.
		loader.data = new ImageData[] {image.getImageData()};
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		loader.save(out, SWT.IMAGE_PNG);
		InputStream in = new ByteArrayInputStream(out.toByteArray());
		try {
			if (file.exists()) {
				file.setContents(in, true, false, null);
			} else {
				file.create(in, true, null);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		// Disposes the cached image so the next getImageFor reads the new file. Callers still
		// holding the old image must not use it afterwards.
		forgetImage(file);
	}

	/**
	 * Deletes the thumbnail of a process.
	 */
	public void deleteImageFor(RProcess process) {
		IFile file = getThumbnailFile(process);
		if (file.exists()) {
			delete(file);
		}
		forgetImage(file);
	}

	/**
	 * Deletes a file; a failure is printed.
	 */
	public void delete(IFile file) {
		try {
			file.delete(true, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the active editor of the active page, or null.
	 */
	public IEditorPart getActiveEditor() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null || window.getActivePage() == null) {
			return null;
		}
		return window.getActivePage().getActiveEditor();
	}

	/**
	 * Drops the documents and behaviour resources of removed projects, so that a
	 * project created again under the same name starts afresh.
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		// Direct children of the workspace root delta are projects, which makes the cast safe.
		// Only REMOVED children are visited.
		for (IResourceDelta delta : event.getDelta().getAffectedChildren(IResourceDelta.REMOVED)) {
			IProject project = (IProject) delta.getResource();
			documents.remove(project);
			// Iterates over a copy, because resources are removed from the set inside the loop.
			for (Resource resource : new ArrayList<Resource>(eCoreHelper.getResourceSet().getResources())) {
				// Segment 1 of a platform resource URI is the project name. In
				// "platform:/resource/demo/scripts/a.rproc" the segments are resource, demo,
				// scripts, a.rproc, so segment 1 is "demo".
				if (project.getName().equals(resource.getURI().segment(1))) {
					resource.unload();
					eCoreHelper.getResourceSet().getResources().remove(resource);
				}
			}
		}
	}

	/**
	 * Returns the PNG file beside the behaviour file of a process.
	 */
	private IFile getThumbnailFile(RProcess process) {
		IFile file = getFileFor(process);
		// Swaps the extension: "scripts/Order.rproc" becomes "scripts/Order.png". The process must
		// be in a resource with a file, or this fails.
		return file.getWorkspace().getRoot().getFile(
			file.getFullPath().removeFileExtension().addFileExtension("png"));
	}

	/**
	 * Disposes the loaded image of a thumbnail file, if any.
	 */
	private void forgetImage(IFile file) {
		Image image = images.remove(file);
		if (image != null) {
			image.dispose();
		}
	}
}
