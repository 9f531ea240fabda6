package com.soltano.rapid.properties.invoke.ui;

import com.soltano.core.util.provider.ListContentProvider;
import com.soltano.core.vocabulary.VocabularyService;
import com.soltano.dom.uiml.D_Class;
import com.soltano.dom.uiml.D_Property;
import com.soltano.rapid.RIOInvocation;
import com.soltano.rapid.RIONode;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RType;
import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.properties.composite.RapidPropertyComposite;
import com.soltano.rapid.properties.util.providers.DClassLabelProvider;
import com.soltano.rapid.properties.util.providers.DPropertyLabelProvider;
import com.soltano.rapid.util.DataSourceNameHelper;

import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * This class controls the all the SWT widget for the Property sheet for any UI Invokes:
 * <p>
 * <ul>
 * <li> get_ui_property_invoke
 * <li> set_ui_property_invoke
 * </ul> 
 * <p>
 * It contain UI elements which display and capture the UI Class, Property, Alias and Description.
 */
public class UIInvokeComposite extends RapidPropertyComposite
							   implements IRapidPropertyControl {

	/** The FormToolkit for this composite */
	private FormToolkit factory;

	/** The widget Class drop down UI element */
	private ComboViewer classViewer;

	/** The widget property drop down UI element */
	private ComboViewer propertyViewer;

	public static final String CLASS_LABEL_TEXT = "Widget Class:";
	public static final String ALIAS_LABEL_TEXT = "Alias:";
	public static final String PROPERTY_LABEL_TEXT = "Property:";
	public static final String META_LABEL_TEXT = "Description:";

	/** Text box for the alias */
	private Text aliasText;

	/** Text box for the description */
	private Text metaText;
		
	/**
	 * Listens for user selecting a widget Class
	 */
	private ISelectionChangedListener classListener = new ISelectionChangedListener() {

		// Picking a class repopulates the property list and clears the dirty state, since no
		// property is chosen yet; a class alone is not enough to apply.
		public void selectionChanged(SelectionChangedEvent event) {

			// get the selection from the event
			IStructuredSelection selection = (IStructuredSelection) event.getSelection();

			// load it into the UI Class
			D_Class currentWidgetClass = (D_Class) selection.getFirstElement();

			List properties = currentWidgetClass.getD_Properties();

			propertyViewer.setInput(properties);								

			UIInvokeComposite.this.clearDirtyState();

		}
	};

	/**
	 * Listens for user selecting a widget property
	 */
	private ISelectionChangedListener propertyListener = new ISelectionChangedListener() {

		// Only choosing a property makes the section dirty.
		public void selectionChanged(SelectionChangedEvent event) {

			UIInvokeComposite.this.fireDirtyEvent();
		}
	};
	
	/**
	 * Listens for changes in the alias and description text boxes
	 */
	private ModifyListener textChangeListener = new ModifyListener() {

		// Text edits count only once a property is selected, so Apply is never offered without a
		// property.
		public void modifyText(ModifyEvent e) {

			// check for no property selected
			if (((IStructuredSelection) propertyViewer.getSelection()).getFirstElement() != null) {
				UIInvokeComposite.this.fireDirtyEvent();
			}
		}
	};
	
	/**
	 * Constructor
	 * @param parent
	 * @param style
	 * @param factory
	 */
	public UIInvokeComposite(Composite parent,int style,FormToolkit factory) {

		super(parent,style);

		this.factory = factory;
		
		initialize();
		
		hookListeners();
	}

	/**
	 * initialize this Composite - instantiates and adds all widgets into the layout
	 */
	private void initialize()  {

		GridLayout gridLayout0 = new GridLayout();		// Main composite's GridLayout
		gridLayout0.numColumns = 2;
		gridLayout0.makeColumnsEqualWidth = false;
		
		GridData noExpandLabelGD = new GridData();
		noExpandLabelGD.grabExcessHorizontalSpace = false;
		noExpandLabelGD.grabExcessVerticalSpace = false;
		noExpandLabelGD.horizontalAlignment = SWT.RIGHT;
		noExpandLabelGD.verticalAlignment = SWT.CENTER;

		GridData expandAliasFillGD = new GridData();
		expandAliasFillGD.grabExcessHorizontalSpace = true;
		expandAliasFillGD.grabExcessVerticalSpace = false;
		expandAliasFillGD.horizontalAlignment = GridData.FILL;
		expandAliasFillGD.verticalAlignment = SWT.CENTER;

		GridData noExpandClassLabelGD = new GridData();
		noExpandClassLabelGD.grabExcessHorizontalSpace = false;
		noExpandClassLabelGD.grabExcessVerticalSpace = false;
		noExpandClassLabelGD.horizontalAlignment = SWT.RIGHT;
		noExpandClassLabelGD.verticalAlignment = SWT.CENTER;
				
		GridData pCClassComboGD = new GridData();
		pCClassComboGD.grabExcessHorizontalSpace = true;
		pCClassComboGD.grabExcessVerticalSpace = false;
		pCClassComboGD.horizontalAlignment = GridData.FILL;
		pCClassComboGD.verticalAlignment = SWT.CENTER;

		GridData noExpandPropertyLabelGD = new GridData();
		noExpandPropertyLabelGD.grabExcessHorizontalSpace = false;
		noExpandPropertyLabelGD.grabExcessVerticalSpace = false;
		noExpandPropertyLabelGD.horizontalAlignment = SWT.RIGHT;
		noExpandPropertyLabelGD.verticalAlignment = SWT.CENTER;
		
		GridData pCPropertyComboGD = new GridData();
		pCPropertyComboGD.grabExcessHorizontalSpace = true;
		pCPropertyComboGD.grabExcessVerticalSpace = false;
		pCPropertyComboGD.horizontalAlignment = GridData.FILL;
		pCPropertyComboGD.verticalAlignment = SWT.CENTER;

		GridData noExpandMetaLabelGD = new GridData();
		noExpandMetaLabelGD.grabExcessHorizontalSpace = false;
		noExpandMetaLabelGD.grabExcessVerticalSpace = false;
		noExpandMetaLabelGD.horizontalAlignment = SWT.RIGHT;
		noExpandMetaLabelGD.verticalAlignment = SWT.TOP;
		
		GridData pCMetaTextGD = new GridData();
		pCMetaTextGD.grabExcessHorizontalSpace = true;
		pCMetaTextGD.grabExcessVerticalSpace = true;
		pCMetaTextGD.horizontalAlignment = GridData.FILL;
		pCMetaTextGD.verticalAlignment = GridData.FILL;
		
		//  Alias Label and Text
		Label aliasLabel = factory.createLabel(this, ALIAS_LABEL_TEXT);
		aliasLabel.setLayoutData(noExpandLabelGD);

		aliasText = factory.createText(this, "", SWT.BORDER );
		aliasText.setLayoutData( expandAliasFillGD );
		aliasText.addVerifyListener(aliasVerifier);

		// Widget Class Label and Viewer
		Label classLabel = factory.createLabel(this, CLASS_LABEL_TEXT);
		classLabel.setLayoutData(noExpandClassLabelGD);
		classLabel.setBackground(ColorConstants.white);
		
		// The class list comes from one fixed vocabulary name; setModel looks classes up under the
		// same name, and the two must match.
		List classes = VocabularyService.getInstance().getPartDClasses("Generic_1.3_Soltano_1.0");
		classViewer = new ComboViewer(this,SWT.READ_ONLY);
		classViewer.setContentProvider( new ListContentProvider() );
		classViewer.setLabelProvider(new DClassLabelProvider());
		classViewer.setInput( classes );
		classViewer.setComparator( new ViewerComparator() );

		Combo classCombo = classViewer.getCombo();
		classCombo.setLayoutData(pCClassComboGD);

		// Property Label and Viewer
		Label propertyLabel = factory.createLabel(this, PROPERTY_LABEL_TEXT);
		propertyLabel.setLayoutData(noExpandPropertyLabelGD);
		propertyLabel.setBackground(ColorConstants.white);

		propertyViewer = new ComboViewer(this,SWT.READ_ONLY);
		propertyViewer.setContentProvider( new ListContentProvider() );
		propertyViewer.setLabelProvider(new DPropertyLabelProvider());
		propertyViewer.setComparator( new ViewerComparator() );

		Combo propertyCombo = propertyViewer.getCombo();
		propertyCombo.setLayoutData(pCPropertyComboGD);

		// Description Label and Text
		Label metaLabel = factory.createLabel(this, META_LABEL_TEXT);
		metaLabel.setLayoutData(noExpandMetaLabelGD);
		metaLabel.setBackground(ColorConstants.white);

		metaText = factory.createText(this, "",SWT.MULTI);
		metaText.setLayoutData( pCMetaTextGD );
		
		// Layout is set last, after all children exist; the fixed size is only the starting size.
		factory.adapt(this);
		this.setSize(new Point(300, 200));
		this.setLayout(gridLayout0);

	}	

	/**
	 * Registers the listeners on the viewers and text boxes
	 */
	private void hookListeners() {
		
		// register for notifications when a selection is made
		classViewer.addSelectionChangedListener(classListener);
		propertyViewer.addSelectionChangedListener(propertyListener);

		// register for notifications when the text changes
		aliasText.addModifyListener(textChangeListener);

		// register for notifications when the text changes
		metaText.addModifyListener(textChangeListener);
	}

	/**
	 * Unregisters the listeners from the viewers and text boxes
	 */
	private void unhookListeners() {
		// unregister for notifications when a selection is made
		classViewer.removeSelectionChangedListener(classListener);
		propertyViewer.removeSelectionChangedListener(propertyListener);

		// unregister for notifications when the text changes
		aliasText.removeModifyListener(textChangeListener);
		// unregister for notifications when the text changes
		metaText.removeModifyListener(textChangeListener);
	}
	
	/**
	 * initialize the UI elements to the model values
	 */
	public void setModel(RInvoke model) {

		RIOInvocation ioInvocation = (RIOInvocation)model.getTarget();
		
		// Listeners are unhooked in the try and always re-hooked in finally, so a failure while
		// loading cannot leave the widgets deaf to edits.
		try {
			
			// make sure we are not getting notifications
			unhookListeners();

			// clear the combo viewer
			classViewer.setSelection(StructuredSelection.EMPTY);
			propertyViewer.setSelection(StructuredSelection.EMPTY);
			metaText.setText("");
			aliasText.setText("");

			if (ioInvocation != null) {

				RIONode ioNode = ioInvocation.getTarget();
				
				RType rType = ioNode.getType();
				
				String description = ioNode.getDescription();

				String metaClass = rType.getMetaClass();
				String property = model.getOperation();
				
				D_Class dClass = VocabularyService.getInstance().getPartDClass("Generic_1.3_Soltano_1.0", metaClass);
				// An unknown meta class leaves both combos empty; the description is still shown.
				if (dClass != null) {
					
					D_Property d_Property = dClass.getD_Property(property);

					// Select the widget class
					setWidgetClass(dClass);

					setProperty(d_Property);
				}
				metaText.setText(description != null ? description : "");
			}
			DataSourceNameHelper dsHelper = DataSourceNameHelper.getInstance();

			String alias = model.getAlias();
			// A missing or empty alias is shown as a generated generic alias, so the field is
			// never blank after loading.
			if (alias == null || alias.equals("")) {
				alias = dsHelper.getGenericAlias(model);
			}
			aliasText.setText(alias);

		} catch (Exception ex) {
			// A failure is only printed; fields set before the failure stay as they are.
			ex.printStackTrace();
			return;
		} finally {
			// resume notifications
			hookListeners();
		}
	}

	/**
	 * @return the selected widget Class from the combo viewer
	 */
	public D_Class getWidgetClass() {
		
		D_Class dClass = null;
		
		// get the selection from the combo viewer
		IStructuredSelection selection = (IStructuredSelection)classViewer.getSelection();

		if (!selection.isEmpty() ) {
			dClass = (D_Class)selection.getFirstElement();
		}

		return dClass;
	}

	/**
	 * @return the selected widget property from the combo viewer
	 */
	public D_Property getProperty() {
		
		D_Property property = null;
		
		// get the selection from the combo viewer
		IStructuredSelection selection = (IStructuredSelection)propertyViewer.getSelection();

		if (!selection.isEmpty() ) {
			property = (D_Property)selection.getFirstElement();
		}

		return property;
	}

	/**
	 * Get the Alias from the alias text box
	 * @return alias from text box
	 */
	public String getAlias() {
		String text = aliasText.getText();
		return text;
	}

	/**
	 * get the description text from the description text widget
	 * @return the description
	 */
	public String getDescription() {
		String text = metaText.getText();
		return text;
	}

	/**
	 * selects a PartDClass in the the Combo Viewer
	 * @param dClass
	 */
	private void setWidgetClass(D_Class dClass) {
		// The property input must be loaded for the chosen class before a property can be selected
		// in it.
		List properties = dClass.getD_Properties();

		StructuredSelection selection = new StructuredSelection(dClass);
		classViewer.setSelection(selection);
		propertyViewer.setInput(properties);								
		propertyViewer.setComparator( new ViewerComparator() );

		propertyViewer.refresh();
		
	}

	private void setProperty(D_Property d_Property) {
		// A null property leaves the property combo with no selection.
		if (d_Property != null) {
			StructuredSelection selection = new StructuredSelection(d_Property);
			propertyViewer.setSelection(selection);								
		}
	}
}
