/*
 * Accepts only an ActivityEditPart whose model is an RInvoke with activity type "db_invoke"; any
 * other object, including edit parts with other models, is rejected.
 */
package com.soltano.rapid.properties.invoke.database;

import com.soltano.rapid.RInvoke;
import com.soltano.rapid.editpart.ActivityEditPart;

import org.eclipse.jface.viewers.IFilter;

/**
 * A UI filter for database invoke tasks
 * 
 */
public class DatabaseInvokeFilter implements IFilter
{

  @Override
  public boolean select(Object toTest)
  {
    if (toTest instanceof ActivityEditPart)
    {
      Object model = ((ActivityEditPart) toTest).getModel();
      if (model instanceof RInvoke)
      {
        String invokeType = ((RInvoke) model).getActivityType();
        
        if (invokeType.equals("db_invoke"))
          return true;
      }
    }
    
    return false;
  }
  
}
