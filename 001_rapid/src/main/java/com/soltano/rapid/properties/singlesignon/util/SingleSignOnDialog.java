/*
 * Edits the SSO users of one service: a list with Add and Delete drives an editor for the selected
 * user's name, password and per-web-service login parameters. Each edit goes straight into the
 * service through listeners, while OK calls saveChanges and Revert calls revertChanges. The
 * username and webService fields hold the current user and service, and the parameter group is
 * rebuilt from them whenever either changes.
 */
package com.soltano.rapid.properties.singlesignon.util;

import com.soltano.core.util.provider.ListContentProvider;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.sso.defaultimpl.SoltanoSSOService;

import java.io.IOException;
import java.util.List;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;

public class SingleSignOnDialog extends TitleAreaDialog {

	/**
	 * Used both to clear the text fields and, in FieldModifyListener, as a value meaning no user.
	 */
	private static final String EMPTY_STRING = ""; //$NON-NLS-1$
	private SoltanoSSOService service;
	private Text textUsername;
	private Text textPassword;
	private Group webServiceGroup;
	private Composite userComposite;
	private ToolBarManager toolBarManager;
	/**
	 * The user the editor currently shows; null until a user is selected and again after Revert.
	 * The rename, password and parameter listeners all write against this name.
	 */
	private String username;
	/**
	 * Web service chosen in the combo; while it is null createFields builds no fields.
	 */
	private String webService;

	private ISelectionChangedListener userSelectionChanged = new ISelectionChangedListener() {

		public void selectionChanged(SelectionChangedEvent event) {
			final StructuredSelection selection = (StructuredSelection) event.getSelection();

			// Updating each item makes it re-read its action's isEnabled, so Delete turns on or
			// off with the selection.
			IContributionItem[] items = SingleSignOnDialog.this.toolBarManager.getItems();
			for (IContributionItem item : items) {
				item.update();
			}

			if (selection.isEmpty()) {
				userComposite.setVisible(false);
			} else {
				userComposite.setVisible(true);

				Object selected = selection.getFirstElement();
				if (selected instanceof String) {
					String userName = (String) selected;
					// Set before the fields are filled: textPassword.setText fires
					// passwordModified, which stores the text under username, so in the opposite
					// order the selected user's password would be written onto the previously
					// shown user.
					username = userName;
					if (userName == null) {
						userName = EMPTY_STRING;
					}
					textUsername.setText(userName);
					if(!textUsername.isFocusControl()) {
						textUsername.setFocus();
						textUsername.selectAll();
					}

					String password = service.getPassword(userName);
					if (password == null) {
						password = EMPTY_STRING;
					}
					textPassword.setText(password);
					// Rebuilds the parameter fields so they show the newly selected user's stored
					// values.
					refreshWebServiceEditor();
				}
			}
		}
	};

	/**
	 * Selections that are not a String, such as an empty one, are ignored, so webService keeps its
	 * previous value.
	 */
	private ISelectionChangedListener webServiceSelectionChanged = new ISelectionChangedListener() {

		public void selectionChanged(SelectionChangedEvent event) {
			StructuredSelection selection = (StructuredSelection) event.getSelection();
			Object selected = selection.getFirstElement();
			if (selected instanceof String) {
				String ws = (String) selected;
				webService = ws;
				rebuildWebServiceEditor();
			}
		}
	};

	/**
	 * Renames username to the field's text when they differ; with username "anna" and text "bob",
	 * an existing bob prompts a question, yes renames and no puts "anna" back, while a new name
	 * renames without asking.
	 */
	private FocusListener usernameFocusLost = new FocusAdapter() {

		@Override
		public void focusLost(FocusEvent e) {
			Object source = e.getSource();
			if(source instanceof Text) {
				Text text = (Text) source;
				String newUsername = text.getText();
				String oldUsername = username;
				// With no user selected, as after Revert, there is no one to rename.
				if(oldUsername != null && newUsername != null && !newUsername.equals(oldUsername)) {
					List<String> userList = service.getUserList();
					if(userList.contains(newUsername)) {
						// Username already exists, ask the user
						if(MessageDialog.openQuestion(getShell(), Messages.SingleSignOnDialog_OverwriteDialog_Title,
								Messages.bind(Messages.SingleSignOnDialog_OverwriteDialog_Message, newUsername))) {
							service.changeUserName(oldUsername, newUsername);
							username = newUsername;
						} else {
							text.setText(oldUsername);
						}
					} else {
						service.changeUserName(oldUsername, newUsername);
						username = newUsername;
					}
				}
			}
		}		
	}; 

