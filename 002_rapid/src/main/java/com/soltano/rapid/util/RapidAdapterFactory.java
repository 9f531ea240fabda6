package com.soltano.rapid.util;

import com.soltano.rapid.AbsoluteAttributes;
import com.soltano.rapid.DiagramAttributes;
import com.soltano.rapid.MetaData;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RAdd;
import com.soltano.rapid.RAggregateData;
import com.soltano.rapid.RCSVConnectionInformation;
import com.soltano.rapid.RConcat;
import com.soltano.rapid.RConcreteInput;
import com.soltano.rapid.RConcreteOutput;
import com.soltano.rapid.RConditional;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RConnectionInformation;
import com.soltano.rapid.RCount;
import com.soltano.rapid.RDBConnectionInformation;
import com.soltano.rapid.RDataConversion;
import com.soltano.rapid.RDataFormat;
import com.soltano.rapid.RDateFormat;
import com.soltano.rapid.RDelete;
import com.soltano.rapid.RDiagramNode;
import com.soltano.rapid.RExpression;
import com.soltano.rapid.RFilter;
import com.soltano.rapid.RForEach;
import com.soltano.rapid.RIOInvocation;
import com.soltano.rapid.RIONode;
import com.soltano.rapid.RIdentityNode;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RInputExpression;
import com.soltano.rapid.RInvocable;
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
import com.soltano.rapid.ROutput;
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
import com.soltano.rapid.RUIMLConnectionInformation;
import com.soltano.rapid.RUnique;
import com.soltano.rapid.RWSConnectionInformation;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.soltano.rapid.RapidPackage
 * @generated
 */
