/*
 * Lays out a two-row editor for one relational expression: five labels sit above five combo
 * viewers for left operand, left type, comparator, right operand and right type. The operand
 * combos list elements of an XSD document and also accept typed text. The type combos list every
 * formatting pattern, and the comparator combo lists the OperationalComparator constants. setModel
 * fills the viewers and selects the parts of an existing expression with modify listeners
 * detached, so loading does not mark the page dirty; after that, any edit fires a dirty event. The
 * getters turn the current selections back into value, type, format tag and comparator code. The
 * isFromInput checks resolve operands against the schema kept from the last setModel.
 */
package com.soltano.rapid.properties.conditional;

import com.soltano.core.util.ColorConstants;
import com.soltano.rapid.RExpression;
import com.soltano.rapid.RInputExpression;
import com.soltano.rapid.RRELExpression;
import com.soltano.rapid.RSimpleValueExpression;
import com.soltano.rapid.RType;
import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.properties.composite.RapidPropertyComposite;
import com.soltano.rapid.properties.util.providers.FormattingPatternContentProvider;
import com.soltano.rapid.properties.util.providers.FormattingPatternLabelProvider;
import com.soltano.rapid.properties.util.providers.OperationalComparatorContentProvider;
import com.soltano.rapid.properties.util.providers.OperationalComparatorLabelProvider;
import com.soltano.rapid.properties.util.providers.XSDContentProvider;
import com.soltano.rapid.properties.util.providers.XSDLeafNodeFilter;
import com.soltano.rapid.properties.util.providers.XSDSchemaTreeLabelProvider;
import com.soltano.rapid.util.formatting.BooleanPattern;
import com.soltano.rapid.util.formatting.DatePattern;
import com.soltano.rapid.util.formatting.FormattingPattern;
import com.soltano.rapid.util.formatting.FormattingPatternComparer;
import com.soltano.rapid.util.formatting.NumberPattern;
import com.soltano.rapid.util.formatting.PercentPattern;
import com.soltano.rapid.util.formatting.TextPattern;
import com.soltano.rapid.util.xsd.XSDHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.jdom.Document;
import org.jdom.Element;

public class ExpressionComposite extends RapidPropertyComposite implements IRapidPropertyControl
{
	/**
	 * Widget factory from the property page, used only to create the five labels.
	 */
	private TabbedPropertySheetWidgetFactory toolkit = null;
	private ComboViewer leftOperand = null;
	private ComboViewer leftType = null;
	private ComboViewer comparator = null;
	private ComboViewer rightOperand = null;
	private ComboViewer rightType = null;
	/**
	 * Schema from the last setModel that got past loading; isLeftFromInput and isRightFromInput
	 * resolve operand values against it.
	 */
	private Document xsd = null;
	/**
	 * Built once for all instances and given as input to both type combos.
	 */
	private static FormattingPattern[] patterns = null;
	
	static
	{
		// Collects every constant of the five pattern enums in the order number, boolean, text,
		// date, percent, and hands them to the viewers in that order.
		List<FormattingPattern> all = new Vector<FormattingPattern>();
		List<FormattingPattern> date = Arrays.asList(DatePattern.values());
		List<FormattingPattern> percent = Arrays.asList(PercentPattern.values());
		List<FormattingPattern> number = Arrays.asList(NumberPattern.values());
		List<FormattingPattern> bool = Arrays.asList(BooleanPattern.values());
		List<FormattingPattern> text = Arrays.asList(TextPattern.values());
		all.addAll(number);
		all.addAll(bool);
		all.addAll(text);
		all.addAll(date);
		all.addAll(percent);
		patterns = all.toArray(new FormattingPattern[0]);
	}
	
