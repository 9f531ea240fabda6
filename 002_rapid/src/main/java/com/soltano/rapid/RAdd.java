package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Add</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRAdd()
 */
public interface RAdd extends RTransform {
	/**
	 * Returns the value of the '<em><b>From Path</b></em>' attribute.
	 * @see #setFromPath(String)
	 */
	String getFromPath();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RAdd#getFromPath <em>From Path</em>}' attribute.
	 * @see #getFromPath()
	 */
	void setFromPath(String value);

	/**
	 * Returns the value of the '<em><b>To Path</b></em>' attribute.
	 * @see #setToPath(String)
	 */
	String getToPath();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RAdd#getToPath <em>To Path</em>}' attribute.
	 * @see #getToPath()
	 */
	void setToPath(String value);

	/**
	 * Returns the value of the '<em><b>Is Source</b></em>' attribute.
	 * @see #setIsSource(boolean)
	 */
	boolean isIsSource();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RAdd#isIsSource <em>Is Source</em>}' attribute.
	 * @see #isIsSource()
	 */
	void setIsSource(boolean value);

	/**
	 * Returns the value of the '<em><b>Preserved</b></em>' attribute.
	 * @see #setPreserved(boolean)
	 */
	boolean isPreserved();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RAdd#isPreserved <em>Preserved</em>}' attribute.
	 * @see #isPreserved()
	 */
	void setPreserved(boolean value);
}
