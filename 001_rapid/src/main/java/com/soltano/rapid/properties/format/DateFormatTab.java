/*
 * Builds a date formatting tab with two read-only combos, one for the stored ("current") date
 * pattern and one for the desired pattern. Both combos list the same DatePattern codes. Next to
 * each combo a read-only Text shows today's date in that combo's pattern, found through the
 * combo's EXAMPLE_TEXT data. A user selection in either combo refreshes that example and sends a
 * DateFormatModel holding both patterns to the view listener. activityChanged and selectionChanged
 * set the combos directly and send no model.
 */
package com.soltano.rapid.properties.format;

import com.soltano.core.util.ColorConstants;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RDataFormat;
import com.soltano.rapid.RDateFormat;
import com.soltano.rapid.properties.format.util.DateFormatModel;
import com.soltano.rapid.properties.format.util.ViewListener;
import com.soltano.rapid.util.formatting.DatePattern;

import java.text.SimpleDateFormat;
import java.util.Date;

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
import org.eclipse.swt.widgets.Text;

/**
 * A tab used to change the presentation characteristics of date formatting.
 *
 */
public class DateFormatTab extends AbstractFormatTab {

	/**
	 * Both combos list the DatePattern codes in the same order, so index 0 means the same pattern
	 * in each.
	 */
	private Combo currentCombo = null;
	private Combo desiredCombo = null;
	private final SelectionListener formatListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			//changes date formatting by tweaking date format
			Combo c = (Combo)e.widget;
			String curs = c.getText();
			// An empty combo text is skipped, so no model is sent when nothing is shown.
			if ((curs != null) && !(curs.isEmpty())) {
				setExampleText(c, curs);
				// applyFormattingChange reads both combos, so a change to either one reports the
				// full current/desired pair.
				applyFormattingChange();
			}
		}
	};

	/**
	 * New constructor following usual patterns.
	 * @param folder A folder for tab creation.
	 * @param style SWT code for tab type.
	 * @param listener The view listener.
	 */
	public DateFormatTab(CTabFolder folder, int style, ViewListener listener) {
		super(folder, style, listener);
		setText("Date [/]");
		populateComposite();
	}

	@Override
	protected void populateComposite() {
		Composite comp = (Composite)getControl();
		Label currentLabel = new Label(comp, SWT.NONE);
		currentLabel.setText("Current Format:");
		currentLabel.setBackground(ColorConstants.white);
		FormData fd = new FormData();
		fd.top = new FormAttachment(0, 10);
		fd.left = new FormAttachment(0, 15);
		currentLabel.setLayoutData(fd);

		currentCombo = new Combo(comp, SWT.READ_ONLY);
		populateDateFormats(currentCombo);
		FormData fd0 = new FormData();
		fd0.top = new FormAttachment(currentLabel, 0, SWT.CENTER);
		fd0.left = new FormAttachment(currentLabel, 15);
		currentCombo.setLayoutData(fd0);

		Label currentExample = new Label(comp, SWT.NONE);
		currentExample.setText("Example");
		currentExample.setBackground(comp.getBackground());
		currentExample.setForeground(ColorConstants.gray);
		FormData fd1 = new FormData();
		fd1.top = new FormAttachment(currentLabel, 0, SWT.CENTER);
		fd1.left = new FormAttachment(currentCombo, 25);
		currentExample.setLayoutData(fd1);

		Text currentText = new Text(comp, SWT.READ_ONLY | SWT.BORDER);
		FormData fd2 = new FormData();
		fd2.top = new FormAttachment(currentLabel, 0, SWT.CENTER);
		fd2.left = new FormAttachment(currentExample, 10);
		currentText.setLayoutData(fd2);

		currentCombo.setData(EXAMPLE_TEXT, currentText);
		// Needs at least one DatePattern value; the example is filled before the combo has a
		// selection.
		setExampleText(currentCombo, currentCombo.getItem(0));

		Label desiredLabel = new Label(comp, SWT.NONE);
		desiredLabel.setText("Desired Format:");
		desiredLabel.setBackground(comp.getBackground());
		FormData fd3 = new FormData();
		fd3.top = new FormAttachment(currentLabel, 15);
		// Attaching the right edge to currentLabel's right edge lines up the two labels on their
		// right sides.
		fd3.right = new FormAttachment(currentLabel, 0, SWT.RIGHT);
		desiredLabel.setLayoutData(fd3);

		desiredCombo = new Combo(comp, SWT.READ_ONLY);
		populateDateFormats(desiredCombo);
		FormData fd4 = new FormData();
		fd4.top = new FormAttachment(desiredLabel, 0, SWT.CENTER);
		fd4.left = new FormAttachment(desiredLabel, 15);
		desiredCombo.setLayoutData(fd4);

		Label desiredExample = new Label(comp, SWT.NONE);
		desiredExample.setText("Example");
		desiredExample.setBackground(comp.getBackground());
		desiredExample.setForeground(ColorConstants.gray);
		FormData fd5 = new FormData();
		fd5.top = new FormAttachment(desiredLabel, 0, SWT.CENTER);
		fd5.left = new FormAttachment(desiredCombo, 25);
		desiredExample.setLayoutData(fd5);

		Text desiredText = new Text(comp, SWT.READ_ONLY | SWT.BORDER);
		FormData fd6 = new FormData();
		fd6.top = new FormAttachment(desiredLabel, 0, SWT.CENTER);
		fd6.left = new FormAttachment(desiredExample, 10);
		desiredText.setLayoutData(fd6);

		desiredCombo.setData(EXAMPLE_TEXT, desiredText);
		setExampleText(desiredCombo, desiredCombo.getItem(0));

		// Combo.select sends no selection event, so building the tab reports no formatting change.
		currentCombo.addSelectionListener(formatListener);
		desiredCombo.addSelectionListener(formatListener);
		currentCombo.select(0);
		desiredCombo.select(0);
	}

	private void populateDateFormats(Combo combo) {
		//populate UI combo boxes with example date formats
		for (DatePattern pattern : DatePattern.values()) {
			// Each code is both the text shown in the combo and the SimpleDateFormat pattern used
			// for its example.
			String format = pattern.getCode();
			combo.add(format);
		}
	}

	private void applyFormattingChange() {
		// fireFormattingChanged stores this model through setModel, then passes it to the listener
		// together with this class.
		DateFormatModel model = new DateFormatModel();
		model.setCurrentFormat(currentCombo.getText());
		model.setNewFormat(desiredCombo.getText());
		fireFormattingChanged(model);
	}

	private void setExampleText(Control source, String format) {
		//set sample example text
		Date d = new Date();
		SimpleDateFormat fmt = new SimpleDateFormat(format);
		String s = fmt.format(d);
		Text t = (Text)source.getData(EXAMPLE_TEXT);
		t.setText(s);
		t.getParent().layout();
	}

	@Override
	public void activityChanged(RAbstractActivity aa) {
		//new activity restores UI defaults
		currentCombo.select(0);
		setExampleText(currentCombo, currentCombo.getText());
		desiredCombo.select(0);
		setExampleText(desiredCombo, desiredCombo.getText());
	}

	@Override
	public void selectionChanged(RDataFormat rFormat) {
		//copies format information from the selected format into tab controls
		if (rFormat instanceof RDateFormat) {
			RDateFormat dFormat = (RDateFormat)rFormat;
			String current = dFormat.getCurrentFormat();
			String desired = dFormat.getNewFormat();
			// A READ_ONLY SWT combo only takes text that matches one of its items, so the example
			// is built from getText() and follows what the combo actually shows.
			currentCombo.setText(current);
			setExampleText(currentCombo, currentCombo.getText());
			desiredCombo.setText(desired);
			setExampleText(desiredCombo, desiredCombo.getText());
		}
	}

}
