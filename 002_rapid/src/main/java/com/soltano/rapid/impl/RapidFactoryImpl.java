/*
 * Builds instances of the Rapid model classes and converts the model's data-type values to and
 * from text. init() gets a factory from the EMF package registry by namespace URI and falls back
 * to a new, unregistered instance. create() maps an EClass's classifier ID to one of the create
 * methods, and each of those returns a new Impl object. createFromString() and convertToString()
 * map data-type IDs 58 to 62 to three enum lookups and to "a,b" text forms for draw2d Point and
 * Dimension.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.AbsoluteAttributes;
import com.soltano.rapid.MetaData;
import com.soltano.rapid.RAdd;
import com.soltano.rapid.RAggregateData;
import com.soltano.rapid.RCSVConnectionInformation;
import com.soltano.rapid.RConcat;
import com.soltano.rapid.RConcreteInput;
import com.soltano.rapid.RConcreteOutput;
import com.soltano.rapid.RConditional;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RCount;
import com.soltano.rapid.RDBConnectionInformation;
import com.soltano.rapid.RDataConversion;
import com.soltano.rapid.RDataFormat;
import com.soltano.rapid.RDateFormat;
import com.soltano.rapid.RDelete;
import com.soltano.rapid.RDiagramNode;
import com.soltano.rapid.RExpression;
import com.soltano.rapid.RFilter;
import com.soltano.rapid.RFilterEvaluationType;
import com.soltano.rapid.RFilterType;
import com.soltano.rapid.RForEach;
import com.soltano.rapid.RIOInvocation;
import com.soltano.rapid.RIdentityNode;
import com.soltano.rapid.RInputExpression;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RLink;
import com.soltano.rapid.RLiteral;
import com.soltano.rapid.RLoop;
import com.soltano.rapid.RMap;
import com.soltano.rapid.RMapInTo;
import com.soltano.rapid.RMapOutFrom;
import com.soltano.rapid.RMask;
import com.soltano.rapid.RMathExpression;
import com.soltano.rapid.RMerge;
import com.soltano.rapid.RNumberFormat;
import com.soltano.rapid.RPackage;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RProcessInput;
import com.soltano.rapid.RProcessOutput;
import com.soltano.rapid.RRELExpression;
import com.soltano.rapid.RRSSConnectionInformation;
import com.soltano.rapid.RSimpleValueExpression;
import com.soltano.rapid.RSingleSignOn;
import com.soltano.rapid.RSort;
import com.soltano.rapid.RSplit;
import com.soltano.rapid.RStringFormat;
import com.soltano.rapid.RTransform;
import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.RUIMLConnectionInformation;
import com.soltano.rapid.RUnique;
import com.soltano.rapid.RWSConnectionInformation;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.RapidPackage;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class RapidFactoryImpl extends EFactoryImpl implements RapidFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static RapidFactory init() {
		// The registry lookup is in a try block because the cast to RapidFactory can fail if the
		// URI is registered to some other kind of factory. getEFactory returns null when nothing
		// is registered under the URI, and that case also falls through to the fallback.
		try {
			RapidFactory theRapidFactory = (RapidFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.soltano.com/Rapid");
			if (theRapidFactory != null) {
				return theRapidFactory;
			}
		}
		catch (Exception exception) {
			// The exception is logged and not rethrown, so a failed lookup still ends with a
			// usable factory from the fallback below.
			EcorePlugin.INSTANCE.log(exception);
		}
		// This instance is not put into the registry, so each call that reaches this line returns
		// a different factory object.
		return new RapidFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public RapidFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// The case numbers must match the classifier IDs that RapidPackage assigns. IDs 3, 4, 5,
		// 11, 30, 37 and 40 have no case, so an EClass with one of those IDs reaches the default
		// branch and throws. For example, the EClass with ID 31 gives a new
		// RWSConnectionInformationImpl whose WSDLurl starts out null.
		switch (eClass.getClassifierID()) {
			case 0: return createRPackage();
			case 1: return createRDiagramNode();
			case 2: return createRIdentityNode();
			case 6: return createRConcreteInput();
			case 7: return createRConcreteOutput();
			case 8: return createRProcessInput();
			case 9: return createRProcessOutput();
			case 10: return createRConnection();
			case 12: return createRProcess();
			case 13: return createRLink();
			case 14: return createRSplit();
			case 15: return createRMerge();
			case 16: return createRExpression();
			case 17: return createRRELExpression();
			case 18: return createRInputExpression();
			case 19: return createRSimpleValueExpression();
			case 20: return createRConditional();
			case 21: return createRLoop();
			case 22: return createRCount();
			case 23: return createRForEach();
			case 24: return createRInvoke();
			case 25: return createRStringFormat();
			case 26: return createRDateFormat();
			case 27: return createRNumberFormat();
			case 28: return createRSort();
			case 29: return createRUnique();
			case 31: return createRWSConnectionInformation();
			case 32: return createRRSSConnectionInformation();
			case 33: return createRDBConnectionInformation();
			case 34: return createRCSVConnectionInformation();
			case 35: return createRMathExpression();
			case 36: return createRFilter();
			case 38: return createRIOInvocation();
			case 39: return createRConnectionDefinition();
			case 41: return createAbsoluteAttributes();
			case 42: return createRType();
			case 43: return createRTransform();
			case 44: return createRAdd();
			case 45: return createRDelete();
			case 46: return createRMask();
			case 47: return createRMap();
			case 48: return createRDataConversion();
			case 49: return createRDataFormat();
			case 50: return createRUIMLConnectionInformation();
			case 51: return createRLiteral();
			case 52: return createRMapInTo();
			case 53: return createRMapOutFrom();
			case 54: return createMetaData();
			case 55: return createRSingleSignOn();
			case 56: return createRAggregateData();
			case 57: return createRConcat();
			default:
				// Only the EClass's name goes into the message, so two classes with the same name
				// in different packages cannot be told apart from it.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// IDs 58 to 60 are enum types parsed by name lookup, 61 is Point and 62 is Dimension. An
		// unknown ID throws and does not return null, so a data type added to the package needs a
		// case here and a matching case in convertToString.
		switch (eDataType.getClassifierID()) {
			case 58:
				return createRTypeEnumFromString(eDataType, initialValue);
			case 59:
				return createRFilterTypeFromString(eDataType, initialValue);
			case 60:
				return createRFilterEvaluationTypeFromString(eDataType, initialValue);
			case 61:
				return createSwtPointFromString(eDataType, initialValue);
			case 62:
				return createSwtDimensionFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// This must stay in step with createFromString, because a saved value is parsed back by
		// the method for the same ID. If the two ever disagree, values cannot be read back after
		// they are written.
		switch (eDataType.getClassifierID()) {
			case 58:
				return convertRTypeEnumToString(eDataType, instanceValue);
			case 59:
				return convertRFilterTypeToString(eDataType, instanceValue);
			case 60:
				return convertRFilterEvaluationTypeToString(eDataType, instanceValue);
			case 61:
				return convertSwtPointToString(eDataType, instanceValue);
			case 62:
				return convertSwtDimensionToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public RPackage createRPackage() {
		// Each create method builds a new object on every call, with no caching or sharing. The
		// object is not attached to any container or resource until the caller adds it to one.
		RPackageImpl rPackage = new RPackageImpl();
		return rPackage;
	}

	@Override
	public RDiagramNode createRDiagramNode() {
		RDiagramNodeImpl rDiagramNode = new RDiagramNodeImpl();
		return rDiagramNode;
	}

	@Override
	public RIdentityNode createRIdentityNode() {
		RIdentityNodeImpl rIdentityNode = new RIdentityNodeImpl();
		return rIdentityNode;
	}

	@Override
	public RConcreteInput createRConcreteInput() {
		RConcreteInputImpl rConcreteInput = new RConcreteInputImpl();
		return rConcreteInput;
	}

	@Override
	public RConcreteOutput createRConcreteOutput() {
		RConcreteOutputImpl rConcreteOutput = new RConcreteOutputImpl();
		return rConcreteOutput;
	}

	@Override
	public RProcessInput createRProcessInput() {
		RProcessInputImpl rProcessInput = new RProcessInputImpl();
		return rProcessInput;
	}

	@Override
	public RProcessOutput createRProcessOutput() {
		RProcessOutputImpl rProcessOutput = new RProcessOutputImpl();
		return rProcessOutput;
	}

	@Override
	public RProcess createRProcess() {
		RProcessImpl rProcess = new RProcessImpl();
		return rProcess;
	}

	@Override
	public RLink createRLink() {
		RLinkImpl rLink = new RLinkImpl();
		return rLink;
	}

	@Override
	public RSplit createRSplit() {
		RSplitImpl rSplit = new RSplitImpl();
		return rSplit;
	}

	@Override
	public RMerge createRMerge() {
		RMergeImpl rMerge = new RMergeImpl();
		return rMerge;
	}

	@Override
	public RExpression createRExpression() {
		RExpressionImpl rExpression = new RExpressionImpl();
		return rExpression;
	}

	@Override
	public RRELExpression createRRELExpression() {
		RRELExpressionImpl rrelExpression = new RRELExpressionImpl();
		return rrelExpression;
	}

	@Override
	public RInputExpression createRInputExpression() {
		RInputExpressionImpl rInputExpression = new RInputExpressionImpl();
		return rInputExpression;
	}

	@Override
	public RSimpleValueExpression createRSimpleValueExpression() {
		RSimpleValueExpressionImpl rSimpleValueExpression = new RSimpleValueExpressionImpl();
		return rSimpleValueExpression;
	}

	@Override
	public RConditional createRConditional() {
		RConditionalImpl rConditional = new RConditionalImpl();
		return rConditional;
	}

	@Override
	public RLoop createRLoop() {
		RLoopImpl rLoop = new RLoopImpl();
		return rLoop;
	}

	@Override
	public RCount createRCount() {
		RCountImpl rCount = new RCountImpl();
		return rCount;
	}

	@Override
	public RForEach createRForEach() {
		RForEachImpl rForEach = new RForEachImpl();
		return rForEach;
	}

	@Override
	public RInvoke createRInvoke() {
		RInvokeImpl rInvoke = new RInvokeImpl();
		return rInvoke;
	}

	@Override
	public RStringFormat createRStringFormat() {
		RStringFormatImpl rStringFormat = new RStringFormatImpl();
		return rStringFormat;
	}

	@Override
	public RDateFormat createRDateFormat() {
		RDateFormatImpl rDateFormat = new RDateFormatImpl();
		return rDateFormat;
	}

	@Override
	public RNumberFormat createRNumberFormat() {
		RNumberFormatImpl rNumberFormat = new RNumberFormatImpl();
		return rNumberFormat;
	}

	@Override
	public RSort createRSort() {
		RSortImpl rSort = new RSortImpl();
		return rSort;
	}

	@Override
	public RUnique createRUnique() {
		RUniqueImpl rUnique = new RUniqueImpl();
		return rUnique;
	}

	@Override
	public RConnectionDefinition createRConnectionDefinition() {
		RConnectionDefinitionImpl rConnectionDefinition = new RConnectionDefinitionImpl();
		return rConnectionDefinition;
	}

	@Override
	public RWSConnectionInformation createRWSConnectionInformation() {
		// RWSConnectionInformationImpl has a protected constructor, and this works because the
		// factory is in the same package. Code in other packages has to build the object through
		// this method or through create().
		RWSConnectionInformationImpl rwsConnectionInformation = new RWSConnectionInformationImpl();
		return rwsConnectionInformation;
	}

	@Override
	public RRSSConnectionInformation createRRSSConnectionInformation() {
		RRSSConnectionInformationImpl rrssConnectionInformation = new RRSSConnectionInformationImpl();
		return rrssConnectionInformation;
	}

	@Override
	public RDBConnectionInformation createRDBConnectionInformation() {
		RDBConnectionInformationImpl rdbConnectionInformation = new RDBConnectionInformationImpl();
		return rdbConnectionInformation;
	}

	@Override
	public RCSVConnectionInformation createRCSVConnectionInformation() {
		RCSVConnectionInformationImpl rcsvConnectionInformation = new RCSVConnectionInformationImpl();
		return rcsvConnectionInformation;
	}

	@Override
	public RMathExpression createRMathExpression() {
		RMathExpressionImpl rMathExpression = new RMathExpressionImpl();
		return rMathExpression;
	}

	@Override
	public RFilter createRFilter() {
		RFilterImpl rFilter = new RFilterImpl();
		return rFilter;
	}

	@Override
	public RIOInvocation createRIOInvocation() {
		RIOInvocationImpl rioInvocation = new RIOInvocationImpl();
		return rioInvocation;
	}

	@Override
	public AbsoluteAttributes createAbsoluteAttributes() {
		AbsoluteAttributesImpl absoluteAttributes = new AbsoluteAttributesImpl();
		return absoluteAttributes;
	}

	@Override
	public RType createRType() {
		RTypeImpl rType = new RTypeImpl();
		return rType;
	}

	@Override
	public RConnection createRConnection() {
		RConnectionImpl rConnection = new RConnectionImpl();
		return rConnection;
	}

	@Override
	public RTransform createRTransform() {
		RTransformImpl rTransform = new RTransformImpl();
		return rTransform;
	}

	@Override
	public RAdd createRAdd() {
		RAddImpl rAdd = new RAddImpl();
		return rAdd;
	}

	@Override
	public RDelete createRDelete() {
		RDeleteImpl rDelete = new RDeleteImpl();
		return rDelete;
	}

	@Override
	public RMask createRMask() {
		RMaskImpl rMask = new RMaskImpl();
		return rMask;
	}

	@Override
	public RMap createRMap() {
		RMapImpl rMap = new RMapImpl();
		return rMap;
	}

	@Override
	public RDataConversion createRDataConversion() {
		RDataConversionImpl rDataConversion = new RDataConversionImpl();
		return rDataConversion;
	}

	@Override
	public RDataFormat createRDataFormat() {
		RDataFormatImpl rDataFormat = new RDataFormatImpl();
		return rDataFormat;
	}

	@Override
	public RUIMLConnectionInformation createRUIMLConnectionInformation() {
		RUIMLConnectionInformationImpl ruimlConnectionInformation = new RUIMLConnectionInformationImpl();
		return ruimlConnectionInformation;
	}

	@Override
	public RLiteral createRLiteral() {
		RLiteralImpl rLiteral = new RLiteralImpl();
		return rLiteral;
	}

	@Override
	public RMapInTo createRMapInTo() {
		RMapInToImpl rMapInTo = new RMapInToImpl();
		return rMapInTo;
	}

	@Override
	public RMapOutFrom createRMapOutFrom() {
		RMapOutFromImpl rMapOutFrom = new RMapOutFromImpl();
		return rMapOutFrom;
	}

	@Override
	public MetaData createMetaData() {
		MetaDataImpl metaData = new MetaDataImpl();
		return metaData;
	}

	@Override
	public RSingleSignOn createRSingleSignOn() {
		RSingleSignOnImpl rSingleSignOn = new RSingleSignOnImpl();
		return rSingleSignOn;
	}

	@Override
	public RAggregateData createRAggregateData() {
		RAggregateDataImpl rAggregateData = new RAggregateDataImpl();
		return rAggregateData;
	}

	@Override
	public RConcat createRConcat() {
		RConcatImpl rConcat = new RConcatImpl();
		return rConcat;
	}

	public RTypeEnum createRTypeEnumFromString(EDataType eDataType, String initialValue) {
		// RTypeEnum.get does the lookup, and a null result becomes an IllegalArgumentException
		// that names both the rejected text and the data type. So bad input fails loudly here and
		// never stores a null enumerator.
		RTypeEnum result = RTypeEnum.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertRTypeEnumToString(EDataType eDataType, Object instanceValue) {
		// A null value turns into null and anything else into its toString(). Reading the text
		// back only works if RTypeEnum.get accepts the text that toString() produces.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public RFilterType createRFilterTypeFromString(EDataType eDataType, String initialValue) {
		// This follows the same pattern as the RTypeEnum parser: unknown text throws
		// IllegalArgumentException and never yields null.
		RFilterType result = RFilterType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertRFilterTypeToString(EDataType eDataType, Object instanceValue) {
		// A null value turns into null, and the text must be accepted by RFilterType.get to read
		// back.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public RFilterEvaluationType createRFilterEvaluationTypeFromString(EDataType eDataType, String initialValue) {
		// An unknown evaluation-type name throws, with the data type's name in the message, and
		// never yields null.
		RFilterEvaluationType result = RFilterEvaluationType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertRFilterEvaluationTypeToString(EDataType eDataType, Object instanceValue) {
		// A null value stays null. Any other value is written with toString(), which must match
		// what RFilterEvaluationType.get accepts.
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Parses a point written as "x,y"; any other number of parts yields (0, 0).
	 */
	public Point createSwtPointFromString(EDataType eDataType, String initialValue) {
		int i;
		int j;
		
		// String.split drops trailing empty strings, so "3," becomes ["3"] and gives (0, 0), just
		// as "1,2,3" does. A null initialValue throws a NullPointerException at this call.
		String[] split = initialValue.split(",");
		if(split.length != 2) return new Point(0, 0);
		
		String istr = split[0];
		String jstr = split[1];
		
		// parseInt does not trim, so " 4" or "1.5" throws NumberFormatException, and nothing here
		// catches it. For example, "3,-4" gives Point(3, -4).
		i = Integer.parseInt(istr);
		j = Integer.parseInt(jstr);
		
		return new Point(i, j);
	}

	public String convertSwtPointToString(EDataType eDataType, Object instanceValue) {
		// The cast throws ClassCastException for anything other than a Point, and a null value
		// throws NullPointerException on the field access. The output has no spaces, which is
		// exactly the form createSwtPointFromString can parse: Point(3, -4) becomes "3,-4" and
		// reads back as the same point.
		Point swtPoint = (Point) instanceValue;
		StringBuilder buffer = new StringBuilder();
		buffer.append(swtPoint.x);
		buffer.append(",");
		buffer.append(swtPoint.y);
		return buffer.toString();
	}

	/**
	 * Parses a dimension written as "width,height"; any other number of parts yields (0, 0).
	 */
	public Dimension createSwtDimensionFromString(EDataType eDataType, String initialValue) {
		int w;
		int h;
		
		// This uses the same rule as the point parser: only exactly two comma-separated parts are
		// parsed, and any other count gives a zero size without an error. For example, "100,50"
		// gives width 100 and height 50, while "100" gives (0, 0).
		String[] split = initialValue.split(",");
		if(split.length != 2) return new Dimension(0, 0);
		
		String istr = split[0];
		String jstr = split[1];
		
		// A non-integer part throws NumberFormatException to the caller. Negative numbers are
		// accepted as they are, so "-5,10" gives a Dimension with width -5.
		w = Integer.parseInt(istr);
		h = Integer.parseInt(jstr);
		
		return new Dimension(w, h);
	}

	public String convertSwtDimensionToString(EDataType eDataType, Object instanceValue) {
		// The value is written as "width,height" with no spaces so that
		// createSwtDimensionFromString can read it back. Dimension(100, 50) becomes "100,50". A
		// null or non-Dimension value throws instead of producing text.
		Dimension swtDimension = (Dimension) instanceValue;
		StringBuilder buffer = new StringBuilder();
		buffer.append(swtDimension.width);
		buffer.append(",");
		buffer.append(swtDimension.height);
		return buffer.toString();
	}

	@Override
	public RapidPackage getRapidPackage() {
		// getEPackage() returns the package this factory is set on. The cast assumes that package
		// is a RapidPackage, which holds when the factory is used through that package.
		return (RapidPackage)getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static RapidPackage getPackage() {
		// This reads the static package singleton directly, so it gives the same result no matter
		// which factory instance or registry entry is in use.
		return RapidPackage.eINSTANCE;
	}

} //RapidFactoryImpl
