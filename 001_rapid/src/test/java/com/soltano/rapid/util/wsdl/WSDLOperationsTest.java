/*
 * Serves quotes.wsdl from the class path over the JDK HTTP server on a free loopback port. It
 * fetches the WSDL with FetchDefinitionJob and then FetchWSDLJob, and compares the operations
 * found against text rendered by describe. FetchWSDLJob takes the definition that the first job
 * produced, so that job must run first. The second test points the parser at a port where nothing
 * listens and expects WSDLParserException.
 */
package com.soltano.rapid.util.wsdl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.soltano.udt.services.wsdl.exceptions.WSDLParserException;
import com.soltano.udt.services.wsdl.operations.WSDLOperation;
import com.soltano.udt.services.wsdl.parser.WSDLOperationsParser;
import com.soltano.udt.services.wsdl.types.ComplexType;
import com.soltano.udt.services.wsdl.types.ServiceType;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The WSDL jobs of WSDLHelper against a WSDL served on the loopback address.
 */
public class WSDLOperationsTest {

	private HttpServer server;
	private String url;

	@Before
	public void serveWSDL() throws Exception {
		// Read once; every request writes the same array.
		byte[] wsdl;
		try (InputStream in = getClass().getResourceAsStream("/wsdl/quotes.wsdl")) {
			wsdl = in.readAllBytes();
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/quotes.wsdl", exchange -> {
			exchange.getResponseHeaders().add("Content-Type", "text/xml");
			// Passing the length sets a fixed Content-Length; headers must go out before the body
			// is written, and close ends the exchange.
			exchange.sendResponseHeaders(200, wsdl.length);
			exchange.getResponseBody().write(wsdl);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/quotes.wsdl";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** name:type, with the members of a complex type in braces. */
	private static String describe(Object type) {
		// A list renders element by element inside brackets, and an empty list as "[]". A complex
		// type appends its members in braces, so getQuote's parameters become "[symbol:string,
		// range:range{from:date, to:date}]".
		if (type instanceof List) {
			return ((List<?>) type).stream().map(WSDLOperationsTest::describe).collect(Collectors.toList()).toString();
		}
		ServiceType serviceType = (ServiceType) type;
		String text = serviceType.getComponentName() + ":" + serviceType.getTypeClassName();
		if (serviceType instanceof ComplexType) {
			text += ((ComplexType) serviceType).getMembers().values().stream().map(WSDLOperationsTest::describe)
					.collect(Collectors.joining(", ", "{", "}"));
		}
		return text;
	}

	@Test
	public void jobsReadTheOperationsAsTheWSDLDefinesThem() throws Exception {
		FetchDefinitionJob definitionJob = new FetchDefinitionJob(url, WSDLHelper.DEFAULT_TIMEOUT);
		definitionJob.run(new NullProgressMonitor());
		assertNotNull(definitionJob.getDefinition());
		FetchWSDLJob job = new FetchWSDLJob(url, new WSDLOperationsParser(), definitionJob.getDefinition(),
				WSDLHelper.DEFAULT_TIMEOUT);
		job.run(new NullProgressMonitor());
		List<WSDLOperation> operations = job.getOperations();
		assertEquals(2, operations.size());

		// Operations are compared by position: getQuote first, ping second.
		WSDLOperation getQuote = operations.get(0);
		assertEquals("getQuote", getQuote.getOperationName());
		assertEquals("[symbol:string, range:range{from:date, to:date}]", describe(getQuote.getParameters()));
		assertEquals("getQuoteResponse:Quote{symbol:string, price:double}", describe(getQuote.getReturnType()));
		assertEquals("[auth:Credentials{user:string, password:string}]", describe(getQuote.getAuthenticationParameters()));

		WSDLOperation ping = operations.get(1);
		assertEquals("ping", ping.getOperationName());
		assertEquals("[currency:string]", describe(ping.getParameters()));
		// ping has no return type, given as null, and no authentication parameters, given as an
		// empty list.
		assertNull(ping.getReturnType());
		assertEquals("[]", describe(ping.getAuthenticationParameters()));
	}

	@Test(expected = WSDLParserException.class)
	public void unreachableURLGivesParserException() throws Exception {
		int port;
		// A port is reserved and released at once, so the request goes to a loopback port with
		// nothing listening; the 2000 passed below is the timeout.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = socket.getLocalPort();
		}
		new WSDLOperationsParser().getServices("http://127.0.0.1:" + port + "/quotes.wsdl", 2000, null);
	}
}
