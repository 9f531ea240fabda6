package com.soltano.rapid.properties.map;

import com.soltano.rapid.RAdd;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RMap;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RTransform;
import com.soltano.rapid.impl.RapidFactoryImpl;
import com.soltano.rapid.util.xsd.XSDHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.draw2d.ActionEvent;
import org.eclipse.draw2d.ActionListener;
import org.eclipse.draw2d.ButtonModel;
import org.eclipse.draw2d.CheckBox;
import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.ToggleModel;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.jdom.Document;
import org.jdom.Element;

/**
 * The canvas is the middle region of the mapping page where one set of nodes is
 * mapped to another. The checkboxes are instances of CheckBox, and they are
 * connected using a PolylineConnection.
 * 
 */
public class MapCanvas extends Canvas {

	public static final String DIALOG_TITLE = "This activity has been updated.";
	public static final String BROKEN_CONNECTIONS = "Some mappings were invalid due to schema changes and have been removed.";

	private LightweightSystem lightweightSystem;

	private Figure rootFigure = null;

	// map of checkboxes and their respective connections
	private Map<CheckBox, PolylineConnection> checkBoxToPolyline = new HashMap<CheckBox, PolylineConnection>();

	// map of polylineConnections to their respective RAdds
	private Map<PolylineConnection, RAdd> polylineToRAdd = new HashMap<PolylineConnection, RAdd>();

	/** The check box that was selected first, to be the source for a connection */
	protected CheckBox source;

	private ICheckBoxRules rightSideCheckBoxRules;
	private ICheckBoxRules leftSideCheckBoxRules;

	/** The "document tree" on the left-hand side */
	private TreeViewer leftViewer;

	/** The "document tree" on the right-hand side */
	private TreeViewer rightViewer;

	/** The mapping between checkboxes and the elements they represent. */
	private Map<CheckBox, Object> checkBoxToObject = new HashMap<CheckBox, Object>();

	/** The mapping between elements and the checkboxes that represent them. */
	private Map<Object, CheckBox> objectToCheckBox = new HashMap<Object, CheckBox>();

	private List<CheckBox> leftCheckList = new LinkedList<CheckBox>();
	private List<CheckBox> rightCheckList = new LinkedList<CheckBox>();

	private boolean kludge = false;

	/** Constructor. */
	public MapCanvas(Composite parent, int style) {
		super(parent, style);
		this.lightweightSystem = new LightweightSystem(this);

		this.rootFigure = new Figure();
		rootFigure.setLayoutManager(new XYLayout());

		lightweightSystem.setContents(rootFigure);

		/*
		 * Need to move the checkboxes back next to their tree items if the
		 * canvas is resized.
		 */
		this.addControlListener(new ControlListener() {
			public void controlMoved(ControlEvent e) {
			}

			public void controlResized(ControlEvent e) {
				if (leftViewer != null) {
					changeFigureLocations(leftViewer.getTree());
				}
				if (rightViewer != null) {
					changeFigureLocations(rightViewer.getTree());
				}
			}
		});
	}

	/**
	 * Draws a basic polyline connection between the checkboxes "source" and
	 * "target", with an arrow pointing to the target.
	 */
	private PolylineConnection addConnection(CheckBox source, CheckBox target) {
		PolylineConnection connection = new PolylineConnection();
		ChopboxAnchor sourceAnchor = new ChopboxAnchor(source);
		ChopboxAnchor targetAnchor = new ChopboxAnchor(target);

		connection.setSourceAnchor(sourceAnchor);
		connection.setTargetAnchor(targetAnchor);

		/*
		 * Creates an arrow "head" for the connection, pointing to the target
		 * checkbox.
		 */
		PolygonDecoration decoration = new PolygonDecoration();
		PointList decorationPointList = new PointList();

		decorationPointList.addPoint(0, 0);
		decorationPointList.addPoint(-1, 1);
		decorationPointList.addPoint(-1, -1);

		decoration.setTemplate(decorationPointList);

		connection.setTargetDecoration(decoration);

		if (rootFigure != null) {
			this.rootFigure.add(connection);
		}

		checkBoxToPolyline.put(source, connection);
		checkBoxToPolyline.put(target, connection);

		return connection;
	}

