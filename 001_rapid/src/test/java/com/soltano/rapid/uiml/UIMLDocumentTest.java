/*
 * Each test loads a fresh copy of interface.uiml into a UIMLDocument through an IFile proxy that
 * reads and writes the copied local file. One test checks lookups by id, the active structure,
 * part descendants and the event and handler bindings on loginButton. The other two run
 * CreateHandlerCommand: one adds a handler to resultTree, saves and reloads from the same file,
 * and the other rebinds the existing login handler. Because copyDocument runs before every test, a
 * save in one test never reaches the next.
 */
package com.soltano.rapid.uiml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.soltano.dom.uiml.Event;
import com.soltano.dom.uiml.Handler;
import com.soltano.dom.uiml.Param;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.ReturnValue;
import com.soltano.dom.uiml.Structure;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.rapid.command.CreateHandlerCommand;
import com.soltano.rapid.util.uiml.UIMLHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The UIML document model over the test file interface.uiml, and CreateHandlerCommand run on it.
 */
public class UIMLDocumentTest {

	/**
	 * Gives every test its own directory, removed afterwards, to hold the copy that saves
	 * overwrite.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private IFile file;

	@Before
	public void copyDocument() throws Exception {
		// newFile creates an empty file, so the copy below needs REPLACE_EXISTING or Files.copy
		// throws FileAlreadyExistsException; the class-path resource itself is never written.
		File copy = folder.newFile("interface.uiml");
		try (InputStream in = getClass().getResourceAsStream("/uiml/interface.uiml")) {
			Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		file = fileOn(copy);
	}

	/** A workspace file over a local file: only reading, writing and the path are answered. */
	private static IFile fileOn(File local) {
		// Only getContents, setContents and getFullPath are answered; any other IFile call throws
		// UnsupportedOperationException carrying the method name, so code that needs more of IFile
		// fails with that name.
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getContents":
						// A new stream for every call, so a document built after a save reads the
						// saved bytes.
						return new FileInputStream(local);
					case "setContents":
						// The new content arrives as the first argument; the other arguments are
						// ignored and null serves as the void return.
						Files.copy((InputStream) args[0], local.toPath(), StandardCopyOption.REPLACE_EXISTING);
						return null;
					case "getFullPath":
						return new Path(local.getPath());
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	private static Map<String, String> map(String key, String value) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put(key, value);
		return map;
	}

	@Test
	public void loadedDocumentFindsWhatTheFileHolds() throws Exception {
		UIMLDocument doc = new UIMLDocument(file);
		Part button = (Part) doc.getElement("loginButton");
		assertEquals("Log in", button.getAlias());
		assertEquals("G:Button", button.getPartClass());
		assertNull(doc.getElement("missing"));

		Structure structure = doc.getUIML().getActiveInterface().getActiveStructure();
		// assertSame: the helper finds the very Part object that the id lookup returns, not an
		// equal copy.
		assertSame(doc.getElement("node1"), UIMLHelper.getInstance().getPartFromStructuredElement(structure, "node1"));
		// Only Part descendants are returned, in the order userField, loginButton.
		assertEquals(Arrays.asList(doc.getElement("userField"), button),
				((Part) doc.getElement("screen1")).getDescendants(Part.class));

		List<Event> events = button.getAvailableBehavior(false).getEventsByPartName("loginButton");
		assertEquals(1, events.size());
		assertEquals("g:actionperformed", events.get(0).getName());
		// Handlers are looked up by name; an unknown name such as search gives null.
		Handler handler = events.get(0).getHandler("login");
		assertEquals("user", handler.getParams().get(0).getValue());
		assertEquals("userField", handler.getParams().get(0).getPartName());
		assertEquals("resultTree", handler.getReturnValues().get(0).getPartName());
		assertNull(events.get(0).getHandler("search"));
	}

	@Test
	public void createHandlerCommandAddsEventHandlerAndBindingsThatSaveAndReadBack() throws Exception {
		UIMLDocument doc = new UIMLDocument(file);
		// On resultTree, for event g:selectionchanged, a handler named search whose parameter
		// query is bound to part userField and whose return value hits is bound to part
		// resultTree.
		new CreateHandlerCommand((Part) doc.getElement("resultTree"), "g:selectionchanged", "search",
				map("query", "userField"), map("hits", "resultTree")).execute();
		doc.save(null);

		// A second document read from the file, so the assertions check what save wrote, not the
		// edited model.
		UIMLDocument reread = new UIMLDocument(file);
		Part tree = (Part) reread.getElement("resultTree");
		List<Event> events = tree.getAvailableBehavior(false).getEventsByPartName("resultTree");
		assertEquals(1, events.size());
		assertEquals("g:selectionchanged", events.get(0).getName());
		Handler handler = events.get(0).getHandler("search");
		Param param = handler.getParams().get(0);
		ReturnValue returnValue = handler.getReturnValues().get(0);
		assertEquals(Arrays.asList("query", "userField", "hits", "resultTree"),
				Arrays.asList(param.getValue(), param.getPartName(), returnValue.getValue(), returnValue.getPartName()));
	}

	@Test
	public void createHandlerCommandReplacesTheBindingsOfAnExistingHandler() throws Exception {
		UIMLDocument doc = new UIMLDocument(file);
		Part button = (Part) doc.getElement("loginButton");
		// login already exists on loginButton; afterwards there is still one event, only the new
		// parameter and no return values, so the old bindings were replaced, not added to.
		new CreateHandlerCommand(button, "g:actionperformed", "login", map("name", "userField"),
				Collections.<String, String> emptyMap()).execute();

		List<Event> events = button.getAvailableBehavior(false).getEventsByPartName("loginButton");
		assertEquals(1, events.size());
		Handler handler = events.get(0).getHandler("login");
		assertEquals(1, handler.getParams().size());
		assertEquals("name", handler.getParams().get(0).getValue());
		assertTrue(handler.getReturnValues().isEmpty());
	}
}
