/*
 * Adds an output to a process as an undoable editor command. When the output uses absolute
 * attributes, its diagram box is first sized and placed. It takes the requested location and a
 * size at least as large as the default on each side. Redo repeats execute, and undo removes the
 * output from the process's output list.
 */
package com.soltano.rapid.command;

import com.soltano.rapid.AbsoluteAttributes;
import com.soltano.rapid.DiagramAttributes;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.editpolicy.ProcessXYLayoutEditPolicy;

import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;

public class CreateOutputCommand extends Command {

	private static final String LABEL = "Create Output";

	private final RProcess parent;
	private final ROutput child;
	private final Rectangle bounds;

	public CreateOutputCommand(RProcess parent, ROutput child, Rectangle bounds) {
		this.parent = parent;
		this.child = child;
		this.bounds = bounds;
		setLabel(LABEL);
	}

	/**
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	@Override
	public boolean canExecute() {
		// All three constructor values are required; a false result tells GEF not to run the
		// command.
		if (child == null || parent == null || bounds == null)
			return false;
		return true;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	@Override
	public void execute() {
		List outputs = parent.getActivityOutputs();
		DiagramAttributes attr = child.getDiagramAttributes();
		if (attr instanceof AbsoluteAttributes) {
			AbsoluteAttributes abs = (AbsoluteAttributes) attr;
			@SuppressWarnings("unused") Point location = abs.getLocation();
			Dimension size = abs.getSize();
			// Outputs are sized against the same default constant that input creation uses.
			Dimension defsize = ProcessXYLayoutEditPolicy.DEFAULT_PROCESS_INPUT_SIZE;

			Point loc = bounds.getLocation();
			if (size == null) {
				size = bounds.getSize();
			}
			if (loc == null) {
				loc = bounds.getLocation();
			}
			// Each side is raised to the default when smaller; for example a requested height of
			// 10 against a default of 30 gives 30, while 50 stays 50.
			if (bounds.width > defsize.width)
				size.width = bounds.width;
			else
				size.width = defsize.width;
			if (bounds.height > defsize.height)
				size.height = bounds.height;
			else
				size.height = defsize.height;

			abs.setSize(size);
			abs.setLocation(loc);
		}

		outputs.add(child);
	}

	/**
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	@Override
	public void redo() {
		execute();
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	@Override
	public void undo() {
		parent.getActivityOutputs().remove(child);
	}
}
