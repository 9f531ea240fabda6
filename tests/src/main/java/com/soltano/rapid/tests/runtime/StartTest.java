package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertEquals;

import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.eclipse.core.runtime.Platform;

/**
 * The program starts: the Rapid bundle is active and the Rapid perspective is the open one.
 */
public class StartTest {

	@Test
	public void rapidIsActiveInItsPerspective() {
		// Platform.getBundle returns null for a bundle that is not installed, so that case fails
		// with a NullPointerException instead.
		assertEquals(Bundle.ACTIVE, Platform.getBundle("com.soltano.rapid").getState());
		assertEquals("com.soltano.rapid.perspective",
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getPerspective().getId());
	}
}
