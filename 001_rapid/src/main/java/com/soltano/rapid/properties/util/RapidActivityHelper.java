/*
 * Lazily created single instance that follows an input or output port's connections to the
 * activities at the other end. Each query builds a new Vector and returns it. Connections whose
 * far end is missing are skipped, and so are ports not contained in an RAbstractActivity. An
 * activity reached through several connections appears once per connection, and a port with no
 * connections yields an empty list.
 */
package com.soltano.rapid.properties.util;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RInput;
import com.soltano.rapid.ROutput;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class RapidActivityHelper {

	private static RapidActivityHelper instance = null;

	public static RapidActivityHelper getInstance() {
		if (instance == null)
			instance = new RapidActivityHelper();
		return instance;
	}


	/**
	 * For each connection on the input, collects the activity that owns the connection's output
	 * port.
	 */
	public List<RAbstractActivity> getSourceActivity(RInput input) {
		
		EList<RConnection> connections = input.getConnections();
		List<RAbstractActivity> sourceActivity = new Vector<RAbstractActivity>();

		for (Iterator<RConnection> iterator = connections.iterator(); iterator.hasNext();) {
			RConnection connection = iterator.next();
			ROutput output = connection.getOutput();
			// skip connections without an output
			if (output != null) {
				EObject container = output.eContainer();
				// only activities are collected
				if (container instanceof RAbstractActivity) {
					sourceActivity.add((RAbstractActivity) container);
				}
			}

		}

		return sourceActivity;
	}

	/**
	 * Mirror of getSourceActivity: for each connection on the output, collects the activity that
	 * owns the connection's input port; the list named sourceActivity holds these target
	 * activities.
	 */
	public List<RAbstractActivity> getTargetActivity(ROutput output) {
		
		EList<RConnection> connections = output.getConnections();
		List<RAbstractActivity> sourceActivity = new Vector<RAbstractActivity>();

		for (Iterator<RConnection> iterator = connections.iterator(); iterator.hasNext();) {
			RConnection connection = iterator.next();
			RInput input = connection.getInput();
			// skip connections without an input
			if (input != null) {
				EObject container = input.eContainer();
				// only activities are collected
				if (container instanceof RAbstractActivity) {
					sourceActivity.add((RAbstractActivity) container);
				}
			}

		}

		return sourceActivity;
	}

}
