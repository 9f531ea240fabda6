/*
 * Draws a workflow activity as an icon figure whose inputs and outputs are child parts. It also
 * adds two companion figures to the parent diagram: a name label above the icon and a validation
 * status badge at its lower-right corner. createFigure builds the icon from the manifest entry for
 * the activity type and registers the selection listener. refreshVisuals then places the
 * companions, rescales the icon to the model bounds and refreshes the badge. deactivate unhooks
 * the listener and removes the companions from the parent.
 */
package com.soltano.rapid.editpart;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.DiagramAttributes;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RapidPlugin;
import com.soltano.rapid.editpolicy.ActivityComponentEditPolicy;
import com.soltano.rapid.editpolicy.InputOutputLayout;
import com.soltano.rapid.editpolicy.InvokeEditPolicy;
import com.soltano.rapid.figure.BorderFactory;
import com.soltano.rapid.icons.ImageFactory;
import com.soltano.rapid.manifest.entry.ManifestEntry;
import com.soltano.rapid.validation.ValidationHelper;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.RootEditPart;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;

public class ActivityEditPart<T extends RAbstractActivity> extends RapidEditPart<T>{
	
	/**
	 * Key under which the invoke policy is installed; createEditPolicies installs it only when the
	 * model is an RInvoke.
	 */
	public static final String INVOKE_POLICY = "invoke policy";
	
	private ImageFigure status = null;
	private Label label;				// A label with the name of this activity
	private Label statusLabel = null;
	
	/**
	 * Runs on every viewer selection change. The two calls complement each other: doFocusGained
	 * acts only while this part is selected and doFocusLost only while it is not, so each event
	 * either sets or clears the highlight.
	 */
	protected ISelectionChangedListener highlighter = 
		new ISelectionChangedListener() {
		
		@Override public void selectionChanged(SelectionChangedEvent event) {
			doFocusGained();
			doFocusLost();
		}

	};
	
