/*
 * Deletes a process and removes the screen event handlers that refer to it. A process held in a
 * package is taken out of the package's process list; otherwise its file and image are deleted
 * through the workbench helper and its resource is unloaded. After that, each handler in the
 * current project's master UIML document whose name equals the process handle is removed. Its
 * event is removed too when that leaves the event with no children.
 */
package com.soltano.rapid.command;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.uiml.Behavior;
import com.soltano.dom.uiml.Event;
import com.soltano.dom.uiml.Handler;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.rapid.RPackage;
import com.soltano.rapid.RProcess;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.commands.Command;

public class DeleteProcessCommand extends Command {
    
    private static final String LABEL = "Delete Process";
    
    private RProcess process = null;
    /**
     * Set only when the process was removed from a package.
     */
    private Object parent = null;
    
    public DeleteProcessCommand(RProcess proc){
        process = proc;
        setLabel(LABEL);
    }
    
    /**
     * @see org.eclipse.gef.commands.Command#execute()
     */
    public void execute() {
        EObject container = process.eContainer();
        Resource resource = process.eResource();
        if (container instanceof RPackage){
            ((RPackage)container).getProcesses().remove(process);
            parent = container;
        }
        else {
            WorkbenchHelper helper = WorkbenchHelper.getInstance();
            helper.delete(helper.getFileFor(resource));
            helper.deleteImageFor(process);
            resource.unload();
        }
        removeScreenCrossReferences();
    }
    
    private void removeScreenCrossReferences(){
        WorkbenchHelper helper = WorkbenchHelper.getInstance();
        UIMLDocument doc = helper.getMasterDocument(helper.getCurrentProject());
        try {
            @SuppressWarnings("unchecked")
            List<Handler> handlers = (List<Handler>) (List) doc.getUIML().getDescendants(Handler.class);
            for (Handler handler : handlers) {
                // Handlers are matched only by name against the process metadata handle.
                if (handler.getName().equals(process.getMetaData().getHandle())){
                    Behavior behavior;
                    Event event = (Event) handler.getParent();
                    event.remove(handler);
                    List<?> children = event.getChildren();
                    // The event is removed only when taking out this handler leaves it with no
                    // children.
                    if (children == null || children.isEmpty()){
                        behavior = (Behavior) event.getParent();
                        behavior.remove(event);
                    }
                }
            }
        }
        catch (Exception e){

        }
    }
}