	/**
	 * When resizing the canvas figures must be redrawn to the appropriate
	 * location and their LayoutManager constraint must be changed, using the
	 * information in the treeitem that is being passed into this method.
	 */
	public void changeFigureLocations(Tree tree) {
		TreeItem[] items = tree.getItems();

		for (TreeItem item : items) {
			changeFigureLocation(item);
		}
	}

	public void changeFigureLocation(TreeItem treeItem) {
		// The right column is placed relative to the current canvas width, which is why a resize
		// must reposition every checkbox.
		int canvasWidth = this.getBounds().width;
		Point point = null;

		CheckBox checkBox = this.objectToCheckBox.get(treeItem.getData());

		if (checkBox != null) {
			int treeItemY = treeItem.getBounds().y;

			// create a Point that is either on the left or right side depending
			// on which tree the checkbox belongs to
			if (this.leftCheckList.contains(checkBox)) {
				point = new Point(1, treeItemY + 1);
			} else {
				int figureSize = checkBox.getBounds().height;
				// The right column is inset by the box's own height plus 3 pixels so the box lies
				// fully inside the canvas; e.g. width 200 and height 16 gives x 181.
				point = new Point(canvasWidth - figureSize - 3, treeItemY + 1);
			}

			/*
			 * reset the LayoutManager constraint, because when checkboxes get
			 * created the constraint is changed, but the bounds are not.
			 */

			Rectangle rect = (Rectangle) checkBox.getParent().getLayoutManager().getConstraint(checkBox);

			// The layout constraint is updated as well as the location; otherwise the XYLayout
			// would move the box back to its stale constraint on the next layout.
			if (rect == null) {
				rect = checkBox.getBounds();
			}

			rect.setLocation(point);

			// reset the constraint for that checkbox so it stays visible
			checkBox.getParent().getLayoutManager().setConstraint(checkBox, rect);
			// reset the actual location
			checkBox.setLocation(point);
		}
		// always redraw the children
		for (TreeItem ti : treeItem.getItems()) {
			changeFigureLocation(ti);
		}
	}

	public void setInput(TreeViewer leftViewer, TreeViewer rightViewer, RMap map) {
		initializeCheckBoxRules(map);

		if (rootFigure != null) {
			rootFigure.removeAll();
		}

		// the treeviewers for the left and right side
		this.leftViewer = leftViewer;
		this.rightViewer = rightViewer;

		checkBoxToObject.clear();
		objectToCheckBox.clear();
		checkBoxToPolyline.clear();
		polylineToRAdd.clear();
		leftCheckList.clear();
		rightCheckList.clear();
		source = null;

		createMissingCheckBoxes();
	}

	private void initializeCheckBoxRules(RMap map) {
		EList<RInput> inputs = map.getActivityInputs();
		EList<ROutput> outputs = map.getActivityOutputs();

		// Only the first input's first connection decides the rules for the whole left side; if
		// there is no such connection the previous rules are kept.
		if (!inputs.isEmpty() && !inputs.get(0).getConnections().isEmpty()) {
			ROutput output = inputs.get(0).getConnections().get(0).getOutput();
			EObject container = output.eContainer();
			leftSideCheckBoxRules = getCheckBoxRules(container);
		}

		if (!outputs.isEmpty() && !outputs.get(0).getConnections().isEmpty()) {
			RInput input = outputs.get(0).getConnections().get(0).getInput();
			EObject container = input.eContainer();
			rightSideCheckBoxRules = getCheckBoxRules(container);
		}
	}

