/*
 * Binds the literal editor composite to the RInvoke behind the selected activity and applies its
 * edits. On apply, number values are rewritten in canonical form and a SetRLiteralTypeCommand is
 * executed. The XSDManager is then marked dirty for this invoke, and the composite reloads from
 * the updated model. LiteralFilter decides when this section appears.
 */
package com.soltano.rapid.properties.rliteral;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.command.SetRLiteralTypeCommand;
import com.soltano.rapid.editpart.ActivityEditPart;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.util.xsd.XSDManager;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class RLiteralPropertySection extends ApplyCancelPropertySection {
	
	//the control from which we get the value and the type for the RLiteral
	private RLiteralPropertyComposite control = null;
	
	//the invoke whose target is the RLiteral
	private RInvoke model = null;
	
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		// Selections that are not an ActivityEditPart wrapping an RInvoke keep the previous model.
		if (selection instanceof StructuredSelection) {
			Object firstElement = ((StructuredSelection)selection).getFirstElement();
			if (firstElement instanceof ActivityEditPart) {
				RAbstractActivity activity = ((ActivityEditPart)firstElement).getCastedModel();
				if (activity instanceof RInvoke) {
					model = (RInvoke)activity;
					doSetModel(model);
				}
			}
		}
	}
	
	@Override
	public boolean shouldUseExtraSpace() {
		// The section asks to fill the extra vertical space of the property page.
		return true;
	}
	
	@Override
	public void notifyChanged(Notification notification) {
		// Any model notification reloads the composite, discarding edits that were not applied.
		doClear();
	}
	
	@Override
	public IRapidPropertyControl createControls(Composite parent) {
		TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
		control = new RLiteralPropertyComposite(parent, SWT.NONE, factory);
		// adapt styles the composite with the form toolkit's colours.
		factory.adapt(control);
		return control;
	}
	
	@Override
	public boolean doApply() {
		String value = control.getValue();
		RType type = control.getType();
		String alias = control.getAlias();
		// Numbers are normalised by parsing and printing them: "3.50" becomes "3.5" and "007"
		// becomes "7". If parsing fails, the raw text is kept and applied unchanged.
		if(type.getType() == RTypeEnum.NUMBER) {
			try {
				if(value.indexOf(".")>0) { //if the value has a decimal point
					Double d = new Double(value);
					value = d.toString();
				} else {
					Long l = new Long(value);
					value = l.toString();
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		SetRLiteralTypeCommand cmd = new SetRLiteralTypeCommand(model,value,type,alias);
		execute(cmd);
		// Dirty the XSD Manager
		XSDManager xsd = XSDManager.getInstance();
		// The invoke is marked dirty in the XSDManager singleton after the command has changed the
		// literal.
		xsd.setDirty(model,true);
		// Reloading shows the stored form of the value, such as a normalised number, and clears
		// the edit state.
		control.setModel(model);
		return true;
	}
	
	@Override
	public void doClear() {
		// The check stops a reload into a composite that is already disposed when a late
		// notification arrives.
		if (!control.isDisposed()) {
			doSetModel(model);
		}
	}
	
	private void doSetModel(RInvoke model) {
		control.setModel(model);
	}
}
