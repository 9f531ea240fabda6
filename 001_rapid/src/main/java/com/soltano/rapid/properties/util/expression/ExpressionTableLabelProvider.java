/*
 * Supplies the text of each table cell by matching the column index against the shared
 * ExpressionTableColumnIndexValues and reading the matching field of the ExpressionModel; no
 * images are supplied.
 */
package com.soltano.rapid.properties.util.expression;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Used in the 'R Expression' type properties page as a table.
 * 
 * @see ExpressionTableComposite
 */

public class ExpressionTableLabelProvider extends LabelProvider implements
		ITableLabelProvider {

	private ExpressionTableColumnIndexValues indexValues = null;

	public ExpressionTableLabelProvider(
			ExpressionTableColumnIndexValues indexValues) {
		this.indexValues = indexValues;
	}

	/**
	 * Indices are checked in turn, and absent columns hold -1, which never equals a real column;
	 * the delete column and any non-model element get "", while any other unmatched index shows
	 * "index error".
	 */
	public String getColumnText(Object element, int columnIndex) {

		if (element instanceof ExpressionModel) {
			ExpressionModel model = (ExpressionModel) element;
			if (columnIndex == indexValues.leftOperandIndex) {
				return model.getLeftOperandDisplayName();
			}

			if (columnIndex == indexValues.leftOperandTypeIndex) {
				return model.getLeftOperandModel().getFormat();
			}

			if (columnIndex == indexValues.operationIndex) {
				return model.getOperation();
			}

			if (columnIndex == indexValues.rightOperandIndex) {
				return model.getRightOperandDisplayName();
			}

			if (columnIndex == indexValues.rightOperandTypeIndex) {
				return model.getRightOperandModel().getFormat();
			}

			if (columnIndex == indexValues.operatorIndex) {
				return model.getOperator();
			}

			if (columnIndex != indexValues.deleteIndex) {
				return "index error";
			}
		}

		return "";
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
}
