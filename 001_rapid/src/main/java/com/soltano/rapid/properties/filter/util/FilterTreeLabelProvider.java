/*
 * Labels schema tree nodes as its parent provider does, but decides images itself: a magnifier
 * icon marks each element that has a valid expression in the shared expression list. Elements are
 * matched to expressions through the qualified identifier XSDHelper builds for them.
 */
package com.soltano.rapid.properties.filter.util;

import com.soltano.rapid.icons.ImageFactory;
import com.soltano.rapid.properties.util.expression.ExpressionModelList;
import com.soltano.rapid.properties.util.providers.XSDSchemaTreeLabelProvider;
import com.soltano.rapid.util.xsd.XSDHelper;

import org.eclipse.swt.graphics.Image;
import org.jdom.Element;

public class FilterTreeLabelProvider extends XSDSchemaTreeLabelProvider {

	private ExpressionModelList expressionModelList = null;

	public FilterTreeLabelProvider(ExpressionModelList expressionModelList) {
		super();
		this.expressionModelList = expressionModelList;
	}

	@Override
	public Image getImage(Object element) {
		// Nodes without a valid expression get no image at all, not the parent provider's image.
		if (needsImage(element)) {
			String iconPath = "img/magnifier_16.png";
			Image icon = ImageFactory.getImage(iconPath);
			return icon;
		} else {
			return null;
		}
	}

	private boolean needsImage(Object element) {
		if (element instanceof Element) {

			XSDHelper xsdHelper = XSDHelper.getInstance();
			String identifier = xsdHelper.qualifyIdentifier((Element) element);

			ExpressionModelList list = expressionModelList.getExpressionsForIdentifier(identifier);
			// A null list is treated like a list without valid expressions.
			if (list != null && list.hasValidExpression()) {
				return true;
			}

		}

		return false;
	}
}
