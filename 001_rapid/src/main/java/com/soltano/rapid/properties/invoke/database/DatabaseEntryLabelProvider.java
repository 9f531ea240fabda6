/*
 * Labels each Map.Entry in the database combo by its key; getFirstDatabase relies on this to read
 * entry keys back from combo items.
 */
package com.soltano.rapid.properties.invoke.database;

import java.util.Map.Entry;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * A label provider for the database entrys
 * 
 */
public class DatabaseEntryLabelProvider extends LabelProvider
{

  @Override
  public String getText(Object element)
  {
    Entry<String, String> entry = (Entry<String, String>) element;
    
    return entry.getKey();
  }
  
}
