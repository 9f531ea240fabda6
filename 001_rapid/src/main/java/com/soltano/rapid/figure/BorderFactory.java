/*
 * Builds two border stacks for activity figures; each CompoundBorder puts its first argument
 * outside its second. createActivityBorder nests four RoundedBorders around a fifth: a 3-pixel
 * arc-8 outline and a 2-pixel band outside, and two 1-pixel rings inside. createActivityBorder2
 * paints a 4-pixel gradient ActivityBorder on the top and bottom only, with a 1-pixel light gray
 * LineBorder inside it.
 */
package com.soltano.rapid.figure;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.CompoundBorder;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

public class BorderFactory {
	public static Border createActivityBorder() {
		// Each call allocates three new SWT Colors on the current display.
		Color fillColor = new Color(Display.getCurrent(), 199, 254, 254);
		Color outColor1 = new Color(Display.getCurrent(), 51, 255, 255);
		Color outColor2 = new Color(Display.getCurrent(), 0, 230, 230);
		RoundedBorder border1 = new RoundedBorder();
		border1.setColor(fillColor);
		border1.setWidth(1);
		RoundedBorder border2 = new RoundedBorder();
		border2.setColor(outColor1);
		border2.setWidth(1);
		CompoundBorder border3 = new CompoundBorder(border1, border2);
		RoundedBorder border4 = new RoundedBorder();
		border4.setColor(outColor2);
		border4.setWidth(3);
		border4.setArcHeight(8);
		border4.setArcWidth(8);
		RoundedBorder border5 = new RoundedBorder();
		border5.setColor(outColor1);
		border5.setWidth(2);
		CompoundBorder border6 = new CompoundBorder(border4, border5);
		// border6, the 3-pixel and 2-pixel pair, is painted outermost; border3, the fill ring and
		// the 1-pixel outline, is painted inside it.
		CompoundBorder result = new CompoundBorder(border6, border3);
		return result;
	}
	
	public static Border createActivityBorder2() {
		LineBorder border = new LineBorder(ColorConstants.lightGray, 1);

		ActivityBorder border2 = new ActivityBorder();
		border2.setWidth(4);
		// Zero arc sizes shrink the corner arcs to nothing, so the top and bottom lines span the
		// full rectangle width.
		border2.setArcHeight(0);
		border2.setArcWidth(0);
		border2.setGradientColors(ColorConstants.darkGray, ColorConstants.button);
		border2.setLeft(false);
		border2.setRight(false);
		
		CompoundBorder result = new CompoundBorder(border2, border);
		return result;
	}
}
