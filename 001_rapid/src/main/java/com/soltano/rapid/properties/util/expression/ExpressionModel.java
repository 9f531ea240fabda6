/*
 * Keeps the editable state of one relational condition: a left and a right OperandModel, an
 * operation, an optional logical operator, and the RInput that input-based operands refer to. A
 * model is loaded from an existing RRELExpression through the two-argument constructor or
 * setInput(RRELExpression). It is changed through setters that return true only when the value
 * actually changed, and written back with updateExpression. The operation may be held in its
 * stored form after loading, or as a display label by default or after editing; getOperation and
 * updateExpression convert it as needed.
 */
package com.soltano.rapid.properties.util.expression;

import com.soltano.rapid.RExpression;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RRELExpression;
import com.soltano.rapid.RType;
import com.soltano.rapid.RapidFactory;

/**
 * ExpressionModel is a convenience class for using the left and right operand models.
 * ExpressionModel is a wrapper for RRELExpression.
 *
 */
public class ExpressionModel
{
	private enum ConditionalType
	{
		ERROR_CONDITIONAL,
		DATA_CONDITIONAL,
	}
	
	private ConditionalType type = ConditionalType.DATA_CONDITIONAL;
	
	private OperandModel leftOperand = null;
	private OperandModel rightOperand = null;
	/**
	 * Starts as a display label; setInput(RRELExpression) replaces it with the stored form read
	 * from the expression.
	 */
	private String operation = ExpressionConstants.CONTAINS_DISPLAY_STRING;
	
	private String operator = null; // logical operator: And, Or, None, etc.
	
	private RInput input = null;
	private RRELExpression expression = null; // the expression wrapped by this model, if any
	
	/**
	 * Only records the flag; neither initialize nor updateExpression reads or clears it.
	 */
	private boolean flaggedForDeletion = false;
	
	public ExpressionModel()
	{
		initialize();
	}
	
	/**
	 * The input is handed to both operands before the expression's operands are loaded into them.
	 */
	public ExpressionModel(RInput rInput, RRELExpression rExpression)
	{
		initialize();
		setInput(rInput);
		setInput(rExpression);
	}
	
	/**
	 * Restores the defaults and replaces both operand models with freshly reset ones; input,
	 * expression and the deletion flag keep their values.
	 */
	public void initialize()
	{
		this.type = ConditionalType.DATA_CONDITIONAL;
		this.operation = ExpressionConstants.CONTAINS_DISPLAY_STRING;
		this.operator = null;

		this.leftOperand = new OperandModel();
		initializeOperand(leftOperand);
		
		this.rightOperand = new OperandModel();
		initializeOperand(rightOperand);
	}
	
	private void initializeOperand(OperandModel operand)
	{
		operand.reset();
	}
	
	public OperandModel getLeftOperandModel()
	{
		return leftOperand;
	}
	
	public OperandModel getRightOperandModel()
	{
		return rightOperand;
	}

	
	public boolean isDataType()
	{
		if (type == ConditionalType.DATA_CONDITIONAL)
			return true;
		
		return false;
	}
	
	/**
	 * 
	 * @return String identifierName in a human-readable form for use in the 'leftOperand' viewer
	 */
	public String getLeftOperandDisplayName()
	{
		return leftOperand.getOperandForDisplay();
	}

	/**
	 * 
	 * @return String qualified identifier for use in matching against variable name (used by 'leftOperand' filtering)
	 */
	public String getQualifiedLeftOperand()
	{
		return leftOperand.getQualifiedOperand();
	}

	public RType getLeftOperandType()
	{
		return leftOperand.getOperandType();
	}
	
	public String getLeftOperandFormat()
	{
		return leftOperand.getFormat();
	}

	/**
	 * The model's input is passed only when isInput is true; otherwise the operand receives null
	 * as its input.
	 */
	public boolean setLeftOperand(String operand, boolean isInput)
	{
		RInput rInput = null;
		if (isInput)
			rInput = this.input;
			
		return leftOperand.setOperand(operand, rInput);
	}

	public void setLeftOperand(RExpression rExpression)
	{
		leftOperand.setOperand(rExpression);
	}
	
	public boolean setLeftOperandType(RType rType)
	{
		return leftOperand.setOperandType(rType);
	}
	  	
	public boolean setLeftOperandFormat(String format)
	{
		return leftOperand.setFormat(format);
	}
		
	public boolean isLeftOperandInput()
	{
		return leftOperand.isInput();
	}
	
