package com.soltano.udt.services.wsdl.operations;

import com.soltano.udt.services.wsdl.types.ServiceType;

import java.util.List;

/**
 * An operation of a web service with its parameters, return type and the authentication
 * parameters sent in the SOAP header.
 */
public class WSDLOperation {

	private String operationName;
	private List<ServiceType> parameters;
	private ServiceType returnType;
	private List<ServiceType> authenticationParameters;

	/**
	 * The lists are stored as passed, so later changes by the caller show through.
	 */
	public WSDLOperation(String operationName, List<ServiceType> parameters, ServiceType returnType,
			List<ServiceType> authenticationParameters) {
		this.operationName = operationName;
		this.parameters = parameters;
		this.returnType = returnType;
		this.authenticationParameters = authenticationParameters;
	}

	public String getOperationName() {
		return operationName;
	}

	public List<ServiceType> getParameters() {
		return parameters;
	}

	/**
	 * @return the type of the output, or null when the operation returns nothing
	 */
	public ServiceType getReturnType() {
		return returnType;
	}

	public List<ServiceType> getAuthenticationParameters() {
		return authenticationParameters;
	}
}
