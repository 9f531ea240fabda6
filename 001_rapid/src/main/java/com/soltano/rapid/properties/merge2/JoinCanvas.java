/*
 * Puts a check box beside every item of two SWT trees on a draw2d canvas, so the user can pair one
 * left item with one right item and see the pair drawn as an arrowed line. setInput flattens both
 * trees into leftSide and rightSide, then addCheckBoxes makes one box per item, kept in step with
 * its item through figureToItem and itemToFigure. Each pairing lives in connectionMap under both
 * of its boxes and is reported to the parent JoinComposite when made or removed. loadConnections
 * rebuilds pairings from an RMerge's RAdd mappings and drops the ones whose items no longer exist.
 * After every change, updateAllCheckboxes hides boxes under collapsed parents and on the same
 * branch as a connected item.
 */
package com.soltano.rapid.properties.merge2;

import com.soltano.rapid.RAdd;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RMerge;
import com.soltano.rapid.util.xsd.XSDHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.draw2d.ActionEvent;
import org.eclipse.draw2d.ActionListener;
import org.eclipse.draw2d.CheckBox;
import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.Clickable;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.ToggleModel;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class JoinCanvas extends Canvas {

  /**
   * Title and text of the information dialog that loadConnections shows when it drops mappings.
   */
  public static final String DIALOG_TITLE = "This activity has been updated.";
  public static final String BROKEN_CONNECTIONS =
      "Some mappings were invalid due to schema changes and have been removed.";
  /**
   * Uses an XYLayout; every check box and connection line is a child, so removeAll in setInput
   * clears both at once.
   */
  private Figure rootFigure = null;
  /**
   * Holds every item of the left tree, parents before children (depth first), not just the roots;
   * setLeftList replaces the whole list.
   */
  private List<TreeItem> leftSide = new LinkedList<TreeItem>();
  private List<TreeItem> rightSide = new LinkedList<TreeItem>();
  /**
   * These two maps are inverses, filled together in addCheckBoxes and cleared together in
   * setInput.
   */
  private Map<Figure, TreeItem> figureToItem = new HashMap<Figure, TreeItem>();
  private Map<TreeItem, Figure> itemToFigure = new HashMap<TreeItem, Figure>();
  /**
   * Each connection is stored twice, keyed by both of its end boxes, so containsKey on either end
   * tells whether that box is already paired.
   */
  private Map<CheckBox, PolylineConnection> connectionMap =
      new HashMap<CheckBox, PolylineConnection>();
  private LightweightSystem lightweightSystem;
  /**
   * Once set, displayRemovedConnections shows no more dialogs for the life of this canvas; nothing
   * resets it.
   */
  private boolean kludge = false;
  int offset = 0; // x coordinate of right side in upper-left cooridnates

  /**
   * The LightweightSystem hosts draw2d figures on this SWT canvas; rootFigure must be its contents
   * before any boxes are added.
   */
  public JoinCanvas(Composite parent, int style) {
    super(parent, style);
    this.lightweightSystem = new LightweightSystem(this);
    this.rootFigure = new Figure();
    this.rootFigure.setLayoutManager(new XYLayout());
    this.lightweightSystem.setContents(rootFigure);
    initialize();
  }

  private void initialize() {
    this.addControlListener(new ControlListener() {

      @Override
      public void controlMoved(ControlEvent e) {

      }

      @Override
      public void controlResized(ControlEvent e) {

        // Right-side boxes are anchored to the right edge, so the new width is stored before
        // positions are recomputed.
        offset = getBounds().width;
        // Change the location of the checkboxes
        TreeItem[] leftItems = new TreeItem[leftSide.size()];
        // The lists already hold every descendant and changeFigureLocations also recurses, so
        // nested items are placed more than once, each time at the same point.
        changeFigureLocations(leftSide.toArray(leftItems));
        TreeItem[] rightItems = new TreeItem[rightSide.size()];
        changeFigureLocations(rightSide.toArray(rightItems));
      }

    });
  }

  /**
   * Box checked first and still waiting for a partner on the other side; null when none is
   * pending. Left and right listeners share it.
   */
  protected CheckBox source;

  /**
   * Needs setLeftList and setRightList first, since it walks those lists; each box is a square
   * whose side is the item's row height, one pixel below the row top.
   */
  public void addCheckBoxes() {
    offset = getBounds().width;
    // checkbox in upper-left coordinates
    // location for the rectangle is specified in this coordinate system also
    for (TreeItem item : leftSide) {
      final CheckBox checkBox = new CheckBox("");
      Rectangle b = item.getBounds();
      Point pt = new Point(1, b.y + 1);
      org.eclipse.draw2d.geometry.Rectangle rect = new org.eclipse.draw2d.geometry.Rectangle(pt,
          new Dimension(b.height, b.height));
      rootFigure.add(checkBox, rect);
      figureToItem.put(checkBox, item);
      itemToFigure.put(item, checkBox);
      ToggleModel model = new ToggleModel();
      model.setUserData(checkBox);
      // Checking a box makes it pending if none is; if the pending box is also on the left, it is
      // unchecked and replaced; otherwise the pending right box and this one are joined, e.g.
      // checking right R then left L calls createConnection(R, L).
      model.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent arg0) {
          ToggleModel model = (ToggleModel) arg0.getSource();
          CheckBox checkBox = (CheckBox) model.getUserData();
          if (model.isSelected()) {
            if (source == null) {
              source = checkBox;
            } else {
              TreeItem fig = figureToItem.get(source);
              if (leftSide.contains(fig))
              {
                source.setSelected(false);
                source = checkBox;
              } else {
                createConnection(source, checkBox, true);
                source = null;
              }
            }
            // Re-selects this box so it stays checked whether it became pending, replaced another,
            // or completed a pair.
            checkBox.setSelected(true);
          } else {
            // remove connection
            source = null;
            PolylineConnection connection = connectionMap.get(checkBox);
            if (connection != null) {
              // Unchecking either end clears both ends and both map keys, so the pair is always
              // removed as a whole.
              CheckBox source2 = (CheckBox) connection.getSourceAnchor().getOwner();
              CheckBox target2 = (CheckBox) connection.getTargetAnchor().getOwner();
              source2.setSelected(false);
              target2.setSelected(false);
              connectionMap.remove(source2);
              connectionMap.remove(target2);
              // tell the composite that the source has been unchecked
              TreeItem removedItem = figureToItem.get(target2);
              ((JoinComposite) JoinCanvas.this.getParent()).connectionRemoved(removedItem);
              rootFigure.remove(connection);
              updateAllCheckboxes();
            }
          }
        }
      });
      checkBox.setModel(model);
    }
    for (TreeItem item : rightSide) {
      final CheckBox checkBox = new CheckBox("");
      Rectangle b = item.getBounds();
      // With a width of 200 and a row height of 18, x is 200 - 21 = 179, so the box spans 179 to
      // 197 and stays 3 pixels inside the edge.
      Point pt = new Point(offset - (b.height + 3), b.y + 1);
      org.eclipse.draw2d.geometry.Rectangle rect = new org.eclipse.draw2d.geometry.Rectangle(pt,
          new Dimension(b.height, b.height));
      rootFigure.add(checkBox, rect);
      figureToItem.put(checkBox, item);
      itemToFigure.put(item, checkBox);
      ToggleModel model = new ToggleModel();
      model.setUserData(checkBox);
      model.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent arg0) {
          ToggleModel model = (ToggleModel) arg0.getSource();
          CheckBox checkBox = (CheckBox) model.getUserData();
          if (model.isSelected()) {
            if (source == null) {
              source = checkBox;
            } else {
              TreeItem fig = figureToItem.get(source);
              if (rightSide.contains(fig))
              {
                source.setSelected(false);
                source = checkBox;
              } else {
                createConnection(source, checkBox, true);
                source = null;
              }
            }
            checkBox.setSelected(true);
          } else {
            source = null;
            PolylineConnection connection = connectionMap.get(checkBox);
            if (connection != null) {
              CheckBox source2 = (CheckBox) connection.getSourceAnchor().getOwner();
              CheckBox target2 = (CheckBox) connection.getTargetAnchor().getOwner();
              source2.setSelected(false);
              target2.setSelected(false);
              connectionMap.remove(source2);
              connectionMap.remove(target2);
              // tell the composite that the source has been unchecked
              TreeItem removedItem = figureToItem.get(target2);
              ((JoinComposite) JoinCanvas.this.getParent()).connectionRemoved(removedItem);

              rootFigure.remove(connection);
              updateAllCheckboxes();
            }
          }
        }
      });
      checkBox.setModel(model);
    }
    updateAllCheckboxes();
  }

  /**
   * Anchors are crossed on purpose: the line starts at target and ends at source, and the
   * arrowhead is drawn at its start, beside target.
   */
  private PolylineConnection addConnection(CheckBox source, CheckBox target) {

    PolylineConnection connection = new PolylineConnection();

    // the connection runs from the target checkbox to the source checkbox
    ChopboxAnchor targetAnchor = new ChopboxAnchor(source);
    connection.setSourceAnchor(new ChopboxAnchor(target));
    connection.setTargetAnchor(targetAnchor);

    PolygonDecoration decoration = new PolygonDecoration();
    // Three points (0,0), (-1,1), (-1,-1) form a triangle whose tip lies on the line's end.
    PointList pl = new PointList();
    pl.addPoint(0, 0);
    pl.addPoint(-1, 1);
    pl.addPoint(-1, -1);
    decoration.setTemplate(pl);
    connection.setSourceDecoration(decoration);

    rootFigure.add(connection);
    return connection;
  }

  // this method is recursive
  public void changeFigureLocations(TreeItem[] items) {
    for (TreeItem item : items) {
      TreeItem[] children = item.getItems();
      Figure figure = itemToFigure.get(item);
      if (figure != null) {
        int y = item.getBounds().y;
        Point pt = null;
        // Side is chosen by membership in leftSide; any other item is placed against the right
        // edge.
        if (leftSide.contains(item)) {
          pt = new Point(1, y + 1);
        } else {
          // Boxes are square, so their height also serves as their width here.
          int width = figure.getBounds().height;
          pt = new Point(offset - (width + 3), y + 1);
        }
        // Updating the layout constraint keeps the new point on the next layout pass; setLocation
        // moves the figure at once. When no constraint is stored, the current bounds are used.
        org.eclipse.draw2d.geometry.Rectangle rect =
            (org.eclipse.draw2d.geometry.Rectangle) (figure.getParent().getLayoutManager()
                .getConstraint(figure));
        if (rect == null)
          rect = figure.getBounds();

        rect.setLocation(pt);
        figure.getParent().getLayoutManager().setConstraint(figure, rect);
        figure.setLocation(pt);
      }
      if (children.length != 0)
        changeFigureLocations(children);
    }
  }

  public void setLeftList(Tree list) {
    leftSide = this.createList(list);
  }

  public void setRightList(Tree list) {
    rightSide = this.createList(list);
  }

  /**
   * A disposed tree yields an empty list, so that side then gets no boxes.
   */
  private List<TreeItem> createList(Tree tree) {
    List<TreeItem> result = new LinkedList<TreeItem>();

    if (tree.isDisposed()) {
      return result;
    }

    for (TreeItem item : tree.getItems()) {
      result = this.addItems(item, result);
    }
    return result;
  }

  /**
   * Adds the item and then all its descendants in depth-first order, returning the same list it
   * was given.
   */
  private List<TreeItem> addItems(TreeItem item, List<TreeItem> list) {

    list.add(item);

    for (TreeItem child : item.getItems()) {
      list = addItems(child, list);
    }

    return list;
  }

  /**
   * Old figures are removed and all three maps cleared before addCheckBoxes builds fresh boxes for
   * the new trees.
   */
  public void setInput(Tree left, Tree right) {

    this.rootFigure.removeAll();
    this.setLeftList(left);
    this.setRightList(right);
    this.figureToItem.clear();
    this.itemToFigure.clear();
    this.connectionMap.clear();

    this.addCheckBoxes();
  }

  /**
   * Unchecks every leaf on the side of toCheck, both the tree item and its box, before selecting
   * the box of toCheck, so each side has at most one checked leaf.
   */
  public void setChecked(TreeItem toCheck) {
    if (leftSide.contains(toCheck)) {
      uncheckAll(leftSide);
    }

    if (rightSide.contains(toCheck)) {
      uncheckAll(rightSide);
    }

    Clickable leaf = (Clickable) itemToFigure.get(toCheck);
    leaf.getModel().setSelected(true);
  }

  /**
   * Items with children are skipped; only leaves are unchecked.
   */
  private void uncheckAll(List<TreeItem> list) {
    for (TreeItem item : list) {
      if (item.getItems().length == 0) {
        item.setChecked(false);
        Clickable leaf = (Clickable) itemToFigure.get(item);
        leaf.getModel().setSelected(false);
      }
    }
  }

  /**
   * Does nothing when either box has no item. manual is passed straight to the composite: clicks
   * pass true, loadConnections passes false.
   */
  private void createConnection(final CheckBox source, final CheckBox target, boolean manual) {

    final TreeItem sourceItem = figureToItem.get(source);
    final TreeItem targetItem = figureToItem.get(target);

    if (sourceItem != null && targetItem != null) {
      PolylineConnection connection = null;

      JoinComposite join = (JoinComposite) this.getParent();
      connection = addConnection(source, target);
      join.connectionMade(sourceItem, targetItem, manual);

      // Boxes of the source item's descendants and ancestors are hidden at once;
      // updateAllCheckboxes then recomputes visibility for both sides.
      this.hideChildren(sourceItem.getItems());
      this.hideAncestors(sourceItem);

      this.connectionMap.put(source, connection);
      this.connectionMap.put(target, connection);

      updateAllCheckboxes();
    }
  }

  /**
   * Pairs each RAdd marked as source with the first non-source RAdd that has the same to path and
   * a different source input. Both from paths are searched without their first segment, e.g.
   * "in.order.id" becomes "order.id".
   */
  public void loadConnections(RMerge activity) {
    XSDHelper helper = XSDHelper.getInstance();
    connectionMap.clear();
    ((JoinComposite) this.getParent()).getConnectionMap().clear();

    EList mappings = activity.getAdds();
    Vector<RAdd> mappingsToDelete = new Vector<RAdd>();
    boolean mappingDeleted = false;
    String message = " ";
    for (Iterator iter = mappings.iterator(); iter.hasNext();) {
      RAdd mapping = (RAdd) iter.next();
      if (!mapping.isIsSource())
        continue;
      RAdd match = null;
      String type = mapping.getToPath();
      String sourcePathString = mapping.getFromPath();
      String[] path = sourcePathString.split("\\.");
      TreeItem sourceItem =
          helper.findTreeItemBruteForce(this.getSide(activity, mapping).get(0),
              sourcePathString.substring(sourcePathString.indexOf(".") + 1));
      // find the destination with matching type
      // also must find it on the other side of the join
      TreeItem targetItem = null;
      for (Iterator iterator = mappings.iterator(); iterator.hasNext();) {
        RAdd mapping2 = (RAdd) iterator.next();
        // match is set only when a qualifying partner is found. Otherwise it stays null.
        if (mapping2.isIsSource())
          continue;
        // the type of the mapping needs to match and the inputs need to be different
        if (type.equals(mapping2.getToPath())
            && !mapping2.getSourceInput().equals(mapping.getSourceInput())) {
          sourcePathString = mapping2.getFromPath();
          path = sourcePathString.split("\\.");
          targetItem =
              helper.findTreeItemBruteForce(this.getSide(activity, mapping2).get(0),
                  sourcePathString.substring(sourcePathString.indexOf(".") + 1));
          match = mapping2;
          break;
        }
      }

      // A path with no matching item gives a null item, and a null key finds no box, so the
      // mapping is treated as broken below.
      CheckBox sourceCheckBox = (CheckBox) itemToFigure.get(sourceItem);
      CheckBox targetCheckBox = (CheckBox) itemToFigure.get(targetItem);

      // A broken source is queued for removal with its partner, if one was found; the contains
      // checks stop duplicates.
      if (sourceCheckBox == null || targetCheckBox == null) {
        mappingDeleted = true;
        if (!mappingsToDelete.contains(mapping))
          mappingsToDelete.add(mapping);
        if (match != null && !mappingsToDelete.contains(match))
          mappingsToDelete.add(match);
        continue;
      }

      // A box that is already paired is not paired again, so only the first mapping reaching it is
      // drawn.
      if (connectionMap.containsKey(sourceCheckBox)
          || connectionMap.containsKey(targetCheckBox)) {
        continue;
      }

      createConnection(sourceCheckBox, targetCheckBox, false);

      sourceCheckBox.setSelected(true);
      targetCheckBox.setSelected(true);
    }
    // Removal waits until after the loop, since the loop is still iterating over the same list.
    if (mappingDeleted) {
      this.displayRemovedConnections(message);
      for (RAdd mapping : mappingsToDelete)
        mappings.remove(mapping);
    }
  }

  /**
   * Shows the fixed BROKEN_CONNECTIONS text at most once; the message argument is not shown.
   */
  private void displayRemovedConnections(String message) {
    if (!kludge) {
      kludge = true;
      MessageDialog.openInformation(Display.getCurrent().getActiveShell(), DIALOG_TITLE,
          BROKEN_CONNECTIONS);
    }
  }

  /**
   * Input 0 of the activity is taken as the left tree and input 1 as the right; a mapping whose
   * input matches neither gets null.
   */
  private List<TreeItem> getSide(RMerge activity, RAdd include) {
    EList list = activity.getActivityInputs();
    RInput left = (RInput) list.get(0);
    RInput right = (RInput) list.get(1);
      if (include.getSourceInput().equals(left))
        return leftSide;
      if (include.getSourceInput().equals(right))
        return rightSide;
    return null;
  }

  /**
   * The key set is a live view of the map, so removing both ends of one connection shrinks it and
   * the loop ends once the map is empty. Each removal is reported to the composite like a manual
   * uncheck.
   */
  public void clearConnections() {
    Set<CheckBox> set = connectionMap.keySet();
    while (!set.isEmpty()) {
      CheckBox cb = (CheckBox) (set.toArray())[0];
      PolylineConnection connection = connectionMap.get(cb);
      if (connection != null) {
        CheckBox source = (CheckBox) connection.getSourceAnchor().getOwner();
        CheckBox target = (CheckBox) connection.getTargetAnchor().getOwner();
        source.setSelected(false);
        target.setSelected(false);
        connectionMap.remove(source);
        connectionMap.remove(target);
        // tell the composite that the source has been unchecked
        TreeItem removedItem = figureToItem.get(target);
        ((JoinComposite) JoinCanvas.this.getParent()).connectionRemoved(removedItem);

        rootFigure.remove(connection);
        updateAllCheckboxes();
      }
    }
  }

  /**
   * Both lists already hold every item, and changeVisibility also recurses into children, so
   * nested boxes are updated more than once with the same result.
   */
  public void updateAllCheckboxes() {
    for (TreeItem item : leftSide) {
      changeVisibility(item);
    }

    for (TreeItem item : rightSide) {
      changeVisibility(item);
    }
  }

  /**
   * Starts visible, then hides the box if any ancestor is collapsed or if it lies on the branch of
   * a connected item. Connected items stay visible, e.g. a link on "order.id" hides "order" and
   * the children of "id".
   */
  private void changeVisibility(TreeItem leaf) {
    CheckBox checkBox = (CheckBox) itemToFigure.get(leaf);
    checkBox.setVisible(true);

    if (ancestorIsCollapsed(leaf)) {
      checkBox.setVisible(false);
    }

    for (CheckBox cb : connectionMap.keySet()) {
      // True when the connected item lies below this item.
      if (isDescendant(figureToItem.get(cb), leaf)) {
        checkBox.setVisible(false);
        break;
      }

      // True when the connected item lies above this item.
      if (isAncestor(figureToItem.get(cb), leaf)) {
        checkBox.setVisible(false);
        break;
      }
    }

    for (TreeItem child : leaf.getItems()) {
      changeVisibility(child);
    }
  }

  /**
   * Walks up the parents of p only, so an item is never its own descendant; roots have no parent
   * and return false.
   */
  private boolean isDescendant(TreeItem p, TreeItem ancestor) {
    TreeItem parent = p.getParentItem();
    while (parent != null) {
      if (parent == ancestor) {
        return true;
      } else {
        parent = parent.getParentItem();
      }
    }

    return false;
  }

  /**
   * Swaps the arguments of isDescendant: true when toCheck lies below possibleDesendant.
   */
  private boolean isAncestor(TreeItem possibleDesendant, TreeItem toCheck) {
    return isDescendant(toCheck, possibleDesendant);
  }

  /**
   * True when any ancestor, not just the direct parent, is not expanded; top-level items return
   * false.
   */
  private boolean ancestorIsCollapsed(TreeItem item) {
    TreeItem parent = item.getParentItem();
    if (parent == null) {
      return false;
    }

    if (!parent.getExpanded()) {
      return true;
    }

    return ancestorIsCollapsed(parent);
  }

  /**
   * Hides the box of every ancestor up to the root, but not the box of leaf itself.
   */
  private void hideAncestors(TreeItem leaf) {
    TreeItem parent = leaf.getParentItem();
    while (parent != null) {
      Clickable parentCheckBox = (Clickable) itemToFigure.get(parent);
      parentCheckBox.setVisible(false);
      parent = parent.getParentItem();
    }
  }

  /**
   * Hides the boxes of every descendant at any depth.
   */
  private void hideChildren(TreeItem[] children) {
    for (TreeItem item : children) {
      CheckBox cb = (CheckBox) itemToFigure.get(item);
      cb.setVisible(false);

      children = item.getItems();
      if (children.length != 0) {
        hideChildren(children);
      }
    }
  }

  /**
   * Returns the live list, so changes made by the caller also change what this canvas uses.
   */
  public List<TreeItem> getleftSide() {
    return leftSide;
  }

}
