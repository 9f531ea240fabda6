/*
 * Decides which output tree items show a mapping checkbox for the set-property activity, and
 * applies the base rules first. A FakeNode under a g:content item is hidden once an RAdd already
 * targets that g:content path. A g:content item with children is hidden. Otherwise leaf items and
 * items below any g:content ancestor are shown.
 */
package com.soltano.rapid.properties.map;

import com.soltano.rapid.RAdd;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.widgets.TreeItem;
import org.jdom.Element;

/**
 * The checkbox rules used on setPropertyActivity
 *
 */
public class SetPropertyCheckBoxRules extends AbstractCheckBoxRules {

	public SetPropertyCheckBoxRules() {
		super();
	}
	/*
	 * determine which checkboxes should be visible for this node
	 */
	@Override
	public boolean isVisible(TreeItem item, EList<RAdd> adds) {
		if(!super.isVisible(item, adds)){
			return false;
		}
		// A FakeNode whose parent is not g:content is always shown.
		if(item.getData() instanceof FakeNode){
			TreeItem parentItem = item.getParentItem();
			String gContentPath = parentItem.getText();
			if(gContentPath.equals("g:content")){
				// For example, a g:content item under "root" under "doc" gives
				// "doc.root.g:content".
				String path = createPathString(parentItem);
				for(Iterator addIt = adds.iterator(); addIt.hasNext();){
					RAdd add = (RAdd) addIt.next();
					if(path.equals(add.getToPath())){
						return false;
					}
				}
				return true;
			}
			return true;
		}
		else if(item.getText().equals("g:content")){
			// A g:content item with no children falls through to the leaf test and is shown.
			Element node1 = (Element)item.getData();
			if(node1.getChildren().size() > 0){
				return false;
			}
		}
		
			
		if(isLeafNode(item)|| isChildOfGContent(item)){
			
			return true;
		}
		
		return false;
	}

	private boolean isLeafNode(TreeItem item) {
		Element node = (Element)item.getData();
		if(node.getChildren().size() == 0){
			return true;
		}else{
			return false;
		}
		
	}

	private boolean isChildOfGContent(TreeItem item){
		TreeItem parentItem = item.getParentItem();
		while(parentItem != null){
			String txt = parentItem.getText();
			if(txt.equals("g:content")){
				return true;
			}
			parentItem = parentItem.getParentItem();
		}
		return false;
	}

	/*
	 * build the path for the FakeNode path
	 */
	private String createPathString(TreeItem item){
		String gcontentPath = item.getText();
		TreeItem parentItem = item.getParentItem();
		while(parentItem != null){
			String pString = parentItem.getText();
			gcontentPath = pString + "." + gcontentPath;
			parentItem = parentItem.getParentItem();
		}
		return gcontentPath;
	}
	
}
