/*
 * Lists SimpleDateFormat pattern codes offered as date formatting choices. Each constant keeps its
 * pattern in code, which drives both a label showing the current date in that form and an
 * expression tag that joins the DATE type name and the code.
 */
package com.soltano.rapid.util.formatting;

import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.RapidFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

public enum DatePattern implements FormattingPattern {
	Mdyy("M/d/yy"),
	EEEEMMMMddyyyy("EEEE MMMM dd, yyyy"),
	MMddyy("MM/dd/yy"),
	MMddyyyy("MM/dd/yyyy"),
	MMMdyy("MMM d, yy"),
	MMMdyyyy("MMM d, yyyy"),
	dMMMyyyy("d. MMM. yyyy"),
	MMMMdyyyy("MMMM d, yyyy"),
	dMMMMyyyy("d. MMMM yyyy"),
	EEMMMdyy("EE, MMM d, yy"),
	EEddMMMyy("EE dd/MMM yy"),
	EEMMMMdyyyy("EE, MMMM d, yyyy"),
	EEEEMMMMdyyyy("EEEE MMMM d, yyyy"),
	MMdd("MM-dd"),
	yyMMdd("yy-MM-dd"),
	yyyyMMdd("yyyy-MM-dd"),
	MMyy("MM/yy"),
	MMMdd("MMM dd"),
	MMMM("MMMM"),
	ww("ww"),
	MMddyyhhMMA("MM/dd/yy hh:mm a"),
	MMddyyyyHHMMss("MM/dd/yyyy HH:mm:ss");

	private static final String LABEL_PREFIX = "Date - ";
	private String code = null;

	DatePattern(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	/*
	 * (non-Javadoc)
	 * @see com.soltano.rapid.util.formatting.FormattingPattern#getLabel()
	 */
	@Override
	public String getLabel() {
		Date today = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(code);

		// The date is taken and formatted anew on each call, so the label changes over time; for
		// MMddyyyy it reads "Date - MM/dd/yyyy [" followed by the current date in that form and
		// "]".
		return LABEL_PREFIX + code + " [" + sdf.format(today) + "]";
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.soltano.rapid.util.formatting.FormattingPattern#getRapidTypeEnum()
	 */
	@Override
	public RTypeEnum getRapidTypeEnum() {
		return RTypeEnum.DATE;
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
		// For yyyyMMdd the tag is the DATE name followed by "-yyyy-MM-dd";
		// FormattingPatternComparer matches strings against this tag.
		return getRapidTypeEnum().getName() + "-" + code;
	}
}
