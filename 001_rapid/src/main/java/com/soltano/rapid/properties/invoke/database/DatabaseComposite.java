/*
 * Builds the property panel for a database invoke activity. It holds an alias field, a combo of
 * inventory databases with a Manage button, a query text, and grouped combos of tables, commands,
 * fields and operands whose << buttons insert the chosen item into the query. Choosing a database
 * loads that connection's table names into the table combo, and choosing a table loads its field
 * names into the fields combo; each step builds a fresh DatabaseConnectionModel from the selected
 * database entry. setModel fills the widgets from an RInvoke, while getConnectionInformation,
 * getQuery and getAlias read them back. Typing in the alias or query text calls fireDirtyEvent.
 */
package com.soltano.rapid.properties.invoke.database;

import com.soltano.core.util.provider.ArrayContentProvider;
import com.soltano.core.util.provider.SetContentProvider;
import com.soltano.core.util.workbench.InventoryHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RDBConnectionInformation;
import com.soltano.rapid.RInvocable;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.properties.composite.RapidPropertyComposite;
import com.soltano.rapid.properties.invoke.database.wizard.ManageDatabaseWizard;
import com.soltano.rapid.util.database.DatabaseConnectionHelper;
import com.soltano.rapid.util.database.DatabaseConnectionModel;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A composite for database invocation
 * 
 */
public class DatabaseComposite extends RapidPropertyComposite implements IRapidPropertyControl
{
  private static final String ALIAS_TEXT = "Alias:";
  private static final String DATABASE_TEXT = "Database:";
  private static final String URL_TEXT = "URL:";
  private static final String QUERY_TEXT = "Query:";
  private static final String MANAGE_DATABASE_TEXT = "Manage...";
  private static final String COMMANDS_TEXT = "Commands";
  private static final String TABLES_TEXT = "Table";
  private static final String FIELDS_TEXT = "Fields";
  private static final String VARIABLES_TEXT = "Variables";
  private static final String OPERANDS_TEXT = "Operands";
  private static final String ADD_BUTTON_TEXT = "<<";
  
  /**
   * Fixed item lists that initialize hands to the commands and operands combos. The viewers'
   * comparators sort items by label, so the array order is not the display order.
   */
  private static final String[] OPERANDS = { "AND", "OR", "EQUALS" };
  private static final String[] COMMANDS = { "SELECT", "DELETE", "INSERT", "UPDATE" };
  
  private FormToolkit factory;
  
  private Text aliasText;
  private ComboViewer databaseViewer;
  private ComboViewer tablesViewer;
  private ComboViewer fieldsViewer;
  private ComboViewer commandsViewer;
  private ComboViewer variablesViewer;
  private ComboViewer operandsViewer;
  private Text queryText;

  /**
   * Width hints computed once in initialize from the composite's preferred width, before the
   * groups exist. largeWidth sizes the query text; smallWidth sizes the Manage button and each
   * group.
   */
  private int largeWidth;
  private int smallWidth;
  
  /**
   * Reacts to a database choice. The entry key, which is also its shown label, is resolved to a
   * deployment URL, and the entry value plus that URL go to setMasterURL, which reloads the table
   * combo. An emptied selection is ignored, so the previous table list remains.
   */
  private ISelectionChangedListener urlListener = new ISelectionChangedListener()
  {

    public void selectionChanged(SelectionChangedEvent event)
    {
      IStructuredSelection selection = (IStructuredSelection) event.getSelection();
      if (! selection.isEmpty())
      {
        Entry<String, String> firstElement = (Entry<String, String>) selection.getFirstElement();
        String masterURL = firstElement.getKey();
        String proxyURL = firstElement.getValue();
        String deploymentURL = WorkbenchHelper.getInstance().getInventoryHelper().getDeploymentURL(masterURL);
        setMasterURL(proxyURL, deploymentURL);
      }
    }
    
  };
  
