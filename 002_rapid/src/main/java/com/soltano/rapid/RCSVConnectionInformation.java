package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>RCSV Connection Information</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRCSVConnectionInformation()
 */
public interface RCSVConnectionInformation extends RConnectionInformation {
	/**
	 * Returns the value of the '<em><b>Url</b></em>' attribute.
	 * @see #setUrl(String)
	 */
	String getUrl();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RCSVConnectionInformation#getUrl <em>Url</em>}' attribute.
	 * @see #getUrl()
	 */
	void setUrl(String value);

	/**
	 * Returns the value of the '<em><b>First Row Is Header</b></em>' attribute.
	 * @see #setFirstRowIsHeader(boolean)
	 */
	boolean isFirstRowIsHeader();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RCSVConnectionInformation#isFirstRowIsHeader <em>First Row Is Header</em>}' attribute.
	 * @see #isFirstRowIsHeader()
	 */
	void setFirstRowIsHeader(boolean value);

	/**
	 * Returns the value of the '<em><b>Delimiter</b></em>' attribute.
	 * @see #setDelimiter(String)
	 */
	String getDelimiter();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RCSVConnectionInformation#getDelimiter <em>Delimiter</em>}' attribute.
	 * @see #getDelimiter()
	 */
	void setDelimiter(String value);
}