	/**
	 * Returns null when the container is not an RInvoke; a null rule set makes
	 * updateAllCheckBoxesHelper skip that whole tree.
	 */
	private ICheckBoxRules getCheckBoxRules(EObject container) {
		AbstractCheckBoxRules checkBoxRules = null;

		if (container instanceof RInvoke) {
			RInvoke invoke = (RInvoke) container;
			String activityType = invoke.getActivityType();

			/*
			 * TODO create the ability for the system to handle more than simply
			 * set_property_invoke
			 */
			if ("set_property_invoke".equals(activityType) || "set_ui_property_invoke".equals(activityType)) {
				checkBoxRules = new SetPropertyCheckBoxRules();
			} else {
				checkBoxRules = new InvokeCheckBoxRules();
			}
		}

		return checkBoxRules;
	}

	public void updateAllCheckboxes() {
		EList<RAdd> adds = ((MapComposite) getParent()).getAdds();

		for (TreeItem item : leftViewer.getTree().getItems()) {
			updateAllCheckBoxesHelper(item, adds, leftSideCheckBoxRules);
		}

		for (TreeItem item : rightViewer.getTree().getItems()) {
			updateAllCheckBoxesHelper(item, adds, rightSideCheckBoxRules);
		}
	}

	/*
	 * The adds list would be passed in order to determine whether or not a
	 * checkbox is being used.
	 */
	private void updateAllCheckBoxesHelper(TreeItem item, EList<RAdd> adds, ICheckBoxRules checkBoxRules) {
		if (checkBoxRules == null)
			return;

		Object object = item.getData();
		CheckBox checkBox = objectToCheckBox.get(object);

		boolean visible = checkBoxRules.isVisible(item, adds);
		// Assumes every tree item already has a checkbox; call only after createMissingCheckBoxes
		// has covered the current tree, or this throws on null.
		checkBox.setVisible(visible);

		for (TreeItem childItem : item.getItems()) {
			updateAllCheckBoxesHelper(childItem, adds, checkBoxRules);
		}
	}

	/**
	 * Creates a connection between two checkboxes on the canvas. These boxes'
	 * associated elements are then mapped together.
	 */
	private void createConnection(CheckBox source, CheckBox target) {

		Object targetObject;

		// for creating connections of any type
		// determine which is on the left and which is on the right
		if (source.getLocation().x > 1) {
			CheckBox tempbox = source;
			source = target;
			target = tempbox;
		}

		Object sourceObject = checkBoxToObject.get(source);
		targetObject = checkBoxToObject.get(target);

		Element sourceElement = null;
		Element targetElement = null;

		if (sourceObject instanceof org.jdom.Element) {
			sourceElement = (Element) sourceObject;
		}

		// A FakeNode on the right stands for an element not yet in the document; it is replaced by
		// a real node built from the source element, and both lookup maps are rekeyed so the
		// checkbox now resolves to the new element.
		if (targetObject instanceof FakeNode) {
			targetElement = ((FakeNode) targetObject).generateRealNode(sourceElement);

			checkBoxToObject.put(target, targetElement);
			objectToCheckBox.remove(targetObject);
			objectToCheckBox.put(targetElement, target);
			// TODO this hack makes the new element appear
			rightViewer.refresh();
			rightViewer.expandAll();

			// also needs to set the treeselection to associate it with the
			// targetElement
			StructuredSelection selection = new StructuredSelection(targetElement);
			rightViewer.setSelection(selection);

			// the refresh changes some of the checkboxes' objects, so re-assign
			// them
			this.createMissingCheckBoxes();

			// automatically map the children
			autoCreateConnections(sourceElement, targetElement);

		} else if (targetObject instanceof org.jdom.Element) {
			targetElement = (Element) targetObject;
		}

		MapComposite composite = (MapComposite) getParent();

		RAdd add = RapidFactoryImpl.init().createRAdd();

		// refer to each node by their XPath in the Document
		// use XSDHelper singleton methods in order to do that
		XSDHelper xsdHelper = XSDHelper.getInstance();

		String fromPath = xsdHelper.qualifyIdentifier(sourceElement);
		add.setFromPath(fromPath);

		String toPath = xsdHelper.qualifyIdentifier(targetElement);

		// A target path ending in "Structure" has that suffix replaced by the whole source path,
		// e.g. "/a/Structure" with fromPath "/x/y" becomes "/a//x/y"; the "$" anchors the
		// replacement to the end only.
		if (toPath.endsWith("Structure")) {
			toPath = toPath.replaceFirst("Structure$", fromPath);
		}

		add.setToPath(toPath);

		// draw a connection on the canvas and store a map of
		// checkboxes->connections
		PolylineConnection connection = addConnection(source, target);
		composite.connectionMade(add);
		polylineToRAdd.put(connection, add);

		// this needs to be run every time a connection is made
		this.updateAllCheckboxes();
	}

