/*
 * Labels RTypeEnum elements with their name and shows a generic placeholder for any other element,
 * including null.
 */
package com.soltano.rapid.properties.io;

import com.soltano.rapid.RTypeEnum;

import org.eclipse.jface.viewers.LabelProvider;

public class RTypeLabelProvider extends LabelProvider
{

	@Override
	public String getText( Object element )
	{
		String text= "<Generic Type>";
		
		if ( element instanceof RTypeEnum )
		{
			RTypeEnum rType= (RTypeEnum)element;
			text= rType.getName();
		}
		
		return text;
	}

}
