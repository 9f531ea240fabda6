/*
 * Wraps an SWT CCombo in a JFace ComboViewer whose XSD content and label providers list jdom
 * Elements for an activity set as input. A subclass constructor must call initialize(style) before
 * any other method, since combo and viewer stay null until then. Every viewer selection change,
 * and every default selection (such as Enter) in the combo, is passed to the abstract
 * handleSelectionChanged with the chosen Element or null. Callers read the choice back either as
 * an Element through getSelection or as a qualified string through
 * getQualifiedOperandFromSelection, which falls back to the combo's text.
 */
package com.soltano.rapid.properties.composite;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.properties.util.ControlLayoutHelper;
import com.soltano.rapid.properties.util.providers.XsdStructuredContentProvider;
import com.soltano.rapid.properties.util.providers.XsdStructuredLabelProvider;
import com.soltano.rapid.util.xsd.XSDHelper;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jdom.Element;

public abstract class AbstractXsdComboComposite extends RapidPropertyComposite implements IRapidPropertyControl {
	protected CCombo combo = null;
	protected ComboViewer viewer = null;

	/**
	 * Lays the composite out with no neighbouring controls and no offset.
	 */
	public AbstractXsdComboComposite(Composite parent, int style) {
		super(parent, style);
		this.setLayout(new FormLayout());
		ControlLayoutHelper.setControlLayout(parent, this, null, 0, null);
	}
	
	/**
	 * Places the composite between aboveControl and belowControl without the standard top offset,
	 * and copies the parent's background so it blends in.
	 */
	public AbstractXsdComboComposite(Composite parent, int style, Control aboveControl, Control belowControl) {
		super(parent, style);
		this.setLayout(new FormLayout());
		ControlLayoutHelper.setControlLayoutNoStandardTopOffset(parent, this, aboveControl, 0, belowControl);
		this.setBackground(parent.getBackground());
	}

	/**
	 * The style decides whether the combo is read-only or editable; each call creates a new combo
	 * and viewer, so subclasses call it once.
	 */
	public void initialize(int style) {
		combo = new CCombo(this, style);
		ControlLayoutHelper.setControlLayout(this, combo, null, 0, null);
		combo.addSelectionListener(new SelectionListener() {

			// A default selection reports no element, so subclasses get null here even if an item
			// is shown.
			public void widgetDefaultSelected(SelectionEvent e) {
				handleSelectionChanged(null);
			}

			// Item picks are left to the viewer's selectionChanged listener, so they are not
			// reported a second time here.
			public void widgetSelected(SelectionEvent e) {
			}
		});

		viewer = new ComboViewer(combo);
		viewer.setContentProvider(new XsdStructuredContentProvider());
		viewer.setLabelProvider(new XsdStructuredLabelProvider());
		// No input yet; setInput later supplies the activity the content provider reads.
		viewer.setInput(null);
		viewer.addSelectionChangedListener(selectionChanged);
	}

	public void addSelectionListener(SelectionListener selectionListener) {
		combo.addSelectionListener(selectionListener);
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		viewer.addSelectionChangedListener(listener);
	}

	public CCombo getCombo() {
		return combo;
	}

	public void setText(String text) {
		combo.setText(text);
	}
	
	public String getText() {
		return combo.getText();
	}
	
	/**
	 * If the first selected item is an Element it is qualified by XSDHelper; an empty selection,
	 * such as free text typed into an editable combo, returns the raw combo text instead.
	 */
	public String getQualifiedOperandFromSelection() {
		StructuredSelection selection = (org.eclipse.jface.viewers.StructuredSelection) viewer.getSelection();
		Object first = selection.getFirstElement();
		if(first instanceof Element) {
			Element xsomElement = (Element) first;
			return XSDHelper.getInstance().qualifyIdentifier(xsomElement);
		} else {
			return combo.getText();
		}
	}

	/**
	 * Maps each structured selection event to one handleSelectionChanged call, passing null for an
	 * empty or non-Element selection; other selection types are ignored.
	 */
	protected ISelectionChangedListener selectionChanged = new ISelectionChangedListener() {
		public void selectionChanged(SelectionChangedEvent event) {
			ISelection selection = event.getSelection();
			if (selection instanceof StructuredSelection) {
				Object obj = ((StructuredSelection) selection).getFirstElement();

				if (obj instanceof Element) {
					handleSelectionChanged((Element) obj);
				}
				else {
					handleSelectionChanged(null);
				}
			}
		}
	};

	abstract void handleSelectionChanged(Element element);

	/**
	 * Replaces the viewer input, so the list is rebuilt from the new activity.
	 */
	public void setInput(RAbstractActivity activity) {
		viewer.setInput(activity);
		
	}

	/**
	 * Returns null when nothing is selected or the first item is not an Element; unlike
	 * getQualifiedOperandFromSelection it never falls back to typed text.
	 */
	public Element getSelection() {
		ISelection selection = viewer.getSelection();
		if (selection instanceof StructuredSelection) {
			Object obj = ((StructuredSelection) selection).getFirstElement();

			if(obj instanceof Element){
				return (Element) obj;
			}				
		}
		return null;
	}
}