	@Override
	protected IFigure createFigure() {
		ImageFigure img = new ImageFigure();
				
		RAbstractActivity ra = getCastedModel();
		String activityType = ra.getActivityType();
		// The manifest maps the activity type to its icons; an unknown type gives null and leaves
		// the figure without an image. The 64-pixel icon is only a starting image until scaleImage
		// picks a size.
		ManifestEntry manifest = 
				RapidPlugin.getDefault().getManifest().getEntryByActivityType(activityType);
		Image image = null;
		if(manifest != null){
			ImageDescriptor imgDescriptor = manifest.getDescriptor64();
			image = imgDescriptor.createImage();
		}
		
		LayoutManager lm = new InputOutputLayout();
		Border border = BorderFactory.createActivityBorder2();
		
		img.setImage(image); 
		img.setLayoutManager(lm);
		img.setBorder(border);
		img.setFocusTraversable(true);
		
		// Removed again in deactivate; subclasses that override createFigure register the same
		// listener themselves.
		getViewer().addSelectionChangedListener(highlighter); 

		
		
		return img;
	}
	
	
	@Override
	public void activate() {
		super.activate();
		RAbstractActivity ra = getCastedModel();
		// Registering the model on activation lets updateStatus later query the validation helper
		// about it.
		ValidationHelper.getInstance().registerObject(ra);
	}
	
	
	@Override
	public void deactivate() {
		getViewer().removeSelectionChangedListener(highlighter);
		
		// status is non-null only after refreshVisuals ran under an XYLayout parent, which also
		// created label. Both live in the parent figure, not in this part's figure, so they are
		// removed from there and the parent is laid out again.
		if(status != null){
			IFigure parent = figure.getParent();
			LayoutManager lm = parent.getLayoutManager();
			parent.remove(status);
			parent.remove(label);
			lm.layout(parent);
			parent.repaint();
		}
		
		super.deactivate();
	}

	
	@Override
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE, 
				new ActivityComponentEditPolicy());

		// Install the invoke policy if this is an RInvoke
		if(this.getCastedModel() instanceof RInvoke)
			installEditPolicy(INVOKE_POLICY, new InvokeEditPolicy());
	}

	@Override
	protected DiagramAttributes getDiagramAttributes(){
		return getCastedModel().getDiagramAttributes();
	}


	@Override
	protected List getModelChildren(){
		List ret = new LinkedList();
		
		RAbstractActivity ra = (RAbstractActivity)getCastedModel();
		EList inputs = ra.getActivityInputs();
		EList outputs = ra.getActivityOutputs();
		ret.addAll(inputs);
		ret.addAll(outputs);
		return ret;
	}
	
	/**
	 * Returns the model as a T instead of an EObject.
	 * @return
	 */
	@SuppressWarnings("unchecked") 
	public T getCastedModel(){
		return (T)super.getCastedModel();
	}
	
	/**
	 * Top-level activities, which have no enclosing process, are never highlighted. Nested ones
	 * get an opaque yellow background while they are in the viewer selection.
	 */
	private void doFocusGained() {
		RProcess parent = 
				WorkbenchHelper.getInstance().getECoreHelper().getProcess(getCastedModel());
		if(parent == null){
			return;		// We are a top-level activity
		}
			
		// Only highlight if this part is actually in the selection
		List selections = getViewer().getSelectedEditParts();
		if(!selections.contains(this))
			return;	// Not a selected part
		
		figure.setBackgroundColor(ColorConstants.yellow);
		figure.setOpaque(true); 
	}

	
	/**
	 * Finds the root through the parent chain; a part that has no parent yet reports no root.
	 */
	public RootEditPart getRoot() {
		EditPart parent = getParent();
		if(parent != null)
			return parent.getRoot();
		else
			return null;
	}

	/**
	 * Counterpart of doFocusGained: once a nested part has left the selection, it resets to a
	 * transparent white background.
	 */
	private void doFocusLost() {
		RProcess parent = 
				WorkbenchHelper.getInstance().getECoreHelper().getProcess(getCastedModel());
		if(parent == null){
			return;		// We are a top-level activity
		}
			
		
		// Only remove the highlight if this part is no longer in the selection
		List selections = getViewer().getSelectedEditParts();
		if(selections.contains(this))
			return;	// This part is still selected
		
		figure.setBackgroundColor(ColorConstants.white);
		figure.setOpaque(false); 
		
		
		
	}


	
	@Override
	protected void refreshVisuals(){
		super.refreshVisuals();

		IFigure parent = figure.getParent();
		RAbstractActivity ra = getCastedModel();
		String alias = ra.getAlias();
		

		if(parent != null){
			LayoutManager lm = parent.getLayoutManager();
			// The cast expects the parent layout to keep a Rectangle constraint for this figure,
			// as XYLayout does; the positions of the badge and label are derived from it.
			Rectangle constraint = (Rectangle) lm.getConstraint(figure);
			
			if(lm instanceof XYLayout){
				Dimension d = new Dimension(32, 32);
				// For a constraint of (100, 50, 64, 64) the 32x32 badge sits at (140, 90),
				// overlapping the icon's lower-right corner, and the label box is (100, 33, 64,
				// 15), just above the icon.
				Point p = new Point(
						constraint.x + constraint.width - 24, 
						constraint.y + constraint.height - 24);
				Dimension labelSize = new Dimension(constraint.width, 15);
				Point labelPoint = new Point(constraint.x, constraint.y - 17);
				
				if(status == null){
					status = new ImageFigure();
					statusLabel = new Label("");
					status.setToolTip(statusLabel);
					parent.add(status);
				}
				if(label == null){
					label = new Label();
					label.setLabelAlignment(SWT.LEFT);
					parent.add(label);
				}

				
				
				// With no validation error, the badge shrinks to 1x1, so it stays in the layout
				// but is practically invisible.
				if(!updateStatus(status)){
					d = new Dimension(1, 1);
				}
				Rectangle statusBox = new Rectangle(p, d);
				Rectangle labelBox = new Rectangle(labelPoint, labelSize);
				lm.setConstraint(status, statusBox);
				lm.setConstraint(label, labelBox);
				lm.layout(status);
			}
			
			// The icon is rescaled on every refresh so it follows the current model bounds.
			scaleImage(constraint.getSize()); 
			if(label != null)
				label.setText(alias);
		}
	}
	
	/*
	 * Sets the image size based on the size of the model size
	 */
	private void scaleImage(Dimension newSize){
		IFigure fig = getFigure();
		if(fig instanceof ImageFigure){
			ImageFigure imgFigure = (ImageFigure)fig;
			Image img = imgFigure.getImage();
			RAbstractActivity ra = getCastedModel();
			String activityType = ra.getActivityType();
			ManifestEntry manifest = 
					RapidPlugin.getDefault().getManifest().getEntryByActivityType(activityType);
			
			// Each call creates a fresh Image from a descriptor, so the previous one is disposed
			// first.
			if(img != null && img.isDisposed() == false){
				img.dispose();
			}
			
			Image newImage = null;
			// Both sides must exceed a threshold: above 64 selects the 64 icon, above 48 the 48,
			// above 32 the 32, and otherwise the 24. For example, 100x40 gets the 32 icon because
			// the height is not above 48.
			if(manifest == null){
				// As in createFigure, an unknown activity type leaves the figure with no image.
			}else if(newSize.width > 32 && newSize.height > 32){
				if(newSize.width > 48  && newSize.height > 48){
					if(newSize.width > 64 && newSize.height > 64){
						// manifest is null-checked above, as in createFigure.
						newImage = manifest.getDescriptor64().createImage();
					}else{
						newImage = manifest.getDescriptor48().createImage();
					}
				}else{	
					newImage = manifest.getDescriptor32().createImage();
				}
			}else{
				newImage = manifest.getDescriptor24().createImage();
			}
			
			imgFigure.setImage(newImage);
		}
	}
	
	/**
	 * Returns whether the validation helper reports an error. If it does, the badge shows the
	 * error icon and its tooltip lists each failing check on its own line. Otherwise the badge
	 * image is cleared and the tooltip is empty. statusLabel must already exist, so this runs only
	 * after refreshVisuals has created it.
	 */
	private boolean updateStatus(ImageFigure fig){
		ValidationHelper v = ValidationHelper.getInstance();
		RAbstractActivity a = getCastedModel();
		
		boolean ret = v.hasError(a);
		String reason = "";
		Image img = null;
		
		if(ret){
			img = ImageFactory.getImageDescriptor("img/hijack_32.png").createImage();
			reason = "This activity is invalid.  Reasons:";
			if(v.needsIncomingSchema(a)){
				reason += "\n- The activity has no incoming schema.";
			}
			if(v.needsOutgoingSchema(a)){
				reason += "\n- The activity has no outgoing schema.";
			}
			if(v.needsValidation(a))
				reason += "\n- The incoming schema has changed.  The activity must be updated.";
			if(v.isStale(a))
				reason += "\n- The incoming schema has changed.  The activity is out of date.";
			if(v.needsInputs(a))
				reason += "\n- At least one input is not connected.";
			if(v.isIncomplete(a))
				reason += "\n- The activity is not configured.";
			
		}
		
		// A new Image is created whenever there is an error, so the old badge image is disposed on
		// every call.
		Image oldImage = fig.getImage();
		if(oldImage != null && oldImage.isDisposed() == false)
			oldImage.dispose();
		fig.setImage(img);
		statusLabel.setText(reason);
		
		return ret;
	}

	
}
