package com.soltano.rapid.editpolicy;

import com.soltano.rapid.editpart.OutputEditPart;
import com.soltano.rapid.figure.InputFigure;
import com.soltano.rapid.figure.OutputFigure;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A specialized layout for the ports of an activity box, a modified XY Layout that puts input
 * ports on the left side and output ports on the right side (or the other way round when reversed).
 * All ports are distributed vertically.
 */
public class InputOutputLayout extends XYLayout {

	/** The initial x offset of the node when the input port is separated from the display edge. */
	public final static int INPUT_X_OFFSET = 8;
	/** The initial x offset of the node when the output port is separated from the display edge. */
	public final static int OUTPUT_X_OFFSET = -24;
	
	/** The border edge thickness of the activity box. */
	final public static int BORDER_THICKNESS = 9;
	
	/** Flag to reverse the behavior of input and output. */
	private boolean reverse = false;
	
	/**
	 * Uses the normal direction, with inputs on the left.
	 */
	public InputOutputLayout() {
	}

	/**
	 * Constructor with specification of layout direction.
	 * @param relation whether the layout of input and output is in normal or reverse.
	 * 
	 */
	public InputOutputLayout(boolean relation) {
		this.reverse = relation;
	}
	
	/**
	 * @see org.eclipse.draw2d.XYLayout#layout(org.eclipse.draw2d.IFigure)
	 */
	@Override
	public void layout(IFigure figure) {
		super.layout(figure);
		List children = figure.getChildren();
		List<IFigure> ins = new ArrayList();
		List<IFigure> outs = new ArrayList();
		
		for (int i = 0; i < children.size(); ++i) {
			Object child = children.get(i);
			IFigure fig = (IFigure)child;
			// Only input and output figures are placed; any other child keeps the bounds XYLayout
			// gave it.
			if (fig instanceof InputFigure || fig instanceof OutputEditPart) {
				if (!reverse) ins.add(fig); else outs.add(fig);
			} else if (fig instanceof OutputFigure || fig instanceof OutputEditPart) {
				if (!reverse) outs.add(fig); else ins.add(fig);
			} else {
				continue;
			}
		}
		// The lists are named for the side they land on, so a reversed layout puts output figures
		// on the input side.
		distributeInputs(ins, figure);
		distributeOutputs(outs, figure);
		
	}
	/**
	 * Distribute the input ports on a process box accordingly.
	 * 
	 * @param list the port figures to place on the input side
	 * @param figure the activity box figure
	 */
	protected void distributeInputs(List<IFigure> list, IFigure figure) {
		
		// the basic formula:
		// initialY <- 0
		// remainHeight <- frameHeight - edgeThickness
		// c <- ports.size()
		// Y[i] <- initialY + (remainHeight/c)*(i-1) + (remainHeight/c)/2
		// interval <- remainHeight / c
		// // initialY is actually edgeWidth
		// // remainHeight is actually remainHeight - edgeWidth x2
		// // interval is actually (remainHeight) / c
		// Y[i] <- initialY + interval * (i-1) + interval / 2
		
		Rectangle bounds = figure.getBounds(); // The parent activity box bounds

		// Integer division gives 9 / 2 = 4 for the top offset, while remainHeight subtracts the
		// full 9.
		Float y = new Float(bounds.y + BORDER_THICKNESS / 2);
		int remainHeight = bounds.height - BORDER_THICKNESS;
		
		int c = list.size();
		// Nothing is placed when there are no ports, and nothing is placed when the box is no
		// taller than the border.
		if (c <= 0) return;
		if (remainHeight <= 0) return;
		Float interval = (float)remainHeight / c;
		
		for (int i = 0; i < list.size(); i++) {
			IFigure fig = list.get(i);
			Rectangle bounds2 = fig.getBounds().getCopy();
			
			// The ports are centred in equal slots. With y = 4, height 49 and two ports the
			// interval is 20, so the centres are at 14 and 34.
			Float Yi = y + interval * i + interval/2;
			Float h = new Float(bounds2.height);
			
			// The centre is converted to a top edge by subtracting half the port height.
			bounds2.y = Math.round(Yi - h / 2);
			bounds2.x = bounds.x + INPUT_X_OFFSET;
			
			fig.setBounds(bounds2);
		}	
	}

	/**
	 * Distribute the output ports on a process box accordingly.
	 * @param out the port figures to place on the output side
	 * @param figure the activity box figure
	 */
	protected void distributeOutputs(List<IFigure> out, IFigure figure) {
		Rectangle bounds = figure.getBounds(); // The parent activity box bounds

		Float y = new Float(bounds.y + BORDER_THICKNESS / 2);
		int remainHeight = bounds.height - BORDER_THICKNESS;
		
		int c = out.size();
		if (c <= 0) return;
		if (remainHeight <= 0) return;
		Float interval = (float)remainHeight / c;
		
		for (int i = 0; i < out.size(); i++) {
			IFigure fig = out.get(i);
			Rectangle bounds2 = fig.getBounds().getCopy();
			
			Float Yi = y + interval * i + interval/2;
			Float h = new Float(bounds2.height);
			
			bounds2.y = Math.round(Yi - h / 2);
			// The port is kept INPUT_X_OFFSET in from the right edge; OUTPUT_X_OFFSET is not used
			// here.
			bounds2.x = bounds.x + bounds.width - fig.getSize().width - INPUT_X_OFFSET;
			
			fig.setBounds(bounds2);
		}	
	}
}
