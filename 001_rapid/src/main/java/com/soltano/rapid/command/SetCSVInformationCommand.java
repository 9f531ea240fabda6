package com.soltano.rapid.command;

import com.soltano.rapid.RCSVConnectionInformation;
import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RConnectionInformation;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.properties.csvinvoke.util.CSVInvokeModel;
import com.soltano.rapid.util.xsd.XSDManager;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

/**
 * This command binds CSV connection information to an RInvoke
 */
public class SetCSVInformationCommand extends Command {
	private RProcess process = null;
	private RInvoke invoke = null;
	private CSVInvokeModel model = null;
	
	public SetCSVInformationCommand(RProcess process, RInvoke invoke, 
			CSVInvokeModel model) {
		this.process = process;
		this.invoke = invoke;
		this.model = model;
	}
	
	@Override
	public void execute() {
		
		XSDManager xsdManager = XSDManager.getInstance();
		
		RapidFactory factory = RapidFactory.eINSTANCE;
		// Reuses the invoke's existing connection definition when there is one, so repeated runs
		// update it in place.
		RConnectionDefinition def = (RConnectionDefinition) invoke.getTarget();
		RConnectionInformation ci = null;
		
		String url = model.getURIToCSV();
		boolean firstRowAsHeader = model.getHasHeaderRow();
		
		RCSVConnectionInformation rciCSV = null;
		//check if a connection definition exists in the model already
		if (def == null) {
			EList<RConnectionDefinition> defs = process.getConnectionDefinitions();
			def = factory.createRConnectionDefinition();
			rciCSV = factory.createRCSVConnectionInformation();
			def.setConnectionInformation(rciCSV);
			defs.add(def);
			invoke.setTarget(def);
		} else {
			//already exists in model
			ci = def.getConnectionInformation();
			// Assumes an existing definition carries CSV information; other kinds throw a
			// ClassCastException here.
			rciCSV = (RCSVConnectionInformation) ci;
		}
		// URL and header flag are overwritten on every execute, on new and existing definitions
		// alike.
		rciCSV.setUrl(url);
		rciCSV.setFirstRowIsHeader(firstRowAsHeader);
		
		//set the model as dirty so that way the changes can be saved.
		xsdManager.setDirty(invoke, true);
	}

}
