/*
 * Checks that the Apply of each data activity's property tab writes the widget values into the
 * model. Each test builds its activity with fed, which wires literal number invokes into its
 * inputs, shows the tab through PropertyTabs.show, drives the widgets by firing the SWT events
 * their listeners expect, then calls PropertyTabs.apply and reads the model back. The aggregate
 * and join tests also undo through the editor's command stack, which proves Apply went through it.
 * The helpers below find widgets by the text of a label, a tree item or a combo item, and
 * synthesize clicks at computed coordinates.
 */
package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RAdd;
import com.soltano.rapid.RAggregateData;
import com.soltano.rapid.RConcat;
import com.soltano.rapid.RConditional;
import com.soltano.rapid.RDataConversion;
import com.soltano.rapid.RFilter;
import com.soltano.rapid.RFilterEvaluationType;
import com.soltano.rapid.RFilterType;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RInputExpression;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RMerge;
import com.soltano.rapid.RNumberFormat;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RProcessInput;
import com.soltano.rapid.RRELExpression;
import com.soltano.rapid.RSimpleValueExpression;
import com.soltano.rapid.RSort;
import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.RapidPlugin;
import com.soltano.rapid.command.CreateConnectionCommand;
import com.soltano.rapid.command.SetRLiteralTypeCommand;
import com.soltano.rapid.editor.RapidEditor;
import com.soltano.rapid.editpart.RapidEditPartFactory;
import com.soltano.rapid.manifest.entry.RapidManifestEntry;
import com.soltano.rapid.palette.InputCreationFactory;
import com.soltano.rapid.properties.aggregate.AggregatePropertyComposite;
import com.soltano.rapid.properties.aggregate.AggregatePropertySection;
import com.soltano.rapid.properties.conditional.ConditionalPropertySection;
import com.soltano.rapid.properties.conditional.OperationalComparator;
import com.soltano.rapid.properties.filter.FilterPropertySection;
import com.soltano.rapid.properties.filter.util.FilterConstants;
import com.soltano.rapid.properties.foreach.ForEachPropertySection;
import com.soltano.rapid.properties.format.FormatPropertySection;
import com.soltano.rapid.properties.io.IOPropertySection;
import com.soltano.rapid.properties.merge2.JoinPropertySection;
import com.soltano.rapid.properties.sort.SortPropertySection;
import com.soltano.rapid.properties.util.expression.ExpressionConstants;
import com.soltano.rapid.util.formatting.NumberPattern;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The property tabs with an Apply of a process input and of the data activities write what a user
 * sets on them into the model. Each activity gets its input from a literal number invoke, so its
 * tab works on the literal's field.
 */
public class DataTabsTest {

	@Before
	public void openProject() throws Exception {
		// Each test runs in its own project, which closeProject closes again.
		PropertyTabs.openProject("DataTabsTest");
	}

	@After
	public void closeProject() throws Exception {
		PropertyTabs.closeProject();
	}

	@Test
	public void ioTabAppliesAliasAndType() {
		RapidEditPartFactory factory = new RapidEditPartFactory();
		RProcess process = RapidFactory.eINSTANCE.createRProcess();
		EditPart processPart = factory.createEditPart(null, process);
		// The process input is built by hand from the palette's input factory, since it has no
		// upstream literal to be fed from.
		RProcessInput input = (RProcessInput) new InputCreationFactory().getNewObject();
		process.getActivityInputs().add(input);
		EditPart part = factory.createEditPart(processPart, input);
		// The input's part is made a child of the process part, so its parent's model is the
		// process, as for the parts fed returns.
		part.setParent(processPart);
		PropertyTabs.show(new RapidEditor(), part, "com.soltano.rapid.tab.io", IOPropertySection.class);
		Text alias = textAfter("Alias:");
		alias.setText("total");
		// The first combo of this tab is the type combo, chosen by the enum's display name.
		choose(PropertyTabs.all(Combo.class).get(0), RTypeEnum.NUMBER.getName());
		assertTrue(PropertyTabs.apply(alias));
		assertEquals("total", input.getAlias());
		assertEquals(RTypeEnum.NUMBER, input.getType().getType());
	}

