package com.soltano.rapid.command;

import com.soltano.rapid.AbsoluteAttributes;
import com.soltano.rapid.DiagramAttributes;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConditional;
import com.soltano.rapid.RForEach;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.editpolicy.ProcessXYLayoutEditPolicy;

import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

/**
 * Command used to create an activity node.
 * 
 */
public class CreateActivityCommand extends Command {

	/**
	 * Command label on the edit menu.
	 */
	private static final String LABEL = "Create Activity";
	
	/**
	 * Process to which new activity is to be added.
	 */
	private final RProcess parent;

	/**
	 * Reference to newly created activity used for undo.
	 */
	private final RAbstractActivity child;

	/**
	 * bounds of new activity.
	 */
	private final Rectangle bounds;

	/**
	 * Create a command that will add a new activity to a process.
	 * @param parent RProcess to contain the new activity
	 * @param child RAbstractActivity to add to the parent
	 * @param bounds Rectangle specifying the new activity's location and size
	 */
	public CreateActivityCommand(RProcess parent,
			RAbstractActivity child, Rectangle bounds) {
		this.parent = parent;
		this.child = child;
		this.bounds = bounds;
		setLabel(LABEL);
	}

	/**
	 * Can execute if child is not null and parent is not null and bounds aren't null
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	public boolean canExecute() {
		if (child == null || parent == null || bounds == null) {
			return false;
		}
		return true;
	}

	/**
	 * Adds the new activity to the parent process.
	 * 
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		
		List list = parent.getActivities();			
		DiagramAttributes diagramAttr = child.getDiagramAttributes();

		// check preferred size, set size, set location
		if (diagramAttr instanceof AbsoluteAttributes) {
			AbsoluteAttributes absoluteAttr = (AbsoluteAttributes) diagramAttr;
			Point loc = absoluteAttr.getLocation();
			Dimension dim = absoluteAttr.getSize();
						
			// get minimum size for this class
			Dimension defSize = ProcessXYLayoutEditPolicy.getMinimumSizeFor(child.getClass());
			
			// use location from request
			loc = bounds.getLocation();
			if (dim == null) {
				dim = bounds.getSize();
			}
			if (loc == null) {
				loc = bounds.getLocation();
			}
			
			// Each dimension is raised to the class's minimum size; for example, a requested width
			// of 20 with a minimum of 60 gives 60.
			if (bounds.width > defSize.width) {
				dim.width = bounds.width;
			} else {
				dim.width = defSize.width;
			}
			
			if (bounds.height > defSize.height) {
				dim.height = bounds.height;
			} else {
				dim.height = defSize.height;
			}
			absoluteAttr.setSize(dim);
			absoluteAttr.setLocation(loc);
		}
		
		// The nested processes are added to the resource before the activity joins the parent's
		// list.
		addProcesses();
		list.add(child);
	}
	
	/**
	 * A conditional or foreach has RProcess objects associated with
	 * it.  This method adds those RProcess objects to the contents of
	 * the parent's resource.
	 */
	private void addProcesses() {
		EList procList = parent.eResource().getContents();
		
		// A conditional registers both its true and false processes in the parent's resource so
		// they are stored with it.
		if (child instanceof RConditional) {
			RConditional cond = (RConditional) child;
				
			// a conditional has true and false RProcess children
			RProcess trueProc = cond.getTrue(); 
			RProcess falseProc = cond.getFalse();
			
			procList.add(trueProc);
			procList.add(falseProc);
		} else if (child instanceof RForEach) {
			RForEach forEach = (RForEach) child;
			
			// a foreach has one RProcess child
			RProcess loopProc = forEach.getProcess();
			procList.add(loopProc);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	public void redo() {
		execute();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		// once it's in the parent's list, check the reference
		List list = parent.getActivities();
		if (list.contains(child)) {
			list.remove(child);
		}
	}
}
