/*
 * Base for the diagram's node parts: each part registers itself as an adapter on its EObject
 * model. Every notification first names newly added activities and then refreshes the view. Naming
 * walks up the containment chain to the enclosing RProcess and passes the new activity and all its
 * nested activities to ActivityUtil.assignName. refreshVisuals places the figure from
 * AbsoluteAttributes in an XYLayout parent and lays out the parent. A second, refresh-only
 * adapter, eventAdapter, is attached by subclasses to extra model objects, and deactivate releases
 * the figure's image and any disposable border.
 */
package com.soltano.rapid.editpart;

import com.soltano.rapid.AbsoluteAttributes;
import com.soltano.rapid.DiagramAttributes;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RIONode;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.editpolicy.ActivityComponentEditPolicy;
import com.soltano.rapid.util.ActivityUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Disposable;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.graphics.Image;

/**
 * Abstract base class for all RapidEditParts. Attaches a callback on model
 * changes to refresh the view. Also assigns the new activity name if something
 * changes.
 */
public abstract class RapidEditPart<T extends EObject> extends
		AbstractGraphicalEditPart implements Adapter {

	/**
	 * Notifier this part adapts, stored by setTarget below.
	 */
	private Notifier target = null;

	/**
	 * Refresh-only adapter with its own target, separate from this part's adapter role; subclasses
	 * such as SubMapEditPart attach it to ports so changes there redraw this part.
	 */
	protected Adapter eventAdapter = new Adapter() {

		private Notifier target = null;

		public Notifier getTarget() {
			return target;
		}

		public boolean isAdapterForType(Object arg0) {
			return true;
		}

		public void notifyChanged(Notification notification) {
			RapidEditPart.this.refresh();
		}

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

	public void setModel(Object model) {
		super.setModel(model);
	}

	public void activate() {
		super.activate();
		// Attached after super.activate; the part itself is the adapter, so notifyChanged below
		// runs for each model change.
		this.getCastedModel().eAdapters().add(this);
	}

	public void deactivate() {
		super.deactivate();
		this.getCastedModel().eAdapters().remove(this);
		// Clears the stored target by hand after the part leaves the adapter list.
		this.setTarget(null);
		// Images hold native SWT resources; one already disposed is skipped.
		if (this.figure instanceof ImageFigure) {
			ImageFigure imgFig = (ImageFigure) this.figure;
			Image image = imgFig.getImage();
			if (image != null && !image.isDisposed()) {
				image.dispose();
			}
		}

		IFigure figure = getFigure();
		if (figure != null) {
			Border border = figure.getBorder();
			if (border instanceof Disposable) {
				((Disposable) border).dispose();
			}
		}

	}

	/**
	 * Subclasses that override this without calling super, such as SubProcessEditPart, do not get
	 * this component policy.
	 */
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE,
				new ActivityComponentEditPolicy());
	}

	protected abstract DiagramAttributes getDiagramAttributes();

	public Notifier getTarget() {
		return target;
	}

	public boolean isAdapterForType(Object arg0) {
		return true;
	}

	public void notifyChanged(Notification notification) {
		handleActivityName(notification);
		refresh();
	}

	private void handleActivityName(Notification notification) {
		// Acts only on ADD events whose new value is an activity; removals, sets and other added
		// objects are left to refresh.
		if (notification.getEventType() == Notification.ADD
				&& notification.getNewValue() instanceof RAbstractActivity) {
			RAbstractActivity activity = (RAbstractActivity) notification
					.getNewValue();
			Object model = this.getCastedModel();
			// Walks the eContainer chain starting at this part's own model; if no RProcess
			// encloses it, the loop ends on null and nothing is renamed.
			while (model != null && !(model instanceof RProcess)) {
				model = ((EObject) model).eContainer();
			}
			if (model != null) {
				RProcess process = (RProcess) model;
				updateActivityName(process, activity);
			}
		}
	}

	private void updateActivityName(RProcess process,
			RAbstractActivity activity) {
		// Names each activity before its children, depth first; e.g. an added activity A with
		// children B and C, where B holds D, is named in the order A, B, D, C.
		ActivityUtil.assignName(activity, process);
		EList activities = activity.getActivities();
		Iterator iter = activities.iterator();
		while (iter.hasNext()) {
			RAbstractActivity current = (RAbstractActivity) iter.next();
			updateActivityName(process, current);
		}
	}

	protected void refreshVisuals() {
		DiagramAttributes attrs = getDiagramAttributes();
		IFigure figure = getFigure();
		IFigure parent = figure.getParent();
		// Only absolute attributes give a position; e.g. location (10,20) with size 100x50 gives
		// bounds spanning x 10 to 110 and y 20 to 70, applied only when the parent lays out by XY
		// constraints.
		if (attrs instanceof AbsoluteAttributes) {
			AbsoluteAttributes absAttrs = (AbsoluteAttributes) attrs;
			Dimension size = absAttrs.getSize();
			Point location = absAttrs.getLocation();
			Rectangle bounds = new Rectangle(location, size);

			if (parent != null
					&& parent.getLayoutManager() instanceof XYLayout) {
				parent.getLayoutManager().setConstraint(figure, bounds);
			}
		}
		// Lays out the parent straight away for any layout manager, so other attribute kinds still
		// get arranged; revalidate then queues a later validation.
		if (parent != null && parent.getLayoutManager() != null) {
			parent.getLayoutManager().layout(parent);
		}

		figure.revalidate();
	}

	/**
	 * Removes the child figure from its actual parent rather than from the content pane, so it
	 * also works when children sit in a nested layer; the child figure must still have a parent.
	 */
	protected void removeChildVisual(EditPart childEditPart) {
		GraphicalEditPart child = (GraphicalEditPart) childEditPart;
		IFigure childFigure = child.getFigure();
		IFigure parent = childFigure.getParent();
		parent.remove(childFigure);
	}

	public void setTarget(Notifier newTarget) {
		Notifier currentTarget = getTarget();
		if (newTarget != null && currentTarget != null
				&& newTarget.equals(currentTarget)) {
			return;
		}
		target = newTarget;
	}

	@SuppressWarnings("unchecked")
	public T getCastedModel() {
		return (T) getModel();
	}

	protected Rectangle translateFromCanvasToRelative(Rectangle bounds,
			IFigure relative) {
		// Converts canvas coordinates into the relative figure's client-area coordinates, changing
		// the given Rectangle in place and returning that same object.
		relative.translateToRelative(bounds);
		relative.translateFromParent(bounds);
		return bounds.translate(relative.getClientArea().getLocation());
	}

	protected List filter(List<RIONode> inputs) {
		// Builds a new list, leaves inputs unchanged and keeps order; e.g. nodes a (WIDGET type),
		// b (no type) and c (another type) give [b, c].
		List result = new Vector<RIONode>();
		for (RIONode node : inputs) {
			RType type = node.getType();
			if (type != null) {
				if (type.getType() != RTypeEnum.WIDGET) {
					result.add(node);
				}
			} else {
				result.add(node);
			}
		}
		return result;
	}

}
