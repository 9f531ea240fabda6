/*
 * Holds the expression models of a conditional in an expression list, loads them from the
 * conditional's expressions, and passes input on to that list, adding a new model whenever loading
 * leaves the list empty.
 */
package com.soltano.rapid.properties.conditional.util;

import com.soltano.rapid.RConditional;
import com.soltano.rapid.RInput;
import com.soltano.rapid.properties.util.expression.ExpressionModel;
import com.soltano.rapid.properties.util.expression.ExpressionModelList;

import org.eclipse.emf.common.util.EList;

public class ConditionalModel {

	private ExpressionModelList expressionModelList = null;

	public ConditionalModel() {
		expressionModelList = new ExpressionModelList();
	}

	public ExpressionModel createExpressionModel() {
		return expressionModelList.createNewExpressionModel();
	}

	public ExpressionModelList getExpressionModelList() {
		return expressionModelList;
	}

	public ExpressionModel get(int index) {
		return expressionModelList.get(index);
	}

	@SuppressWarnings("unchecked")
	public void setInput(RConditional conditional) {
		EList expressions = conditional.getExpressions();
		expressionModelList.createExpressionList(expressions);

		// If the list is still empty after loading, for example because the conditional has no
		// expressions, one new model is created so the list holds at least one entry.
		if (expressionModelList.isEmpty()) {
			createExpressionModel();
		}
	}

	public void setInput(RInput input) {
		expressionModelList.setInput(input);
	}
}
