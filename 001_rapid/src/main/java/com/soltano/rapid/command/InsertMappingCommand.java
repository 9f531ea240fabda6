package com.soltano.rapid.command;

import com.soltano.core.util.workbench.ECoreHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConcreteInput;
import com.soltano.rapid.RConcreteOutput;
import com.soltano.rapid.RConditional;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RIONode;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RMap;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RSingleSignOn;
import com.soltano.rapid.RapidPlugin;
import com.soltano.rapid.editpart.ActivityEditPart;
import com.soltano.rapid.editpart.InputEditPart;
import com.soltano.rapid.editpart.MapEditPart;
import com.soltano.rapid.editpart.OutputEditPart;
import com.soltano.rapid.impl.RConcreteInputImpl;
import com.soltano.rapid.impl.RConcreteOutputImpl;
import com.soltano.rapid.manifest.entry.ActivityManifestEntry;

import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.requests.AlignmentRequest;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Convenience command for inserting a map activity between an input and an output node.
 */
public class InsertMappingCommand extends Command {
	/**
	 * The registry maps model objects to their edit parts; execute uses it to find the parts
	 * created for the new map, so it must be the registry of the viewer that shows
	 * processEditPart.
	 */
	private Map<?, EditPart> editPartRegistry;
	private EditPart processEditPart;
	private InputEditPart inputEditPart;
	private GraphicalEditPart outputEditPart;
	/* Embedded commands */
	private Stack<Command> executedCommands = new Stack<Command>();
	
	/**
	 * Constructor for InsertMappingCommand, takes a process and the input/output edit parts to connect.
	 * 
	 * @param editPartRegistry 
	 * @param processEditPart
	 * @param inputEditPart
	 * @param outputEditPart
	 */
	public InsertMappingCommand(Map<?, EditPart> editPartRegistry,
					EditPart processEditPart, InputEditPart inputEditPart, 
					GraphicalEditPart outputEditPart) {
		// Save required members
		this.editPartRegistry = editPartRegistry;
		this.processEditPart = processEditPart;
		this.inputEditPart = inputEditPart;
		this.outputEditPart = outputEditPart;
	}
	
	/**
	 * Order matters: alreadyMapped and shareProcess dereference both edit parts before the null
	 * check below, so a null input or output part fails with an exception rather than returning
	 * false.
	 */
	@Override
	public boolean canExecute() {
		// Not already mapped
		if (alreadyMapped(inputEditPart, outputEditPart))
			return false;
		// Input and output must resolve to the same process, or the target must sit inside a
		// conditional whose branch holds the input.
		if (!shareProcess(inputEditPart, outputEditPart))
			return false;
		// No edit parts
		if (editPartRegistry == null && processEditPart == null && 
				inputEditPart == null && outputEditPart == null)
			return false;
		// Cardinality constraint
		if (exceedsCardinality())
			return false;
		// Map out for single sign-on
		if (outputEditPart.getParent().getModel() instanceof RSingleSignOn) {
			// Outputs of a single sign-on activity cannot be fed through an inserted map.
			return false;
		}
		
		// Not the same activity
		if (outputEditPart.getParent().getModel().equals(inputEditPart.getParent().getModel()))
			return false;
		return true;
	}
	
	/**
	 * Checks if a connection will be valid. 
	 * @param in
	 * @param out
	 * @return
	 */
	private boolean shareProcess(EditPart in, EditPart out) {
		// Starts false, so parts in different processes with no conditional around the target are
		// rejected.
		boolean validConnection = false;
		
		// Models
		EObject source = (EObject) in.getModel();
		EObject target = (EObject) out.getModel();
		
		// Helpers
		ECoreHelper eCoreHelper = WorkbenchHelper.getInstance().getECoreHelper();
		
		// Process
		RProcess inProcess = eCoreHelper.getProcess(source);
		RProcess outProcess = eCoreHelper.getProcess(target);
	
		// If in/out are in the same process
		if (inProcess.equals(outProcess))
			validConnection = true;
		
		// Target could be within a conditional
		if (target.eContainer() instanceof RConditional) {
			// For a target inside a conditional this verdict replaces the same-process result
			// above.
			RConditional conditional = (RConditional) target.eContainer();
			RProcess onTrue = conditional.getTrue();
			RProcess onFalse = conditional.getFalse();
			// If input is in this process
			if (inProcess.equals(onTrue) || inProcess.equals(onFalse))
				validConnection = true;
			else {
				// A concrete input paired with a concrete output is accepted even when the input's
				// process is neither branch of the conditional.
				if (source instanceof RConcreteInputImpl && 
						target instanceof RConcreteOutputImpl)
					validConnection = true;
				else validConnection = false;
			}
		}
		
		return validConnection;
	}
	
