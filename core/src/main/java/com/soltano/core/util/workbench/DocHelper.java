package com.soltano.core.util.workbench;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.Event;
import com.soltano.dom.uiml.Handler;
import com.soltano.dom.uiml.Interface;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.Structure;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.dom.uiml.UIMLElement;
import com.soltano.dom.uiml.UIMLElementFactory;
import com.soltano.dom.uiml.exception.UIMLException;
import com.soltano.rapid.RProcess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Operations on the master UIML document of a project. The screens are the
 * top-level parts of the structure of its interface.
 */
public class DocHelper {

	/** The vocabulary class of a screen part. */
	public static final String SCREEN_CLASS = "G:Screen";

	/**
	 * Package-private, so only classes of this package create instances.
	 */
	DocHelper() {
	}

	/**
	 * Saves a document to its file.
	 */
	public void saveDocument(UIMLDocument doc, IProgressMonitor monitor) throws ModelException {
		doc.save(monitor);
	}

	/**
	 * Adds a new screen to the master document of a project, with the first free
	 * id of the form screenN. The document is not saved.
	 * @param project The project
	 * @return The new screen part
	 * @throws ModelException if the project has no document with a structure
	 */
	public Part createScreen(IProject project) throws ModelException {
		UIMLDocument doc = WorkbenchHelper.getInstance().getMasterDocument(project);
		// A project without a master document, active interface or active structure all end in the
		// exception below.
		Structure structure = doc == null ? null : getStructure(doc);
		if (structure == null) {
			throw new ModelException("The project has no interface structure");
		}
		// Any element id counts as taken, not only screens; example: with screen1 and screen3
		// present, the new screen is screen2 with alias Screen 2.
		int n = 1;
		while (doc.getElement("screen" + n) != null) {
			n++;
		}
		Part screen = UIMLElementFactory.createPart(structure);
		screen.setId("screen" + n);
		screen.setPartClass(SCREEN_CLASS);
		screen.setAlias("Screen " + n);
		return screen;
	}

	/**
	 * Returns the screen that holds a part: its outermost enclosing part.
	 * @param part The part, or null
	 * @return The screen (the part itself if it is one), or null for null
	 */
	public Part getScreenPart(Part part) {
		// Climbs while the parent is a part; the last part below the structure is the screen.
		while (part != null && part.getParent() instanceof Part) {
			part = (Part) part.getParent();
		}
		return part;
	}

	/**
	 * Returns the screens of a document; none if it has no structure.
	 */
	public List<Part> getScreenParts(UIMLDocument doc) {
		List<Part> screens = new ArrayList<Part>();
		Structure structure = getStructure(doc);
		if (structure != null) {
			// Only direct children of the structure are screens; nested parts are not listed.
			for (UIMLElement child : structure.getChildren()) {
				if (child instanceof Part) {
					screens.add((Part) child);
				}
			}
		}
		return screens;
	}

	/**
	 * Returns the events that call a process, each with its handler: every
	 * handler of the master document of the process's project that is named
	 * after the handle of the process. Events of that document that have no
	 * handler yet may call it too, and come with a null handler.
	 */
	public Map<Event, Handler> getCallers(RProcess process) {
		Map<Event, Handler> callers = new HashMap<Event, Handler>();
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		UIMLDocument doc = helper.getMasterDocument(helper.getFileFor(process).getProject());
		if (doc == null) {
			return callers;
		}
		// Handlers are matched by the handle in the process's metadata.
		String handle = process.getMetaData().getHandle();
		try {
			for (Event event : doc.getUIML().getDescendants(Event.class)) {
				Handler handler = event.getHandler(handle);
				// An event is kept when it has a handler for this handle or no handler at all;
				// events with only other handlers are left out.
				if (handler != null || event.getDescendants(Handler.class).isEmpty()) {
					callers.put(event, handler);
				}
			}
		} catch (UIMLException e) {
			e.printStackTrace();
		}
		return callers;
	}

	/**
	 * Returns the structure of the interface of a document, or null.
	 */
	private Structure getStructure(UIMLDocument doc) {
		try {
			// Only the active interface and its active structure are used; other interfaces and
			// structures are ignored.
			Interface iface = doc.getUIML().getActiveInterface();
			return iface == null ? null : iface.getActiveStructure();
		} catch (UIMLException e) {
			// A document that cannot be read counts as having no structure.
			return null;
		}
	}
}
