/*
 * Builds a two-column form where the user names a deployment server and gives its access URL,
 * upload URL and FTP login. Choosing or typing a name that ServerInfo already keeps fills the
 * other fields from it. Every edit reruns validate, which marks the page complete only when the
 * name is non-blank and both locations parse as URLs. getSelectedServer writes the fields back
 * through ServerInfo.save so that later wizards find the server.
 */
package com.soltano.core.util.deployer;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Lets the user choose a deployment server among those kept, or describe a new one. The chosen
 * server is kept for later wizards.
 */
public class SelectServerPage extends WizardPage {

	private Combo serverCombo;
	private Text accessText;
	private Text uploadText;
	private Text usernameText;
	private Text passwordText;

	public SelectServerPage(String pageName) {
		super(pageName);
		setTitle("Deployment Server");
		setDescription("Choose the server the database access is deployed to.");
		// Starts incomplete, so the wizard cannot finish on the blank form before the first valid
		// edit.
		setPageComplete(false);
	}

	public void createControl(Composite parent) {
		Composite control = new Composite(parent, SWT.NONE);
		control.setLayout(new GridLayout(2, false));
		// createLabel puts the caption in the first grid column and returns the same composite, so
		// each field lands in the second column beside its caption.
		serverCombo = new Combo(createLabel(control, "Server name:"), SWT.DROP_DOWN);
		serverCombo.setItems(ServerInfo.getServerNames());
		accessText = new Text(createLabel(control, "Access URL (http://host:port/):"), SWT.BORDER);
		uploadText = new Text(createLabel(control, "Upload URL (ftp://host:port/folder):"), SWT.BORDER);
		usernameText = new Text(createLabel(control, "FTP user:"), SWT.BORDER);
		passwordText = new Text(createLabel(control, "FTP password:"), SWT.BORDER | SWT.PASSWORD);
		for (Control field : new Control[] { serverCombo, accessText, uploadText, usernameText, passwordText }) {
			field.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		}
		for (Text field : new Text[] { accessText, uploadText, usernameText, passwordText }) {
			field.addModifyListener(e -> validate());
		}
		serverCombo.addModifyListener(e -> {
			ServerInfo server = ServerInfo.load(serverCombo.getText());
			// A name that is not kept, such as a new one being typed, leaves the fields as they
			// are.
			if (server != null) {
				accessText.setText(server.getAccessLocation().toString());
				uploadText.setText(server.getUploadLocation().toString());
				usernameText.setText(server.getUsername());
				passwordText.setText(server.getPassword());
			}
			validate();
		});
		setControl(control);
	}

	private static Composite createLabel(Composite parent, String text) {
		new Label(parent, SWT.NONE).setText(text);
		return parent;
	}

	private void validate() {
		String error = null;
		if (serverCombo.getText().trim().length() == 0) {
			error = "Enter a name for the server.";
		} else {
			try {
				// Only the syntax is checked and no server is contacted; a value without a
				// protocol, such as "host/webapps", throws here.
				new URL(accessText.getText());
				new URL(uploadText.getText());
			} catch (MalformedURLException e) {
				error = "Enter the access and upload locations as URLs.";
			}
		}
		setErrorMessage(error);
		setPageComplete(error == null);
	}

	/**
	 * Keeps the server described on the page and returns its name.
	 */
	public String getSelectedServer() {
		// Saves what the fields hold now, replacing any kept server of the same name.
		try {
			new ServerInfo(serverCombo.getText(), new URL(accessText.getText()), new URL(uploadText.getText()),
					usernameText.getText(), passwordText.getText()).save();
		} catch (MalformedURLException e) {
			// the page is not complete; nothing is kept
		}
		// The name is returned even when the URLs did not parse and nothing was saved.
		return serverCombo.getText();
	}

	public URL getAccessLocation(String server) {
		return ServerInfo.load(server).getAccessLocation();
	}

	public URL getUploadLocation(String server) {
		return ServerInfo.load(server).getUploadLocation();
	}

	public String getUsername(String server) {
		return ServerInfo.load(server).getUsername();
	}

	public String getPassword(String server) {
		return ServerInfo.load(server).getPassword();
	}
}
