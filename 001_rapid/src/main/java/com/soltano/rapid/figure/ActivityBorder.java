/*
 * Paints a rounded border as separate straight sides and corner halves, each side switched by the
 * top, bottom, left and right flags. Each side draws its own 45-degree half of an adjoining corner
 * only when the neighbouring side is also on, so a full corner appears only when both sides are
 * painted. Every segment is stroked with a pattern. The pattern is either a caller-set horizontal,
 * vertical or diagonal field, or a gradient built on demand from the two gradient colours and the
 * current tempRect. computedPattern keeps only the most recently built gradient, releasing the
 * previous one when a new one is built and the last one in dispose().
 */
package com.soltano.rapid.figure;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Disposable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Pattern;
import org.eclipse.swt.widgets.Display;

public class ActivityBorder extends RoundedBorder implements Disposable {
	/**
	 * Clock positions that tell getDiagonalPattern which corner half it serves. Only 1, 2, 4 and 5
	 * have their own offsets; 7, 8, 10 and 11 use the zero defaults.
	 */
	private static final int ONE_OCLOCK = 1;
	private static final int TWO_OCLOCK = 2;
	private static final int FOUR_OCLOCK = 4;
	private static final int FIVE_OCLOCK = 5;
	private static final int SEVEN_OCLOCK = 7;
	private static final int EIGHT_OCLOCK = 8;
	private static final int TEN_OCLOCK = 10;
	private static final int ELEVEN_OCLOCK = 11;
	
	/**
	 * When set, each of these replaces the computed gradient for every segment of its orientation,
	 * and dispose() releases it, so the border owns whatever is passed in.
	 */
	protected Pattern horizontalPattern = null;
	protected Pattern verticalPattern = null;
	protected Pattern diagonalPattern = null;

	/**
	 * Holds the last gradient built by a get*Pattern call only so that it can be disposed later.
	 */
	private Pattern computedPattern = null;

	/**
	 * Side switches read by paint and by each side when it decides whether to draw its corner
	 * halves.
	 */
	protected boolean top = true;
	protected boolean bottom = true;
	protected boolean left = true;
	protected boolean right = true;

	protected Color gradientColorA = null;
	protected Color gradientColorB = null;

	public ActivityBorder() {
		super();
	}
	
	public void setTop(boolean top) {
		this.top = top;
	}

	public void setBottom(boolean bottom) {
		this.bottom = bottom;
	}

	public void setLeft(boolean left) {
		this.left = left;
	}

	public void setRight(boolean right) {
		this.right = right;
	}

	public void paint(IFigure figure, Graphics g, Insets insets) {
		int width = getWidth();
		Color theColor = this.getColor();
		// tempRect is the inherited scratch rectangle. Every draw and pattern method reads it, so
		// it must be set here before any of them run.
		tempRect.setBounds(getPaintRectangle(figure, insets));

		// An odd width first trims one pixel off the width and height; shrink(width/2) then moves
		// the stroke centre inward. For example, width 4 on a 100x50 rectangle at the origin gives
		// (2,2,96,46), and width 3 gives (1,1,97,47).
		if (getWidth() % 2 != 0) {
			tempRect.width--;
			tempRect.height--;
		}

		tempRect.shrink(width / 2, width / 2);
		g.setLineWidth(width);
		if (theColor != null) {
			g.setForegroundColor(theColor);
		}

		if (horizontalPattern != null) {
			g.setForegroundPattern(this.horizontalPattern);
		}

		// Round caps extend each line and arc end by half the line width, so adjoining segments
		// overlap at their joints.
		g.setLineCap(SWT.CAP_ROUND);

		if (top) {
			drawTop(g);
		}
		if (bottom) {
			drawBottom(g);
		}
		if (left) {
			drawLeft(g);
		}
		if (right) {
			drawRight(g);
		}
	}