  /**
   * Reacts to a table choice by loading that table's fields. Both a table and a database must be
   * selected, because the connection is rebuilt from the database entry in the same way
   * urlListener does it.
   */
  private ISelectionChangedListener tableListener = new ISelectionChangedListener()
  {

    public void selectionChanged(SelectionChangedEvent event)
    {
      IStructuredSelection selection = (IStructuredSelection) event.getSelection();
      IStructuredSelection urlSelection = (IStructuredSelection) DatabaseComposite.this.databaseViewer.getSelection();
      if (! selection.isEmpty() && ! urlSelection.isEmpty())
      {
        String tableName = (String) selection.getFirstElement();
        Entry<String, String> firstElement = (Entry<String, String>) urlSelection.getFirstElement();
        String masterURL = firstElement.getKey();
        String proxyURL = firstElement.getValue();
        String deploymentURL = WorkbenchHelper.getInstance().getInventoryHelper().getDeploymentURL(masterURL);
        setTable(proxyURL, tableName, deploymentURL);
      }
    }
    
  };
  
  /**
   * Opens the Manage wizard modally, then rebuilds the database list and chooses which entry to
   * reselect.
   */
  private SelectionListener manageListener = new SelectionListener()
  {

    public void widgetDefaultSelected(SelectionEvent e)
    {
    }

    public void widgetSelected(SelectionEvent e)
    {
      Shell shell = Display.getDefault().getActiveShell();
      ManageDatabaseWizard wizard = new ManageDatabaseWizard();
      WizardDialog dialog = new WizardDialog(shell, wizard);
      // Snapshot of the inventory taken before the dialog opens; only the cancel branch consults
      // it.
      Map<String, String> databaseMap = WorkbenchHelper.getInstance().getInventoryHelper().getDatabases();
      String name = DatabaseComposite.this.getSelectedDatabase();
      
      // open blocks until the wizard closes. The list is refreshed on both outcomes, so the combo
      // reflects the inventory as it stands after the dialog.
      int returnCode = dialog.open();
      DatabaseComposite.this.refreshURLList();
      // On finish the wizard's choice wins. On cancel the previous name is kept if the snapshot
      // holds it; otherwise the first combo item is used. For example, a previous name "orders"
      // that is absent from the snapshot falls back to the first sorted label.
      if (returnCode != WizardDialog.CANCEL)
        name = wizard.getSelectedDatabase();
      else if (! databaseMap.containsKey(name))
        name = getFirstDatabase();
      
      // Selecting the entry fires urlListener, which reloads tables. A name that matches no key
      // selects nothing here.
      doSelectDatabase(name);
    }
    
  };
  
  /**
   * Shared by the alias and query texts, so a keystroke in either calls fireDirtyEvent.
   */
  private ModifyListener textChangeListener = new ModifyListener()
  {

    public void modifyText(ModifyEvent e)
    {
      fireDirtyEvent();
    }
    
  };
  
  /**
   * Widgets are built first so that refreshURLList has a databaseViewer to fill. The combo
   * therefore lists the inventory databases right after construction.
   */
  public DatabaseComposite(Composite parent, int style, FormToolkit factory)
  {
    super(parent, style);
    this.factory = factory;
    initialize();
    refreshURLList();
  }
  
