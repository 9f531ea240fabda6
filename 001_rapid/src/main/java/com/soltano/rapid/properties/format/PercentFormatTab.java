/*
 * Edits a percent pattern held as a number part, decimal, followed by a suffix, format. The suffix
 * is either the quoted "'%'", a literal sign that leaves the value unscaled, or a bare "%", which
 * makes DecimalFormat multiply by 100. The combo picks the suffix through PercentPattern and the
 * spinner sets the number of decimal places. Each change previews decimal + format on a fixed
 * sample and fires it to the view. activityChanged resets to the defaults and selectionChanged
 * parses a stored pattern, both with the listeners detached.
 */
package com.soltano.rapid.properties.format;

import com.soltano.core.util.ColorConstants;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RDataFormat;
import com.soltano.rapid.properties.format.util.FormatModel;
import com.soltano.rapid.properties.format.util.ViewListener;
import com.soltano.rapid.util.formatting.PercentPattern;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * The panel to set the percent formatting.
 * 
 */
public class PercentFormatTab extends AbstractFormatTab {

	/**
	 * Sample value for the preview: "0.00'%'" shows "0.12%", while "0.00%" shows "12.34%".
	 */
	private static final double EXAMPLE = 0.1234;

	/**
	 * Concatenated after decimal, giving "0.00'%'" by default.
	 */
	private String format = "'%'";
	private String decimal = "0.00";

	private Combo formatCombo = null;
	private Text exampleText = null;
	private Spinner decimalSpinner = null;

	/**
	 * The listener for the format combobox.
	 */
	private final SelectionListener formatListener = new SelectionAdapter() {

		@Override
		public void widgetSelected(SelectionEvent e) {
			Combo combo = (Combo) e.widget;
			// The suffix and preview change only when the combo text names a PercentPattern, but a
			// formatting change is fired either way.
			PercentPattern pattern = PercentPattern.getPattern(combo.getText());
			if (pattern != null) {
				format = pattern.getPattern();
				setExampleText(combo);
			}
			applyFormattingChange();
		}
	};

	/**
	 * The listener of the decimal spinner.
	 */
	private final SelectionListener decimalListener = new SelectionAdapter() {
		@Override
		public void widgetSelected(SelectionEvent e) {
			Spinner spinner = (Spinner) e.widget;
			int selection = spinner.getSelection();
			// The number part always keeps a leading "0". For example, 0 places give "0", so the
			// sample previews as "0%" with the default suffix, and 3 places give "0.000".
			decimal = "0";
			for (int i = 0; i < selection; i++) {
				if (i == 0) {
					decimal += ".";
				}
				decimal += "0";
			}
			setExampleText(spinner);
			applyFormattingChange();
		}
	};

	/**
	 * @param parent
	 *            the parent tab folder.
	 * @param style
	 *            the style of the tab item.
	 */
	public PercentFormatTab(CTabFolder parent, int style, ViewListener view) {
		super(parent, style, view);
		setText("Percent [%]");
		populateComposite();
	}

	protected void populateComposite() {
		Composite composite = (Composite) getControl();

		Label formatLabel = new Label(composite, SWT.NONE);
		formatLabel.setText("Format:");
		formatLabel.setBackground(composite.getBackground());
		FormData formatLabelData = new FormData();
		formatLabelData.top = new FormAttachment(0, 10);
		formatLabelData.left = new FormAttachment(0, 15);
		formatLabel.setLayoutData(formatLabelData);

		formatCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		// Items are added before the listener is attached.
		populateFormatCombo(formatCombo);
		FormData comboData = new FormData();
		comboData.top = new FormAttachment(formatLabel, 0, SWT.CENTER);
		comboData.left = new FormAttachment(formatLabel, 15);
		formatCombo.setLayoutData(comboData);

		Label exampleLabel = new Label(composite, SWT.NONE);
		exampleLabel.setText("Example");
		exampleLabel.setBackground(composite.getBackground());
		exampleLabel.setForeground(ColorConstants.gray);
		FormData exampleLabelData = new FormData();
		exampleLabelData.top = new FormAttachment(formatLabel, 0, SWT.CENTER);
		exampleLabelData.left = new FormAttachment(formatCombo, 35);
		exampleLabel.setLayoutData(exampleLabelData);

		exampleText = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		// The initial preview is "0.12%" from the default pattern "0.00'%'".
		NumberFormat format = new DecimalFormat(decimal + this.format);
		exampleText.setText(format.format(EXAMPLE));
		FormData exampleTextData = new FormData();
		exampleTextData.top = new FormAttachment(formatLabel, 0, SWT.CENTER);
		exampleTextData.left = new FormAttachment(exampleLabel, 10);
		exampleText.setLayoutData(exampleTextData);

		Label decimalLabel = new Label(composite, SWT.NONE);
		decimalLabel.setText("Decimal Places:");
		decimalLabel.setBackground(composite.getBackground());
		FormData decimalLabelData = new FormData();
		decimalLabelData.top = new FormAttachment(formatLabel, 15);
		decimalLabelData.left = new FormAttachment(formatLabel, 0, SWT.LEFT);
		decimalLabel.setLayoutData(decimalLabelData);

		decimalSpinner = new Spinner(composite, SWT.READ_ONLY | SWT.BORDER);
		decimalSpinner.setMinimum(0);
		decimalSpinner.setMaximum(100);
		decimalSpinner.setPageIncrement(2);
		decimalSpinner.setIncrement(1);
		decimalSpinner.setSelection(2);
		FormData spinnerData = new FormData();
		spinnerData.top = new FormAttachment(decimalLabel, 0, SWT.CENTER);
		spinnerData.left = new FormAttachment(decimalLabel, 15);
		decimalSpinner.setLayoutData(spinnerData);

		// Both widgets point to the same preview text, so setExampleText can find it from either
		// one.
		formatCombo.setData("EXAMPLE_TEXT", exampleText);
		decimalSpinner.setData("EXAMPLE_TEXT", exampleText);

		formatCombo.addSelectionListener(formatListener);
		decimalSpinner.addSelectionListener(decimalListener);

		// Shows the first PercentPattern constant in the combo.
		formatCombo.select(0);
	}

