/*
 * Graphical editor for a process model stored in a workspace file. setInput checks the licence,
 * loads the file's resource through the shared ECore helper and keeps its RProcess, falling back
 * to a new empty process when loading fails. The viewer then shows that process, runs batch
 * validation and attaches an XSD change adapter. The editor also listens to workspace changes so
 * it can close when its file is removed or refresh its title when resources change. Saving writes
 * the resource, marks the command stack clean and stores a painted image of the diagram.
 */
package com.soltano.rapid.editor;

import com.soltano.core.util.workbench.ECoreHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.core.util.workbench.event.WorkbenchHelperEvent;
import com.soltano.licencing.LicenseTypes;
import com.soltano.licencing.Licensor;
import com.soltano.licencing.exception.LicenseException;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RapidPlugin;
import com.soltano.rapid.action.ShowPropertiesAction;
import com.soltano.rapid.editpart.RapidEditPartFactory;
import com.soltano.rapid.impl.RapidFactoryImpl;
import com.soltano.rapid.manifest.RapidManifest;
import com.soltano.rapid.palette.RapidManifestPaletteFactory;
import com.soltano.rapid.properties.RapidPropertySheetPage;
import com.soltano.rapid.util.xsd.XSDChangeAdapter;
import com.soltano.rapid.validation.ValidationHelper;
import com.soltano.udt.images.UDTImages;
import com.soltano.udt.job.CloseEditorJob;

import java.io.IOException;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.MouseWheelHandler;
import org.eclipse.gef.MouseWheelZoomHandler;
import org.eclipse.gef.dnd.TemplateTransferDragSourceListener;
import org.eclipse.gef.dnd.TemplateTransferDropTargetListener;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.gef.ui.parts.GraphicalEditorWithFlyoutPalette;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.TransferDropTargetListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

public class RapidEditor extends GraphicalEditorWithFlyoutPalette implements ITabbedPropertySheetPageContributor, IResourceChangeListener {

	public static final String ID = "com.soltano.rapid.editor.RapidEditor";
	public static final String PROPERTY_CONTRIBUTOR_ID = "com.soltano.rapid.propertyContributor";

	/**
	 * Static, so every editor instance shares one palette; getPaletteRoot builds it from the
	 * plugin manifest on the first request.
	 */
	private static PaletteRoot PALETTE_MODEL;

	/**
	 * Model shown in the viewer; set in setInput, or replaced by a new empty process when loading
	 * fails.
	 */
	private RProcess process = null;
	/**
	 * Resource the process was loaded from; it stays null when loading fails, which
	 * initializeGraphicalViewer and dispose check before using it.
	 */
	private Resource resource = null;

	public RapidEditor() {

		// The edit domain owns the command stack, whose changes drive the dirty flag through
		// commandStackChanged.
		DefaultEditDomain editDomain = new DefaultEditDomain(this);
		setEditDomain(editDomain);
	}

	@Override
	protected void configureGraphicalViewer() {

		super.configureGraphicalViewer();

		final GraphicalViewer graphicalViewer = getGraphicalViewer();

		final RapidEditPartFactory factory = new RapidEditPartFactory();
		final ScalableFreeformRootEditPart root = new ScalableFreeformRootEditPart();
		// The new key handler takes the viewer's existing handler as its parent, so keys it does
		// not handle fall through to that one.
		KeyHandler keyHandler = new GraphicalViewerKeyHandler(graphicalViewer).setParent(graphicalViewer.getKeyHandler());

		graphicalViewer.setEditPartFactory(factory);
		graphicalViewer.setRootEditPart(root);
		graphicalViewer.setKeyHandler(keyHandler);

		RapidEditorContextMenuProvider provider = new RapidEditorContextMenuProvider(graphicalViewer, getActionRegistry());
		graphicalViewer.setContextMenu(provider);
		// Registering with the site lets the workbench add its own contributions to this menu.
		getSite().registerContextMenu(provider, graphicalViewer);
	}

