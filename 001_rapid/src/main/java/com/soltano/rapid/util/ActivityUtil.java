package com.soltano.rapid.util;

import com.soltano.core.util.identifier.ActivityNameTracker;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RInput;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RapidFactory;

import java.util.List;
import java.util.UUID;

public class ActivityUtil {
	/**
	 * The name comes from a fresh ActivityNameTracker keyed by the runtime class's simple name, so
	 * subclasses get names from their own class name, not from RAbstractActivity.
	 */
	public static void assignName(RAbstractActivity activity, RProcess process) {
		String className = activity.getClass().getSimpleName();
		ActivityNameTracker nt = new ActivityNameTracker();
		String name = nt.getIdentifier(className, process);
		activity.setActivityName(name);
	}
	
	/**
	 *  Connects the output of the first RActivity to the second RActivity by:
	 *    -Creating a packet (RConnection)
	 *    -Creating a new RConcreteInput and RConcreteOutput
	 *    -Creating unique names (as GUID) for each input and output port that can be used to reference each
	 *        port to eliminate ambiguity.
	 *    -Attaching RInput and ROutput ports to the RConnection
	 *    -Attaching RInput and ROutput ports to the respective activities
	 *    -Attaching RConnection packet to the RProcess    
	 * 
	 * @param rp The RProcess the connection is added to
	 * @param outputActivity The RActivity that will have it's output attached to...
	 * @param inputActivity The RActivity that will provide it's input from...
	 */
	public static void connect(RProcess rp, RAbstractActivity outputActivity, RAbstractActivity inputActivity) {
		RapidFactory rfactory = RapidFactory.eINSTANCE;
		List<ROutput> outActivityOutputs = outputActivity.getActivityOutputs();
		List<RInput> inActivityInputs = inputActivity.getActivityInputs();
		List<RConnection> connections = rp.getConnections();

		//create new connection
		ROutput outputA = rfactory.createRConcreteOutput();
		RInput inputB = rfactory.createRConcreteInput();
		RConnection connection = rfactory.createRConnection();
		
		// Two independent random UUIDs are used, so the input and output names differ. Note that
		// the uuidA string names the input and uuidB the output.
		UUID uuidA = UUID.randomUUID();
		UUID uuidB = UUID.randomUUID();
		String inName = uuidA.toString();
		String outName = uuidB.toString();
		inputB.setInputName(inName);
		outputA.setOutputName(outName);
		connection.setOutput(outputA);
		connection.setInput(inputB);
		
		//add new connection to A and B
		inActivityInputs.add(inputB);
		outActivityOutputs.add(outputA);
		connections.add(connection);
		
	}
	
	/**
	 * Connects each activity to the next one in the given order.
	 * 
	 * @param rp The RProcess the connections are added to
	 * @param toConnect An ordered list of activities (order is from left to right on canvas)
	 */
	public static void connectChain(RProcess rp, RAbstractActivity... toConnect) {
		// With zero or one activity L is 0 or -1, so the loop never runs and no connection is
		// made. Three activities give two connections: 0 to 1 and 1 to 2.
		int L = toConnect.length - 1;
		for (int i = 0; i < L; ++i) {
			ActivityUtil.connect(rp, toConnect[i], toConnect[i+1]);
		}
	}
	
}
