/*
 * Holds the widget and property that an RInvoke activity targets, and notifies registered
 * listeners whenever that target changes. The state is filled in two ways: by direct selection
 * through setWidget and setProperty, or by setInput, which parses the invoke's operation string
 * and resolves alias, type, screen and class from the current project's master UIML document. Each
 * path fires its own listener callback (widgetSelected, propertySelected or inputChanged), and
 * listeners then read the getters. reinitializeModel replays setInput with the stored invoke, so
 * setInput must already have run with a non-null invoke.
 */
package com.soltano.rapid.properties.uiml;

import com.soltano.core.util.D_PropertyInformation;
import com.soltano.core.util.SoltanoUtil;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.rapid.RInvoke;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UIMLPropertyModel {

	/**
	 * Shown as the alias when a widget's alias is null or empty, in both setWidgetAlias and
	 * setInput, so toString prints this text rather than "<undefined>".
	 */
	private static final String UNNAMED_WIDGET = "Unnamed widget";
	
	private String widgetId = null;
	private String widgetAlias = null;
	private String screenId = null;

	private String propertyName = null;
	private String propertyAlias = null;
	private String propertyType = null;
	
	/**
	 * Not reset by the empty-operation branch of setInput or by clearWidgetAndProperty, so in
	 * those cases it keeps the previous widget's class.
	 */
	private String widgetClass = null;
	
	/**
	 * Last invoke passed to setInput; reinitializeModel feeds it back in to rebuild the state.
	 */
	private RInvoke rinvoke = null;
	
	/**
	 * Notified in insertion order; nothing filters duplicates, so a listener added twice is called
	 * twice per event.
	 */
	private List<ModelListener> listeners = new LinkedList<ModelListener>();

	/**
	 * Sets the id, alias and class from the part, and the screen id only when a containing screen
	 * is found; otherwise screenId keeps its earlier value. Property fields are left untouched,
	 * and listeners are told only after all fields are set.
	 */
	public void setWidget(Part part) {
		setWidgetId(part.getId());
		setWidgetAlias(part.getAlias());
		setWidgetClass(part.getPartClass());

		Part parentScreen = getParentScreen(part);
		if (parentScreen != null)
			setScreenId(parentScreen.getId());

		fireWidgetSelected();
	}

	public String getWidgetId() {
		return widgetId;
	}

	private void setWidgetId(String widgetId) {
		this.widgetId = widgetId;
	}

	public String getWidgetAlias() {
		return widgetAlias;
	}

	/**
	 * After this step the alias is never null or empty.
	 */
	private void setWidgetAlias(String widgetAlias) {
		if ((widgetAlias == null) || (widgetAlias.isEmpty()))
			widgetAlias = UNNAMED_WIDGET;
		this.widgetAlias = widgetAlias;
	}
	
	public String getWidgetClass() {
		return widgetClass;
	}
	
	private void setWidgetClass(String widgetClass) {
		this.widgetClass = widgetClass;
	}

	public String getScreenId() {
		return screenId;
	}

	private void setScreenId(String screenId) {
		this.screenId = screenId;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public String getPropertyAlias() {
		return propertyAlias;
	}

	public String getPropertyType() {
		return propertyType;
	}

	/**
	 * Stores the three values as given, without checking them against the widget, and leaves the
	 * widget fields as they are.
	 */
	public void setProperty(String propertyName, String propertyAlias, String propertyType){
		this.propertyName = propertyName;
		this.propertyAlias = propertyAlias;
		this.propertyType = propertyType;
		firePropertySelected();
	}

	
	/**
	 * Scans the screen parts of the current project's master document and returns the first screen
	 * that either is the part or has it among its Part descendants; returns null when no screen
	 * matches.
	 */
	private Part getParentScreen(Part part) {
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		UIMLDocument uimlDoc = helper.getMasterDocument(helper.getCurrentProject());
		List<Part> screens = helper.getDocHelper().getScreenParts(uimlDoc);
		for (Part screen : screens) {
			if (screen.equals(part))
				return screen;
			if (screen.getDescendants(Part.class).contains(part))
				return screen;
		}
		return null;
	}

	private void fireWidgetSelected() {
		for (ModelListener listener : listeners)
			listener.widgetSelected();
	}

	private void firePropertySelected() {
		for (ModelListener listener : listeners)
			listener.propertySelected();
	}

	private void fireInputChanged() {
		for (ModelListener listener : listeners)
			listener.inputChanged();
	}

	public void addListener(ModelListener listener) {
		listeners.add(listener);
	}

	/**
	 * Uses "\r" as the separator; for example, alias "OK" with no property alias gives "Target
	 * Widget: OK\rTarget Property: <undefined>".
	 */
	@Override
	public String toString() {
		String text = "";

		text += "Target Widget: ";
		if ((widgetAlias != null) && (!widgetAlias.isEmpty()))
			text += widgetAlias;
		else
			text += "<undefined>";

		text += "\rTarget Property: ";
		if ((propertyAlias != null) && (!propertyAlias.isEmpty()))
			text += propertyAlias;
		else
			text += "<undefined>";

		return text;

	}

	/**
	 * Replaces the whole target from the invoke, then fires inputChanged exactly once on every
	 * path that returns.
	 */
	public void setInput(RInvoke invoke) {
		this.rinvoke = invoke;
		String methodName = invoke.getOperation();
		
		String newWidgetId = null;
		String newPropertyName = null;
		String newPropertyAlias = null;
		String newPropertyType = null;
		String newWidgetAlias = null;
		String newScreenId = null;
		String newWidgetClass = null;
		
		// A null or empty operation clears the target fields to null; widgetClass is kept.
		if ((methodName == null) || methodName.equals("")) {
			widgetId = null;
			propertyName = null;
			propertyAlias = null;
			propertyType = null;
			widgetAlias = null;
			screenId = null;
			fireInputChanged();
			return;
		}
		// the operation has the form "<widgetId>.<propertyName>"
		String widgetPropertyString = methodName;
		// The split is at the last dot, so "form.login.text" gives widget id "form.login" and
		// property name "text".
		newWidgetId = widgetPropertyString.substring(0, widgetPropertyString.lastIndexOf("."));
		newPropertyName = widgetPropertyString.substring(widgetPropertyString.lastIndexOf(".") + 1, widgetPropertyString.length());
		
		if ((newWidgetId != null) && (newPropertyName != null)){			
			WorkbenchHelper helper = WorkbenchHelper.getInstance();
			UIMLDocument uimlDoc = helper.getMasterDocument(helper.getCurrentProject());
			Part widget = (Part) uimlDoc.getElement(newWidgetId);
			// widget no longer present in the document
			if (widget == null) {
				// Sets empty strings rather than null; screenId and widgetClass keep their
				// previous values.
				clearWidgetAndProperty();
				fireInputChanged();
				return;
			}
			// Property information is keyed by property name; when the name is absent, the alias
			// and type stay null while the widget fields are still filled.
			Map<String, D_PropertyInformation> properties = SoltanoUtil.getD_Properties(uimlDoc, newWidgetId, false);			
			newWidgetAlias = widget.getAlias();
			if ((newWidgetAlias == null) || (newWidgetAlias.isEmpty()))
				newWidgetAlias = UNNAMED_WIDGET;
			D_PropertyInformation propertyInformation = properties.get(newPropertyName);
			if (propertyInformation != null) {
				newPropertyAlias = propertyInformation.getAlias();
				newPropertyType = propertyInformation.getType();
			}
			// The screen comes from the document helper's per-widget lookup, not from the screen
			// scan that setWidget uses.
			newScreenId = WorkbenchHelper.getInstance().getDocHelper().getScreenPart(widget).getId();
			newWidgetClass = widget.getPartClass();
		}
	
		// All fields are assigned together after the lookups, so listeners never see a mix of old
		// and new values.
		widgetId = newWidgetId;
		propertyName = newPropertyName;
		propertyAlias = newPropertyAlias;
		propertyType = newPropertyType; 		
		widgetAlias = newWidgetAlias;
		screenId = newScreenId;
		widgetClass = newWidgetClass;
			
		fireInputChanged();
	}

	
	private void clearWidgetAndProperty() {
		widgetId = "";
		widgetAlias = "";
		propertyName = "";
		propertyAlias = "";
		propertyType = "";
	}
	
	public void reinitializeModel() {
		setInput(rinvoke);
	}

	/**
	 * Callbacks carry no arguments; each one matches one update path, and implementations read the
	 * model's getters.
	 */
	protected interface ModelListener {

		public void widgetSelected();

		public void propertySelected();

		public void inputChanged();

	}

}
