package com.soltano.rapid.command;

import com.soltano.rapid.RAggregateData;
import com.soltano.rapid.RConcat;
import com.soltano.rapid.RInput;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;
import org.jdom.Document;

/**
 * Command used to set up the concat transforms of a RAggregateData activity.
 * 
 * 
 */
public class AggregateCommand extends Command {
	/**
	 * RAggregateData activity whose transforms are set.
	 * Should not be null.
	 */
	private RAggregateData model = null;
	
	/**
	 * The paths that are begin aggregated.
	 * This variable should never be null.
	 */
	private LinkedList<RConcat> sourcePaths = new LinkedList<RConcat>();
	
	/**
	 * The ending segment of the target path that shared by all the sources in 
	 * the aggregated collection. The starting part is determined by the parent 
	 * of teh source paths. The target path should not be null or empty.  
	 */
	private String targetPath = "";
	
	/**
	 *  Delimiter to use in transforms. This can be empty and/or null.
	 */
	private String delimiter = "";
	
	/**
	 * Transforms held by the model before execute, restored on undo.
	 */
	private LinkedList<Object> oldTransforms = new LinkedList<Object>();
	
	/**
	 * Constructor for an aggregate command.
	 * <table>
	 * <tr> <th>Field</th><th>Required</th><th>Effect</th></tr>
	 * <tr><td>model</td>
	 * <td>mandatory</td>
	 * <td>
	 * !null : Type is RAggregateData
	 * </td></tr>
	 * <tr><td>targetPath</td>
	 * <td>mandatory</td>
	 * <td>
	 * Final segment of target path that is shared by all paths to 
	 * aggregate
	 * </td></tr>
	 * <tr><td>delimiter</td><td>optional</td>
	 * <td>Delimiter to use in transforms</td>
	 * </tr>
	 * <tr><td></td></tr>
	 * </table>
	 *   
	 * @param model the RAggregateData activity to work on
	 * @param sourcePaths The paths to the xsd elements being aggregated 
	 * @param targetPath The path to the result
	 * @param delimiter Delimiter to use in transforms. Can be null
	 */
	public
		AggregateCommand(RAggregateData model, LinkedList<RConcat> sourcePaths, String targetPath, String delimiter) {
		super();
		this.model = model;
		this.delimiter = delimiter;
		this.targetPath = targetPath;
		this.sourcePaths = sourcePaths;
	}


	/**
	 * Replaces the model's transforms with the source concats, all
	 * pointing at the computed target path.
	 */
	public void execute () {
		XSDHelper xsdHelper = XSDHelper.getInstance();
		XSDManager xsdManager = XSDManager.getInstance();
		// Only the first activity input is used to look up the outbound XSD that the source paths
		// are resolved against.
		RInput input = (RInput)model.getActivityInputs().get(0);
		IProgressMonitor monitor = new NullProgressMonitor();
		
		Document inbound = xsdManager.getOutboundXSD(input, monitor);
		EList transforms = model.getTransforms();
		Iterator<RConcat> paths = sourcePaths.iterator();
		
		// get the common parent of the source paths and use it to 
		// determine the final target path.
		String tail = xsdHelper.getSourcePath(
			xsdHelper.findCommonParent(inbound, sourcePaths));
		String path;
		// When the sources have no common parent path, the target path is used on its own; for
		// example, tail "order.items" and target "total" give "order.items.total".
		if (tail.isEmpty()) {
			path = targetPath;
		} else {
			path = tail + "." + targetPath;
		}
		
		// Existing transforms are cleared first, so after execute the list holds exactly the given
		// source concats.
		oldTransforms = new LinkedList<Object>(transforms);
		transforms.clear();
		// This compares references rather than contents, so a delimiter equal to "" but created at
		// runtime is still set as the default.
		if (delimiter != "") {
			model.setDefaultDelimiter(delimiter);
		}

		// iterate to create concat transforms
		while (paths.hasNext()) {
			RConcat transform = paths.next();
			// A concat's own delimiter is kept; only concats without one take the command's
			// delimiter, which may itself be null.
			if (transform.getDelimiter() == null) {
				transform.setDelimiter(delimiter);
			}
			transform.setTargetPath(path);
			transforms.add(transform);
		}
	}
	
	/**
	 * Restores the transforms the model held before execute.
	 */
	public void undo () {
		EList transforms = model.getTransforms();
		transforms.clear();
		transforms.addAll(oldTransforms);
	}
	
}
