package com.soltano.core.util.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.osgi.framework.Bundle;

/**
 * File helpers: temporary folder, copies out of bundles, recursive delete and zip archives.
 */
public final class FileUtil {

	private FileUtil() {
	}

	/**
	 * @return the temporary folder of the system, ending with a separator
	 */
	public static String getTemporaryDirectory() {
		String dir = System.getProperty("java.io.tmpdir");
		// Example: /tmp becomes /tmp/, while a value already ending with the separator stays as it
		// is.
		return dir.endsWith(File.separator) ? dir : dir + File.separator;
	}

	/**
	 * Copies a folder of a bundle, with its sub folders, into a folder of the file system.
	 * 
	 * @param bundle the bundle holding the folder
	 * @param bundlePath the folder inside the bundle, e.g. "/content"
	 * @param dest the folder the content of the bundle folder is copied into
	 * @throws IOException if the bundle has no such folder or a file cannot be copied
	 */
	public static void copyBundleResourceFolder(Bundle bundle, String bundlePath, File dest) throws IOException {
		// Gives exactly one slash at each end: "content", "/content" and "/content/" all become
		// "/content/".
		String folder = "/" + bundlePath.replaceAll("^/+|/+$", "") + "/";
		// findEntries gives null when nothing matches; searched recursively with *, it lists
		// folders as well as files.
		Enumeration<URL> entries = bundle.findEntries(folder, "*", true);
		if (entries == null) {
			throw new IOException("The bundle " + bundle.getSymbolicName() + " has no folder " + folder);
		}
		while (entries.hasMoreElements()) {
			URL entry = entries.nextElement();
			String path = entry.getPath();
			// Folder entries are skipped, since mkdirs below creates the folders; entries outside
			// the prefix are skipped because the prefix is cut off next.
			if (path.endsWith("/") || !path.startsWith(folder)) {
				continue;
			}
			// Example: /content/css/a.css in folder /content/ is written to dest/css/a.css.
			File target = new File(dest, path.substring(folder.length()));
			target.getParentFile().mkdirs();
			try (InputStream in = entry.openStream()) {
				Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	/**
	 * Deletes a folder with everything in it, or a single file.
	 */
	public static void deleteDirectory(File dir) {
		// Children go first because File.delete removes only empty folders; listFiles is null for
		// a plain file, which is then deleted directly.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				deleteDirectory(file);
			}
		}
		dir.delete();
	}

	/**
	 * Zips the content of a folder. The archive may lie inside that folder; it is not zipped
	 * into itself.
	 * 
	 * @throws UncheckedIOException if the archive cannot be written
	 */
	public static void createZipArchive(File archive, File sourceDir) {
		// Closing the stream writes the zip's central directory, also when adding fails.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
			addToZip(zip, archive, sourceDir, "");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void addToZip(ZipOutputStream zip, File archive, File dir, String prefix) throws IOException {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Entry names use / on every platform, as ZIP needs; empty folders get no entry.
				addToZip(zip, archive, file, prefix + file.getName() + "/");
			} else if (!file.getAbsoluteFile().equals(archive.getAbsoluteFile())) {
				zip.putNextEntry(new ZipEntry(prefix + file.getName()));
				Files.copy(file.toPath(), zip);
				zip.closeEntry();
			}
		}
	}
}
