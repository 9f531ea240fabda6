/*
 * Holds one operand's editable state, namely its text, type, format, language and an optional
 * RInput source, and copies that state to and from an RExpression. Operands with a source map to
 * RInputExpression, and all others map to RSimpleValueExpression. Most setters report whether a
 * value changed. The defaults are an empty operand, a non-array TEXT type, the TEXT format name
 * and the language "RapidExpression", and reset restores them.
 */
package com.soltano.rapid.properties.util.expression;

import com.soltano.rapid.RExpression;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RInputExpression;
import com.soltano.rapid.RSimpleValueExpression;
import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.RapidFactory;

/**
 * Represents either the right or left operand of an expression in a Property Page that uses expressions.
 */

public class OperandModel {
	
	private String operand = "";
	private RType operandType = null;
	private String format = null;
	private String language = null;
	private RInput input = null;

	public OperandModel() {
		super();
		initializeOperandType();
		this.format = RTypeEnum.TEXT.getName();
		this.language = "RapidExpression";
	}

	public void reset() {
		this.operand = "";
		initializeOperandType();
		this.format = RTypeEnum.TEXT.getName();
		this.language = "RapidExpression";
	}
	
	public void initializeOperandType(){
		this.operandType = RapidFactory.eINSTANCE.createRType();
		RTypeEnum rte = RTypeEnum.TEXT;
		this.operandType.setIsArray(false);
		this.operandType.setType(rte);
	}

	public String getOperand() {
		return operand;
	}
	
	/**
	 * For an input-backed operand only the part after the last dot is shown, e.g.
	 * "order.customer.name" moves index past each dot and yields "name"; literal and empty
	 * operands are returned whole.
	 */
	public String getOperandForDisplay(){
		
		if (operand.equals("") || !this.isInput() ) {
			return operand;
		} else {
			// Keep only the part after the last '.'
			int index = 0;
			int dot = operand.indexOf(".", index);
			while ( dot > -1 ) {
				index = dot + 1;
				dot = operand.indexOf(".", index);
			}
			
			return operand.substring(index);
		}
	}
	
	public String getQualifiedOperand() {
		return operand;
	}

	public RType getOperandType() {
		return operandType;
	}
	
	public String getFormat()
	{
		return format;
	}

	/**
	 * Updates the source and the text together and returns true if either changed; the source is
	 * compared by reference and the text with equals.
	 */
	public boolean setOperand(String value, RInput source) {
		boolean retVal = false;
		
		if (this.input != source){
			this.input = source;
			retVal = true;
		}
		
		if (!this.operand.equals(value)) {
			this.operand = value;
			retVal = true;
		}
		
		return retVal;
	}

	/**
	 * A null expression changes nothing; any expression that is not an RInputExpression is cast to
	 * RSimpleValueExpression and clears the source. The closing setOperandType call passes the
	 * field's own reference, so it only acts when the copied type was null.
	 */
	public void setOperand(RExpression re) {
		
		if (re != null) {
			if (re instanceof RInputExpression) {
				RInputExpression rie = (RInputExpression) re;
				this.input = rie.getSource();
				this.operand = rie.getValue();
				this.operandType = rie.getType();
				this.format = rie.getFormat();
				language = rie.getLanguage();
			} else {
				RSimpleValueExpression rive = (RSimpleValueExpression) re;
				this.input = null;
				this.operand = rive.getValue();
				this.operandType = rive.getType();
				this.format = rive.getFormat();
				language = rive.getLanguage();
			}

			setOperandType(this.operandType);
		}
	}

	/**
	 * If the current type is null, a fresh TEXT type is created without using the argument and
	 * false is returned; otherwise the argument replaces the type and true is returned when it is
	 * a different reference.
	 */
	public boolean setOperandType(RType operandType) {
		
		if (this.operandType == null)
		{
			this.operandType = RapidFactory.eINSTANCE.createRType();
			this.operandType.setType(RTypeEnum.TEXT);
		}
		else if (this.operandType != operandType)
		{
			this.operandType = operandType;
			return true;
		}
			
		return false;
	}
	
	/**
	 * Compares the new format with equals on the current format and reports whether it was
	 * replaced.
	 */
	public boolean setFormat(String format)
	{
		if (!this.format.equals(format))
		{
			this.format = format;
			return true;
		}
		
		return false;
	}
	
	public void setInput(RInput input)
	{
		this.input = input;
	}
	
	public boolean isInput()
	{
		if (input != null)
			return true;
		
		return false;
	}
	
	/**
	 * An operand is valid when its text is non-empty; type and format are not checked.
	 */
	public boolean isValid()
	{
		if (this.operand.equals(""))
			return false;
		return true;
	}

	/**
	 * Writes the fields back, choosing the target by the expression's runtime type, just as
	 * setOperand reads them; only an RInputExpression receives the source.
	 */
	public void updateExpression(RExpression re)
	{
		if (re instanceof RInputExpression) {
			RInputExpression rie = (RInputExpression) re;
			rie.setValue(this.operand);
			rie.setSource(this.input);
			rie.setFormat(format);
			rie.setType(operandType);
			rie.setLanguage(language);
		} else {
			RSimpleValueExpression value = (RSimpleValueExpression)re;
			value.setValue(this.operand);
			value.setType(this.operandType);
			value.setFormat(this.format);
			value.setLanguage(this.language);
		}

	}
}