	public String getOperation()
	{
		if (operation == null)
			operation = "";
		
		return ExpressionConstants.getDisplayOperationForString(operation);
	}
	
	/**
	 * Compares the raw held value, so after loading an expression whose operation is contains,
	 * choosing the Contains label still counts as a change and returns true.
	 */
	public boolean setOperation(String newOperation)
	{
		if (! operation.equals(newOperation))
		{
			this.operation = newOperation;	
			return true;
		}
		
		return false;
	}
	
	public String getRightOperandDisplayName()
	{
		return rightOperand.getOperandForDisplay();
	}

	public RType getRightOperandType()
	{
		return rightOperand.getOperandType();
	}
	
	public String getRightOperandFormat()
	{
		return rightOperand.getFormat();
	}
		
	public boolean isRightOperandInput()
	{
		return rightOperand.isInput();
	}

	public boolean setRightOperand(String operand, boolean isInput)
	{
		RInput rInput = null;
		if (isInput)
			rInput = this.input;
		
		return rightOperand.setOperand(operand, rInput);
	}
	
	public void setRightOperand(RExpression rExpression)
	{
		rightOperand.setOperand(rExpression);
	}
	
	public boolean setRightOperandType(RType rType)
	{
		return rightOperand.setOperandType(rType);
	}
	
	public boolean setRightOperandFormat(String format)
	{
		return rightOperand.setFormat(format);
	}
	
	/**
	 * A null operator is replaced by an empty string and stays that way.
	 */
	public String getOperator()
	{
		if (operator == null)
			operator = "";
		
		return operator;
	}
	
	/**
	 * While the operator is null, any new value counts as a change, even null itself.
	 */
	public boolean setOperator(String newOperator)
	{
		if (operator == null || ! operator.equals(newOperator))
		{
			this.operator = newOperator;
			return true;
		}
		
		return false;
	}
	
	public RRELExpression getExpression()
	{
		return expression;
	}
	
	/**
	 * Passes the input to both operand models and keeps it for setLeftOperand and setRightOperand.
	 */
	public void setInput(RInput rInput)
	{
		leftOperand.setInput(rInput);
		rightOperand.setInput(rInput);
	
		this.input = rInput;
	}
		
	public boolean setFlagForDeletion(boolean state)
	{
		if (state != flaggedForDeletion)
		{
			flaggedForDeletion = state;
			return true;
		}
		
		return false;
	}
	
	public boolean isFlaggedForDeletion()
	{
		return flaggedForDeletion;
	}
	
	/**
	 * True only when both operands report valid; the operation and operator are not checked.
	 */
	public boolean hasValidExpression()
	{
		if (leftOperand.isValid() && rightOperand.isValid())
		{
			return true;
		}
			
		return false;
	}
		
	/**
	 * With a null expression, the model is reset to its defaults through initialize instead.
	 */
	public void setInput(RRELExpression rExpression)
	{
		this.expression = rExpression;
		
		if(this.expression != null)
		{
			leftOperand.setOperand(this.expression.getLeft());
			rightOperand.setOperand(this.expression.getRight());
			operation = this.expression.getOperation();
		}
		else
		{
			initialize();
		}
	}
	
	/**
	 * Writes the model's operation and operands into the wrapped expression, creating it if needed.
	 * 
	 * @return the updated expression
	 */
	public RExpression updateExpression()
	{
		if (this.expression == null)
			this.expression = RapidFactory.eINSTANCE.createRRELExpression();

		this.expression.setLanguage("RapidExpression");
		
		// Written in its stored form, whether held as the display name or as stored.
		this.expression.setOperation(ExpressionConstants.getStringForDisplayOperation(operation));
		
		// Both operand expressions are created anew on each call and replace the previous ones in
		// the wrapped expression.
		RExpression leftExpression = updateOperand(leftOperand);
		this.expression.setLeft(leftExpression);
		
		RExpression rightExpression = updateOperand(rightOperand);
		this.expression.setRight(rightExpression);
		
		return expression;
	}
	
	/**
	 * Chooses RInputExpression or RSimpleValueExpression by whether the operand is an input, then
	 * lets the OperandModel fill it in.
	 */
	public RExpression updateOperand(OperandModel operand)
	{
		RExpression rExpression = null;
		
		if (operand.isInput())
		{
			rExpression = RapidFactory.eINSTANCE.createRInputExpression();
		}
		else
		{
			rExpression = RapidFactory.eINSTANCE.createRSimpleValueExpression();
		}
		
		operand.updateExpression(rExpression);
		
		return rExpression;
	}
	
}
