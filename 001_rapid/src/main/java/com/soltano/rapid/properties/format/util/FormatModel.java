package com.soltano.rapid.properties.format.util;

/**
 * The FormatModel lays the foundation in storing information learned by the
 * format view for a particular selection.
 * 
 * The FormatModel contains two main attributes; newFormat and target.
 * <ul>
 * <li> <b>newFormat</b> - The newly defined format that the user has
 * chosen.</li>
 * <li> <b>target</b> - The target for which the new format will be
 * applied to. </li>
 * </ul>
 * 
 * FormatModel is extended by the {@link DateFormatModel} as additional
 * information is required for the date format.
 */
public class FormatModel {

	/** newFormat - the newly defined format by the user */
	protected String newFormat = null;
	
	/** target - the target of the format model */
	protected String target = null;

	/**
	 * Returns null until a format is set.
	 */
	public String getNewFormat() {
		return this.newFormat;
	}

	public void setNewFormat(String newFormat) {
		this.newFormat = newFormat;
	}

	/**
	 * Returns null until a target is set; the target is matched against the dotted paths of XSD
	 * elements.
	 */
	public String getTarget() {
		return target;
	}
	
	/**
	 * The target is expected in the same dotted form as the element path, such as "order.price".
	 */
	public void setTarget(String target) {
		this.target = target;
	}

}
