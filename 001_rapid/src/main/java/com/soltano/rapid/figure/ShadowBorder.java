/*
 * Paints a drop shadow in place of a line. A gray L-shaped polygon two pixels thick lies just
 * outside the right and bottom of the paint rectangle. Insets and width come from LineBorder.
 */
package com.soltano.rapid.figure;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

public class ShadowBorder extends LineBorder {

	public ShadowBorder() {
		super();
	}

	public void paint(IFigure figure, Graphics g, Insets insets) {
		tempRect.setBounds(getPaintRectangle(figure, insets));
		// The same odd-width trim that ActivityBorder applies, so the shadow lines up with a
		// border painted the same way.
		if (getWidth() % 2 != 0) {
			tempRect.width--;
			tempRect.height--;
		}
		
		Rectangle shadowRect = null;
	
		shadowRect = new Rectangle(tempRect);
		
		shadowRect.width += 4;
		shadowRect.height += 4;
	
		// The clip is replaced by the paint rectangle grown 4 pixels right and down, so the shadow
		// drawn outside the figure's bounds stays visible.
		g.setClip(shadowRect);
		
		int shadowOffset = 1;

		int offsetX = tempRect.x;
		int offsetY = tempRect.y;

		int shadowWidth = tempRect.width;
		int shadowHeight = tempRect.height;

		PointList tempPoints = new PointList();
		
			// For a trimmed rectangle (0,0,100,50) the points are (101,10), (101,51), (3,51),
			// (3,53), (103,53), (103,13). The vertical arm starts 10 to 13 pixels below the top,
			// and the horizontal arm starts 3 pixels right of the left edge.
			tempPoints.addPoint(offsetX + shadowWidth + shadowOffset, offsetY
					+ 10);
			tempPoints.addPoint(offsetX + shadowWidth + shadowOffset, offsetY
					+ shadowHeight + shadowOffset);
			tempPoints.addPoint(offsetX + 3, offsetY
					+ shadowHeight + shadowOffset);
			tempPoints.addPoint(offsetX + 3, offsetY
					+ shadowHeight + 3);
			tempPoints
					.addPoint(offsetX + shadowWidth + 3, offsetY
							+ shadowHeight + 3);
			tempPoints.addPoint(offsetX + shadowWidth + 3, offsetY
					+ 13);
			g.setBackgroundColor(ColorConstants.gray);
			g.fillPolygon(tempPoints);
	}
}
