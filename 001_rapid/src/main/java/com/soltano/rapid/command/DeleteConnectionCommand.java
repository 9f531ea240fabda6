/*
 * Deletes a connection from an output to an input. The connection is detached from its process and
 * from the connection lists of both endpoints. If the output sits in a map-in-to element, or the
 * input in a map-out-from element, that endpoint is removed from its container as well. Undo adds
 * the connection back to all three lists and restores any endpoint that execute removed.
 */
package com.soltano.rapid.command;

import com.soltano.rapid.RConnection;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RMapInTo;
import com.soltano.rapid.RMapOutFrom;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcess;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;

public class DeleteConnectionCommand extends Command {

    private static final String LABEL = "Delete Connection";

    private RConnection connection = null;
    private RProcess parent = null;
    private ROutput source = null;
    private RInput target = null;
    private EObject sourceParent = null;
    private EObject targetParent = null;

    public DeleteConnectionCommand(RConnection connection) {
        this.connection = connection;
        // The process and both endpoints are captured when the command is built, so undo restores
        // the links as they were at that point.
        parent = (RProcess) connection.eContainer();
        source = connection.getOutput();
        target = connection.getInput();
        setLabel(LABEL);
    }

    /**
     * @see org.eclipse.gef.commands.Command#canExecute()
     */
    public boolean canExecute() {
        if (connection == null) {
            return false;
        }
        return true;
    }

    /**
     * @see org.eclipse.gef.commands.Command#execute()
     */
    public void execute() {
        EList connections = parent.getConnections();
        EList outputConns = source.getConnections();
        EList inputConns = target.getConnections();
        // The endpoint containers are read before any removal, because an endpoint taken out of
        // its EMF containment no longer reports that container.
        sourceParent = source.eContainer();
        targetParent = target.eContainer();
        outputConns.remove(connection);
        inputConns.remove(connection);
        connections.remove(connection);
        // Only an output inside a map-in-to element is removed; an output held by any other
        // container stays.
        if (sourceParent instanceof RMapInTo) {
            EList outputs = ((RMapInTo) sourceParent).getActivityOutputs();
            outputs.remove(source);
        }
        if (targetParent instanceof RMapOutFrom) {
            EList inputs = ((RMapOutFrom) targetParent).getActivityInputs();
            inputs.remove(target);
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
        EList connections = parent.getConnections();
        EList outputConns = source.getConnections();
        EList inputConns = target.getConnections();
        connections.add(connection);
        outputConns.add(connection);
        inputConns.add(connection);
        // The containers recorded by execute decide which endpoints undo puts back, matching the
        // checks made there.
        if (sourceParent instanceof RMapInTo) {
            EList outputs = ((RMapInTo) sourceParent).getActivityOutputs();
            outputs.add(source);
        }
        if (targetParent instanceof RMapOutFrom) {
            EList inputs = ((RMapOutFrom) targetParent).getActivityInputs();
            inputs.add(target);
        }
    }
}