	private void autoCreateConnections(Element source, Element target) {

		List<Element> sourceList = source.getChildren();

		List<Element> targetList = target.getChildren();

		// Children are paired by position; targetList.get(i) throws IndexOutOfBoundsException if
		// the target has fewer children than the source.
		for (int i = 0; i < sourceList.size(); i++) {

			Element sourceChild = sourceList.get(i);
			Element targetChild = targetList.get(i);

			// Recursion continues even when a pair has no checkboxes, so deeper descendants can
			// still be connected.
			if (sourceChild != null && targetChild != null) {
				CheckBox sourceChildBox = this.objectToCheckBox.get(sourceChild);
				CheckBox targetChildBox = this.objectToCheckBox.get(targetChild);

				if (sourceChildBox != null && targetChildBox != null) {
					sourceChildBox.getModel().setSelected(true);
					targetChildBox.getModel().setSelected(true);
					createConnection(sourceChildBox, targetChildBox);
				}
				autoCreateConnections(sourceChild, targetChild);
			}
		}

	}

	/** Removes a connection, deselecting both of its checkboxes. */
	private void removeConnection(PolylineConnection connection) {
		// get rid of all the traces of the connection and its checkboxes
		CheckBox source = (CheckBox) connection.getSourceAnchor().getOwner();
		CheckBox target = (CheckBox) connection.getTargetAnchor().getOwner();

		source.setSelected(false);
		target.setSelected(false);

		checkBoxToPolyline.remove(source);
		checkBoxToPolyline.remove(target);

		// only remove connection, not checkbox; checkbox is removed only when
		// element removed
		RAdd add = polylineToRAdd.remove(connection);

		((MapComposite) getParent()).connectionRemoved(add);

		rootFigure.remove(connection);

		// determine what is the state of the document after an RAdd is removed
		Object targetObject = checkBoxToObject.get(target);
		Element elem = null;

		if (targetObject != null) {

			// get the XPath of the target element
			XSDHelper xsdHelper = XSDHelper.getInstance();
			String path = "";

			if (targetObject instanceof Element) {
				elem = (Element) targetObject;
				path = xsdHelper.qualifyIdentifier(elem);
			}

			// if this element is not attached to the document, then it is
			// orphaned
			if ((xsdHelper.findElement((org.jdom.Document) rightViewer.getInput(), path)) == null) {
				removeStructure(elem);

				// but it has now changed the document, so refresh the treeviewer
				rightViewer.refresh();

				removeExtraCheckBoxes();

				// then replace the checkboxes that still exist
				this.createMissingCheckBoxes();

				// Runs after removeExtraCheckBoxes, which takes boxes out of rootFigure; any
				// connected box whose parent is no longer rootFigure has its connection removed,
				// which may recurse back here.
				this.autoRemoveConnections();

			}
		}

		// this needs to be run every time a connection is made/removed
		this.updateAllCheckboxes();
	}

	private void removeStructure(Element element) {
		// Children are copied to an array first because detach modifies the live child list being
		// iterated.
		Element[] children = (Element[]) element.getChildren().toArray(new Element[element.getChildren().size()]);
		for (Element child : children) {
			removeStructure(child);
		}
		element.detach();
	}

