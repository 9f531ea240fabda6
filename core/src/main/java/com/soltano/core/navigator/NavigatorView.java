package com.soltano.core.navigator;

import com.soltano.core.ui.thumbnail.ThumbnailScroller;
import com.soltano.core.ui.thumbnail.ThumbnailScrollerViewer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;

/**
 * A navigator view hosted by the {@link ProjectNavigator}: it shows the
 * elements of the current project as thumbnails, puts its toolbar actions on
 * the host's toolbar and its context actions in the thumbnails' menu, and opens
 * a thumbnail on a double-click. Its site is the host's site.
 */
public abstract class NavigatorView extends ViewPart {

	/** The current project, or null. */
	protected IProject project;

	/**
	 * Created in createPartControl. setProject, setFocus and the resource listener all need it to
	 * exist.
	 */
	private ThumbnailScrollerViewer viewer;

	private List<SelectionAction> contextActions;

	/** Refreshes the view when its project changes. */
	private final IResourceChangeListener listener = new IResourceChangeListener() {
		public void resourceChanged(IResourceChangeEvent event) {
			// Only deltas that touch the current project refresh the view. Resource events can
			// arrive on any thread, hence asyncExec onto the display thread.
			if (project != null && event.getDelta().findMember(project.getFullPath()) != null) {
				viewer.getControl().getDisplay().asyncExec(() -> {
					// The view may have been disposed before the queued runnable runs.
					if (!viewer.getControl().isDisposed()) {
						viewer.refresh();
					}
				});
			}
		}
	};

	@Override
	public void createPartControl(Composite parent) {
		ThumbnailScroller scroller = new ThumbnailScroller(parent, SWT.NONE);
		MenuManager menu = new MenuManager();
		// The one menu is set on the scroller and its content. Thumbnails open it through the
		// viewer.
		scroller.setMenu(menu.createContextMenu(scroller));
		viewer = createViewer(scroller);
		viewer.addOpenListener(
			e -> handleOpen(((IStructuredSelection) e.getSelection()).getFirstElement()));
		// Without a project a double-click on the empty view creates one.
		scroller.getContent().addListener(SWT.MouseDoubleClick, e -> {
			if (project == null) {
				createNewProject();
			}
		});

		// The actions are fetched once. The same list gets its selection provider here, is updated
		// on selection changes, and is disposed later.
		contextActions = getContextActions();
		for (SelectionAction action : contextActions) {
			action.setSelectionProvider(viewer);
			menu.add(action);
		}
		// Each selection change re-evaluates whether every context action is enabled.
		viewer.addSelectionChangedListener(e -> updateActions());
		IToolBarManager toolBar = getViewSite().getActionBars().getToolBarManager();
		for (IAction action : getToolBarActions()) {
			toolBar.add(action);
		}
		// The site is the host's site, so these items land on the host's toolbar. This call makes
		// them appear.
		getViewSite().getActionBars().updateActionBars();

		// The listener is added only after the viewer exists, because it refreshes the viewer.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(listener,
			IResourceChangeEvent.POST_CHANGE);
		updateActions();
	}

	/**
	 * Shows another project.
	 * @param project The project, or null for none
	 */
	void setProject(IProject project) {
		this.project = project;
		// A null project clears the input. Setting the input rebuilds the thumbnails and clears
		// their selection.
		viewer.setInput(project == null ? null : createInput(project));
		// The rebuild cleared the selection, so the actions are brought up to date.
		updateActions();
	}

	private void updateActions() {
		for (SelectionAction action : contextActions) {
			action.update();
		}
	}

	/**
	 * Opens an editor on an input in the page of this view; a failure is
	 * printed.
	 * @param input The editor input
	 * @param editorId The id of the editor
	 */
	public void openEditor(IEditorInput input, String editorId) {
		try {
			// The page is that of the host's site.
			getSite().getPage().openEditor(input, editorId);
		} catch (PartInitException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setFocus() {
		viewer.getControl().setFocus();
	}

	@Override
	public void dispose() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(listener);
		// contextActions is null if createPartControl never ran.
		if (contextActions != null) {
			for (SelectionAction action : contextActions) {
				action.dispose();
			}
		}
		super.dispose();
	}

	/**
	 * Creates the viewer input for a project.
	 */
	protected abstract ProjectInput createInput(IProject project);

	/**
	 * Creates the viewer, with its providers, on the scroller.
	 */
	protected abstract ThumbnailScrollerViewer createViewer(ThumbnailScroller scroller);

	/**
	 * Creates a new project; called on a double-click while no project is
	 * shown.
	 */
	protected abstract void createNewProject();

	/**
	 * Opens an element.
	 * @param element The thumbnail that was double-clicked
	 */
	protected abstract void handleOpen(Object element);

	/**
	 * Returns the icon of the view.
	 */
	public abstract Image getBigIcon();

	/**
	 * Returns the small icon of the view, shown on its tab; by default the big
	 * icon.
	 */
	public Image getSmallIcon() {
		// Subclasses may override this to give the tab a different image.
		return getBigIcon();
	}

	/**
	 * Returns the actions of the thumbnails' context menu.
	 */
	protected abstract List<SelectionAction> getContextActions();

	/**
	 * Returns the actions of the toolbar; none by default.
	 */
	protected List<IAction> getToolBarActions() {
		return new ArrayList<IAction>();
	}

	/**
	 * Returns the position of the view among the navigator views, lowest first.
	 */
	public abstract int getOrder();
}
