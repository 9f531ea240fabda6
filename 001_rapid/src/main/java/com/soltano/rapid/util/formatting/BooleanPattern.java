/*
 * Single-constant enum that offers Boolean pass-through formatting; its label is "Boolean", and
 * its type and expression tag both come from RTypeEnum.BOOLEAN.
 */
package com.soltano.rapid.util.formatting;

import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.RapidFactory;

public enum BooleanPattern implements FormattingPattern {
	PASS_THROUGH("Boolean");

	private String label = null;

	BooleanPattern(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public RTypeEnum getRapidTypeEnum() {
		return RTypeEnum.BOOLEAN;
	}

	/**
	 * Each call builds a new non-array RType from the factory.
	 */
	public RType getRapidType() {
		RType rapidType = RapidFactory.eINSTANCE.createRType();
		RTypeEnum typeEnum = getRapidTypeEnum();
		rapidType.setIsArray(false);
		rapidType.setType(typeEnum);

		return rapidType;
	}

	@Override
	public String getExpressionTag() {
		return getRapidTypeEnum().getName();
	}
}
