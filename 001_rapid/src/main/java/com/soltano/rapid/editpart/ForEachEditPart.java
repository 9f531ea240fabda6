/*
 * Lays out a for-each activity as a three-column grid: a column of inputs, the looped sub-process,
 * and a column of outputs. createFigure builds the grid and two transparent stacking containers
 * for the side columns. addChildVisual sends input and output figures into those containers and
 * inserts the sub-process figure between them. getModelChildren supplies the children as inputs,
 * then the process, then outputs.
 */
package com.soltano.rapid.editpart;

import com.soltano.rapid.RForEach;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.figure.BorderFactory;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.SWT;

public class ForEachEditPart extends ActivityEditPart<RForEach>{
	
	/**
	 * Containers that fill the first and last grid columns; input and output child figures are
	 * stacked inside them, not in the grid itself.
	 */
	private RectangleFigure inputFigure;
	private RectangleFigure outputFigure;
	
	@Override
	protected IFigure createFigure() {
		ImageFigure fig = new ImageFigure();

		//---- Create the layout manager for the RForEach activity ----
		GridLayout lm = new GridLayout();
		lm.numColumns = 3;
		lm.horizontalSpacing = 3;
		lm.verticalSpacing = 0;
		lm.marginHeight = 2;
		lm.marginWidth = 5;

		//---- Add the layout manager and border to the main fig
		fig.setLayoutManager(lm);
		fig.setBorder(BorderFactory.createActivityBorder2());
		
		//---- Create the layout manager for the input figures ----
		FlowLayout inputStacker = new FlowLayout();
		// The containers stack children vertically, top-aligned, with 5 pixels between them.
		inputStacker.setHorizontal(false);
		inputStacker.setMajorAlignment(0);
		inputStacker.setMinorAlignment(0);
		inputStacker.setMajorSpacing(5);
		inputStacker.setMinorSpacing(0);

		//---- Create the input figure container ----
		inputFigure = new RectangleFigure();
		inputFigure.setOutline(false);
		inputFigure.setOpaque(false);
		inputFigure.setLayoutManager(inputStacker);
		fig.add(inputFigure); 

		//---- Set the constraint for the input figure
		GridData inputData = new GridData(SWT.FILL,
				SWT.FILL, false, true);
		// Each container fills its cell and grabs extra vertical space but not horizontal space,
		// so the sub-process can take the width.
		fig.setConstraint(inputFigure, inputData);
		
		//---- Create the layout manager for the output figures ----
		FlowLayout outputStacker = new FlowLayout();
		outputStacker.setHorizontal(false);
		outputStacker.setMajorAlignment(0);
		outputStacker.setMinorAlignment(0);
		outputStacker.setMajorSpacing(5);
		outputStacker.setMinorSpacing(0);
		
		//---- Create the output figure container ----
		outputFigure = new RectangleFigure();
		outputFigure.setOutline(false); 
		outputFigure.setOpaque(false); 
		outputFigure.setLayoutManager(outputStacker);
		fig.add(outputFigure);
		
		//---- Set the constraint for the output figure ----
		GridData outputData = new GridData(SWT.FILL,
				SWT.FILL, false, true);
		fig.setConstraint(outputFigure, outputData);

		getViewer().addSelectionChangedListener(highlighter); 
		
		return fig;
	}

	
	@Override
	protected void addChildVisual(EditPart childEditPart, int index) {
		GraphicalEditPart graphicalPart = (GraphicalEditPart)childEditPart; 
		IFigure childFig = graphicalPart.getFigure();
		GridLayout lm = (GridLayout)getFigure().getLayoutManager();
		
		GridData data = new GridData();
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = SWT.FILL;
		
		// Inputs and outputs are placed by their position among children of the same kind, not by
		// the overall child index, because each container holds only one kind.
		if(childEditPart instanceof InputEditPart) 
			inputFigure.add(childFig, translateChildToTypeIndex(childEditPart));
		else if(childEditPart instanceof OutputEditPart) 
			outputFigure.add(childFig, translateChildToTypeIndex(childEditPart));
		else if(childEditPart instanceof SubProcessEditPart){
			// Only the sub-process uses the grid data built above.
			data.grabExcessHorizontalSpace = true;
			data.verticalAlignment = SWT.FILL;
			data.verticalSpan = 1;
			lm.setConstraint(childFig, data);
			// Place the sub-process between the input and output containers
			getFigure().add(graphicalPart.getFigure(), 1);
		}
	}


	@Override
	protected List getModelChildren(){
		List ret = new LinkedList();
		RForEach rfe = getCastedModel();
		// The inputs, the process and the outputs are listed in that order, matching the
		// left-to-right columns.
		RProcess rprocess = rfe.getProcess();

		EList inputs = rfe.getActivityInputs();
		EList outputs = rfe.getActivityOutputs();
		
		ret.addAll(inputs);
		ret.add(rprocess);
		ret.addAll(outputs);
		
		return ret;
	}
	
	/**
	 * Counts earlier children whose class is assignable from this child's class, and stops when it
	 * reaches the child itself. For children [inputA, inputB, process, outputA] of the same input
	 * class, inputB gets 1; outputA gets 0 when no earlier class is assignable from its class.
	 */
	private int translateChildToTypeIndex(EditPart childEditPart){
		int ret = 0;
		Class c = childEditPart.getClass(); 
		for(Object o : getChildren()){
			Class oClass = o.getClass();
			if(o == childEditPart)
				return ret;
			if(oClass.isAssignableFrom(c))
				ret += 1;
		}
		return ret;
	}

}
