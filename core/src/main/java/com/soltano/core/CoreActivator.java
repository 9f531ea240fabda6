package com.soltano.core;

import com.soltano.core.process.IProcessMember;
import com.soltano.core.util.workbench.WorkbenchHelper;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the core plug-in. On start it lets the
 * {@link WorkbenchHelper} follow the workspace and hands every contribution of
 * the process-member extension point to its {@link IProcessMember}.
 */
public class CoreActivator extends AbstractUIPlugin {

	/** The id of this plug-in. */
	public static final String PLUGIN_ID = "com.soltano.core";

	/** The simple id of the extension point of process members. */
	public static final String PROCESS_MEMBERS = "processMembers";

	/** The shared instance. */
	private static CoreActivator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		ResourcesPlugin.getWorkspace().addResourceChangeListener(WorkbenchHelper.getInstance(),
			IResourceChangeEvent.POST_CHANGE);
		processMembers();
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(WorkbenchHelper.getInstance());
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static CoreActivator getDefault() {
		return plugin;
	}

	/**
	 * Creates the member of every contribution element and calls its process
	 * method with the extension and the element. A failing contribution is
	 * logged and the others are still processed.
	 */
	private void processMembers() {
		IExtension[] extensions = Platform.getExtensionRegistry()
			.getExtensionPoint(PLUGIN_ID, PROCESS_MEMBERS).getExtensions();
		for (IExtension extension : extensions) {
			for (IConfigurationElement element : extension.getConfigurationElements()) {
				try {
					IProcessMember member =
						(IProcessMember) element.createExecutableExtension("class");
					member.process(extension, element);
				} catch (Exception e) {
					getLog().log(new Status(IStatus.ERROR, PLUGIN_ID,
						"Cannot process the contribution of " + extension.getContributor().getName(), e));
				}
			}
		}
	}
}
