package com.soltano.rapid.command;

import com.soltano.rapid.RAdd;
import com.soltano.rapid.RMap;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

/**
 * The semantic layer command used to create a complete mapping upon execution. This 
 * command takes an RMap and updates it, assigning a specific list of RAdd objects
 * to the Map's adds list.
 */
public class MapCommand extends Command {
	/**
	 * The map whose adds are replaced wholesale on execute.
	 */
	private RMap model = null;
	private EList<RAdd> newAdds = null;

	/**
	 * Constructor taking the RMap model that will be updated upon execution and a list
	 * of RAdd connections that the new map will contain.
	 * 
	 * @param model The RMap EObject to update upon execution
	 * @param newAdds The new RAdd's that this map will contain
	 */
	public MapCommand(RMap model, EList<RAdd> newAdds) {
		// Save required members
		this.model = model;
		this.newAdds = newAdds;
	}
	
	/**
	 * Replaces rather than merges: adds already on the map are dropped first.
	 */
	@Override
	public void execute() {
		EList<? super RAdd> adds = model.getAdds();
		adds.clear();
		adds.addAll(newAdds);
	}
}
