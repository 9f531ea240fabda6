/*
 * Workbench selection action that replaces each selected diagram connection with a mapping element
 * placed between its two ends. It is enabled only when every selected object is a connection edit
 * part. Running it looks up the input and output edit parts through the viewer's registry and
 * executes a compound command that first deletes the connection and then inserts the mapping.
 */
package com.soltano.rapid.action;

import com.soltano.rapid.RConcreteInput;
import com.soltano.rapid.RConcreteOutput;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.command.InsertMappingCommand;
import com.soltano.rapid.editpart.ConnectionEditPart;
import com.soltano.rapid.editpart.InputEditPart;
import com.soltano.rapid.editpart.OutputEditPart;

import java.util.List;
import java.util.Map;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

/**
 * <h1>InsertMappingAction</h1>
 */
public class InsertMappingAction extends SelectionAction {

    public static final String ID = "insert mapping";

    public static final String TEXT = "Insert Mapping";

    public static final String TOOLTIP = "Inserts a mapping element between two elements";

    public InsertMappingAction(IWorkbenchPart part) {
        super(part);
    }

    @Override
    protected void init() {
        setId(ID);
        setText(TEXT);
        setToolTipText(TOOLTIP);
    }

    @Override
    protected boolean calculateEnabled() {
        /** check that the selection is a connection */
        for (Object ep : getSelectedObjects()) {
            if (!(ep instanceof ConnectionEditPart)) {
                return false;
            }
        }
        return true;
    }

    public void run() {
        @SuppressWarnings("unchecked")
        List<ConnectionEditPart> connections = getSelectedObjects();

        for (ConnectionEditPart connection : connections) {
            EditPart editPart = connection.getParent();
            // The registry maps model objects to their edit parts, which is how the connection's
            // input and output models are turned back into edit parts below.
            Map registry = editPart.getViewer().getEditPartRegistry();

            RConnection mc = connection.getCastedModel();
            RConcreteInput input = mc.getInput();
            RConcreteOutput output = mc.getOutput();
            InputEditPart inputEditPart = (InputEditPart) registry.get(input);
            OutputEditPart outputEditPart = (OutputEditPart) registry.get(output);

            // Deletion is added before insertion, so both run as one command and undo together in
            // reverse order.
            CompoundCommand c = new CompoundCommand();

            GroupRequest deleteReq = new GroupRequest(RequestConstants.REQ_DELETE);
            deleteReq.setEditParts(connections);
            c.add(connection.getCommand(deleteReq));

            c.add(new InsertMappingCommand(registry, editPart, inputEditPart, outputEditPart));
            execute(c);
        }

    }

}
