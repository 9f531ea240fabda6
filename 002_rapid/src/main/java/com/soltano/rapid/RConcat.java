package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Concat</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRConcat()
 */
public interface RConcat extends RTransform {
	/**
	 * Returns the value of the '<em><b>Source Path</b></em>' attribute.
	 * @see #setSourcePath(String)
	 */
	String getSourcePath();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RConcat#getSourcePath <em>Source Path</em>}' attribute.
	 * @see #getSourcePath()
	 */
	void setSourcePath(String value);

	/**
	 * Returns the value of the '<em><b>Target Path</b></em>' attribute.
	 * @see #setTargetPath(String)
	 */
	String getTargetPath();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RConcat#getTargetPath <em>Target Path</em>}' attribute.
	 * @see #getTargetPath()
	 */
	void setTargetPath(String value);

	/**
	 * Returns the value of the '<em><b>Delimiter</b></em>' attribute.
	 * @see #setDelimiter(String)
	 */
	String getDelimiter();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RConcat#getDelimiter <em>Delimiter</em>}' attribute.
	 * @see #getDelimiter()
	 */
	void setDelimiter(String value);
}
