package com.soltano.rapid.properties.format;

import com.soltano.rapid.RDataFormat;
import com.soltano.rapid.properties.composite.AbstractFormTab;
import com.soltano.rapid.properties.format.util.FormatModel;
import com.soltano.rapid.properties.format.util.ViewListener;

import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Base class for display format representation changes.
 *
 */
public abstract class AbstractFormatTab extends AbstractFormTab {

	/**
	 * Key under which each input control stores the Text widget that shows its sample output, so
	 * listeners can find it from the event source.
	 */
	protected static final String EXAMPLE_TEXT = "EXAMPLE_TEXT";

	protected ViewListener listener = null;
	protected FormatModel model = null;

	/**
	 * New constructor.
	 * @param folder A folder for tab creation.
	 * @param style SWT code for tab type.
	 * @param listener The view listener.
	 */
	public AbstractFormatTab(CTabFolder folder, int style, ViewListener listener) {
		super(folder, style);
		this.listener = listener;
	}

	protected abstract void populateComposite();

	/**
	 * Applies to direct children of the tab composite only; nested composites are toggled as a
	 * whole, not per child.
	 */
	protected void setEnabled(boolean enabled) {
		Composite comp = (Composite)getControl();
		for (Control c : comp.getChildren()) {
			c.setEnabled(enabled);
		}
	}

	public abstract void selectionChanged(RDataFormat rFormat);

	/**
	 * The model is stored before the listener is notified, so a listener calling getModel() sees
	 * the new value; a null listener throws here.
	 */
	protected void fireFormattingChanged(FormatModel model) {
		setModel(model);
		listener.formattingChanged(getClass(), model);
	}

	/**
	 * Returns the model that holds display format representation changes.
	 * @return The model that holds display format representation changes.
	 */
	public FormatModel getModel() {
		return model;
	}

	protected void setModel(FormatModel model) {
		this.model = model;
	}

}
