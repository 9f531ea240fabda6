/*
 * Maps the filter type and evaluation type enums to the labels shown in the UI, and maps those
 * labels back to the enums.
 */
package com.soltano.rapid.properties.filter.util;

import com.soltano.rapid.RFilterEvaluationType;
import com.soltano.rapid.RFilterType;

public class FilterConstants {

	public static final String BLOCK_DISPLAY_STRING = "Exclude";
	public static final String PERMIT_DISPLAY_STRING = "Include";

	public static final String ANY_DISPLAY_STRING = "Any of the expressions";
	public static final String ALL_DISPLAY_STRING = "All of the expressions";

	public static RFilterType getFilterTypeFromDisplayString(String displayString) {
		// Any string other than the exclude label maps to PERMIT, including an unknown label; a
		// null argument throws NullPointerException.
		if (displayString.equals(BLOCK_DISPLAY_STRING))
			return RFilterType.BLOCK;
		else
			return RFilterType.PERMIT;
	}

	public static String getDisplayStringForFilterType(RFilterType filterType) {
		// Any type other than BLOCK, null included, is shown as the include label.
		if (filterType == RFilterType.BLOCK)
			return BLOCK_DISPLAY_STRING;
		else
			return PERMIT_DISPLAY_STRING;
	}

	public static RFilterEvaluationType getFilterEvaluationTypeFromDisplayString(String displayString) {
		// Likewise any string other than the any-label yields ALL; for example, passing "Include"
		// here gives ALL.
		if (displayString.equals(ANY_DISPLAY_STRING))
			return RFilterEvaluationType.ANY;
		else
			return RFilterEvaluationType.ALL;
	}

	public static String getDisplayStringForFilterEvaluationType(RFilterEvaluationType filterEvaluationType) {
		if (filterEvaluationType == RFilterEvaluationType.ANY)
			return ANY_DISPLAY_STRING;
		else
			return ALL_DISPLAY_STRING;
	}
}
