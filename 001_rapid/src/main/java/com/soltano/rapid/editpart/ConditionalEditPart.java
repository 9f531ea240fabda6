/*
 * Lays out a conditional activity as a five-column grid that holds its inputs, data-in map, true
 * and false sub-processes, data-out map and outputs. getModelChildren fixes the order in which
 * these children are created. addChildVisual gives each child grid data chosen by its edit part
 * type before the figure is added, and GridLayout places the figures in that order.
 */
package com.soltano.rapid.editpart;

import com.soltano.rapid.RConditional;
import com.soltano.rapid.RMapInTo;
import com.soltano.rapid.RMapOutFrom;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.figure.BorderFactory;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.SWT;

public class ConditionalEditPart extends ActivityEditPart<RConditional>{
	@Override
	protected IFigure createFigure() {
		ImageFigure img = new ImageFigure();
		
		// Columns are not forced to equal width, so the sub-process column can grab the extra
		// space while the maps keep their 32-pixel hint.
		GridLayout lm = new GridLayout();
		lm.makeColumnsEqualWidth = false;
		lm.numColumns = 5;
		lm.horizontalSpacing = 0;
		lm.verticalSpacing = 0;
		lm.marginHeight = 2;
		lm.marginWidth = 2;
		
		Border border = BorderFactory.createActivityBorder2();
		
		img.setLayoutManager(lm);
		img.setBorder(border);
		getViewer().addSelectionChangedListener(highlighter); 
		
		return img;
	}

	
	
	@Override
	protected void addChildVisual(EditPart childEditPart, int index) {
		IFigure childFig = ((GraphicalEditPart)childEditPart).getFigure();
		GridLayout lm = (GridLayout)getFigure().getLayoutManager();
		
		
		GridData data = new GridData();
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = SWT.FILL;
		
		// Sub-processes span one row and every other child spans two. With one input and one
		// output, row one holds input, in-map, true, out-map and output, and the false branch
		// falls into the only free cell, under the true branch.
		if(childEditPart instanceof SubProcessEditPart){
			data.grabExcessHorizontalSpace = true;
			data.verticalAlignment = SWT.FILL;
			data.verticalSpan = 1;
			data.horizontalIndent = 0;
		}else if(childEditPart instanceof InMapEditPart){
			data.grabExcessHorizontalSpace = false;
			data.grabExcessVerticalSpace = true;
			data.verticalAlignment = SWT.FILL;
			data.horizontalAlignment = SWT.FILL;
			data.verticalSpan = 2;
			data.widthHint = 32;
			data.horizontalIndent = 3;
		}else if(childEditPart instanceof OutMapEditPart){
			data.grabExcessHorizontalSpace = false;
			data.grabExcessVerticalSpace = true;
			data.verticalAlignment = SWT.FILL;
			data.horizontalAlignment = SWT.FILL;
			data.verticalSpan = 2;
			data.widthHint = 32;
		}
		else{
			data.grabExcessHorizontalSpace = false;
			data.verticalAlignment = SWT.CENTER;
			data.verticalSpan = 2;
			data.horizontalIndent = 3;
		}

		lm.setConstraint(childFig, data);
		// The constraint is stored before the figure is added, so the grid data is in place when
		// the figure enters the layout.
		super.addChildVisual(childEditPart, index);
	}


	@Override
	protected List getModelChildren(){
		// The order of this list decides each child's grid cell, so reordering it moves the
		// branches and maps.
		List ret = new LinkedList();
		
		RConditional rc = getCastedModel();
		RProcess rtrue = rc.getTrue();
		RProcess rfalse = rc.getFalse();
		RMapInTo in = rc.getDataIn();
		RMapOutFrom out = rc.getDataOut();
		
		EList inputs = rc.getActivityInputs();
		EList outputs = rc.getActivityOutputs();

		ret.addAll(inputs);
		ret.add(in);
		ret.add(rtrue);
		ret.add(out);
		ret.addAll(outputs);
		ret.add(rfalse);

		return ret;
	}
}
