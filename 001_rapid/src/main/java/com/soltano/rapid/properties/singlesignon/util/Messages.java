/*
 * Holds the localized strings for the single sign-on dialog and its actions; the static block
 * loads the messages bundle, and NLS copies each entry into the public static field whose name
 * equals its key, so renaming a field without its key, or the reverse, loses that text.
 */
package com.soltano.rapid.properties.singlesignon.util;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.soltano.rapid.properties.singlesignon.util.messages"; //$NON-NLS-1$
	public static String DeleteUserAction_Title;
	public static String DeleteUserAction_Dialog_Message;
	public static String AddUserAction_Validation_UsernameTooShort;
	public static String AddUserAction_Validation_UsernameInUse;
	public static String AddUserAction_Title;
	public static String AddUserAction_Dialog_Message;
	public static String AddUserAction_Dialog_DefaultText;
	public static String SingleSignOnDialog_Header_AuthInfo;
	public static String SingleSignOnDialog_Label_WebService;
	public static String SingleSignOnDialog_Label_Username;
	public static String SingleSignOnDialog_Label_Password;
	public static String SingleSignOnDialog_Title;
	public static String SingleSignOnDialog_Message;
	public static String SingleSignOnDialog_ShellTitle;
	public static String SingleSignOnDialog_OverwriteDialog_Title;
	public static String SingleSignOnDialog_OverwriteDialog_Message;
	public static String SingleSignOnDialog_Button_Revert;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class serves only as a holder of static strings.
	 */
	private Messages() {
	}
}