  /**
   * Creates widgets in the order the 3-column grid fills them, left to right and top to bottom.
   * That order gives the alias row, then the database row with the Manage button, then the query
   * label and text, each spanning 4 rows beside the 4 groups stacked in the third column.
   */
  private void initialize()
  {
    Label aliasLabel = factory.createLabel(this, ALIAS_TEXT);
    aliasText = factory.createText(this, "");
    
    // Invisible placeholder that fills the third cell of the alias row, so the Database label
    // starts a new row.
    Label nullLabel = factory.createLabel(this, "");
    nullLabel.setVisible(false);
    
    Label label2 = factory.createLabel(this, DATABASE_TEXT);
    createURLViewer(this);
    
    Composite manageButtonComposite = factory.createComposite(this);
    Button manageButton = factory.createButton(manageButtonComposite, MANAGE_DATABASE_TEXT, SWT.NONE);
    
    Label queryLabel = factory.createLabel(this, QUERY_TEXT);
    // Default query template; setModel reuses the same string when a model has no query.
    queryText = factory.createText(this, "SELECT * FROM ? WHERE 1", SWT.V_SCROLL | SWT.H_SCROLL);

    // Measured before the groups are created and before setLayout, so only the widgets made so far
    // count. Example: a preferred width of 601 gives largeWidth 300 (0.5 × 601 truncated) and
    // smallWidth 601 − 300 + 100 = 401.
    Point size = computeSize(-1, -1);
    largeWidth = Double.valueOf(0.5 * size.x).intValue();
    smallWidth = size.x - largeWidth + 100;

    // These calls must follow the width computation, because each group's width hint reads
    // smallWidth.
    createTablesViewer(this);
    createCommandsViewer(this);
    createFieldsViewer(this);
    createOperandsViewer(this);
    
    GridLayout layout = GridLayoutFactory.swtDefaults().numColumns(3).create();
    setLayout(layout);
    
    layout = GridLayoutFactory.fillDefaults().numColumns(1).equalWidth(true).create();
    manageButtonComposite.setLayout(layout);
    
    GridData data = GridDataFactory.fillDefaults().align(SWT.RIGHT, SWT.CENTER).create();
    aliasLabel.setLayoutData(data);
    
    data = GridDataFactory.fillDefaults().span(1, 1).create();
    aliasText.setLayoutData(data);

    data = GridDataFactory.fillDefaults().span(1, 1).create();
    nullLabel.setLayoutData(data);

    data = GridDataFactory.fillDefaults().align(SWT.RIGHT, SWT.CENTER).create();
    label2.setLayoutData(data);
    
    // Vertical span 4 lines the query label and text up with the four group rows in the third
    // column.
    data = GridDataFactory.fillDefaults().align(SWT.RIGHT, SWT.FILL).span(1 , 4).create();
    queryLabel.setLayoutData(data);

    data = GridDataFactory.fillDefaults().hint(largeWidth, -1).span(1, 4).create();
    queryText.setLayoutData(data);
    
    data = GridDataFactory.fillDefaults().span(1, 1).create();
    manageButtonComposite.setLayoutData(data);
    
    data = GridDataFactory.fillDefaults().span(1, 1).hint(smallWidth, -1).grab(true, false).create();
    manageButton.setLayoutData(data);
    
    layout(true);
    redraw();
    
    // Called after all children exist, so the toolkit applies its form look to this composite;
    // each group is adapted separately when it is created.
    factory.adapt(this);
    
    // Commands and operands get static input here. Tables and fields get input only once a
    // database or table is chosen.
    commandsViewer.setInput(COMMANDS);
    operandsViewer.setInput(OPERANDS);
    
    aliasText.addModifyListener(textChangeListener);
    aliasText.addVerifyListener(aliasVerifier);
    queryText.addModifyListener(textChangeListener);
    manageButton.addSelectionListener(manageListener);
  }
  
  /**
   * Database combo. Its input is the entry set of the inventory's database map; each Map.Entry is
   * shown by its key through DatabaseEntryLabelProvider and sorted by that label.
   */
  private void createURLViewer(Composite parent)
  {
    databaseViewer = new ComboViewer(this);
    Combo urlCombo = databaseViewer.getCombo();
    GridData data = GridDataFactory.fillDefaults().grab(true, false).span(1, 1).create();
    urlCombo.setLayoutData(data);
    
    databaseViewer.setContentProvider(new SetContentProvider());
    databaseViewer.setLabelProvider(new DatabaseEntryLabelProvider());
    databaseViewer.setComparator(new ViewerComparator());
    databaseViewer.addSelectionChangedListener(urlListener);
  }
  
