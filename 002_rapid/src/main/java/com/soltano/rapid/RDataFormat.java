package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Data Format</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRDataFormat()
 */
public interface RDataFormat extends RAbstractActivity {
	/**
	 * Returns the value of the '<em><b>New Format</b></em>' attribute.
	 * @see #setNewFormat(String)
	 */
	String getNewFormat();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RDataFormat#getNewFormat <em>New Format</em>}' attribute.
	 * @see #getNewFormat()
	 */
	void setNewFormat(String value);

	/**
	 * Returns the value of the '<em><b>Target</b></em>' attribute.
	 * @see #setTarget(String)
	 */
	String getTarget();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RDataFormat#getTarget <em>Target</em>}' attribute.
	 * @see #getTarget()
	 */
	void setTarget(String value);
}
