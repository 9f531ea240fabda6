package com.soltano.rapid.command;

import com.soltano.rapid.AbsoluteAttributes;
import com.soltano.rapid.DiagramAttributes;
import com.soltano.rapid.RDiagramNode;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;

/**
 * Command to update the size and location of an <code>RDiagramNode</code>.
 * This command handles both resize and move operations.
 * 
 */
public class SetConstraintCommand extends Command {

	/** The label used when description command actions. */
	private static final String LABEL = "Change Size/Location";

	/** The new bounds of the edited part. */
	private Rectangle newBounds;
	/** The original bounds of the edited part. */
	private Rectangle oldBounds;
	/** The part that is being moved/resized. */
	private final RDiagramNode node ;

	/**
	 * Instantiate a command that can execute the specified move and resize part
	 * operations.
	 * 
	 * @param node
	 *            the node to change the constraint of
	 * @param rect
	 *            the new bounds of the edited part
	 */
	public SetConstraintCommand( RDiagramNode node, Rectangle rect) {
		this.node = node;
		this.newBounds = rect;
		setLabel(LABEL);
	}

	/**
	 * Returns true if this command can be executed.
	 * 
	 * @return always true
	 */
	public boolean canExecute() {
		return true;
	}

	/**
	 * Execute the Command.
	 */
	public void execute() {
		DiagramAttributes attrs = this.node.getDiagramAttributes();
		// Only absolutely positioned nodes carry a size and location. Other attribute kinds are
		// left untouched and the command does nothing.
		if (attrs instanceof AbsoluteAttributes ==false){
			return;
		}
		
		AbsoluteAttributes absoluteAttributes = (AbsoluteAttributes)attrs;

		Dimension size = absoluteAttributes.getSize();		
		Point location = absoluteAttributes.getLocation();
		// The current bounds are captured on every run, so undo can swap them back in.
		oldBounds = new Rectangle( location, size );		
		
		size = newBounds.getSize();
		location = newBounds.getLocation();	
		
		absoluteAttributes.setSize( size );
		absoluteAttributes.setLocation( location );
		// The attributes are written back to the node so the change is reported to model
		// listeners.
		this.node.setDiagramAttributes( attrs );
		
	}

	/**
	 * Redo a move-resize operation that was previously undone. Undo left the bounds swapped, so
	 * they are swapped back as undo does.
	 */
	public void redo() {
		undo();
	}

	/**
	 * Undo the previous bound change. Swap the current and original
	 * constraints and put them back to their previous values.
	 */
	public void undo() {
		// After the swap, execute records the bounds it is replacing as oldBounds, so a further
		// swap (redo) applies them again.
		Rectangle temp = oldBounds;
		oldBounds = newBounds;
		newBounds = temp;
		execute();
	}
}
