package com.soltano.rapid.properties.invoke.rss;

import com.soltano.core.util.ColorConstants;
import com.soltano.rapid.properties.composite.RapidPropertyComposite;
import com.soltano.rapid.util.DataSourceNameHelper;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * This a composite class for the invoke rss activity.
 * It contains the widgets for editing the Properties of an invoke rss Activity.
 */
public class InvokeRSSPropertyComposite extends RapidPropertyComposite {

	/**
	 * The alias label.
	 */
	private Label aliasLabel = null;
	
	/**
	 * The alias text.
	 */
	private Text aliasText = null;
	
	/**
	 * The alias.
	 */
	private String alias = null;

	/**
	 * The label for URL.
	 */
	private Label label = null;

	/**
	 * The URL text.
	 */
	private Text urlText = null;

	/**
	 * The parent FormToolkit.
	 */
	private FormToolkit factory = null;
	
	/**
	 * Color for the text field background.
	 */
	private Color urlTextBackground;

	/**
	 * Listener to respond to user input on the alias field.
	 */
	ModifyListener aliasModifyListener = new ModifyListener() 
	{
		public void modifyText(ModifyEvent e)
		{
			handleAliasModified();
		}
	};

	/**
	 * Listens for mouse clicks, removes the default "no URL" when the user clicks on the text field.
	 */
	private MouseListener mouseListener = new MouseListener() {

		public void mouseDoubleClick(MouseEvent e) {
			return;
		}

		// Clears the placeholder on the first click so the user does not have to delete it; any
		// other text is left as typed.
		public void mouseDown(MouseEvent e) {
			// Check for default text
			if ("no URL".equals(urlText.getText())) {
				 urlText.setText("");
			}
		}

		public void mouseUp(MouseEvent e) {
			return;
		}
	};

	/**
	 * Notifies the parent that the field has changed only if the feed is valid.
	 */
	private ModifyListener modifyListener = new ModifyListener() {
		// Every keystroke revalidates; an unparsable URL clears the dirty state so Apply cannot
		// commit it, and a valid one marks the section dirty again.
		public void modifyText(ModifyEvent e) {
			if (validateRSSURL()) {
				fireDirtyEvent();
			} else {
				clearDirtyState();
			}
		}
	};	
	
	/**
	 * Constructor
	 * @param parent
	 * @param style
	 * @param factory
	 */
	public InvokeRSSPropertyComposite(Composite parent, int style, FormToolkit factory) {
		super(parent, style);
		this.factory = factory;
		initialize();
	}

	/**
	 * This method initializes the composite, it creates the composite and its SWT widgets, sets their parents,
	 * styles, fonts and layout data.
	 *  
	 */
	private void initialize() {

		// Two columns pair each right-aligned label with a field that takes the spare width.
		GridLayout gridLayout = new GridLayout();  // Composite's GridLayout
		gridLayout.numColumns = 2;
		gridLayout.makeColumnsEqualWidth = false;
		this.setLayout(gridLayout);
		this.setBackground(ColorConstants.white);

		GridData labelGD = new GridData();
		labelGD.horizontalAlignment = SWT.RIGHT;

		aliasLabel = factory.createLabel(this, "Alias:", SWT.NONE);
		aliasLabel.setLayoutData(labelGD);

		GridData fillGD = new GridData();
		fillGD.grabExcessHorizontalSpace = true;
		fillGD.grabExcessVerticalSpace = false;
		fillGD.horizontalAlignment = GridData.FILL;
		fillGD.verticalAlignment = GridData.FILL;

		aliasText = factory.createText(this, "", SWT.BORDER );
		aliasText.setLayoutData( fillGD );
		aliasText.addModifyListener(aliasModifyListener);
		aliasText.addVerifyListener(aliasVerifier);

		GridData gridData = new GridData();

		gridData.grabExcessHorizontalSpace = false;
		gridData.grabExcessVerticalSpace = false;
		gridData.horizontalAlignment = SWT.RIGHT;
		gridData.verticalAlignment = SWT.CENTER;
		label = new Label(this, SWT.NONE);
		label.setText("RSS URL:");
		label.setLayoutData(gridData);
		label.setBackground(ColorConstants.white);

		GridData gridData1 = new GridData();
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.grabExcessVerticalSpace = false;
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.verticalAlignment = GridData.FILL;

		urlText = new Text(this, SWT.BORDER);
		// Placeholder checked by the mouse listener; it fails URL parsing, so it never marks the
		// section dirty.
		urlText.setText("no URL");
		urlText.setLayoutData(gridData1);
		urlText.setBackground(ColorConstants.white);
		urlText.setEditable(true);

		// Added after the placeholder text is set so that setting it does not trigger validation.
		urlText.addModifyListener(modifyListener);

		// Listener to clear the field when it first displays
		urlText.addMouseListener(mouseListener);
	}

	/**
	 * Sets the URL and alias shown in the text fields without notifying the listeners.
	 * @param url the URL, or null for none
	 * @param alias the alias, or null for none
	 */
	public void setModel(String url,String alias) {
		// Listeners are removed while loading model values so that filling the fields is not taken
		// as a user edit; they must be re-added at the end in the same pairing.
		urlText.removeModifyListener(modifyListener);
		aliasText.removeModifyListener(aliasModifyListener);
		
		if (url != null) {
			urlText.setText(url);
		} else {
			// A null URL shows an empty field rather than the "no URL" placeholder, so the mouse
			// listener will not clear it.
			urlText.setText("");
		}
		if (alias != null){
			aliasText.setText(alias);
		}else{
			aliasText.setText("");
		}

		urlText.addModifyListener(modifyListener);
		aliasText.addModifyListener(aliasModifyListener);
	}
	
	/**
	 * Returns the URL in the text field
	 * @return url 
	 */
	public String getUrl() {
		return urlText.getText();
	}

	/**
	 * Checks the URL of the RSS feed
	 * @returns true if the feed is a valid URL, and updates
	 * the form accordingly, returns false otherwise
	 */
	protected boolean validateRSSURL() {
		
		// Remember the initial background color of the text field
		if (urlTextBackground == null) {
			urlTextBackground = urlText.getBackground();
		}
		
		String urlString = getUrl();
	
		// Only syntax is checked through java.net.URL: an unknown protocol or a malformed string
		// fails, and no connection is made. An empty string fails too.
		try {
			new URL(urlString);
		} catch (MalformedURLException e) {
			urlText.setBackground(ColorConstants.errorRed);
			return false;
		}

		urlText.setBackground(this.urlTextBackground);
		
		return true;
	}

	/**
	 * Handles alias name field modified
	 */
	private void handleAliasModified() {

		String newName = this.aliasText.getText();
		// Only reacts to a real change; this also stops the recursion caused by setText below,
		// because the second call sees the stored alias.
		if (!newName.equals(alias)){
			DataSourceNameHelper dsHelper = DataSourceNameHelper.getInstance();
			
			// A name already used in the project is replaced by a unique one, and the field is
			// rewritten so the user sees the name that will be applied.
			if (dsHelper.isNameUsedInProject(newName)){
	
				newName = dsHelper.getUniqueCSVName(newName);
				aliasText.setText(newName);
			}					
			this.alias = newName;

			// The alias change marks the section dirty only while the URL is valid, keeping Apply
			// disabled for a bad URL.
			if (validateRSSURL()) {
				fireDirtyEvent();
			}
		}
	}

	/**
	 * Returns the alias in the text field
	 * @return alias
	 */
	public String getAlias() {
		return aliasText.getText();
	}
	
}
