package com.soltano.rapid.properties.format.util;

/**
 * The DateFormatModel lays the foundation in storing information learned by the
 * format view for a particular selection.
 * 
 * In addition to the {@link FormatModel} attributes, it holds the current
 * format of a date.
 */
public class DateFormatModel extends FormatModel {

	/** currentFormat - the current format selection */
	protected String currentFormat = null;

	/**
	 * Returns null until a format is set.
	 */
	public String getCurrentFormat() {
		return this.currentFormat;
	}

	public void setCurrentFormat(String currentFormat) {
		this.currentFormat = currentFormat;
	}
}
