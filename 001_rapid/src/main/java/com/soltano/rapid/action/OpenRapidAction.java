/*
 * Editor action delegate that opens the process editor for the script belonging to a selected UI
 * part. Selection changes are cached, and the active editor supplies the page to open on, so both
 * callbacks must have run before run is invoked. The script path is the part's handle with an
 * rproc extension inside the project's scripts folder. A missing file is first created as an EMF
 * resource holding one package with one default-named process.
 */
package com.soltano.rapid.action;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.UIMLElement;
import com.soltano.rapid.RPackage;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.editor.RapidEditorInput;
import com.soltano.rapid.impl.RapidFactoryImpl;

import java.io.IOException;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

/**
 * <h1>OpenRapidAction</h1>
 */
public class OpenRapidAction implements IEditorActionDelegate {

    /**
     * Activity name given to the single process in a newly created script.
     */
    public static final String DEFAULT_PROCESS_NAME = "testProcess";

    public static final String EVENT_CLASS = "g:actionperformed";

    /**
     * Set through setActiveEditor; openEditor takes its workbench page from this editor's site.
     */
    private IEditorPart targetEditor = null;

    private IStructuredSelection selection = null;

    public OpenRapidAction() {

    }

    public void setActiveEditor(final IAction action, final IEditorPart targetEditor) {
        this.targetEditor = targetEditor;
    }

    /**
     * @see IActionDelegate#run(IAction)
     */
    public void run(final IAction action) {

        WorkbenchHelper helper = WorkbenchHelper.getInstance();
        IProject project = helper.getCurrentProject();
        // Only the first selected element is considered; it must be an edit part whose model is a
        // UIML Part, otherwise nothing happens.
        Object firstElement = selection.getFirstElement();
        if (firstElement instanceof EditPart) {
            UIMLElement model = (UIMLElement) ((EditPart) firstElement).getModel();
            if (model instanceof Part) {
                try {
                    String uimlHandle = ((Object) model.getHandle()).toString();
                    // For example, a handle of "loginButton" becomes the relative path
                    // loginButton.rproc, resolved against the scripts folder.
                    IPath scriptPath = Path.fromOSString(uimlHandle).addFileExtension("rproc");
                    IFolder scriptsFolder = helper.getScriptsFolder(project);
                    IFile scriptFile = scriptsFolder.getFile(scriptPath);
                    if (!scriptFile.exists()) {
                        createNewRapidFile(scriptFile);
                    }
                    RapidEditorInput rei = new RapidEditorInput(scriptFile);
                    openEditor(rei, "com.soltano.rapid.editor.RapidEditor");
                } catch (CoreException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * @see IActionDelegate#selectionChanged(IAction, ISelection)
     */
    public void selectionChanged(final IAction action, final ISelection selection) {
        // Other selection kinds are ignored, so the previously cached structured selection stays
        // in place.
        if (selection instanceof IStructuredSelection) {
            this.selection = (IStructuredSelection) selection;
        }
    }

    /**
     * @param scriptFile
     */
    private Resource getRapidResourceFrom(final IFile scriptFile) {
        // The resource is addressed by the file's absolute file-system location, and each call
        // uses a fresh resource set, so the returned resource is not shared with any open editor.
        URI scriptURI = URI.createFileURI(scriptFile.getLocation().toFile().getPath());
        URIConverter uriConverter = new URIConverterImpl();
        scriptURI = uriConverter.normalize(scriptURI);
        ResourceSet resourceSet = new ResourceSetImpl();
        return resourceSet.createResource(scriptURI);
    }

    /**
     * @param scriptFile
     */
    private RProcess createNewRapidFile(final IFile scriptFile) {
        Resource rapidResource = getRapidResourceFrom(scriptFile);
        RapidFactory rapidFactory = RapidFactoryImpl.init();
        EList<EObject> contents = rapidResource.getContents();
        // The package goes into the resource contents and the process into the package's list,
        // giving a tree of resource, package, then one process named testProcess.
        RPackage packagge = rapidFactory.createRPackage();
        RProcess process = rapidFactory.createRProcess();
        EList<RProcess> processes = packagge.getProcesses();
        contents.add(packagge);
        process.setActivityName(DEFAULT_PROCESS_NAME);
        processes.add(process);
        try {
            rapidResource.save(Collections.EMPTY_MAP);
            // Saving writes to the file-system location, so the refresh lets the workspace see the
            // new file; IO and Core failures are printed and the process is still returned.
            scriptFile.refreshLocal(IProject.DEPTH_INFINITE, null);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (CoreException e) {
            e.printStackTrace();
        }
        return process;
    }

    public IEditorPart openEditor(final IEditorInput input, final String editorId) {
        IEditorPart target = null;
        try {
            // Opens or activates the editor with the given id on the active editor's page; returns
            // null when part initialisation fails.
            target = IDE.openEditor(targetEditor.getSite().getPage(), input, editorId, true);
        } catch (PartInitException e) {
            e.printStackTrace();
        }
        return target;
    }

}