public class RapidAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static RapidPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RapidAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = RapidPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch the delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected RapidSwitch<Adapter> modelSwitch =
		new RapidSwitch<Adapter>() {
			@Override
			public Adapter caseRPackage(RPackage object) {
				return createRPackageAdapter();
			}
			@Override
			public Adapter caseRDiagramNode(RDiagramNode object) {
				return createRDiagramNodeAdapter();
			}
			@Override
			public Adapter caseRIdentityNode(RIdentityNode object) {
				return createRIdentityNodeAdapter();
			}
			@Override
			public Adapter caseRIONode(RIONode object) {
				return createRIONodeAdapter();
			}
			@Override
			public Adapter caseRInput(RInput object) {
				return createRInputAdapter();
			}
			@Override
			public Adapter caseROutput(ROutput object) {
				return createROutputAdapter();
			}
			@Override
			public Adapter caseRConcreteInput(RConcreteInput object) {
				return createRConcreteInputAdapter();
			}
			@Override
			public Adapter caseRConcreteOutput(RConcreteOutput object) {
				return createRConcreteOutputAdapter();
			}
			@Override
			public Adapter caseRProcessInput(RProcessInput object) {
				return createRProcessInputAdapter();
			}
			@Override
			public Adapter caseRProcessOutput(RProcessOutput object) {
				return createRProcessOutputAdapter();
			}
			@Override
			public Adapter caseRConnection(RConnection object) {
				return createRConnectionAdapter();
			}
			@Override
			public Adapter caseRAbstractActivity(RAbstractActivity object) {
				return createRAbstractActivityAdapter();
			}
			@Override
			public Adapter caseRProcess(RProcess object) {
				return createRProcessAdapter();
			}
			@Override
			public Adapter caseRLink(RLink object) {
				return createRLinkAdapter();
			}
			@Override
			public Adapter caseRSplit(RSplit object) {
				return createRSplitAdapter();
			}
			@Override
			public Adapter caseRMerge(RMerge object) {
				return createRMergeAdapter();
			}
			@Override
			public Adapter caseRExpression(RExpression object) {
				return createRExpressionAdapter();
			}
			@Override
			public Adapter caseRRELExpression(RRELExpression object) {
				return createRRELExpressionAdapter();
			}
			@Override
			public Adapter caseRInputExpression(RInputExpression object) {
				return createRInputExpressionAdapter();
			}
			@Override
			public Adapter caseRSimpleValueExpression(
					RSimpleValueExpression object) {
				return createRSimpleValueExpressionAdapter();
			}
			@Override
			public Adapter caseRConditional(RConditional object) {
				return createRConditionalAdapter();
			}
			@Override
			public Adapter caseRLoop(RLoop object) {
				return createRLoopAdapter();
			}
			@Override
			public Adapter caseRCount(RCount object) {
				return createRCountAdapter();
			}
			@Override
			public Adapter caseRForEach(RForEach object) {
				return createRForEachAdapter();
			}
			@Override
			public Adapter caseRInvoke(RInvoke object) {
				return createRInvokeAdapter();
			}
			@Override
			public Adapter caseRStringFormat(RStringFormat object) {
				return createRStringFormatAdapter();
			}
			@Override
			public Adapter caseRDateFormat(RDateFormat object) {
				return createRDateFormatAdapter();
			}
			@Override
			public Adapter caseRNumberFormat(RNumberFormat object) {
				return createRNumberFormatAdapter();
			}
			@Override
			public Adapter caseRSort(RSort object) {
				return createRSortAdapter();
			}
			@Override
			public Adapter caseRUnique(RUnique object) {
				return createRUniqueAdapter();
			}
			@Override
			public Adapter caseRConnectionInformation(RConnectionInformation object) {
				return createRConnectionInformationAdapter();
			}
			@Override
			public Adapter caseRWSConnectionInformation(RWSConnectionInformation object) {
				return createRWSConnectionInformationAdapter();
			}
			@Override
			public Adapter caseRRSSConnectionInformation(RRSSConnectionInformation object) {
				return createRRSSConnectionInformationAdapter();
			}
			@Override
			public Adapter caseRDBConnectionInformation(RDBConnectionInformation object) {
				return createRDBConnectionInformationAdapter();
			}
			@Override
			public Adapter caseRCSVConnectionInformation(RCSVConnectionInformation object) {
				return createRCSVConnectionInformationAdapter();
			}
			@Override
			public Adapter caseRMathExpression(RMathExpression object) {
				return createRMathExpressionAdapter();
			}
			@Override
			public Adapter caseRFilter(RFilter object) {
				return createRFilterAdapter();
			}
			@Override
			public Adapter caseRInvocable(RInvocable object) {
				return createRInvocableAdapter();
			}
			@Override
			public Adapter caseRIOInvocation(RIOInvocation object) {
				return createRIOInvocationAdapter();
			}
			@Override
			public Adapter caseRConnectionDefinition(RConnectionDefinition object) {
				return createRConnectionDefinitionAdapter();
			}
			@Override
			public Adapter caseDiagramAttributes(DiagramAttributes object) {
				return createDiagramAttributesAdapter();
			}
			@Override
			public Adapter caseAbsoluteAttributes(AbsoluteAttributes object) {
				return createAbsoluteAttributesAdapter();
			}
			@Override
			public Adapter caseRType(RType object) {
				return createRTypeAdapter();
			}
			@Override
			public Adapter caseRTransform(RTransform object) {
				return createRTransformAdapter();
			}
			@Override
			public Adapter caseRAdd(
					RAdd object) {
				return createRAddAdapter();
			}
			@Override
			public Adapter caseRDelete(
					RDelete object) {
				return createRDeleteAdapter();
			}
			@Override
			public Adapter caseRMask(RMask object) {
				return createRMaskAdapter();
			}
			@Override
			public Adapter caseRMap(RMap object) {
				return createRMapAdapter();
			}
			@Override
			public Adapter caseRDataConversion(RDataConversion object) {
				return createRDataConversionAdapter();
			}
			@Override
			public Adapter caseRDataFormat(RDataFormat object) {
				return createRDataFormatAdapter();
			}
			@Override
			public Adapter caseRUIMLConnectionInformation(
					RUIMLConnectionInformation object) {
				return createRUIMLConnectionInformationAdapter();
			}
			@Override
			public Adapter caseRLiteral(
					RLiteral object) {
				return createRLiteralAdapter();
			}
			@Override
			public Adapter caseRMapInTo(
					RMapInTo object) {
				return createRMapInToAdapter();
			}
			@Override
			public Adapter caseRMapOutFrom(RMapOutFrom object) {
				return createRMapOutFromAdapter();
			}
			@Override
			public Adapter caseMetaData(MetaData object) {
				return createMetaDataAdapter();
			}
			@Override
			public Adapter caseRSingleSignOn(RSingleSignOn object) {
				return createRSingleSignOnAdapter();
			}
			@Override
			public Adapter caseRAggregateData(RAggregateData object) {
				return createRAggregateDataAdapter();
			}
			@Override
			public Adapter caseRConcat(RConcat object) {
				return createRConcatAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RPackage <em>RPackage</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RPackage
	 * @generated
	 */
	public Adapter createRPackageAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RAbstractActivity <em>RAbstract Activity</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RAbstractActivity
	 * @generated
	 */
	public Adapter createRAbstractActivityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RDiagramNode <em>RDiagram Node</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RDiagramNode
	 * @generated
	 */
	public Adapter createRDiagramNodeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RIdentityNode <em>RIdentity Node</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RIdentityNode
	 * @generated
	 */
	public Adapter createRIdentityNodeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RIONode <em>RION Node</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RIONode
	 * @generated
	 */
	public Adapter createRIONodeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RInput <em>RInput</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RInput
	 * @generated
	 */
	public Adapter createRInputAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.ROutput <em>ROutput</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.ROutput
	 * @generated
	 */
	public Adapter createROutputAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RConcreteInput <em>RConcrete Input</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RConcreteInput
	 * @generated
	 */
	public Adapter createRConcreteInputAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RConcreteOutput <em>RConcrete Output</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RConcreteOutput
	 * @generated
	 */
	public Adapter createRConcreteOutputAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RProcessInput <em>RProcess Input</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RProcessInput
	 * @generated
	 */
	public Adapter createRProcessInputAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RProcessOutput <em>RProcess Output</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RProcessOutput
	 * @generated
	 */
	public Adapter createRProcessOutputAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RConnection <em>RConnection</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RConnection
	 * @generated
	 */
	public Adapter createRConnectionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RProcess <em>RProcess</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RProcess
	 * @generated
	 */
	public Adapter createRProcessAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RLink <em>RLink</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RLink
	 * @generated
	 */
	public Adapter createRLinkAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RSplit <em>RSplit</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RSplit
	 * @generated
	 */
	public Adapter createRSplitAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RMerge <em>RMerge</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RMerge
	 * @generated
	 */
	public Adapter createRMergeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RExpression <em>RExpression</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RExpression
	 * @generated
	 */
	public Adapter createRExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RRELExpression <em>RREL Expression</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RRELExpression
	 * @generated
	 */
	public Adapter createRRELExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RInputExpression <em>RInput Expression</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RInputExpression
	 * @generated
	 */
	public Adapter createRInputExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RSimpleValueExpression <em>RSimple Value Expression</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RSimpleValueExpression
	 * @generated
	 */
	public Adapter createRSimpleValueExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RConditional <em>RConditional</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RConditional
	 * @generated
	 */
	public Adapter createRConditionalAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RLoop <em>RLoop</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RLoop
	 * @generated
	 */
	public Adapter createRLoopAdapter() {
		return null;
	}

	public Adapter createRCountAdapter() {
		return null;
	}
	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RForEach <em>RFor Each</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RForEach
	 * @generated
	 */
	public Adapter createRForEachAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RInvoke <em>RInvoke</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RInvoke
	 * @generated
	 */
	public Adapter createRInvokeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RStringFormat <em>RString Format</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RStringFormat
	 * @generated
	 */
	public Adapter createRStringFormatAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RDateFormat <em>RDate Format</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RDateFormat
	 * @generated
	 */
	public Adapter createRDateFormatAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RNumberFormat <em>RNumber Format</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RNumberFormat
	 * @generated
	 */
	public Adapter createRNumberFormatAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RSort <em>RSort</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RSort
	 * @generated
	 */
	public Adapter createRSortAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RUnique <em>RUnique</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RUnique
	 * @generated
	 */
	public Adapter createRUniqueAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RConnectionDefinition <em>RConnection Definition</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RConnectionDefinition
	 * @generated
	 */
	public Adapter createRConnectionDefinitionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RConnectionInformation <em>RConnection Information</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RConnectionInformation
	 * @generated
	 */
	public Adapter createRConnectionInformationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RWSConnectionInformation <em>RWS Connection Information</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RWSConnectionInformation
	 * @generated
	 */
	public Adapter createRWSConnectionInformationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RRSSConnectionInformation <em>RRSS Connection Information</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RRSSConnectionInformation
	 * @generated
	 */
	public Adapter createRRSSConnectionInformationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RDBConnectionInformation <em>RDB Connection Information</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RDBConnectionInformation
	 * @generated
	 */
	public Adapter createRDBConnectionInformationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RCSVConnectionInformation <em>RCSV Connection Information</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RCSVConnectionInformation
	 * @generated
	 */
	public Adapter createRCSVConnectionInformationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RMathExpression <em>RMath Expression</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RMathExpression
	 * @generated
	 */
	public Adapter createRMathExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RFilter <em>RFilter</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RFilter
	 * @generated
	 */
	public Adapter createRFilterAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RInvocable <em>RInvocable</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RInvocable
	 * @generated
	 */
	public Adapter createRInvocableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RIOInvocation <em>RIO Invocation</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RIOInvocation
	 * @generated
	 */
	public Adapter createRIOInvocationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.DiagramAttributes <em>Diagram Attributes</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.DiagramAttributes
	 * @generated
	 */
	public Adapter createDiagramAttributesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.AbsoluteAttributes <em>Absolute Attributes</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.AbsoluteAttributes
	 * @generated
	 */
	public Adapter createAbsoluteAttributesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.soltano.rapid.RType <em>RType</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.soltano.rapid.RType
	 * @generated
	 */
	public Adapter createRTypeAdapter() {
		return null;
	}

	public Adapter createRTransformAdapter() {
		return null;
	}

	public Adapter createRAddAdapter() {
		return null;
	}

	public Adapter createRDeleteAdapter() {
		return null;
	}

	public Adapter createRMaskAdapter() {
		return null;
	}

	/**
	 * creates new adapter for RMap
	 * 
	 * @return the new adapter
	 * @generated
	 */
	public Adapter createRMapAdapter() {
		return null;
	}

	/**
	 * creates new adapter for RDataConversion
	 * 
	 * @return the new adapter
	 * @generated
	 */
	public Adapter createRDataConversionAdapter() {
		return null;
	}

	/**
	 * creates new adapter for RDataFormat
	 * 
	 * @return the new adapter
	 * @generated
	 */
	public Adapter createRDataFormatAdapter() {
		return null;
	}

	public Adapter createRUIMLConnectionInformationAdapter() {
		return null;
	}

	public Adapter createRLiteralAdapter() {
		return null;
	}
	
	public Adapter createRMapInToAdapter(){
		return null;
	}
	
	public Adapter createRMapOutFromAdapter(){
		return null;
	}
	
	public Adapter createMetaDataAdapter(){
		return null;
	}
	
	public Adapter createRSingleSignOnAdapter(){
		return null;
	}
	
	public Adapter createRAggregateDataAdapter(){
		return null;
	}
	
	public Adapter createRConcatAdapter(){
		return null;
	}
	
	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //RapidAdapterFactory
