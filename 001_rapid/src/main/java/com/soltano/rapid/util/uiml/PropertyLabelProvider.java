package com.soltano.rapid.util.uiml;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels the property keys of a PropertyContentProvider; a key is shown as it is, which
 * LabelProvider's default text already does.
 */
public class PropertyLabelProvider extends LabelProvider {
}
