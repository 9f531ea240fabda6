package com.soltano.core.process;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;

/**
 * A member of the process-member extension point
 * (<code>com.soltano.core.processMembers</code>). The core plug-in calls it
 * once for each <code>member</code> element that names it.
 */
public interface IProcessMember {

	/**
	 * Processes one contribution.
	 * @param extension The extension that holds the element
	 * @param element The <code>member</code> element; its children are the
	 * member's own content
	 * @return The result of the processing, which core does not use
	 */
	Object process(IExtension extension, IConfigurationElement element);
}