	/**
	 * Shared by all five combos, so any change to a combo's text reports the page as dirty;
	 * setModel detaches it while loading.
	 */
	private ModifyListener operandModifyListener = new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				fireDirtyEvent();
			}};
	
	public ExpressionComposite(Composite parent, int style, TabbedPropertySheetWidgetFactory toolkit)
	{
		super(parent, style);
		this.toolkit = toolkit;
		// initialize creates the labels through toolkit, so the field must be assigned first.
		this.initialize();
	}
	
	private void initialize()
	{
		// Each combo's width hint is a fifth of the composite's width at this point, truncated;
		// for example, a width of 503 pixels gives 100.
		int comboWidth = Integer.valueOf(this.getSize().x / 5);
		GridLayout layout = new GridLayout();
		// Five equal columns: one per label in the first row and one per combo in the second.
		layout.numColumns = 5;
		layout.makeColumnsEqualWidth = true;

		// LABEL LAYOUT DATA
		GridData leftOperandLayoutData = new GridData();
		leftOperandLayoutData.horizontalAlignment = SWT.FILL;
		
		GridData leftTypeLayoutData = new GridData();
		leftTypeLayoutData.horizontalAlignment = SWT.FILL;
		
		GridData comparatorLayoutData = new GridData();
		comparatorLayoutData.horizontalAlignment = SWT.FILL;
		
		GridData rightOperandLayoutData = new GridData();
		rightOperandLayoutData.horizontalAlignment = SWT.FILL;
		
		GridData rightTypeLayoutData = new GridData();
		rightTypeLayoutData.horizontalAlignment = SWT.FILL;
		
		// COMBO LAYOUT DATA
		GridData leftOperandComboLayoutData = new GridData();
		leftOperandComboLayoutData.horizontalAlignment = SWT.FILL;
		leftOperandComboLayoutData.grabExcessHorizontalSpace = true;
		leftOperandComboLayoutData.widthHint = comboWidth;
		
		GridData leftTypeComboLayoutData = new GridData();
		leftTypeComboLayoutData.horizontalAlignment = SWT.FILL;
		leftTypeComboLayoutData.grabExcessHorizontalSpace = true;
		leftTypeComboLayoutData.widthHint = comboWidth;
		
		GridData comparatorComboLayoutData = new GridData();
		comparatorComboLayoutData.horizontalAlignment = SWT.FILL;
		comparatorComboLayoutData.grabExcessHorizontalSpace = true;
		comparatorComboLayoutData.widthHint = comboWidth;
		
		GridData rightOperandComboLayoutData = new GridData();
		rightOperandComboLayoutData.horizontalAlignment = SWT.FILL;
		rightOperandComboLayoutData.grabExcessHorizontalSpace = true;
		rightOperandComboLayoutData.widthHint = comboWidth;
		
		GridData rightTypeComboLayoutData = new GridData();
		rightTypeComboLayoutData.horizontalAlignment = SWT.FILL;
		rightTypeComboLayoutData.grabExcessHorizontalSpace = true;
		rightTypeComboLayoutData.widthHint = comboWidth;
		
		// All labels are created before any combo because GridLayout fills cells in creation
		// order; this puts every label in row one with its combo directly below it in row two.
		Label leftOperandLabel = toolkit.createLabel(this, "Left Operand:");
		Label leftTypeLabel = toolkit.createLabel(this, "Left Type:");
		Label comparatorLabel = toolkit.createLabel(this, "Comparator:");
		Label rightOperandLabel = toolkit.createLabel(this, "Right Operand:");
		Label rightTypeLabel = toolkit.createLabel(this, "Right Type:");
		
		leftOperandLabel.setAlignment(SWT.LEFT);
		// Operand combos stay editable so a literal value can be typed instead of choosing a
		// schema element.
		leftOperand = new ComboViewer(this, SWT.NONE);
		
		leftTypeLabel.setAlignment(SWT.LEFT);
		leftType = new ComboViewer(this, SWT.READ_ONLY);	// Type can only be selected, not entered.
		
		comparatorLabel.setAlignment(SWT.LEFT);
		comparator = new ComboViewer(this, SWT.READ_ONLY);
		
		rightOperandLabel.setAlignment(SWT.LEFT);
		rightOperand = new ComboViewer(this, SWT.NONE);
		
		rightTypeLabel.setAlignment(SWT.LEFT);
		rightType = new ComboViewer(this, SWT.READ_ONLY);
		
		Combo leftOperandCombo = leftOperand.getCombo();
		Combo leftTypeCombo = leftType.getCombo();
		Combo comparatorCombo = comparator.getCombo();
		Combo rightOperandCombo = rightOperand.getCombo();
		Combo rightTypeCombo = rightType.getCombo();
		
		leftOperandLabel.setLayoutData(leftOperandLayoutData);
		leftTypeLabel.setLayoutData(leftTypeLayoutData);
		comparatorLabel.setLayoutData(comparatorLayoutData);
		rightOperandLabel.setLayoutData(rightOperandLayoutData);
		rightTypeLabel.setLayoutData(rightTypeLayoutData);
		leftOperandCombo.setLayoutData(leftOperandComboLayoutData);
		leftTypeCombo.setLayoutData(leftTypeComboLayoutData);
		comparatorCombo.setLayoutData(comparatorComboLayoutData);
		rightOperandCombo.setLayoutData(rightOperandComboLayoutData);
		rightTypeCombo.setLayoutData(rightTypeComboLayoutData);
		
		XSDContentProvider leftOperandCP = new XSDContentProvider();
		XSDSchemaTreeLabelProvider leftOperandLP = new XSDSchemaTreeLabelProvider();
		// Each operand viewer gets its own provider and filter instances; the left and right sides
		// share none of them.
		ViewerFilter[] filters = { new XSDLeafNodeFilter() };
		leftOperand.setContentProvider(leftOperandCP);
		leftOperand.setLabelProvider(leftOperandLP);
		leftOperand.setFilters(filters);
		
		FormattingPatternContentProvider leftTypeCP = new FormattingPatternContentProvider();
		FormattingPatternLabelProvider leftTypeLP = new FormattingPatternLabelProvider();
		FormattingPatternComparer comparer = new FormattingPatternComparer();
		leftType.setContentProvider(leftTypeCP);
		leftType.setLabelProvider(leftTypeLP);
		// setLeftExpression selects by the stored format string, so this comparer decides whether
		// that string finds its pattern.
		leftType.setComparer(comparer);
		
		OperationalComparatorContentProvider comparatorCP = new OperationalComparatorContentProvider();
		OperationalComparatorLabelProvider comparatorLP = new OperationalComparatorLabelProvider();
		// Lets the viewer treat a code string and its constant as the same element, in either
		// order.
		OperationalComparatorComparer comparatorComparer = new OperationalComparatorComparer();
		comparator.setContentProvider(comparatorCP);
		comparator.setLabelProvider(comparatorLP);
		comparator.setComparer(comparatorComparer);
		
		XSDContentProvider rightOperandCP = new XSDContentProvider();
		XSDSchemaTreeLabelProvider rightOperandLP = new XSDSchemaTreeLabelProvider();
		ViewerFilter[] rightFilters = { new XSDLeafNodeFilter() };
		rightOperand.setContentProvider(rightOperandCP);
		rightOperand.setLabelProvider(rightOperandLP);
		rightOperand.setFilters(rightFilters);
		
		FormattingPatternContentProvider rightTypeCP = new FormattingPatternContentProvider();
		FormattingPatternLabelProvider rightTypeLP = new FormattingPatternLabelProvider();
		FormattingPatternComparer rightComparer = new FormattingPatternComparer();
		rightType.setContentProvider(rightTypeCP);
		rightType.setLabelProvider(rightTypeLP);
		rightType.setComparer(rightComparer);
		
		hookListeners();
		this.setLayout(layout);
		this.setBackground(ColorConstants.white);
	}
	
	private void hookListeners()
	{
		Combo leftOperandCombo = leftOperand.getCombo();
		Combo leftTypeCombo = leftType.getCombo();
		Combo comparatorCombo = comparator.getCombo();
		Combo rightOperandCombo = rightOperand.getCombo();
		Combo rightTypeCombo = rightType.getCombo();
		leftOperandCombo.addModifyListener(operandModifyListener);
		leftTypeCombo.addModifyListener(operandModifyListener);
		comparatorCombo.addModifyListener(operandModifyListener);
		rightOperandCombo.addModifyListener(operandModifyListener);
		rightTypeCombo.addModifyListener(operandModifyListener);
	}
	
	/**
	 * Must remove the same listener instance from the same five combos that hookListeners touches,
	 * or loading would fire dirty events.
	 */
	private void unhookListeners()
	{
		Combo leftOperandCombo = leftOperand.getCombo();
		Combo leftTypeCombo = leftType.getCombo();
		Combo comparatorCombo = comparator.getCombo();
		Combo rightOperandCombo = rightOperand.getCombo();
		Combo rightTypeCombo = rightType.getCombo();
		leftOperandCombo.removeModifyListener(operandModifyListener);
		leftTypeCombo.removeModifyListener(operandModifyListener);
		comparatorCombo.removeModifyListener(operandModifyListener);
		rightOperandCombo.removeModifyListener(operandModifyListener);
		rightTypeCombo.removeModifyListener(operandModifyListener);
	}

	public void setModel(RRELExpression expr, Document input)
	{
		// Programmatic inputs, selections and setText calls would otherwise fire modify events and
		// mark a freshly loaded page dirty.
		this.unhookListeners();
		try
		{
			// Inputs are reset on each load, so the operand lists follow the schema passed in.
			leftOperand.setInput(input);
			leftType.setInput(patterns);
			rightOperand.setInput(input);
			rightType.setInput(patterns);
			comparator.setInput(OperationalComparator.values());
			
			if (expr != null)
			{
				RExpression left = expr.getLeft();
				RExpression right = expr.getRight();
				String operator = expr.getOperation();
				// The stored operation is a code string, not a constant; for example, the string
				// contains is matched to CONTAIN by the comparator comparer.
				StructuredSelection selection = new StructuredSelection(operator);
				comparator.setSelection(selection);
				setLeftExpression(left, input);
				setRightExpression(right, input);
			}
			// Stored only when loading got this far; after an exception the previous schema stays
			// in use.
			xsd = input;
		}
		catch (Exception e)
		{
			// Exceptions are printed, not rethrown, so callers of setModel never see them.
			e.printStackTrace();
		}
		finally
		{
			// Reattaches the listeners whether or not loading succeeded.
			this.hookListeners();
		}
	}
	
	private void setLeftExpression(RExpression left, Document input)
	{
		// A null left side leaves the left combos as they were.
		if (left != null)
		{
			if (left instanceof RInputExpression)
			{
				RInputExpression expr = (RInputExpression) left;
				// The stored value is the qualified identifier that doApply took from
				// getLeftValue, so it is looked up again to find its schema element. If it no
				// longer resolves, the operand selection is left untouched.
				Element source = XSDHelper.getInstance().findElement(input, expr.getValue());
				
				if (source != null)
				{
					StructuredSelection selection = new StructuredSelection(source);
					leftOperand.setSelection(selection);
				}
				
				// The type is selected from the stored format whether or not the operand resolved.
				String format = expr.getFormat();
				StructuredSelection selection = new StructuredSelection(format);
				leftType.setSelection(selection);
			}
			else if (left instanceof RSimpleValueExpression)
			{
				RSimpleValueExpression expr = (RSimpleValueExpression) left;
				String value = expr.getValue();
				// A literal is not a schema element, so it goes straight into the combo's text
				// instead of its selection.
				leftOperand.getCombo().setText(value);
				String format = expr.getFormat();
				StructuredSelection selection = new StructuredSelection(format);
				leftType.setSelection(selection);
			}
		}
	}

	/**
	 * As on the left side, the right type is selected from the stored format even when the
	 * operand does not resolve; with no right operand the type selection is cleared.
	 */
	private void setRightExpression(RExpression right, Document input)
	{
		String format = null;
		
		if (right instanceof RInputExpression)
		{
			RInputExpression expr = (RInputExpression) right;
			Element source = XSDHelper.getInstance().findElement(input, expr.getValue());
			
			if (source != null)
			{
				StructuredSelection selection = new StructuredSelection(source);
				rightOperand.setSelection(selection);
			}
			format = expr.getFormat();
		}
		else if (right instanceof RSimpleValueExpression)
		{
			RSimpleValueExpression expr = (RSimpleValueExpression) right;
			String value = expr.getValue();
			rightOperand.getCombo().setText(value);
			format = expr.getFormat();
		}
		
		// A right side of any other expression class also leaves format null, which clears the
		// type while the operand text stays as it was.
		StructuredSelection selection = format != null ? new StructuredSelection(format) : StructuredSelection.EMPTY;
		rightType.setSelection(selection);
	}

	public String getLeftValue()
	{
		// With no element selected, for example after typing, the combo's text is returned as the
		// value.
		Object operand = ((IStructuredSelection) leftOperand.getSelection()).getFirstElement();
		
		if (operand instanceof Element)
		{
			Element e = (Element) operand;
			// This qualified identifier is what findElement resolves back in setLeftExpression and
			// isLeftFromInput, so the stored value survives a save and reload.
			return XSDHelper.getInstance().qualifyIdentifier(e);
		}
		
		return leftOperand.getCombo().getText();
	}
	
	public RType getLeftType()
	{
		// Returns null when no pattern is selected; doApply then borrows the right side's type and
		// format.
		FormattingPattern type = (FormattingPattern) ((IStructuredSelection) leftType.getSelection()).getFirstElement();
		
		if (type != null)
		{
			return type.getRapidType();
		}
		
		return null;
	}
	
	public String getLeftFormat()
	{
		FormattingPattern type = (FormattingPattern) ((IStructuredSelection) leftType.getSelection()).getFirstElement();
		
		if (type != null)
		{
			return type.getExpressionTag();
		}
		
		// No selection yields an empty format tag rather than null.
		return "";
	}
	
	/**
	 * Mirrors getLeftValue for the right operand combo.
	 */
	public String getRightValue()
	{
		Object operand = ((IStructuredSelection) rightOperand.getSelection()).getFirstElement();
		
		if (operand instanceof Element)
		{
			Element e = (Element) operand;
			return XSDHelper.getInstance().qualifyIdentifier(e);
		}
		
		return rightOperand.getCombo().getText();
	}
	
	public RType getRightType()
	{
		// A null result makes doApply skip the apply entirely.
		FormattingPattern type = (FormattingPattern) ((IStructuredSelection) rightType.getSelection()).getFirstElement();
		
		if (type != null)
		{
			return type.getRapidType();
		}
		
		return null;
	}
	
	public String getRightFormat()
	{
		FormattingPattern type = (FormattingPattern) ((IStructuredSelection) rightType.getSelection()).getFirstElement();
		
		if (type != null)
		{
			return type.getExpressionTag();
		}
		
		return "";
	}
	
	public String getComparator()
	{
		OperationalComparator comparator = (OperationalComparator) ((IStructuredSelection) this.comparator.getSelection()).getFirstElement();
		
		if (comparator != null)
		{
			// The code, not the label, is stored as the expression's operation.
			return comparator.getCode();
		}
		
		// Null tells doApply that no expression can be built.
		return null;
	}

	public boolean isLeftFromInput()
	{
		String operator = getLeftValue();
		// Resolves the value whether it was picked or typed, so typed text that matches a
		// qualified identifier in the schema also counts as an input reference.
		Element source = XSDHelper.getInstance().findElement(xsd, operator);
		if (source != null)
		{
			return true;
		}
		return false;
	}
	
	public boolean isRightFromInput()
	{
		// Same check for the right operand, against the same stored schema.
		String operator = getRightValue();
		Element source = XSDHelper.getInstance().findElement(xsd, operator);
		if (source != null)
		{
			return true;
		}
		return false;
	}
}
