package com.soltano.rapid.tests.runtime;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.RapidPlugin;
import com.soltano.rapid.editor.RapidEditor;
import com.soltano.rapid.editpart.RapidEditPartFactory;
import com.soltano.rapid.manifest.entry.RapidManifestEntry;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * The Rapid editor's property page, shown in a shell as the Properties view shows it, for a
 * selected edit part; and the Apply button of a tab. The editor is not opened: the licence check
 * refuses it.
 */
final class PropertyTabs {

	/** The shell of the page shown last; the caller disposes it. */
	static Shell shell;

	/** The project made current by {@link #openProject(String)}, and the one it replaced. */
	static IProject project;
	/**
	 * This is restored by closeProject. Because it is static, only one project can be open at a
	 * time: a second openProject overwrites it.
	 */
	private static IProject previous;

	private PropertyTabs() {
	}

	/**
	 * Shows the page that the editor gives for a selection on the given tab, and returns the tab's
	 * first section of the given type; fails if anything is logged as an error meanwhile.
	 */
	static <T extends ISection> T show(RapidEditor editor, EditPart selection, String tab, Class<T> type) {
		final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// The page comes from the editor's adapter; the editor itself is never opened.
		final TabbedPropertySheetPage page = (TabbedPropertySheetPage) editor.getAdapter(IPropertySheetPage.class);
		// The site answers only getWorkbenchWindow and getPage. Every other method returns null,
		// which throws a NullPointerException for a primitive return type.
		page.init((IPageSite) Proxy.newProxyInstance(PropertyTabs.class.getClassLoader(),
				new Class<?>[] { IPageSite.class }, (proxy, method, args) -> {
					if (method.getName().equals("getWorkbenchWindow")) {
						return window;
					}
					return method.getName().equals("getPage") ? window.getActivePage() : null;
				}));
		// The shell is opened and sized so the sections lay out with real bounds, which bind uses
		// to compute its click points.
		shell = new Shell(Display.getCurrent());
		shell.setSize(1200, 800);
		shell.setLayout(new FillLayout());
		page.createControl(shell);
		shell.open();
		Dialogs.logsNoError(() -> {
			page.selectionChanged(editor, new StructuredSelection(selection));
			page.setSelectedTab(tab);
		});
		for (ISection section : page.getCurrentTab().getSections()) {
			if (type.isInstance(section)) {
				return type.cast(section);
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " on tab " + tab);
	}

	/**
	 * Makes a new project the current one: new invokes take an alias unique in it, as in the
	 * editor.
	 */
	static void openProject(String name) throws CoreException {
		project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		previous = WorkbenchHelper.getInstance().getCurrentProject();
		WorkbenchHelper.getInstance().setCurrentProject(project);
	}

	/** Disposes the page shown last and deletes the project, making the one it replaced current. */
	static void closeProject() throws CoreException {
		// The shell is null when no page was shown.
		if (shell != null) {
			shell.dispose();
		}
		// The previous project is made current again before deletion, so the helper never points
		// at a deleted project.
		WorkbenchHelper.getInstance().setCurrentProject(previous);
		project.delete(true, null);
	}

	/**
	 * The edit part that the editor's factory makes for a new activity of a palette type, added to
	 * a new process.
	 */
	static EditPart activity(String type) {
		RapidEditPartFactory factory = new RapidEditPartFactory();
		RProcess process = RapidFactory.eINSTANCE.createRProcess();
		EditPart processPart = factory.createEditPart(null, process);
		RAbstractActivity activity = (RAbstractActivity) ((RapidManifestEntry) RapidPlugin.getDefault()
				.getManifest().getEntryByActivityType(type)).getFactory().getNewObject();
		// The activity is added to the process, so the part sees it as one of the process's
		// activities.
		process.getActivities().add(activity);
		EditPart part = factory.createEditPart(processPart, activity);
		part.setParent(processPart);
		return part;
	}

	/**
	 * Presses the Apply button nearest to a control of a section if it is enabled, as a user does.
	 * @return whether Apply was enabled
	 */
	static boolean apply(Control control) {
		// The flush before the search lets queued events settle the button's enabled state. The
		// flush after the press lets the work Apply queues run before the caller checks results.
		Dialogs.flush();
		Button button = null;
		// Ever wider ancestors are searched, so the nearest Apply wins when several are present.
		for (Control c = control; button == null; c = c.getParent()) {
			button = find(c, "Apply");
		}
		if (!button.isEnabled()) {
			return false;
		}
		button.notifyListeners(SWT.Selection, null);
		Dialogs.flush();
		return true;
	}

	/** The first button with the given text under a control. */
	static Button find(Control control, String text) {
		for (Button button : Dialogs.all(control, Button.class)) {
			if (text.equals(button.getText())) {
				return button;
			}
		}
		return null;
	}

	/** The item of a tree with the given text, at any depth, expanding the tree down to it. */
	static TreeItem item(Tree tree, String text) {
		// The list grows while it is walked, which makes the search breadth-first: a shallower
		// match wins over a deeper one.
		List<TreeItem> items = new ArrayList<TreeItem>(Arrays.asList(tree.getItems()));
		for (int i = 0; i < items.size(); i++) {
			if (text.equals(items.get(i).getText())) {
				return items.get(i);
			}
			// expanded as a user expands it, so that the viewer makes its children
			Event expand = new Event();
			expand.item = items.get(i);
			// setExpanded sends no Expand event, and the viewer creates children on that event.
			// The event is therefore sent first, so getItems below sees them.
			tree.notifyListeners(SWT.Expand, expand);
			items.get(i).setExpanded(true);
			items.addAll(Arrays.asList(items.get(i).getItems()));
		}
		throw new AssertionError("no item " + text);
	}

	/** Selects an item of a tree, as a click does. */
	static void select(TreeItem item) {
		// setSelection sends no Selection event, so one is sent with item set, as a click sets it.
		item.getParent().setSelection(item);
		Event event = new Event();
		event.item = item;
		item.getParent().notifyListeners(SWT.Selection, event);
	}

	/** The visible controls of a type on the page shown last, in the order of the widget tree. */
	static <T extends Control> List<T> all(Class<T> type) {
		List<T> visible = new ArrayList<T>();
		for (T control : Dialogs.all(shell, type)) {
			// Controls of hidden tabs are left out, so list indices match what is on screen.
			if (control.isVisible()) {
				visible.add(control);
			}
		}
		return visible;
	}
}
