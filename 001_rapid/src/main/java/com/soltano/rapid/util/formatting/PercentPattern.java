/*
 * Two percent formatting choices, each with a display name and a pattern string. The name feeds
 * the label and the getPattern(String) lookup, and the pattern feeds the expression tag. Both are
 * typed as TEXT.
 */
package com.soltano.rapid.util.formatting;

import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.RapidFactory;

public enum PercentPattern implements FormattingPattern {
	FORMAT_DECIMAL_PERCENT("x 1.0%", "'%'"),
	FORMAT_HUNDRED_PERCENT("x 100%", "%");

	private static final String LABEL_PREFIX = "Percent - ";
	private String name = null;
	private String pattern = null;

	PercentPattern(String name, String pattern) {
		this.name = name;
		this.pattern = pattern;
	}

	public String getName() {
		return name;
	}

	public String getPattern() {
		return pattern;
	}

	/**
	 * Linear scan comparing names: "x 100%" yields FORMAT_HUNDRED_PERCENT. An unknown name, or
	 * null, yields null, because getName().equals(null) is false.
	 */
	public static PercentPattern getPattern(String name) {
		for (PercentPattern pattern : values()) {
			if (pattern.getName().equals(name))
				return pattern;
		}

		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.soltano.rapid.util.formatting.FormattingPattern#getLabel()
	 */
	@Override
	public String getLabel() {
		return LABEL_PREFIX + name;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.soltano.rapid.util.formatting.FormattingPattern#getRapidTypeEnum()
	 */
	@Override
	public RTypeEnum getRapidTypeEnum() {
		return RTypeEnum.TEXT;
	}

	public RType getRapidType() {
		RType rapidType = RapidFactory.eINSTANCE.createRType();
		RTypeEnum typeEnum = getRapidTypeEnum();
		rapidType.setIsArray(false);
		rapidType.setType(typeEnum);

		return rapidType;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.soltano.rapid.util.formatting.FormattingPattern#getExpressionTag()
	 */
	@Override
	public String getExpressionTag() {
		// Because the tag uses the pattern rather than the name, FORMAT_DECIMAL_PERCENT gets the
		// TEXT name followed by "-'%'" and FORMAT_HUNDRED_PERCENT gets the TEXT name followed by
		// "-%".
		return getRapidTypeEnum().getName() + "-" + pattern;
	}

}
