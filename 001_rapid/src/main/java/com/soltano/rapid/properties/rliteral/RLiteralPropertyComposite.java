/*
 * Provides the form where a literal invoke's alias, value and type are edited. The widgets sit in
 * a two-column grid, one label and one field per row. Edits to the value or the type run
 * validateValue. A valid value fires a dirty event, and an invalid one turns the field red and
 * clears the dirty state. setModel loads the invoke's RLiteral target with the value and type
 * listeners detached, so loading is not seen as an edit. RLiteralPropertySection reads the edited
 * values back through getValue, getType and getAlias.
 */
package com.soltano.rapid.properties.rliteral;

import com.soltano.core.util.ColorConstants;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RLiteral;
import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.impl.RapidFactoryImpl;
import com.soltano.rapid.properties.composite.RapidPropertyComposite;
import com.soltano.rapid.util.DataSourceNameHelper;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class RLiteralPropertyComposite extends RapidPropertyComposite {
	
	//TODO translate
	private static final String LABEL_VALUE = "Value:";
	private static final String LABEL_TYPE = "Type:";
	private static final String LABEL_ALIAS = "Alias:";
	
	//Local members
	private Label valueLabel = null;
	private Text valueText = null;
	private Label typeLabel = null;
	private Combo typeCombo = null;
	private Label aliasLabel = null;
	private Text alias = null;
	
	//the alias' backup string
	private String aliasString = null;
	
	/**
	 * The factory to use to create controls
	 */
	private FormToolkit factory = null;
	
	private ComboViewer viewer = null;
	
	private Color valueTextBackground;

	/**
	 * A type change revalidates the value, because text that was valid for one type, such as "abc"
	 * for TEXT, is invalid for NUMBER.
	 */
	private ISelectionChangedListener selectionListener = new ISelectionChangedListener() {
		public void selectionChanged(SelectionChangedEvent event) {
			//fires a property.DIRTY event to our listener
			if (validateValue()) {
				fireDirtyEvent();
			} else {
				clearDirtyState();
			}
		}
	};
	
	/**
	 * This runs on every keystroke in the value field.
	 */
	private ModifyListener modifyListener = new ModifyListener() {
		public void modifyText(ModifyEvent event) {
			if(validateValue()) {
				fireDirtyEvent();
			} else {
				clearDirtyState();
			}
		}
	};
	
	/**
	 * Use for detecting the user changing the alias
	 */
	ModifyListener aliasModifyListener = new ModifyListener() {
		// This listener stays attached in setModel, unlike the value and type listeners. The
		// setModel flow therefore relies on aliasString already matching the new text.
		public void modifyText(ModifyEvent event) {
			handleAliasModified();
		}
	};
	
	/**
	 * Constructor
	 * @param parent
	 * @param style
	 * @param factory
	 */
	public RLiteralPropertyComposite(Composite parent, int style, FormToolkit factory) {
		super(parent, style);
		this.factory = factory;
		initialize();
	}
	
	/**
	 * This method initializes this composite
	 */
	private void initialize()  {
	//TODO translate the literal type dropdown and the THINGS IN THE DROPDOWN

		GridData fillGridWithCents = new GridData();
		fillGridWithCents.horizontalAlignment = GridData.FILL;
		fillGridWithCents.grabExcessHorizontalSpace = true;		
		fillGridWithCents.horizontalSpan = 2;
		fillGridWithCents.verticalAlignment = GridData.CENTER;
		
		//Grid data for Alias text field
		GridData aliasFillGrid = new GridData();
		aliasFillGrid.horizontalAlignment = GridData.FILL;
		aliasFillGrid.grabExcessHorizontalSpace = true;
		aliasFillGrid.verticalAlignment = GridData.CENTER;
		
		//Grid data for Value text field
		GridData valueFillGrid = new GridData();
		valueFillGrid.horizontalAlignment = GridData.FILL;
		valueFillGrid.grabExcessHorizontalSpace = true;
		valueFillGrid.verticalAlignment = GridData.CENTER;
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;		
		
		aliasLabel = factory.createLabel(this,LABEL_ALIAS);
		GridData aliasLabelLayoutData = new GridData();
		aliasLabelLayoutData.horizontalAlignment = SWT.RIGHT;
		aliasLabel.setLayoutData(aliasLabelLayoutData);
		
		// The alias field gets both a modify listener and a verify listener.
		alias = factory.createText(this,"",SWT.BORDER);
		alias.setLayoutData(aliasFillGrid);
		alias.addModifyListener(aliasModifyListener);
		alias.addVerifyListener(aliasVerifier);
		
		GridData valueLabelLayoutData = new GridData();
		valueLabelLayoutData.horizontalAlignment = GridData.END;
		valueLabel = factory.createLabel(this,LABEL_VALUE);
		valueLabel.setLayoutData(valueLabelLayoutData);		
		valueText = factory.createText(this,"",SWT.BORDER);		
		valueText.setLayoutData(valueFillGrid);
		valueText.addModifyListener(modifyListener);
			
		GridData typeLabelLayoutData = new GridData();
		typeLabelLayoutData.horizontalAlignment = GridData.END;
		typeLabel = factory.createLabel(this,LABEL_TYPE);
		typeLabel.setLayoutData(typeLabelLayoutData);
		createTypeCombo();
		// The layout is set after the children are created. The column count of 2 pairs each label
		// with the field that follows it.
		this.setLayout(layout);
	}
	
	/**
	 * Creates the type Combo box and puts a filter on it so the user can't take
	 * some types from RapidXML such as a Date. those only make sense in RInvoke
	 * TODO refactor out strings
	 */
	private void createTypeCombo() {
		GridData typeComboLayoutData = new GridData();
		typeComboLayoutData.horizontalAlignment = GridData.FILL;
		typeComboLayoutData.grabExcessHorizontalSpace = true;
		typeComboLayoutData.verticalAlignment = GridData.CENTER;
		// The combo is read-only, so a type can only be picked from the list.
		viewer = new ComboViewer(this,SWT.BORDER | SWT.READ_ONLY);
		typeCombo = viewer.getCombo();
		typeCombo.setLayoutData(typeComboLayoutData);
		ViewerFilter[] filters = new ViewerFilter[] {new LiteralTypeFilter()};
		//TODO default selection		
		StructuredSelection selection = new StructuredSelection(RTypeEnum.TEXT);
		viewer.setFilters(filters);
		viewer.setContentProvider(new RTypeContentProvider());
		viewer.setLabelProvider(new RTypeLabelProvider());
		// The filter removes ITEM, DATE and WIDGET, and TEXT is then selected as the default. The
		// selection listener is added last, so setting this default fires no dirty event.
		viewer.setInput(RTypeEnum.values());
		viewer.setSelection(selection);
		viewer.addSelectionChangedListener(selectionListener);
	}
	
	private void handleAliasModified() {
		String text = alias.getText();
		// Text equal to aliasString is ignored, which stops the same-name setText in setModel from
		// firing a dirty event.
		if(!text.equals(aliasString)) {
			//see if the name is used and replace it
			DataSourceNameHelper nh = DataSourceNameHelper.getInstance();
			if(nh.isNameUsedInProject(text)) {
				text = nh.getUniqueCSVName(text);
				// This setText calls the listener again before aliasString is updated. The nested
				// call checks the replacement name and records it.
				alias.setText(text);
			}
			// aliasString holds the last accepted alias. The next modification is compared against
			// it.
			aliasString = text;
			fireDirtyEvent();
		}
	}

	public String getValue() {
		return valueText.getText();
	}

	private boolean validateValue() {
		// The first call saves the field's normal background so that it can be restored after an
		// error colour.
		if (valueTextBackground == null) {
			valueTextBackground = valueText.getBackground();
		}
		
		String val = getValue();
		RTypeEnum type = this.getType().getType();

		if (type.equals(RTypeEnum.NUMBER)) {
			try {
				//create and destroy a temporary number if the value is a number
				if(val.indexOf(".")>0) { //if the value has a decimal point
					Double d = new Double(val);
				} else {
					// "42" parses as a Long and "4.2" as a Double. "4.2.1" or "abc" throws, and
					// the field turns red.
					Long l = new Long(val);
				}
			} catch (NumberFormatException e) {
				valueText.setBackground(ColorConstants.errorRed);
				return false;
			}
		} else if (type.equals(RTypeEnum.BOOLEAN)) {
			// The boolean check ignores case. "TRUE", "false", "0" and "1" pass, and "yes" or an
			// empty value turns the field red.
			val = val.toLowerCase();
			valueText.setBackground(valueTextBackground);
			if (val.equals("true")) {
				return true;
			}
			if (val.equals("false")) {
				return true;
			}
			if (val.equals("0")) {
				return true;
			}
			if (val.equals("1")) {
				return true;
			} else {
				valueText.setBackground(ColorConstants.errorRed);
				return false;
			}
		}

		// NUMBER values that parsed, and every type other than BOOLEAN, reach this line and are
		// valid.
		valueText.setBackground(valueTextBackground);
		return true;
	}
	
	public String getAlias() {
		//TODO ensure uniqueness and adherence to conventions 
		return alias.getText();
	}
	
	/**
	 * Get the selected type
	 * @return
	 */
	public RType getType() {
		// Each call makes a new RType through the factory with the selected enum. An empty
		// selection returns null.
		IStructuredSelection sel = (IStructuredSelection)viewer.getSelection();
		RType type = null;
		if (!sel.isEmpty()) {
			RTypeEnum enumType = (RTypeEnum)sel.getFirstElement();
			type = RapidFactoryImpl.init().createRType();
			type.setType(enumType);
		}
		return type;
	}
	
	public void setModel(RInvoke model) {
		// A null model leaves the form unchanged.
		if (model != null) {
			RLiteral literal = (RLiteral)model.getTarget();
			// The value and type listeners are detached so that filling the widgets does not
			// validate or mark the section dirty.
			unhookListeners();
			String value = null;
			RTypeEnum type = RTypeEnum.TEXT;
			if (literal != null) {
				value = literal.getValue();
				// Without a literal target the type defaults to TEXT and the value stays null.
				type = literal.getType().getType();			
			}
			if (value != null) {
				valueText.setText(value);
			} else {
				// A missing value is shown as the type's name, so the field is never left empty.
				String typeName = type.getName();
				valueText.setText(typeName);
			}
			StructuredSelection sel = new StructuredSelection(type);
			viewer.setSelection(sel,true);
			// aliasString is set before alias.setText, so the alias listener sees equal text and
			// does nothing.
			aliasString = model.getAlias();
			if(aliasString==null || aliasString.equals("")) {
				// An empty or missing alias gets a generic alias from DataSourceNameHelper. It is
				// written straight into the model, not through a command.
				aliasString = DataSourceNameHelper.getInstance().getGenericAlias(model);
				model.setAlias(aliasString);
			}
			alias.setText(aliasString);
			rehookListeners();
		}
	}
	
	private void unhookListeners() {
		viewer.removeSelectionChangedListener(selectionListener);
		valueText.removeModifyListener(modifyListener);
	}
	
	private void rehookListeners() {
		viewer.addSelectionChangedListener(selectionListener);
		valueText.addModifyListener(modifyListener);
	}
}
