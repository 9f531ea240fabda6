/*
 * Holds the localized strings for the single sign-on property UI. The static block has NLS fill
 * each public static String field from the key with the same name in the bundle named by
 * BUNDLE_NAME.
 */
package com.soltano.rapid.properties.singlesignon;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

    /**
     * Base name of the properties bundle whose keys must match the field names below.
     */
    private static final String BUNDLE_NAME = "com.soltano.rapid.properties.singlesignon.messages"; // NON-NLS-1

    public static String SingleSignOnComposite_ErrorDialog_Message;
    public static String SingleSignOnComposite_ErrorDialog_Title;
    public static String SingleSignOnComposite_Label_SSOProvider;
    public static String SingleSignOnComposite_Button_Manage;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private so the class is used only through its static fields.
     */
    private Messages() {}

}
