/*
 * Shows and edits the single relational expression of a conditional activity in a tabbed property
 * page. createControls builds an ExpressionComposite. setInput remembers the selected conditional
 * and loads its first expression, together with the conditional's inbound XSD, into that
 * composite. doApply reads the composite back and builds a new expression whose operands are
 * either input references or literal values, then hands it to a SetExpressionsCommand. Any model
 * notification reloads the composite from the model. createControls must run before setInput,
 * because loading writes into control.
 */
package com.soltano.rapid.properties.conditional;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConditional;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RInputExpression;
import com.soltano.rapid.RRELExpression;
import com.soltano.rapid.RSimpleValueExpression;
import com.soltano.rapid.RType;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.command.SetExpressionsCommand;
import com.soltano.rapid.editpart.ActivityEditPart;
import com.soltano.rapid.editpart.ConditionalEditPart;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.jdom.Document;

public class ConditionalPropertySection extends ApplyCancelPropertySection
{
	/**
	 * Set by createControls and used by the load and apply paths; null until then.
	 */
	private ExpressionComposite control = null;
	/**
	 * Source for every load and target of every apply; stays null until a conditional edit part is
	 * selected.
	 */
	private RConditional conditional = null;
	
	@Override
	public IRapidPropertyControl createControls(Composite parent)
	{
		TabbedPropertySheetWidgetFactory toolkit = getWidgetFactory();
		control = new ExpressionComposite(parent, SWT.NONE, toolkit);
		return control;
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection)
	{
		super.setInput(part, selection);
		if (selection instanceof StructuredSelection)
		{
			Object input = ((StructuredSelection) selection).getFirstElement();
			// Only a conditional edit part whose model is an RConditional replaces the current
			// conditional; any other selection keeps the earlier one and its displayed values.
			if (input instanceof ConditionalEditPart)
			{
				RAbstractActivity activity = ((ActivityEditPart) input).getCastedModel();
				if (activity instanceof RConditional)
				{
					this.conditional = (RConditional) activity;
					doSetInput();
				}
			}
		}
	}
	
	public void notifyChanged(Notification notification)
	{
		// Whatever the notification says, the composite is refilled from the model, so edits not
		// yet applied are lost.
		doClear();
	}
	
	public boolean doApply()
	{
		String comparator = control.getComparator();
		// With no comparator there is nothing to build: the method still returns true and the
		// model is left as it is.
		if (comparator == null)
			return true;
		
		String leftValue = control.getLeftValue();
		String rightValue = control.getRightValue();
		String leftFormat = control.getLeftFormat();
		String rightFormat = control.getRightFormat();
		RType leftType = control.getLeftType();
		RType rightType = control.getRightType();
		
		// A missing right type also stops the apply; only the left type may be absent.
		if (rightType == null)
			return true;
		
		if (leftType == null)
		{
			// A type belongs to one expression only, so the left side gets its own copy.
			leftType = control.getRightType();
			// The left format follows the right one too. For example, an empty left type with a
			// date pattern on the right gives the left operand the right's type and its date
			// format tag.
			leftFormat = rightFormat;
		}
		
		List<RRELExpression> exprs = new Vector<RRELExpression>();
		// Requires at least one activity input; the first entry becomes the source of any operand
		// that resolves in the schema.
		RInput input = conditional.getActivityInputs().get(0);
		RapidFactory f = RapidFactory.eINSTANCE;
		RRELExpression expr = f.createRRELExpression();
		
		// An operand whose value names an element of the loaded XSD becomes an input reference;
		// any other text is stored as a literal value.
		if (control.isLeftFromInput())
		{
			RInputExpression left = f.createRInputExpression();
			left.setSource(input);
			left.setValue(leftValue);
			left.setType(leftType);
			left.setFormat(leftFormat);
			left.setLanguage("RapidExpression");
			expr.setLeft(left);
		}
		else
		{
			RSimpleValueExpression left = f.createRSimpleValueExpression();
			left.setValue(leftValue);
			left.setType(leftType);
			left.setFormat(leftFormat);
			left.setLanguage("RapidExpression");
			expr.setLeft(left);
		}
		
		if (control.isRightFromInput())
		{
			RInputExpression right = f.createRInputExpression();
			right.setSource(input);
			right.setValue(rightValue);
			right.setType(rightType);
			right.setFormat(rightFormat);
			right.setLanguage("RapidExpression");
			expr.setRight(right);
		}
		else
		{
			RSimpleValueExpression right = f.createRSimpleValueExpression();
			right.setValue(rightValue);
			right.setType(rightType);
			right.setFormat(rightFormat);
			right.setLanguage("RapidExpression");
			expr.setRight(right);
		}
		
		expr.setOperation(comparator);
		expr.setLanguage("RapidExpression");
		exprs.add(expr);
		
		// The model is changed only through the command run by the inherited execute, which
		// receives a fresh one-element list.
		this.execute(new SetExpressionsCommand(conditional, new Vector<>(exprs)));
		return true;
	}

	public void doClear()
	{
		// SWT widgets cannot be used once disposed, so a notification that arrives after the page
		// is gone is ignored.
		if (!control.isDisposed())
		{
			doSetInput();
		}
	}
	
	private void doSetInput()
	{
		// The inbound schema supplies the elements listed in both operand combos.
		Document xsd = XSDManager.getInstance().getInboundXSD(conditional, new NullProgressMonitor());
		EList<?> exprs = conditional.getExpressions();
		RRELExpression expr = null;
		// Only the first expression is shown, and it is assumed to be relational. With no
		// expressions, null is passed and the composite only gets fresh inputs.
		if (!exprs.isEmpty())
		{
			expr = (RRELExpression) exprs.get(0);
		}
		control.setModel(expr, xsd);
	}
}
