/*
 * Fills a table cell for a process binding with the meta-class of the bound node's type. Every
 * element is cast to ProcessAssociation.
 */
package com.soltano.rapid.properties.process;

import com.soltano.rapid.RType;

import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ViewerCell;

public class RIOLabelProvider extends CellLabelProvider {

	public void update(ViewerCell cell) {
		ProcessAssociation pa = (ProcessAssociation)cell.getElement();
		RType type = pa.getNode().getType();
		String label = type.getMetaClass();
		cell.setText(label);
	}

}
