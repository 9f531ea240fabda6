package com.soltano.core.navigator;

import com.soltano.core.CoreActivator;
import com.soltano.core.util.workbench.WorkbenchHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * The project navigator: a combo to choose the current project among the open
 * projects of the workspace, and a tab for each navigator view contributed
 * through the extension point {@link #NAVIGATORS}, ordered by
 * {@link NavigatorView#getOrder()}.
 */
public class ProjectNavigator extends ViewPart {

	/** The id of this view. */
	public static final String ID = "com.soltano.core.navigator.ProjectNavigator";

	/** The simple id of the extension point of navigator views. */
	public static final String NAVIGATORS = "navigators";

	private Combo combo;

	private CTabFolder folder;

	/** The projects in the combo, in its order. */
	private final List<IProject> projects = new ArrayList<IProject>();

	/** The hosted views, in tab order. */
	private final List<NavigatorView> views = new ArrayList<NavigatorView>();

	/**
	 * Each property event from WorkbenchHelper rebuilds the combo and the views.
	 */
	private final IPropertyChangeListener projectListener = e -> refresh();

	/** Refreshes the combo when projects are added, removed, opened or closed. */
	private final IResourceChangeListener resourceListener = new IResourceChangeListener() {
		public void resourceChanged(IResourceChangeEvent event) {
			// The affected children of the workspace root are projects. A kind other than CHANGED
			// means one was added or removed, and the OPEN flag means one was opened or closed.
			// Other changes inside projects are ignored.
			for (IResourceDelta delta : event.getDelta().getAffectedChildren()) {
				if (delta.getKind() != IResourceDelta.CHANGED
					|| (delta.getFlags() & IResourceDelta.OPEN) != 0) {
					// The refresh moves to the display thread. The first match returns, since one
					// refresh covers all projects.
					combo.getDisplay().asyncExec(() -> refresh());
					return;
				}
			}
		}
	};

	@Override
	public void createPartControl(Composite parent) {
		parent.setLayout(new GridLayout());
		combo = new Combo(parent, SWT.READ_ONLY);
		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// The combo indices match the projects list, because refresh fills both in the same order.
		combo.addListener(SWT.Selection, e -> WorkbenchHelper.getInstance()
			.setCurrentProject(projects.get(combo.getSelectionIndex())));
		folder = new CTabFolder(parent, SWT.BOTTOM | SWT.BORDER);
		folder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// The views are created before the listeners and the first refresh, so refresh can hand
		// each view its project.
		createViews();
		if (folder.getItemCount() > 0) {
			folder.setSelection(0);
		}

		WorkbenchHelper.getInstance().addPropertyChangeListener(projectListener);
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceListener,
			IResourceChangeEvent.POST_CHANGE);
		refresh();
	}

	/**
	 * Creates a tab for each contributed navigator view; a view that cannot be
	 * created is logged.
	 */
	private void createViews() {
		for (IConfigurationElement element : Platform.getExtensionRegistry()
			.getConfigurationElementsFor(CoreActivator.PLUGIN_ID, NAVIGATORS)) {
			try {
				NavigatorView view = (NavigatorView) element.createExecutableExtension("class");
				// Each hosted view gets this view's site, so its toolbar actions land on the
				// navigator's toolbar.
				view.init(getViewSite());
				views.add(view);
			} catch (CoreException e) {
				// A view that fails to be created is skipped; the others are still created.
				CoreActivator.getDefault().getLog().log(e.getStatus());
			}
		}
		// The sort is stable, so views with the same order keep the registry's order.
		views.sort(Comparator.comparingInt(NavigatorView::getOrder));
		for (NavigatorView view : views) {
			Composite page = new Composite(folder, SWT.NONE);
			page.setLayout(new FillLayout());
			view.createPartControl(page);
			CTabItem item = new CTabItem(folder, SWT.NONE);
			item.setText(view.getPartName());
			item.setImage(view.getSmallIcon());
			item.setControl(page);
		}
	}

	/**
	 * Lists the open projects in the combo and shows the current project, which
	 * becomes the first project when it is not open.
	 */
	private void refresh() {
		// A queued asyncExec refresh may run after the view is disposed.
		if (combo.isDisposed()) {
			return;
		}
		projects.clear();
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			if (project.isOpen()) {
				projects.add(project);
			}
		}
		// Sorting by name gives the combo its alphabetical order.
		projects.sort(Comparator.comparing(IProject::getName));
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		IProject current = helper.getCurrentProject();
		// The current project is kept if it is open. Otherwise the first open project is used, or
		// null when none is open.
		IProject shown = projects.contains(current) ? current
			: projects.isEmpty() ? null : projects.get(0);
		if (shown != current) {
			// The listener refreshes again with the new current project.
			helper.setCurrentProject(shown);
			// Returning here avoids filling the combo twice, since the nested refresh already did
			// it.
			return;
		}
		combo.removeAll();
		for (IProject project : projects) {
			combo.add(project.getName());
		}
		// With no project, indexOf gives -1, and SWT ignores that index, so nothing is selected.
		combo.select(projects.indexOf(current));
		for (NavigatorView view : views) {
			// Every view gets the project even when it is unchanged, which rebuilds its
			// thumbnails.
			view.setProject(current);
		}
	}

	@Override
	public void setFocus() {
		combo.setFocus();
	}

	@Override
	public void dispose() {
		WorkbenchHelper.getInstance().removePropertyChangeListener(projectListener);
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceListener);
		// The hosted views are not parts of the page, so this view disposes them.
		for (NavigatorView view : views) {
			view.dispose();
		}
		super.dispose();
	}
}
