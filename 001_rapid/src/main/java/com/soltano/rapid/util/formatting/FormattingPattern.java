/*
 * Common contract for formatting choices: a display label, an expression tag string, and the
 * matching type.
 */
package com.soltano.rapid.util.formatting;

import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;

public interface FormattingPattern {
	public abstract String getLabel();

	public abstract String getExpressionTag();

	public abstract RTypeEnum getRapidTypeEnum();

	public abstract RType getRapidType();
}
