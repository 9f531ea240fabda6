/*
 * Edits an operand's type in a table cell by showing every formatting pattern in a CCombo through
 * a ComboViewer, and it yields the chosen pattern's expression tag as its value. The patterns are
 * gathered once in a static block. The CellEditor constructor calls createControl, which builds
 * the combo and viewer and fills them. A selection change, Tab, or focus loss while active all go
 * through handleSelectionChanged, which stores the tag, applies the value and deactivates the
 * editor, while Esc cancels the edit. getViewer exposes the ComboViewer to table code.
 */
package com.soltano.rapid.properties.util.expression;

import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.properties.util.providers.FormattingPatternContentProvider;
import com.soltano.rapid.properties.util.providers.FormattingPatternLabelProvider;
import com.soltano.rapid.util.formatting.BooleanPattern;
import com.soltano.rapid.util.formatting.DatePattern;
import com.soltano.rapid.util.formatting.FormattingPattern;
import com.soltano.rapid.util.formatting.FormattingPatternComparer;
import com.soltano.rapid.util.formatting.NumberPattern;
import com.soltano.rapid.util.formatting.PercentPattern;
import com.soltano.rapid.util.formatting.TextPattern;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IElementComparer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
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

/**
 * Used in 'R Expression' type properties pages as a combo box.
 * 
 * @see CellEditor
 */

public class OperandTypeComboCellEditor extends CellEditor {

	/**
	 * viewer and comboBox have no initializers, so the values createControl assigns during the
	 * super constructor are not reset afterwards; value has one, so it is cleared before the
	 * constructor sets it.
	 */
	private ComboViewer viewer;
	private String value = null;

	private CCombo comboBox;
	private static final int defaultStyle = SWT.NONE;
	private static FormattingPattern[] patterns;

	protected ISelectionChangedListener selectionChanged = new ISelectionChangedListener() {
		public void selectionChanged(SelectionChangedEvent event) {
			handleSelectionChanged();
		}
	};

	static {

		// Every pattern enum's values are merged into one array in the order number, boolean,
		// text, date, percent, and that array is the combo's input.
		List<FormattingPattern> p = new Vector<FormattingPattern>();
		List<FormattingPattern> datePatterns = Arrays.asList(DatePattern
				.values());						  
		List<FormattingPattern> percentPatterns = Arrays.asList(PercentPattern
				.values());
		List<FormattingPattern> numberPatterns = Arrays.asList(NumberPattern
				.values());
		List<FormattingPattern> booleanPatterns = Arrays.asList(BooleanPattern
				.values());
		List<FormattingPattern> textPatterns = Arrays.asList(TextPattern
				.values());

		p.addAll(numberPatterns);
		p.addAll(booleanPatterns);
		p.addAll(textPatterns);
		p.addAll(datePatterns);
		p.addAll(percentPatterns);

		patterns = p.toArray(new FormattingPattern[0]);
	}

	/**
	 * Creates no control, so viewer and comboBox stay null and value stays null until a control is
	 * built.
	 */
	public OperandTypeComboCellEditor() {
		this.setStyle(defaultStyle);
	}

	/**
	 * The super constructor has already built the combo; value starts as the TEXT type name so
	 * doGetValue returns it before any selection is made.
	 */
	public OperandTypeComboCellEditor(Composite parent, int style) {
		super(parent, style);
		value = RTypeEnum.TEXT.getName();
	}
	
	public ComboViewer getViewer() {
		return this.viewer;
	}

	protected Control createControl(Composite parent) {
		comboBox = new CCombo(parent, this.getStyle());
		comboBox.setFont(parent.getFont());

		IContentProvider cp = new FormattingPatternContentProvider();
		ILabelProvider lp = new FormattingPatternLabelProvider();
		IElementComparer ec = new FormattingPatternComparer();
		viewer = new ComboViewer(comboBox);
		viewer.setContentProvider(cp);
		viewer.setLabelProvider(lp);
		viewer.setComparer(ec);
		// Filled only after the providers and comparer are set, since setInput and setSelection
		// rely on them.
		this.fillComboBox();

		comboBox.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				keyReleaseOccured(e);
			}
		});

		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				handleSelectionChanged();
			}
		});

		// Cancelling the Escape and Return traversals keeps those keys in the combo instead of
		// moving focus out of the cell.
		comboBox.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_ESCAPE
						|| e.detail == SWT.TRAVERSE_RETURN) {
					e.doit = false;
				}
			}
		});

		comboBox.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				OperandTypeComboCellEditor.this.focusLost();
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

	/**
	 * Without a live combo the minimum width is 60 pixels; otherwise it is ten average characters
	 * plus 10, e.g. 7-pixel characters give 80. The GC is disposed because it holds a native
	 * resource.
	 */
	public LayoutData getLayoutData() {
		LayoutData layoutData = super.getLayoutData();
		if ((comboBox == null) || comboBox.isDisposed()) {
			layoutData.minimumWidth = 60;
		} else {
			GC fontMetrics = new GC(comboBox);
			layoutData.minimumWidth = fontMetrics.getFontMetrics()
					.getAverageCharWidth() * 10 + 10;
			fontMetrics.dispose();
		}
		return layoutData;
	}

	/**
	 * Only the displayed text changes, and only for String values; the value field keeps the last
	 * selected tag until the selection changes.
	 */
	protected void doSetValue(Object value) {

		if (comboBox != null && value instanceof String) {
			comboBox.setText((String) value);
		}

	}

	/**
	 * The initial selection is the TEXT type name as a string, and the viewer's
	 * FormattingPatternComparer decides which pattern it selects.
	 */
	private void fillComboBox() {
		if (comboBox != null && patterns != null) {
			this.viewer.setInput(patterns);

			StructuredSelection ss = new StructuredSelection(
					RTypeEnum.TEXT.getName());
			this.viewer.setSelection(ss);
		}
	}

	/**
	 * With nothing selected the previous value is kept, but the editor still applies it and
	 * deactivates.
	 */
	private void handleSelectionChanged() {

		IStructuredSelection ss = (IStructuredSelection) viewer.getSelection();
		FormattingPattern selectedPattern = (FormattingPattern) ss
				.getFirstElement();

		if (selectedPattern != null) {
			value = selectedPattern.getExpressionTag();
		}
		
		this.fireApplyEditorValue();
		this.deactivate();

	}

	/**
	 * Acts only while the editor is active, so losing focus after it has deactivated does not
	 * apply the value a second time.
	 */
	protected void focusLost() {
		if (this.isActivated()) {
			this.handleSelectionChanged();
		}
	}

	/**
	 * Esc cancels the edit and Tab commits the current selection; all other keys are ignored here.
	 */
	protected void keyReleaseOccured(KeyEvent keyEvent) {

		if (keyEvent.character == SWT.ESC) {
			fireCancelEditor();
		} else if (keyEvent.character == SWT.TAB) {
			this.handleSelectionChanged();
		}
	}

}