  /**
   * Each group creates its << button before its combo, so the button takes the left cell of the
   * 2-column group layout and the combo the right. The tables combo is the only group combo with a
   * selection listener, which chains into field loading.
   */
  private void createTablesViewer(Composite parent)
  {
    Group group = new Group(parent, SWT.NONE); 
    Button addButton = factory.createButton(group, ADD_BUTTON_TEXT, SWT.PUSH);
    tablesViewer = new ComboViewer(group);
    Combo combo = tablesViewer.getCombo();
    
    GridLayout layout = GridLayoutFactory.swtDefaults().margins(1, 1).numColumns(2).create();
    group.setLayout(layout);
    
    GridData data = GridDataFactory.fillDefaults().hint(smallWidth, -1).span(1, 1).create();
    group.setLayoutData(data);    
    
    data = GridDataFactory.fillDefaults().create();
    addButton.setLayoutData(data);
    
    data = GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).create();
    combo.setLayoutData(data);
    
    group.setText(TABLES_TEXT);
    factory.adapt(group);
    
    tablesViewer.setContentProvider(new ArrayContentProvider());
    tablesViewer.setLabelProvider(new LabelProvider());
    tablesViewer.setComparator(new ViewerComparator());
    tablesViewer.addSelectionChangedListener(tableListener);
    
