/*
 * Connects the cells of the expression table to ExpressionModel rows through the JFace
 * ICellModifier contract. The property names it compares are the column names from
 * ExpressionConstants. getValue hands the editors strings for operands and formats, but a position
 * in ExpressionConstants.OPERATIONS for the operation. modify writes the edit into the row's
 * model, taking the left operand and both type columns from the selections of the combo viewers
 * given to the constructor rather than from the edited value. It calls table.handleCellModified
 * only when a setter reports a change.
 */
package com.soltano.rapid.properties.util.expression;

import com.soltano.rapid.util.formatting.FormattingPattern;
import com.soltano.rapid.util.xsd.XSDHelper;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.TableItem;
import org.jdom.Element;

public class ExpressionTableCellModifier implements ICellModifier
{
	private ExpressionTableComposite table = null;
	
	private ComboViewer leftOperandViewer = null;
	private ComboViewer leftOperandTypeViewer = null;
	private ComboViewer rightOperandTypeViewer = null;
	
	private boolean forceOperandType = true; // when set, a right type change is also applied to the left operand
	
	//----------------------------------------------------------------------------------------------------

	public ExpressionTableCellModifier(ExpressionTableComposite table, ComboViewer leftOperandViewer, ComboViewer leftTypeViewer, ComboViewer rightTypeViewer)
	{
		this.table = table;
		
		this.leftOperandViewer = leftOperandViewer;
		this.leftOperandTypeViewer = leftTypeViewer;
		this.rightOperandTypeViewer = rightTypeViewer;
	}
	
	/**
	 * Used during item editing with value = getValue()
	 *
	 */
	public boolean canModify(Object element, String property)
	{
		// Operator, Delete and any other property fall through to false, so those columns are not
		// edited here; the element is not consulted.
		if (property.equals(ExpressionConstants.LEFT_OPERAND_STRING))
		{
			return true;
		}
		else if (property.equals(ExpressionConstants.LEFT_OPERAND_TYPE_STRING))
		{
			return true;
		}
		else if (property.equals(ExpressionConstants.OPERATION_STRING))
		{
			return true;
		}
		else if (property.equals(ExpressionConstants.RIGHT_OPERAND_STRING))
		{
			return true;
		}
		else if (property.equals(ExpressionConstants.RIGHT_OPERAND_TYPE_STRING))
		{
			return true;
		}
		   
		return false;
	}
	
	/**
	 * Used during item editing to get the initial value to display in the cell editor
	 *
	 */
	public Object getValue(Object element, String property)
	{
		// Here the element is the row's ExpressionModel, whereas modify receives the TableItem
		// holding it.
		ExpressionModel expressionModel = (ExpressionModel) element;
		
		if (property.equals(ExpressionConstants.LEFT_OPERAND_STRING))
		{
			return expressionModel.getLeftOperandDisplayName();
		}
		else if (property.equals(ExpressionConstants.LEFT_OPERAND_TYPE_STRING))
		{
			return expressionModel.getLeftOperandFormat();
		}
		else if (property.equals(ExpressionConstants.OPERATION_STRING))
		{   
			// The model returns the label, e.g. Greater Than, which is looked up in OPERATIONS to
			// give 3 for the combo.
			String operationString = expressionModel.getOperation();
			int index =  getIndexOfString(ExpressionConstants.OPERATIONS, operationString);
			return index;
		}
		else if (property.equals(ExpressionConstants.RIGHT_OPERAND_STRING))
		{
			return expressionModel.getRightOperandDisplayName();
		}
		else if (property.equals(ExpressionConstants.RIGHT_OPERAND_TYPE_STRING))
		{
			return expressionModel.getRightOperandFormat();
		}
		else if (property.equals(ExpressionConstants.OPERATOR_STRING))
		{
			return ""; 
		}
		
		return "";
	}
	
	/**
	 * Scans from the last entry down and stops at index 0, so a string matching no entry yields 0,
	 * the first entry; a null array gives -1. For example, Equals is found at once at 5.
	 */
	private int getIndexOfString(String[] strings, String string)
	{		
		if (strings != null)
		{
			int arrayIndex = strings.length - 1;
			
			while(! (string.equals(strings[arrayIndex]) ) )
			{
				if (arrayIndex <= 0)
					break;
				
				arrayIndex--;
			}
			return arrayIndex;
		}
		
		return -1;
	}
	
	private String getStringFromIndex(String[] strings, int index)
	{
		if ( (index > -1) && (index < strings.length) )
			return strings[index];
		
		return "";
	}

