/*
 * Clears an invoke's target connection definition and removes that definition from its containing
 * process, if there is one. Undo sets the target back and re-adds the definition.
 */
package com.soltano.rapid.command;

import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RProcess;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

public class DeleteConnectionDefinitionCommand extends Command {

    private RInvoke invoke = null;
    private RConnectionDefinition connection = null;
    private RProcess process = null;

    public DeleteConnectionDefinitionCommand(RInvoke invoke) {
        this.invoke = invoke;
    }

    /**
     * @see org.eclipse.gef.commands.Command#execute()
     */
    public void execute() {
        // The target and its container are looked up when execute runs, so the inherited redo,
        // which calls execute, removes whatever the invoke points to at that time.
        connection = (RConnectionDefinition) invoke.getTarget();
        process = (RProcess) connection.eContainer();
        if (process != null) {
            EList connections = process.getConnectionDefinitions();
            connections.remove(connection);
        }
        // The invoke's target is cleared even when the definition had no containing process.
        invoke.setTarget(null);
    }

    /**
     * @see org.eclipse.gef.commands.Command#undo()
     */
    public void undo() {
        // The definition is returned to a process only if execute found one.
        invoke.setTarget(connection);
        if (process != null) {
            EList connections = process.getConnectionDefinitions();
            connections.add(connection);
        }
    }

}