	/**
	 * Populates the items of the format combo.
	 * 
	 * @param combo
	 *            the format combo.
	 */
	private void populateFormatCombo(Combo combo) {
		// Names are added in the enum's declaration order, so combo indices follow that order.
		for (PercentPattern pattern : PercentPattern.values()) {
			combo.add(pattern.getName());
		}
	}

	/**
	 * Applies the formatting changes, and refreshes the corresponding data.
	 */
	private void applyFormattingChange() {
		FormatModel model = new FormatModel();
		// For example, "0.00%" with the "%" suffix.
		model.setNewFormat(decimal + format);
		fireFormattingChanged(model);
	}

	/**
	 * Sets the example text of the combo.
	 * 
	 * @param widget
	 *            the widget that contains the example text component.
	 */
	private void setExampleText(Control widget) {
		DecimalFormat decimalFormat = new DecimalFormat(decimal + format);
		String result = decimalFormat.format(EXAMPLE);
		Text text = (Text) widget.getData("EXAMPLE_TEXT");
		text.setText(result);
		// Re-layout lets the preview resize to fit its new text.
		text.getParent().layout();
	}

	public void activityChanged(RAbstractActivity act) {
		// Listeners are detached so the resets below cannot fire a formatting change.
		formatCombo.removeSelectionListener(formatListener);
		decimalSpinner.removeSelectionListener(decimalListener);
		formatCombo.select(0);
		decimalSpinner.setSelection(2);
		decimal = "0.00";
		format = "'%'";
		DecimalFormat format = new DecimalFormat(decimal + this.format);
		exampleText.setText(format.format(EXAMPLE));
		formatCombo.addSelectionListener(formatListener);
		decimalSpinner.addSelectionListener(decimalListener);
	}

	/**
	 * Rebuilds the controls from a stored pattern. A quoted "'%'" maps to FORMAT_DECIMAL_PERCENT
	 * and anything else maps to FORMAT_HUNDRED_PERCENT with a bare "%". For "0.00%", the number
	 * part becomes "0.00" and the spinner gets 2.
	 */
	public void selectionChanged(RDataFormat element) {
		String pattern = element.getNewFormat();
		formatCombo.removeSelectionListener(formatListener);
		decimalSpinner.removeSelectionListener(decimalListener);
		if (pattern.contains("'%'")) {
			format = "'%'";
			formatCombo.setText(PercentPattern.FORMAT_DECIMAL_PERCENT
					.getName());
		} else {
			format = "%";
			formatCombo.setText(PercentPattern.FORMAT_HUNDRED_PERCENT
					.getName());
		}
		decimal = "";
		if (pattern.contains(".")) {
			// Keeps only dots, "#" and "0", so "0.00'%'" becomes "0.00". A pattern without a dot
			// leaves the number part empty.
			decimal = pattern.replaceAll("[^.#0]", "");
		}
		// The dot's index comes from the full pattern but is applied to the stripped number part.
		// The two agree when nothing before the dot was stripped, as in "0.00%", where the index 1
		// gives "00". With no dot, the index -1 gives substring(0) of an empty string, so the
		// spinner is set to 0.
		String noDotPattern = decimal.substring(pattern.indexOf(".") + 1);
		decimalSpinner.setSelection(noDotPattern.length());
		DecimalFormat format = new DecimalFormat(decimal + this.format);
		exampleText.setText(format.format(EXAMPLE));
		formatCombo.addSelectionListener(formatListener);
		decimalSpinner.addSelectionListener(decimalListener);
	}

}
