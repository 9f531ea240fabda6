package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.event.DirtyChangeEvent;
import com.soltano.dom.uiml.event.DirtyChangeListener;
import com.soltano.dom.uiml.exception.UIMLException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.filter.ElementFilter;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * A UIML document read from a workspace file. It keeps one wrapper per element, a dirty flag and
 * the listeners that hear of changes.
 */
public class UIMLDocument {

	/**
	 * The document of a new project: one structure with one screen part and an empty behavior.
	 */
	private static final String NEW_DOCUMENT =
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
		+ "<uiml>\n"
		+ "  <interface>\n"
		+ "    <structure>\n"
		+ "      <part id=\"screen1\" class=\"G:Screen\" alias=\"Screen 1\"/>\n"
		+ "    </structure>\n"
		+ "    <behavior/>\n"
		+ "  </interface>\n"
		+ "</uiml>\n";

	/**
	 * The file and the parsed JDOM document stay fixed for the life of this object.
	 */
	private IFile file;
	private Document document;
	/**
	 * Entries are never removed, so an element removed and later added back keeps the wrapper it
	 * had, and equals between wrappers stays identity.
	 */
	private Map<Element, UIMLElement> wrappers = new HashMap<Element, UIMLElement>();
	/**
	 * Starts clean, also for a document made by create, which is read back from its file.
	 */
	private boolean dirty = false;
	/**
	 * Hear only the change from clean to dirty, and every save.
	 */
	private List<DirtyChangeListener> listeners = new ArrayList<DirtyChangeListener>();
	/**
	 * Hear every change and every save.
	 */
	private List<DirtyChangeListener> everyChangeListeners = new ArrayList<DirtyChangeListener>();

	/**
	 * Reads the document held by the given file.
	 * 
	 * @throws UIMLException if the file cannot be read or is not well-formed XML
	 */
	public UIMLDocument(IFile file) throws UIMLException {
		// Set before parsing so the error messages can name the file.
		this.file = file;
		try {
			InputStream in = file.getContents();
			try {
				document = new SAXBuilder().build(in);
			} finally {
				// Closed even when parsing fails; a close failure is reported as a read error.
				in.close();
			}
		} catch (CoreException e) {
			throw new UIMLException("Cannot read " + file.getFullPath(), e);
		} catch (JDOMException e) {
			throw new UIMLException("Cannot parse " + file.getFullPath() + ": " + e.getMessage(), e);
		} catch (IOException e) {
			throw new UIMLException("Cannot read " + file.getFullPath(), e);
		}
	}

	/**
	 * Creates the given file holding {@link #NEW_DOCUMENT} and returns its document.
	 */
	public static UIMLDocument create(IFile file, IProgressMonitor monitor) throws ModelException {
		try {
			// The bytes are encoded as UTF-8 to match the encoding the XML declaration names;
			// force is set so the file may differ from the file system.
			file.create(new ByteArrayInputStream(NEW_DOCUMENT.getBytes("UTF-8")), true, monitor);
		} catch (Exception e) {
			throw new ModelException("Cannot create " + file.getFullPath(), e);
		}
		// The returned document is parsed from the new file, not from the string.
		return new UIMLDocument(file);
	}

	/**
	 * Writes the document back to its file and clears the dirty flag.
	 */
	public void save(IProgressMonitor monitor) throws ModelException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Pretty format rewrites whitespace, so the saved file need not keep the layout it was
			// read with.
			new XMLOutputter(Format.getPrettyFormat()).output(document, out);
			file.setContents(new ByteArrayInputStream(out.toByteArray()), true, false, monitor);
		} catch (Exception e) {
			throw new ModelException("Cannot save " + file.getFullPath(), e);
		}
		// Reached only when the write succeeded; on failure the flag stays set and no listener
		// hears of it.
		dirty = false;
		// Both lists hear of a save, even when the document was already clean.
		fireDirtyChange(listeners);
		fireDirtyChange(everyChangeListeners);
	}

	public IFile getFile() {
		return file;
	}

	/**
	 * @throws UIMLException if the root element is not uiml
	 */
	public UIML getUIML() throws UIMLException {
		Element root = document.getRootElement();
		// Only the local name is checked, not the namespace.
		if (!"uiml".equals(root.getName())) {
			throw new UIMLException(file.getFullPath() + " is not a UIML document: its root is <" + root.getName() + ">");
		}
		return (UIML) wrap(root);
	}

	/**
	 * @return the element with the given id, or null if there is none
	 */
	public UIMLElement getElement(String id) {
		// Null matches no element instead of the first one lacking an id.
		if (id == null) {
			return null;
		}
		// Scans the whole document in document order on every call and returns the first element
		// with that id.
		for (Iterator<?> it = document.getDescendants(new ElementFilter()); it.hasNext();) {
			Element element = (Element) it.next();
			if (id.equals(element.getAttributeValue("id"))) {
				return wrap(element);
			}
		}
		return null;
	}

	/**
	 * Adds a listener. With everyChange set it hears of every change; otherwise only when the
	 * document turns dirty or is saved.
	 */
	public void addListener(DirtyChangeListener listener, boolean everyChange) {
		(everyChange ? everyChangeListeners : listeners).add(listener);
	}

	Document getJDOMDocument() {
		return document;
	}

	/**
	 * Marks the document changed and tells the listeners.
	 */
	void setDirty() {
		// Plain listeners hear only the first change after a load or save; every-change listeners
		// hear each call.
		boolean wasDirty = dirty;
		dirty = true;
		if (!wasDirty) {
			fireDirtyChange(listeners);
		}
		fireDirtyChange(everyChangeListeners);
	}

	private void fireDirtyChange(List<DirtyChangeListener> targets) {
		// All listeners of one call share one event whose source is this document.
		DirtyChangeEvent event = new DirtyChangeEvent(this);
		// Iterates over a copy so a listener may add listeners while the event is being sent.
		for (DirtyChangeListener listener : new ArrayList<DirtyChangeListener>(targets)) {
			listener.dirtyChangeOccurred(event);
		}
	}

	/**
	 * @return the one wrapper of the given element, created on first use
	 */
	UIMLElement wrap(Element element) {
		// Creating the wrapper only on a miss keeps one wrapper per element, which equals and the
		// collections of wrappers rely on.
		UIMLElement wrapper = wrappers.get(element);
		if (wrapper == null) {
			wrapper = UIMLElementFactory.createWrapper(this, element);
			wrappers.put(element, wrapper);
		}
		return wrapper;
	}
}
