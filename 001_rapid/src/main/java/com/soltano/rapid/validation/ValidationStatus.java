/*
 * Declares ten validation status constants, with NO_ERROR_STATUS last; the enum has no fields or
 * methods.
 */
package com.soltano.rapid.validation;

public enum ValidationStatus
{
	/**
	 * Declaration order sets each constant's ordinal(), so reordering or inserting constants
	 * changes those values.
	 */
	INVALID_CONNECTION_STATUS,
	INCOMPLETE_STATUS,
	TYPE_MISMATCH_STATUS,
	LOOP_STATUS,
	NEEDS_VALIDATION_STATUS,
	NEEDS_INPUTS_STATUS,
	NEEDS_INCOMING_SCHEMA_STATUS,
	NEEDS_OUTGOING_SCHEMA_STATUS,
	STALE_STATUS,
	NO_ERROR_STATUS;
}
