package com.soltano.core.util.scripting;

/**
 * A named text buffer of a {@link BufferManager}.
 */
public class BufferWriter {

	private final StringBuilder buffer = new StringBuilder();

	/**
	 * Appends text to the current line.
	 */
	public void writeInPlace(String text) {
		buffer.append(text);
	}

	/**
	 * Appends text and ends the line.
	 */
	public void write(String text) {
		// Ends the line with the platform's separator, such as \n or \r\n.
		buffer.append(text).append(System.lineSeparator());
	}

	/**
	 * @return the text written so far
	 */
	public String toString() {
		return buffer.toString();
	}
}