	@Test
	public void aggregateTabAppliesTheAddedFieldUnderItsAliasAndUndoTakesItBack() {
		EditPart part = fed("aggregate", "amount");
		RapidEditor editor = new RapidEditor();
		PropertyTabs.show(editor, part, "com.soltano.rapid.tab.aggregate", AggregatePropertySection.class);
		// The node name becomes the concat's target path, and the delimiter is set both on the
		// concat and as the aggregate's default.
		textAfter(AggregatePropertyComposite.NODE_NAME_TEXT).setText("summary");
		textAfter(AggregatePropertyComposite.DELIM_TEXT).setText(";");
		Tree tree = select("amount");
		// Add only moves the selected field into the tab's list; nothing reaches the model until
		// Apply, after which one RConcat is expected.
		PropertyTabs.find(PropertyTabs.shell, "Add").notifyListeners(SWT.Selection, new Event());
		assertTrue(PropertyTabs.apply(tree));
		RAggregateData aggregate = (RAggregateData) part.getModel();
		assertEquals(1, aggregate.getTransforms().size());
		RConcat concat = (RConcat) aggregate.getTransforms().get(0);
		assertEquals("amount", concat.getSourcePath());
		assertEquals("summary", concat.getTargetPath());
		assertEquals(";", concat.getDelimiter());
		assertEquals(";", aggregate.getDefaultDelimiter());
		((CommandStack) editor.getAdapter(CommandStack.class)).undo();
		assertEquals(Collections.emptyList(), aggregate.getTransforms());
	}

	@Test
	public void conditionalTabAppliesItsComparisonOfTheInputField() {
		EditPart part = fed("conditional", "amount");
		PropertyTabs.show(new RapidEditor(), part, "com.soltano.rapid.tab.conditional",
				ConditionalPropertySection.class);
		// Left operand, left type, comparator, right operand, right type.
		List<Combo> combos = PropertyTabs.all(Combo.class);
		// Combo 1, the left type, is never set; it follows the chosen field, which its literal
		// typed NUMBER, as asserted below.
		choose(combos.get(0), "amount");
		choose(combos.get(2), OperationalComparator.GREATER.getLabel());
		// The right operand is free text, so it is typed rather than chosen.
		combos.get(3).setText("10");
		choose(combos.get(4), NumberPattern.PASS_THROUGH.getLabel());
		assertTrue(PropertyTabs.apply(combos.get(0)));
		RConditional conditional = (RConditional) part.getModel();
		RRELExpression expression = (RRELExpression) conditional.getExpressions().get(0);
		assertEquals(OperationalComparator.GREATER.getCode(), expression.getOperation());
		RInputExpression left = (RInputExpression) expression.getLeft();
		assertEquals("amount", left.getValue());
		// The left operand's source must be the activity's first input, the one fed connected to
		// the "amount" literal.
		assertEquals(conditional.getActivityInputs().get(0), left.getSource());
		assertEquals(RTypeEnum.NUMBER, left.getType().getType());
		RSimpleValueExpression right = (RSimpleValueExpression) expression.getRight();
		assertEquals("10", right.getValue());
		assertEquals(RTypeEnum.NUMBER, right.getType().getType());
	}

	@Test
	public void filterTabAppliesItsTypeAndTheExpressionOfTheSelectedField() {
		EditPart part = fed("filter", "amount");
		PropertyTabs.show(new RapidEditor(), part, "com.soltano.rapid.tab.filter", FilterPropertySection.class);
		// Selecting the field first gives the table a selected row, which edit needs.
		select("amount");
		choose(FilterConstants.PERMIT_DISPLAY_STRING);
		choose(FilterConstants.ANY_DISPLAY_STRING);
		Table table = PropertyTabs.all(Table.class).get(0);
		// Types 42 into the Right Operand cell of the selected row and commits it.
		edit(table, "Right Operand", "42");
		assertTrue(PropertyTabs.apply(table));
		RFilter filter = (RFilter) part.getModel();
		assertEquals(RFilterType.PERMIT, filter.getFilterType());
		assertEquals(RFilterEvaluationType.ANY, filter.getFilterEvaluationType());
		assertEquals(1, filter.getExpression().size());
		RRELExpression expression = (RRELExpression) filter.getExpression().get(0);
		assertEquals("amount", ((RInputExpression) expression.getLeft()).getValue());
		assertEquals("42", ((RSimpleValueExpression) expression.getRight()).getValue());
		// The operation is never set by the test, so CONTAINS is the value the tab supplies
		// itself.
		assertEquals(ExpressionConstants.CONTAINS, expression.getOperation());
	}

