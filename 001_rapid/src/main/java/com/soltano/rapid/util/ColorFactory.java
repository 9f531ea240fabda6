/*
 * Caches SWT colors by key in a static map and creates two of them when the class loads; getColor
 * returns null for any key not yet created.
 */
package com.soltano.rapid.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

public class ColorFactory {
	public static final String KEY_INNER_BORDER = "inner border";
	public static final String KEY_DATA_NODE = "data node";
	public static final String KEY_HIGHLIGHT_BACKGROUND = "highlight background";
	private static Map<Object,Color> colors = new HashMap<Object,Color>();
	static {
		createColor(KEY_INNER_BORDER, 0, 200, 175);
		createColor(KEY_HIGHLIGHT_BACKGROUND, 205, 255, 220);
	}
	
	
	public static Color getColor(Object key) {
		return colors.get(key);
	}

	public static Color createColor(Object key, int r, int g, int b) {
		Color color = null;
		// Only the first call for a key builds a color; later calls ignore their r, g, b and
		// return the cached one.
		if(!colors.containsKey(key)) {
			Display display = Display.getCurrent();
			color = new Color(display, r,g,b);
			colors.put(key, color);
		}
		
		return colors.get(key);
	}
	
}
