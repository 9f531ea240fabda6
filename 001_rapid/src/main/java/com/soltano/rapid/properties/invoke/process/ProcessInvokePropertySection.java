/*
 * Property section for choosing the process that an invoke activity targets. The combo lists the
 * current project's processes by activity name and hides the process being edited. A user pick
 * only marks the section dirty; doApply then runs a command that replaces the invoke's ports with
 * copies of the new target's ports, drops their connections and records everything for undo. While
 * the section is shown, an adapter on the model's resource set refreshes the combo whenever the
 * current target sends a notification. aboutToBeShown and aboutToBeHidden must stay paired so the
 * adapter is added and removed once.
 */
package com.soltano.rapid.properties.invoke.process;

import com.soltano.core.util.workbench.ECoreHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RType;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.editor.RapidEditor;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class ProcessInvokePropertySection extends ApplyCancelPropertySection
{

    /**
     * Created in createControls; refresh and doApply read and set its selection, so they require
     * that createControls ran first.
     */
    private ComboViewer comboViewer;
    private ProcessComposite control = null;

    public ProcessInvokePropertySection()
    {
    }

    public IRapidPropertyControl createControls(Composite parent)
    {
        TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
        FormLayout layout = new FormLayout();

        control = new ProcessComposite(parent, SWT.NONE);
        control.setLayout(layout);

        factory.adapt(control);

        CLabel label = factory.createCLabel(control, "Process Name:");
        FormData data = new FormData();
        data.top = new FormAttachment(0, 5);
        data.left = new FormAttachment(0, 5);
        label.setLayoutData(data);

        CCombo combo = factory.createCCombo(control, SWT.BORDER);
        comboViewer = new ComboViewer(combo);

        data = new FormData();
        data.top = new FormAttachment(0, 5);
        data.left = new FormAttachment(label, 5);
        data.right = new FormAttachment(100, -5);
        combo.setLayoutData(data);

        // A read-only combo limits the choice to the listed processes.
        combo.setEditable(false);

        FormData labelData = (FormData) label.getLayoutData();
        // Ties the label's bottom to the combo's bottom so the two line up vertically.
        labelData.bottom = new FormAttachment(combo, 0, SWT.BOTTOM);

        ComboViewerDelegate delegate = new ComboViewerDelegate();
        comboViewer.setLabelProvider(delegate);
        comboViewer.setContentProvider(delegate);
        comboViewer.addFilter(new ComboViewerFilter());

        // A post-selection listener, so a pick marks the section dirty without applying it;
        // refresh removes it for the duration of programmatic updates.
        comboViewer.addPostSelectionChangedListener(selectionListener);

        return control;
    }

    public void aboutToBeShown()
    {
        super.aboutToBeShown();

        if (eObject != null)
        {
            Resource resource = eObject.eResource();
            if (resource != null)
            {
                // An EContentAdapter on the resource set receives notifications from objects in
                // the set, which is how changes to the target process reach notifyChanged below.
                resource.getResourceSet().eAdapters().add(contentAdapter);
            }
        }
    }

    public void aboutToBeHidden()
    {
        if (eObject != null)
        {
            Resource resource = eObject.eResource();
            if (resource != null)
                resource.getResourceSet().eAdapters().remove(contentAdapter);
        }
        super.aboutToBeHidden();
    }

    private ISelectionChangedListener selectionListener = new ISelectionChangedListener() {
        public void selectionChanged(SelectionChangedEvent event)
        {
            control.fireDirtyEvent();
        }
    };

    private EContentAdapter contentAdapter = new EContentAdapter() {
        public void notifyChanged(Notification notification)
        {
            // Only notifications whose notifier is the current target trigger a refresh; changes
            // elsewhere in the model are ignored.
            if (eObject instanceof RInvoke
                && notification.getNotifier() == ((RInvoke) eObject).getTarget())
            {
                refresh();
            }
        }
    };

    public void refresh()
    {
        if (comboViewer.getControl().isDisposed())
        {
            return;
        }

        try
        {
            // Detached so that setInput and setSelection below do not mark the section dirty. The
            // finally block reattaches it even when an exception is caught.
            comboViewer.removePostSelectionChangedListener(selectionListener);

            if (getPart() instanceof RapidEditor && getModel() != null)
            {
                ECoreHelper ecore = WorkbenchHelper.getInstance().getECoreHelper();
                comboViewer.setInput(ecore.getProcessesFrom(WorkbenchHelper.getInstance()
                    .getCurrentProject()));

                // With no target yet, the input is still loaded, but nothing is selected.
                if (((RInvoke) getModel()).getTarget() != null)
                {
                    comboViewer.setSelection(new StructuredSelection(((RInvoke) getModel())
                        .getTarget()), true);
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            comboViewer.addPostSelectionChangedListener(selectionListener);
        }
    }

    public void notifyChanged(Notification notification)
    {
    }

    public boolean doApply()
    {
        RInvoke model = (RInvoke) getModel();

        // An empty selection yields null, which the command treats as clearing the target.
        RProcess newTarget = (RProcess) ((IStructuredSelection) comboViewer.getSelection())
            .getFirstElement();
        RProcess oldTarget = (RProcess) model.getTarget();

        // Compared by identity; re-picking the current target runs no command and leaves the ports
        // and connections untouched.
        if (newTarget == oldTarget)
        {
            // Target unchanged, nothing to do.
            return true;
        }

        execute(new UpdateProcessTargetCommand(model, newTarget));

        return true;
    }

    public void doClear()
    {
    }

    /**
     * Expects the viewer input to be a List of RProcess; each element is shown by its activity
     * name.
     */
    private static class ComboViewerDelegate extends LabelProvider implements
        IStructuredContentProvider
    {

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
        {
        }

        public Object[] getElements(Object inputElement)
        {
            return ((List) inputElement).toArray();
        }

        public String getText(Object element)
        {
            return ((RProcess) element).getActivityName();
        }

    }

    /**
     * Hides any process whose activity name matches that of the editor's model, so the process
     * being edited is never offered. Because the match is by name, another process with the same
     * name is hidden too.
     */
    private class ComboViewerFilter extends ViewerFilter
    {

        public boolean select(Viewer viewer, Object parentElement, Object element)
        {
            RapidEditor rapidEditor = (RapidEditor) getPart();
            RProcess currentProcess = (RProcess) element;

            return !rapidEditor.getModel().getActivityName().equals(currentProcess.getActivityName());
        }

    }

    /**
     * Retargets an invoke in one recorded step: connections on its ports are detached and removed,
     * the ports are replaced with copies of the target's ports, and the target is set.
     */
    private static class UpdateProcessTargetCommand extends Command
    {

        private RInvoke invoke;
        private RProcess target;
        private ChangeDescription changes;

        public UpdateProcessTargetCommand(RInvoke invoke, RProcess target)
        {
            this.invoke = invoke;
            this.target = target;
        }

        public void execute()
        {
            // Everything below is recorded, the removed connections and ports among it, for undo.
            ChangeRecorder recorder = new ChangeRecorder(EcoreUtil.getRootContainer(invoke));

            // Remove old connections.
            for (Iterator iter = invoke.getActivityInputs().iterator(); iter.hasNext();)
            {
                RInput input = (RInput) iter.next();

                // Setting input and output to null updates this port's connection list, so the
                // loop walks a copy rather than the live list.
                for (Iterator iter2 = new ArrayList(input.getConnections()).iterator(); iter2.hasNext();)
                {
                    RConnection connection = (RConnection) iter2.next();
                    connection.setInput(null);
                    connection.setOutput(null);
                    // The connection is removed from its container while iterating over a copy of the
                    // port's connection list, which the detach above has already updated.
                    EcoreUtil.remove(connection);
                }
            }

            for (Iterator iter = invoke.getActivityOutputs().iterator(); iter.hasNext();)
            {
                ROutput output = (ROutput) iter.next();

                for (Iterator iter2 = new ArrayList(output.getConnections()).iterator(); iter2.hasNext();)
                {
                    RConnection connection = (RConnection) iter2.next();
                    connection.setInput(null);
                    connection.setOutput(null);
                    EcoreUtil.remove(connection);
                }
            }

            // Clearing the ports only after their connections are gone leaves no connection
            // pointing at a removed port.
            invoke.getActivityInputs().clear();
            invoke.getActivityOutputs().clear();

            // Create new ports.
            RInput tempInput;
            RInput copyInput;
            // With a null target the invoke ends up with no ports and no target.
            if (target != null)
            for (Iterator iter = target.getActivityInputs().iterator(); iter.hasNext();)
            {
                tempInput = (RInput) iter.next();

                copyInput = RapidFactory.eINSTANCE.createRConcreteInput();
                copyInput.setInputName(tempInput.getInputName());
                // EcoreUtil.copy makes a separate type object for the new port, so the target's
                // own port keeps its type.
                copyInput.setType((RType) EcoreUtil.copy(tempInput.getType()));
                // New ports are appended after the existing ports have been cleared above.
                invoke.getActivityInputs().add(copyInput);
            }

            ROutput tempOutput;
            ROutput copyOutput;
            if (target != null)
            for (Iterator iter = target.getActivityOutputs().iterator(); iter.hasNext();)
            {
                tempOutput = (ROutput) iter.next();

                copyOutput = RapidFactory.eINSTANCE.createRConcreteOutput();
                copyOutput.setOutputName(tempOutput.getOutputName());
                copyOutput.setType((RType) EcoreUtil.copy(tempOutput.getType()));
                invoke.getActivityOutputs().add(copyOutput);
            }

            invoke.setTarget(target);

            // endRecording returns the recorded ChangeDescription that undo needs; dispose
            // detaches the recorder from the model.
            changes = recorder.endRecording();
            recorder.dispose();
        }

        public void undo()
        {
            // Puts the old ports, their connections and the old target back as they were.
            changes.applyAndReverse();
        }

    }

}
