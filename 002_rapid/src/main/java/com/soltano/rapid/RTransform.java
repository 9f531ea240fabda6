package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Transform</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRTransform()
 */
public interface RTransform extends RAbstractActivity {
	/**
	 * Returns the value of the '<em><b>Source Input</b></em>' reference.
	 * @see #setSourceInput(RInput)
	 */
	RInput getSourceInput();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RTransform#getSourceInput <em>Source Input</em>}' reference.
	 * @see #getSourceInput()
	 */
	void setSourceInput(RInput value);
}