	/**
	 * Changes the value of the cell immediately after editing but still within the focus of the cell
	 */
	public void modify(Object element, String property, Object value)
	{
		if (element == null)
			return;
			
		// An empty string or a negative combo index is treated as no edit, and the method returns
		// before updatingControls is raised.
		if ( (value instanceof String) && (((String)value).equals("")) ) // if nothing has changed then leave
			return;
			
		if ( (value instanceof Integer) && (((Integer) value).intValue() < 0) ) // if nothing has changed then leave
			return;
		
		table.updatingControls = true;
		
		TableItem item = (TableItem) element;
		ExpressionModel expressionModel = (ExpressionModel) item.getData();
		
		boolean modelUpdated = false;
		
		if (property.equals(ExpressionConstants.LEFT_OPERAND_STRING))
		{			
			// The edited value is not used; the operand comes from the left combo's current
			// selection and is set as an input operand.
			modelUpdated = expressionModel.setLeftOperand(getQualifiedOperandFromSelection(), true);
		}
		else if (property.equals(ExpressionConstants.LEFT_OPERAND_TYPE_STRING))
		{			
			FormattingPattern pattern = getFormattingPattern(leftOperandTypeViewer);
			modelUpdated = updateOperandModelFromFormattingPattern(expressionModel.getLeftOperandModel(), pattern);		
		}
		else if (property.equals(ExpressionConstants.OPERATION_STRING))
		{
			int index = ((Integer) value).intValue();
			// The position is turned back into its label, so the model now holds the display form.
			modelUpdated = expressionModel.setOperation(getStringFromIndex(ExpressionConstants.OPERATIONS, index) );						
		}
		else if (property.equals(ExpressionConstants.RIGHT_OPERAND_STRING))
		{
			// Typed text is trimmed and passed with isInput false.
			modelUpdated = expressionModel.setRightOperand(((String) value).trim(), false) ;
		}
		else if (property.equals(ExpressionConstants.RIGHT_OPERAND_TYPE_STRING))
		{
			FormattingPattern formatPattern = getFormattingPattern(rightOperandTypeViewer);
			modelUpdated = updateOperandModelFromFormattingPattern(expressionModel.getRightOperandModel(), formatPattern);		
		
			// The same pattern is also applied to the left operand, but whether that changed
			// anything does not affect modelUpdated.
			if (forceOperandType)
			{
				updateOperandModelFromFormattingPattern(expressionModel.getLeftOperandModel(), formatPattern);
			}
		}
		else if (property.equals(ExpressionConstants.OPERATOR_STRING))
		{
			// operator editing is not handled
		}
				
		table.updatingControls = false;
		
		// Called after updatingControls is lowered, and only when the edited column's setter
		// returned true.
		if (modelUpdated)
		{
			table.handleCellModified();
		}
	}


	/**
	 * Only a JDOM Element selection is qualified through XSDHelper; any other selection, or none,
	 * gives an empty string that is still passed to setLeftOperand.
	 */
	private String getQualifiedOperandFromSelection()
	{
		Object selectedObject = ((StructuredSelection) leftOperandViewer.getSelection()).getFirstElement();
		if (selectedObject instanceof Element)
		{
			return XSDHelper.getInstance().qualifyIdentifier((Element)selectedObject);
		}
		else
		{
			return "";
		}
	}
	
	/**
	 * Returns the first selected element, or null for an empty selection, which
	 * updateOperandModelFromFormattingPattern treats as no change.
	 */
	private FormattingPattern getFormattingPattern(ComboViewer comboViewer)
	{
		return (FormattingPattern) ((IStructuredSelection)comboViewer.getSelection()).getFirstElement();
	}
	
	/**
	 * With a pattern, both setters run because their results are held separately, so a new type is
	 * applied even when the format is unchanged; the result is true if either changed.
	 */
	private boolean updateOperandModelFromFormattingPattern(OperandModel operandModel, FormattingPattern formattingPattern)
	{
		boolean operandTypeChanged = false;
		boolean modelUpdated = false;
		
		if (formattingPattern != null)
		{	
			// update the operand format - setting to the formatPattern.expressionTag
			modelUpdated = operandModel.setFormat(formattingPattern.getExpressionTag());
			
			// update the operand type - setting to the formatPattern.type
			operandTypeChanged = operandModel.setOperandType(formattingPattern.getRapidType());
			
			if (operandTypeChanged == true)
				modelUpdated = true;
		}
		
		return modelUpdated;
	}
}
