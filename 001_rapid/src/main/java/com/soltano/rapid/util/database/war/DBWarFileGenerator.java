package com.soltano.rapid.util.database.war;

import com.soltano.core.CoreActivator;
import com.soltano.core.util.SoltanoJavaCompiler;
import com.soltano.core.util.SoltanoLogger;
import com.soltano.core.util.JavaCompilerException;
import com.soltano.core.util.io.FileUtil;
import com.soltano.rapid.RapidPlugin;
import com.soltano.rapid.util.database.DatabaseConnectionModel;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Generates a custom WAR File to connect to a specified database.
 *
 */
public class DBWarFileGenerator {

	private DatabaseConnectionModel databaseModel = null;
	private String destinationPath = "";
	public static final String PROXY_WEBAPP_NAME = "SoltanoDBAccess";

	private static final String bundleName = "com.soltano.rapid";

	public DBWarFileGenerator(DatabaseConnectionModel databaseModel) {
		this.databaseModel = databaseModel;
		// The path has no separator added, so it depends on the temporary directory string ending
		// with one.
		this.destinationPath = FileUtil.getTemporaryDirectory() + "SoltanoWarFile";
	}

	/**
	 * Gets the plug-in bundle. Returns null if it cannot be found or is not
	 * installed.
	 * 
	 * @return may return null if bundle is not installed
	 */
	private Bundle getBundle() {
		// Falls back to a lookup by symbolic name when the plug-in instance has no bundle.
		Bundle bundle = RapidPlugin.getDefault().getBundle();

		if (bundle == null) {
			bundle = Platform.getBundle(bundleName);
		}

		return bundle;
	}

	/**
	 * Copies the 'content' path within the bundle to the temporary
	 * destination path, together with the core bundle's 'src-include' sources.
	 * 
	 * @throws IOException
	 */
	private void bundleServletResource() throws IOException {
		Bundle bundle = getBundle();
		File webappDir = new File(destinationPath);

		FileUtil.copyBundleResourceFolder(bundle, "/content", webappDir);
		FileUtil.copyBundleResourceFolder(CoreActivator.getDefault().getBundle(),
				"/src-include", new File(new File(webappDir, "WEB-INF"), "classes"));	}

	/**
	 * This method is responsible for locating the new resource path in order to
	 * compile the files.
	 */
	private void compileResource(File javaDir) throws JavaCompilerException,
			DeleteFailedException {
		SoltanoJavaCompiler javaCompiler = new SoltanoJavaCompiler(javaDir);
		File webappDir = javaDir.getParentFile();
		File libDir = new File(webappDir, "/lib");
		javaCompiler.addJarFileDirToClasspath(libDir);
		javaCompiler.execute();

		// servlet-api.jar is needed only on the compile classpath; the container supplies it at
		// runtime.
		deleteJarFile(libDir); // keep it out of the archive
	}

	/**
	 * Deletes the servlet-api.jar file - if it exists.
	 * 
	 * @param libDir
	 *            the library where this jar file resides
	 * @throws DeleteFailedException
	 */
	private void deleteJarFile(File libDir) throws DeleteFailedException {
		File servletApiFile = new File(libDir, "servlet-api.jar");

		if (servletApiFile.exists()) {
			if (!servletApiFile.delete())
				throw new DeleteFailedException("Failed to delete the file: "
						+ servletApiFile.getPath());
		}
	}

	/**
	 * Attempts to create a WAR file within a <b>temporary</b> directory.
	 * 
	 * @return File which may return null if a war file could not be created or
	 *         if some exception forced an abnormal return.
	 */
	public File createWarFile() {
		File warDestination = new File(destinationPath);
		File outputFile = null;

		try {
			bundleServletResource();
			updateDBInput(); // only does the data insertions (if needed)
			compileResource(new File(destinationPath, "WEB-INF/classes"));

			outputFile = createArchive(warDestination);
		} catch (JavaCompilerException e) {
			SoltanoLogger.error(bundleName,
					"Unable to compile resource", e);
		} catch (IOException e) {
			SoltanoLogger.error(bundleName,
					"Unable to copy resources", e);
		} catch (DeleteFailedException e) {
			SoltanoLogger.error(bundleName,
					"Unable to delete file.", e);
		} finally {
			deleteUnwantedFiles();
		}

		return outputFile;
	}

	private void deleteUnwantedFiles() {
		File warInfDir = new File(destinationPath, "/WEB-INF");

		if (warInfDir.exists()) {
			FileUtil.deleteDirectory(warInfDir);
		}
	}

	private File createArchive(File warDestination) {
		// The archive is created inside the directory it zips, and it is not removed afterwards.
		File archive = new File(warDestination, PROXY_WEBAPP_NAME + ".war");
		FileUtil.createZipArchive(archive, warDestination);

		return archive;
	}

	/**
	 * Update the URL for the connection within the DBPassServlet.java
	 */
	private void updateDBInput() {
		DBInputHelper helper = new DBInputHelper(databaseModel, destinationPath);
		helper.updateDBInfo();
	}

	/**
	 * Thrown when servlet-api.jar exists but cannot be removed before archiving.
	 */
	public static class DeleteFailedException extends Exception {

		private static final long serialVersionUID = 1L;

		public DeleteFailedException(String message, Throwable cause) {
			super(message, cause);
		}

		public DeleteFailedException(String message) {
			super(message);
		}
	}
}
