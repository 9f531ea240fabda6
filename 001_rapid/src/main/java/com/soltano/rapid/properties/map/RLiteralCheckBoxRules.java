package com.soltano.rapid.properties.map;

import com.soltano.rapid.RAdd;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.widgets.TreeItem;
import org.jdom.Element;

/**
 * Literal-input rules: once the base rules pass, a checkbox shows only on a root node.
 */
public class RLiteralCheckBoxRules extends AbstractCheckBoxRules{
	// used on the literal inputs so as to distinguish between the root node and the rest of the nodes
	public RLiteralCheckBoxRules(){
		super();
	}
	
	@Override
	public boolean isVisible(TreeItem item, EList<RAdd> adds){
		if( !super.isVisible(item, adds)){
			return false;
		}
		if( isRootNode(item)){
			return true;
		}else
			return false;
		
	}
 
	/**
	 * Root means the node has no parent, or its parent element is named "schema".
	 */
	private boolean isRootNode(TreeItem item) {
		Element node = (Element)item.getData();
		Element parentNode = (Element) (Object) node.getParent();
		
		if(parentNode == null || parentNode.getName().equals("schema")) {
			return true;
		}
		else
			return false;
	}
	
	
}
