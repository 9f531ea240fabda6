/*
 * Holds a small WSDL 1.1 document and serves it from an in-process HttpServer on the loopback
 * address at /echo.wsdl. serve binds a system-chosen port and starts the server. url then reads
 * that port back to build the address, so it is meant for a server returned by serve.
 */
package com.soltano.rapid.tests.runtime;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A web service description with the operations echo and ping, served over HTTP on the loopback
 * address as a service library would find it.
 */
final class WsdlService {

	/**
	 * A document/literal description whose port type declares two operations, echo taking a string
	 * named text and ping taking a string named host; these two names are what a client listing
	 * the operations should find.
	 */
	static final String WSDL = "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\""
			+ " xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\" xmlns:xs=\"http://www.w3.org/2001/XMLSchema\""
			+ " xmlns:tns=\"urn:echo\" targetNamespace=\"urn:echo\"><types>"
			+ "<xs:schema targetNamespace=\"urn:echo\" elementFormDefault=\"qualified\">"
			+ "<xs:element name=\"echo\"><xs:complexType><xs:sequence><xs:element name=\"text\" type=\"xs:string\"/>"
			+ "</xs:sequence></xs:complexType></xs:element>"
			+ "<xs:element name=\"ping\"><xs:complexType><xs:sequence><xs:element name=\"host\" type=\"xs:string\"/>"
			+ "</xs:sequence></xs:complexType></xs:element></xs:schema></types>"
			+ "<message name=\"echoRequest\"><part name=\"parameters\" element=\"tns:echo\"/></message>"
			+ "<message name=\"pingRequest\"><part name=\"parameters\" element=\"tns:ping\"/></message>"
			+ "<portType name=\"EchoPortType\">"
			+ "<operation name=\"echo\"><input message=\"tns:echoRequest\"/></operation>"
			+ "<operation name=\"ping\"><input message=\"tns:pingRequest\"/></operation></portType>"
			+ "<binding name=\"EchoBinding\" type=\"tns:EchoPortType\">"
			+ "<soap:binding style=\"document\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>"
			+ "<operation name=\"echo\"><soap:operation soapAction=\"echo\"/>"
			+ "<input><soap:body use=\"literal\"/></input></operation>"
			+ "<operation name=\"ping\"><soap:operation soapAction=\"ping\"/>"
			+ "<input><soap:body use=\"literal\"/></input></operation>"
			+ "</binding><service name=\"EchoService\"><port name=\"EchoPort\" binding=\"tns:EchoBinding\">"
			+ "<soap:address location=\"http://127.0.0.1/echo\"/></port></service></definitions>";

	private WsdlService() {
	}

	/** Starts serving the description; the caller stops the server. */
	static HttpServer serve() throws Exception {
		// Encoded once, outside the handler; the byte length, not the string length, is what goes
		// into Content-Length.
		byte[] body = WSDL.getBytes(StandardCharsets.UTF_8);
		// Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Only this path is handled, and it must match the path that url builds.
		server.createContext("/echo.wsdl", exchange -> {
			exchange.getResponseHeaders().add("Content-Type", "text/xml");
			// A length above zero makes the response fixed-length, so exactly these body bytes
			// must follow.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			// Closing the exchange ends the response and frees the connection for the next
			// request.
			exchange.close();
		});
		// With no executor set, requests are handled on the server's own thread started here.
		server.start();
		return server;
	}

	/** The address of the description on a server. */
	static String url(HttpServer server) {
		// The port comes from the bound address, so it is the one the system picked in serve.
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/echo.wsdl";
	}
}
