/*
 * Draws a model reference as a two-pixel polyline with an arrowhead at its target end and keeps it
 * in step with an EObject model. An inner adapter is added on activate and removed on deactivate,
 * and it calls refresh on every model notification. Each refresh redraws the line between the
 * top-left corners of the source and target figures. The figure goes into the connection layer of
 * the nearest LayerManager above the source part, so a connection inside a nested diagram sits in
 * that diagram's own layer rather than the root's.
 */
package com.soltano.rapid.editpart;

import com.soltano.rapid.editpolicy.ReferenceEditPolicy;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

public abstract class RapidConnectionEditPart<T extends EObject> extends
		AbstractConnectionEditPart implements IRapidEditPart {

	// Refreshes this connection whenever the model changes
	private Adapter eventAdapter = new Adapter() {

		private Notifier target = null;

		public Notifier getTarget() {
			return target;
		}

		public boolean isAdapterForType(Object arg0) {
			return true;
		}

		public void notifyChanged(Notification notification) {

			RapidConnectionEditPart.this.refresh();
		}

		// Setting the same non-null target again is ignored; null or a different notifier replaces
		// the stored one.
		public void setTarget(Notifier newTarget) {
			Notifier currentTarget = getTarget();
			if (newTarget != null
					&& currentTarget != null
					&& newTarget.equals(currentTarget)) {
				return;
			}
			target = newTarget;
		}
	};

	public void activate() {
		super.activate();
		// Attached after super.activate so refresh only runs on an active part; deactivate removes
		// this same instance, which is why it is kept in a field.
		this.getCastedModel().eAdapters().add(eventAdapter);
	}

	public void deactivate() {
		super.deactivate();
		this.getCastedModel().eAdapters().remove(eventAdapter);

	}

	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE,
				new ConnectionEndpointEditPolicy());
		installEditPolicy(EditPolicy.CONNECTION_ROLE, new ReferenceEditPolicy());
	}

	protected IFigure createFigure() {
		// Reuses the polyline GEF creates and adds the width and an arrowhead at the target end.
		PolylineConnection conn = (PolylineConnection) super.createFigure();
		PolygonDecoration deco = new PolygonDecoration();
		conn.setLineWidth(2);
		conn.setTargetDecoration(deco);
		return conn;
	}

	protected void refreshVisuals() {
		PolylineConnection polyConn = (PolylineConnection) getFigure();
		GraphicalEditPart start = (GraphicalEditPart) getSource();
		GraphicalEditPart end = (GraphicalEditPart) getTarget();

		// Visibility is reset first so a line hidden earlier for a missing end shows again once
		// both ends exist; either null end hides it.
		polyConn.setVisible(true);
		if (start != null) {
			// Uses the bounds' top-left point, not an anchor; e.g. a source figure at (40,30) with
			// size 100x50 starts the line at (40,30).
			Point startLocation = start.getFigure().getBounds().getLocation();
			polyConn.setStart(startLocation);
		} else {
			polyConn.setVisible(false);
		}

		if (end != null) {
			Point endLocation = end.getFigure().getBounds().getLocation();
			polyConn.setEnd(endLocation);
		} else {
			polyConn.setVisible(false);
		}

	}

	@SuppressWarnings("unchecked")
	public T getCastedModel() {
		return (T) getModel();
	}

	@Override
	protected IFigure getLayer(Object key) {
		if (key == LayerConstants.CONNECTION_LAYER) {
			// Once the figure is in a ConnectionLayer, that layer is returned, so later lookups
			// hit the layer already holding it.
			IFigure parent = this.getFigure().getParent();
			if (parent != null && parent instanceof ConnectionLayer) {
				return parent;
			}
			// Otherwise climbs from the source part to the first LayerManager, such as
			// SubProcessEditPart, which hands back its own connection layer; with no source or no
			// manager found, the default GEF lookup is used.
			EditPart parentPart = this.getSource();
			while (parentPart != null
					&& !(parentPart instanceof LayerManager)) {
				parentPart = parentPart.getParent();
			}
			if (parentPart instanceof LayerManager) {
				return ((LayerManager) parentPart).getLayer(key);
			}
		}

		return super.getLayer(key);
	}

	@Override
	protected void activateFigure() {
		super.activateFigure();
	}

	@Override
	protected void deactivateFigure() {
		// Detaches the figure from whichever layer holds it and clears both anchors so the line
		// stops tracking the end figures; the figure must still have a parent here, or the remove
		// call throws NullPointerException.
		IFigure connectionFigure = getConnectionFigure();
		IFigure connectionFigureParent = connectionFigure.getParent();
		connectionFigureParent.remove(connectionFigure);
		getConnectionFigure().setSourceAnchor(null);
		getConnectionFigure().setTargetAnchor(null);
	}
}
