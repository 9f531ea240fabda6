package com.soltano.core.util;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.FrameworkUtil;

/**
 * Writes messages of the plug-ins to the platform log.
 */
public final class SoltanoLogger {

	private SoltanoLogger() {
	}

	/**
	 * Logs an error. Outside a running platform (plain tests) the error goes to standard error.
	 * 
	 * @param pluginId the id of the plug-in that reports the error
	 * @param message what failed
	 * @param t the cause, may be null
	 */
	public static void error(String pluginId, String message, Throwable t) {
		// Platform.getLog needs a running framework with bundles; plain tests have neither, so
		// they print instead.
		if (!Platform.isRunning()) {
			System.err.println(pluginId + ": " + message);
			if (t != null) {
				t.printStackTrace();
			}
			return;
		}
		// The log belongs to this class's bundle, while the status names the plug-in that reports.
		Platform.getLog(FrameworkUtil.getBundle(SoltanoLogger.class)).log(new Status(IStatus.ERROR, pluginId, message, t));
	}
}
