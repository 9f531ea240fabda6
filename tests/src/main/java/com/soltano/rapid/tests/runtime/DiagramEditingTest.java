package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.AbsoluteAttributes;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RDiagramNode;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RProcessInput;
import com.soltano.rapid.RapidPlugin;
import com.soltano.rapid.editpart.RapidEditPartFactory;
import com.soltano.rapid.manifest.entry.RapidManifestEntry;
import com.soltano.rapid.palette.InputCreationFactory;

import java.util.Arrays;
import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/**
 * Editing a process diagram through the editor's edit parts and command stack: palette objects are
 * created, a process input is connected to an activity while a single sign-on cannot feed a map, a
 * node is moved, an activity is deleted with its connection, and undo and redo take it back and
 * forth.
 */
public class DiagramEditingTest {

	private final GraphicalViewer viewer = new ScrollingGraphicalViewer();
	private final DefaultEditDomain domain = new DefaultEditDomain(null);
	private final CommandStack stack = domain.getCommandStack();

	@Test
	public void nodesAreCreatedConnectedMovedDeletedAndRestored() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("DiagramEditingTest");
		project.create(null);
		project.open(null);
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		IProject previous = helper.getCurrentProject();
		helper.setCurrentProject(project);
		Shell shell = new Shell(Display.getCurrent());
		try {
			helper.getScriptsFolder(project).create(true, true, null);
			RProcess process = helper.getECoreHelper().createProcess(project, null, "diagram");
			shell.setLayout(new FillLayout());
			viewer.createControl(shell);
			domain.addViewer(viewer);
			viewer.setRootEditPart(new ScalableFreeformRootEditPart());
			viewer.setEditPartFactory(new RapidEditPartFactory());
			viewer.setContents(process);
			shell.setSize(800, 600);
			shell.open();

			RAbstractActivity filter = (RAbstractActivity) create(palette("filter"), 200, 40);
			RProcessInput input = (RProcessInput) create(new InputCreationFactory(), 20, 40);
			assertEquals(Arrays.asList(filter), process.getActivities());
			assertEquals(Arrays.asList(input), process.getActivityInputs());
			assertEquals(new Point(200, 40), location(filter));
			assertEquals(new Point(20, 40), location(input));

			execute(connect(input, filter.getActivityInputs().get(0)));
			assertEquals(1, process.getConnections().size());
			RConnection connection = process.getConnections().get(0);
			assertEquals(Arrays.asList(connection), input.getConnections());
			assertEquals(Arrays.asList(connection), filter.getActivityInputs().get(0).getConnections());

			RAbstractActivity sso = (RAbstractActivity) create(palette("single_sign_on"), 20, 200);
			RAbstractActivity map = (RAbstractActivity) create(palette("map"), 200, 200);
			Command refused = connect(sso.getActivityOutputs().get(0), map.getActivityInputs().get(0));
			assertTrue(refused == null || !refused.canExecute());

			viewer.flush();
			ChangeBoundsRequest move = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
			move.setEditParts(part(filter));
			move.setMoveDelta(new Point(30, 50));
			execute(part(filter).getCommand(move));
			assertEquals(new Point(230, 90), location(filter));

			GroupRequest delete = new GroupRequest(RequestConstants.REQ_DELETE);
			delete.setEditParts(part(filter));
			execute(part(filter).getCommand(delete));
			assertEquals(Arrays.asList(sso, map), process.getActivities());
			assertEquals(Collections.emptyList(), process.getConnections());
			assertEquals(Collections.emptyList(), input.getConnections());

			stack.undo();
			assertTrue(process.getActivities().contains(filter));
			assertEquals(Arrays.asList(connection), process.getConnections());
			assertEquals(Arrays.asList(connection), input.getConnections());
			assertEquals(Arrays.asList(connection), filter.getActivityInputs().get(0).getConnections());
			stack.undo();
			assertEquals(new Point(200, 40), location(filter));

			stack.redo();
			stack.redo();
			assertEquals(new Point(230, 90), location(filter));
			assertFalse(process.getActivities().contains(filter));
			assertEquals(Collections.emptyList(), process.getConnections());
			assertEquals(Collections.emptyList(), input.getConnections());
		} finally {
			shell.dispose();
			helper.setCurrentProject(previous);
			project.delete(true, null);
		}
	}

	/** The creation factory of a palette activity. */
	private static CreationFactory palette(String type) {
		return ((RapidManifestEntry) RapidPlugin.getDefault().getManifest().getEntryByActivityType(type)).getFactory();
	}

	/** Clicks a creation tool at a point of the process and returns what it created. */
	private Object create(CreationFactory factory, int x, int y) {
		CreateRequest request = new CreateRequest();
		request.setFactory(factory);
		request.setLocation(new Point(x, y));
		execute(viewer.getContents().getCommand(request));
		return request.getNewObject();
	}

	/** The command that the connection tool gets dragging from one port to another. */
	private Command connect(Object source, Object target) {
		CreateConnectionRequest request = new CreateConnectionRequest();
		request.setType(RequestConstants.REQ_CONNECTION_START);
		request.setSourceEditPart(part(source));
		request.setTargetEditPart(part(source));
		request.setStartCommand(part(source).getCommand(request));
		request.setType(RequestConstants.REQ_CONNECTION_END);
		request.setTargetEditPart(part(target));
		return part(target).getCommand(request);
	}

	private void execute(Command command) {
		assertTrue(command != null && command.canExecute());
		stack.execute(command);
	}

	private EditPart part(Object model) {
		return (EditPart) viewer.getEditPartRegistry().get(model);
	}

	private static Point location(RDiagramNode node) {
		return ((AbsoluteAttributes) node.getDiagramAttributes()).getLocation();
	}
}
