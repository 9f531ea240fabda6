/*
 * Builds a currency formatting tab with a symbol combo, a decimal-places spinner from 0 to 5, and
 * round or truncate radio buttons. The widgets keep the pattern in three fields: symbol, decimal
 * and the truncation marker. Each user change refreshes the sample of 1234.56 and sends a
 * FormatModel holding the pattern symbol + "####" + decimal + truncate to the view listener.
 * activityChanged resets the widgets to their defaults, and selectionChanged parses a stored
 * pattern back into them. Both detach the listeners while they set the widgets and reattach them
 * afterwards.
 */
package com.soltano.rapid.properties.format;

import com.soltano.core.util.ColorConstants;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RDataFormat;
import com.soltano.rapid.properties.format.util.FormatModel;
import com.soltano.rapid.properties.format.util.ViewListener;

import java.math.RoundingMode;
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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * A tab customizing the appearance of currency.
 *
 */
public class CurrencyFormatTab extends AbstractFormatTab {

	/**
	 * Sample amount used in every example; the default pattern "$####.##" renders it as
	 * "$1234.56".
	 */
	private static final double EXAMPLE = 1234.56;
	/**
	 * Truncation marker appended to the saved pattern: empty while rounding, "!" when truncating
	 * with decimals, ".!" when truncating with zero decimal places.
	 */
	private String truncate = "";
	private String symbol = "$";
	/**
	 * Integer part of every pattern; it has no grouping comma, so 1234.56 shows no thousands
	 * separator.
	 */
	private static final String thousands = "####";
	/**
	 * Fractional part: it starts as ".##", but any spinner change makes it "" for 0 places or "."
	 * plus one "0" per place, e.g. 3 gives ".000".
	 */
	private String decimal = ".##";
	private Combo currencyCombo = null;
	private Text exampleText = null;
	private Spinner decimalSpinner = null;
	private Button roundButton = null;
	private Button truncButton = null;

