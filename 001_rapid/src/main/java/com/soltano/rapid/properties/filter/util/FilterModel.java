/*
 * Holds an editable copy of an RFilter's settings for the property UI: the filter type, the
 * evaluation type and a list of expression models. setFilter loads the copy from a filter, and the
 * setters change only the copy. clearChanges reloads from the same filter to discard edits, and
 * nothing here writes back to the RFilter. setInput binds the expression list to an input and
 * keeps at least one expression entry in it.
 */
package com.soltano.rapid.properties.filter.util;

import com.soltano.rapid.RFilter;
import com.soltano.rapid.RFilterEvaluationType;
import com.soltano.rapid.RFilterType;
import com.soltano.rapid.RInput;
import com.soltano.rapid.properties.util.expression.ExpressionModel;
import com.soltano.rapid.properties.util.expression.ExpressionModelList;

/*
 * a class to interact with RFilter model
 * 
 */
public class FilterModel {

	/**
	 * The filter the copy was last loaded from; clearChanges reloads from it.
	 */
	private RFilter			rFilter					= null;

	/**
	 * Starts as BLOCK before any setFilter call, whereas setFilter(null) resets it to PERMIT.
	 */
	private RFilterType		filterType				= RFilterType.BLOCK;

	private RFilterEvaluationType	filterEvaluationType	= RFilterEvaluationType.ALL;

	private ExpressionModelList		expressionList			= null;

	public FilterModel() {
		expressionList = new ExpressionModelList();
	}

	public void setFilter(RFilter filter) {
		this.rFilter = filter;

		if (rFilter != null) {
			filterType = rFilter.getFilterType();
			filterEvaluationType = rFilter.getFilterEvaluationType();

			// Rebuilds the expression list from the expression stored on the filter, replacing the
			// previous entries.
			expressionList.createExpressionList(filter.getExpression());

		}
		else {
			// With no filter, the copy falls back to an empty list, PERMIT and ALL.
			expressionList.clear();
			filterType = RFilterType.PERMIT;
			filterEvaluationType = RFilterEvaluationType.ALL;
		}

	}

	public void clearChanges() {
		setFilter(rFilter);
	}

	/* Get/Set Start: FilterType, Block/Permit radio boxes */
	public RFilterType getFilterType() {
		return filterType;
	}

	public String getFilterTypeDisplayString() {
		return FilterConstants.getDisplayStringForFilterType(filterType);
	}

	public ExpressionModel getInvalidExpressionIfItExists() {
		return expressionList.getInvalidExpressionIfItExists();
	}

	/**
	 * Returns true only when the label maps to a type different from the current one. For example,
	 * with BLOCK current, "Exclude" gives false and "Include" gives true.
	 */
	public boolean setFilterType(String displayString) {
		RFilterType newType = FilterConstants.getFilterTypeFromDisplayString(displayString);
		if (newType != filterType){
			filterType = newType;
			return true;
		}
		return false;

	}

	public boolean isBlock() {
		if (filterType == RFilterType.BLOCK) {
			return true;
		}

		return false;
	}

	public boolean isPermit() {
		if (filterType == RFilterType.PERMIT) {
			return true;
		}

		return false;
	}

	/**
	 * Passing false leaves the type unchanged, so of a pair of radio buttons only the selected one
	 * changes the type.
	 */
	public void setBlock(boolean block) {
		if (block) {
			filterType = RFilterType.BLOCK;
		}
	}

	public void setPermit(boolean permit) {
		if (permit) {
			filterType = RFilterType.PERMIT;
		}
	}

	/* Get/Set Finished: FilterType, Block/Permit radio boxes */

	/* Get/Set Start: FilterEvaluationType, ALL/ANY radio combo */
	public boolean setFilterEvaluationType(String displayString) {
		RFilterEvaluationType newType = FilterConstants.getFilterEvaluationTypeFromDisplayString(displayString);
		// Same change test as setFilterType: with ALL current, "Any of the expressions" switches
		// to ANY and returns true.
		if (newType != filterEvaluationType){
			filterEvaluationType = newType;
			return true;
		}
		
		return false;
	}

	public RFilterEvaluationType getFilterEvaluationType() {
		return filterEvaluationType;
	}

	public String getFilterEvaluationTypeDisplayString() {
		return FilterConstants.getDisplayStringForFilterEvaluationType(filterEvaluationType);
	}

	public boolean isALL() {
		if (filterEvaluationType == RFilterEvaluationType.ALL) {
			return true;
		}
		return false;
	}

	public boolean isANY() {
		if (filterEvaluationType == RFilterEvaluationType.ANY) {
			return true;
		}
		return false;
	}

	public void setAll(boolean all) {
		if (all) {
			filterEvaluationType = RFilterEvaluationType.ALL;
		}
	}

	public void setAny(boolean any) {
		if (any) {
			filterEvaluationType = RFilterEvaluationType.ANY;
		}
	}

	/* Get/Set Finished: FilterEvaluationType, ALL/ANY radio combo */

	/**
	 * @return the expressionList
	 */
	public ExpressionModelList getExpressionList() {
		return expressionList;
	}

	public ExpressionModelList getExpressionList(String identifier) {

		return expressionList.getExpressionsForIdentifier(identifier);
	}

	public ExpressionModel createNewExpressionModel() {
		return expressionList.createNewExpressionModel();
	}

	public void setInput(RInput input) {
		expressionList.setInput(input);
		// Keeps at least one expression entry after the input changes, adding a blank one when the
		// list comes back empty.
		if (expressionList.isEmpty()) {
			createNewExpressionModel();
		}
	}

	public void addExpressionIfNeeded(ExpressionModel expression) {
		// Adds the expression only if indexOf does not find it already in the list, so repeated
		// calls never create duplicates.
		if (expressionList.indexOf(expression) < 0) {
			expressionList.add(expression);
		}
	}

}