    // The << button inserts the combo's current item into the query text through
    // ConstructListener.
    addButton.addSelectionListener(new ConstructListener(tablesViewer));
  }
  
  /**
   * Same structure as the tables group, without a selection listener; its items are used only
   * through the << button.
   */
  private void createCommandsViewer(Composite parent)
  {
    Group group = new Group(parent, SWT.NONE); 
    Button addButton = factory.createButton(group, ADD_BUTTON_TEXT, SWT.PUSH);
    commandsViewer = new ComboViewer(group);
    Combo combo = commandsViewer.getCombo();
    GridLayout layout = GridLayoutFactory.swtDefaults().margins(1, 1).numColumns(2).create();
    group.setLayout(layout);
    
    GridData data = GridDataFactory.fillDefaults().hint(smallWidth, -1).span(1, 1).create();
    group.setLayoutData(data);    
    
    data = GridDataFactory.fillDefaults().create();
    addButton.setLayoutData(data);
    
    data = GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).create();
    combo.setLayoutData(data);
    
    group.setText(COMMANDS_TEXT);
    factory.adapt(group);
    
    commandsViewer.setContentProvider(new ArrayContentProvider());
    commandsViewer.setLabelProvider(new LabelProvider());
    commandsViewer.setComparator(new ViewerComparator());
    
    addButton.addSelectionListener(new ConstructListener(commandsViewer));
  }

  /**
   * Same pattern as the tables group; setTable supplies its input once a table is chosen.
   */
  private void createFieldsViewer(Composite parent)
  {
    Group group = new Group(parent, SWT.NONE); 
    Button addButton = factory.createButton(group, ADD_BUTTON_TEXT, SWT.PUSH);
    fieldsViewer = new ComboViewer(group);
    Combo combo = fieldsViewer.getCombo();
    GridLayout layout = GridLayoutFactory.swtDefaults().margins(1, 1).numColumns(2).create();
    group.setLayout(layout);
    
    GridData data = GridDataFactory.fillDefaults().hint(smallWidth, -1).span(1, 1).create();
    group.setLayoutData(data);    
    
    data = GridDataFactory.fillDefaults().create();
    addButton.setLayoutData(data);
    
    data = GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).create();
    combo.setLayoutData(data);
    
    group.setText(FIELDS_TEXT);
    factory.adapt(group);
    
    fieldsViewer.setContentProvider(new ArrayContentProvider());
    fieldsViewer.setLabelProvider(new LabelProvider());
    fieldsViewer.setComparator(new ViewerComparator());
    
    addButton.addSelectionListener(new ConstructListener(fieldsViewer));
  }

  /**
   * Same pattern as the other groups, for a Variables group.
   */
  private void createVariablesViewer(Composite parent)
  {
    Group group = new Group(parent, SWT.NONE); 
    Button addButton = factory.createButton(group, ADD_BUTTON_TEXT, SWT.PUSH);
    variablesViewer = new ComboViewer(group);
    Combo combo = variablesViewer.getCombo();
    GridLayout layout = GridLayoutFactory.swtDefaults().margins(1, 1).numColumns(2).create();
    group.setLayout(layout);
    
    GridData data = GridDataFactory.fillDefaults().hint(smallWidth, -1).span(1, 1).create();
    group.setLayoutData(data);    
    
    data = GridDataFactory.fillDefaults().create();
    addButton.setLayoutData(data);
    
    data = GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).create();
    combo.setLayoutData(data);
    
    group.setText(VARIABLES_TEXT);
    factory.adapt(group);
    
    variablesViewer.setContentProvider(new ArrayContentProvider());
    variablesViewer.setLabelProvider(new LabelProvider());
    variablesViewer.setComparator(new ViewerComparator());
    
    addButton.addSelectionListener(new ConstructListener(variablesViewer));
  }
  
  /**
   * Same pattern as the other groups; initialize fills it with OPERANDS.
   */
  private void createOperandsViewer(Composite parent)
  {
    Group group = new Group(parent, SWT.NONE); 
    Button addButton = factory.createButton(group, ADD_BUTTON_TEXT, SWT.PUSH);
    operandsViewer = new ComboViewer(group);
    Combo combo = operandsViewer.getCombo();
    GridLayout layout = GridLayoutFactory.swtDefaults().margins(1, 1).numColumns(2).create();
    group.setLayout(layout);
    
    GridData data = GridDataFactory.fillDefaults().hint(smallWidth, -1).span(1, 1).create();
    group.setLayoutData(data);    
    
    data = GridDataFactory.fillDefaults().create();
    addButton.setLayoutData(data);
    
    data = GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).create();
    combo.setLayoutData(data);
    
    group.setText(OPERANDS_TEXT);
    factory.adapt(group);
    
    operandsViewer.setContentProvider(new ArrayContentProvider());
    operandsViewer.setLabelProvider(new LabelProvider());
    operandsViewer.setComparator(new ViewerComparator());
    
    addButton.addSelectionListener(new ConstructListener(operandsViewer));
  }

  /**
   * Loads the widgets from an invoke model. Only an RConnectionDefinition target selects a
   * database, matching the combo entry whose value equals the connection's URL; any other target
   * leaves the database combo as it is.
   */
  public void setModel(RInvoke model)
  {
    // Detached while the text is set from code, so loading a model does not call fireDirtyEvent
    // through the query field. The finally block reattaches it even when loading throws.
    queryText.removeModifyListener(textChangeListener);
    
    try
    {
      RInvocable invocable = model.getTarget();
      String query = model.getOperation();
      String alias = model.getAlias();
  
      if (invocable instanceof RConnectionDefinition)
      {
        RConnectionDefinition connectionDefinition = (RConnectionDefinition) invocable;
        RDBConnectionInformation connectionInformation = (RDBConnectionInformation) connectionDefinition.getConnectionInformation();
        DatabaseConnectionModel connectionModel = new DatabaseConnectionModel(connectionInformation);
        String proxyURL = connectionModel.getURL();
        
        // The refresh comes first so the lookup runs against the current inventory. The selection
        // then fires urlListener, which loads tables and possibly fields.
        refreshURLList();
        doSelectDatabaseByURL(proxyURL);
      }
      
      // A null or empty stored query falls back to the template the constructor shows.
      if (query == null || query.equals(""))
      {
        queryText.setText("SELECT * FROM ? WHERE 1");
      }
      else
      {
        queryText.setText(query);
      }
      
      // A null alias leaves the alias text as it was.
      if (alias != null)
      {
        aliasText.setText(alias);
      }
    }
    catch (Exception e)
    {
      // Failures are printed and not rethrown, and fields set before the failure keep their new
      // values.
      e.printStackTrace();
    }
    finally
    {
      queryText.addModifyListener(textChangeListener);
    }
  }
  
  /**
   * Builds a new RDBConnectionInformation from the selected database entry, or returns null when
   * none is selected. The entry value becomes the master URL, and the deployment URL resolved from
   * the key becomes the proxy URL. Driver, domain, port, database name and credentials are read
   * from a DatabaseConnectionModel built from that same pair.
   */
  public RDBConnectionInformation getConnectionInformation()
  {
    InventoryHelper helper = WorkbenchHelper.getInstance().getInventoryHelper();
    IStructuredSelection selection = (IStructuredSelection) databaseViewer.getSelection();
    RapidFactory factory = RapidFactory.eINSTANCE;
    RDBConnectionInformation connectionInformation = null;
    
    if ( ! selection.isEmpty())
    {
      Entry<String, String> firstElement = (Entry<String, String>) selection.getFirstElement();
      String fileURL = firstElement.getValue();
      String deploymentURL = helper.getDeploymentURL(firstElement.getKey());
      DatabaseConnectionModel connectionModel = new DatabaseConnectionModel(fileURL, deploymentURL);
      String databaseDriver = connectionModel.getDatabaseDriver();
      String dbDomain = connectionModel.getDomain();
      String dbPort = connectionModel.getDBPort();
      String databaseName = connectionModel.getDatabaseName();
      String userName = connectionModel.getDBUserName();
      String password = connectionModel.getDBPassword();      
      
      connectionInformation = factory.createRDBConnectionInformation();
      connectionInformation.setDriver(databaseDriver);
      connectionInformation.setDomain(dbDomain);
      connectionInformation.setPort(dbPort);
      connectionInformation.setDatabaseName(databaseName);
      connectionInformation.setUsername(userName);
      connectionInformation.setPassword(password);
      connectionInformation.setMasterURL(fileURL);
      connectionInformation.setProxyURL(deploymentURL);
    }
    
    return connectionInformation;
  }
  
  public String getQuery()
  {
    return queryText.getText();
  }
  
  public String getAlias()
  {
    return aliasText.getText();
  }
  
  /**
   * Matches on the entry value. setSelection runs for every match, so with duplicate values the
   * last entry iterated ends up selected; no match leaves the selection untouched.
   */
  private void doSelectDatabaseByURL(String url)
  {
    Set<Entry<String, String>> entries = (Set<Entry<String, String>>) databaseViewer.getInput();
    
    for (Entry<String, String> entry : entries)
    {
      if (entry.getValue().equals(url))
      {
        IStructuredSelection selection = new StructuredSelection(entry);
        databaseViewer.setSelection(selection);        
      }
    }
  }

  /**
   * Same as doSelectDatabaseByURL but matches the entry key; a null name matches nothing because
   * equals(null) is false.
   */
  private void doSelectDatabase(String name)
  {
    Set<Entry<String, String>> entries = (Set<Entry<String, String>>) databaseViewer.getInput();
    
    for (Entry<String, String> entry : entries)
    {
      if (entry.getKey().equals(name))
      {
        IStructuredSelection selection = new StructuredSelection(entry);
        databaseViewer.setSelection(selection);        
      }
    }
  }

  /**
   * Selects a table by its string value; setting the selection fires tableListener, which loads
   * that table's fields.
   */
  private void doSelectTable(String tableName)
  {
    IStructuredSelection selection = new StructuredSelection(tableName);
    tablesViewer.setSelection(selection);
  }

  /**
   * Table names are fetched and set only when the model reports it is ready to connect; otherwise
   * the table combo keeps its previous contents. If the model already names a table, that table is
   * selected, which cascades into loading its fields.
   */
  private void setMasterURL(String fileURL, String deploymentURL)
  {
    DatabaseConnectionHelper connectionHelper = new DatabaseConnectionHelper();
    DatabaseConnectionModel connectionModel = new DatabaseConnectionModel(fileURL, deploymentURL);
    
    if (connectionModel.isReadyToConnect())
    {
      String[] tableNames = connectionHelper.getTableNames(connectionModel);
      String tableName = connectionModel.getTableName();
      
      tablesViewer.setInput(tableNames);
      
      if (tableName != null && ! tableName.isEmpty())
        doSelectTable(tableName);
    }
  }
  
  /**
   * A fresh model is built for each call and given the table name before field names are
   * requested. The result replaces the fields combo input; the caller supplies the database URLs.
   */
  private void setTable(String fileURL, String tableName, String deploymentURL)
  {
    DatabaseConnectionHelper connectionHelper = new DatabaseConnectionHelper();
    DatabaseConnectionModel connectionModel = new DatabaseConnectionModel(fileURL, deploymentURL);
    
    connectionModel.setTableName(tableName);
    
    String[] fieldNames = connectionHelper.getFieldNames(connectionModel, true, true);
    
    fieldsViewer.setInput(fieldNames);
  }
  
  /**
   * Replaces the database combo input with the inventory map's entry set. It runs on construction,
   * after the Manage dialog, and before the URL lookup in setModel.
   */
  private void refreshURLList()
  {
    Set<Entry<String, String>> databaseMap = WorkbenchHelper.getInstance().getInventoryHelper().getDatabases().entrySet();
    databaseViewer.setInput(databaseMap);
  }
  
  /**
   * Returns the selected entry's key, which is the text the combo shows, or null when nothing is
   * selected.
   */
  private String getSelectedDatabase()
  {
    IStructuredSelection selection = (IStructuredSelection) databaseViewer.getSelection();
    String database = null;
    
    if (! selection.isEmpty())
    {
      Entry<String, String> entry = (Entry<String, String>) selection.getFirstElement();
      database = entry.getKey();
    }
    
    return database;
  }
  
  /**
   * Reads the combo's first display item, sorted first by the viewer's comparator. The item is an
   * entry key because DatabaseEntryLabelProvider labels entries by key; the method returns null
   * when the combo is empty.
   */
  private String getFirstDatabase()
  {
    String database = null;
    
    if (databaseViewer.getCombo().getItemCount() > 0)
    {
      database = databaseViewer.getCombo().getItem(0);
    }
    
    return database;
  }
  
  /**
   * Returns the selected entry's value, or null when nothing is selected; ConstructListener passes
   * it as the first argument of DatabaseConnectionModel.
   */
  private String getSelectedURL()
  {
    IStructuredSelection selection = (IStructuredSelection) databaseViewer.getSelection();
    String url = null;
    
    if (! selection.isEmpty())
    {
      Entry<String, String> entry = (Entry<String, String>) selection.getFirstElement();
      url = entry.getValue();
    }
    
    return url;
  }

  /**
   * Handler for the << buttons; each instance is bound to one group's combo.
   */
  private class ConstructListener implements SelectionListener
  {
    private ComboViewer viewer;
    
    public ConstructListener(ComboViewer viewer)
    {
      this.viewer = viewer;
    }

    public void widgetDefaultSelected(SelectionEvent e)
    {
    }

    /**
     * Does nothing when the combo has no selection. The chosen item is escaped by a
     * DatabaseConnectionModel built from the selected database, as the other listeners build it.
     * It is then inserted at the query text's caret, replacing any selected text, and focus
     * returns to the query.
     */
    public void widgetSelected(SelectionEvent e)
    {
      IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
      if (! selection.isEmpty())
      {
        InventoryHelper inventoryHelper = WorkbenchHelper.getInstance().getInventoryHelper();
        String value = (String) selection.getFirstElement();
        String masterURL = getSelectedDatabase();
        String proxyURL = getSelectedURL();
        String deploymentURL = inventoryHelper.getDeploymentURL(masterURL);
        DatabaseConnectionModel connectionModel = new DatabaseConnectionModel(proxyURL, deploymentURL);
        String escapedName = connectionModel.getEscapedName(value);

        queryText.insert(escapedName);
        queryText.setFocus();
      }
    }
    
  }
  
}
