package com.soltano.core.util;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

/**
 * Compiles every .java file below a folder in place, with the jars of given folders on the
 * classpath. The JDK's compiler does the compiling.
 */
public class SoltanoJavaCompiler {

	private final File javaDir;
	private final List<String> classpath = new ArrayList<String>();

	/**
	 * @param javaDir the folder holding the sources; the class files are written beside them
	 */
	public SoltanoJavaCompiler(File javaDir) {
		this.javaDir = javaDir;
	}

	/**
	 * Puts every jar of the folder on the classpath. A missing folder adds nothing.
	 */
	public void addJarFileDirToClasspath(File libDir) {
		// listFiles gives null when the folder is missing or unreadable; that case adds no jars.
		File[] jars = libDir.listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars != null) {
			for (File jar : jars) {
				classpath.add(jar.getPath());
			}
		}
	}

	/**
	 * Compiles the sources.
	 * 
	 * @throws JavaCompilerException with the compiler's messages when the sources do not compile,
	 *             or when no compiler is available (a JRE without the JDK tools)
	 */
	public void execute() throws JavaCompilerException {
		// Null when the running Java has no compiler, as in a plain JRE.
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		if (compiler == null) {
			throw new JavaCompilerException("No Java compiler is available; a JDK is needed.");
		}
		List<File> sources = new ArrayList<File>();
		collectSources(javaDir, sources);

		StringWriter messages = new StringWriter();
		StandardJavaFileManager fileManager = compiler.getStandardFileManager(null, null, null);
		// -d writes the class files into the source folder itself, beside the sources; -nowarn
		// keeps warnings out of the failure message.
		List<String> options = Arrays.asList("-nowarn", "-d", javaDir.getPath(), "-cp",
				String.join(File.pathSeparator, classpath));
		// The compiler's messages go to the writer, so a failed compile carries them in the
		// exception text.
		boolean compiled = compiler.getTask(messages, fileManager, null, options, null,
				fileManager.getJavaFileObjectsFromFiles(sources)).call();
		if (!compiled) {
			throw new JavaCompilerException("Compiling " + javaDir + " failed:\n" + messages);
		}
	}

	/**
	 * Walks the folder tree depth first; folders that cannot be listed are skipped.
	 */
	private static void collectSources(File dir, List<File> sources) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					collectSources(file, sources);
				} else if (file.getName().endsWith(".java")) {
					sources.add(file);
				}
			}
		}
	}
}
