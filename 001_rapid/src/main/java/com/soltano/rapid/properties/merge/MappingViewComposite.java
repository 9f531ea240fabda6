/*
 * Displays two XSD schema trees side by side with a canvas between them, and lets the user map
 * elements of one onto the other. Selecting items in both trees calls createNewXsd, which joins
 * the matching elements in the merge's outbound XSD, records the pair in map and appends two RAdds
 * to the RMerge. inputChanged loads the inbound XSDs of the merge's first two inputs into the
 * trees, then rebuilds map from the stored RAdds through loadMap. drawNodes paints a square per
 * tree item and a line per mapping, and it runs again after scrolling, expanding, collapsing or a
 * new mapping. setRMerge must be called before inputChanged.
 */
package com.soltano.rapid.properties.merge;

import com.soltano.core.util.SoltanoLogger;
import com.soltano.rapid.RAdd;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RMerge;
import com.soltano.rapid.RTransform;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.impl.RapidFactoryImpl;
import com.soltano.rapid.properties.util.providers.XSDSchemaTreeContentProvider;
import com.soltano.rapid.properties.util.providers.XSDSchemaTreeLabelProvider;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.events.TreeListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.filter.ElementFilter;

public class MappingViewComposite extends Composite {


	protected Group treeGroup = null;
	protected TreeViewer leftTreeViewer = null;
	protected TreeViewer rightTreeViewer = null;
	protected Tree leftTree = null;
	protected Tree rightTree = null;
	protected Canvas canvas;
	/**
	 * Replaced by a fresh GC on every drawNodes call and disposed at the end of that call.
	 */
	protected GC gc;

	/** A map of the connections a user has created */
	protected HashMap<TreeItem, List<TreeItem>> map;
	/**
	 * Top-level items of the left tree, refreshed by each drawNodes call.
	 */
	protected TreeItem[] items;
	/**
	 * Top-level items of the right tree, refreshed by each drawNodes call.
	 */
	protected TreeItem[] items2;
	/**
	 * Accumulator appended to by createPathString, and also reused for RAdd paths; it must be
	 * reset to an empty string before each path is built.
	 */
	private String value;
	/**
	 * Source of the inputs, the outbound XSD and the list of transforms that mappings are written
	 * to.
	 */
	private RMerge rMerge;


	MappingViewComposite(Composite parent, int style) {

		super(parent, style);
		GridLayout layout = new GridLayout();
		this.setLayout(layout);

		this.setBackground(ColorConstants.white);

		initialize();
	}

	/**
	 * Initialize the input component graphically.
	 */
	private void initialize()
	{

		// Creation order sets the column order in the group's three-column layout: left tree, then
		// canvas, then right tree.
		treeGroup = createTreeGroup(this);

		createTableViewer1(treeGroup);

		createCanvas(treeGroup);

		createTableViewer2(treeGroup);

		map = new HashMap<TreeItem, List<TreeItem>>();
	}


	protected Group createTreeGroup(Composite parent)
	{
		GridData gridData2 = new GridData();
		gridData2.grabExcessHorizontalSpace = true;
		gridData2.grabExcessVerticalSpace = true;
		gridData2.horizontalAlignment = SWT.FILL;
		gridData2.verticalAlignment = SWT.FILL;
		gridData2.heightHint = 100;


		// Three equal-width columns with no horizontal spacing, so the canvas sits directly
		// between the two trees.
		GridLayout layout = new GridLayout(3, true);
		layout.horizontalSpacing = 0;

		layout.marginRight = 0;

		Group tempGroup = new Group(parent, SWT.NONE);
		tempGroup.setText("Mapping");
		tempGroup.setLayout(layout);
		tempGroup.setLayoutData(gridData2);
		tempGroup.setBackground(ColorConstants.white);

		return tempGroup;

	}


