/*
 * Removes an IO invocation from its process. Unless the target is a process-level input or output,
 * the target is also removed from the process's activity inputs or outputs. The target is recorded
 * during execute, so undo can re-add the invocation, return the target to the matching list and
 * set it as the invocation's target again.
 */
package com.soltano.rapid.command;

import com.soltano.rapid.RIOInvocation;
import com.soltano.rapid.RIONode;
import com.soltano.rapid.RInput;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RProcessInput;
import com.soltano.rapid.RProcessOutput;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class DeleteIOInvocationCommand extends Command {

    private static final String LABEL = "Delete IO Invocation";

    private RIOInvocation invocation = null;
    private RProcess parent = null;
    private RIONode target = null;

    public DeleteIOInvocationCommand(RIOInvocation invocation) {
        this.invocation = invocation;
        parent = (RProcess) invocation.eContainer();
        setLabel(LABEL);
    }

    /**
     * @see org.eclipse.gef.commands.Command#canExecute()
     */
    public boolean canExecute() {
        if (invocation == null) {
            return false;
        }
        return true;
    }

    /**
     * @see org.eclipse.gef.commands.Command#execute()
     */
    public void execute() {
        List invocations = parent.getIoInvocations();
        // The target is read before the invocation is removed so that undo knows what to restore.
        target = invocation.getTarget();
        invocations.remove(invocation);
        // A target that is an RInput and also an RProcessOutput, or an ROutput and also an
        // RProcessInput, stays in place; a plain RInput is removed from the activity inputs.
        if (target instanceof RInput && !(target instanceof RProcessOutput)) {
            List inputs = parent.getActivityInputs();
            inputs.remove(target);
        }
        else if (target instanceof ROutput && !(target instanceof RProcessInput)) {
            List outputs = parent.getActivityOutputs();
            outputs.remove(target);
        }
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
        List invocations = parent.getIoInvocations();
        List inputs;
        List outputs;
        invocations.add(invocation);
        // Undo re-adds the target by type alone, without the process-level exclusions used in
        // execute.
        if (target instanceof RInput) {
            inputs = parent.getActivityInputs();
            inputs.add(target);
        }
        else if (target instanceof ROutput) {
            outputs = parent.getActivityOutputs();
            outputs.add(target);
        }
        invocation.setTarget(target);
    }

}
