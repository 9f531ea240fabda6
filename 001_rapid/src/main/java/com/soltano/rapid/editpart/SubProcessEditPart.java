/*
 * Draws a process nested inside an activity as a grey rounded box holding a layered pane. The pane
 * has a content layer, with the alias label and the process's inputs, activities and outputs, and
 * a connection layer of its own. As a LayerManager, the part answers connection-layer lookups from
 * RapidConnectionEditPart, so lines between its children are drawn inside the box. Children come
 * from getModelChildren with widget-typed ports dropped, and refreshVisuals pins the alias label
 * near the top-left corner after the base layout pass.
 */
package com.soltano.rapid.editpart;

import com.soltano.rapid.DiagramAttributes;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.editpolicy.InputOutputLayout;
import com.soltano.rapid.editpolicy.SubProcessXYLayoutEditPolicy;
import com.soltano.rapid.figure.RoundedBorder;
import com.soltano.rapid.util.xsd.XSDChangeAdapter;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;

public class SubProcessEditPart extends RapidEditPart<RProcess> implements
		LayerManager {

	private Label label = null;
	private Layer contentLayer;
	/**
	 * Both layers are created in createFigure; getLayer and getContentPane return them, so they
	 * are null until the figure exists.
	 */
	private ConnectionLayer connectionLayer;

	protected IFigure createFigure() {

		// The two layers overlap, so connections are drawn over the content using the same
		// coordinates.
		LayeredPane plane = new LayeredPane();
		contentLayer = new Layer();
		connectionLayer = new ConnectionLayer();
		plane.add(contentLayer, LayerConstants.PRIMARY_LAYER);
		plane.add(connectionLayer, LayerConstants.CONNECTION_LAYER);
		connectionLayer.setAntialias(1);

		RoundedRectangle figure = new RoundedRectangle();
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		figure.setLayoutManager(gridLayout);
		// Give the plane grid data so that it fills the parent figure
		GridData figureGridData = new GridData(SWT.FILL, SWT.FILL, true, true);

		// This layout manages the content layer, and GEF adds child figures there because
		// getContentPane returns that layer.
		InputOutputLayout layout = new InputOutputLayout(true);
		RoundedBorder roundBorder = new RoundedBorder();
		Color gray = ColorConstants.lightGray;

		label = new Label();
		label.setTextAlignment(Label.LEFT);
		label.setTextPlacement(Label.NORTH);
		label.setForegroundColor(ColorConstants.darkGray);

		roundBorder.setWidth(3);
		roundBorder.setColor(gray);
		roundBorder.setArcHeight(8);
		roundBorder.setArcWidth(8);

		figure.setLineWidth(3);
		figure.setForegroundColor(gray);
		figure.setCornerDimensions(new Dimension(8, 8));
		figure.setBackgroundColor(ColorConstants.white);
		figure.setBorder(roundBorder);

		contentLayer.setLayoutManager(layout);

		figure.add(plane, figureGridData);
		// The label is added before any child part, so it is the first figure in the content
		// layer.
		contentLayer.add(label);

		return figure;
	}

	public void activate() {
		super.activate();
		// Add a change adapter to listen for changes to the imported xsd files
		this.getCastedModel().eAdapters().add(new XSDChangeAdapter());
	}

	public void deactivate() {
		super.deactivate();
		this.getCastedModel().eAdapters().remove(new XSDChangeAdapter());
	}

	public IFigure getContentPane() {
		return contentLayer;
	}

	@Override
	public IFigure getLayer(Object key) {
		// Answers only the connection layer itself; other keys go to the default lookup.
		if (key == LayerConstants.CONNECTION_LAYER) {
			return this.connectionLayer;
		}
		return super.getLayer(key);
	}

	protected void createEditPolicies() {
		// Replaces the base policies instead of adding to them, so sub-processes get no component
		// policy.
		installEditPolicy(EditPolicy.LAYOUT_ROLE,
				new SubProcessXYLayoutEditPolicy());
	}

	protected List getModelChildren() {
		List children = new LinkedList();
		RProcess process = this.getCastedModel();
		EList activities = process.getActivities();
		EList inputs = process.getActivityInputs();
		EList outputs = process.getActivityOutputs();

		List filteredInputs = this.filter(inputs);
		List filteredOutputs = this.filter(outputs);

		// Sets the child order to filtered inputs, then activities, then filtered outputs; e.g.
		// inputs [i1 of type WIDGET, i2], one activity a and outputs [o1] give [i2, a, o1].
		children.addAll(filteredInputs);
		children.addAll(activities);
		children.addAll(filteredOutputs);

		return children;
	}

	@Override
	protected DiagramAttributes getDiagramAttributes() {
		return this.getCastedModel().getDiagramAttributes();
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		RProcess process = this.getCastedModel();
		String alias = process.getAlias();
		// The text is set on each refresh, so a changed alias shows once a model notification
		// triggers refresh.
		label.setText(alias);
		Dimension size = label.getPreferredSize();
		int xIncrement = 4;
		int yIncrement = 4;
		// Places the label 8 pixels (4 times 2) from the content layer's top and left edges at its
		// preferred size; the constraint goes to the InputOutputLayout that createFigure set on
		// the label's parent.
		Point location = new Point(xIncrement * 2, yIncrement * 2);
		Rectangle bounds = new Rectangle(location, size);
		label.getParent().getLayoutManager().setConstraint(label, bounds);

	}
}