	/**
	 * Checks if a given input is mapped to the given output.
	 * @param input
	 * @param output
	 * @return
	 */
	private boolean alreadyMapped(GraphicalEditPart input, GraphicalEditPart output) {
		// Never set to true; a match returns directly from the loop, so reaching the end means no
		// existing map links the two parts.
		boolean connected = false;
		/* For each out connection, get the target part, then it's parent, and
         * search that parent's outputs for a link to the output we're updating. 
         */
        for (AbstractConnectionEditPart a : (List<AbstractConnectionEditPart>) input.getSourceConnections()) {  	
            // Follows input -> map input -> map activity -> each map output -> its targets, so
            // only links routed through a map activity count as already mapped.
            GraphicalEditPart targetEditPart = (GraphicalEditPart)a.getTarget();
            GraphicalEditPart targetParentEditPart = (GraphicalEditPart) targetEditPart.getParent();
            if (targetParentEditPart instanceof MapEditPart) {
            	for (ROutput out : ((RMap) targetParentEditPart.getModel()).getActivityOutputs()) {
            		for (AbstractConnectionEditPart b : (List<AbstractConnectionEditPart>) ((GraphicalEditPart) targetParentEditPart.getViewer().getEditPartRegistry().get(out)).getSourceConnections()) {
            			GraphicalEditPart c = (GraphicalEditPart) b.getTarget();
            			if (c == output) {
            				// Input is already connected to output, can't connect again
            				return true;
            			}
            		}
            	}
            }
        }

        return connected;
	}
	
	/**
	 * Checks if an activity parameter exceeds the cardinality for that parameter.
	 * @return
	 */
	private boolean exceedsCardinality() {
		// Booleans to hold information
		boolean exceeds = false;

		// Work with root models
		RIONode in = inputEditPart.getCastedModel();
		Object out = outputEditPart.getModel();
		
		// Only an ROutput carries a cardinality to check; any other model on the output side is
		// judged by the input alone.
		if (out instanceof ROutput) {		
			if (exceedsCardinality(in) || exceedsCardinality((RIONode) out)) {
				exceeds = true;
			}
		}
		else {
			exceeds = exceedsCardinality(in);
		}
		
		return exceeds;
	}

	/**
	 * Returns true when a concrete input already holds at least cardIn connections, or a concrete
	 * output at least cardOut; a negative limit means unbounded, and an activity type with no
	 * manifest entry never exceeds.
	 */
	private boolean exceedsCardinality(RIONode node) {
		boolean exceeds = false;

		// Get root model activity
		String activityType = ((RAbstractActivity) node.eContainer()).getActivityType();
		EList<RConnection> connections = node.getConnections();

		// Get entry
		ActivityManifestEntry entry = (ActivityManifestEntry) RapidPlugin.getDefault().getManifest().getEntryByActivityType(activityType);
		if (entry != null) {
			// Example: cardIn 1 with one existing connection gives 1 < 1 false, so a second
			// connection is refused; cardIn -1 always allows.
			int old = connections.size();
			int cardIn = entry.getCardinalityIn();
			int cardOut = entry.getCardinalityOut();		
			// Either IO is too many
			if (!(node instanceof RConcreteInput) || old < cardIn || cardIn < 0) {
				if (!(node instanceof RConcreteOutput) || old < cardOut || cardOut < 0) {
				}
				else exceeds = true;
			}
			else exceeds = true;
		}
		
		return exceeds;
	}
	    
