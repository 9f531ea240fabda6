/*
 * Edits the bindings of a process that is selected in the diagram and turns them into an event
 * handler on a user-interface part. createControls must run before setInput, because setInput
 * passes the chosen RProcess to the ProcessComposite it creates. On apply, the composite's input
 * and return-value bindings and its selected event become a CreateHandlerCommand. The UIML
 * document that owns the event is then saved. Any model notification reloads the composite from
 * the stored process, which throws away edits that were not applied.
 */
package com.soltano.rapid.properties.process;

import com.soltano.core.util.workbench.DocHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.Event;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RProcessInput;
import com.soltano.rapid.RProcessOutput;
import com.soltano.rapid.command.CreateHandlerCommand;
import com.soltano.rapid.editpart.ProcessEditPart;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class ProcessPropertySection extends ApplyCancelPropertySection {
	
	private static final String DIALOG_TITLE = "Apply";
	private static final String DIALOG_MESSAGE = "Your unsaved interfaces will be saved.  OK?";
	
	//the control that this class uses for the basics of its operation
	private ProcessComposite control = null;
	
	//the RProcess that this section gets input from
	private RProcess model = null;
	
	@Override
	public IRapidPropertyControl createControls(Composite parent) {
		TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
		// The composite is kept in a field so that setInput, doApply and doClear can reach it
		// later.
		control = new ProcessComposite(parent,SWT.NONE,factory);
		return control;
	}
	
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		// The model is replaced only when the first selected element is a ProcessEditPart whose
		// model is an RProcess. For any other selection the previous process stays in place.
		super.setInput(part, selection);
		//pull the process that is the selection from the workbench
		if (selection instanceof IStructuredSelection) {
			Object element = ((IStructuredSelection)selection).getFirstElement();
			if (element instanceof ProcessEditPart) {
				ProcessEditPart editPart = (ProcessEditPart)element;
				RAbstractActivity abstractActivity = editPart.getCastedModel();
				if (abstractActivity instanceof RProcess) {
					model = (RProcess)abstractActivity;
					control.setModel(model);
				}
			}
		}
	}
	
	@Override
	public void notifyChanged(Notification notification) {
		// A change to the model reloads the control, so edits that were not applied are lost.
		doClear();
	}
	
	@Override
	public boolean doApply() {
		// If the user declines, the method returns false and nothing is changed or saved.
		boolean update = MessageDialog.openQuestion(Display.getCurrent().getActiveShell(), DIALOG_TITLE, DIALOG_MESSAGE);
		if (update) {
			try {
				DocHelper docHelper = WorkbenchHelper.getInstance().getDocHelper();
				List<ProcessAssociation> inPas = control.getParameterBindings();
				List<ProcessAssociation> outPas = control.getReturnValueBindings();
				
				// Insertion order follows the order of the bindings. A second binding for the same
				// input or output name overwrites the first one.
				Map<String,String> inputMappings = new LinkedHashMap<String, String>();
				Map<String,String> outputMappings = new LinkedHashMap<String, String>();
				Event e = control.getSelectedEvent();
				String targetId = e.getPartName();
				String eventName = e.getName();
				UIMLDocument doc = e.getDocument();
				// The handler target is looked up by the event's part name in the event's own
				// document, so the handler and the save both act on that document.
				Part p = (Part)doc.getElement(targetId);
				String handle = model.getMetaData().getHandle();
				
				for(ProcessAssociation pa : inPas) {
					// Each input binding must wrap an RProcessInput. Its input name maps to the
					// part that supplies the value.
					inputMappings.put(((RProcessInput)pa.getNode()).getInputName(),(pa.getPartName()));
				}
				for(ProcessAssociation pa : outPas) {
					// Each output binding must wrap an RProcessOutput. Its output name maps to the
					// part that receives the value.
					outputMappings.put(((RProcessOutput)pa.getNode()).getOutputName(),(pa.getPartName()));
				}
				CreateHandlerCommand cmd = new CreateHandlerCommand(p,eventName,handle,inputMappings,outputMappings);
				// The command runs before the save, so the saved document already holds the new
				// handler.
				execute(cmd);
				docHelper.saveDocument(doc,new NullProgressMonitor());
				return true;
			} catch (ModelException e) {
				// A ModelException from the lookup or the save is printed, and apply reports
				// failure with false.
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}
	
	@Override
	public void doClear() {
		// The check stops a reload into a composite that is already disposed when a late
		// notification arrives.
		if (!control.isDisposed()) {
			control.setModel(model);
		}
	}
}