	private void removeExtraCheckBoxes() {

		Set<CheckBox> boxList = checkBoxToObject.keySet();
		// Iterates over a copy of the key set because removeCheckBox removes entries from
		// checkBoxToObject.
		for (CheckBox box : boxList.toArray(new CheckBox[boxList.size()])) {
			Object object = checkBoxToObject.get(box);
			if (object instanceof Element) {
				Element element = (Element) object;
				if (element.getDocument() == null) {
					removeCheckBox(box);
				}
			} else if (object instanceof FakeNode) {
				removeCheckBox(box);
			}

		}
	}

	/**
	 * Removes the check box and its maps.
	 */
	private void removeCheckBox(CheckBox box) {

		Object target = checkBoxToObject.remove(box);
		objectToCheckBox.remove(target);
		rightCheckList.remove(box);
		leftCheckList.remove(box);

		// then remove the figure from the canvas
		rootFigure.remove(box);

	}

	private void autoRemoveConnections() {
		// check whether or not each checkbox still has an internal target
		Set<CheckBox> boxSet = this.checkBoxToPolyline.keySet();

		// Copied to an array because removeConnection removes entries from checkBoxToPolyline
		// during the loop.
		CheckBox[] boxes = boxSet.toArray(new CheckBox[boxSet.size()]);

		for (CheckBox box : boxes) {
			if (box.getParent() != this.rootFigure) {
				this.removeConnection(this.checkBoxToPolyline.get(box));
			}
		}
	}

	/**
	 * Adds and positions checkboxes to the canvas. The position of the
	 * checkboxes is determined by the TreeItems of the elements they represent
	 */
	private void createMissingCheckBoxes() {
		// if a checkbox does not exist for this data item, then make one
		// create a checkbox for each of the data items in the left tree, and
		// theirsub-trees
		for (TreeItem treeItem : leftViewer.getTree().getItems()) {
			createMissingCheckBoxesLeft(treeItem);
		}

		// then do the same for the right tree
		for (TreeItem treeItem : rightViewer.getTree().getItems()) {
			createMissingCheckBoxesRight(treeItem);
		}

		updateAllCheckboxes();
	}

	private void createMissingCheckBoxesLeft(TreeItem treeItem) {
		// create a checkbox for the treeItem
		CheckBox checkBox = createCheckBox(treeItem.getData(), leftCheckList);

		int checkBoxY = treeItem.getBounds().y + 1;
		int checkBoxSize = treeItem.getBounds().height;

		Rectangle rect = new Rectangle(1, checkBoxY, checkBoxSize, checkBoxSize);

		// add the checkbox with the Rectangle as its LayoutManager constraint
		rootFigure.add(checkBox, rect);

		for (TreeItem item : treeItem.getItems()) {
			createMissingCheckBoxesLeft(item);
		}

	}

	private void createMissingCheckBoxesRight(TreeItem treeItem) {
		CheckBox checkBox = createCheckBox(treeItem.getData(), rightCheckList);

		// find the width of the canvas
		int canvasWidth = this.getBounds().width;

		int checkBoxY = treeItem.getBounds().y + 1;

		int checkBoxSize = treeItem.getBounds().height;

		Rectangle rect = new Rectangle(canvasWidth - checkBoxSize - 3, checkBoxY, checkBoxSize, checkBoxSize);

		rootFigure.add(checkBox, rect);

		for (TreeItem item : treeItem.getItems()) {
			createMissingCheckBoxesRight(item);
		}

	}

	private CheckBox createCheckBox(Object treeItem, List<CheckBox> checkList) {
		// a new checkbox will be created and must be mapped to the dataitem
		// and returned
		CheckBox checkBox = objectToCheckBox.get(treeItem);

		if (checkBox == null) {
			checkBox = new CheckBox();
			objectToCheckBox.put(treeItem, checkBox);
			checkBoxToObject.put(checkBox, treeItem);

			ButtonModel model = new ToggleModel();
			model.setUserData(checkBox);
			model.addActionListener(checkBoxClickListener);

			checkList.add(checkBox);
			checkBox.setModel(model);

		}

		return checkBox;
	}

