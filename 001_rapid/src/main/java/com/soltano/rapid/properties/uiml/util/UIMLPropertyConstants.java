/*
 * Preferred widths for the widget tree, property tree, selection group and combined
 * widget/property composite.
 */
package com.soltano.rapid.properties.uiml.util;

public class UIMLPropertyConstants {
	
	public static final int WIDGET_TREE_PREFERRED_WIDTH = 250;
	public static final int PROPERTY_TREE_PREFERRED_WIDTH = 180;
	
	public static final int SELECTION_GROUP_PREFERRED_WIDTH = 220;
	
	public static final int WIDGET_PROPERTY_COMPOSITE_PREFERRED_WIDTH = 490;
	

}
