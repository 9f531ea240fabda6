package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.soltano.rapid.util.database.DatabaseConnectionModel;
import com.soltano.rapid.util.database.war.DBWarFileGenerator;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Test;

/**
 * DBWarFileGenerator builds the database access archive from the bundles' web application and
 * servlet helper sources, with the database URL compiled into the servlet.
 */
public class DBWarFileGeneratorTest {

	private static final String MASTER_URL = "MySQL ODBC 5.1 Driver://rapid:rapid@127.0.0.1:3306/";

	@Test
	public void theArchiveHoldsTheServletCompiledWithTheDatabaseUrl() throws Exception {
		DatabaseConnectionModel model = new DatabaseConnectionModel(MASTER_URL + "rapid_test", "http://127.0.0.1:8080/");
		File war = new DBWarFileGenerator(model).createWarFile();

		assertNotNull(war);
		try (ZipFile zip = new ZipFile(war)) {
			ZipEntry servlet = zip.getEntry("WEB-INF/classes/com/soltano/passthrough/DBPassServlet.class");
			assertNotNull(servlet);
			try (InputStream in = zip.getInputStream(servlet)) {
				assertTrue(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains(model.getJDBCConnectionURL()));
			}
			assertNotNull(zip.getEntry("WEB-INF/web.xml"));
			assertNull(zip.getEntry("WEB-INF/lib/servlet-api.jar"));
		}
	}

	@Test
	public void aServletThatDoesNotCompileGivesNoArchive() {
		// the quote in the database name ends the servlet's URL string early
		DatabaseConnectionModel model = new DatabaseConnectionModel(MASTER_URL + "rapid\"test", "http://127.0.0.1:8080/");

		assertNull(new DBWarFileGenerator(model).createWarFile());
	}
}
