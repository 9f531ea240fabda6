/*
 * Labels the entries of the literal type combo with each RTypeEnum value's name. Any element that
 * is not an RTypeEnum is shown as "<Generic Type>".
 */
package com.soltano.rapid.properties.rliteral;

import com.soltano.rapid.RTypeEnum;

import org.eclipse.jface.viewers.LabelProvider;

public class RTypeLabelProvider extends LabelProvider {
	
	@Override
	public String getText(Object element) {
		String typeDisp = "<Generic Type>";
		if (element instanceof RTypeEnum) {
			RTypeEnum typeEnum = (RTypeEnum)element;
			typeDisp = (typeEnum).getName();
		}
		return typeDisp;
	}
}
