package com.soltano.rapid;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>R Connection</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRConnection()
 */
public interface RConnection extends EObject {
	/**
	 * Returns the value of the '<em><b>Output</b></em>' reference.
	 * It is bidirectional and its opposite is '{@link com.soltano.rapid.RConcreteOutput#getConnections <em>Connections</em>}'.
	 * @see #setOutput(RConcreteOutput)
	 */
	RConcreteOutput getOutput();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RConnection#getOutput <em>Output</em>}' reference.
	 * @see #getOutput()
	 */
	void setOutput(RConcreteOutput value);

	/**
	 * Returns the value of the '<em><b>Input</b></em>' reference.
	 * It is bidirectional and its opposite is '{@link com.soltano.rapid.RConcreteInput#getConnections <em>Connections</em>}'.
	 * @see #setInput(RConcreteInput)
	 */
	RConcreteInput getInput();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RConnection#getInput <em>Input</em>}' reference.
	 * @see #getInput()
	 */
	void setInput(RConcreteInput value);

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @see #setName(String)
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RConnection#getName <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	void setName(String value);

	/**
	 * Attaches the connection to the given input, which must be an {@link com.soltano.rapid.RConcreteInput}.
	 */
	void setInput(RInput input);

	/**
	 * Attaches the connection to the given output, which must be an {@link com.soltano.rapid.RConcreteOutput}.
	 */
	void setOutput(ROutput output);
}
