/*
 * Property section for database invoke activities. createControls builds a DatabaseComposite,
 * setInput loads the selected ActivityEditPart's RInvoke into it, and doApply writes the
 * composite's connection, query and alias back through a SetDatabaseInvokeCommand. Model
 * notifications and doClear reload the composite from the model, which discards unapplied edits.
 */
package com.soltano.rapid.properties.invoke.database;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RDBConnectionInformation;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.command.SetDatabaseInvokeCommand;
import com.soltano.rapid.editpart.ActivityEditPart;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.util.DataSourceNameHelper;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * A property section for database invocation
 * 
 */
public class DatabasePropertySection extends ApplyCancelPropertySection
{
  private DatabaseComposite control = null;
  private RInvoke model = null;

  @Override
  public IRapidPropertyControl createControls(Composite parent)
  {
    TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
    
    control = new DatabaseComposite(parent, SWT.NONE, factory);
    
    return control;
  }

  /**
   * Relies on createControls having run, since it calls control.setModel. A selection that is not
   * an RInvoke edit part keeps the previous model.
   */
  @Override
  public void setInput(IWorkbenchPart part, ISelection selection)
  {
    super.setInput(part, selection);
    
    if (selection instanceof IStructuredSelection)
    {
      Object firstElement = ((IStructuredSelection) selection).getFirstElement();
      
      if (firstElement instanceof ActivityEditPart)
      {
        RAbstractActivity rModel = ((ActivityEditPart) firstElement).getCastedModel();
        
        if (rModel instanceof RInvoke)
        {
          model = (RInvoke) rModel;
          control.setModel(model);
        }
      }
    }
  }
  
  @Override
  public void notifyChanged(Notification notification)
  {
    doClear();
  }

  /**
   * A changed alias is passed through getUniqueName when the model already had one. An unchanged
   * alias, or one entered where the model had none, is applied as typed. The method always reports
   * success.
   */
  @Override
  public boolean doApply()
  {
    RDBConnectionInformation connectionInformation = control.getConnectionInformation();
    String query = control.getQuery();
    String alias = control.getAlias();
    String oldAlias = model.getAlias();
    
    if (oldAlias != null && ! oldAlias.equals(alias))
    {
      DataSourceNameHelper helper = DataSourceNameHelper.getInstance();
      
      alias = helper.getUniqueName(alias);
    }
    
    execute(new SetDatabaseInvokeCommand(model, connectionInformation, query, alias));

    return true;
  }

  /**
   * Skipped once the control is disposed, since setModel writes to its widgets.
   */
  @Override
  public void doClear()
  {
    if (! control.isDisposed())
      control.setModel(model);
  }

}
