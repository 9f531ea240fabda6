package com.soltano.rapid;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 * @see com.soltano.rapid.RapidPackage
 */
public interface RapidFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	RapidFactory eINSTANCE = com.soltano.rapid.impl.RapidFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>R Package</em>'.
	 */
	RPackage createRPackage();

	/**
	 * Returns a new object of class '<em>R Diagram Node</em>'.
	 */
	RDiagramNode createRDiagramNode();

	/**
	 * Returns a new object of class '<em>R Identity Node</em>'.
	 */
	RIdentityNode createRIdentityNode();

	/**
	 * Returns a new object of class '<em>R Concrete Input</em>'.
	 */
	RConcreteInput createRConcreteInput();

	/**
	 * Returns a new object of class '<em>R Concrete Output</em>'.
	 */
	RConcreteOutput createRConcreteOutput();

	/**
	 * Returns a new object of class '<em>R Process Input</em>'.
	 */
	RProcessInput createRProcessInput();

	/**
	 * Returns a new object of class '<em>R Process Output</em>'.
	 */
	RProcessOutput createRProcessOutput();

	/**
	 * Returns a new object of class '<em>R Process</em>'.
	 */
	RProcess createRProcess();

	/**
	 * Returns a new object of class '<em>R Link</em>'.
	 */
	RLink createRLink();

	/**
	 * Returns a new object of class '<em>R Split</em>'.
	 */
	RSplit createRSplit();

	/**
	 * Returns a new object of class '<em>R Merge</em>'.
	 */
	RMerge createRMerge();

	/**
	 * Returns a new object of class '<em>R Expression</em>'.
	 */
	RExpression createRExpression();

	/**
	 * Returns a new object of class '<em>RREL Expression</em>'.
	 */
	RRELExpression createRRELExpression();

	/**
	 * Returns a new object of class '<em>R Input Expression</em>'.
	 */
	RInputExpression createRInputExpression();

	/**
	 * Returns a new object of class '<em>R Simple Value Expression</em>'.
	 */
	RSimpleValueExpression createRSimpleValueExpression();

	/**
	 * Returns a new object of class '<em>R Conditional</em>'.
	 */
	RConditional createRConditional();

	/**
	 * Returns a new object of class '<em>R Loop</em>'.
	 */
	RLoop createRLoop();

	/**
	 * Returns a new object of class '<em>R Count</em>'.
	 */
	RCount createRCount();

	/**
	 * Returns a new object of class '<em>R For Each</em>'.
	 */
	RForEach createRForEach();

	/**
	 * Returns a new object of class '<em>R Invoke</em>'.
	 */
	RInvoke createRInvoke();

	/**
	 * Returns a new object of class '<em>R String Format</em>'.
	 */
	RStringFormat createRStringFormat();

	/**
	 * Returns a new object of class '<em>R Date Format</em>'.
	 */
	RDateFormat createRDateFormat();

	/**
	 * Returns a new object of class '<em>R Number Format</em>'.
	 */
	RNumberFormat createRNumberFormat();

	/**
	 * Returns a new object of class '<em>R Sort</em>'.
	 */
	RSort createRSort();

	/**
	 * Returns a new object of class '<em>R Unique</em>'.
	 */
	RUnique createRUnique();

	/**
	 * Returns a new object of class '<em>R Connection Definition</em>'.
	 */
	RConnectionDefinition createRConnectionDefinition();

	/**
	 * Returns a new object of class '<em>RWS Connection Information</em>'.
	 */
	RWSConnectionInformation createRWSConnectionInformation();

	/**
	 * Returns a new object of class '<em>RRSS Connection Information</em>'.
	 */
	RRSSConnectionInformation createRRSSConnectionInformation();

	/**
	 * Returns a new object of class '<em>RDB Connection Information</em>'.
	 */
	RDBConnectionInformation createRDBConnectionInformation();

	/**
	 * Returns a new object of class '<em>RCSV Connection Information</em>'.
	 */
	RCSVConnectionInformation createRCSVConnectionInformation();

	/**
	 * Returns a new object of class '<em>R Math Expression</em>'.
	 */
	RMathExpression createRMathExpression();

	/**
	 * Returns a new object of class '<em>R Filter</em>'.
	 */
	RFilter createRFilter();

	/**
	 * Returns a new object of class '<em>RIO Invocation</em>'.
	 */
	RIOInvocation createRIOInvocation();

	/**
	 * Returns a new object of class '<em>Absolute Attributes</em>'.
	 */
	AbsoluteAttributes createAbsoluteAttributes();

	/**
	 * Returns a new object of class '<em>R Type</em>'.
	 */
	RType createRType();

	/**
	 * Returns a new object of class '<em>R Connection</em>'.
	 */
	RConnection createRConnection();

	/**
	 * Returns a new object of class '<em>R Transform</em>'.
	 */
	RTransform createRTransform();

	/**
	 * Returns a new object of class '<em>R Add</em>'.
	 */
	RAdd createRAdd();

	/**
	 * Returns a new object of class '<em>R Delete</em>'.
	 */
	RDelete createRDelete();

	/**
	 * Returns a new object of class '<em>R Mask</em>'.
	 */
	RMask createRMask();

	/**
	 * Returns a new object of class '<em>R Map</em>'.
	 */
	RMap createRMap();

	/**
	 * Returns a new object of class '<em>R Data Conversion</em>'.
	 */
	RDataConversion createRDataConversion();

	/**
	 * Returns a new object of class '<em>R Data Format</em>'.
	 */
	RDataFormat createRDataFormat();

	/**
	 * Returns a new object of class '<em>RUIML Connection Information</em>'.
	 */
	RUIMLConnectionInformation createRUIMLConnectionInformation();

	/**
	 * Returns a new object of class '<em>R Literal</em>'.
	 */
	RLiteral createRLiteral();

	/**
	 * Returns a new object of class '<em>R Map In To</em>'.
	 */
	RMapInTo createRMapInTo();

	/**
	 * Returns a new object of class '<em>R Map Out From</em>'.
	 */
	RMapOutFrom createRMapOutFrom();

	/**
	 * Returns a new object of class '<em>Meta Data</em>'.
	 */
	MetaData createMetaData();

	/**
	 * Returns a new object of class '<em>R Single Sign On</em>'.
	 */
	RSingleSignOn createRSingleSignOn();

	/**
	 * Returns a new object of class '<em>R Aggregate Data</em>'.
	 */
	RAggregateData createRAggregateData();

	/**
	 * Returns a new object of class '<em>R Concat</em>'.
	 */
	RConcat createRConcat();

	/**
	 * Returns the package supported by this factory.
	 */
	RapidPackage getRapidPackage();

} //RapidFactory
