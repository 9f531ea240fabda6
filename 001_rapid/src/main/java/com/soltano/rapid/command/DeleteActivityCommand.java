/*
 * Removes an activity from its containing activity as an undoable command. For conditionals, both
 * branch processes are also removed from the resource's top-level contents, and for for-each loops
 * the loop body is removed the same way. Removed sub-processes are remembered so that undo can put
 * them back into the resource before reattaching the activity.
 */
package com.soltano.rapid.command;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConditional;
import com.soltano.rapid.RForEach;
import com.soltano.rapid.RProcess;

import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

public class DeleteActivityCommand extends Command {

    private static final String LABEL = "Delete Activity";

    private RAbstractActivity activity = null;
    private RAbstractActivity parent = null;
    /**
     * Collects the sub-processes that execute removes; the list is never cleared, so each run of
     * execute, redo included, appends to it.
     */
    private List<RProcess> subProcesses = new Vector<RProcess>();

    public DeleteActivityCommand(RAbstractActivity node) {
        activity = node;
        // The container is taken when the command is built, so undo re-adds the activity to the
        // parent it had at that moment.
        parent = (RAbstractActivity) node.eContainer();
        setLabel(LABEL);
    }

    /**
     * @see org.eclipse.gef.commands.Command#canExecute()
     */
    public boolean canExecute() {
        if (activity == null || parent == null) {
            return false;
        }
        return true;
    }

    /**
     * @see org.eclipse.gef.commands.Command#execute()
     */
    public void execute() {
        EList activities = parent.getActivities();
        activities.remove(activity);
        if (activity instanceof RConditional) {
            RConditional tmp = (RConditional) activity;
            RProcess procTrue = tmp.getTrue();
            RProcess procFalse = tmp.getFalse();
            // Branch processes are removed from the resource's top-level contents, not from the
            // parent's activity list.
            activities = parent.eResource().getContents();
            activities.remove(procTrue);
            activities.remove(procFalse);
            subProcesses.add(procTrue);
            subProcesses.add(procFalse);
        }
        else if (activity instanceof RForEach) {
            RForEach tmp = (RForEach) activity;
            RProcess proc = tmp.getProcess();
            parent.eResource().getContents().remove(proc);
            subProcesses.add(proc);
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
        EList activities = parent.getActivities();
        EList resources = parent.eResource().getContents();
        // Sub-processes return to the resource before the activity is added back, at the end of
        // the parent's list.
        for (RProcess proc : subProcesses) {
            resources.add(proc);
        }
        activities.add(activity);
    }

}
