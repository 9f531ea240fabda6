/*
 * Base for edit parts that can be the source or target of connections. Every anchor is a
 * ChopboxAnchor on the part's own figure. When a connection is added, its figure may be moved onto
 * the connection layer of the enclosing sub-process, so the line is drawn inside that sub-process.
 */
package com.soltano.rapid.editpart;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RProcess;

import java.util.Map;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;

public abstract class ConnectionNodeEditPart<T extends EObject> 
	extends RapidEditPart<T> implements NodeEditPart {
	
	/**
	 * Returns the model as a T instead of an EObject.
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public T getCastedModel(){
		return (T)super.getCastedModel();
	}
	
	/**
	 * The figure is transferred before the superclass registers the connection; the transfer does
	 * nothing if the figure has no parent yet.
	 */
	protected void addSourceConnection(org.eclipse.gef.ConnectionEditPart conn, int index){
		transferConnectionFigure(conn);
		super.addSourceConnection(conn, index);
	}
	
	protected void addTargetConnection(org.eclipse.gef.ConnectionEditPart conn, int index){
		transferConnectionFigure(conn);
		super.addTargetConnection(conn, index);
	}
	
	
	public void activate() {
		super.activate();
	}
	public void deactivate() {
		super.deactivate();
	}
	
	/*
	 * Moves the connection figure onto the connection layer of the enclosing sub-process
	 */
	protected void transferConnectionFigure(org.eclipse.gef.ConnectionEditPart conn){
		EObject model = getCastedModel();
		RProcess process = 
			WorkbenchHelper.getInstance().getECoreHelper().getProcess(model);
		// Models outside any process keep their connection figures where they are.
		if(process == null)
			return;
		
		Map editRegistry = getViewer().getEditPartRegistry();
		// The process's edit part is looked up by model in the viewer registry; only a
		// SubProcessEditPart gets the figure moved.
		GraphicalEditPart processPart = (GraphicalEditPart)editRegistry.get(process);
		
		if(processPart instanceof SubProcessEditPart){
			SubProcessEditPart subProcessPart = (SubProcessEditPart)processPart;
			
			IFigure connFigure = conn.getFigure();
			IFigure connParent = connFigure.getParent();
			IFigure connLayer = subProcessPart.getLayer(LayerConstants.CONNECTION_LAYER);
			
			
			// The figure is moved only when it already has a parent and the sub-process has a
			// connection layer.
			if(connLayer != null && connParent != null){
				connParent.remove(connFigure);
				connLayer.add(connFigure);
			}
		}
	}
	
	
	/**
	 * A ChopboxAnchor attaches the line where it crosses the figure's bounds, aimed at the centre;
	 * the same anchor is used for existing connections and for requests.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(org.eclipse.gef.ConnectionEditPart conn) {
		IFigure figure = getFigure();
		return new ChopboxAnchor(figure);
		
	}
	
	public ConnectionAnchor getTargetConnectionAnchor(org.eclipse.gef.ConnectionEditPart conn) {
		IFigure figure = getFigure();
		return new ChopboxAnchor(figure);
	}

	
	
	
	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		IFigure figure = getFigure();
		return new ChopboxAnchor(figure);
	}
	
	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		IFigure figure = getFigure();
		return new ChopboxAnchor(figure);
	}
}