	@Override
	protected void initializeGraphicalViewer() {

		super.initializeGraphicalViewer();

		final GraphicalViewer gv = getGraphicalViewer();
		// The workbench calls setInput before the viewer is created, so getModel returns the
		// loaded process or the fallback one.
		gv.setContents(getModel());
		gv.addDropTargetListener(createTransferDropTargetListener());
		// Turning the wheel while holding the platform's primary modifier key zooms the diagram
		// instead of scrolling it.
		gv.setProperty(MouseWheelHandler.KeyGenerator.getKey(SWT.MOD1), MouseWheelZoomHandler.SINGLETON);

		ValidationHelper helper = ValidationHelper.getInstance();
		// no resource exists when loading failed and the default model is used
		if (resource != null) {
			// For each RProcess in the resource, the viewer is registered with the validation
			// helper and that process is validated in one batch.
			for (Iterator<EObject> i = resource.getContents().iterator(); i.hasNext();) {
				EObject element = i.next();
				if (element instanceof RProcess) {
					RProcess process = (RProcess) element;
					helper.addViewer(gv);
					helper.executeBatchValidation(process);
				}
			}
		}

		// finally install the adapter for xsd manager
		this.process.eAdapters().add(new XSDChangeAdapter());
	}

	/**
	 * Fires a dirty state change whenever the command stack changes.
	 */
	@Override
	public void commandStackChanged(EventObject event) {
		// The dirty state follows whether the command stack sits at its save location, so any
		// execute, undo or redo can change it.
		firePropertyChange(IEditorPart.PROP_DIRTY);
		super.commandStackChanged(event);
	}

	@Override
	protected PaletteViewerProvider createPaletteViewerProvider() {
		return new PaletteViewerProvider(getEditDomain()) {
			@Override
			protected void configurePaletteViewer(PaletteViewer viewer) {
				super.configurePaletteViewer(viewer);
				// create a drag source listener for this palette viewer
				// together with an appropriate transfer drop target listener, this will enable
				// model element creation by dragging a CombinedTemplateCreationEntry 
				// from the palette into the editor
				// @see #createTransferDropTargetListener()
				viewer.addDragSourceListener(new TemplateTransferDragSourceListener(viewer));
			}
		};
	}

	@Override
	protected FlyoutPaletteComposite.FlyoutPreferences getPalettePreferences() {
		FlyoutPaletteComposite.FlyoutPreferences pref = FlyoutPaletteComposite.createFlyoutPreferences(RapidPlugin.getDefault().getPluginPreferences());

		// A stored state of zero or less is replaced by pinned open, so the palette starts visible
		// unless a positive state was saved.
		if (pref.getPaletteState() <= 0) {
			pref.setPaletteState(FlyoutPaletteComposite.STATE_PINNED_OPEN);
		}
		return pref;
	}

	private TransferDropTargetListener createTransferDropTargetListener() {
		return new TemplateTransferDropTargetListener(getGraphicalViewer()) {
			@Override
			protected CreationFactory getFactory(Object template) {
				// Palette templates are the entries' own creation factories.
				return (CreationFactory) template;
			}
		};
	}

	@Override
	public void doSave(IProgressMonitor monitor) {

		try {
			// If creating or saving the image fails after the resource is written, the stack is
			// already marked clean, yet the error is still shown.
			WorkbenchHelper workbenchHelper = WorkbenchHelper.getInstance();
			ECoreHelper eh = workbenchHelper.getECoreHelper();
			eh.save(resource);
			// The save location is marked only after the save returns, so an exception leaves the
			// editor dirty; the exception is then reported to the user.
			getCommandStack().markSaveLocation();

			// Create image
			Image img = createImageFromViewer();

			// Save image
			workbenchHelper.saveImageFor(process, img);
		}
		catch (Exception e) {
			// On failure the stack trace is printed and a monitor passed in is cancelled so the
			// caller sees the save did not finish. String.valueOf shows a null message as the text
			// "null".
			e.printStackTrace();
			if (monitor != null) {
				monitor.setCanceled(true);
			}
			MessageDialog.openError(getSite().getShell(), "Save Failed", String.valueOf(e.getMessage())); //$NON-NLS-1$
		}
	}

	@Override
	public void doSaveAs() {
		// nothing to do yet
	}