	private final SelectionListener currencyListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			//selects new base of currency formatting patterns
			Combo combo = (Combo)e.widget;
			// The chosen symbol replaces only the first pattern part; decimal and truncate keep
			// their current values when the example and model are rebuilt.
			symbol = combo.getText();
			symbol = symbol.trim();
			setExampleText(combo);
			applyFormattingChange();
		}
	};

	private final SelectionListener roundListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			//truncation unselected in favor of rounding
			Button round = (Button)e.widget;
			// SWT also sends a selection event to the radio button that was deselected, so the
			// work runs only for the button that became selected.
			if (round.getSelection()) {
				truncate = "";
				setExampleText(round);
				applyFormattingChange();
			}
		}
	};

	private final SelectionListener truncateListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			//rounding unselected in favor of truncation
			Button truncate = (Button)e.widget;
			if (truncate.getSelection()) {
				// With no decimal places the marker carries its own ".", giving "$####.!" instead
				// of "$####!".
				if ("".equals(decimal)) {
					CurrencyFormatTab.this.truncate = ".!";
				} else {
					CurrencyFormatTab.this.truncate = "!";
				}
				setExampleText(truncate);
				applyFormattingChange();
			}
		}
	};

	private final SelectionListener precisionListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			//controls how many decimal places to include in formatting string
			Spinner spin = (Spinner)e.widget;
			// The selection is rebuilt from scratch: 0 gives "", 1 gives ".0", 2 gives ".00".
			int num = spin.getSelection();
			decimal = "";
			for (int i = 0; i < num; i++) {
				if (i == 0) {
					decimal += ".";
				}
				decimal += "0";
			}
			// Keeps an active truncation marker in step with the new precision, e.g. going from 2
			// places to 0 while truncating turns "!" into ".!".
			if (!"".equals(truncate)) {
				truncate = "".equals(decimal) ? ".!" : "!";
			}
			setExampleText(spin);
			applyFormattingChange();
		}
	};

	/**
	 * New constructor following usual pattern.
	 * @param folder A folder for tab creation.
	 * @param style SWT code for tab type.
	 * @param listener The view listener.
	 */
	public CurrencyFormatTab(CTabFolder folder, int style, ViewListener listener) {
		// populateComposite reads getControl(), so it runs only after the base constructor; the
		// tab title shows the initial "$".
		super(folder, style, listener);
		setText("Currency [" + symbol + "]");
		populateComposite();
	}

	@Override
	protected void populateComposite() {
		Composite comp = (Composite)getControl();
		Label currency = new Label(comp, SWT.NONE);
		currency.setText("Currency Sign:");
		currency.setBackground(comp.getBackground());
		FormData fd = new FormData();
		fd.top = new FormAttachment(0, 10);
		fd.left = new FormAttachment(0, 15);
		currency.setLayoutData(fd);

		//create UI widgets
		currencyCombo = new Combo(comp, SWT.READ_ONLY);
		FormData fdCombo = new FormData();
		fdCombo.top = new FormAttachment(currency, 0, SWT.CENTER);
		fdCombo.left = new FormAttachment(currency, 15);
		currencyCombo.setLayoutData(fdCombo);
		populateCurrencyCombo(currencyCombo);
		// Index 0 is the first CurrencySymbol, USD, which matches the "$" default held in symbol.
		currencyCombo.select(0);

		Label exampleLabel = new Label(comp, SWT.NONE);
		exampleLabel.setText("Example");
		exampleLabel.setBackground(comp.getBackground());
		exampleLabel.setForeground(ColorConstants.gray);
		FormData fdExample = new FormData();
		fdExample.top = new FormAttachment(currency, 0, SWT.CENTER);
		fdExample.left = new FormAttachment(currencyCombo, 35);
		exampleLabel.setLayoutData(fdExample);
		exampleText = new Text(comp, SWT.BORDER | SWT.READ_ONLY);
		// The first example uses the defaults without the marker: "$####.##" gives "$1234.56".
		NumberFormat fmt = new DecimalFormat(symbol + thousands + decimal);
		String example = fmt.format(EXAMPLE);
		exampleText.setText(example);
		FormData fdText = new FormData();
		fdText.top = new FormAttachment(currency, 0, SWT.CENTER);
		fdText.left = new FormAttachment(exampleLabel, 10);
		exampleText.setLayoutData(fdText);

		Label decimalLabel = new Label(comp, SWT.NONE);
		decimalLabel.setText("Decimal Places:");
		decimalLabel.setBackground(comp.getBackground());
		FormData fdDec = new FormData();
		fdDec.top = new FormAttachment(currency, 15);
		fdDec.left = new FormAttachment(currency, 0, SWT.LEFT);
		decimalLabel.setLayoutData(fdDec);
		decimalSpinner = new Spinner(comp, SWT.BORDER | SWT.READ_ONLY);
		decimalSpinner.setIncrement(1);
		decimalSpinner.setMinimum(0);
		decimalSpinner.setMaximum(5);
		// Starts at 2 to match the two digits of the default ".##".
		decimalSpinner.setSelection(2);
		FormData fdDecVal = new FormData();
		fdDecVal.top = new FormAttachment(decimalLabel, 0, SWT.CENTER);
		fdDecVal.left = new FormAttachment(decimalLabel, 15);
		decimalSpinner.setLayoutData(fdDecVal);

		roundButton = new Button(comp, SWT.RADIO);
		roundButton.setText("Round decimals");
		roundButton.setBackground(comp.getBackground());
		FormData fdRound = new FormData();
		fdRound.top = new FormAttachment(decimalLabel, 5);
		fdRound.left = new FormAttachment(decimalLabel, 5, SWT.LEFT);
		roundButton.setLayoutData(fdRound);

		truncButton = new Button(comp, SWT.RADIO);
		truncButton.setText("Truncate decimals");
		truncButton.setBackground(comp.getBackground());
		FormData fdTrunc = new FormData();
		fdTrunc.top = new FormAttachment(roundButton, 5);
		fdTrunc.left = new FormAttachment(decimalLabel, 5, SWT.LEFT);
		truncButton.setLayoutData(fdTrunc);

		decimalSpinner.addSelectionListener(precisionListener);
		roundButton.addSelectionListener(roundListener);
		truncButton.addSelectionListener(truncateListener);
		currencyCombo.addSelectionListener(currencyListener);
		// Every control maps EXAMPLE_TEXT to the same Text, which setExampleText finds through the
		// event source.
		currencyCombo.setData(EXAMPLE_TEXT, exampleText);
		decimalSpinner.setData(EXAMPLE_TEXT, exampleText);
		roundButton.setData(EXAMPLE_TEXT, exampleText);
		truncButton.setData(EXAMPLE_TEXT, exampleText);
		// Rounding is the initial mode, matching the empty truncate field.
		roundButton.setSelection(true);
	}

	private final void populateCurrencyCombo(Combo combo) {
		//add currency symbols
		for (CurrencySymbol symbol : CurrencySymbol.values()) {
			// Appending "" turns the char into a one-character String for the combo.
			combo.add(symbol.getSymbol() + "");
		}
	}

	private void applyFormattingChange() {
		//make active format change
		FormatModel model = new FormatModel();
		// For example, euro with 1 place while truncating gives "€####.0!". fireFormattingChanged
		// stores the model as this tab's model and notifies the listener.
		model.setNewFormat(symbol + thousands + decimal + truncate);
		fireFormattingChanged(model);
	}

	private void setExampleText(Control source) {
		//make sample currency text
		NumberFormat fmt = new DecimalFormat(symbol + thousands + decimal);
		if (truncate.contains("!")) {
			fmt.setRoundingMode(RoundingMode.DOWN);
		}
		String s = fmt.format(EXAMPLE);
		Text t = (Text)source.getData(EXAMPLE_TEXT);
		t.setText(s);
		// Lays out the parent again so the Text can take the width of the new string.
		t.getParent().layout();
	}

	@Override
	public void activityChanged(RAbstractActivity aa) {
		//reset for new activity
		currencyCombo.removeSelectionListener(currencyListener); //prevent listeners firing while resetting
		roundButton.removeSelectionListener(roundListener);
		decimalSpinner.removeSelectionListener(precisionListener);
		truncButton.removeSelectionListener(truncateListener);
		// The same defaults populateComposite sets; no formatting change is fired here, so the
		// stored model is left as it was.
		symbol = "$";
		decimal = ".##";
		truncate = "";

		currencyCombo.select(0);
		NumberFormat fmt = new DecimalFormat(symbol + thousands + decimal);
		exampleText.setText(fmt.format(EXAMPLE));
		decimalSpinner.setSelection(2);
		roundButton.setSelection(true);
		truncButton.setSelection(false);

		currencyCombo.addSelectionListener(currencyListener);
		roundButton.addSelectionListener(roundListener);
		decimalSpinner.addSelectionListener(precisionListener);
		truncButton.addSelectionListener(truncateListener);
	}

	@Override
	public void selectionChanged(RDataFormat rFormat) {
		//attempt to reverse-engineer the selected format into format controls
		String format = rFormat.getNewFormat();
		currencyCombo.removeSelectionListener(currencyListener);
		roundButton.removeSelectionListener(roundListener);
		decimalSpinner.removeSelectionListener(precisionListener);
		truncButton.removeSelectionListener(truncateListener);
		// The marker is stripped first so the rest is a plain DecimalFormat pattern; e.g.
		// "$####.00!" gives truncate "!" and format "$####.00".
		truncate = "";
		if (format.contains(".!")) {
			truncate = ".!";
			format = format.replaceAll(".!", "");
		} else if (format.contains("!")) {
			truncate = "!";
			format = format.replaceAll("!", "");
		}
		// Takes the currency sign as the pattern's single first character, the position
		// applyFormattingChange writes it to.
		symbol = format.substring(0, 1);
		decimal = "";
		if (format.contains(".")) {
			// Everything from the first "." onward, e.g. ".00"; with no "." the decimal part stays
			// empty.
			decimal = format.substring(format.indexOf("."));
		}

		currencyCombo.setText(symbol);
		NumberFormat fmt = new DecimalFormat(format);
		if (truncate.contains("!")) {
			fmt.setRoundingMode(RoundingMode.DOWN);
		}
		exampleText.setText(fmt.format(EXAMPLE));
		// Counts only digit placeholders, so ".00" and ".##" both set the spinner to 2 and "" sets
		// it to 0.
		String decStr = decimal.replaceAll("[^#0]", "");
		decimalSpinner.setSelection(decStr.length());
		// This local boolean shadows the truncate field for the rest of the method.
		boolean truncate = this.truncate.contains("!");
		roundButton.setSelection(!truncate);
		truncButton.setSelection(truncate);

		// Listeners come back only after every widget shows the parsed pattern.
		currencyCombo.addSelectionListener(currencyListener);
		roundButton.addSelectionListener(roundListener);
		decimalSpinner.addSelectionListener(precisionListener);
		truncButton.addSelectionListener(truncateListener);
	}

}
