/*
 * Property panel for choosing a single sign-on provider, laid out as one row: label, provider
 * combo and a manage button. setModel loads the provider list from SSOServiceFactory and
 * preselects the provider whose ID the RSingleSignOn stores. User selections go through
 * setSSOProvider, which fires a dirty event so the surrounding section can apply. The manage
 * button opens an SSO dialog for the chosen provider, and updateEnablement enables it only when
 * that provider can be edited.
 */
package com.soltano.rapid.properties.singlesignon;

import com.soltano.core.util.SoltanoLogger;
import com.soltano.core.util.provider.ListContentProvider;
import com.soltano.rapid.RSingleSignOn;
import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.properties.composite.RapidPropertyComposite;
import com.soltano.rapid.properties.singlesignon.util.SingleSignOnDialog;
import com.soltano.rapid.sso.ISSOServiceProvider;
import com.soltano.rapid.sso.SSOInitializationFailedException;
import com.soltano.rapid.sso.SSOServiceFactory;
import com.soltano.rapid.sso.defaultimpl.SoltanoSSOService;

import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * This is the UI for SSO in the properties screen. There is a drop down box to select a provider, and a button to
 * open the SSO management dialog.
 */
public class SingleSignOnComposite extends RapidPropertyComposite implements IRapidPropertyControl {

    // Controls
    private StructuredViewer ssoProviderViewer;
    /**
     * Stays disabled unless the current provider reports canEdit().
     */
    private Button buttonManageSSO;

    // Transient 'model'
    private ISSOServiceProvider ssoProvider; // Should only used during property manipulation

    /**
     * Runs on each combo selection change. It records the chosen provider and then refreshes the
     * button's state.
     */
    private ISelectionChangedListener ssoProviderSelectionChanged = new ISelectionChangedListener() {

        @Override
        public void selectionChanged(SelectionChangedEvent event) {
            StructuredSelection selection = (StructuredSelection) event.getSelection();
            Object first = selection.getFirstElement();

            // An empty selection gives a null first element and is ignored, so the previous
            // provider is kept.
            if (first instanceof ISSOServiceProvider) {
                ISSOServiceProvider provider = (ISSOServiceProvider) first;
                setSSOProvider(provider);
                updateEnablement();
            }
        }
    };

    /**
     * Builds a service for the current provider and shows the management dialog. An initialization
     * failure is shown to the user and logged instead.
     */
    private SelectionListener manageButtonSelected = new SelectionAdapter() {

        @Override
        public void widgetSelected(SelectionEvent e) {
            // The button is only enabled while a provider that can be edited is set, so this is
            // expected to be non-null.
            ISSOServiceProvider provider = getSSOProvider();

            SSOServiceFactory factory = SSOServiceFactory.getInstance();
            try {
                // The cast assumes the factory returns a SoltanoSSOService for every provider
                // that can be edited; another type throws ClassCastException.
                SoltanoSSOService service = (SoltanoSSOService) factory.createSSOService(provider);
                SingleSignOnDialog dlg = new SingleSignOnDialog(getShell(), service);
                dlg.open();
            } catch (SSOInitializationFailedException ex) {
                // Tells the user the service could not start; the details go to the log below.
                MessageDialog.openError(getShell(), Messages.SingleSignOnComposite_ErrorDialog_Title,
                        Messages.SingleSignOnComposite_ErrorDialog_Message);

                SoltanoLogger.error("com.soltano.rapid", "Failed to init SoltanoSSOService", ex); // NON-NLS-1
            }
        }
    };

    // Constructors

    public SingleSignOnComposite(Composite parent, int style, FormToolkit factory) {
        super(parent, style);
        // Three columns, one per control, so label, combo and button sit in a single row.
        setLayout(new GridLayout(3, false));

        createControls(this, factory);
        factory.adapt(this);
    }

    private void createControls(Composite parent, FormToolkit factory) {
        Label label = new Label(parent, SWT.NONE);
        label.setText(Messages.SingleSignOnComposite_Label_SSOProvider);
        // Copies the toolkit background, because this label is built directly rather than through
        // the toolkit.
        label.setBackground(factory.getColors().getBackground());

        GridDataFactory.swtDefaults().align(SWT.LEFT, SWT.CENTER).applyTo(label);

        ssoProviderViewer = new ComboViewer(parent);
        // The provider List given to setInput supplies the combo entries, and each entry is shown
        // by its name.
        ssoProviderViewer.setContentProvider(new ListContentProvider());
        ssoProviderViewer.setLabelProvider(new ISSOServiceProviderLabelProvider());
        ssoProviderViewer.addSelectionChangedListener(ssoProviderSelectionChanged);
        // Only the combo grabs extra width, so it stretches while the label and button keep their
        // natural size.
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false)
                .applyTo(ssoProviderViewer.getControl());

        buttonManageSSO = new Button(parent, SWT.NONE);
        buttonManageSSO.setText(Messages.SingleSignOnComposite_Button_Manage);
        buttonManageSSO.addSelectionListener(manageButtonSelected);
        // Starts disabled until setModel or a selection brings in a provider that can be edited.
        buttonManageSSO.setEnabled(false);
        GridDataFactory.swtDefaults().align(SWT.LEFT, SWT.CENTER).applyTo(buttonManageSSO);

    }

    /**
     * Requires a non-null provider; the selection listener calls it only after storing one.
     */
    protected void updateEnablement() {
        ISSOServiceProvider provider = getSSOProvider();

        if (provider.canEdit()) {
            buttonManageSSO.setEnabled(true);
        } else {
            buttonManageSSO.setEnabled(false);
        }
    }

    /**
     * Reloads the combo from the factory on every call, so newly registered providers appear.
     */
    public void setModel(RSingleSignOn singleSignOn) {
        // This method is in an edition of a property
        SSOServiceFactory factory = SSOServiceFactory.getInstance();
        List<ISSOServiceProvider> providers = factory.getProviders();

        ssoProviderViewer.setInput(providers);

        // With no providers at all, the current provider and the button state are left as they
        // were.
        if (providers != null && !providers.isEmpty()) {

            // Assigned directly rather than through setSSOProvider, so loading the stored value
            // fires no dirty event. An unknown ID gives null and leaves the combo unselected.
            this.ssoProvider = factory.getProvider(singleSignOn.getProviderID());
            buttonManageSSO.setEnabled(ssoProvider != null && ssoProvider.canEdit());
            if (ssoProvider != null) {
                StructuredSelection selection = new StructuredSelection(ssoProvider);
                // If the viewer reports this selection to the listener, setSSOProvider sees the
                // same instance and fires no dirty event.
                ssoProviderViewer.setSelection(selection);
            }            

        }
    }

    public ISSOServiceProvider getSSOProvider() {
        return ssoProvider;
    }

    protected void setSSOProvider(ISSOServiceProvider ssoProvider) {
        // Compares by identity, so re-selecting the same provider instance does not mark the
        // section dirty.
        if (this.ssoProvider != ssoProvider) {
            this.ssoProvider = ssoProvider;
            fireDirtyEvent();
        }
    }

}