	@Test
	public void formatTabAppliesTheNumberFormatOfTheSelectedField() {
		EditPart part = fed("data_conversion", "amount");
		PropertyTabs.show(new RapidEditor(), part, "com.soltano.rapid.tab.format", FormatPropertySection.class);
		Tree tree = select("amount");
		Spinner decimals = PropertyTabs.all(Spinner.class).get(0);
		decimals.setSelection(3);
		// Setting a selection from code fires no listener, so the Selection event is sent by hand,
		// here and for the check box.
		decimals.notifyListeners(SWT.Selection, new Event());
		Button thousands = PropertyTabs.find(PropertyTabs.shell, " Use \",\" as thousands separator");
		thousands.setSelection(true);
		thousands.notifyListeners(SWT.Selection, new Event());
		assertTrue(PropertyTabs.apply(tree));
		RDataConversion conversion = (RDataConversion) part.getModel();
		assertEquals(1, conversion.getConversions().size());
		RNumberFormat format = (RNumberFormat) conversion.getConversions().get(0);
		assertEquals("amount", format.getTarget());
		// Three decimals give ".000" and the thousands separator gives "#,###", so the pattern is
		// "#,###.000".
		assertEquals("#,###.000", format.getNewFormat());
	}

	@Test
	public void forEachTabAppliesTheIterationPath() {
		EditPart part = fed("for_each", "amount");
		PropertyTabs.show(new RapidEditor(), part, "com.soltano.rapid.tab.foreach", ForEachPropertySection.class);
		assertTrue(PropertyTabs.apply(select("amount")));
		assertEquals("amount", ((RAbstractActivity) part.getModel()).getOperationPath());
	}

	@Test
	public void sortTabAppliesTheKeyAndDirection() {
		EditPart part = fed("sort", "amount");
		PropertyTabs.show(new RapidEditor(), part, "com.soltano.rapid.tab.sort", SortPropertySection.class);
		Tree tree = select("amount");
		Button descending = PropertyTabs.find(PropertyTabs.shell, "Descending");
		// Selecting a radio button from code does not clear its siblings, so Ascending is cleared
		// explicitly.
		PropertyTabs.find(PropertyTabs.shell, "Ascending").setSelection(false);
		descending.setSelection(true);
		descending.notifyListeners(SWT.Selection, new Event());
		assertTrue(PropertyTabs.apply(tree));
		RSort sort = (RSort) part.getModel();
		// Key and direction are parallel lists with one entry per sort key.
		assertEquals(Arrays.asList("amount"), sort.getKey());
		assertEquals(Arrays.asList("descending"), sort.getDirection());
	}

	@Test
	public void joinTabAppliesTheJoinOfAFieldOfEachInput() {
		// The merge gets two inputs, fed by literals aliased "left" and "right".
		EditPart part = fed("merge", "left", "right");
		RapidEditor editor = new RapidEditor();
		PropertyTabs.show(editor, part, "com.soltano.rapid.tab.join", JoinPropertySection.class);
		List<Tree> trees = PropertyTabs.all(Tree.class);
		Control[] row = trees.get(0).getParent().getChildren();
		// The join canvas is the control that directly follows the left tree in their shared
		// parent.
		Control canvas = row[Arrays.asList(row).indexOf(trees.get(0)) + 1];
		tick(canvas, trees.get(0).getItem(0), true);
		tick(canvas, trees.get(1).getItem(0), false);
		assertTrue(PropertyTabs.apply(canvas));
		RMerge merge = (RMerge) part.getModel();
		List<RInput> inputs = merge.getActivityInputs();
		assertEquals(2, merge.getAdds().size());
		RAdd first = (RAdd) merge.getAdds().get(0);
		RAdd second = (RAdd) merge.getAdds().get(1);
		// Both fields are added under the joined path "right_left", each from the input it came
		// from, in input order.
		assertEquals(Arrays.asList("left", "right_left", inputs.get(0)),
				Arrays.asList(first.getFromPath(), first.getToPath(), first.getSourceInput()));
		assertEquals(Arrays.asList("right", "right_left", inputs.get(1)),
				Arrays.asList(second.getFromPath(), second.getToPath(), second.getSourceInput()));
		((CommandStack) editor.getAdapter(CommandStack.class)).undo();
		assertEquals(Collections.emptyList(), merge.getAdds());
	}

	/**
	 * The edit part of a new palette activity whose inputs are connected, in order, to new literal
	 * number invokes with the given aliases in its process.
	 */
	private static EditPart fed(String type, String... aliases) {
		// The new activity's part sits under a process part, whose model receives the literals.
		EditPart part = PropertyTabs.activity(type);
		RProcess process = (RProcess) part.getParent().getModel();
		RAbstractActivity activity = (RAbstractActivity) part.getModel();
		// Alias i feeds input i, so the activity must already have at least as many inputs as
		// aliases; the merge has two.
		for (int i = 0; i < aliases.length; i++) {
			// The literal is made by the manifest's factory for "literal_invoke", as the palette
			// would make it.
			RInvoke literal = (RInvoke) ((RapidManifestEntry) RapidPlugin.getDefault().getManifest()
					.getEntryByActivityType("literal_invoke")).getFactory().getNewObject();
			process.getActivities().add(literal);
			RType number = RapidFactory.eINSTANCE.createRType();
			number.setType(RTypeEnum.NUMBER);
			// Executed directly, not on the editor's command stack, so undo in the tests never
			// reverts this setup.
			new SetRLiteralTypeCommand(literal, "42", number, aliases[i]).execute();
			// Connects the literal's first output to the activity's i-th input.
			new CreateConnectionCommand(literal.getActivityOutputs().get(0), activity.getActivityInputs().get(i))
					.execute();
		}
		return part;
	}

