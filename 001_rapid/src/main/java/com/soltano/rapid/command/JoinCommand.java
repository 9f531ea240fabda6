package com.soltano.rapid.command;

import com.soltano.rapid.RAdd;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RMerge;
import com.soltano.rapid.RTransform;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.impl.RapidFactoryImpl;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.widgets.TreeItem;
import org.jdom.Content;
import org.jdom.Document;
import org.jdom.Element;

/**
 * A Semantic layer command used to create two adds for every set of elements selected
 * from two different schemas.
 */
public class JoinCommand extends Command{

	/**
	 * The merge whose adds are rebuilt from scratch on every execute.
	 */
	private RMerge model = null;
	private Map<TreeItem, TreeItem> map = null;
	private String value = "";
	private List<TreeItem> leftTree = null;
	private List<RTransform> previousAdds = null;
	
	public JoinCommand(RMerge model, Map<TreeItem, TreeItem> map,
			List<TreeItem> leftTreeItems) {
		
		this.model = model;
		this.map = map;
		this.leftTree = leftTreeItems;
	}

	@Override
	public void execute() {
		
		// Any previous adds are kept for undo, then discarded; the result holds exactly two adds
		// per mapped pair.
		previousAdds = new ArrayList<RTransform>(model.getAdds());
		model.getAdds().clear();
		
		XSDHelper xsdHelper = XSDHelper.getInstance();
		XSDManager xsdManager = XSDManager.getInstance();
		
		// Works on a clone so moving and renaming elements does not touch the schema the manager
		// holds.
		Document xsdDoc = (Document)xsdManager.getInboundXSD(model, 
				new NullProgressMonitor()).clone();
		
		for (TreeItem ti : map.keySet()) {
			
			TreeItem mappedItem = map.get(ti);
			
			// createPathString appends to this shared field, so it must be emptied before each
			// path is built.
			value = "";
			
			String firstItemPath = createPathString(ti);
			
			// Example: an item "b" under "a" yields "a.b.", which splits into ["a", "b"]; split
			// drops the trailing empty piece.
			String[] firstPath = firstItemPath.split("\\.");
			
			Element firstElement = findElement(xsdDoc.getRootElement(), firstPath, 0);
			
			//get path of the mapped to item
			value = "";
			String secondItemPath = createPathString(mappedItem);
			
			String[] secondPath = secondItemPath.split("\\.");	
			
			Element secondElement = findElement(xsdDoc.getRootElement(), secondPath, 0);
			
			// Throws if either path is not found in the schema, since findElement returns null.
			secondElement.setAttribute("name", xsdHelper.getElementName(secondElement) 
					+ "_" +xsdHelper.getElementName(firstElement));
				
			List<Content> elements = firstElement.getChildren();
			
			int count = 0;
			
			Content descendant = null;
			
			// When both items resolve to the same element, nothing is moved and count walks past
			// every child; otherwise each pass detaches the head child, so the list shrinks until
			// empty.
			final int originalSize = elements.size();
			while ((!elements.isEmpty()) && (count < originalSize)) {
				//while the set of children isn't empty go ahead and get the 
				//first element and start moving the elements one by one to our
				//mapped to element
				Element parent = (Element) elements.get(count);
				if (firstElement != secondElement) {
					descendant = parent.detach();
					secondElement.addContent(descendant);
				} else {
					count++;
				}
			} 
			
			// The joined element keeps a type only when both sides agree; differing types leave it
			// untyped.
			String firstType = xsdHelper.getElementType(firstElement);
			String secondType = xsdHelper.getElementType(secondElement);
			if (firstType.equals(secondType)) {
				secondElement.setAttribute("type", firstType);
			} else {
				if (secondElement.getAttribute("type") != null) {
					secondElement.removeAttribute("type");
				}
			}
			
			// The first element is now empty and merged into the second, so it leaves the schema.
			if (firstElement != secondElement) {
				firstElement.detach();
			}
			
			
			//now map each connection onto the complex type
			/*
			 * LeftFrom
			 * LeftTo
			 * RightFrom
			 * RightTo
			 */
			
			RapidFactory factory = RapidFactoryImpl.init();
			//create the adds here to map
			RAdd addFirst =  factory.createRAdd();
			RAdd addSecond =  factory.createRAdd();
			
			EList<RInput> inputs = model.getActivityInputs();
			// Assumes the merge has at least two inputs; the first tree's items feed from input 0.
			RInput firstInput = inputs.get(0);
			RInput secondInput = inputs.get(1);
			
			if (leftTree.contains(ti)) {
				//first add
				addFirst.setSourceInput(firstInput);
				//second add
				addSecond.setSourceInput(secondInput);
			} else {
				addSecond.setSourceInput(firstInput);
				//second add
				addFirst.setSourceInput(secondInput);
			}
			
			
			//first add
			value = firstItemPath;
			// Drops the trailing dot the path builder always appends, e.g. "a.b." becomes "a.b".
			value = value.substring(0, value.length()-1);
			addFirst.setFromPath(value);
			
			value = xsdHelper.qualifyIdentifier(secondElement);
			addFirst.setToPath(value);
			addFirst.setIsSource(true);
			addFirst.setPreserved(false);
			
			//second add
			value = secondItemPath;
			value = value.substring(0, value.length()-1);
			addSecond.setFromPath(value);
			value = xsdHelper.qualifyIdentifier(secondElement);
			addSecond.setToPath(value);
			addSecond.setIsSource(false);
			addSecond.setPreserved(true);
			
			//add these adds to our rmerge.
			EList<? super RAdd> adds = model.getAdds();
			adds.add(addFirst);
			adds.add(addSecond);
			
		}
		
		//set the model as dirty so that way the changes can be saved.
		xsdManager.setDirty(model, true);
	}

	@Override
	public void undo() {
		if (previousAdds == null) {
			return;
		}
		model.getAdds().clear();
		model.getAdds().addAll(previousAdds);
		XSDManager.getInstance().setDirty(model, true);
	}

	/**
	 * Recursion writes ancestors first, so the path runs from root to item; the result lives in
	 * value, not the return of the inner calls.
	 */
	private String createPathString(TreeItem ti) {
		TreeItem parent = ti.getParentItem();
		if (parent != null) {
			createPathString(parent);
		}
		
		String tiName = ti.getText();
		
		if (tiName != null) {
			value += tiName + ".";
		}
		return value;
	}
	
	/**
	 * Depth-first search for the element at the end of the dotted path; the index argument is
	 * unused.
	 */
	private Element findElement(Element element, String[] pathArray, int index) {
		//get the length of the array
		int len = pathArray.length;
		
		XSDHelper xsdHelper =  XSDHelper.getInstance();
		// Every level scans the whole path from its start, so a name can match at any depth, not
		// only at its own position in the path.
		for (int i = 0; i < pathArray.length; i++) {
			
			//path element
			String pathString = pathArray[i];
			
			//get children of current element
			List<Content> elementContent = element.getContent();
			
			for (Content c : elementContent) {
				if (c instanceof Element) {
					Element e = (Element)c;
					String name = xsdHelper.getElementName(e);
					if (name.equals(pathString) 
							&& (i != len-1)) {
						index++;
						//if the value is equal then this is the correct path
						//we can search along this namespace of elements
						Element returnValue = findElement(e, pathArray, index);
						if (returnValue != null) {
							//this is the expected output
							return returnValue;
						} else {
							//run through and check the next value
							continue;
						}
					} else if (name.equals(pathString) 
							&& (i == len-1)) {
						//this is the returned value
						return e;
					}
				}
			}
		}
		return null;
	}
	
}
