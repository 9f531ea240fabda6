package com.soltano.rapid.properties.csvinvoke;

import com.soltano.core.util.ColorConstants;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.properties.composite.RapidPropertyComposite;
import com.soltano.rapid.properties.csvinvoke.util.CSVInvokeModel;
import com.soltano.rapid.properties.util.providers.XSDSchemaTreeContentProvider;
import com.soltano.rapid.properties.util.providers.XSDSchemaTreeLabelProvider;
import com.soltano.rapid.util.DataSourceNameHelper;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.jdom.Document;

public class CSVInvokePropertyComposite extends RapidPropertyComposite {
	
	private final static int DEFAULT_MARGIN = 5;
	//Margins between controls and the composite edges
	private final static int TOP_MARGIN = DEFAULT_MARGIN;
	private final static int LEFT_MARGIN = DEFAULT_MARGIN;
	private final static int BOTTOM_MARGIN = -DEFAULT_MARGIN;
	private final static int RIGHT_MARGIN = -DEFAULT_MARGIN;
	
	//Spacing between controls
	private final static int HORIZONTAL_SPACING = DEFAULT_MARGIN;
	private final static int VERTICAL_SPACING = DEFAULT_MARGIN;
	
	private Button selectFileButton;
	
	private Label locationLabel;
	private Text locationText;
	
	private Label aliasLabel;
	private Text alias;
	private Label delimiterLabel;
	
	private Text delimiterText;
	
	private Button hasHeaderCheck;
	
	private TreeViewer treeViewer;
	private Tree previewTree;
	
	//Holds the current CSV invoke model
	private CSVInvokeModel csvModel;
	
	private static final String[] CSV_FILTER_EXT = { "*.csv" };
        