	/**
	 * Fires on each keystroke and on every programmatic setText, storing the whole text as the
	 * password of username.
	 */
	private ModifyListener passwordModified = new ModifyListener() {

		@Override
		public void modifyText(ModifyEvent e) {
			Object source = e.getSource();
			if (source instanceof Text) {
				Text text = (Text) source;
				String password = text.getText();
				service.changePassword(username, password);
			}
		}
	};

	public SingleSignOnDialog(Shell parentShell, SoltanoSSOService service) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.service = service;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		setTitle(Messages.SingleSignOnDialog_Title);
		setMessage(Messages.SingleSignOnDialog_Message);
		
		getShell().setText(Messages.SingleSignOnDialog_ShellTitle);		

		Label separator = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(separator);

		Composite mainComposite = new Composite(parent, SWT.NONE);
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(mainComposite);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(mainComposite);

		createUsersViewer(mainComposite);

		// Hidden until a user is selected, since its fields only make sense for one user.
		userComposite = new Composite(mainComposite, SWT.NONE);
		userComposite.setVisible(false);
		GridLayoutFactory.fillDefaults().numColumns(4).applyTo(userComposite);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(userComposite);

		createUserEditor(userComposite);

		return mainComposite;
	}

	protected void createUsersViewer(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayoutFactory.swtDefaults().applyTo(composite);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(composite);

		ListViewer viewer = new ListViewer(composite, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.setContentProvider(new SSOUserContentProvider());
		viewer.setLabelProvider(new LabelProvider());
		viewer.addSelectionChangedListener(userSelectionChanged);

		Control control = viewer.getControl();
		GridDataFactory.fillDefaults().hint(150, 300).grab(false, true).applyTo(control);

		control.setMenu(new UsersContextMenuProvider(viewer).createContextMenu(control));

		toolBarManager = new ToolBarManager();
		toolBarManager.add(new AddUserAction(viewer));
		toolBarManager.add(new DeleteUserAction(viewer));

		ToolBar toolBar = toolBarManager.createControl(composite);
		GridDataFactory.swtDefaults().align(SWT.CENTER, SWT.CENTER).applyTo(toolBar);

		// setInput comes last: it makes the content provider register with the service and fill
		// the list, once the selection listener and the tool bar whose items it updates already
		// exist.
		viewer.setInput(service);
	}

	protected void createUserEditor(Composite parent) {
		Label labelUsername = new Label(parent, SWT.NONE);
		labelUsername.setText(Messages.SingleSignOnDialog_Label_Username);
		GridDataFactory.swtDefaults().applyTo(labelUsername);

		textUsername = new Text(parent, SWT.BORDER);
		textUsername.addFocusListener(usernameFocusLost);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(textUsername);

		Label labelPassword = new Label(parent, SWT.NONE);
		labelPassword.setText(Messages.SingleSignOnDialog_Label_Password);
		GridDataFactory.swtDefaults().applyTo(labelPassword);

		textPassword = new Text(parent, SWT.BORDER | SWT.PASSWORD);
		textPassword.addModifyListener(passwordModified);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(textPassword);

		createWebServiceSelector(parent);
	}

	protected void createWebServiceSelector(Composite parent) {
		Label labelWebService = new Label(parent, SWT.NONE);
		labelWebService.setText(Messages.SingleSignOnDialog_Label_WebService);
		GridDataFactory.swtDefaults().applyTo(labelWebService);

		ComboViewer viewer = new ComboViewer(parent, SWT.READ_ONLY);
		viewer.setContentProvider(new ListContentProvider());
		viewer.setLabelProvider(new LabelProvider());
		viewer.addSelectionChangedListener(webServiceSelectionChanged);
		GridDataFactory.fillDefaults().grab(true, false).hint(450, SWT.DEFAULT).span(3, 1).applyTo(viewer.getControl());

		// The group must exist before any combo selection, because rebuildWebServiceEditor
		// disposes it.
		createWebServiceEditor(parent);

		// No item is selected here, so webService stays null until a service is picked.
		viewer.setInput(WorkbenchHelper.getInstance().getInventoryHelper().getServices());
	}

	/**
	 * Builds the parameter group across all four columns, with a scrolled two-column grid of label
	 * and field pairs inside it.
	 */
	private void createWebServiceEditor(Composite parent) {
		webServiceGroup = new Group(parent, SWT.NONE);
		webServiceGroup.setText(Messages.SingleSignOnDialog_Header_AuthInfo);
		GridLayoutFactory.fillDefaults().applyTo(webServiceGroup);
		GridDataFactory.fillDefaults().span(4, 1).grab(true, true).applyTo(webServiceGroup);
		
		ScrolledComposite scrollableComposite = new ScrolledComposite(webServiceGroup, SWT.V_SCROLL | SWT.H_SCROLL);
		GridLayoutFactory.fillDefaults().applyTo(scrollableComposite);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(scrollableComposite);

		Composite composite = new Composite(scrollableComposite, SWT.NONE);
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(composite);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(composite);

		createFields(composite);
		
		scrollableComposite.setContent(composite);
		// The minimum size is taken after createFields adds its rows, so scroll bars appear once
		// the fields no longer fit the group.
		scrollableComposite.setMinSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		scrollableComposite.setExpandHorizontal(true);
		scrollableComposite.setExpandVertical(true);
	}

	/**
	 * Adds one label and text row for each authentication parameter of webService, prefilled with
	 * the value stored for username; for example, a service whose parameters are "a" and "b.c"
	 * gets two rows.
	 */
	private void createFields(Composite parent) {
		String ws = webService;
		if(ws == null) {
			return;
		}
		
		String user = username;
		String wsCopy = ws;
		
		List<String> authParams = WSDLAuthParamsUtil.getAuthParams(ws);
		for(String param: authParams) {
			Label label = new Label(parent, SWT.NONE);
			label.setText(param);
			GridDataFactory.swtDefaults().applyTo(label);
			
			Text field = new Text(parent, SWT.BORDER);
			// The listener is attached before the stored value is set, so prefilling fires it and
			// writes the same value back to the service.
			field.addModifyListener(new FieldModifyListener(param));
			GridDataFactory.fillDefaults().grab(true, false).applyTo(field);
			
			String data = service.getLoginParameter(user, wsCopy, param);
			if(data != null) {
				field.setText(data);
			}
		}		
	}

	/**
	 * Disposing and recreating the whole group swaps in fields for the new user or service; the
	 * new group is appended as the parent's last child, where the old one sat, and layout sizes
	 * it.
	 */
	private void rebuildWebServiceEditor() {
		Composite parent = webServiceGroup.getParent();
		webServiceGroup.dispose();
		createWebServiceEditor(parent);
		parent.layout();
	}

	private void refreshWebServiceEditor() {
		rebuildWebServiceEditor();
	}

	/**
	 * CLIENT_ID is the first id JFace leaves free for dialog-specific buttons, so Revert does not
	 * clash with OK or Cancel.
	 */
	protected static final int REVERT_ID = IDialogConstants.CLIENT_ID;
	protected static final String REVERT_LABEL = Messages.SingleSignOnDialog_Button_Revert;

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Created before the default OK and Cancel buttons, so Revert comes first in the button
		// bar.
		createButton(parent, REVERT_ID, REVERT_LABEL, false);
		super.createButtonsForButtonBar(parent);
	}

	@Override
	protected void buttonPressed(int id) {
		// The base handler acts only on OK and Cancel, so for Revert only revertPressed does
		// anything.
		super.buttonPressed(id);
		if (REVERT_ID == id) {
			revertPressed();
		}
	}

	/**
	 * Discards the service's unsaved changes and empties the editor; username becomes null so the
	 * parameter listeners store nothing. An IOException is only printed and the dialog stays open.
	 */
	protected void revertPressed() {
		try {
			service.revertChanges();
			username = null;
			textUsername.setText(EMPTY_STRING);
			textPassword.setText(EMPTY_STRING);
			refreshWebServiceEditor();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void okPressed() {
		// The dialog closes only once the edits are saved; if saving fails, the error is shown and
		// the dialog stays open with the edits.
		try {
			service.saveChanges();
		} catch (IOException e) {
			e.printStackTrace();
			setErrorMessage(e.getMessage());
			return;
		}
		super.okPressed();
	}
	
	/**
	 * One per parameter field, carrying the parameter name; each change stores the text under the
	 * current user, web service and that name.
	 */
	private class FieldModifyListener implements ModifyListener {

		private String fieldName;
		
		public FieldModifyListener(String fieldName) {
			this.fieldName = fieldName;
		}
		
		@Override
		public void modifyText(ModifyEvent e) {
			String user = username;
			// Nothing is stored without a user, as after Revert.
			if(user == null || EMPTY_STRING.equals(user)) {
				return;
			}
			
			String ws = webService;
			if(EMPTY_STRING.equals(ws)) {
				return;
			}
			
			String param = fieldName;
			
			Object source = e.getSource();
			if(source instanceof Text) {
				Text control = (Text) source;
				String value = control.getText();
				service.addLoginParameter(user, ws, param, value);
			}
		}
	}
}
