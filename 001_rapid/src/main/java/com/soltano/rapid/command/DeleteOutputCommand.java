/*
 * Removes an output from the activity outputs of the process that contains it, as an undoable
 * command. Undo adds it back at the end of that list, and redo repeats execute.
 */
package com.soltano.rapid.command;

import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcess;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

public class DeleteOutputCommand extends Command {

    private static final String LABEL = "Delete Output";

    private ROutput output = null;
    private RProcess parent = null;

    public DeleteOutputCommand(ROutput output) {
        this.output = output;
        // The containing process is fixed when the command is built, so undo returns the output to
        // the process that held it then.
        parent = (RProcess) output.eContainer();
        setLabel(LABEL);
    }

    /**
     * @see org.eclipse.gef.commands.Command#canExecute()
     */
    public boolean canExecute() {
        if (output == null) {
            return false;
        }
        return true;
    }

    /**
     * @see org.eclipse.gef.commands.Command#execute()
     */
    public void execute() {
        EList actOutputs = parent.getActivityOutputs();
        actOutputs.remove(output);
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
        EList actOutputs = parent.getActivityOutputs();
        actOutputs.add(output);
    }

}