	/**
	 * The straight top edge stops arcWidth/2 short of each side; with x 2, width 96 and arcWidth 8
	 * it runs from x 6 to x 94, leaving room for the corner arcs.
	 */
	protected void drawTop(Graphics g) {
		int startX, startY, endX, endY;

		if (left) {
			drawTopToLeft(g);
		}

		Pattern pattern = getHorizontalPattern(true);
		if (pattern != null) {
			g.setForegroundPattern(pattern);
		}
		startX = tempRect.x + arcWidth / 2;
		startY = tempRect.y;
		endX = tempRect.x + tempRect.width - arcWidth / 2;
		endY = tempRect.y;

		g.drawLine(new Point(startX, startY), new Point(endX, endY));

		if (right) {
			drawTopToRight(g);
		}
	}

	/**
	 * Mirrors drawTop along y + height and asks for the bottom variant of the horizontal gradient.
	 */
	protected void drawBottom(Graphics g) {

		if (left) {
			drawBottomToLeft(g);
		}

		Pattern pattern = getHorizontalPattern(false);
		if (pattern != null) {
			g.setForegroundPattern(pattern);
		}
		int startX = tempRect.x + arcWidth / 2;
		int startY = tempRect.y + tempRect.height;
		int endX = tempRect.x + tempRect.width - arcWidth / 2;
		int endY = tempRect.y + tempRect.height;

		g.drawLine(new Point(startX, startY), new Point(endX, endY));

		if (right) {
			drawBottomToRight(g);
		}
	}

	/**
	 * The vertical edge is inset by arcHeight/2 at both ends, matching the corner arcs drawn
	 * before and after it.
	 */
	protected void drawLeft(Graphics g) {
		if (top) {
			drawLeftToTop(g);
		}

		Pattern pattern = getVerticalPattern(true);
		if (pattern != null) {
			g.setForegroundPattern(pattern);
		}
		int startX = tempRect.x;
		int startY = tempRect.y + arcHeight / 2;
		int endX = tempRect.x;
		int endY = tempRect.y + tempRect.height - arcHeight / 2;

		g.drawLine(new Point(startX, startY), new Point(endX, endY));

		if (bottom) {
			drawLeftToBottom(g);
		}
	}

	protected void drawRight(Graphics g) {
		if (top) {
			drawRightToTop(g);
		}

		Pattern pattern = getVerticalPattern(false);
		if (pattern != null) {
			g.setForegroundPattern(pattern);
		}
		int startX = tempRect.x + tempRect.width;
		int startY = tempRect.y + arcHeight / 2;
		int endX = tempRect.x + tempRect.width;
		int endY = tempRect.y + tempRect.height - arcHeight / 2;

		g.drawLine(new Point(startX, startY), new Point(endX, endY));

		if (bottom) {
			drawRightToBottom(g);
		}
	}

	/**
	 * Arc angles use the draw2d convention: 0 degrees at three o'clock, positive
	 * counter-clockwise. This draws 90 to 135, the upper half of the top-left corner;
	 * drawLeftToTop adds 135 to 180.
	 */
	protected void drawTopToLeft(Graphics g) {
		Pattern pattern = getDiagonalPattern(ELEVEN_OCLOCK);
		if (pattern != null) {
			g.setForegroundPattern(pattern);
		}
		g.drawArc(tempRect.x, tempRect.y, arcWidth, arcHeight, 90, 45);
	}

	protected void drawTopToRight(Graphics g) {
		Pattern pattern = getDiagonalPattern(ONE_OCLOCK);
		if (pattern != null) {
			g.setForegroundPattern(pattern);
		}
		// A negative sweep runs clockwise: 90 down to 45, the top half of the top-right corner.
		g.drawArc(tempRect.x + tempRect.width - arcWidth, tempRect.y,
				arcWidth, arcHeight, 90, -45);
	}