	/**
	 * An ActionListener for when a checkbox is selected. It stores the source
	 * of the connection, and when the target is selected, a connection is made
	 * between the source and target.
	 */
	private ActionListener checkBoxClickListener = new ActionListener() {
		public void actionPerformed(ActionEvent event) {
			org.eclipse.draw2d.ToggleModel box = (org.eclipse.draw2d.ToggleModel) event.getSource();
			CheckBox checkBox = (CheckBox) box.getUserData();

			if (box.isSelected()) {
				if (MapCanvas.this.source == null) {
					MapCanvas.this.source = checkBox;
				} else {
					// Two boxes on the same side cannot be connected; the earlier choice is
					// cleared and the new box becomes the pending source.
					List<CheckBox> boxesSelected = Arrays.asList(new CheckBox[] { source, checkBox });

					if (rightCheckList.containsAll(boxesSelected) || leftCheckList.containsAll(boxesSelected)) {

						source.setSelected(false);
						source = checkBox;

					} else {

						createConnection(source, checkBox);
						source = null;

					}
				}

				// Reasserts selection because clearing the previous source or creating a
				// connection may have changed state during this event.
				checkBox.setSelected(true);

			} else {
				// Deselecting a box cancels it as pending source and removes any connection it
				// has; removeConnection deselects the other end too.
				if (checkBox == MapCanvas.this.source) {
					MapCanvas.this.source = null;
				}

				PolylineConnection connection = null;
				connection = checkBoxToPolyline.get(checkBox);

				if (connection != null) {
					removeConnection(connection);
				}

			}
		}

	};

	public void loadConnections(RMap map) {
		EList<RTransform> adds = map.getAdds();

		Boolean removed = false;
		String message = "";

		Vector<RTransform> added = new Vector<RTransform>();

		checkBoxToPolyline.clear();

		for (RTransform t : adds) {
			if (t instanceof RAdd) {
				RAdd add = (RAdd) t;

				String fromPath = add.getFromPath();
				String toPath = add.getToPath();

				// FIND the element that each refers to
				XSDHelper xsdHelper = XSDHelper.getInstance();
				Element source = xsdHelper.findElement((org.jdom.Document) leftViewer.getInput(), fromPath);
				Element target = xsdHelper.findElement((org.jdom.Document) rightViewer.getInput(), toPath);

				CheckBox sourcebox = objectToCheckBox.get(source);
				CheckBox targetbox = objectToCheckBox.get(target);

				// if it is already connected or either checkbox is missing
				if (checkBoxToPolyline.containsKey(sourcebox) || sourcebox == null || targetbox == null) {
					removed = true;

					if (!added.contains(add)) {
						added.add(add);
					}

				} else {
					// create the connection
					PolylineConnection connection = addConnection(sourcebox, targetbox);
					polylineToRAdd.put(connection, add);
					sourcebox.setSelected(true);
					targetbox.setSelected(true);
				}
			}
		}

		if (removed) {
			displayRemovedConnections(message);

			for (RTransform t : added) {
				adds.remove(t);
			}
		}
	}

	private void displayRemovedConnections(String message) {

		// The notice is shown at most once per canvas instance; later broken mappings are still
		// removed silently.
		if (kludge) {
			return;
		}
		kludge = true;
		MessageDialog.openInformation(Display.getCurrent().getActiveShell(), DIALOG_TITLE, BROKEN_CONNECTIONS);

	}

	public void clearConnections() {
		Set<CheckBox> set = this.checkBoxToPolyline.keySet();

		// Each removeConnection takes two keys out of the live key set, so the loop ends when it
		// is empty; a box whose value is null would loop forever.
		while (!set.isEmpty()) {
			CheckBox box = (CheckBox) set.toArray()[0];

			PolylineConnection connection = this.checkBoxToPolyline.get(box);
			if (connection != null) {
				this.removeConnection(connection);
			}

		}
	}
}
