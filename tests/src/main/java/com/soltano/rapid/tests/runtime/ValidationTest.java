/*
 * Builds a process of two map activities, with one connection from the first's output to the
 * second's input. It runs batch validation on the process, then checks that only the first
 * activity, whose input has no connection, needs inputs.
 */
package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.RapidPlugin;
import com.soltano.rapid.manifest.entry.RapidManifestEntry;
import com.soltano.rapid.validation.ValidationHelper;

import org.junit.Test;

/**
 * Batch validation, run as the editor runs it, evaluates the registered constraints and marks the
 * activity whose input is not connected, and only that one.
 */
public class ValidationTest {

	@Test
	public void batchValidationMarksTheUnconnectedActivity() {
		RapidFactory factory = RapidFactory.eINSTANCE;
		RapidManifestEntry mapEntry = (RapidManifestEntry) RapidPlugin.getDefault().getManifest()
				.getEntryByActivityType("map");
		RProcess process = factory.createRProcess();
		RAbstractActivity first = (RAbstractActivity) mapEntry.getFactory().getNewObject();
		RAbstractActivity second = (RAbstractActivity) mapEntry.getFactory().getNewObject();
		process.getActivities().add(first);
		process.getActivities().add(second);
		RConnection connection = factory.createRConnection();
		// The connection is put into the process and into both ends' connection lists by hand,
		// with no command, so the model is linked as the editor would link it.
		process.getConnections().add(connection);
		first.getActivityOutputs().get(0).getConnections().add(connection);
		second.getActivityInputs().get(0).getConnections().add(connection);

		ValidationHelper helper = ValidationHelper.getInstance();
		helper.executeBatchValidation(process);

		// The first activity's output is connected but its input is not, so it is the only one
		// flagged.
		assertTrue(helper.needsInputs(first));
		assertFalse(helper.needsInputs(second));
	}
}