	/**
	 * Paints the root figure at its current size into a new SWT image. Display.getCurrent returns
	 * null off the UI thread, so this must run there; the returned image belongs to the caller.
	 */
	private Image createImageFromViewer() {
		GraphicalEditPart root = (GraphicalEditPart) getGraphicalViewer().getContents();

		// Create an SWT image from the editor part
		Image img = null;
		Display display = Display.getCurrent();
		IFigure rootFigure = root.getFigure();
		Dimension size = rootFigure.getSize();
		// For example, a root figure of 800 by 600 gives an image of 800 by 600 pixels.
		img = new Image(display, size.width, size.height);
		GC gc = new GC(img);

		SWTGraphics graphics = new SWTGraphics(gc);
		rootFigure.paint(graphics);
		graphics.dispose();
		// The SWT graphics wrapper is disposed before the GC it draws with.
		gc.dispose();
		return img;
	}

	@Override
	public Object getAdapter(@SuppressWarnings("rawtypes") Class type) {
		// A new property sheet page, with this editor as its contributor, is made on each request;
		// other adapter types go to the superclass.
		if (type == IPropertySheetPage.class) {
			return new RapidPropertySheetPage(this);
		}
		return super.getAdapter(type);
	}

	public RProcess getModel() {
		return process;
	}

	@Override
	protected PaletteRoot getPaletteRoot() {

		if (PALETTE_MODEL == null) {
			RapidManifest manifest = RapidPlugin.getDefault().getManifest();
			PALETTE_MODEL = new RapidManifestPaletteFactory().createPalette(manifest);
		}
		return PALETTE_MODEL;
	}

	private void handleLoadException(Exception e) {
		System.err.println("Load failed. Using default model."); //$NON-NLS-1$
		e.printStackTrace();
		// The fallback process belongs to no resource, and the resource field is left as it was.
		process = RapidFactoryImpl.init().createRProcess();
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	protected void setInput(IEditorInput input) {

		super.setInput(input);
		// The licence check runs before loading. On failure the editor is either closed later,
		// with loading still going on here, or opening is stopped by an exception.
		this.validateLicense();
		try {
			WorkbenchHelper workbenchHelper = WorkbenchHelper.getInstance();
			ECoreHelper eh = workbenchHelper.getECoreHelper();
			// The input must be a RapidEditorInput; any other type throws ClassCastException,
			// which the IOException handler below does not catch.
			IFile f = ((RapidEditorInput) input).getFile();
			IWorkspace workspace = f.getWorkspace();
			Resource r = eh.getScript(f);
			RProcess process = eh.getProcessFrom(r);

			if (process != null) {
				this.process = process;
				this.resource = r;
			}
			else {
				// A file that yields no process takes the same fallback path as a read failure,
				// which skips setting the part name and registering the listener.
				throw new IOException(); // just fall to error handling
			}

			this.setPartName(process.getActivityName());

			// listen for resources changing
			workspace.addResourceChangeListener(this);
		}
		catch (IOException e) {
			handleLoadException(e);
		}
	}

	private void validateLicense() {
		// The window is fetched first so the licence dialog has a parent shell.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		try {
			Licensor.validateLicense(LicenseTypes.All);
			return;
		}
		catch (LicenseException e) {
			String message = e.getMessage() + "\nPlease install a valid licence using the wizard found in the toolbar's Help menu."; //$NON-NLS-1$
			this.handleLicenseException(window, message);
		}
	}