	protected void drawBottomToLeft(Graphics g) {
		Pattern pattern = getDiagonalPattern(SEVEN_OCLOCK);
		if (pattern != null) {
			g.setForegroundPattern(pattern);
		}

		// Sweeps from -90 to -135, the lower half of the bottom-left corner; drawLeftToBottom adds
		// 180 to 225.
		g.drawArc(tempRect.x, tempRect.y + tempRect.height - arcHeight,
				arcWidth, arcHeight, -90, -45);
	}

	protected void drawBottomToRight(Graphics g) {
		Pattern pattern = getDiagonalPattern(FIVE_OCLOCK);
		if (pattern != null) {
			g.setForegroundPattern(pattern);
		}
		g.drawArc(tempRect.x + tempRect.width - arcWidth, tempRect.y
				+ tempRect.height - arcHeight, arcWidth, arcHeight, -90, 45);
	}

	protected void drawLeftToTop(Graphics g) {
		Pattern pattern = getDiagonalPattern(TEN_OCLOCK);
		if (pattern != null) {
			g.setForegroundPattern(pattern);
		}
		g.drawArc(tempRect.x, tempRect.y, arcWidth, arcHeight, 135, 45);
	}

	protected void drawLeftToBottom(Graphics g) {
		Pattern pattern = getDiagonalPattern(EIGHT_OCLOCK);
		if (pattern != null) {
			g.setForegroundPattern(pattern);
		}
		g.drawArc(tempRect.x, tempRect.y + tempRect.height - arcHeight,
				arcWidth, arcHeight, 180, 45);
	}

	protected void drawRightToTop(Graphics g) {
		Pattern pattern = getDiagonalPattern(TWO_OCLOCK);
		if (pattern != null) {
			g.setForegroundPattern(pattern);
		}
		// Sweeps 45 down to 0, the right half of the top-right corner; drawTopToRight supplies the
		// other half.
		g.drawArc(tempRect.x + tempRect.width - arcWidth, tempRect.y,
				arcWidth, arcHeight, 45, -45);
	}

	protected void drawRightToBottom(Graphics g) {
		Pattern pattern = getDiagonalPattern(FOUR_OCLOCK);
		if (pattern != null) {
			g.setForegroundPattern(pattern);
		}
		// Sweeps 0 to -45, the right half of the bottom-right corner; drawBottomToRight adds -90
		// to -45.
		g.drawArc(tempRect.x + tempRect.width - arcWidth, tempRect.y
				+ tempRect.height - arcHeight, arcWidth, arcHeight, 0, -45);
	}

	/**
	 * A computed pattern is created anew on every call; the previous one is released then, and the
	 * last one in dispose().
	 */
	protected Pattern getHorizontalPattern(boolean top) {
		if (horizontalPattern != null) {
			return horizontalPattern;
		}
		Display display = Display.getCurrent();
		int width = getWidth();

		// The gradient runs downward across the line width, from gradientColorA to gradientColorB.
		// For the bottom edge it starts one rectangle height lower: with y 2, height 46 and width
		// 4 it spans y 48 to 52.
		int startY = 0;
		if (top == false) {
			startY = tempRect.height;
		}

		return keepComputed(new Pattern(display, tempRect.x, tempRect.y
				+ startY, tempRect.x, tempRect.y + startY + width,
				gradientColorA, gradientColorB));
	}

	/**
	 * Passing null releases the current computed pattern without keeping a new one; dispose()
	 * relies on this.
	 */
	private Pattern keepComputed(Pattern pattern) {
		if (computedPattern != null) {
			computedPattern.dispose();
		}
		computedPattern = pattern;
		return pattern;
	}

	protected Pattern getVerticalPattern(boolean left) {
		if (verticalPattern != null) {
			return verticalPattern;
		}
		Display display = Display.getCurrent();
		int width = getWidth();

		// For the left edge the gradient runs rightward over the line width from tempRect.x; for
		// the right edge it starts one rectangle width further right.
		int startX = 0;
		if (left == false) {
			startX = tempRect.width;
		}

		return keepComputed(new Pattern(display, tempRect.x + startX,
				tempRect.y, tempRect.x + startX + width, tempRect.y,
				gradientColorA, gradientColorB));
	}

