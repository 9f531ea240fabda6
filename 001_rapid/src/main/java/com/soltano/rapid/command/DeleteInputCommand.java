/*
 * Removes an input from the activity inputs of the process that contains it, as an undoable
 * command. Undo adds it back at the end of that list, and redo repeats execute.
 */
package com.soltano.rapid.command;

import com.soltano.rapid.RInput;
import com.soltano.rapid.RProcess;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

public class DeleteInputCommand extends Command {

    private static final String LABEL = "Delete Input";

    private RInput input = null;
    private RProcess parent = null;

    public DeleteInputCommand(RInput input) {
        this.input = input;
        // The containing process is fixed when the command is built, so undo returns the input to
        // the process that held it then.
        parent = (RProcess) input.eContainer();
        setLabel(LABEL);
    }

    /**
     * @see org.eclipse.gef.commands.Command#canExecute()
     */
    public boolean canExecute() {
        if (input == null) {
            return false;
        }
        return true;
    }

    /**
     * @see org.eclipse.gef.commands.Command#execute()
     */
    public void execute() {
        EList inputs = parent.getActivityInputs();
        inputs.remove(input);
    }

    /**
     * @see org.eclipse.gef.commands.Command#redo()
     */
    public void redo() {
        execute();
    }

    /**
     * @see org.eclipse.gef.commands.Command#undo()
     */
    public void undo() {
        EList inputs = parent.getActivityInputs();
        inputs.add(input);
    }

}
