/*
 * Rebuilds a conditional's expression list from its editing model. The current expressions are
 * cleared, then each expression model that is valid and not flagged for deletion produces its
 * expression through updateExpression. Non-null results are appended in the model list's order.
 */
package com.soltano.rapid.command;

import com.soltano.rapid.RConditional;
import com.soltano.rapid.RExpression;
import com.soltano.rapid.properties.conditional.util.ConditionalModel;
import com.soltano.rapid.properties.util.expression.ExpressionModel;
import com.soltano.rapid.properties.util.expression.ExpressionModelList;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

public class SetConditionalExpressionCommand extends Command {
	
	private ConditionalModel conditionalModel = null;
	
	private RConditional conditional = null;
	
	public SetConditionalExpressionCommand( RConditional conditional, ConditionalModel conditionalModel ) {
		this.conditional = conditional;
		this.conditionalModel = conditionalModel;
	}

	public void execute() {
		ExpressionModelList expressionList = this.conditionalModel.getExpressionModelList();
		EList<RExpression> conditionalExpressions = conditional.getExpressions();
		// Because the list is cleared first, expressions whose models are invalid, flagged or
		// return null are gone afterwards, and an empty model list leaves none.
		conditionalExpressions.clear();

		ExpressionModel expressionModel = null;
		for (Iterator iter = expressionList.iterator(); iter.hasNext();) {
			expressionModel = (ExpressionModel) iter.next();
			if( expressionModel.hasValidExpression() && !expressionModel.isFlaggedForDeletion() ) {
				RExpression expression = expressionModel.updateExpression();
				if( expression != null ) {
					conditionalExpressions.add( expression );
				} 				
			}			
		}
	}


}
