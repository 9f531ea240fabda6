package com.soltano.core.util.deployer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Uploads a web archive by FTP into the folder of an upload location, e.g.
 * ftp://host:21/webapps, where the server deploys it.
 */
public class FTPWarDeployer {

	private final String username;
	private final String password;
	private final URL uploadLocation;
	private final File warFile;

	public FTPWarDeployer(String username, String password, URL uploadLocation, File warFile) {
		this.username = username;
		this.password = password;
		this.uploadLocation = uploadLocation;
		this.warFile = warFile;
	}

	/**
	 * Uploads the archive, replacing a file of the same name.
	 * 
	 * @throws FTPException if the server cannot be reached, refuses the login, has no such folder
	 *             or refuses the file
	 */
	public void deployUpdate() throws FTPException {
		FTPClient ftp = new FTPClient();
		try {
			int port = uploadLocation.getPort();
			// URL.getPort is -1 when the URL names no port; the client's default FTP port is used
			// then.
			ftp.connect(uploadLocation.getHost(), port > 0 ? port : ftp.getDefaultPort());
			// connect returns even when the server answers with a refusal code, so the reply code
			// is checked here.
			check(FTPReply.isPositiveCompletion(ftp.getReplyCode()), ftp, "The FTP server refused the connection");
			check(ftp.login(username, password), ftp, "The FTP server refused the login of " + username);
			// Passive mode makes the client open the data connection, which passes client-side
			// firewalls and NAT.
			ftp.enterLocalPassiveMode();
			// Binary type keeps the archive bytes unchanged; ASCII type would convert line
			// endings.
			ftp.setFileType(FTP.BINARY_FILE_TYPE);
			String folder = uploadLocation.getPath();
			if (folder.length() > 0) {
				check(ftp.changeWorkingDirectory(folder), ftp, "The FTP server has no folder " + folder);
			}
			try (InputStream in = new FileInputStream(warFile)) {
				check(ftp.storeFile(warFile.getName(), in), ftp, "The FTP server refused the file " + warFile.getName());
			}
			ftp.logout();
		} catch (IOException e) {
			throw new FTPException("Uploading " + warFile + " to " + uploadLocation + " failed", e);
		} finally {
			// Runs after success and after any failure, including a refused login, so the
			// connection is always closed.
			try {
				ftp.disconnect();
			} catch (IOException e) {
				// the upload is over either way
			}
		}
	}

	/**
	 * The server's last reply is appended so the message shows why it refused.
	 */
	private static void check(boolean success, FTPClient ftp, String message) throws FTPException {
		if (!success) {
			throw new FTPException(message + ": " + ftp.getReplyString());
		}
	}

	/**
	 * Thrown when an upload fails.
	 */
	public static class FTPException extends Exception {

		private static final long serialVersionUID = 1L;

		public FTPException(String message) {
			super(message);
		}

		public FTPException(String message, Throwable cause) {
			super(message, cause);
		}
	}
}
