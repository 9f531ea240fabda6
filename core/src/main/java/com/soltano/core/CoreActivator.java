package com.soltano.core;

import com.soltano.core.util.workbench.WorkbenchHelper;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the core plug-in. On start it lets the
 * {@link WorkbenchHelper} follow the workspace. The contributions of the
 * process-member extension point are handled by
 * {@link com.soltano.core.process.ProcessMembers} once the workbench runs.
 */
public class CoreActivator extends AbstractUIPlugin {

	/** The id of this plug-in. */
	public static final String PLUGIN_ID = "com.soltano.core";

	/** The shared instance. */
	private static CoreActivator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The instance is set only after super.start succeeds, so getDefault returns null until
		// then.
		plugin = this;
		// The helper hears only POST_CHANGE events, once per finished workspace change.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(WorkbenchHelper.getInstance(),
			IResourceChangeEvent.POST_CHANGE);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Teardown runs in the reverse order of start: listener first, then the instance, then
		// super.stop.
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
}
