package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Output</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getROutput()
 */
public interface ROutput extends RDiagramNode, RIONode {
	/**
	 * Returns the value of the '<em><b>Output Name</b></em>' attribute.
	 * @see #setOutputName(String)
	 */
	String getOutputName();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.ROutput#getOutputName <em>Output Name</em>}' attribute.
	 * @see #getOutputName()
	 */
	void setOutputName(String value);
}