	/** The text field that follows the label with the given text. */
	private static Text textAfter(String label) {
		// The label must match exactly; its next sibling is cast to Text, so a different widget
		// there throws ClassCastException.
		for (Label candidate : PropertyTabs.all(Label.class)) {
			if (label.equals(candidate.getText())) {
				List<Control> siblings = Arrays.asList(candidate.getParent().getChildren());
				return (Text) siblings.get(siblings.indexOf(candidate) + 1);
			}
		}
		throw new AssertionError("no label " + label);
	}

	/** Selects the first top-level tree item with the given text, as a click does. */
	private static Tree select(String text) {
		for (Tree tree : PropertyTabs.all(Tree.class)) {
			// Only top-level items are searched; the tree holding the match is returned so callers
			// can apply on it.
			for (TreeItem item : tree.getItems()) {
				if (text.equals(item.getText())) {
					PropertyTabs.select(item);
					return tree;
				}
			}
		}
		throw new AssertionError("no tree item " + text);
	}

	/** Chooses an item of a combo, as a user does. */
	private static void choose(Combo combo, String item) {
		combo.select(combo.indexOf(item));
		// Selecting from code fires no event, so both Selection and Modify are sent to reach
		// whichever the tab listens to.
		combo.notifyListeners(SWT.Selection, new Event());
		combo.notifyListeners(SWT.Modify, new Event());
	}

	/** Chooses an item in the flat combo that offers it, as a user does. */
	private static void choose(String item) {
		for (CCombo combo : PropertyTabs.all(CCombo.class)) {
			if (combo.indexOf(item) >= 0) {
				combo.select(combo.indexOf(item));
				// Only Modify is sent for the flat combo.
				combo.notifyListeners(SWT.Modify, new Event());
				return;
			}
		}
		throw new AssertionError("no combo offers " + item);
	}

	/** Clicks a cell of the selected row of a table, types a value into its editor and presses Enter. */
	private static void edit(Table table, String column, String value) {
		// The column's index is counted by header text, for the row's cell bounds below.
		int index = 0;
		for (TableColumn c : table.getColumns()) {
			if (c.getText().equals(column)) {
				break;
			}
			index++;
		}
		// Uses the first selected row, so a row must be selected beforehand, as the filter test
		// does by selecting its field.
		Rectangle cell = table.getSelection()[0].getBounds(index);
		Event click = new Event();
		click.button = 1;
		// The click lands in the centre of the cell, which opens the cell's text editor as a child
		// of the table.
		click.x = cell.x + cell.width / 2;
		click.y = cell.y + cell.height / 2;
		table.notifyListeners(SWT.MouseDown, click);
		for (Control editor : table.getChildren()) {
			if (editor instanceof Text) {
				((Text) editor).setText(value);
				// DefaultSelection on the editor acts as Enter and commits the value.
				editor.notifyListeners(SWT.DefaultSelection, new Event());
				return;
			}
		}
		throw new AssertionError("no text editor in " + column);
	}

	/**
	 * Clicks the join canvas's check box beside a tree item: the canvas puts it at the item's top,
	 * on its left edge for the left tree and on its right edge for the right tree.
	 */
	private static void tick(Control canvas, TreeItem item, boolean left) {
		// Pending events are processed first so the canvas and tree bounds are current before they
		// are read.
		Dialogs.flush();
		Event click = new Event();
		click.button = 1;
		// The check box sits 5 pixels in from the left edge for the left tree, or 7 in from the
		// right edge for the right tree.
		click.x = left ? 5 : canvas.getBounds().width - 7;
		// Five pixels below the item's top, inside its check box.
		click.y = item.getBounds().y + 5;
		canvas.notifyListeners(SWT.MouseDown, click);
		// The release reports button 1 as held, as a real release of that button does.
		click.stateMask = SWT.BUTTON1;
		canvas.notifyListeners(SWT.MouseUp, click);
		// Processes the events the click caused before the next tick or Apply reads them.
		Dialogs.flush();
	}
}