    @Override
    public void execute() {
		// Model
		ActivityManifestEntry mapEntry = 
			(ActivityManifestEntry) RapidPlugin.getDefault().getManifest().getEntryByRapidClass(RMap.class);
		
		/* Creating CreateRequest for Map Activity */
		CreateRequest mapRequest = new CreateRequest("create child");
		// The map is created with an empty size at (-1,-1); the two alignment steps below place it
		// afterwards.
		mapRequest.setFactory(mapEntry.getFactory());
		mapRequest.setLocation(new Point(-1,-1));
		mapRequest.setSize(new Dimension(0, 0));
		// execute the command
		Command mapAddCommand = processEditPart.getCommand(mapRequest);
		mapAddCommand.execute();
		executedCommands.push(mapAddCommand);
		
		/* Get various edit parts to execute each command with, referenced on create */
		RMap mapModel = (RMap) mapRequest.getNewObject();
		// Assumes the map factory gives a new map at least one input and one output; index 0
		// throws otherwise.
		RInput inModel = mapModel.getActivityInputs().get(0);
		ROutput outModel = mapModel.getActivityOutputs().get(0);
		
		// Only works if creating the map has already produced edit parts in the registry; a
		// missing entry leaves these null and the connection requests fail.
		InputEditPart inEP = (InputEditPart) editPartRegistry.get(inModel);
		OutputEditPart outEP = (OutputEditPart) editPartRegistry.get(outModel);
		
		/* Connecting Input request for map */
		CreateConnectionRequest mapInRequest = new CreateConnectionRequest();
		mapInRequest.setType(RequestConstants.REQ_CONNECTION_END);
		mapInRequest.setSourceEditPart(outputEditPart);
		mapInRequest.setTargetEditPart(inEP);
		// execute the command
		Command mapInCommand = inEP.getCommand(mapInRequest);
		// Pushed even if not executed, so undo calls undo on a command that never ran.
		if (mapInCommand.canExecute()) {
			mapInCommand.execute();
		}
		executedCommands.push(mapInCommand);
		
		/* Connecting output request for map */
		CreateConnectionRequest mapOutRequest = new CreateConnectionRequest();
		mapOutRequest.setType(RequestConstants.REQ_CONNECTION_END);
		mapOutRequest.setSourceEditPart(outEP);
		mapOutRequest.setTargetEditPart(inputEditPart);
		// execute the command
		Command mapOutCommand = inputEditPart.getCommand(mapOutRequest);
		// The second link runs from the map output to inputEditPart, the part passed in as the
		// input, and is requested on that part.
		mapOutCommand.execute();
		executedCommands.push(mapOutCommand);
		
		/* Align the map item between the in and out items */
		// Get map edit part
		ActivityEditPart mapActivityEditPart = (ActivityEditPart) editPartRegistry.get(mapModel);
		
		// Horizontal
		AlignmentRequest alignmentRequest = new AlignmentRequest(RequestConstants.REQ_ALIGN);
		// Bounds are copied to absolute coordinates so both figures are compared in one space even
		// when their parents differ.
		Rectangle inside = inputEditPart.getFigure().getBounds().getCopy();
		Rectangle outside = outputEditPart.getFigure().getBounds().getCopy();
		inputEditPart.getFigure().getParent().translateToAbsolute(inside);
		outputEditPart.getFigure().getParent().translateToAbsolute(outside);
		// Example: input at (0,0,50,20) and output at (200,100,50,20) give the union
		// (0,0,250,120), whose centre is where the map ends up.
		Rectangle baseRectangle = getAlignmentRectangle(inside, outside);
		// Center horiz
		alignmentRequest.setAlignment(PositionConstants.CENTER);
		alignmentRequest.setAlignmentRectangle(baseRectangle);
		// CENTER aligns on the horizontal centre of the rectangle, MIDDLE below on its vertical
		// centre; two separate requests are needed because one request holds one alignment.
		Command alignCommandH = mapActivityEditPart.getCommand(alignmentRequest);
		alignCommandH.execute();
		executedCommands.push(alignCommandH);

		// Center vertically
		alignmentRequest = new AlignmentRequest(RequestConstants.REQ_ALIGN);
		alignmentRequest.setAlignment(PositionConstants.MIDDLE);
		alignmentRequest.setAlignmentRectangle(baseRectangle);
		Command alignCommandV = mapActivityEditPart.getCommand(alignmentRequest);
		alignCommandV.execute();
		executedCommands.push(alignCommandV);
	}
    
    /**
     * Undo is allowed only when every embedded command can be undone.
     */
    @Override
    public boolean canUndo() {
    	for (Command c : executedCommands) {
    		if (c.canUndo() == false)
    			return false;
    	}
    	return true;
    }
    
    @Override
    public void undo() {
    	// Commands are undone in reverse push order, so the alignments and connections are
    	// undone before the map creation they depend on.
    	for (int i = executedCommands.size() - 1; i >= 0; i--) {
    		executedCommands.get(i).undo();
    	}
    	// Cleared so a second undo does nothing; redo uses the inherited behaviour.
    	executedCommands.clear();
    }
    
	private Rectangle getAlignmentRectangle(Rectangle inside, Rectangle outside) {
		// Copies inside first because union changes the rectangle it is called on.
		return new Rectangle(inside).union(outside);
	}
}
