/*
 * Runs as a workbench startup hook and queues runAll on the display thread. runAll finds every
 * class file ending in Test.class under the test package of its own bundle and runs them together
 * with JUnit. It prints each failure's header and trace, then the summary line, and halts the JVM
 * with exit code 0 or 1.
 */
package com.soltano.rapid.tests.runtime;

import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.ui.IStartup;
import org.eclipse.ui.PlatformUI;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Runs the *Test classes of this bundle on the UI thread once the workbench is up, prints the closing line
 * "N passed, N failed" and ends the program with the result.
 */
public class WorkbenchTestRunner implements IStartup {

	public void earlyStartup() {
		PlatformUI.getWorkbench().getDisplay().asyncExec(this::runAll);
	}

	private void runAll() {
		int code = 1;
		try {
			Bundle bundle = FrameworkUtil.getBundle(getClass());
			List<Class<?>> classes = new ArrayList<Class<?>>();
			Enumeration<URL> entries = bundle.findEntries("com/soltano/rapid/tests/runtime", "*Test.class", true);
			while (entries != null && entries.hasMoreElements()) {
				String path = entries.nextElement().getPath();
				// An entry path such as
				// /com/soltano/rapid/tests/runtime/WSDLQuickConnectTest.class loses its leading
				// slash and the six characters of .class, then slashes become dots, giving the
				// class name to load.
				classes.add(bundle.loadClass(path.substring(1, path.length() - 6).replace('/', '.')));
			}
			Result result = new JUnitCore().run(classes.toArray(new Class<?>[0]));
			for (Failure failure : result.getFailures()) {
				System.out.println("FAILED " + failure.getTestHeader());
				System.out.println(failure.getTrace());
			}
			System.out.println("workbench: " + (result.getRunCount() - result.getFailureCount()) + " passed, "
					+ result.getFailureCount() + " failed");
			// A run with no tests counts as a failure, so an empty search still exits with 1, and
			// code stays 1 if anything above throws.
			code = result.getRunCount() > 0 && result.wasSuccessful() ? 0 : 1;
		} catch (Throwable t) {
			t.printStackTrace(System.out);
		}
		System.out.flush();
		// halt skips shutdown hooks and does not flush output itself, hence the flush just before
		// it.
		Runtime.getRuntime().halt(code);
	}
}
