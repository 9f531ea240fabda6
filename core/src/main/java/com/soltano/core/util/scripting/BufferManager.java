package com.soltano.core.util.scripting;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps named text buffers, e.g. the parts of a source file being written.
 */
public class BufferManager {

	private final Map<String, BufferWriter> writers = new HashMap<String, BufferWriter>();

	/**
	 * @return the buffer of that name, created empty if there is none yet
	 */
	public BufferWriter getWriter(String name) {
		// Every call with the same name returns the same buffer, so writes to it add up.
		return writers.computeIfAbsent(name, key -> new BufferWriter());
	}
}
