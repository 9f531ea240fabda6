package com.soltano.core.util.workbench.event;

import java.util.EventObject;

/**
 * An event about the workbench resources that a part reports.
 */
public class WorkbenchHelperEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/** The kind of the event. */
	public int type;

	/**
	 * Creates an event.
	 * @param source The object the event comes from
	 */
	public WorkbenchHelperEvent(Object source) {
		// EventObject rejects a null source with IllegalArgumentException.
		super(source);
	}
}
