/*
 * Serves as the XY layout policy for a process or sub-process container. Moving an activity child
 * becomes a SetConstraintCommand with its new bounds. Creating an activity becomes a
 * CreateActivityCommand against the host's RProcess model. getMinimumSizeFor picks a minimum size
 * by child kind. Selection requests go to the host's parent instead of this part.
 */
package com.soltano.rapid.editpolicy;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RInput;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.command.CreateActivityCommand;
import com.soltano.rapid.command.SetConstraintCommand;
import com.soltano.rapid.editpart.ActivityEditPart;
import com.soltano.rapid.editpart.ProcessEditPart;
import com.soltano.rapid.editpart.ProcessInputEditPart;
import com.soltano.rapid.editpart.ProcessOutputEditPart;
import com.soltano.rapid.editpart.SubProcessEditPart;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

public class SubProcessXYLayoutEditPolicy extends XYLayoutEditPolicy {
	
	/**
	 * Minimum size, 88 wide by 48 high, that getMinimumSizeFor returns for any child that is not a
	 * process input or output edit part.
	 */
	public static final Dimension DEFAULT_ACTIVITY_SIZE = new Dimension(88,48);
	public static final Dimension DEFAULT_INPUT_SIZE = new Dimension(16,16);
	/**
	 * Minimum size, 64 by 64, shared by process input and process output children.
	 */
	public static final Dimension DEFAULT_PROCESS_INPUT_SIZE = new Dimension(64,64);
	
	/**
	 * 'moves' activities
	 **/
	protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		Command result = null;
		
		// Only activity edit parts with a Rectangle constraint produce a command; any other child
		// or constraint type leaves the result null, so no move command is built for it.
		if (child instanceof ActivityEditPart && constraint instanceof Rectangle){
			RAbstractActivity model = (RAbstractActivity) child.getModel();
			Rectangle r = (Rectangle) constraint;
			// The rectangle is the new bounds in the host's layout coordinates and is handed to
			// the command unchanged.
			SetConstraintCommand command = new SetConstraintCommand(model, r);
			result = command;
		}
		return result;
	}
	
	/**
	 * creates activity, embedded process, etc.
	 **/
	protected Command getCreateCommand(CreateRequest request) {
		Command result = null;
		EditPart targetEditPart = this.getHost();
		// Only process and sub-process hosts are cast to RProcess; on any other host, or for a new
		// object that is not an activity, the method returns null.
		if (targetEditPart instanceof ProcessEditPart || targetEditPart instanceof SubProcessEditPart){
			RProcess model = (RProcess)(targetEditPart.getModel());
			
			if (request.getNewObject() instanceof RAbstractActivity){
				RAbstractActivity activity = (RAbstractActivity) request.getNewObject(); //TODO impl clone()
				// The superclass turns the request's location, and its size if one was given, into
				// a Rectangle relative to the host's layout; the command uses it as the new
				// activity's initial bounds.
				Rectangle constraint = (Rectangle)(this.getConstraintFor(request));
				return new CreateActivityCommand( model, activity, constraint);
			}
		}
		return result;
	}
	
	/**
	 * The superclass calls this when it computes child constraints. For example, a
	 * ProcessOutputEditPart gets 64x64, and every child that is neither input nor output, not only
	 * activities, falls through to 88x48.
	 */
	protected Dimension getMinimumSizeFor(GraphicalEditPart child) {
        Dimension result = null;
        if (child instanceof ProcessInputEditPart){
        	result = DEFAULT_PROCESS_INPUT_SIZE;
        }else if (child instanceof ProcessOutputEditPart){
        	result = DEFAULT_PROCESS_INPUT_SIZE;
        }else{
		// activity
        	result =  DEFAULT_ACTIVITY_SIZE;
        }
        return result;
    }
	
	/*
	 * @see org.eclipse.gef.editpolicies.NonResizableEditPolicy
	 */
	protected EditPolicy createChildEditPolicy(EditPart child) {
		if (child instanceof RInput || child instanceof ROutput)
		{
			NonResizableEditPolicy policy = new NonResizableEditPolicy();
			policy.setDragAllowed(false);
			return policy;
		}
		else
			return super.createChildEditPolicy(child);
	}
	
	// selection requests are handed on to the host's parent
	public EditPart getTargetEditPart(Request request) {
		if (request.getType() == REQ_SELECTION)
			return getHost().getParent().getTargetEditPart(request);
		// Every request type other than selection goes through the standard XYLayoutEditPolicy
		// targeting.
		return super.getTargetEditPart(request);
	}
}
