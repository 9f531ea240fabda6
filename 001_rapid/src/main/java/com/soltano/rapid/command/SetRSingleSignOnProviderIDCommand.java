package com.soltano.rapid.command;

import com.soltano.rapid.RSingleSignOn;

import org.eclipse.gef.commands.Command;

/**
 * Sets the provider ID on an RSingleSignOn element. A null ID is written as given.
 */
public class SetRSingleSignOnProviderIDCommand extends Command {
	
	private RSingleSignOn model = null;

	/**
	 * The provider ID.
	 */
	private String providerID = null;
	
	/**
	 * Sets the providerID for the RSingleSignOn element. 
	 * @param model - The RSingleSignOn element.
	 * @param providerID - The new providerID.
	 */
	public SetRSingleSignOnProviderIDCommand( RSingleSignOn model, String providerID ) {
		this.model = model;
		this.providerID = providerID;
	}

	public void execute() {
		this.model.setProviderID( this.providerID );
	}

}