        /**
         * Listen for when the user wants to select a file location.
         */
        private SelectionListener selectFileClicked = new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                        launchFileSelectionDialog();
                }
                
                public void widgetDefaultSelected(SelectionEvent e) {
                }
        };
	
	/**
	 * Listen for when the hasHeader check box is selected
	 */
	private SelectionListener hasHeaderSelectionListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			handleHasHeaderModified();
		}
		
		public void widgetDefaultSelected(SelectionEvent e) {
		}
	};

	/**
	 * Handles when the location text field has been modified.
	 */
	ModifyListener locationModifyListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			handleLocationModified();
		}
	};
	
	/**
	 * Listen for the delimiter field being modified
	 */
	private ModifyListener delimiterModifyListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			handleDelimiterModifed();
		}
	};
	
	/**
	 * Handles when the Alias text field has been modified
	 */
	ModifyListener aliasModifyListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			handleAliasModified();
		}
	};
		
	/**
	 * Creates a new CSVInvokePropertyComposite
	 * @param parent
	 * @param style
	 */
	public CSVInvokePropertyComposite(Composite parent, int style) {
		super(parent, style);
		csvModel = new CSVInvokeModel();
		setLayout(new FormLayout());
		// Set the background to white
		setBackground(ColorConstants.white);
		populateComposite();
	}

	private void populateComposite() {		
		//Grab the CSV file location from the model
		String uriToCSV = csvModel.getURIToCSV();
		
		aliasLabel = new Label(this, SWT.NONE);
		aliasLabel.setSize(100, 20);
		aliasLabel.setBackground(getBackground());
		aliasLabel.setText("Alias:");

		alias = new Text(this, SWT.BORDER);
		alias.setBackground(getBackground());
		alias.addModifyListener(aliasModifyListener);

		alias.addVerifyListener(aliasVerifier);
		
		delimiterLabel = new Label(this, SWT.NONE);
		delimiterLabel.setBackground(getBackground());
		delimiterLabel.setText("Delimiter:");
	
		delimiterText = new Text(this, SWT.BORDER);
		delimiterText.setBackground(getBackground());
		delimiterText.addModifyListener(delimiterModifyListener);
		
		locationLabel = new Label(this, SWT.NONE);
		locationLabel.setSize(100, 20);
		locationLabel.setBackground(getBackground());
		locationLabel.setText("CSV Location:");

		locationText = new Text(this, SWT.BORDER);
		locationText.addModifyListener(locationModifyListener);
		
		hasHeaderCheck = new Button(this, SWT.CHECK);
		hasHeaderCheck.setBackground(getBackground());;
		hasHeaderCheck.setText("First row contains column headers");

		selectFileButton = new Button(this, SWT.PUSH);
		selectFileButton.addSelectionListener(selectFileClicked);
		selectFileButton.setText("Browse");
		
		// Only a non-null, non-empty URI fills the location and header check box; otherwise both
		// keep their widget defaults.
		if(uriToCSV != null && !uriToCSV.equals("")) {
			hasHeaderCheck.setSelection(csvModel.getHasHeaderRow());
			locationText.setText(uriToCSV);					
		}
				
		FormData layoutData = new FormData();
		// The alias label is vertically centred on the alias field and right-aligned with the
		// location label, so both labels share one right edge.
		layoutData.top = new FormAttachment(alias, 0, SWT.CENTER);
		layoutData.right = new FormAttachment(locationLabel, 0, SWT.RIGHT);
		aliasLabel.setLayoutData(layoutData);
		
		layoutData =  new FormData();
		layoutData.left = new FormAttachment(locationLabel, 5, SWT.RIGHT);
		layoutData.top = new FormAttachment(0, 5);
		// The alias field ends at 70% of the width, leaving the rest of the first row for the
		// delimiter label and field.
		layoutData.right = new FormAttachment(70, 0);
		alias.setLayoutData(layoutData);
		
		layoutData =  new FormData();
		layoutData.left = new FormAttachment(alias, 5, SWT.RIGHT);
		layoutData.top = new FormAttachment(delimiterText, 0, SWT.CENTER);
		delimiterLabel.setLayoutData(layoutData);
		
		layoutData = new FormData();
		layoutData.left = new FormAttachment(delimiterLabel, 5, SWT.RIGHT);
		layoutData.top = new FormAttachment(0, 5);
		// The delimiter field's right edge follows the location field's right edge, so both rows
		// end at the same column.
		layoutData.right = new FormAttachment(locationText, 0, SWT.RIGHT);
		delimiterText.setLayoutData(layoutData);
		
		layoutData = new FormData();
		layoutData.left = new FormAttachment(aliasLabel, 0, SWT.LEFT);
		layoutData.top = new FormAttachment(selectFileButton, 0, SWT.CENTER);
		locationLabel.setLayoutData(layoutData);
		
		layoutData = new FormData();
		layoutData.left = new FormAttachment(locationLabel, 5, SWT.RIGHT);
		layoutData.top = new FormAttachment(selectFileButton, 0, SWT.CENTER);
		// The location field stops RIGHT_MARGIN (a negative offset) short of the Browse button's
		// left edge.
		layoutData.right = new FormAttachment(selectFileButton, RIGHT_MARGIN, SWT.LEFT);
		locationText.setLayoutData(layoutData);
		
		 layoutData = new FormData();
		 // The Browse button sits below the alias row and sets the vertical position of the whole
		 // location row, since the location label and field centre on it.
		 layoutData.top = new FormAttachment(alias, LEFT_MARGIN, SWT.BOTTOM);
		 layoutData.right = new FormAttachment(100, RIGHT_MARGIN);
		 selectFileButton.setLayoutData(layoutData);
		 
		 layoutData = new FormData();
		 layoutData.left = new FormAttachment(locationText, 0, SWT.LEFT);
		 layoutData.top = new FormAttachment(locationText, LEFT_MARGIN, SWT.BOTTOM);
		 hasHeaderCheck.setLayoutData(layoutData);
		
		createPreviewTree();
		// This listener is added only after the saved header value has been applied above, so that
		// initial setSelection does not reach the handler.
		hasHeaderCheck.addSelectionListener(hasHeaderSelectionListener);
	} 

	/**
	 * Create the tree to show the file preview
	 */
	private void createPreviewTree() {
		treeViewer = new TreeViewer(this, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.READ_ONLY); 
		treeViewer.setContentProvider(new XSDSchemaTreeContentProvider());
		treeViewer.setLabelProvider(new XSDSchemaTreeLabelProvider());
		
		previewTree = treeViewer.getTree();
		
		FormData layoutData = new FormData();
		layoutData.top = new FormAttachment(hasHeaderCheck, LEFT_MARGIN, SWT.BOTTOM);
		layoutData.bottom = new FormAttachment(100, BOTTOM_MARGIN);
		layoutData.right = new FormAttachment(100, RIGHT_MARGIN);
		layoutData.left = new FormAttachment(0, LEFT_MARGIN);
		previewTree.setLayoutData(layoutData);
	}
	
	/**
	 * Handles when the location text has been modified
	 */
	private void handleLocationModified() {
		
		// An empty location is never written to the model, and an unchanged path does not mark the
		// editor dirty. This keeps dialog-driven and typed edits from firing twice.
		if(!csvModel.isPathEqualToURI(locationText.getText()) && !locationText.getText().equals("")) {
			csvModel.setURIToCSV(locationText.getText());
			fireDirtyEvent();
		}		
	}
	
	private void handleAliasModified() {
		String modelAlias = alias.getText();
		String aliasString = csvModel.getAlias();
		// The caret is saved before any rewrite, because setText below moves it to the start. It
		// is restored at the end.
		int caretPosition = this.alias.getCaretPosition();
		if (!(modelAlias.equals(aliasString))) {
			DataSourceNameHelper nameHelper = DataSourceNameHelper.getInstance();
			boolean isUsed = nameHelper.isNameUsedInProject(modelAlias);
			// An alias already used in the project is replaced by a unique CSV name. Calling
			// setText here re-enters this handler, but the text then matches the model, so the
			// inner block is skipped.
			if (isUsed) {
				modelAlias = nameHelper.getUniqueCSVName(modelAlias);
				alias.setText(modelAlias);
			}
			csvModel.setAlias(modelAlias);
			// updateSchema also writes the model alias back into the field, which re-enters this
			// handler with matching text.
			updateSchema();
			// Alias changes only mark the editor dirty once a CSV location has been entered.
			if (!(this.locationText.getText().equals("")))
				fireDirtyEvent();
		}
		// If the alias was replaced with a shorter unique name, the saved caret position can be
		// past the end of the new text.
		this.alias.setSelection(caretPosition);
	}
	
	protected void handleDelimiterModifed() {
		String delimiter = csvModel.getDelimiter();
		String delimiterText = this.delimiterText.getText();
		if(!(delimiterText.equals(delimiter))) {
			csvModel.setDelimiter(delimiterText);
			fireDirtyEvent();
		}
	}

	
	/**
	 * Handles when the has header row check box changes.
	 */
	private void handleHasHeaderModified() {
		//Grab the actual check box value
		boolean hasHeaderRow = hasHeaderCheck.getSelection();
		//Compare with the model value
		if(hasHeaderRow != csvModel.getHasHeaderRow()) {
			csvModel.setHasHeaderRow(hasHeaderRow);
			//Let the register know that something has changed
			if(!locationText.getText().equals("")) {
				fireDirtyEvent();
			}
		}	
	}


	/**
	 * Generates the schema for the current file.
	 */
	public void updateSchema() {
		//Generate the xsd file with the current model values
		csvModel.generateXSD(true);
		//Update the tree
		resetPreviewTree();
		String alias = this.csvModel.getAlias();
		// The field is rewritten from the model after generation, so its text always reflects the
		// model's alias.
		this.alias.setText(alias);
	}

	/**
	 * Sets the tree to use the new schema generated
	 */
	private void resetPreviewTree() {
		
		Document xsdDocument = csvModel.getXsd();
		
		// A null XSD clears the preview tree instead of leaving an older schema shown.
		if(xsdDocument != null) {
			treeViewer.setInput(xsdDocument);
			treeViewer.expandAll();
		//Someone has selected a not valid CSV file
		} else {
			//Pass in a null can to null out the tree
			treeViewer.setInput(null);
		}
	}
	
	/**
	 * Returns the CSV model attributed with the widget
	 * @return
	 */
	public CSVInvokeModel getCSVInvokeModel() {
		return csvModel;
	}
	
	/**
	 *  Displays the file selection dialog
	 */
	private void launchFileSelectionDialog() {
		//Create a dialog
		FileDialog dialog = new FileDialog(this.getShell(), SWT.OPEN);
		dialog.setText("Select CSV File");
		//Launch the dialog to the CSV file if location is already specified
		String filterPath = csvModel.getPathToCSVNoFileName();
		
		// With no stored directory, the dialog opens at C:/.
		if(filterPath.isEmpty()){
			//If the path isn't defined, go to the C directory
			filterPath = "C:/";
		}
		
		dialog.setFilterPath(filterPath);
		//Specify to only show CSV files
		dialog.setFilterExtensions(CSV_FILTER_EXT);
		//Stores the csv path
		String path = dialog.open();		
		if(path != null) {	
			// setText already triggers the modify listener. The explicit call after it does
			// nothing extra when the model already matches.
			locationText.setText(path);		
			handleLocationModified();
		}
	}
	
	/**
	 * Updates the URI text field with information from the model
	 */
	public void updateControls() {
		//Get the URI
		String uri = csvModel.getURIToCSV();
		// updateSchema runs only when a URI is present; with no URI the fields are reset and the
		// preview is left as it was.
		if (null != uri) {
			locationText.setText(uri);
			//Set the value of the check box
			hasHeaderCheck.setSelection(csvModel.getHasHeaderRow());
			updateSchema();
		} else {
			locationText.setText("");
			hasHeaderCheck.setSelection(false);
		}
		alias.setText(csvModel.getAlias());
		this.delimiterText.setText(csvModel.getDelimiter());
	}
	
	/**
	 * Sets the CSV specified CSV invoke in the model. This will update the widget's
	 * UI with the loaded information.
	 */
	public void setInvoke(RInvoke invoke) {
		// A null invoke is ignored, so the composite keeps showing the previous invoke.
		if(invoke != null && csvModel != null) {
			csvModel.setRInvoke(invoke);
			//Force a change
			updateControls();
			//Update the preview tree
			resetPreviewTree();
		}
	}
}
