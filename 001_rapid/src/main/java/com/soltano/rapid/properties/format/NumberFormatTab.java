/*
 * Edits a plain numeric pattern held in two parts: an integer part, thousands, that is either
 * "####" or "#,###", and a fraction part, decimal. The decimal spinner rebuilds the fraction part
 * and the check box rebuilds the integer part. After either change, the pattern thousands +
 * decimal is previewed on a fixed sample value and sent to the view through fireFormattingChanged.
 * activityChanged and selectionChanged set the widgets from defaults or from a stored pattern,
 * with the listeners detached while they do so.
 */
package com.soltano.rapid.properties.format;

import com.soltano.core.util.ColorConstants;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RDataFormat;
import com.soltano.rapid.properties.format.util.FormatModel;
import com.soltano.rapid.properties.format.util.ViewListener;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * The panel to set the numeric formatting.
 * 
 */
public class NumberFormatTab extends AbstractFormatTab {

	/**
	 * Sample value used only for the preview text.
	 */
	private static final double EXAMPLE = 1234567.89;

	/**
	 * Always concatenated as thousands then decimal. The defaults "####.##" format the sample as
	 * "1234567.89".
	 */
	private String thousands = "####";
	private String decimal = ".##";

	private Spinner decimalSpinner = null;
	private Text exampleText = null;
	private Button thousandsCheck = null;

	/**
	 * The listener of the decimal spinner.
	 */
	private final SelectionListener decimalListener = new SelectionAdapter() {
		@Override
		public void widgetSelected(SelectionEvent e) {
			// Builds "." followed by one "0" per place. For example, 3 gives ".000", previewed as
			// "1234567.890", and 0 gives an empty fraction, so the sample rounds to "1234568".
			Spinner spinner = (Spinner) e.widget;
			int selection = spinner.getSelection();
			decimal = "";
			for (int i = 0; i < selection; i++) {
				if (i == 0) {
					decimal += ".";
				}
				decimal += "0";
			}
			// The preview is updated before the change is fired.
			setExampleText(spinner);
			applyFormattingChange();
		}
	};

	/**
	 * The listener of the thousands check button.
	 */
	private final SelectionListener thousandsListener = new SelectionAdapter() {
		@Override
		public void widgetSelected(SelectionEvent e) {
			Button button = (Button) e.widget;
			if (button.getSelection()) {
				// With grouping, the sample previews as "1,234,567.89".
				thousands = "#,###";
			} else {
				thousands = "####";
			}
			setExampleText(button);
			applyFormattingChange();
		}
	};

	/**
	 * @param parent
	 *            the parent tab folder.
	 * @param style
	 *            the style of the tab item.
	 */
	public NumberFormatTab(CTabFolder parent, int style, ViewListener view) {
		super(parent, style, view);
		setText("Number [#]");
		populateComposite();
	}

	protected void populateComposite() {
		Composite composite = (Composite) getControl();

		Label decimalLabel = new Label(composite, SWT.NONE);
		decimalLabel.setText("Decimal Places:");
		decimalLabel.setBackground(composite.getBackground());
		FormData labelData = new FormData();
		labelData.top = new FormAttachment(0, 10);
		labelData.left = new FormAttachment(0, 15);
		decimalLabel.setLayoutData(labelData);

		// The range is 0 to 100 places, starting at 2 to match the default fraction ".##".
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

		Label exampleLabel = new Label(composite, SWT.NONE);
		exampleLabel.setText("Example");
		exampleLabel.setBackground(composite.getBackground());
		exampleLabel.setForeground(ColorConstants.gray);
		FormData exampleLabelData = new FormData();
		exampleLabelData.top = new FormAttachment(decimalLabel, 0, SWT.CENTER);
		exampleLabelData.left = new FormAttachment(decimalSpinner, 35);
		exampleLabel.setLayoutData(exampleLabelData);

		exampleText = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		// The initial preview uses the default parts.
		NumberFormat format = new DecimalFormat(thousands + decimal);
		exampleText.setText(format.format(EXAMPLE));
		FormData exampleTextData = new FormData();
		exampleTextData.top = new FormAttachment(decimalLabel, 0, SWT.CENTER);
		exampleTextData.left = new FormAttachment(exampleLabel, 10);
		exampleText.setLayoutData(exampleTextData);

		thousandsCheck = new Button(composite, SWT.CHECK);
		thousandsCheck.setText(" Use \",\" as thousands separator");
		thousandsCheck.setBackground(composite.getBackground());
		FormData checkData = new FormData();
		checkData.top = new FormAttachment(decimalLabel, 15);
		checkData.left = new FormAttachment(decimalLabel, 5, SWT.LEFT);
		thousandsCheck.setLayoutData(checkData);

		// Both widgets point to the same preview text, so setExampleText can find it from
		// whichever widget fired.
		decimalSpinner.setData("EXAMPLE_TEXT", exampleText);
		thousandsCheck.setData("EXAMPLE_TEXT", exampleText);

		// Listeners are attached only after the initial state is set.
		decimalSpinner.addSelectionListener(decimalListener);
		thousandsCheck.addSelectionListener(thousandsListener);
	}

