/*
 * Single-constant enum that offers Text pass-through formatting, labelled "Text" and typed as
 * RTypeEnum.TEXT.
 */
package com.soltano.rapid.util.formatting;

import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.RapidFactory;

public enum TextPattern implements FormattingPattern {
	PASS_THROUGH("Text");
	
	private String label = null;
	
	TextPattern(String label) {
		this.label = label;
	}

	/*
	 * (non-Javadoc)
	 * @see com.soltano.rapid.util.formatting.FormattingPattern#getLabel()
	 */
	@Override
	public String getLabel() {
		return label;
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
	
	/**
	 * Each call builds a new non-array RType.
	 */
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
		// The tag is the TEXT name alone, while PercentPattern tags add "-" and a pattern, so the
		// comparer can tell plain text apart from percent choices of the same type.
		return getRapidTypeEnum().getName();
	}
}
