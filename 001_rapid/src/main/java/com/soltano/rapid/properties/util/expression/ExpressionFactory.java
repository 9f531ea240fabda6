/*
 * Looks up relational expressions by the value of their left operand: either the first match
 * inside an RFilter or every match from a list. Both lookups go through
 * getLeftOperandFromExpression. That method reads the value of the RInputExpression or
 * RSimpleValueExpression on the left side and returns an empty string for anything that is not an
 * RRELExpression. Matching is exact string equality.
 */
package com.soltano.rapid.properties.util.expression;

import com.soltano.rapid.RExpression;
import com.soltano.rapid.RFilter;
import com.soltano.rapid.RInputExpression;
import com.soltano.rapid.RRELExpression;
import com.soltano.rapid.RSimpleValueExpression;
import com.soltano.rapid.RapidFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExpressionFactory
{
	private ExpressionFactory instance = null;
	
	
	private ExpressionFactory()
	{
		
	}
	
	public ExpressionFactory getInstance()
	{
		if (instance == null)
		{
			instance = new ExpressionFactory();
		}
		
		return instance;
	}
			
	public RExpression createRExpression(ExpressionModel expressionModel)
	{
		RExpression expression = RapidFactory.eINSTANCE.createRExpression();
		
		return expression;
	}
	
	/**
	 * Returns the first matching expression in the filter's order, or null when the filter is null
	 * or nothing matches.
	 */
	public static RExpression getExpressionForIdentifier(RFilter filter, String qualifiedIdentifier)
	{
		if (filter == null)
			return null;
		
		RExpression expression = null;
		
		Iterator<RExpression> iterator = filter.getExpression().iterator();
		while(iterator.hasNext())
		{
			expression = iterator.next();
			
			if (getLeftOperandFromExpression(expression).equals(qualifiedIdentifier))
				return expression;
		}
		
		return null;
	}
	
	/**
	 * Unlike the filter overload, this collects every match in order into a new list; the result
	 * is empty when nothing matches and null only for a null list.
	 */
	public static List<RExpression> getExpressionForIdentifier(List<RExpression> expressionList, String qualifiedIdentifier)
	{
		if (expressionList == null)
			return null;
		
		RExpression expression = null;
		
		List<RExpression> newList = new ArrayList<RExpression>();
		
		Iterator<RExpression> iterator = expressionList.iterator();
		while(iterator.hasNext())
		{
			expression = iterator.next();
			
			if (getLeftOperandFromExpression(expression).equals(qualifiedIdentifier))
			{
				newList.add(expression);
			}
		}
	
		return newList;
	}

	private static String getLeftOperandFromExpression(RExpression expression)
	{
		if (expression == null)
			return "";
		
		if ( ! (expression instanceof RRELExpression) )
			return "";
		
		RExpression left = ((RRELExpression) expression).getLeft();
		
		if (left instanceof RInputExpression)
		{
			return ((RInputExpression) left).getValue();
		}
		else // assume all others are RSimpleValueExpressions
		{
			return ((RSimpleValueExpression) left).getValue();
		}		
	}

}
