/*
 * Writes a filter model back onto a filter element. The filter type and evaluation type are copied
 * first. The expression list is then cleared and refilled from each model entry that is valid and
 * not flagged for deletion, provided its updateExpression result is not null.
 */
package com.soltano.rapid.command;

import com.soltano.rapid.RExpression;
import com.soltano.rapid.RFilter;
import com.soltano.rapid.properties.filter.util.FilterModel;
import com.soltano.rapid.properties.util.expression.ExpressionModel;
import com.soltano.rapid.properties.util.expression.ExpressionModelList;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

public class SetFilterExpressionCommand extends Command {

	private RFilter rFilter = null;
	
	private FilterModel filterModel = null;
	
	public SetFilterExpressionCommand( RFilter rFilter, FilterModel filterModel ) {
		this.filterModel = filterModel;
		this.rFilter = rFilter;
	}

	public void execute() {
		
		// A null model leaves the filter unchanged, including its existing expressions.
		if( filterModel == null )
			return;

		rFilter.setFilterType( filterModel.getFilterType() );
		
		rFilter.setFilterEvaluationType( filterModel.getFilterEvaluationType() );
		
		ExpressionModelList expressionList = filterModel.getExpressionList();
		EList<RExpression> expressions = rFilter.getExpression();
		expressions.clear();	

		ExpressionModel expressionModel = null;
		for (Iterator iter = expressionList.iterator(); iter.hasNext();) {
			expressionModel = (ExpressionModel) iter.next();
			if( expressionModel.hasValidExpression() && !expressionModel.isFlaggedForDeletion() ) {
				RExpression expression = expressionModel.updateExpression();
				if( expression != null ) {
					expressions.add( expression );
				}
			}
			
		}
	}


}
