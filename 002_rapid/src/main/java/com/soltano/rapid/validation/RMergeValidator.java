package com.soltano.rapid.validation;

import com.soltano.rapid.RTransform;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.soltano.rapid.RMerge}.
 */
public interface RMergeValidator {
	/**
	 * Checks the whole merge; its adds arrive as one list, which may be empty.
	 */
	boolean validate();

	boolean validateAdds(EList<RTransform> value);
}
