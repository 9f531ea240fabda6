/*
 * Detaches the literal an invoke points to and removes that literal from its containing process's
 * literal list; undo restores both links.
 */
package com.soltano.rapid.command;

import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RLiteral;
import com.soltano.rapid.RProcess;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

public class DeleteLiteralCommand extends Command {

    private RInvoke invoke = null;
    private RLiteral literal = null;
    private RProcess process = null;

    public DeleteLiteralCommand(RInvoke invoke) {
        this.invoke = invoke;
    }

    /**
     * @see org.eclipse.gef.commands.Command#execute()
     */
    public void execute() {
        // The literal and its process are captured when execute runs, before the removal detaches
        // the literal from its container, so undo can find the list again.
        literal = (RLiteral) invoke.getTarget();
        process = (RProcess) literal.eContainer();
        EList literals = process.getLiterals();
        invoke.setTarget(null);
        literals.remove(literal);
    }

    /**
     * @see org.eclipse.gef.commands.Command#undo()
     */
    public void undo() {
        EList literals = process.getLiterals();
        invoke.setTarget(literal);
        literals.add(literal);
    }

}
