package com.soltano.core.util.deployer;

import java.io.File;

import org.eclipse.jface.wizard.Wizard;

/**
 * Chooses a deployment server and, if an archive is given, uploads it there.
 */
public class DirectDeploymentWizard extends Wizard {

	private final File warFile;
	private SelectServerPage serverPage;
	private ServerInfo serverInfo;

	/**
	 * @param warFile the web archive to deploy, or null to only choose a server
	 */
	public DirectDeploymentWizard(File warFile) {
		this.warFile = warFile;
		setWindowTitle("Deployment Server");
	}

	public void addPages() {
		serverPage = new SelectServerPage("SELECT_SERVER_PAGE");
		addPage(serverPage);
	}

	public boolean performFinish() {
		// getSelectedServer saves the entered server first, so load reads back the values just
		// typed on the page.
		serverInfo = ServerInfo.load(serverPage.getSelectedServer());
		if (warFile != null) {
			try {
				new FTPWarDeployer(serverInfo.getUsername(), serverInfo.getPassword(), serverInfo.getUploadLocation(),
						warFile).deployUpdate();
			} catch (FTPWarDeployer.FTPException e) {
				// Returning false keeps the wizard open with the FTP error shown on the page, so
				// the user can change the values and retry.
				serverPage.setErrorMessage(e.getMessage());
				return false;
			}
		}
		return true;
	}

	/**
	 * @return the server chosen, once the wizard has finished
	 */
	public ServerInfo getServerInfo() {
		return serverInfo;
	}
}
