package com.soltano.core.util.scripting;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes buffers of a {@link BufferManager} to files.
 */
public final class BufferIOUtil {

	private BufferIOUtil() {
	}

	/**
	 * Writes the named buffers, in the given order, over the file.
	 */
	public static void writeToFile(BufferManager manager, File file, String[] writerNames) throws IOException {
		// FileWriter replaces the file's content and writes in the platform's default encoding.
		try (Writer out = new FileWriter(file)) {
			for (String name : writerNames) {
				// A name without a buffer creates an empty one and adds nothing.
				out.write(manager.getWriter(name).toString());
			}
		}
	}
}
