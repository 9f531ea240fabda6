/*
 * Single-constant enum that offers Number pass-through formatting, labelled "Number" and typed as
 * RTypeEnum.NUMBER.
 */
package com.soltano.rapid.util.formatting;

import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.RapidFactory;

public enum NumberPattern implements FormattingPattern {
	PASS_THROUGH("Number");

	private String label = null;

	NumberPattern(String label) {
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
		return RTypeEnum.NUMBER;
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
		// The tag reads NUMBER directly rather than going through getRapidTypeEnum, so the two
		// agree only while getRapidTypeEnum returns NUMBER.
		return RTypeEnum.NUMBER.getName();
	}

}
