/*
 * Works out, for one ExpressionTableDisplayType, which columns the expression table has, their
 * positions and their header names. Columns that are left out keep the index -1, which the has*
 * methods test. setColumnIndexValues and setColumnNameList walk the same column order, so each
 * index field points at its own header in columnNames. setColumnIndexValues must run first,
 * because numberOfColumns sizes the name array.
 */
package com.soltano.rapid.properties.util.expression;

public class ExpressionTableColumnIndexValues
{
	 public int leftOperandIndex = -1;
	 public int leftOperandTypeIndex = -1;
	 public int operationIndex = -1;
	 public int rightOperandIndex = -1;
	 public int rightOperandTypeIndex = -1;
	 public int operatorIndex = -1;
	 public int deleteIndex = -1;  
	 
	 public int numberOfColumns = -1;
	 
	 public String[] columnNames;
	 
	 
	 public ExpressionTableColumnIndexValues(ExpressionTableDisplayType displayType)
	 {
		 setColumnIndexValues(displayType);
		 
		 setColumnNameList(displayType);
	 }
	 
	 /**
	  * Positions are handed out in the order Delete, Left Operand, Left Type, Operation, Right
	  * Operand, Right Type, Operator. For example, INCLUDE_OPERATOR gives Delete 0 through
	  * Operator 6 and 7 columns, and NO_LEFT_OPERAND gives Delete 0, Operation 1, Right Operand 2,
	  * Right Type 3 and 4 columns.
	  */
	 private void setColumnIndexValues(ExpressionTableDisplayType displayType)
	 {
		 int index = 0;
		 
		 if (displayType != ExpressionTableDisplayType.DISPLAY_ALL_NO_DELETE)
		 {
			 deleteIndex = index;
			 index++;
		 }
		 
		 if (displayType != ExpressionTableDisplayType.NO_LEFT_OPERAND)
		 {
			 leftOperandIndex = index;
			 index++;
			 
			 // Nested, so NO_LEFT_OPERAND also drops the left type column.
			 if (displayType != ExpressionTableDisplayType.NO_LEFT_OPERAND_TYPE)
			 {
				 leftOperandTypeIndex = index;
				 index++;
			 }
		 }
		 
		 operationIndex = index;
		 index++;
		 
		 rightOperandIndex = index;
		 index++;
		 
		 rightOperandTypeIndex = index;
		 
		 if ( displayType == ExpressionTableDisplayType.INCLUDE_OPERATOR)
		 {
			 index++;
			 operatorIndex = index;
		 }
		 
		 index++; // since 'index' starts at zero
		 numberOfColumns = index; // 4 or 5 or 6 or 7
	 }
	 
	 private void setColumnNameList(ExpressionTableDisplayType displayType)
	 {
		 columnNames = new String[numberOfColumns];
		 
		 int index = 0;
		 
		 if (displayType != ExpressionTableDisplayType.DISPLAY_ALL_NO_DELETE)
		 {
			 columnNames[index] = ExpressionConstants.DELETE_STRING;
			 index++;
		 }
		 
		 if (displayType != ExpressionTableDisplayType.NO_LEFT_OPERAND)
		 {
			 columnNames[index] = ExpressionConstants.LEFT_OPERAND_STRING;
			 index++;
			 
			 if (displayType != ExpressionTableDisplayType.NO_LEFT_OPERAND_TYPE)
			 {
				 columnNames[index] = ExpressionConstants.LEFT_OPERAND_TYPE_STRING;
				 index++;
			 }
		 }
		 
		 columnNames[index] = ExpressionConstants.OPERATION_STRING;
		 index++;
		 
		 columnNames[index] = ExpressionConstants.RIGHT_OPERAND_STRING;
		 index++;
		 
		 columnNames[index] = ExpressionConstants.RIGHT_OPERAND_TYPE_STRING;
		 
		 if ( displayType == ExpressionTableDisplayType.INCLUDE_OPERATOR)
		 {
			 index++;
			columnNames[index] = ExpressionConstants.OPERATOR_STRING;
		 }
	 }
	 
	 public boolean hasLeftOperand()
	 {
		 if (leftOperandIndex > -1)
			 return true;
		 
		 return false;

	 }
	 
	 public boolean hasLeftOperandType()
	 {
		 if (leftOperandTypeIndex > -1)
			 return true;
		 
		 return false;
	 }
	 
	 public boolean hasOperatorType()
	 {
		 if (operatorIndex > -1)
			 return true;
		 
		 return false;
	 }
	 
	 /**
	  * Returns a copy, so changes made by the caller do not reach the stored array.
	  */
	 public String[] getColumnNames()
	 {
		 if (columnNames != null) 
			 return columnNames.clone();
		 
		 return null;
	 }
}
