/*
 * Layout policy for the process canvas, which places children by x/y bounds. Palette drops become
 * create commands for activities and process inputs or outputs, and moves and resizes become a
 * SetConstraintCommand on the child's model. Minimum sizes are supplied both per edit part and,
 * through a static method, per model class.
 */
package com.soltano.rapid.editpolicy;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConditional;
import com.soltano.rapid.RDiagramNode;
import com.soltano.rapid.RForEach;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RMap;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RProcessInput;
import com.soltano.rapid.RProcessOutput;
import com.soltano.rapid.command.CreateActivityCommand;
import com.soltano.rapid.command.CreateInputCommand;
import com.soltano.rapid.command.CreateOutputCommand;
import com.soltano.rapid.command.SetConstraintCommand;
import com.soltano.rapid.editpart.ActivityEditPart;
import com.soltano.rapid.editpart.ConditionalEditPart;
import com.soltano.rapid.editpart.ForEachEditPart;
import com.soltano.rapid.editpart.InputEditPart;
import com.soltano.rapid.editpart.MapEditPart;
import com.soltano.rapid.editpart.OutputEditPart;
import com.soltano.rapid.editpart.ProcessEditPart;
import com.soltano.rapid.editpart.ProcessInputEditPart;
import com.soltano.rapid.editpart.ProcessOutputEditPart;
import com.soltano.rapid.editpart.SubProcessEditPart;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

public class ProcessXYLayoutEditPolicy extends XYLayoutEditPolicy {
	
	/**
	 * Minimum sizes by kind of child: containers such as conditionals and for-each loops get the
	 * largest, ports the smallest.
	 */
	public static final Dimension DEFAULT_ACTIVITY_SIZE = new Dimension(88, 48);
	public static final Dimension DEFAULT_CONTAINER_SIZE = new Dimension(232, 148);
	public final static Dimension DEFAULT_INPUT_SIZE = new Dimension(16,16);
	public final static Dimension DEFAULT_PROCESS_INPUT_SIZE = new Dimension(64,64);
	public final static Dimension DEFAULT_MAP_SIZE = new Dimension(64, 32);
	
	@Override
	protected Command createChangeConstraintCommand(EditPart child,
			Object constraint) {
		// only activities and process inputs/outputs can be moved or resized
		if ((!(child instanceof ActivityEditPart)) 
				&& (!(child instanceof ProcessInputEditPart))
				&& ((!(child instanceof ProcessOutputEditPart)) || 
				(!(constraint instanceof Rectangle)))
				) {
			return null;
		}
		// Reached only for an ActivityEditPart, a ProcessInputEditPart, or a ProcessOutputEditPart
		// whose constraint is a Rectangle; any other child gets null, so its move or resize is not
		// allowed.
		RDiagramNode activity = (RDiagramNode) child.getModel();
		Rectangle c = (Rectangle) constraint;
		Command cmd = new SetConstraintCommand(
				activity, c	);
		return cmd;
	}
	@Override
	protected Command getCreateCommand(CreateRequest request) {
		EditPart host = getHost();
		// Only a process or sub-process host accepts new children, as its model is cast to
		// RProcess below.
		if (!((host instanceof ProcessEditPart) || (host instanceof SubProcessEditPart))) {
			return null;
		}
		RProcess model = (RProcess) getHost().getModel();
		// The request's drop location and size, converted by the base policy into a Rectangle in
		// this layout.
		Rectangle constraint = (Rectangle) getConstraintFor(request);
		
		Object data = request.getNewObject();
		
		if (data instanceof RAbstractActivity) {
			RAbstractActivity a = (RAbstractActivity) data;
			CreateActivityCommand command = new CreateActivityCommand(
					model, a, constraint);
			return command;
		} else if (data instanceof RProcessInput) {
			// A process input is created through CreateInputCommand, so it is handled as an
			// RInput.
			RInput in = (RInput) data;
			CreateInputCommand command = new CreateInputCommand(
					model, in, constraint);
			return command;
		} else if (data instanceof RProcessOutput) {
			ROutput out = (ROutput) data;
			CreateOutputCommand command = new CreateOutputCommand(
					model, out, constraint);
			return command;
		} 
		// Any other new object type yields null, so the drop is refused.
		return null;
	}
	
	@Override
	protected Dimension getMinimumSizeFor(GraphicalEditPart child) {
		// Checked in order, so the first matching edit part type wins; any part not listed, plain
		// activities included, falls back to 88 by 48.
		if (child instanceof ProcessInputEditPart) {
			return DEFAULT_PROCESS_INPUT_SIZE;
		} else if (child instanceof ProcessOutputEditPart) {
			return DEFAULT_PROCESS_INPUT_SIZE;
		} else if (child instanceof InputEditPart) {
			return DEFAULT_INPUT_SIZE;
		} else if (child instanceof OutputEditPart) {
			return DEFAULT_INPUT_SIZE;
		} else if (child instanceof MapEditPart) {
			return DEFAULT_MAP_SIZE;
		} else if (child instanceof ConditionalEditPart) {
			return DEFAULT_CONTAINER_SIZE;
		} else if (child instanceof ForEachEditPart) {
			return DEFAULT_CONTAINER_SIZE;
		} else {
			return DEFAULT_ACTIVITY_SIZE;
		}
	}

	/**
	 * Same minimums keyed by model class, for callers that have no edit part. A subclass of
	 * RForEach, for example, matches through isAssignableFrom and gets 232 by 148, while anything
	 * that is not a map, conditional or for-each gets 88 by 48.
	 */
	public static Dimension getMinimumSizeFor(Class<? extends EObject> class1) {
		if (RMap.class.isAssignableFrom(class1)) {
			return DEFAULT_MAP_SIZE;
		} else if (RConditional.class.isAssignableFrom(class1)) {
			return DEFAULT_CONTAINER_SIZE;
		} else if (RForEach.class.isAssignableFrom(class1)) {
			return DEFAULT_CONTAINER_SIZE;
		} else {
			return DEFAULT_ACTIVITY_SIZE;
		}
		
	}
}