	/**
	 * Applies the formatting changes, and refreshes the corresponding data.
	 */
	private void applyFormattingChange() {
		// Only the combined pattern is sent, for example "#,###.00".
		FormatModel model = new FormatModel();
		model.setNewFormat(thousands + decimal);
		fireFormattingChanged(model);
	}

	/**
	 * Sets the example text of the spinner.
	 * 
	 * @param widget
	 *            the widget that contains the example text component.
	 */
	private void setExampleText(Control widget) {
		DecimalFormat format = new DecimalFormat(thousands + decimal);
		String result = format.format(EXAMPLE);
		// Relies on the "EXAMPLE_TEXT" data attached in populateComposite.
		Text text = (Text) widget.getData("EXAMPLE_TEXT");
		text.setText(result);
		// Re-layout lets the preview resize to fit a longer or shorter result.
		text.getParent().layout();
	}

	public void activityChanged(RAbstractActivity act) {
		// Listeners are detached so the resets below cannot fire a formatting change.
		decimalSpinner.removeSelectionListener(decimalListener);
		thousandsCheck.removeSelectionListener(thousandsListener);
		decimalSpinner.setSelection(2);
		thousands = "####";
		decimal = ".##";
		DecimalFormat format = new DecimalFormat(thousands + decimal);
		exampleText.setText(format.format(EXAMPLE));
		thousandsCheck.setSelection(false);
		decimalSpinner.addSelectionListener(decimalListener);
		thousandsCheck.addSelectionListener(thousandsListener);
	}

	/**
	 * Rebuilds the controls from a stored pattern. For "#,##0.000", the comma selects "#,###" and
	 * checks the box, the fraction becomes ".000", and the spinner is set to 3. Only the presence
	 * of a comma is kept from the integer part, which is replaced by "#,###" or "####". A pattern
	 * without a dot gets an empty fraction and a spinner value of 0.
	 */
	public void selectionChanged(RDataFormat element) {
		String pattern = element.getNewFormat();
		decimalSpinner.removeSelectionListener(decimalListener);
		thousandsCheck.removeSelectionListener(thousandsListener);
		if (pattern.contains(",")) {
			thousands = "#,###";
		} else {
			thousands = "####";
		}
		thousandsCheck.setSelection(pattern.contains(","));
		decimal = "";
		if (pattern.contains(".")) {
			// Everything from the first dot onward is kept as the fraction, including any
			// characters after the digits.
			decimal = pattern.substring(pattern.indexOf("."));
		}
		// Counts only "#" and "0" characters, so the dot and any other symbols are not counted as
		// places.
		String noZero = decimal.replaceAll("[^#0]", "");
		decimalSpinner.setSelection(noZero.length());
		DecimalFormat format = new DecimalFormat(thousands + decimal);
		exampleText.setText(format.format(EXAMPLE));
		decimalSpinner.addSelectionListener(decimalListener);
		thousandsCheck.addSelectionListener(thousandsListener);
	}

}
