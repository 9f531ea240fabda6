package com.soltano.core.process;

import com.soltano.core.CoreActivator;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.PlatformUI;

/**
 * Hands every contribution of the extension point {@link #PROCESS_MEMBERS} to
 * its {@link IProcessMember}, once, when the workbench has started. The
 * members run on the UI thread, as they may create images.
 */
public class ProcessMembers implements IStartup {

	/** The simple id of the extension point of process members. */
	public static final String PROCESS_MEMBERS = "processMembers";

	public void earlyStartup() {
		// earlyStartup is called off the UI thread. syncExec runs the members on the display
		// thread and waits for them to finish.
		PlatformUI.getWorkbench().getDisplay().syncExec(this::process);
	}

	/**
	 * Creates the member of every contribution element and calls its process
	 * method with the extension and the element. A failing contribution is
	 * logged and the others are still processed.
	 */
	private void process() {
		IExtension[] extensions = Platform.getExtensionRegistry()
			.getExtensionPoint(CoreActivator.PLUGIN_ID, PROCESS_MEMBERS).getExtensions();
		for (IExtension extension : extensions) {
			// Every element of each extension is processed, whatever its name, so each element
			// needs a class attribute.
			for (IConfigurationElement element : extension.getConfigurationElements()) {
				try {
					IProcessMember member =
						(IProcessMember) element.createExecutableExtension("class");
					// The returned value is discarded.
					member.process(extension, element);
				} catch (Exception e) {
					CoreActivator.getDefault().getLog().log(new Status(IStatus.ERROR,
						CoreActivator.PLUGIN_ID, "Cannot process the contribution of "
						+ extension.getContributor().getName(), e));
				}
			}
		}
	}
}