	private void handleLicenseException(IWorkbenchWindow window, String message) {

		MessageDialog dialog = new MessageDialog(window.getShell(), "Unable To Validate License", //$NON-NLS-1$
				UDTImages.getImage("IMG_LICENSE"), message, //$NON-NLS-1$
				MessageDialog.WARNING, new String[] {"Ok"}, 0); //$NON-NLS-1$

		// The dialog is modal, so closing or aborting happens only after the user dismisses it.
		dialog.open();

		final IWorkbenchPage page = window.getActivePage();
		if (page != null) {
			// Closed once the workbench has finished opening the editor, as it cannot close an
			// editor that is still initialising.
			window.getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					page.closeEditor(RapidEditor.this, false);
				}
			});
		}
		else {
			// With no active page there is nothing to close the editor through later, so opening
			// is stopped by throwing instead.
			throw new RuntimeException("Due to an invalid license, this editor may not be opened."); //$NON-NLS-1$
		}
	}

	public String getContributorId() {
		return PROPERTY_CONTRIBUTOR_ID;
	}

	@Override
	public void dispose() {

		ValidationHelper vh = ValidationHelper.getInstance();
		GraphicalViewer gv = getGraphicalViewer();
		WorkbenchHelper wh = WorkbenchHelper.getInstance();
		ECoreHelper eh = wh.getECoreHelper();
		ResourceSet set = eh.getResourceSet();
		EList<Resource> resources = set.getResources();

		// Unloading the resource and removing it from the shared resource set drops this editor's
		// loaded copy. The null check covers the fallback case.
		if (resource != null) {
			resource.unload();
			resources.remove(resource);
		}

		vh.removeViewer(gv);
		// The listener is removed even when setInput never added it, such as after a failed load.
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
		super.dispose();
	}

	private void close() {
		CloseEditorJob job = new CloseEditorJob(this);
		// syncExec runs the close job on the UI thread and blocks the thread that delivered the
		// resource event until the job is done.
		Display.getDefault().syncExec(job);
	}

	@Override
	protected void createActions() {
		super.createActions();
		ActionRegistry registry = getActionRegistry();
		@SuppressWarnings("unchecked")
		List<String> selectionActions = getSelectionActions();
		IAction action;

		action = new ShowPropertiesAction(this);
		registry.registerAction(action);
		// As a selection action, its enabled state is refreshed whenever the viewer selection
		// changes.
		selectionActions.add(action.getId());
	}

	public void resourceChanged(IResourceChangeEvent event) {
		// Only POST_CHANGE events are handled, and the walk starts from the event's top-level
		// delta.
		if (event.getType() == IResourceChangeEvent.POST_CHANGE) {
			this.handleResourceDelta(event.getDelta());
		}
	}

	/**
	 * Walks a delta tree recursively. For example, a changed file inside a folder gives root
	 * CHANGED, then project CHANGED, then folder CHANGED, each recursing and returning, and then
	 * file CHANGED, which is not a container and so triggers the title refresh. An added folder is
	 * marked handled but does nothing, because only CHANGED containers recurse.
	 */
	protected void handleResourceDelta(IResourceDelta delta) {

		IResource resource = delta.getResource();
		int kind = delta.getKind();
		boolean processHandled = false;

		if (kind == IResourceDelta.REMOVED) {
			IFile file = ((FileEditorInput) getEditorInput()).getFile();
			// Only removal of this editor's own file closes it. Removal of any other resource
			// falls through and does nothing, since its kind is not CHANGED.
			if (resource.equals(file)) {
				processHandled = true;
				this.close();
			}
		}
		else if ((resource instanceof IWorkspaceRoot) || (resource instanceof IProject) || (resource instanceof IFolder)) {
			// root, project or folder has changed
			processHandled = true;
			WorkbenchHelperEvent rEvent = new WorkbenchHelperEvent(this);
			if (kind == IResourceDelta.CHANGED) {
				rEvent.type = 3;
				// walk the affected children and then bail
				IResourceDelta[] children = delta.getAffectedChildren();
				for (int i = 0; i < children.length; i++) {
					this.handleResourceDelta(children[i]);
				}
				// Returning here keeps a changed container from reaching the title refresh below;
				// only its children can trigger that.
				return;
			}
		}
		// Any changed non-container resource triggers this, not only the editor's file. The part
		// name is re-read from the process on the UI thread through asyncExec.
		if ((kind == IResourceDelta.CHANGED) && !processHandled) {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					setPartName(RapidEditor.this.process.getActivityName());
				}
			});
		}
	}

	@Override
	public void setFocus() {

		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		IWorkbenchPage page = window.getActivePage();

		// When this editor is the active one and its page shows a different perspective, the Rapid
		// perspective is opened; a failure is only printed.
		if ((page != null) && !"com.soltano.rapid.perspective".equals(page.getPerspective().getId()) //$NON-NLS-1$
				&& (this == page.getActiveEditor())) {
			try {
				workbench.showPerspective("com.soltano.rapid.perspective", window); //$NON-NLS-1$
			}
			catch (WorkbenchException e) {
				e.printStackTrace();
			}
		}
		super.setFocus();
	}

}
