/*
 * Declares boolean checks for an RLink: the whole object, its target and source activities, and a
 * link name.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.RAbstractActivity;

/**
 * A validator interface for {@link com.soltano.rapid.RLink}.
 */
public interface RLinkValidator {
	boolean validate();

	boolean validateLinkTo(RAbstractActivity value);
	boolean validateLinkFrom(RAbstractActivity value);
	boolean validateLinkName(String value);
}