	/************************************************************************************
	 * *********************************POPULATE WIDGETS*********************************
	 ************************************************************************************/
	protected void createTableViewer1(Composite parent)
	{
		GridData gridData1 = new GridData();
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.grabExcessVerticalSpace = true;
		gridData1.horizontalAlignment = SWT.FILL;
		gridData1.verticalAlignment = SWT.FILL;

		// SWT.MULTI allows several left items to be selected at once, and createNewXsd pairs each
		// of them with the right selection; RIGHT_TO_LEFT mirrors this tree so it faces the
		// canvas.
		leftTreeViewer = new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.RIGHT_TO_LEFT);

		leftTree = leftTreeViewer.getTree();
		leftTree.setLayoutData(gridData1);
		leftTreeViewer.setContentProvider(new XSDSchemaTreeContentProvider());
		leftTreeViewer.setLabelProvider(new XSDSchemaTreeLabelProvider());
		// Both trees share the same three listeners, so scrolling, selecting and expanding behave
		// the same on either side.
		leftTree.getVerticalBar().addSelectionListener(scrollListener);
		leftTree.addSelectionListener(nodeListener);
		leftTree.addTreeListener(expandListener);


	}


	protected void createTableViewer2(Composite parent)
	{
		GridData gridData1 = new GridData();
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.grabExcessVerticalSpace = true;
		gridData1.horizontalAlignment = SWT.FILL;
		gridData1.verticalAlignment = SWT.FILL;

		rightTreeViewer = new TreeViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL);

		rightTree = rightTreeViewer.getTree();
		rightTree.setLayoutData(gridData1);
		rightTreeViewer.setContentProvider(new XSDSchemaTreeContentProvider());
		rightTreeViewer.setLabelProvider(new XSDSchemaTreeLabelProvider());
		rightTree.getVerticalBar().addSelectionListener(scrollListener);
		rightTree.addSelectionListener(nodeListener);
		rightTree.addTreeListener(expandListener);


	}


	public void createCanvas(Composite parent)
	{

		final GridData gridData2 = new GridData();
		gridData2.grabExcessHorizontalSpace = true;
		gridData2.grabExcessVerticalSpace = true;
		gridData2.horizontalAlignment = SWT.FILL;
		gridData2.verticalAlignment = SWT.FILL;

		canvas = new Canvas(parent, SWT.NONE);
		canvas.setLayoutData(gridData2);

		gc = new GC(canvas);
		gc.setForeground(ColorConstants.black);

		canvas.setBackground(ColorConstants.white);

		// Each paint runs drawNodes, which draws with its own GC rather than the event's.
		canvas.addPaintListener(new PaintListener() {

			public void paintControl(PaintEvent e)
			{

				drawNodes();

			}

		});


	}


	/**
	 * Draws a square for every item of the left tree at the canvas's left edge and one for every
	 * item of the right tree at its right edge, then draws one line for each mapped pair. Item y
	 * positions from the trees are used directly as canvas y positions.
	 */
	public void drawNodes()
	{
		gc = new GC(canvas);
		gc.setForeground(ColorConstants.black);

		{
			leftTree = leftTreeViewer.getTree();
			items = leftTree.getItems();
			drawNodesHelper1(items, gc);
		}

		{
			rightTree = rightTreeViewer.getTree();
			items2 = rightTree.getItems();
			drawNodesHelper2(items2, gc);

		}

		// Draw the connections
		if (!map.isEmpty())
		{

			Set<TreeItem> keySet = map.keySet();
			for (TreeItem key : keySet)
			{
				// Keys whose tree items were disposed, for example after a tree's input was
				// replaced, are skipped.
				if (!key.isDisposed())
				{

					Rectangle keyBounds = key.getBounds();

					int keyHeight = keyBounds.height;
					int keyY = keyBounds.y;

					List<TreeItem> templist = map.get(key);
					for (TreeItem target : templist)
					{

						Rectangle targetBounds = target.getBounds();

						int targetHeight = targetBounds.height;
						int targetY = targetBounds.y;
						Rectangle rd = canvas.getBounds();
						int offset = rd.width;

						// Worked example with row height 20, key y 40, target y 60 and canvas
						// width 200: the line runs from (11, 50) to (188, 70), which is just past
						// the left square spanning x 0 to 10 and just before the right square
						// starting at x 189.
						gc.drawLine(keyHeight / 2 + 1, keyY + keyHeight / 2, offset - targetHeight / 2 - 2, targetY + targetHeight / 2);

					}
				}
			}
		}

		// Clearing both selections after every draw means the next pair of clicks starts a new
		// mapping.
		leftTree.deselectAll();
		rightTree.deselectAll();

		gc.dispose();

	}


	/**
	 * Walks the left tree depth first through every item returned by getItems, drawing at x 0.
	 * Both branches draw the same square, and items with children are also recursed into.
	 */
	private void drawNodesHelper1(TreeItem[] items, GC gc)
	{
		this.gc = gc;

		for (TreeItem currentItem : items)
		{
			if (currentItem.getItems().length == 0)
			{
				Rectangle rd = currentItem.getBounds();
				int x = rd.height;
				int y = rd.y;

				// The square's side is half the row height and it is centred on the row; a row at
				// y 40 with height 20 gets a 10-pixel square at (0, 45).
				gc.drawRectangle(0, y + x / 4, x / 2, x / 2);

			}
			else
			{

				Rectangle rd = currentItem.getBounds();
				int x = rd.height;
				int y = rd.y;

				gc.drawRectangle(0, y + x / 4, x / 2, x / 2);
				drawNodesHelper1(currentItem.getItems(), gc);
			}
		}
	}


	/**
	 * Mirror of drawNodesHelper1 for the right tree, placing each square against the canvas's
	 * right edge.
	 */
	private void drawNodesHelper2(TreeItem[] items, GC gc)
	{
		this.gc = gc;

		for (TreeItem currentItem : items)
		{
			if (currentItem.getItems().length == 0)
			{
				Rectangle rd = currentItem.getBounds();
				int x = rd.height;
				int y = rd.y;
				Rectangle rd2 = canvas.getBounds();
				int offset = rd2.width;

				// With canvas width 200 and row height 20, x is 200 - 10 - 1 = 189, so the square
				// ends at pixel 199.
				gc.drawRectangle(offset - x / 2 - 1, y + x / 4, x / 2, x / 2);

			}
			else
			{

				Rectangle rd = currentItem.getBounds();
				int x = rd.height;
				int y = rd.y;
				Rectangle rd2 = canvas.getBounds();
				int offset = rd2.width;

				gc.drawRectangle(offset - x / 2 - 1, y + x / 4, x / 2, x / 2);
				drawNodesHelper2(currentItem.getItems(), gc);
			}
		}
	}


	/************************************************************************************
	 * *********************************LISTENERS**************************************
	 ************************************************************************************/
	/** If a scrollBar is updated, redraw the screen. */
	SelectionListener scrollListener = new SelectionListener() {

		public void widgetDefaultSelected(SelectionEvent e)
		{}


		public void widgetSelected(SelectionEvent e)
		{
			// Scrolling moves the item bounds, so the lines and squares have to be repainted to
			// stay aligned with the rows.
			canvas.redraw();
		}
	};


	/**
	 * When an XSD node is selected in each table viewer, a connection will be drawn between them.
	 */
	SelectionListener nodeListener = new SelectionListener() {

		public void widgetDefaultSelected(SelectionEvent e)
		{
		}


		public void widgetSelected(SelectionEvent e)
		{

			TreeItem[] leftItems = leftTree.getSelection();
			TreeItem[] rightItems = rightTree.getSelection();


			int leftArrLength = leftItems.length;
			int rightArrLength = rightItems.length;


			// A mapping is attempted only once both trees have a selection; selecting one side on
			// its own does nothing yet.
			if (leftArrLength > 0 && rightArrLength > 0)
			{
				try
				{

					// The schema elements selected in each tree
					List<Element> leftNodes = ((IStructuredSelection)leftTreeViewer.getSelection()).toList();

					// createNewXsd pairs these elements with leftItems and rightItems by index.
					List<Element> rightNodes = ((IStructuredSelection)rightTreeViewer.getSelection()).toList();


					// When createNewXsd returns false the pair is already mapped, and nothing
					// changes on screen.
					if (createNewXsd(leftNodes, rightNodes, leftItems, rightItems))
					{
						leftTree.deselectAll();
						rightTree.deselectAll();

						drawNodes();
						canvas.redraw();
					}

				}
				catch (NullPointerException exeption)
				{
					// A NullPointerException here comes, for example, from findElement returning
					// null because an earlier join moved the element under a renamed parent. This
					// case is treated as a clash with an existing mapping.
					SoltanoLogger.error("com.soltano.rapid", "Null Pointer Exception", exeption);

					MessageBox dialog = new MessageBox(getShell(), SWT.ICON_WARNING | SWT.YES | SWT.NO);

					dialog.setText("Warning");
					dialog
							.setMessage("You have attempted to map the children of an already mapped parent. \nIf you wish to map these elements click yes and all previous mappings will be removed.");

					int returnCode = dialog.open();
					switch (returnCode)
					{
						case SWT.YES:


							// Answering yes clears every mapping and transform; inputChanged then
							// reloads both trees, and loadMap finds nothing to restore.
							connectionsChanged();

							inputChanged();
							drawNodes();
							canvas.redraw();
							break;

					}

				}
			}
		}
	};


	/** When a tree is collapsed or expanded redraw the nodes/connections in the canvas. */
	TreeListener expandListener = new TreeListener() {

		public void treeCollapsed(TreeEvent e)
		{
			// Expanding or collapsing shifts the rows below, so the squares and lines are drawn
			// again.
			drawNodes();

			((Tree)e.getSource()).deselectAll();

			canvas.redraw();

		}


		public void treeExpanded(TreeEvent e)
		{
			drawNodes();
			((Tree)e.getSource()).deselectAll();

			canvas.redraw();
		}
	};

	/************************************************************************************
	 * *********************************HELPER METHODS**************************************
	 ************************************************************************************/

	/**
	 * Appends the dot-separated path from the tree root down to the given item to the current value.
	 */
	private String createPathString(TreeItem child)
	{
		// Recursing up to the root before appending puts the segments in root-first order: an item
		// "b" under "a" adds "a.b." to value. Items whose text is null add nothing.
		TreeItem parent = child.getParentItem();

		if (parent != null)
		{
			createPathString(parent);
		}

		String tempString = child.getText();

		if (tempString != null)
		{
			this.value += tempString + ".";
		}

		return value;
	}


	/**
	 * For each path segment, scans the given level; a match on a non-final segment recurses into
	 * that item's children with the whole path, and a match on the last segment returns the item.
	 * Tracing path a.b: at the top level, i = 0 matches "a" and recurses; inside, i = 1 finds "b"
	 * and returns it. The index argument is incremented but does not affect the search. Returns
	 * null when nothing matches.
	 */
	private TreeItem getTreeItem(TreeItem[] listOfItems, String path[], int index)
	{
		int endIndex = path.length;



		for (int i = 0; i < path.length; i++)
		{

			String nameToCheck = path[i];

			for (TreeItem it : listOfItems)
			{

				String currentItemName = it.getText();


				if ((currentItemName.equals(nameToCheck)) && i != (endIndex - 1))
				{
					index++;
					TreeItem match = getTreeItem(it.getItems(), path, index);
					if (match != null)
					{
						return match;
					}
				}
				else if ((currentItemName.equals(nameToCheck)) && i == (endIndex - 1))
				{
					return it;
				}
			}
		}
		return null;
	}


	public void inputChanged()
	{
		XSDManager manager = XSDManager.getInstance();

		if (!isDisposed())
		{
			// Expects the merge to have at least two inputs: the first feeds the left tree and the
			// second the right tree.
			EList<RInput> ins = rMerge.getActivityInputs();

			RInput right = ins.get(0);

			if (right != null)
			{


				Document leftXSDDocument = manager.getInboundXSD(right, new NullProgressMonitor());


				if (leftXSDDocument != null)
				{
					leftTreeViewer.setInput(leftXSDDocument);
					canvas.redraw();
				}
				else
				{
					leftTreeViewer.setInput(null);
					// When an input has no XSD, its tree is emptied and every mapping is dropped,
					// since mappings join items of both trees.
					map.clear();
					drawNodes();
					canvas.redraw();
				}
			}

			RInput left = ins.get(1);

			if (left != null)
			{


				Document rightXSDDocument = manager.getInboundXSD(left, new NullProgressMonitor());

				if (rightXSDDocument != null)
				{
					rightTreeViewer.setInput(rightXSDDocument);
					canvas.redraw();
				}
				else
				{
					rightTreeViewer.setInput(null);
					map.clear();
					drawNodes();
					canvas.redraw();
				}
			}

			// The stored RAdds are resolved against the tree items present after the new inputs
			// are set.
			loadMap();

		}
	}


	/**
	 * Does not repaint, so callers redraw afterwards. Every entry in the transform list is
	 * removed, not only RAdds.
	 */
	public void connectionsChanged()
	{
		// remove all the map entries
		map.clear();

		// remove all the RAdds
		EList<RTransform> rTransformList = rMerge.getAdds();

		while (!rTransformList.isEmpty())
		{
			// Removing index 0 until the list is empty empties it without iterating over a list
			// that is changing.
			rTransformList.remove(0);
		}
	}


	public void setRMerge(RMerge merge)
	{
		this.rMerge = merge;
	}


	public RMerge getRMerge()
	{
		return rMerge;
	}


	/**
	 * Rebuilds map from the stored RAdds, which createNewXsd writes in pairs that share the joined
	 * element's toPath. For example, add1 from A.x to T and add2 from B.y to T give map entry left
	 * A.x to [right B.y]. Looking up add2's path B.y in the left tree usually finds nothing, so
	 * add2 adds no entry of its own.
	 */
	private void loadMap()
	{
		if (getRMerge() != null)
		{
			EList<RTransform> list = getRMerge().getAdds();

			for (RTransform transform : list)
			{
				if (transform instanceof RAdd)
				{
					RAdd add = (RAdd)transform;

					String fromPath = add.getFromPath();
					String[] fromPathArray = fromPath.split("\\.");


					TreeItem item1 = getTreeItem(leftTree.getItems(), fromPathArray, 0);


					String toPath = add.getToPath();

					List<TreeItem> valuesList = new LinkedList<TreeItem>();

					for (RTransform t : list)
					{
						if (t instanceof RAdd)
						{
							RAdd addRel = (RAdd)t;

							String otherToPath = addRel.getToPath();
							String otherFromPath = addRel.getFromPath();

							// Partners are the other RAdds with the same target but a different
							// source, and their source paths are resolved in the right tree.
							if (!otherFromPath.equals(fromPath) && toPath.equals(otherToPath))
							{
								String[] pathSegments = otherFromPath.split("\\.");
								TreeItem treeItem = getTreeItem(rightTree.getItems(), pathSegments, 0);
								if (treeItem != null)
									valuesList.add(treeItem);
							}
						}
					}

					if (item1 != null && !valuesList.isEmpty())
					{
						List<TreeItem> existing = map.get(item1);
						if (existing == null)
						{
							map.put(item1, valuesList);
						}
						else
						{
							// Entries already present are merged without adding duplicate targets.
							for (TreeItem t : valuesList)
							{
								if (!existing.contains(t))
									existing.add(t);
							}
						}
					}
				}
			}
		}

		// Repaints even when no merge is set.
		canvas.redraw();
	}


	/**
	 * This method finds an element in an XSDDocument
	 * 
	 * @param e
	 *            the element to find
	 * @param parentJtreeIdentifier
	 *            the topmost parent from the tree - since this information is not stored in the
	 *            element itself
	 * @param mergedXSD
	 *            the xsd to search in
	 */
	protected Element findElement(Element e, String parentJtreeIdentifier, Document mergedXSD)
	{
		// Scans every descendant of the root in document order and returns the first element whose
		// name and type match and whose top-level ancestor has the given name. Returns null when
		// there is no such element.
		XSDHelper helper = XSDHelper.getInstance();

		String name = helper.getElementName(e);
		String type = helper.getElementType(e);

		Iterator<Element> allElements = mergedXSD.getRootElement().getDescendants(new ElementFilter());

		while (allElements.hasNext())
		{
			Element current = allElements.next();

			// get attributes of the element
			String elementName = "";
			String elementType = "";

			elementName = helper.getElementName(current);
			elementType = helper.getElementType(current);

			if (elementName.equals(name) && elementType.equals(type))
			{
				String ultimateParentName = getUltimateParentName(current);

				if (parentJtreeIdentifier.equals(ultimateParentName))
				{
					return current;
				}
			}
		}
		return null;
	}


	private String getUltimateParentName(Element item)
	{
		XSDHelper helper = XSDHelper.getInstance();

		// Climbs until the parent is named "schema", so the result is the name of the top-level
		// element that holds the given item.
		while (!(helper.getElementName(item.getParentElement()).equals("schema")))
		{
			item = item.getParentElement();
		}

		return helper.getElementName(item);
	}


	/**
	 * All the mapping is done here. So here is where we set up all structures so that map
	 * operations can occur.
	 * <ul>
	 * <li>add the elements to the merged xsd. One element per set of left and right tree
	 * selection</li>
	 * <li>add new RAdds</li>
	 * </ul>
	 * 
	 * @param leftList
	 *            the list of the selected left hand tree items
	 * @param rightList
	 *            the selected right hand tree items
	 * @param leftItems
	 *            the list of the selected left hand tree items
	 * @param rightItems
	 *            the list of the selected right hand tree items
	 * @return true if the mappings were created, false if one of them is already mapped
	 */
	private boolean createNewXsd(List<Element> leftList, List<Element> rightList, TreeItem leftItems[], TreeItem rightItems[])
	{
		// For each pair of a left item i and a right item j, both checks must pass before the pair
		// is joined. The left counterpart in the outbound XSD is replaced by a new element named
		// left_right that holds the children of both counterparts. Pairs processed before a
		// failing check keep their changes.
		XSDHelper helper = XSDHelper.getInstance();
		XSDManager manager = XSDManager.getInstance();

		Document mergedXSD = manager.getOutboundXSD(rMerge, new NullProgressMonitor());


		for (int i = 0; i < leftList.size(); i++)
		{
			Element joinedLeft = null;
			for (int j = 0; j < rightList.size(); j++)
			{

				if (!checkAncestorMapping(leftItems[i], rightItems[j]))
				{
					return false;
				}

				if (!checkDescendantMapping(leftItems[i], rightItems[j]))
				{
					return false;
				}

				Element e = leftList.get(i);

				Element eParent = e.getParentElement();

				Element e2 = rightList.get(j);
				Element e2Parent = e2.getParentElement();

				// match each selected element to its counterpart within the merged xsd
				Element e3 = (joinedLeft != null) ? joinedLeft : findElement(e, getUltimateParentName(e), mergedXSD);
				Element e4 = findElement(e2, getUltimateParentName(e2), mergedXSD);

				Element e3Parent = e3.getParentElement();
				// The index is taken before detaching so the joined element takes e3's former
				// position under its parent.
				int index = e3Parent.indexOf(e3);

				// create an element with this concatenated name
				// then attach the content of the two nodes
				String newName = helper.getElementName(e3);

				newName += "_" + helper.getElementName(e4);

				Element joinedElement = new Element(newName);


				List<Element> children1 = e3.getChildren();


				// Detaching a child shrinks the live children list, so the loop keeps taking index
				// 0 until the list is empty.
				while (!children1.isEmpty())
				{
					Element newChild = children1.get(0);
					newChild.detach();

					joinedElement.addContent(newChild);

				}

				List<Element> children2 = e4.getChildren();

				while (!children2.isEmpty())
				{
					Element newChild = children2.get(0);
					newChild.detach();

					joinedElement.addContent(newChild);

				}

				// Both originals are removed, but the joined element is inserted only under e3's
				// parent.
				e3.detach();
				e4.detach();


				e3Parent.addContent(index, joinedElement);
				joinedLeft = joinedElement;


				// add to our map functionality
				List<TreeItem> list = map.get(leftItems[i]);


				if (list == null)
				{
					list = new LinkedList<TreeItem>();
					list.add(rightItems[j]);
					map.put(leftItems[i], list);
				}
				else
				{
					list.add(rightItems[j]);
				}




				// create the fromPath and toPaths
				RapidFactory factory = RapidFactoryImpl.init();
				RAdd add1 = factory.createRAdd();
				RAdd add2 = factory.createRAdd();

				// Reset because createPathString appends to value.
				value = "";
				value = createPathString(leftItems[i]);

				// trim off the last char in the string - usually a trailing .
				value = value.substring(0, value.length() - 1);
				add1.setFromPath(value);


				// Both RAdds get the joined element's qualified identifier as toPath, and loadMap
				// uses this shared value to pair them again.
				value = helper.qualifyIdentifier(joinedElement);
				add1.setToPath(value);


				value = "";
				value = createPathString(rightItems[j]);
				value = value.substring(0, value.length() - 1);
				add2.setFromPath(value);

				value = helper.qualifyIdentifier(joinedElement);

				add2.setToPath(value);

				EList<RTransform> list2 = rMerge.getAdds();

				list2.add(add1);
				list2.add(add2);

			}
		}
		return true;
	}


	/**
	 * Checks if the ancestors of the two given items are not mapped to each other. Returns true if
	 * they are not mapped and false if they are.
	 * 
	 * @param item1
	 *            - the first left hand tree item
	 * @param item2
	 *            - the second right hand tree item
	 * @return true if the ancestors are not already mapped and false otherwise.
	 */
	private boolean checkAncestorMapping(TreeItem item1, TreeItem item2)
	{

		// Fails if item1 or any of its ancestors is already mapped to item2 or to any descendant
		// of item2. Ancestors are checked even when item1 itself is absent from the map.
		List<TreeItem> tempMapArray = map.get(item1);

		if (tempMapArray != null && tempMapArray.contains(item2))
		{
			return false;
		}

		if (item2.getItemCount() > 0)
		{

			for (TreeItem item : item2.getItems())
			{
				if (!checkAncestorMapping(item1, item))
				{
					return false;
				}
			}

		}

		// Recursion stops at the top-level item; by then every ancestor of the original item1 has
		// been checked against item2 and all of item2's descendants. With map {P: [R]}, checking a
		// child C of P against R fails when the recursion reaches P.
		if (item1.getParentItem() == null)
		{
			return true;
		}

		return checkAncestorMapping(item1.getParentItem(), item2);
	}


	private boolean checkDescendantMapping(TreeItem item1, TreeItem item2)
	{

		// Further checks happen only when item1 itself has mappings; an unmapped item1 returns
		// true without its children being looked at.
		List<TreeItem> tempMapArray = map.get(item1);

		if (tempMapArray != null)
		{

			if (map.containsKey(item1) && tempMapArray.contains(item2))
			{
				return false;
			}
			else
			{

				if (item1.getItemCount() > 0)
				{
					for (TreeItem i : item1.getItems())
					{
						// Each child is checked through checkAncestorMapping, which also climbs
						// back through item1 and its ancestors.
						boolean temp = checkAncestorMapping(i, item2);
						if (temp == false)
						{
							return false;
						}
					}

				}

				if (item2.getParentItem() == null)
				{
					return true;
				}
				else
				{
					// Moves up one level on the right side while item1 stays fixed.
					return checkAncestorMapping(item1, item2.getParentItem());
				}

			}
		}

		return true;

	}


	/**
	 * Renames only leaf elements, prefixing their name attribute; elements that have children keep
	 * their names and are only descended into. With prefix "B", a leaf named "id" becomes "B.id".
	 */
	private void renameAllChildren(List<Element> allChildren, String topLevelOfBName)
	{
		XSDHelper helper = XSDHelper.getInstance();

		for (Element e : allChildren)
		{
			List<Element> children = e.getChildren();


			if (!children.isEmpty())
			{
				renameAllChildren(children, topLevelOfBName);
			}
			else
			{

				e.setAttribute("name", topLevelOfBName + "." + helper.getElementName(e));
			}
		}

	}
}
