/*
 * Validates and saves database location entries edited in an OmniDatabaseComposite. Each modify
 * event from the composite re-runs isPageComplete, which checks the fields in a fixed order, sets
 * the page's error or warning message and turns the composite's "Use" button on or off. When the
 * page is complete, a DelayedEvent is scheduled 500 ms later on the display, and it calls doSave,
 * which writes the entry into the workbench inventory. The listener and the task share the
 * isInDoHandle flag so that modify events raised while scheduling or saving do not schedule
 * another save. createControl must run before any method that reads the control.
 */
package com.soltano.rapid.properties.invoke.database.wizard;

import com.soltano.core.util.workbench.InventoryHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.util.database.DatabaseConnectionModel;

import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Wizard page for adding, editing and deleting database locations. Changes from the control are saved through a
 * delayed task scheduled on the display.
 */
public class OmniDatabasePage extends WizardPage
{

    private static final String DESCRIPTION = "Add, edit, and delete database locations";
    private static final String TITLE = "Manage Databases";
    private static final String ERROR_NO_ALIAS = "Must specify a non-empty alias";
    private static final String ERROR_NO_FORMAT = "Must specify a format";
    private static final String ERROR_NO_DRIVER = "Must specify a driver";
    private static final String ERROR_NO_DOMAIN = "Must specify a domain";
    private static final String ERROR_NO_PORT = "Must specify a port";
    private static final String ERROR_NO_NAME = "Must specify a non-empty name";
    private static final String ERROR_NO_USER = "Username is empty";
    private static final String ERROR_NO_PASS = "Password is empty";
    private static final String ERROR_MUST_USE_LOCALHOST = "If proxy mode is selected the domain must be localhost";
    private String ERROR_INVALID_FILEPATH = "A valid filepath must begin with \"file:\".";
    /**
     * Every database name must start with this prefix when the local-file option is selected.
     */
    private String FILE_PREFIX = "file:";

    /**
     * Accepted alongside LOCAL_HOST as a proxy-mode domain; the comparison is exact text, not
     * address resolution.
     */
    private static final String LOCAL_IP = "127.0.0.1";

    protected static final String LOCAL_HOST = "localhost";

    private OmniDatabaseComposite control;

    // Clean up timing issues from interaction with viewer.
    private boolean isInDoHandle;

    /**
     * Most recently scheduled save task. It is replaced on every scheduling, and startDelayedEvent
     * reads it to find a still-pending event.
     */
    private DelayedEvent delayedTask;

    private Listener changeListener = new Listener() {

        // Page completeness is refreshed on every modify event, even during a save; a save is only
        // scheduled when the page is complete and no handling is already under way.
        public void handleEvent(Event event)
        {
            boolean isPageComplete = isPageComplete();
            setPageComplete(isPageComplete);

            if (isPageComplete && !isInDoHandle)
            {
                isInDoHandle = true;
                startDelayedEvent(event);
                isInDoHandle = false;
            }
        }

    };

    public OmniDatabasePage(String pageName)
    {
        super(pageName);
        setTitle(TITLE);
        setDescription(DESCRIPTION);
    }

    public void createControl(Composite parent)
    {
        control = new OmniDatabaseComposite(parent, SWT.NONE);
        control.addListener(SWT.Modify, changeListener);
        setControl(control);
    }

    /**
     * Checks run in a fixed order, and the first failure sets its error and returns false, so only
     * one error shows at a time. Empty username or password only sets a warning and does not block
     * completion.
     */
    public boolean isPageComplete()
    {
        String alias = control.getAlias();
        String format = control.getFormat();
        String driver = control.getDriver();
        String domain = control.getDomain();
        String databaseName = control.getDatabaseName();
        String username = control.getUsername();
        String password = control.getPassword();
        boolean canUseProxy = control.isPassthrough();
        boolean localFileSelected = control.isLocalFile();

        boolean hasDatabases = control.hasDatabases();

        // Disable "Use" button until all conditions are satisfied
        control.setCanSelectDatabase(false);
        setErrorMessage(null);
        setMessage(null);

        // With no databases in the composite there is nothing to validate, so the page counts as
        // complete, but the "Use" button stays disabled from the step above.
        if (!hasDatabases)
        {
            setErrorMessage(null);
            setMessage(null);
            return true;
        }

        if (alias == null || alias.equals(""))
        {
            setErrorMessage(ERROR_NO_ALIAS);
            return false;
        }

        InventoryHelper inventory = WorkbenchHelper.getInstance().getInventoryHelper();
        Map databases = inventory.getDatabases();
        // The alias may equal the one being edited; it is rejected only when it names a different
        // existing entry. The selected database may be null when a new entry is being entered.
        if ((!alias.equals(control.getSelectedDatabase())) && databases.containsKey(alias))
        {
            setErrorMessage("Alias already in use");
            return false;
        }

        if (format == null || format.equals(""))
        {
            setErrorMessage(ERROR_NO_FORMAT);
            return false;
        }

        if (driver == null || driver.equals(""))
        {
            setErrorMessage(ERROR_NO_DRIVER);
            return false;
        }

        if (domain == null || domain.equals(""))
        {
            setErrorMessage(ERROR_NO_DOMAIN);
            return false;
        }

        if (databaseName == null || databaseName.equals(""))
        {
            setErrorMessage(ERROR_NO_NAME);
            return false;
        }

        // With the local-file option on, a name such as "file:/data/app.db" passes, while
        // "/data/app.db" fails.
        if (localFileSelected && !databaseName.startsWith(FILE_PREFIX))
        {
            setErrorMessage(ERROR_INVALID_FILEPATH);
            return false;
        }

        if (canUseProxy
            && (!(domain.equals(LOCAL_HOST) || domain.equals(LOCAL_IP))))
        {
            setErrorMessage(ERROR_MUST_USE_LOCALHOST);
            return false;
        }

        if ((password == null) || password.equals(""))
        {
            setMessage(ERROR_NO_PASS, WARNING);
        }

        // setMessage replaces the previous message, so when both fields are empty only this
        // username warning remains visible.
        if (username == null || username.equals(""))
        {
            setMessage(ERROR_NO_USER, WARNING);
        }

        // Enable "Use" button because everything else is okay.
        control.setCanSelectDatabase(true);

        return true;
    }

