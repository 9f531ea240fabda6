/*
 * Shows a drop-down of schema elements in a table cell and commits a string for the chosen one. A
 * ComboViewer wraps the CCombo, and its content and label providers turn the input object into
 * element rows and names. Selection change, Tab and loss of focus all lead to
 * handleSelectionChanged. It stores the result in value, applies it and deactivates the editor.
 * Escape cancels the edit instead.
 */
package com.soltano.rapid.properties.util.expression;

import com.soltano.rapid.properties.util.providers.XsdStructuredContentProvider;
import com.soltano.rapid.properties.util.providers.XsdStructuredLabelProvider;
import com.soltano.rapid.util.xsd.XSDHelper;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jdom.Element;

public class XSDComboCellEditor extends CellEditor {

	private Object input = null;
	/**
	 * The committed result that doGetValue returns; it stays empty until handleSelectionChanged
	 * first runs.
	 */
	private String value = "";
	private ComboViewer viewer;
	private CCombo comboBox;

	private static final int defaultStyle = SWT.NONE;

	protected ISelectionChangedListener selectionChanged = new ISelectionChangedListener() {
		public void selectionChanged(SelectionChangedEvent event) {
			XSDComboCellEditor.this.handleSelectionChanged();
		}
	};

	public XSDComboCellEditor() {
		setStyle(defaultStyle);
	}

	public XSDComboCellEditor(Composite parent, Object input) {
		this(parent, input, defaultStyle);
	}

	public XSDComboCellEditor(Composite parent, Object input, int style) {
		super(parent, style);
		// The superclass constructor builds the control before this class's field initializers
		// run, so input is still null during createControl and is set to null again afterward;
		// this call gives the viewer its real input.
		setInput(input);
	}

	public ComboViewer getViewer() {
		return viewer;
	}

	public void setInput(Object input) {
		this.input = input;
		// A viewer is built here only when a combo exists without one; after createControl the
		// viewer already exists, so only its input is replaced.
		if (viewer == null && comboBox != null) {
			viewer = new ComboViewer(comboBox);
			viewer.setContentProvider(new XsdStructuredContentProvider());
			viewer.setLabelProvider(new XsdStructuredLabelProvider());
			viewer.addSelectionChangedListener(new ISelectionChangedListener() {
				@Override
				public void selectionChanged(SelectionChangedEvent event) {
					XSDComboCellEditor.this.handleSelectionChanged();
				}
			});
		}
		if (viewer != null) {
			viewer.setInput(this.input);
		}
	}

	protected Control createControl(Composite parent) {
		comboBox = new CCombo(parent, getStyle());
		comboBox.setFont(parent.getFont());

		viewer = new ComboViewer(comboBox);
		viewer.setContentProvider(new XsdStructuredContentProvider());
		viewer.setLabelProvider(new XsdStructuredLabelProvider());
		viewer.setInput(input);
		fillComboBox();

		comboBox.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				XSDComboCellEditor.this.keyReleaseOccured(e);
			}
		});
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				XSDComboCellEditor.this.handleSelectionChanged();
			}
		});
		comboBox.addTraverseListener(new TraverseListener() {
			@Override
			public void keyTraversed(TraverseEvent e) {
				// Setting doit to false stops Escape and Return from acting as traversal keys, so
				// they stay with the combo and Escape reaches keyReleaseOccured.
				if (e.detail == SWT.TRAVERSE_ESCAPE || e.detail == SWT.TRAVERSE_RETURN)
					e.doit = false;
			}
		});
		comboBox.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				XSDComboCellEditor.this.focusLost();
			}
		});
		return comboBox;
	}

	protected Object doGetValue() {
		return value;
	}

	protected void doSetFocus() {
		comboBox.setFocus();
	}

	@Override
	public LayoutData getLayoutData() {
		LayoutData data = super.getLayoutData();
		if ((comboBox == null) || comboBox.isDisposed()) {
			data.minimumWidth = 60;
		} else {
			GC gc = new GC(comboBox);
			// Allows about ten average characters plus a margin; for example, an average width of
			// 7 pixels gives 7 * 10 + 10 = 80.
			data.minimumWidth = (gc.getFontMetrics().getAverageCharWidth() * 10) + 10;
			gc.dispose();
		}
		return data;
	}

	protected void doSetValue(Object value) {
		// Only the displayed text changes; value is updated only when a selection is handled.
		if (comboBox != null && value instanceof String)
			comboBox.setText((String) value);
	}

	private void fillComboBox() {
		if (comboBox != null && input != null)
			viewer.setInput(input);
	}

	private void handleSelectionChanged() {
		// The first selected row decides the result: a schema element gives its qualified
		// identifier from XSDHelper, and anything else falls back to the text typed in the combo.
		Object element = ((StructuredSelection) viewer.getSelection()).getFirstElement();
		if (element instanceof Element) {
			Element data = (Element) element;
			value = XSDHelper.getInstance().qualifyIdentifier(data);
		} else {
			value = comboBox.getText();
		}
		// Listeners are told of the new value first, then the editor closes.
		fireApplyEditorValue();
		deactivate();
	}

	protected void focusLost() {
		// The check keeps a focus loss that follows deactivation from committing a second time.
		if (this.isActivated())
			handleSelectionChanged();
	}

	protected void keyReleaseOccured(KeyEvent keyEvent) {
		// Escape discards the edit and Tab commits it like a selection; other keys are left to the
		// combo.
		if (keyEvent.character == '\u001b') { // Escape character
			fireCancelEditor();
		} else if (keyEvent.character == '\t') { // tab key
			handleSelectionChanged();
		}
	}
}
