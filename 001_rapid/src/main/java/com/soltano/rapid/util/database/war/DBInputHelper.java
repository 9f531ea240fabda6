/*
 * Puts the model's JDBC connection URL into the DBPassServlet.java source found under
 * WEB-INF/classes/com/soltano/passthrough below the destination directory. updateDBInfo picks the
 * data and the prefix, then insertData streams the file line by line into a buffer writer named
 * "javaWriter". That buffer is then handed to BufferIOUtil.writeToFile together with the same
 * file. An I/O failure becomes a CoreException, which updateDBInfo logs instead of rethrowing, so
 * callers never see an error.
 */
package com.soltano.rapid.util.database.war;

import com.soltano.core.util.SoltanoLogger;
import com.soltano.core.util.scripting.BufferIOUtil;
import com.soltano.core.util.scripting.BufferManager;
import com.soltano.core.util.scripting.BufferWriter;
import com.soltano.rapid.util.database.DatabaseConnectionModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

/**
 * Writes the connection URL of a database connection model into the
 * DBPassServlet.java source below the destination path.
 */
public class DBInputHelper {

	private DatabaseConnectionModel databaseModel = null;
	private String destinationPath;

	public DBInputHelper(DatabaseConnectionModel databaseModel,
			String destinationPath) {
		this.databaseModel = databaseModel;
		this.destinationPath = destinationPath;
	}

	private File getFile() {
		return new File(destinationPath);
	}

	public void updateDBInfo() {
		File tomcatDir = getFile();
		// The prefix is `url = "`, so a source line `String url = "";` becomes `String url = "` +
		// URL + `";`, with the URL inserted right after the opening quote.
		String equals = " = \"";

		try {
			insertData(tomcatDir, databaseModel.getJDBCConnectionURL(), "url"
					+ equals); // only need url
		} catch (CoreException e) {
			SoltanoLogger.error("com.soltano.rapid",
					"Unable to write to file", e);
		}
	}

	@SuppressWarnings("resource")
	private void insertData(File tomcatDir, String data, String prefix)
			throws CoreException {
		BufferWriter bw;
		BufferedReader br;
		BufferManager manager = new BufferManager();

		try {
			bw = manager.getWriter("javaWriter");
			File dbPassServletFile = new File(
					tomcatDir,
					"WEB-INF/classes/com/soltano/passthrough/DBPassServlet.java");

			br = new BufferedReader(new FileReader(dbPassServletFile));
			String line = null;

			while ((line = br.readLine()) != null) {
				// Only the first occurrence on a line is used, but every line containing the
				// prefix gets the data inserted.
				int finding = line.indexOf(prefix);

				if (finding > -1) {
					// insert the data directly after the prefix
					String lineBeg = line.substring(0, finding + prefix.length());
					String lineEnd = line.substring(finding + prefix.length(),
							line.length());

					bw.writeInPlace(lineBeg);
					bw.writeInPlace(data);
					bw.write(lineEnd);
				} else {
					bw.write(line);
				}
			}

			// The reader is closed before the buffer is written out, so the file is no longer open
			// for reading while it is rewritten.
			br.close();

			BufferIOUtil.writeToFile(manager, dbPassServletFile,
					new String[] { "javaWriter" });
		} catch (IOException e) {
			// The IOException is turned into an ERROR status under the plug-in id.
			Status status = new Status(Status.ERROR, "com.soltano.rapid",
					"Unable to write to to DBPassServlet.java");
			throw new CoreException(status);
		}
	}
}