    /**
     * Picks one of three cases by comparing the alias selected before editing with the alias now
     * typed: a rename onto an existing alias (ask first), the same alias (update in place), or a
     * new or renamed entry (remove old, add new).
     */
    private void doSave()
    {
        String oldAlias = control.getSelectedDatabase();
        String alias = control.getAlias();
        String masterURL = getMasterURL();
        String deploymentURL = getDeploymentLocation();

        InventoryHelper inventory = WorkbenchHelper.getInstance().getInventoryHelper();
        Map databases = inventory.getDatabases();

        // For example, renaming "a" to "b" while "b" already exists asks for confirmation. If the
        // user declines, nothing is written and the inventory still holds "a".
        if (oldAlias != null && !oldAlias.equals(alias) && databases.containsKey(alias))
        {
            // Database with same alias already exists - warn user
            if (MessageDialog.openConfirm(Display.getCurrent().getActiveShell(), "Confirm Overwrite",
                "A database with that name already exists.  Do you want to overwrite it?"))
            {
                inventory.removeDatabase(oldAlias);
                inventory.addDatabase(alias, masterURL);
                inventory.setDeploymentURL(alias, deploymentURL);
                control.setSelectedDatabase(alias, false);
            }
        }

        else if (oldAlias != null && oldAlias.equals(alias))
        {
            // Entry is edited - resubmit entry
            inventory.updateDatabase(alias, masterURL);
            inventory.setDeploymentURL(alias, deploymentURL);
            control.setSelectedDatabase(alias, false);
        }

        else
        {
            // New database is created - create new entry
            if (oldAlias != null)
            {
                inventory.removeDatabase(oldAlias);
            }
            inventory.addDatabase(alias, masterURL);
            inventory.setDeploymentURL(alias, deploymentURL);
            control.setSelectedDatabase(alias, false);
        }

    }

    public void doReset()
    {
        control.doReset();
    }

    public String getSelectedDatabase()
    {
        return control.getSelectedDatabase();
    }

    /**
     * Builds the URL from the current field values through DatabaseConnectionModel. The values are
     * not validated here, and the port is passed exactly as typed.
     */
    public String getMasterURL()
    {
        String format = control.getFormat();
        String driver = control.getDriver();
        String domain = control.getDomain();
        String port = control.getPort();
        String databaseName = control.getDatabaseName();
        String username = control.getUsername();
        String password = control.getPassword();

        DatabaseConnectionModel model = new DatabaseConnectionModel(format, driver, username, password, domain,
            port, databaseName);
        return model.getURL();
    }

    public String getDeploymentLocation()
    {
        return control.getDeploymentLocation();
    }

    /**
     * Every call schedules a new task 500 ms out. If the pending task holds an event from the same
     * widget with the same type, that event is cleared so the old task does nothing when it fires.
     * For example, three keystrokes 100 ms apart in one field produce a single save 500 ms after
     * the last keystroke. An event from a different widget leaves the older task armed, so both
     * tasks save.
     */
    protected void startDelayedEvent(Event event)
    {
        if (delayedTask != null && delayedTask.getEvent() != null)
        {
            Event oldEvent = delayedTask.getEvent();

            if (event.widget == oldEvent.widget && event.type == oldEvent.type)
            {
                // Is a duplicated event
                delayedTask.setEvent(null);
            }

            delayedTask = new DelayedEvent();
            delayedTask.setEvent(event);
            Display.getDefault().timerExec(500, delayedTask);
        }
        else
        {
            delayedTask = new DelayedEvent();
            delayedTask.setEvent(event);
            Display.getDefault().timerExec(500, delayedTask);
        }
    }

    public void doHandleEvent(Event event)
    {
        doSave();
    }

    class DelayedEvent implements Runnable
    {

        protected Event event;

        public void run()
        {
            // The event is null when the task was cleared as a duplicate or has already run.
            // Because run clears it afterwards, each task saves at most once.
            if (event != null)
            {
                // While the save runs, any modify events it causes still update the page, but they
                // do not schedule another save.
                isInDoHandle = true;
                doHandleEvent(event);
                isInDoHandle = false;
                event = null;
            }
        }

        public Event getEvent()
        {
            return event;
        }

        public void setEvent(Event event)
        {
            this.event = event;
        }

    }

}
