/*
 * Static helpers that give a control FormData and copy the parent's background onto it. The data
 * attaches the control either to the parent's edges or to neighbouring controls. The public
 * overloads choose the offsets and delegate to the private six-argument setControlLayout or to the
 * full-height variants. getYOffsetForControlType adds a small top nudge per control type so that
 * labels, combos and text fields line up on a row. FormData only takes effect when the parent uses
 * a FormLayout, and each call replaces the control's existing layout data.
 */
package com.soltano.rapid.properties.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ControlLayoutHelper {

	public static final int STANDARD_X_OFFSET = 5;
	public static final int STANDARD_Y_OFFSET = 10;

	/**
	 * With no neighbours, a Label gets a left offset of 5 and a top offset of 10 + 5 = 15.
	 */
	public static void setControlLayout(Composite parent, Control control) {
		setControlLayout(parent, control, null, STANDARD_X_OFFSET, null, STANDARD_Y_OFFSET + getYOffsetForControlType(control));
	}
	
	public static void setControlLayoutNoTopOffset(Composite parent, Control control) {
		setControlLayout(parent, control, null, STANDARD_X_OFFSET, null, 0);
	}
	
	public static void setControlLayoutNoLeftOffset(Composite parent, Control control) {
		setControlLayout(parent, control, null, 0, null, STANDARD_Y_OFFSET + getYOffsetForControlType(control));
	}
	
	/**
	 * A Text placed below and to the right of other controls sits 13 below elementOnTop's bottom
	 * and 5 right of elementOnLeft's right edge.
	 */
	public static void setControlLayout(Composite parent, Control control, Control elementOnLeft, Control elementOnTop) {
		setControlLayout(parent, control, elementOnLeft, STANDARD_X_OFFSET, elementOnTop, STANDARD_Y_OFFSET + getYOffsetForControlType(control));
	}
	
	/**
	 * marginLeft adds to the standard gap: 20 gives 25; the top is measured from the parent.
	 */
	public static void setControlLayout(Composite parent, Control control, Control elementOnLeft, int marginLeft) {
		setControlLayout(parent, control, elementOnLeft, STANDARD_X_OFFSET + marginLeft, null, STANDARD_Y_OFFSET + getYOffsetForControlType(control));
	}
	
	public static void setControlLayout(Composite parent, Control control, Control elementOnLeft, int marginLeft, Control elementOnTop) {
		setControlLayout(parent, control, elementOnLeft, STANDARD_X_OFFSET + marginLeft, elementOnTop, STANDARD_Y_OFFSET + getYOffsetForControlType(control));
	}
	
	public static void setControlLayoutNoTopOffset(Composite parent, Control control, Control elementOnLeft, int marginLeft) {
		setControlLayout(parent, control, elementOnLeft, STANDARD_X_OFFSET + marginLeft, null, 0);
	}
	
	/**
	 * Only the type nudge is applied on top: 5 for a Label, 3 for a CCombo or Text, 0 for other
	 * controls.
	 */
	public static void setControlLayoutNoStandardTopOffset(Composite parent, Control control, Control elementOnLeft, int marginLeft, Control elementOnTop) {
		setControlLayout(parent, control, elementOnLeft, STANDARD_X_OFFSET + marginLeft, elementOnTop, getYOffsetForControlType(control));
	}
	
	/**
	 * marginTop is added after the standard and type offsets: a CCombo with marginTop 4 sits 10 +
	 * 3 + 4 = 17 below elementOnTop.
	 */
	public static void setControlLayoutNoLeftOffset(Composite parent, Control control, Control elementOnTop, int marginTop) {
		setControlLayout(parent, control, null, 0, elementOnTop, STANDARD_Y_OFFSET + getYOffsetForControlType(control) + marginTop);
	}
	
	/**
	 * The top sits flush with elementOnTop's bottom, or with the parent's top edge. The bottom is
	 * pinned 10 above the parent's bottom, so the control stretches with the parent's height.
	 */
	public static void setControlLayoutFullHeightNoTopOffset(Composite parent, Control control, Control elementOnLeft, int marginLeft, Control elementOnTop) {		
		FormData data = new FormData();
		
		if (elementOnTop == null)
			data.top = new FormAttachment(0, 0);
		else
			data.top = new FormAttachment(elementOnTop, 0, SWT.BOTTOM);
		
		if (elementOnLeft == null)
			data.left = new FormAttachment(0, STANDARD_X_OFFSET + marginLeft);
		else
			data.left = new FormAttachment(elementOnLeft, STANDARD_X_OFFSET + marginLeft, SWT.RIGHT);
		data.bottom = new FormAttachment(100, - STANDARD_Y_OFFSET);
		
		control.setLayoutData(data);
		control.setBackground(parent.getBackground());
	}
	
	/**
	 * A width greater than 0 sets the preferred width; 0 or a negative width leaves the layout's
	 * default.
	 */
	public static void setControlLayoutFullHeightNoTopOffset(Composite parent, Control control, Control elementOnLeft, int marginLeft, Control elementOnTop, int width) {		
		FormData data = new FormData();
		
		if (elementOnTop == null)
			data.top = new FormAttachment(0, 0);
		else
			data.top = new FormAttachment(elementOnTop, 0, SWT.BOTTOM);
		
		if (elementOnLeft == null)
			data.left = new FormAttachment(0, STANDARD_X_OFFSET + marginLeft);
		else
			data.left = new FormAttachment(elementOnLeft, STANDARD_X_OFFSET + marginLeft, SWT.RIGHT);
		data.bottom = new FormAttachment(100, - STANDARD_Y_OFFSET);
		
		if (width > 0)
			data.width = width;
		
		control.setLayoutData(data);
		control.setBackground(parent.getBackground());
	}
	
	/**
	 * When elementOnTop is null, the top is 0 and marginTop and the type nudge are ignored;
	 * otherwise the top gap is 10 + type nudge + marginTop.
	 */
	public static void setControlLayoutFullHeight(Composite parent, Control control, Control elementOnLeft, int marginLeft, Control elementOnTop, int marginTop) {
		FormData data = new FormData();
		
		if (elementOnTop == null)
			data.top = new FormAttachment(0, 0);
		else
			data.top = new FormAttachment(elementOnTop, STANDARD_Y_OFFSET + getYOffsetForControlType(control) + marginTop, SWT.BOTTOM);
		
		if (elementOnLeft == null)
			data.left = new FormAttachment(0, STANDARD_X_OFFSET + marginLeft);
		else
			data.left = new FormAttachment(elementOnLeft, STANDARD_X_OFFSET + marginLeft, SWT.RIGHT);
		data.bottom = new FormAttachment(100, - STANDARD_Y_OFFSET);
		
		control.setLayoutData(data);
		control.setBackground(parent.getBackground());
	}
	
	/**
	 * Relies on setControlLayoutFullHeight having just installed FormData, then pins the right
	 * edge 5 from the parent's right so the control fills both directions.
	 */
	public static void setControlLayoutFullSize(Composite parent, Control control, Control elementOnLeft, int marginLeft, Control elementOnTop, int marginTop) {
		setControlLayoutFullHeight(parent, control, elementOnLeft, marginLeft, elementOnTop, marginTop);
		FormData data = (FormData) control.getLayoutData();
		data.right = new FormAttachment(100, -STANDARD_X_OFFSET);
	}
	
	/**
	 * Attaches top, left and bottom with zero extra margins; no right attachment is set, unlike
	 * the six-argument overload.
	 */
	public static void setControlLayoutFullSize(Composite parent, Control control, Control elementOnLeft, Control elementOnTop) {
		setControlLayoutFullHeight(parent, control, elementOnLeft, 0, elementOnTop, 0);
	}
	
	/**
	 * marginLeft and marginTop are final pixel offsets here; a null neighbour anchors that side at
	 * the parent's 0% edge.
	 */
	private static void setControlLayout(Composite parent, Control control, Control elementOnLeft, int marginLeft, Control elementOnTop, int marginTop) {
		FormData data = new FormData();
		
		if (elementOnTop == null)
			data.top = new FormAttachment(0, marginTop);
		else
			data.top = new FormAttachment(elementOnTop, marginTop, SWT.BOTTOM);
		
		if (elementOnLeft == null)
			data.left = new FormAttachment(0, marginLeft);
		else
			data.left = new FormAttachment(elementOnLeft, marginLeft, SWT.RIGHT);
		
		control.setLayoutData(data);
		control.setBackground(parent.getBackground());
	}
	
	/**
	 * Label gives 5, CCombo or Text gives 3, and anything else gives 0.
	 */
	private static int getYOffsetForControlType(Control control) {
		int yOffset = 0;
		if (control instanceof Label)
			yOffset = 5;
		else if (control instanceof CCombo)
			yOffset = 3;
		else if (control instanceof Text)
			yOffset = 3;
		
		return yOffset;
	}
	

	
}
