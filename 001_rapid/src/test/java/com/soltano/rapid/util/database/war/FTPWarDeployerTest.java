/*
 * Starts an in-memory FTP server on a loopback port, with a fake Unix file system holding /webapps
 * and one account. It writes a small archive and runs FTPWarDeployer.deployUpdate against an ftp
 * URL for that folder. One test reads the stored entry back and compares bytes, and the other uses
 * a wrong password and expects FTPException. The server is stopped after each test.
 */
package com.soltano.rapid.util.database.war;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import com.soltano.core.util.deployer.FTPWarDeployer;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

/**
 * The database access archive is uploaded by FTP, as the database wizard does, to an in-process
 * FTP server on loopback.
 */
public class FTPWarDeployerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private FakeFtpServer server;
	private UnixFakeFileSystem fileSystem;
	private File war;

	@Before
	public void startServer() throws Exception {
		fileSystem = new UnixFakeFileSystem();
		fileSystem.add(new DirectoryEntry("/webapps"));
		server = new FakeFtpServer() {
			{
				// listens on loopback only
				serverSocketFactory = port -> new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
			}
		};
		// Port 0 lets the server pick a free port; uploadLocation reads the real one after start.
		server.setServerControlPort(0);
		server.setFileSystem(fileSystem);
		server.addUserAccount(new UserAccount("deployer", "secret", "/"));
		server.start();
		// The archive name comes from this constant, and the first test looks for
		// /webapps/SoltanoDBAccess.war, so the two must agree.
		war = folder.newFile(DBWarFileGenerator.PROXY_WEBAPP_NAME + ".war");
		Files.write(war.toPath(), new byte[] { 'P', 'K', 3, 4, 0, (byte) 0xff });
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private URL uploadLocation() throws Exception {
		return new URL("ftp://127.0.0.1:" + server.getServerControlPort() + "/webapps");
	}

	@Test
	public void uploadsTheArchiveIntoTheFolderOfTheUploadLocation() throws Exception {
		new FTPWarDeployer("deployer", "secret", uploadLocation(), war).deployUpdate();

		FileEntry uploaded = (FileEntry) fileSystem.getEntry("/webapps/SoltanoDBAccess.war");
		try (InputStream in = uploaded.createInputStream()) {
			assertArrayEquals(Files.readAllBytes(war.toPath()), in.readAllBytes());
		}
	}

	@Test
	public void aRefusedLoginFailsTheUpload() throws Exception {
		try {
			new FTPWarDeployer("deployer", "wrong", uploadLocation(), war).deployUpdate();
			// Reached only if deployUpdate returns normally; an FTPException skips it and the test
			// passes.
			fail("the upload should fail");
		} catch (FTPWarDeployer.FTPException e) {
			// refused
		}
	}
}