	protected Pattern getDiagonalPattern(int startPoint) {
		if (diagonalPattern != null) {
			return diagonalPattern;
		}
		Display display = Display.getCurrent();
		Color colorStart = gradientColorA;
		Color colorEnd = gradientColorB;
		int width = getWidth();

		// The offsets default to zero, so positions without a branch (7, 8, 10, 11) get a gradient
		// from the rectangle's top-left corner to width pixels right of it. The Float values are
		// unboxed into the float arguments of the Pattern constructor.
		Float startXOffset = new Float(0);
		Float startYOffset = new Float(0);
		Float endXOffset = new Float(0);
		Float endYOffset = new Float(0);
		
		// Example: with x 2, width 96, arcWidth 8 and line width 4, the one o'clock gradient runs
		// along y from x 90 to x 102.
		if (startPoint == ONE_OCLOCK) {
			startXOffset = new Float(tempRect.width - arcWidth);
			startYOffset = new Float(0 - arcHeight * 0);
			endXOffset = new Float(tempRect.width - 0 * arcWidth);
			endYOffset = new Float(0);
			colorStart = gradientColorA;
			colorEnd = gradientColorB;
		} else if (startPoint == TWO_OCLOCK) {
			startXOffset = new Float(tempRect.width - 0 * arcWidth);
			startYOffset = new Float(-arcHeight);
			endXOffset = new Float(tempRect.width);
			endYOffset = new Float(0 - 0 * arcHeight);

			// Two and four o'clock swap the colours, so their gradient runs from gradientColorB to
			// gradientColorA.
			colorEnd = gradientColorA;
			colorStart = gradientColorB;
		} else if (startPoint == FOUR_OCLOCK) {
			startXOffset = new Float(tempRect.width - 0 * arcWidth);
			startYOffset = new Float(tempRect.height - arcHeight);
			endXOffset = new Float(tempRect.width);
			endYOffset = new Float(tempRect.height - 0 * arcHeight);

			colorEnd = gradientColorA;
			colorStart = gradientColorB;
		} else if (startPoint == FIVE_OCLOCK) {
			startXOffset = new Float(tempRect.width - arcWidth);
			startYOffset = new Float(tempRect.height - arcHeight);
			endXOffset = new Float(tempRect.width - 0 * arcWidth);
			endYOffset = new Float(tempRect.height - 0 * arcHeight);
		}

		
		return keepComputed(new Pattern(display, tempRect.x + startXOffset,
				tempRect.y + startYOffset, tempRect.x + width + endXOffset,
				tempRect.y + endYOffset, colorStart, colorEnd));
	}

	/**
	 * The colours are stored as given; dispose() does not release them.
	 */
	public void setGradientColors(Color gradientStart, Color gradientEnd) {
		this.gradientColorA = gradientStart;
		this.gradientColorB = gradientEnd;
	}

	/**
	 * @param horizontalPattern
	 *            The horizontalPattern to set.
	 */
	public void setHorizontalPattern(Pattern horizontalPattern) {
		this.horizontalPattern = horizontalPattern;
	}

	/**
	 * @param verticalPattern
	 *            The verticalPattern to set.
	 */
	public void setVerticalPattern(Pattern verticalPattern) {
		this.verticalPattern = verticalPattern;
	}

	/**
	 * @param diagonalPattern
	 *            The diagonalPattern to set.
	 */
	public void setDiagonalPattern(Pattern diagonalPattern) {
		this.diagonalPattern = diagonalPattern;
	}

	/**
	 * @see org.eclipse.gef.Disposable#dispose()
	 */
	public void dispose() {
		// The computed pattern is released first, then any caller-set patterns.
		keepComputed(null);
		if (diagonalPattern != null) {
			diagonalPattern.dispose();
		}
		if (verticalPattern != null) {
			verticalPattern.dispose();
		}
		if (horizontalPattern != null) {
			horizontalPattern.dispose();
		}
	}
}
