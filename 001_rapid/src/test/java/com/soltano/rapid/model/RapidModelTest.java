/*
 * Tests the Rapid EMF model in three ways. A process with ports, activities and connections is
 * saved to an rproc file and loaded back through a second resource set, then compared
 * structurally. Connection ends are checked to keep each other in step from either side. Enum
 * literals and the point and dimension data types are converted to strings and back. The helpers
 * build typed ports and resource sets that map the rproc extension and the Rapid package.
 */
package com.soltano.rapid.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.soltano.rapid.AbsoluteAttributes;
import com.soltano.rapid.RConcreteInput;
import com.soltano.rapid.RConcreteOutput;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RFilter;
import com.soltano.rapid.RFilterType;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RProcessInput;
import com.soltano.rapid.RProcessOutput;
import com.soltano.rapid.RSort;
import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.RapidPackage;
import com.soltano.rapid.util.RapidResourceFactoryImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RapidModelTest {

	private static final RapidFactory F = RapidFactory.eINSTANCE;

	/**
	 * JUnit creates a new folder for each test and deletes it afterwards, so saved files never
	 * leak between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static RType type(RTypeEnum e) {
		RType t = F.createRType();
		t.setType(e);
		return t;
	}

	/**
	 * Each call returns a new set, so loading reads the file instead of getting back the resource
	 * still held by the set that saved it.
	 */
	private static ResourceSet resourceSet() {
		ResourceSet rs = new ResourceSetImpl();
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("rproc", new RapidResourceFactoryImpl());
		rs.getPackageRegistry().put(RapidPackage.eNS_URI, RapidPackage.eINSTANCE);
		return rs;
	}

	@Test
	public void processSavedToRprocLoadsBackEqual() throws Exception {
		RProcess process = F.createRProcess();
		process.setActivityName("main");
		RProcessInput pin = F.createRProcessInput();
		pin.setInputName("in");
		pin.setType(type(RTypeEnum.TEXT));
		RProcessOutput pout = F.createRProcessOutput();
		pout.setOutputName("out");
		pout.setType(type(RTypeEnum.NUMBER));
		process.getActivityInputs().add(pin);
		process.getActivityOutputs().add(pout);

		RSort sort = F.createRSort();
		sort.setActivityName("sort");
		sort.getKey().add("name");
		AbsoluteAttributes at = F.createAbsoluteAttributes();
		at.setLocation(new Point(10, 20));
		at.setSize(new Dimension(30, 40));
		sort.setDiagramAttributes(at);
		RConcreteOutput sortOut = F.createRConcreteOutput();
		sortOut.setType(type(RTypeEnum.DATE));
		sort.getActivityOutputs().add(sortOut);
		RFilter filter = F.createRFilter();
		filter.setActivityName("filter");
		filter.setFilterType(RFilterType.PERMIT);
		RConcreteInput filterIn = F.createRConcreteInput();
		filterIn.setType(type(RTypeEnum.DATE));
		filter.getActivityInputs().add(filterIn);
		process.getActivities().add(sort);
		process.getActivities().add(filter);

		RConnection c = F.createRConnection();
		c.setName("c1");
		c.setOutput(sortOut);
		c.setInput(filterIn);
		process.getConnections().add(c);
		RConnection c2 = F.createRConnection();
		// The process input is the output end and the process output the input end of this
		// connection.
		c2.setOutput(pin);
		c2.setInput(pout);
		process.getConnections().add(c2);
		process.setMetaData(F.createMetaData());
		// The handle is set explicitly to null; after the round trip isSetHandle must still be
		// true, so an explicit null has to survive saving.
		process.getMetaData().setHandle(null);

		URI uri = URI.createFileURI(new File(folder.getRoot(), "p.rproc").getAbsolutePath());
		Resource out = resourceSet().createResource(uri);
		out.getContents().add(process);
		out.save(null);

		Resource in = resourceSet().getResource(uri, true);
		RProcess loaded = (RProcess)in.getContents().get(0);
		// EcoreUtil.equals compares attributes and references of the whole tree, so any feature
		// lost in the file fails here.
		assertTrue(EcoreUtil.equals(process, loaded));
		RConnection lc = loaded.getConnections().get(0);
		// The connection read from the process must be the same object as the one listed on its
		// input, so the reference resolves on load instead of being copied.
		assertSame(lc, lc.getInput().getConnections().get(0));
		assertTrue(loaded.getMetaData().isSetHandle());
		assertEquals(new Point(10, 20), ((AbsoluteAttributes)loaded.getActivities().get(0).getDiagramAttributes()).getLocation());
	}

	@Test
	public void connectionEndsStayInStep() {
		RConnection c = F.createRConnection();
		RConcreteOutput o1 = F.createRConcreteOutput();
		RProcessInput o2 = F.createRProcessInput();
		RConcreteInput i1 = F.createRConcreteInput();
		final List<Notification> seen = new ArrayList<Notification>();
		i1.eAdapters().add(new AdapterImpl() {
			@Override
			public void notifyChanged(Notification n) {
				seen.add(n);
			}
		});

		// Setting a new output moves the connection: the first end's list loses it and the second
		// end's list gains it.
		c.setOutput((ROutput)o1);
		assertEquals(1, o1.getConnections().size());
		c.setOutput((ROutput)o2);
		assertTrue(o1.getConnections().isEmpty());
		assertSame(c, o2.getConnections().get(0));

		// Adding from the input side must set the connection's input; the adapter's first
		// notification must be an ADD carrying the feature ID the test expects.
		i1.getConnections().add(c);
		assertSame(i1, c.getInput());
		assertEquals(Notification.ADD, seen.get(0).getEventType());
		assertEquals(6, seen.get(0).getFeatureID(RapidPackage.class));

		// Removing from the output's list clears the connection's output, and clearing the input
		// empties the input's list.
		o2.getConnections().remove(c);
		assertNull(c.getOutput());
		c.setInput((RConcreteInput)null);
		assertTrue(i1.getConnections().isEmpty());
	}

	@Test
	public void enumsAndDataTypesConvertBothWays() {
		// Each literal of the three enums must return as the same instance after a string round
		// trip.
		for (EEnum e : new EEnum[] { RapidPackage.eINSTANCE.getRTypeEnum(), RapidPackage.eINSTANCE.getRFilterType(),
				RapidPackage.eINSTANCE.getRFilterEvaluationType() }) {
			for (EEnumLiteral l : e.getELiterals()) {
				String s = F.convertToString(e, l.getInstance());
				assertSame(l.getInstance(), F.createFromString(e, s));
			}
		}
		EDataType point = RapidPackage.eINSTANCE.getSwtPoint();
		// Parsing "3,4" and printing it again must give "3,4"; a 5 by 6 Dimension must survive
		// printing and parsing.
		assertEquals("3,4", F.convertToString(point, F.createFromString(point, "3,4")));
		EDataType dim = RapidPackage.eINSTANCE.getSwtDimension();
		assertEquals(new Dimension(5, 6), F.createFromString(dim, F.convertToString(dim, new Dimension(5, 6))));
	}
}
