/*
 * Labels FormattingPattern elements by their own label text; elements of any other type fail the
 * cast in getText.
 */
package com.soltano.rapid.properties.process;

import com.soltano.rapid.util.formatting.FormattingPattern;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class HandlerLabelProvider extends LabelProvider implements ITableLabelProvider
{

	public HandlerLabelProvider()
	{
	}
	
	public String getText(Object element)
	{
		FormattingPattern pattern = (FormattingPattern)element;
		return pattern.getLabel();
	}

	/**
	 * Neither column method supplies anything: each returns null for every element and column
	 * index.
	 */
	public Image getColumnImage(Object element, int columnIndex)
	{
		return null;
	}

	public String getColumnText(Object element, int columnIndex)
	{
		return null;
	}

}
