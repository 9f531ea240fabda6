/*
 * Declares a no-argument whole-object check plus one boolean check for each metadata feature, each
 * given the candidate value; revision is checked as an int, the rest as strings.
 */
package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.MetaData}.
 */
public interface MetaDataValidator {
	boolean validate();

	boolean validateHandle(String value);
	boolean validateRevision(int value);
	boolean validateDescription(String value);
	boolean validateTags(String value);
	boolean validateAuthor(String value);
}
