/*
 * Keeps an ordered list of ExpressionModel rows and the RInput given to the models it creates.
 * createExpressionList rebuilds the list from an EList, wrapping each RRELExpression and skipping
 * other expression kinds; createNewExpressionModel appends a blank model. setInput must run before
 * either call, because it only stores the input and does not pass it to models already in the
 * list. Filtering by left operand returns a new list that holds the same model objects.
 */
package com.soltano.rapid.properties.util.expression;

import com.soltano.rapid.RExpression;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RRELExpression;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

/**
 * Holds a list of ExpressionModels used to display the values in a table  
 *
 */
public class ExpressionModelList
{
	private ArrayList<ExpressionModel> expressionList = null;
	
	private RInput input = null; // given to every model created by this list
	
	
	//-----------------------------------------------------------------------------------------

	public ExpressionModelList()
	{
		expressionList = new ArrayList<ExpressionModel>();
	}
	
	public ExpressionModel createNewExpressionModel()
	{
		ExpressionModel expressionModel = new ExpressionModel();
		expressionModel.setInput(input);
		
		add(expressionModel);
		
		return expressionModel;
	}
	
	/**
	 * Clears first, so each call replaces the contents rather than appending to them.
	 */
	public void createExpressionList(EList<RExpression> expressions)
	{
		clear();
		
		RExpression rExpression = null;
		
		Iterator<RExpression> iterator = expressions.iterator();
		while(iterator.hasNext())
		{
			rExpression = iterator.next();
			
			if (rExpression instanceof RRELExpression)
			{
				RRELExpression relExpression = (RRELExpression) rExpression;
				
				add(new ExpressionModel(input, relExpression));
			}
		}
	}
	
	public void setInput(RInput rInput)
	{
		input = rInput;
	}
	
	/**
	 * 
	 * @param qualifiedLeftOperand
	 * @return new ExpressionModelList containing all expressionModels that match the qualifiedLeftOperand
	 */
	public ExpressionModelList getExpressionsForIdentifier(String qualifiedLeftOperand)
	{
		// The new list shares the model objects and the input, so edits to a model show in both
		// lists, while adding or removing rows affects only one list.
		ExpressionModelList newList = new ExpressionModelList();
		newList.setInput(input);

		ExpressionModel expressionModel = null;
		
		Iterator<ExpressionModel> iterator = expressionList.iterator();
		while(iterator.hasNext())
		{
			expressionModel = iterator.next();
			
			if (expressionModel.getQualifiedLeftOperand().equals(qualifiedLeftOperand))
			{
				newList.add(expressionModel);
			}
		}
		
		return newList;
	}
	
	/**
	 * Null when the list is empty.
	 */
	public ExpressionModel getFirstExpression()
	{
		return get(0);
	}
	
	/**
	 * Returns the first model in list order whose operands are not both valid; null when every
	 * model is valid or the list is empty.
	 */
	public ExpressionModel getInvalidExpressionIfItExists()
	{
		ExpressionModel invalidExpression = null;
		
		Iterator<ExpressionModel> iterator = expressionList.iterator();
		while(iterator.hasNext())
		{
			invalidExpression = iterator.next();
			
			if ( ! (  invalidExpression.hasValidExpression() ) ) 
				return invalidExpression;
		}
		
		return null;
	}
	
	/**
	 * True as soon as one model is valid; an empty list gives false.
	 */
	public boolean hasValidExpression()
	{
		ExpressionModel aModel = null;
		
		Iterator<ExpressionModel> iterator = expressionList.iterator();
		while(iterator.hasNext())
		{
			aModel = iterator.next();
			
			if ( aModel.hasValidExpression() ) 
				return true;
		}
		
		return false;
	}
	
	/**
	 * Null for an index at or past the end; the index must not be negative, since that case
	 * reaches ArrayList.get.
	 */
	public ExpressionModel get(int index)
	{
		if ( (isEmpty()) || (expressionList.size() <= index) )
		{
			return null;
		}
		
		return expressionList.get(index);
	}
	
	public int indexOf(ExpressionModel expressionModel)
	{
		return expressionList.indexOf(expressionModel);
	}
	
	/**
	 * Null models are ignored.
	 */
	public void add(ExpressionModel expressionModel)
	{
		if (expressionModel != null)
			expressionList.add(expressionModel);
	}
	
	public boolean remove(ExpressionModel expressionModel)
	{
		return expressionList.remove(expressionModel);
	}
	
	public void clear()
	{
		expressionList.clear();
	}
	
	public Iterator<ExpressionModel> iterator()
	{
		return expressionList.iterator();
	}
	
	public boolean isEmpty()
	{
		if (expressionList.size() > 0)
		{
			return false;
		}
		
		return true;
	}
	
	public int size()
	{
		return expressionList.size();
	}
	
	public Object[] toArray()
	{
		return expressionList.toArray();
	}
}
