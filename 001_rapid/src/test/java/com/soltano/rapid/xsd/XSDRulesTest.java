/*
 * Builds Rapid models in memory and checks the XML schemas derived for them. The first test wires
 * a process input, a literal invoke, a map and a process output through connections, then asks
 * XSDManager for inbound, outbound and parameter schemas at several points. The second reads a CSV
 * invoke's schema through CSVInvokeModel, from a header file on the class path. Schemas are JDOM
 * documents, searched through XSDHelper by dotted qualified names.
 */
package com.soltano.rapid.xsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.soltano.rapid.RCSVConnectionInformation;
import com.soltano.rapid.RConcreteInput;
import com.soltano.rapid.RConcreteOutput;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RLiteral;
import com.soltano.rapid.RMap;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RProcessInput;
import com.soltano.rapid.RProcessOutput;
import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.properties.csvinvoke.util.CSVInvokeModel;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.Arrays;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.jdom.Document;
import org.jdom.Element;
import org.junit.Test;

public class XSDRulesTest {

	/**
	 * Shorthand for the Rapid factory singleton that creates every model object here.
	 */
	private static final RapidFactory F = RapidFactory.eINSTANCE;

	/**
	 * A connection runs from an output to an input and belongs to the process; schema lookups
	 * follow these links to the node that feeds an input.
	 */
	private static void connect(RProcess process, RConcreteOutput from, RConcreteInput to) {
		RConnection connection = F.createRConnection();
		connection.setOutput(from);
		connection.setInput(to);
		process.getConnections().add(connection);
	}

	/**
	 * Process input -> literal invoke -> map -> process output: the map's inbound schema is the
	 * literal's typed element, found through the output, activity and literal rules; the process's
	 * own nodes, whose connections lead back into the process, do not recurse.
	 */
	@Test
	public void schemasFlowFromLiteralThroughMapToProcessOutput() {
		RProcess process = F.createRProcess();
		// The process is given a resource inside a resource set, so it sits in a resource as a
		// loaded model does.
		Resource resource = new ResourceImpl(URI.createURI("test.rproc"));
		new ResourceSetImpl().getResources().add(resource);
		resource.getContents().add(process);

		RProcessInput processInput = F.createRProcessInput();
		RProcessOutput processOutput = F.createRProcessOutput();
		// The process's own input and output are its activity inputs and outputs, which form the
		// two ends of the chain wired below.
		process.getActivityInputs().add(processInput);
		process.getActivityOutputs().add(processOutput);

		RLiteral literal = F.createRLiteral();
		RType type = F.createRType();
		// A NUMBER literal; the map's inbound schema types its element as xs:decimal.
		type.setType(RTypeEnum.NUMBER);
		literal.setType(type);
		literal.setValue("42");
		process.getLiterals().add(literal);
		RInvoke invoke = F.createRInvoke();
		// The activity type literal_invoke with the literal as target selects the literal rule,
		// and the alias amount becomes the element's name.
		invoke.setActivityType("literal_invoke");
		invoke.setAlias("amount");
		invoke.setTarget(literal);
		RConcreteInput invokeIn = F.createRConcreteInput();
		RConcreteOutput invokeOut = F.createRConcreteOutput();
		invoke.getActivityInputs().add(invokeIn);
		invoke.getActivityOutputs().add(invokeOut);
		process.getActivities().add(invoke);

		RMap map = F.createRMap();
		RConcreteInput mapIn = F.createRConcreteInput();
		RConcreteOutput mapOut = F.createRConcreteOutput();
		map.getActivityInputs().add(mapIn);
		map.getActivityOutputs().add(mapOut);
		process.getActivities().add(map);

		// Chain: processInput to invokeIn, invokeOut to mapIn, mapOut to processOutput.
		connect(process, processInput, invokeIn);
		connect(process, invokeOut, mapIn);
		connect(process, mapOut, processOutput);

		XSDManager manager = XSDManager.getInstance();
		NullProgressMonitor monitor = new NullProgressMonitor();

		Document inbound = manager.getInboundXSD(map, monitor);
		Element amount = XSDHelper.getInstance().findElement(inbound, "amount");
		assertNotNull(amount);
		assertEquals("xs:decimal", amount.getAttributeValue("type"));
		// The literal rule, not the default pass-through, gives the invoke's outbound schema.
		assertEquals(Arrays.asList("amount"), XSDHelper.getInstance().getQualifiedElements(manager.getOutboundXSD(invoke, monitor)));
		// What enters the process output is what the map delivers; a process input alone brings no schema.
		assertNotNull(manager.getInboundXSD((RInput) processOutput, monitor));
		// Nothing feeds the process input, so its outbound schema is null; the process output has
		// an inbound schema but none as a parameter.
		assertNull(manager.getOutboundXSD((ROutput) processInput, monitor));
		assertNull(manager.getParameterXSD((RInput) processOutput, monitor));
	}

	/**
	 * The outbound schema of a CSV invoke, asked for through the model as the property tab does,
	 * holds the alias, a repeated row and one element per header in column order.
	 */
	@Test
	public void csvInvokeSchemaHasOneElementPerHeader() throws Exception {
		RCSVConnectionInformation information = F.createRCSVConnectionInformation();
		// The CSV is referenced by the URI string of its class-path resource; with the first row
		// as header, its column names name the elements.
		information.setUrl(getClass().getResource("/csv/people.csv").toURI().toString());
		information.setFirstRowIsHeader(true);
		RConnectionDefinition definition = F.createRConnectionDefinition();
		definition.setConnectionInformation(information);
		RInvoke invoke = F.createRInvoke();
		invoke.setActivityType("csv_invoke");
		invoke.setAlias("people");
		invoke.setTarget(definition);

		CSVInvokeModel model = new CSVInvokeModel();
		model.setRInvoke(invoke);
		Document xsd = model.getXsd();

		// Element paths are dotted from the alias: people, then its row element, which may repeat
		// without bound.
		Element row = XSDHelper.getInstance().findElement(xsd, "people.row");
		assertEquals("unbounded", row.getAttributeValue("maxOccurs"));
		// Child order follows the header columns name, age, city; the size check below rules out
		// extra children.
		assertEquals(Arrays.asList("people.row.name", "people.row.age", "people.row.city"),
				Arrays.asList(qualified(row, 0), qualified(row, 1), qualified(row, 2)));
		assertEquals(3, row.getChildren().size());
	}

	/**
	 * Qualified name of the child at index under parent, for example people.row.age for index 1 of
	 * the row.
	 */
	private static String qualified(Element parent, int index) {
		return XSDHelper.getInstance().qualifyIdentifier((Element) parent.getChildren().get(index));
	}
}
