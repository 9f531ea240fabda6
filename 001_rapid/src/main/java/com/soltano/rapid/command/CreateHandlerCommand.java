/*
 * Builds or rewrites a UIML handler that links a part's named event to a named process, then fills
 * it with parameter and return-value bindings taken from two maps. execute finds the part's
 * behavior and reuses an existing event with the given name, or creates one. It then reuses or
 * creates the handler for the process name and clears any old bindings before adding the new ones.
 * Model errors are printed and not rethrown, so elements created before a failure stay in place.
 */
package com.soltano.rapid.command;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.Behavior;
import com.soltano.dom.uiml.Event;
import com.soltano.dom.uiml.Handler;
import com.soltano.dom.uiml.Param;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.ReturnValue;
import com.soltano.dom.uiml.UIMLElementFactory;
import com.soltano.udt.command.UDTCommand;

import java.util.List;
import java.util.Map;

public class CreateHandlerCommand extends UDTCommand {

	private Part part;
	private String sourceEventName;
	private String processName;
	private Map<String, String> params;
	private Map<String, String> returns;

	public CreateHandlerCommand(Part part, String sourceEventName,
			String processName, Map<String, String> params,
			Map<String, String> returns) {
		this.part = part;
		this.sourceEventName = sourceEventName;
		this.processName = processName;
		this.params = params;
		this.returns = returns;
	}

	@Override
	public void execute() {
		Handler handler;
		try {
			String name;
			Param param;
			ReturnValue retVal;
			String partName;

			Behavior behavior = part.getAvailableBehavior(true);
			Event event = null;

			// The cast through a raw List lets the untyped result be looped over as events.
			@SuppressWarnings("unchecked")
			List<Event> all = (List<Event>) (List) behavior.getEventsByPartName(part.getId());
			for (Event tmp : all) {
				name = tmp.getName();
				if (sourceEventName.equals(name)) {
					event = tmp;
					break;
				}
			}
			if (event == null) {
				event = UIMLElementFactory.createEvent(behavior);
				event.setName(sourceEventName);
				event.setPartName(part.getId());
			}
			handler = event.getHandler(processName);
			if (handler == null) {
				handler = UIMLElementFactory.createHandler(event);
				handler.setName(processName);
			} else {
				// A reused handler keeps its identity but loses every old param and return value,
				// so the maps replace the bindings rather than merge with them.
				List oldParams = handler.getParams();
				List oldReturnValues = handler.getReturnValues();
				handler.removeAll(oldParams);
				handler.removeAll(oldReturnValues);
			}

			// Each key becomes the binding's value and its mapped entry the part name; for example
			// {"x" -> "field1"} yields a param with value x and part name field1. An empty map
			// adds nothing.
			for (String tmpName : params.keySet()) {
				param = UIMLElementFactory.createParam(handler);
				partName = params.get(tmpName);
				param.setValue(tmpName);
				param.setPartName(partName);
			}

			for (String tmpName : returns.keySet()) {
				retVal = UIMLElementFactory.createReturnValue(handler);
				partName = returns.get(tmpName);
				retVal.setValue(tmpName);
				retVal.setPartName(partName);
			}
		} catch (ModelException e) {
			e.printStackTrace();
		}
	}
}
