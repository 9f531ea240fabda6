package com.soltano.rapid.properties.format.util;

import com.soltano.rapid.properties.format.AbstractFormatTab;

/**
 * Listener that is notified when the formatting has changed.
 */
public interface ViewListener {

	/**
	 * Called whenever the formatting has changed.
	 * 
	 * @param type The format tab class
	 * @param format The format model
	 */
	public void formattingChanged(
			Class<? extends AbstractFormatTab> type, FormatModel format);

}
