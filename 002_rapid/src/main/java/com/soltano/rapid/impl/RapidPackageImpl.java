package com.soltano.rapid.impl;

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
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.RapidPackage;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Ecore description of the rapid model. It builds one EClass per model type, plus three enums and
 * two data types, and exposes them through typed getters. Every class is created in
 * createPackageContents and wired in initializePackageContents. The instance is frozen before
 * init() returns, so nothing here may be changed afterwards.
 */
public class RapidPackageImpl extends EPackageImpl implements RapidPackage
{
	/**
	 * The meta objects stay null until createPackageContents runs. Any getter called before then
	 * returns null, and the feature getters throw a NullPointerException.
	 */
	private EClass rPackageEClass = null;
	private EClass rAbstractActivityEClass = null;
	private EClass rDiagramNodeEClass = null;
	private EClass rIdentityNodeEClass = null;
	private EClass rioNodeEClass = null;
	private EClass rInputEClass = null;
	private EClass rOutputEClass = null;
	private EClass rConcreteInputEClass = null;
	private EClass rConcreteOutputEClass = null;
	private EClass rProcessInputEClass = null;
	private EClass rProcessOutputEClass = null;
	private EClass rProcessEClass = null;
	private EClass rLinkEClass = null;
	private EClass rSplitEClass = null;
	private EClass rMergeEClass = null;
	private EClass rExpressionEClass = null;
	private EClass rrelExpressionEClass = null;
	private EClass rInputExpressionEClass = null;
	private EClass rSimpleValueExpressionEClass = null;
	private EClass rConditionalEClass = null;
	private EClass rLoopEClass = null;
	private EClass rCountEClass = null;
	private EClass rForEachEClass = null;
	private EClass rInvokeEClass = null;
	private EClass rStringFormatEClass = null;
	private EClass rDateFormatEClass = null;
	private EClass rNumberFormatEClass = null;
	private EClass rSortEClass = null;
	private EClass rUniqueEClass = null;
	private EClass rConnectionDefinitionEClass = null;
	private EClass rConnectionInformationEClass = null;
	private EClass rwsConnectionInformationEClass = null;
	private EClass rrssConnectionInformationEClass = null;
	private EClass rdbConnectionInformationEClass = null;
	private EClass rcsvConnectionInformationEClass = null;
	private EClass rMathExpressionEClass = null;
	private EClass rFilterEClass = null;
	private EClass rInvocableEClass = null;
	private EClass rioInvocationEClass = null;
	private EClass diagramAttributesEClass = null;
	private EClass absoluteAttributesEClass = null;
	private EClass rTypeEClass = null;
	private EClass rConnectionEClass = null;
	private EClass rTransformEClass = null;
	private EClass rAddEClass = null;
	private EClass rDeleteEClass = null;
	private EClass rMaskEClass = null;
	private EClass rMapEClass = null;
	private EClass rDataConversionEClass = null;
	private EClass rDataFormatEClass = null;
	private EClass ruimlConnectionInformationEClass = null;
	private EClass rLiteralEClass = null;
	private EClass rMapInToEClass = null;
	private EClass rMapOutFromEClass = null;
	private EClass metaDataEClass = null;
	private EClass rSingleSignOnEClass = null;
	private EClass rAggregateDataEClass = null;
	private EClass rConcatEClass = null;
	
	/**
	 * Enums are built the same way as the classes. They get classifier IDs 58 to 60, after the
	 * last class (57).
	 */
	private EEnum rTypeEnumEEnum = null;
	private EEnum rFilterTypeEEnum = null;
	private EEnum rFilterEvaluationTypeEEnum = null;
	
	/**
	 * These data types wrap draw2d geometry values. They get classifier IDs 61 and 62, after the
	 * enums.
	 */
	private EDataType swtPointEDataType = null;
	private EDataType swtDimensionEDataType = null;

	/**
	 * This flag is static because it guards the one shared registration across every call to
	 * init(). The two flags below belong to the instance and guard each build step on its own.
	 */
	private static boolean isInited = false;
	/**
	 * This guard lets createPackageContents run only once, however often it is called.
	 */
	private boolean isCreated = false;
	/**
	 * This guard lets initializePackageContents run only once. Without it, a second call would add
	 * every supertype and enum literal twice.
	 */
	private boolean isInitialized = false;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with {@link org.eclipse.emf.ecore.EPackage.Registry
	 * EPackage.Registry} by the package package URI value.
	 * <p>Note: the correct way to create the package is via the static factory method {@link #init init()}, which also
	 * performs initialization of the package, or returns the registered package, if one already exists. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private RapidPackageImpl()
	{
		// The same namespace URI is used for the registry lookup in init() and again in
		// initializePackageContents and createResource. All uses must stay identical, or lookups
		// will find a different package or none.
		super("http://www.soltano.com/Rapid", RapidFactory.eINSTANCE);
	}
	
	/**
	 * Returns the single package instance. The first call builds and freezes it; later calls
	 * return whatever the global registry holds under the namespace URI. The later-call path
	 * assumes that registry entry is this package type, because the result is cast without a
	 * check.
	 */
	public static RapidPackage init()
	{
		// After the first call, this skips all building. A second build would run against an
		// instance that is already frozen.
		if (isInited)
			return (RapidPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.soltano.com/Rapid");

		// Obtain or create and register package
		RapidPackageImpl theRapidPackage = (RapidPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.soltano.com/Rapid") instanceof RapidPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.soltano.com/Rapid")
				: new RapidPackageImpl());

		// The flag is set before the contents are built. A re-entrant call to init() while classes
		// are being wired therefore returns through the registry instead of starting a second
		// build.
		isInited = true;

		// Create package meta-data objects
		theRapidPackage.createPackageContents();

		// Initialize created meta-data
		theRapidPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theRapidPackage.freeze();

		// The returned package is complete and frozen. Callers can read any meta object from it
		// but must not change them.
		return theRapidPackage;
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RPackage <em>RPackage</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RPackage</em>'.
	 * @see com.soltano.rapid.RPackage
	 */
	public EClass getRPackage()
	{
		// This returns the field set by createPackageContents. It is null until that has run.
		return rPackageEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RPackage#getName <em>Name</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.soltano.rapid.RPackage#getName()
	 * @see #getRPackage()
	 */
	public EAttribute getRPackage_Name()
	{
		// Features are fetched by their position in the class's own feature list, not by feature
		// ID. Position 0 is whichever feature createPackageContents created first for RPackage.
		// Reordering those create calls silently changes what every getter below returns.
		return (EAttribute) rPackageEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RPackage#getNs <em>Ns</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Ns</em>'.
	 * @see com.soltano.rapid.RPackage#getNs()
	 * @see #getRPackage()
	 */
	public EAttribute getRPackage_Ns()
	{
		// Position 1 is the second RPackage feature created, which is the second attribute.
		return (EAttribute) rPackageEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.soltano.rapid.RPackage#getProcesses
	 * <em>Processes</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Processes</em>'.
	 * @see com.soltano.rapid.RPackage#getProcesses()
	 * @see #getRPackage()
	 */
	public EReference getRPackage_Processes()
	{
		// Position 2 is the first reference created for RPackage. The cast to EReference holds
		// only while a reference stays at this position.
		return (EReference) rPackageEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.soltano.rapid.RPackage#getSubPackages
	 * <em>Sub Packages</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Sub Packages</em>'.
	 * @see com.soltano.rapid.RPackage#getSubPackages()
	 * @see #getRPackage()
	 */
	public EReference getRPackage_SubPackages()
	{
		// Position 3 is the second RPackage reference.
		return (EReference) rPackageEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the reference '{@link com.soltano.rapid.RPackage#getParent <em>Parent</em>}
	 * '. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Parent</em>'.
	 * @see com.soltano.rapid.RPackage#getParent()
	 * @see #getRPackage()
	 */
	public EReference getRPackage_Parent()
	{
		// Position 4 is the last RPackage feature. The list has exactly five entries, so a larger
		// index would throw IndexOutOfBoundsException.
		return (EReference) rPackageEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RAbstractActivity <em>RAbstract Activity</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RAbstract Activity</em>'.
	 * @see com.soltano.rapid.RAbstractActivity
	 */
	public EClass getRAbstractActivity()
	{
		// RAbstractActivity is the common supertype of most activities in the model.
		return rAbstractActivityEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.soltano.rapid.RAbstractActivity#getActivityInputs <em>Activity Inputs</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Activity Inputs</em>'.
	 * @see com.soltano.rapid.RAbstractActivity#getActivityInputs()
	 * @see #getRAbstractActivity()
	 */
	public EReference getRAbstractActivity_ActivityInputs()
	{
		// This is local position 0, but createPackageContents gives this feature ID 2. IDs 0 and 1
		// belong to the inherited diagramAttributes and alias. The local list holds only the
		// features declared on this class.
		return (EReference) rAbstractActivityEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.soltano.rapid.RAbstractActivity#getActivityOutputs <em>Activity Outputs</em>}' . <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Activity Outputs</em>'.
	 * @see com.soltano.rapid.RAbstractActivity#getActivityOutputs()
	 * @see #getRAbstractActivity()
	 */
	public EReference getRAbstractActivity_ActivityOutputs()
	{
		// Local position 1 has feature ID 3.
		return (EReference) rAbstractActivityEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RAbstractActivity#getActivityName <em>Activity Name</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Activity Name</em>'.
	 * @see com.soltano.rapid.RAbstractActivity#getActivityName()
	 * @see #getRAbstractActivity()
	 */
	public EAttribute getRAbstractActivity_ActivityName()
	{
		// Local position 2 has feature ID 4. This attribute is also the class's ID attribute, as
		// set in initializePackageContents.
		return (EAttribute) rAbstractActivityEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.soltano.rapid.RAbstractActivity#getActivities <em>Activities</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Activities</em>'.
	 * @see com.soltano.rapid.RAbstractActivity#getActivities()
	 * @see #getRAbstractActivity()
	 */
	public EReference getRAbstractActivity_Activities()
	{
		// Local position 3 has feature ID 5. It is a containment list of nested activities.
		return (EReference) rAbstractActivityEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the reference '{@link com.soltano.rapid.RAbstractActivity#getParent <em>Parent</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Parent</em>'.
	 * @see com.soltano.rapid.RAbstractActivity#getParent()
	 * @see #getRAbstractActivity()
	 */
	public EReference getRAbstractActivity_Parent()
	{
		// Local position 4 has feature ID 6. It is a plain reference, not the container, so
		// setting it does not move the activity.
		return (EReference) rAbstractActivityEClass.getEStructuralFeatures().get(4);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RAbstractActivity#getActivityType <em>Activity Type</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Activity Type</em>'.
	 * @see com.soltano.rapid.RAbstractActivity#getActivityType()
	 * @see #getRAbstractActivity()
	 */
	public EAttribute getRAbstractActivity_ActivityType()
	{
		// Local position 5 has feature ID 7.
		return (EAttribute) rAbstractActivityEClass.getEStructuralFeatures().get(5);	
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RAbstractActivity#getOperationPath <em>Operation Path</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Operation Path</em>'.
	 * @see com.soltano.rapid.RAbstractActivity#getOperationPath()
	 * @see #getRAbstractActivity()
	 */
	public EAttribute getRAbstractActivity_OperationPath()
	{
		// Local position 6 has feature ID 8, the last feature of RAbstractActivity. Subclasses
		// therefore number their own features from 9.
		return (EAttribute) rAbstractActivityEClass.getEStructuralFeatures().get(6);	
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RDiagramNode <em>RDiagram Node</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RDiagram Node</em>'.
	 * @see com.soltano.rapid.RDiagramNode
	 */
	public EClass getRDiagramNode()
	{
		// RDiagramNode declares only one feature. That feature becomes ID 0 in every class that
		// lists RDiagramNode as its first supertype.
		return rDiagramNodeEClass;
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.soltano.rapid.RDiagramNode#getDiagramAttributes
	 * <em>Diagram Attributes</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Diagram Attributes</em>'.
	 * @see com.soltano.rapid.RDiagramNode#getDiagramAttributes()
	 * @see #getRDiagramNode()
	 */
	public EReference getRDiagramNode_DiagramAttributes()
	{
		// This is the single containment reference of RDiagramNode.
		return (EReference) rDiagramNodeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RIdentityNode <em>RIdentity Node</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RIdentity Node</em>'.
	 * @see com.soltano.rapid.RIdentityNode
	 */
	public EClass getRIdentityNode()
	{
		// RIdentityNode is the supertype that contributes the alias attribute.
		return rIdentityNodeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RIdentityNode#getAlias <em>Alias</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Alias</em>'.
	 * @see com.soltano.rapid.RIdentityNode#getAlias()
	 * @see #getRIdentityNode()
	 */
	public EAttribute getRIdentityNode_Alias()
	{
		// Alias is position 0 here. It becomes ID 1 in classes that list RDiagramNode before this
		// type.
		return (EAttribute) rIdentityNodeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RIONode <em>RIO Node</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RIO Node</em>'.
	 * @see com.soltano.rapid.RIONode
	 */
	public EClass getRIONode()
	{
		// RIONode is abstract and extends RIdentityNode. It also declares the getType, setType and
		// getConnections operations without storing them as features.
		return rioNodeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RIONode#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.soltano.rapid.RIONode#getDescription()
	 * @see #getRIONode()
	 */
	public EAttribute getRIONode_Description()
	{
		// Local position 0 has feature ID 1, because the inherited alias takes ID 0.
		return (EAttribute) rioNodeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RInput <em>RInput</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RInput</em>'.
	 * @see com.soltano.rapid.RInput
	 */
	public EClass getRInput()
	{
		// RInput is abstract. Its feature IDs follow RDiagramNode (0), then alias (1) and
		// description (2) through RIONode.
		return rInputEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RInput#getInputName <em>Input Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Input Name</em>'.
	 * @see com.soltano.rapid.RInput#getInputName()
	 * @see #getRInput()
	 */
	public EAttribute getRInput_InputName()
	{
		// Local position 0 has feature ID 3. That value depends on RDiagramNode being added as a
		// supertype before RIONode.
		return (EAttribute) rInputEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RInput#getMeta <em>Meta</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Meta</em>'.
	 * @see com.soltano.rapid.RInput#getMeta()
	 * @see #getRInput()
	 */
	public EAttribute getRInput_Meta()
	{
		// Local position 1 has feature ID 4.
		return (EAttribute) rInputEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.ROutput <em>ROutput</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>ROutput</em>'.
	 * @see com.soltano.rapid.ROutput
	 */
	public EClass getROutput()
	{
		// ROutput is abstract, and its supertypes are laid out in the same order as RInput's.
		return rOutputEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.ROutput#getOutputName <em>Output Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Output Name</em>'.
	 * @see com.soltano.rapid.ROutput#getOutputName()
	 * @see #getROutput()
	 */
	public EAttribute getROutput_OutputName()
	{
		// Local position 0 has feature ID 3, matching RInput's inputName slot.
		return (EAttribute) rOutputEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RConcreteInput <em>RConcrete Input</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RConcrete Input</em>'.
	 * @see com.soltano.rapid.RConcreteInput
	 */
	public EClass getRConcreteInput()
	{
		// RConcreteInput extends RInput, which has features 0 to 4. So its own features start at
		// ID 5.
		return rConcreteInputEClass;
	}

	/**
	 * Returns the meta object for the reference '{@link com.soltano.rapid.RConcreteInput#getType <em>Type</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Type</em>'.
	 * @see com.soltano.rapid.RConcreteInput#getType()
	 * @see #getRConcreteInput()
	 */
	public EReference getRConcreteInput_Type()
	{
		// Local position 0 has feature ID 5. This is a required containment of an RType.
		return (EReference) rConcreteInputEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference list '{@link com.soltano.rapid.RConcreteInput#getConnections
	 * <em>Connections</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference list '<em>Connections</em>'.
	 * @see com.soltano.rapid.RConcreteInput#getConnections()
	 * @see #getRConcreteInput()
	 */
	public EReference getRConcreteInput_Connections()
	{
		// Local position 1 has feature ID 6. It is the opposite end of RConnection.input.
		return (EReference) rConcreteInputEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RConcreteOutput <em>RConcrete Output</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RConcrete Output</em>'.
	 * @see com.soltano.rapid.RConcreteOutput
	 */
	public EClass getRConcreteOutput()
	{
		// RConcreteOutput extends ROutput, which has features 0 to 3. So its own features start at
		// ID 4.
		return rConcreteOutputEClass;
	}

	/**
	 * Returns the meta object for the reference '{@link com.soltano.rapid.RConcreteOutput#getType <em>Type</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Type</em>'.
	 * @see com.soltano.rapid.RConcreteOutput#getType()
	 * @see #getRConcreteOutput()
	 */
	public EReference getRConcreteOutput_Type()
	{
		// Local position 0 has feature ID 4. This is a required containment of an RType.
		return (EReference) rConcreteOutputEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference list '{@link com.soltano.rapid.RConcreteOutput#getConnections
	 * <em>Connections</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference list '<em>Connections</em>'.
	 * @see com.soltano.rapid.RConcreteOutput#getConnections()
	 * @see #getRConcreteOutput()
	 */
	public EReference getRConcreteOutput_Connections()
	{
		// Local position 1 has feature ID 5. It is the opposite end of RConnection.output.
		return (EReference) rConcreteOutputEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RProcessInput <em>RProcess Input</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RProcess Input</em>'.
	 * @see com.soltano.rapid.RProcessInput
	 */
	public EClass getRProcessInput()
	{
		// RProcessInput declares no features of its own. It is both an RConcreteOutput and an
		// RInput.
		return rProcessInputEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RProcessOutput <em>RProcess Output</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RProcess Output</em>'.
	 * @see com.soltano.rapid.RProcessOutput
	 */
	public EClass getRProcessOutput()
	{
		// RProcessOutput declares no features of its own. It is both an RConcreteInput and an
		// ROutput.
		return rProcessOutputEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RProcess <em>RProcess</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RProcess</em>'.
	 * @see com.soltano.rapid.RProcess
	 */
	public EClass getRProcess()
	{
		// RProcess extends RAbstractActivity and RInvocable. Its own features take IDs 9 to 14.
		return rProcessEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.soltano.rapid.RProcess#getLinks
	 * <em>Links</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Links</em>'.
	 * @see com.soltano.rapid.RProcess#getLinks()
	 * @see #getRProcess()
	 */
	public EReference getRProcess_Links()
	{
		// Local position 0 has feature ID 9.
		return (EReference) rProcessEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.soltano.rapid.RProcess#getConnectionDefinitions <em>Connection Definitions</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Connection Definitions</em>'.
	 * @see com.soltano.rapid.RProcess#getConnectionDefinitions()
	 * @see #getRProcess()
	 */
	public EReference getRProcess_ConnectionDefinitions()
	{
		// Local position 1 has feature ID 10.
		return (EReference) rProcessEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.soltano.rapid.RProcess#getConnections
	 * <em>Connections</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Connections</em>'.
	 * @see com.soltano.rapid.RProcess#getConnections()
	 * @see #getRProcess()
	 */
	public EReference getRProcess_Connections()
	{
		// Local position 2 has feature ID 11. The process owns these connections as containment,
		// while each end only refers to them.
		return (EReference) rProcessEClass.getEStructuralFeatures().get(2);
	}
	
	/**
	 * Returns the meta object for the containment reference list '{@link com.soltano.rapid.RProcess#getLiterals <em>Literals</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Literals</em>'.
	 * @see com.soltano.rapid.RProcess#getLiterals()
	 * @see #getRProcess()
	 */
	public EReference getRProcess_Literals()
	{
		// Local position 3 has feature ID 12.
		return (EReference) rProcessEClass.getEStructuralFeatures().get(3);	
	}
	
	/**
	 * Returns the meta object for the containment reference '{@link com.soltano.rapid.RProcess#getMetaData <em>MetaData</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>MetaData</em>'.
	 * @see com.soltano.rapid.RProcess#getMetaData()
	 * @see #getRProcess()
	 */
	public EReference getRProcess_MetaData()
	{
		// Local position 4 has feature ID 13. It is single-valued, so setting a new value replaces
		// the old one.
		return (EReference) rProcessEClass.getEStructuralFeatures().get(4);	
	}
	
	/**
	 * Returns the meta object for the containment reference list '{@link com.soltano.rapid.RProcess#getIoInvocations <em>Io Invocations</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Io Invocations</em>'.
	 * @see com.soltano.rapid.RProcess#getIoInvocations()
	 * @see #getRProcess()
	 */
	public EReference getRProcess_IoInvocations()
	{
		// Local position 5 has feature ID 14, the last feature of RProcess.
		return (EReference) rProcessEClass.getEStructuralFeatures().get(5);	
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RLink <em>RLink</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RLink</em>'.
	 * @see com.soltano.rapid.RLink
	 */
	public EClass getRLink()
	{
		// RLink has no supertypes, so its feature IDs equal its local positions.
		return rLinkEClass;
	}

	/**
	 * Returns the meta object for the reference '{@link com.soltano.rapid.RLink#getLinkTo <em>Link To</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Link To</em>'.
	 * @see com.soltano.rapid.RLink#getLinkTo()
	 * @see #getRLink()
	 */
	public EReference getRLink_LinkTo()
	{
		// Position 0 is a required reference to the target activity.
		return (EReference) rLinkEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference '{@link com.soltano.rapid.RLink#getLinkFrom <em>Link From</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Link From</em>'.
	 * @see com.soltano.rapid.RLink#getLinkFrom()
	 * @see #getRLink()
	 */
	public EReference getRLink_LinkFrom()
	{
		// Position 1 is a required reference to the source activity.
		return (EReference) rLinkEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RLink#getLinkName <em>Link Name</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Link Name</em>'.
	 * @see com.soltano.rapid.RLink#getLinkName()
	 * @see #getRLink()
	 */
	public EAttribute getRLink_LinkName()
	{
		// Position 2 is an optional name.
		return (EAttribute) rLinkEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RSplit <em>RSplit</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RSplit</em>'.
	 * @see com.soltano.rapid.RSplit
	 */
	public EClass getRSplit()
	{
		// RSplit adds no features to RAbstractActivity.
		return rSplitEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RMerge <em>RMerge</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RMerge</em>'.
	 * @see com.soltano.rapid.RMerge
	 */
	public EClass getRMerge()
	{
		// RMerge extends RAbstractActivity, so its first own feature is ID 9.
		return rMergeEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.soltano.rapid.RMerge#getAdds <em>Adds</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Adds</em>'.
	 * @see com.soltano.rapid.RMerge#getAdds()
	 * @see #getRMerge()
	 */
	public EReference getRMerge_Adds()
	{
		// Local position 0 has feature ID 9. The list needs at least one entry.
		return (EReference) rMergeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RExpression <em>RExpression</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RExpression</em>'.
	 * @see com.soltano.rapid.RExpression
	 */
	public EClass getRExpression()
	{
		// RExpression is the root of the expression types. It declares only a language attribute.
		return rExpressionEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RExpression#getLanguage <em>Language</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Language</em>'.
	 * @see com.soltano.rapid.RExpression#getLanguage()
	 * @see #getRExpression()
	 */
	public EAttribute getRExpression_Language()
	{
		// Position 0 is also feature ID 0 in every RExpression subtype.
		return (EAttribute) rExpressionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RRELExpression <em>RREL Expression</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RREL Expression</em>'.
	 * @see com.soltano.rapid.RRELExpression
	 */
	public EClass getRRELExpression()
	{
		// RRELExpression extends RExpression, so its own features start at ID 1.
		return rrelExpressionEClass;
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.soltano.rapid.RRELExpression#getLeft
	 * <em>Left</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Left</em>'.
	 * @see com.soltano.rapid.RRELExpression#getLeft()
	 * @see #getRRELExpression()
	 */
	public EReference getRRELExpression_Left()
	{
		// Local position 0 has feature ID 1. It is a contained sub-expression.
		return (EReference) rrelExpressionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.soltano.rapid.RRELExpression#getRight
	 * <em>Right</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Right</em>'.
	 * @see com.soltano.rapid.RRELExpression#getRight()
	 * @see #getRRELExpression()
	 */
	public EReference getRRELExpression_Right()
	{
		// Local position 1 has feature ID 2. It is a contained sub-expression.
		return (EReference) rrelExpressionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RRELExpression#getOperation
	 * <em>Operation</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Operation</em>'.
	 * @see com.soltano.rapid.RRELExpression#getOperation()
	 * @see #getRRELExpression()
	 */
	public EAttribute getRRELExpression_Operation()
	{
		// Local position 2 has feature ID 3.
		return (EAttribute) rrelExpressionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RInputExpression <em>RInput Expression</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RInput Expression</em>'.
	 * @see com.soltano.rapid.RInputExpression
	 */
	public EClass getRInputExpression()
	{
		// RInputExpression extends RExpression, so its own features start at ID 1.
		return rInputExpressionEClass;
	}

	/**
	 * Returns the meta object for the reference '{@link com.soltano.rapid.RInputExpression#getSource <em>Source</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Source</em>'.
	 * @see com.soltano.rapid.RInputExpression#getSource()
	 * @see #getRInputExpression()
	 */
	public EReference getRInputExpression_Source()
	{
		// Local position 0 has feature ID 1. It refers to an input without containing it.
		return (EReference) rInputExpressionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RInputExpression#getValue <em>Value</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.soltano.rapid.RInputExpression#getValue()
	 * @see #getRInputExpression()
	 */
	public EAttribute getRInputExpression_Value()
	{
		// Local position 1 has feature ID 2.
		return (EAttribute) rInputExpressionEClass.getEStructuralFeatures().get(1);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RInputExpression#getFormat <em>Format</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Format</em>'.
	 * @see com.soltano.rapid.RInputExpression#getFormat()
	 * @see #getRInputExpression()
	 */
	public EAttribute getRInputExpression_Format()
	{
		// Local position 2 has feature ID 3.
		return (EAttribute) rInputExpressionEClass.getEStructuralFeatures().get(2);
	}
	
	/**
	 * Returns the meta object for the reference '{@link com.soltano.rapid.RInputExpression#getType <em>Type</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Type</em>'.
	 * @see com.soltano.rapid.RInputExpression#getType()
	 * @see #getRInputExpression()
	 */
	public EReference getRInputExpression_Type()
	{
		// Local position 3 has feature ID 4. Unlike source, this type is contained by the
		// expression.
		return (EReference) rInputExpressionEClass.getEStructuralFeatures().get(3);	
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RSimpleValueExpression <em>RSimple Value Expression</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RSimple Value Expression</em>'.
	 * @see com.soltano.rapid.RSimpleValueExpression
	 */
	public EClass getRSimpleValueExpression()
	{
		// RSimpleValueExpression extends RExpression, so its own features start at ID 1.
		return rSimpleValueExpressionEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RSimpleValueExpression#getValue <em>Value</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.soltano.rapid.RSimpleValueExpression#getValue()
	 * @see #getRSimpleValueExpression()
	 */
	public EAttribute getRSimpleValueExpression_Value()
	{
		// Local position 0 has feature ID 1.
		return (EAttribute) rSimpleValueExpressionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RSimpleValueExpression#getFormat <em>Format</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Format</em>'.
	 * @see com.soltano.rapid.RSimpleValueExpression#getFormat()
	 * @see #getRSimpleValueExpression()
	 */
	public EAttribute getRSimpleValueExpression_Format()
	{
		// Local position 1 has feature ID 2.
		return (EAttribute) rSimpleValueExpressionEClass.getEStructuralFeatures().get(1);
	}
	
	/**
	 * Returns the meta object for the reference '{@link com.soltano.rapid.RSimpleValueExpression#getType <em>Type</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Type</em>'.
	 * @see com.soltano.rapid.RSimpleValueExpression#getType()
	 * @see #getRSimpleValueExpression()
	 */
	public EReference getRSimpleValueExpression_Type()
	{
		// Local position 2 has feature ID 3. This is a contained, optional RType.
		return (EReference) rSimpleValueExpressionEClass.getEStructuralFeatures().get(2);	
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RConditional <em>RConditional</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RConditional</em>'.
	 * @see com.soltano.rapid.RConditional
	 */
	public EClass getRConditional()
	{
		// RConditional extends RAbstractActivity, so its own features are IDs 9 to 13.
		return rConditionalEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.soltano.rapid.RConditional#getExpressions
	 * <em>Expressions</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Expressions</em>'.
	 * @see com.soltano.rapid.RConditional#getExpressions()
	 * @see #getRConditional()
	 */
	public EReference getRConditional_Expressions()
	{
		// Local position 0 has feature ID 9. It needs at least one contained expression.
		return (EReference) rConditionalEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference '{@link com.soltano.rapid.RConditional#getTrue <em>True</em>
	 * }'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>True</em>'.
	 * @see com.soltano.rapid.RConditional#getTrue()
	 * @see #getRConditional()
	 */
	public EReference getRConditional_True()
	{
		// Local position 1 has feature ID 10. It is a required reference to a process, not a
		// containment.
		return (EReference) rConditionalEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the reference '{@link com.soltano.rapid.RConditional#getFalse <em>False</em>
	 * }'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>False</em>'.
	 * @see com.soltano.rapid.RConditional#getFalse()
	 * @see #getRConditional()
	 */
	public EReference getRConditional_False()
	{
		// Local position 2 has feature ID 11. It is a required reference to a process, not a
		// containment.
		return (EReference) rConditionalEClass.getEStructuralFeatures().get(2);
	}
	
	/**
	 * Returns the meta object for the containment reference '{@link com.soltano.rapid.RConditional#getDataIn <em>Data In</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Data In</em>'.
	 * @see com.soltano.rapid.RConditional#getDataIn()
	 * @see #getRConditional()
	 */
	public EReference getRConditional_DataIn()
	{
		// Local position 3 has feature ID 12. It is an optional contained RMapInTo.
		return (EReference) rConditionalEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.soltano.rapid.RConditional#getDataOut <em>Data Out</em>
	 * }'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Data Out</em>'.
	 * @see com.soltano.rapid.RConditional#getDataOut()
	 * @see #getRConditional()
	 */
	public EReference getRConditional_DataOut()
	{
		// Local position 4 has feature ID 13. It is an optional contained RMapOutFrom.
		return (EReference) rConditionalEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RLoop <em>RLoop</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RLoop</em>'.
	 * @see com.soltano.rapid.RLoop
	 */
	public EClass getRLoop()
	{
		// RLoop extends RAbstractActivity, so its own features are IDs 9 and 10.
		return rLoopEClass;
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.soltano.rapid.RLoop#getExpression
	 * <em>Expression</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Expression</em>'.
	 * @see com.soltano.rapid.RLoop#getExpression()
	 * @see #getRLoop()
	 */
	public EReference getRLoop_Expression()
	{
		// Local position 0 has feature ID 9. It is a required contained expression.
		return (EReference) rLoopEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference '{@link com.soltano.rapid.RLoop#getProcess <em>Process</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Process</em>'.
	 * @see com.soltano.rapid.RLoop#getProcess()
	 * @see #getRLoop()
	 */
	public EReference getRLoop_Process()
	{
		// Local position 1 has feature ID 10. It is a required reference to a process.
		return (EReference) rLoopEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RCount <em>RCount</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RCount</em>'.
	 * @see com.soltano.rapid.RCount
	 */
	public EClass getRCount()
	{
		// RCount adds no features to RAbstractActivity.
		return rCountEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RForEach <em>RFor Each</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RFor Each</em>'.
	 * @see com.soltano.rapid.RForEach
	 */
	public EClass getRForEach()
	{
		// RForEach extends RAbstractActivity, so its only own feature is ID 9.
		return rForEachEClass;
	}

	/**
	 * Returns the meta object for the reference '{@link com.soltano.rapid.RForEach#getProcess
	 * <em>Process</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Process</em>'.
	 * @see com.soltano.rapid.RForEach#getProcess()
	 * @see #getRForEach()
	 */
	public EReference getRForEach_Process()
	{
		// Local position 0 has feature ID 9. It is a required reference to a process.
		return (EReference) rForEachEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RInvoke <em>RInvoke</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RInvoke</em>'.
	 * @see com.soltano.rapid.RInvoke
	 */
	public EClass getRInvoke()
	{
		// RInvoke extends RAbstractActivity, so its own features are IDs 9 and 10.
		return rInvokeEClass;
	}

	/**
	 * Returns the meta object for the reference '{@link com.soltano.rapid.RInvoke#getTarget <em>Target</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Target</em>'.
	 * @see com.soltano.rapid.RInvoke#getTarget()
	 * @see #getRInvoke()
	 */
	public EReference getRInvoke_Target()
	{
		// Local position 0 has feature ID 9. It is a required reference to an RInvocable.
		return (EReference) rInvokeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RInvoke#getOperation <em>Operation</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Operation</em>'.
	 * @see com.soltano.rapid.RInvoke#getOperation()
	 * @see #getRInvoke()
	 */
	public EAttribute getRInvoke_Operation()
	{
		// Local position 1 has feature ID 10.
		return (EAttribute) rInvokeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RStringFormat <em>RString Format</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RString Format</em>'.
	 * @see com.soltano.rapid.RStringFormat
	 */
	public EClass getRStringFormat()
	{
		// RStringFormat adds no features to RDataFormat.
		return rStringFormatEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RDateFormat <em>RDate Format</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RDate Format</em>'.
	 * @see com.soltano.rapid.RDateFormat
	 */
	public EClass getRDateFormat()
	{
		// RDateFormat extends RDataFormat, which ends at ID 10. So its own attribute is ID 11.
		return rDateFormatEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RDateFormat#getCurrentFormat <em>Current
	 * Format</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Current Format</em>'.
	 * @see com.soltano.rapid.RDateFormat#getCurrentFormat()
	 * @see #getRDateFormat()
	 */
	public EAttribute getRDateFormat_CurrentFormat()
	{
		// Local position 0 has feature ID 11.
		return (EAttribute) rDateFormatEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RNumberFormat <em>RNumber Format</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RNumber Format</em>'.
	 * @see com.soltano.rapid.RNumberFormat
	 */
	public EClass getRNumberFormat()
	{
		// RNumberFormat adds no features to RDataFormat.
		return rNumberFormatEClass;
	}
	
	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RSort <em>RSort</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RSort</em>'.
	 * @see com.soltano.rapid.RSort
	 */
	public EClass getRSort()
	{
		// RSort extends RAbstractActivity, so its own attributes are IDs 9 and 10.
		return rSortEClass;	
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.soltano.rapid.RSort#getKey <em>Key</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Key</em>'.
	 * @see com.soltano.rapid.RSort#getKey()
	 * @see #getRSort()
	 */
	public EAttribute getRSort_Key()
	{
		// Local position 0 has feature ID 9. It is a multi-valued, unique string list, so adding a
		// key already present leaves the list unchanged.
		return (EAttribute)rSortEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.soltano.rapid.RSort#getDirection <em>Direction</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Direction</em>'.
	 * @see com.soltano.rapid.RSort#getDirection()
	 * @see #getRSort()
	 */
	public EAttribute getRSort_Direction()
	{
		// Local position 1 has feature ID 10. It is not unique, so the same direction string can
		// appear more than once in the list.
		return (EAttribute)rSortEClass.getEStructuralFeatures().get(1);
	}
	
	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RUnique <em>RUnique</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RUnique</em>'.
	 * @see com.soltano.rapid.RUnique
	 */
	public EClass getRUnique()
	{
		// RUnique extends RAbstractActivity, so its only own attribute is ID 9.
		return rUniqueEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RUnique#getKey <em>Key</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Key</em>'.
	 * @see com.soltano.rapid.RUnique#getKey()
	 * @see #getRUnique()
	 */
	public EAttribute getRUnique_Key()
	{
		// Local position 0 has feature ID 9. It is a unique, multi-valued string list.
		return (EAttribute)rUniqueEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RConnectionDefinition <em>RConnection Definition</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RConnection Definition</em>'.
	 * @see com.soltano.rapid.RConnectionDefinition
	 */
	public EClass getRConnectionDefinition()
	{
		// RConnectionDefinition extends RInvocable, which has no features. So its IDs equal its
		// local positions.
		return rConnectionDefinitionEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RConnectionDefinition#getConnectionName <em>Connection Name</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Connection Name</em>'.
	 * @see com.soltano.rapid.RConnectionDefinition#getConnectionName()
	 * @see #getRConnectionDefinition()
	 */
	public EAttribute getRConnectionDefinition_ConnectionName()
	{
		// Position 0 is the optional connection name.
		return (EAttribute) rConnectionDefinitionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.soltano.rapid.RConnectionDefinition#getConnectionInformation <em>Connection Information</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Connection Information</em>'.
	 * @see com.soltano.rapid.RConnectionDefinition#getConnectionInformation()
	 * @see #getRConnectionDefinition()
	 */
	public EReference getRConnectionDefinition_ConnectionInformation()
	{
		// Position 1 is the required contained connection information.
		return (EReference) rConnectionDefinitionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RConnectionInformation <em>RConnection Information</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RConnection Information</em>'.
	 * @see com.soltano.rapid.RConnectionInformation
	 */
	public EClass getRConnectionInformation()
	{
		// RConnectionInformation is abstract. Its one attribute is ID 0 in every subtype.
		return rConnectionInformationEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RConnectionInformation#getConnectionID <em>Connection ID</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Connection ID</em>'.
	 * @see com.soltano.rapid.RConnectionInformation#getConnectionID()
	 * @see #getRConnectionInformation()
	 */
	public EAttribute getRConnectionInformation_ConnectionID()
	{
		// Position 0 is typed as a double, not a string.
		return (EAttribute) rConnectionInformationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RWSConnectionInformation <em>RWS Connection Information</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RWS Connection Information</em>'.
	 * @see com.soltano.rapid.RWSConnectionInformation
	 */
	public EClass getRWSConnectionInformation()
	{
		// RWSConnectionInformation extends RConnectionInformation, so its own attribute is ID 1.
		return rwsConnectionInformationEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RWSConnectionInformation#getWSDLurl <em>WSDL url</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>WSDL url</em>'.
	 * @see com.soltano.rapid.RWSConnectionInformation#getWSDLurl()
	 * @see #getRWSConnectionInformation()
	 */
	public EAttribute getRWSConnectionInformation_WSDLurl()
	{
		// Local position 0 has feature ID 1.
		return (EAttribute) rwsConnectionInformationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RRSSConnectionInformation <em>RRSS Connection Information</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RRSS Connection Information</em>'.
	 * @see com.soltano.rapid.RRSSConnectionInformation
	 */
	public EClass getRRSSConnectionInformation()
	{
		// RRSSConnectionInformation extends RConnectionInformation, so its own attribute is ID 1.
		return rrssConnectionInformationEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RRSSConnectionInformation#getUrl <em>Url</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Url</em>'.
	 * @see com.soltano.rapid.RRSSConnectionInformation#getUrl()
	 * @see #getRRSSConnectionInformation()
	 */
	public EAttribute getRRSSConnectionInformation_Url()
	{
		// Local position 0 has feature ID 1.
		return (EAttribute) rrssConnectionInformationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RDBConnectionInformation <em>RDB Connection Information</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RDB Connection Information</em>'.
	 * @see com.soltano.rapid.RDBConnectionInformation
	 */
	public EClass getRDBConnectionInformation()
	{
		// RDBConnectionInformation extends RConnectionInformation, so its own attributes are IDs 1
		// to 8.
		return rdbConnectionInformationEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RDBConnectionInformation#getMasterURL <em>Master URL</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Master URL</em>'.
	 * @see com.soltano.rapid.RDBConnectionInformation#getMasterURL()
	 * @see #getRDBConnectionInformation()
	 */
	public EAttribute getRDBConnectionInformation_MasterURL()
	{
		// Local position 0 has feature ID 1.
		return (EAttribute) rdbConnectionInformationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RDBConnectionInformation#getDatabaseName <em>Database Name</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Database Name</em>'.
	 * @see com.soltano.rapid.RDBConnectionInformation#getDatabaseName()
	 * @see #getRDBConnectionInformation()
	 */
	public EAttribute getRDBConnectionInformation_DatabaseName()
	{
		// Local position 1 has feature ID 2.
		return (EAttribute) rdbConnectionInformationEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RDBConnectionInformation#getUsername <em>Username</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Username</em>'.
	 * @see com.soltano.rapid.RDBConnectionInformation#getUsername()
	 * @see #getRDBConnectionInformation()
	 */
	public EAttribute getRDBConnectionInformation_Username()
	{
		// Local position 2 has feature ID 3.
		return (EAttribute) rdbConnectionInformationEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RDBConnectionInformation#getPassword <em>Password</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Password</em>'.
	 * @see com.soltano.rapid.RDBConnectionInformation#getPassword()
	 * @see #getRDBConnectionInformation()
	 */
	public EAttribute getRDBConnectionInformation_Password()
	{
		// Local position 3 has feature ID 4. It is an ordinary, non-transient string, so it is
		// saved with the model like any other attribute.
		return (EAttribute) rdbConnectionInformationEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RDBConnectionInformation#getDomain <em>Domain</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Domain</em>'.
	 * @see com.soltano.rapid.RDBConnectionInformation#getDomain()
	 * @see #getRDBConnectionInformation()
	 */
	public EAttribute getRDBConnectionInformation_Domain()
	{
		// Local position 4 has feature ID 5.
		return (EAttribute) rdbConnectionInformationEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RDBConnectionInformation#getDriver <em>Driver</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Driver</em>'.
	 * @see com.soltano.rapid.RDBConnectionInformation#getDriver()
	 * @see #getRDBConnectionInformation()
	 */
	public EAttribute getRDBConnectionInformation_Driver()
	{
		// Local position 5 has feature ID 6. This is the only attribute in the class with a
		// declared default literal.
		return (EAttribute) rdbConnectionInformationEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RDBConnectionInformation#getPort <em>Port</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Port</em>'.
	 * @see com.soltano.rapid.RDBConnectionInformation#getPort()
	 * @see #getRDBConnectionInformation()
	 */
	public EAttribute getRDBConnectionInformation_Port()
	{
		// Local position 6 has feature ID 7. The port is stored as a string, not a number.
		return (EAttribute) rdbConnectionInformationEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RDBConnectionInformation#getProxyURL <em>Proxy URL</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Proxy URL</em>'.
	 * @see com.soltano.rapid.RDBConnectionInformation#getProxyURL()
	 * @see #getRDBConnectionInformation()
	 */
	public EAttribute getRDBConnectionInformation_ProxyURL()
	{
		// Local position 7 has feature ID 8, the last feature of RDBConnectionInformation.
		return (EAttribute) rdbConnectionInformationEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RCSVConnectionInformation <em>RCSV Connection Information</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RCSV Connection Information</em>'.
	 * @see com.soltano.rapid.RCSVConnectionInformation
	 */
	public EClass getRCSVConnectionInformation()
	{
		// RCSVConnectionInformation extends RConnectionInformation, so its own attributes are IDs
		// 1 to 3.
		return rcsvConnectionInformationEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RCSVConnectionInformation#getUrl <em>Url</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Url</em>'.
	 * @see com.soltano.rapid.RCSVConnectionInformation#getUrl()
	 * @see #getRCSVConnectionInformation()
	 */
	public EAttribute getRCSVConnectionInformation_Url()
	{
		// Local position 0 has feature ID 1.
		return (EAttribute) rcsvConnectionInformationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RCSVConnectionInformation#getFirstRowIsHeader <em>First Row Is Header</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>First Row Is Header</em>'.
	 * @see com.soltano.rapid.RCSVConnectionInformation#getFirstRowIsHeader()
	 * @see #getRCSVConnectionInformation()
	 */
	public EAttribute getRCSVConnectionInformation_FirstRowIsHeader()
	{
		// Local position 1 has feature ID 2. It is a boolean attribute.
		return (EAttribute) rcsvConnectionInformationEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RCSVConnectionInformation#getDelimiter <em>Delimiter</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Delimiter</em>'.
	 * @see com.soltano.rapid.RCSVConnectionInformation#getDelimiter()
	 * @see #getRCSVConnectionInformation()
	 */
	public EAttribute getRCSVConnectionInformation_Delimiter()
	{
		// Local position 2 has feature ID 3.
		return (EAttribute) rcsvConnectionInformationEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RMathExpression <em>RMath Expression</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RMath Expression</em>'.
	 * @see com.soltano.rapid.RMathExpression
	 */
	public EClass getRMathExpression()
	{
		// RMathExpression adds no features. It is both an RAbstractActivity and an RExpression.
		return rMathExpressionEClass;
	}
	
	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RFilter <em>RFilter</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RFilter</em>'.
	 * @see com.soltano.rapid.RFilter
	 */
	public EClass getRFilter()
	{
		// RFilter extends RAbstractActivity, so its own features are IDs 9 to 11.
		return rFilterEClass;
	}
	
	/**
	 * Returns the meta object for the containment reference list '{@link com.soltano.rapid.RFilter#getExpression <em>Expression</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Expression</em>'.
	 * @see com.soltano.rapid.RFilter#getExpression()
	 * @see #getRFilter()
	 */
	public EReference getRFilter_Expression()
	{
		// Local position 0 has feature ID 9. It is a list of contained expressions that may be
		// empty.
		return (EReference) rFilterEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RFilter#getFilterType <em>Filter Type</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Filter Type</em>'.
	 * @see com.soltano.rapid.RFilter#getFilterType()
	 * @see #getRFilter()
	 */
	public EAttribute getRFilter_FilterType()
	{
		// Local position 1 has feature ID 10. It is typed by the RFilterType enum.
		return (EAttribute) rFilterEClass.getEStructuralFeatures().get(1);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RFilter#getFilterEvaluationType <em>Filter Evaluation Type</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Filter Evaluation Type</em>'.
	 * @see com.soltano.rapid.RFilter#getFilterEvaluationType()
	 * @see #getRFilter()
	 */
	public EAttribute getRFilter_FilterEvaluationType()
	{
		// Local position 2 has feature ID 11. It is typed by the RFilterEvaluationType enum.
		return (EAttribute) rFilterEClass.getEStructuralFeatures().get(2);	
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RInvocable <em>RInvocable</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RInvocable</em>'.
	 * @see com.soltano.rapid.RInvocable
	 */
	public EClass getRInvocable()
	{
		// RInvocable is abstract and declares no features. It marks what an RInvoke may target.
		return rInvocableEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RIOInvocation <em>RIO Invocation</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RIO Invocation</em>'.
	 * @see com.soltano.rapid.RIOInvocation
	 */
	public EClass getRIOInvocation()
	{
		// RIOInvocation extends RInvocable, which has no features, so its reference is ID 0.
		return rioInvocationEClass;
	}

	/**
	 * Returns the meta object for the reference '{@link com.soltano.rapid.RIOInvocation#getTarget <em>Target</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Target</em>'.
	 * @see com.soltano.rapid.RIOInvocation#getTarget()
	 * @see #getRIOInvocation()
	 */
	public EReference getRIOInvocation_Target()
	{
		// Position 0 is an optional reference to an RIONode.
		return (EReference) rioInvocationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.DiagramAttributes <em>Diagram Attributes</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Diagram Attributes</em>'.
	 * @see com.soltano.rapid.DiagramAttributes
	 */
	public EClass getDiagramAttributes()
	{
		// DiagramAttributes is declared both abstract and an interface, and it has no features.
		return diagramAttributesEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.AbsoluteAttributes <em>Absolute Attributes</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Absolute Attributes</em>'.
	 * @see com.soltano.rapid.AbsoluteAttributes
	 */
	public EClass getAbsoluteAttributes()
	{
		// AbsoluteAttributes extends DiagramAttributes, which has no features. So its IDs equal
		// its local positions.
		return absoluteAttributesEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.AbsoluteAttributes#getSize <em>Size</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Size</em>'.
	 * @see com.soltano.rapid.AbsoluteAttributes#getSize()
	 * @see #getAbsoluteAttributes()
	 */
	public EAttribute getAbsoluteAttributes_Size()
	{
		// Position 0 is typed by the SwtDimension data type.
		return (EAttribute) absoluteAttributesEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.AbsoluteAttributes#getLocation
	 * <em>Location</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Location</em>'.
	 * @see com.soltano.rapid.AbsoluteAttributes#getLocation()
	 * @see #getAbsoluteAttributes()
	 */
	public EAttribute getAbsoluteAttributes_Location()
	{
		// Position 1 is typed by the SwtPoint data type.
		return (EAttribute) absoluteAttributesEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RType <em>RType</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RType</em>'.
	 * @see com.soltano.rapid.RType
	 */
	public EClass getRType()
	{
		// RType has no supertypes, so its IDs equal its local positions.
		return rTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RType#getType <em>Type</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.soltano.rapid.RType#getType()
	 * @see #getRType()
	 */
	public EAttribute getRType_Type()
	{
		// Position 0 is typed by the RTypeEnum enum.
		return (EAttribute) rTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RType#isIsArray <em>Is Array</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Is Array</em>'.
	 * @see com.soltano.rapid.RType#isIsArray()
	 * @see #getRType()
	 */
	public EAttribute getRType_IsArray()
	{
		// Position 1 is a boolean attribute.
		return (EAttribute) rTypeEClass.getEStructuralFeatures().get(1);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RType#getMetaClass <em>Meta Class</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Meta Class</em>'.
	 * @see com.soltano.rapid.RType#getMetaClass()
	 * @see #getRType()
	 */
	public EAttribute getRType_MetaClass()
	{
		// Position 2 is a string attribute.
		return (EAttribute) rTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RConnection <em>RConnection</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>RConnection</em>'.
	 * @see com.soltano.rapid.RConnection
	 */
	public EClass getRConnection()
	{
		// RConnection has no supertypes, so its IDs equal its local positions.
		return rConnectionEClass;
	}

	/**
	 * Returns the meta object for the reference '{@link com.soltano.rapid.RConnection#getOutput <em>Output</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Output</em>'.
	 * @see com.soltano.rapid.RConnection#getOutput()
	 * @see #getRConnection()
	 */
	public EReference getRConnection_Output()
	{
		// Position 0 is the opposite end of RConcreteOutput.connections. Setting it also updates
		// that list.
		return (EReference) rConnectionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference '{@link com.soltano.rapid.RConnection#getInput <em>Input</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Input</em>'.
	 * @see com.soltano.rapid.RConnection#getInput()
	 * @see #getRConnection()
	 */
	public EReference getRConnection_Input()
	{
		// Position 1 is the opposite end of RConcreteInput.connections. Setting it also updates
		// that list.
		return (EReference) rConnectionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RConnection#getName <em>Name</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.soltano.rapid.RConnection#getName()
	 * @see #getRConnection()
	 */
	public EAttribute getRConnection_Name()
	{
		// Position 2 is an optional name.
		return (EAttribute) rConnectionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RTransform <em>RTransform</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RTransform</em>'.
	 * @see com.soltano.rapid.RTransform
	 */
	public EClass getRTransform()
	{
		// RTransform extends RAbstractActivity, so its own reference is ID 9. Its subtypes
		// therefore start at ID 10.
		return rTransformEClass;
	}
	
	/**
	 * Returns the meta object for the reference '{@link com.soltano.rapid.RTransform#getSourceInput <em>Source Input</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Source Input</em>'.
	 * @see com.soltano.rapid.RTransform#getSourceInput()
	 * @see #getRTransform()
	 */
	public EReference getRTransform_SourceInput()
	{
		// Local position 0 has feature ID 9. It refers to an input without containing it.
		return (EReference)rTransformEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RAdd <em>RAdd</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RAdd</em>'.
	 * @see com.soltano.rapid.RAdd
	 */
	public EClass getRAdd()
	{
		// RAdd extends RTransform, so its own attributes are IDs 10 to 13.
		return rAddEClass;
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RAdd#getFromPath <em>From Path</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>From Path</em>'.
	 * @see com.soltano.rapid.RAdd#getFromPath()
	 * @see #getRAdd()
	 */
	public EAttribute getRAdd_FromPath()
	{
		// Local position 0 has feature ID 10.
		return (EAttribute)rAddEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RAdd#getToPath <em>To Path</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>To Path</em>'.
	 * @see com.soltano.rapid.RAdd#getToPath()
	 * @see #getRAdd()
	 */
	public EAttribute getRAdd_ToPath()
	{
		// Local position 1 has feature ID 11.
		return (EAttribute)rAddEClass.getEStructuralFeatures().get(1);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RAdd#isIsSource <em>Is Source</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Is Source</em>'.
	 * @see com.soltano.rapid.RAdd#isIsSource()
	 * @see #getRAdd()
	 */
	public EAttribute getRAdd_IsSource()
	{
		// Local position 2 has feature ID 12.
		return (EAttribute)rAddEClass.getEStructuralFeatures().get(2);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RAdd#isPreserved <em>Preserved</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Preserved</em>'.
	 * @see com.soltano.rapid.RAdd#isPreserved()
	 * @see #getRAdd()
	 */
	public EAttribute getRAdd_Preserved()
	{
		// Local position 3 has feature ID 13. Its declared default literal is false.
		return (EAttribute)rAddEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RDelete <em>RDelete</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RDelete</em>'.
	 * @see com.soltano.rapid.RDelete
	 */
	public EClass getRDelete()
	{
		// RDelete extends RTransform, so its own attribute is ID 10.
		return rDeleteEClass;
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RDelete#getFromPath <em>From Path</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>From Path</em>'.
	 * @see com.soltano.rapid.RDelete#getFromPath()
	 * @see #getRDelete()
	 */
	public EAttribute getRDelete_FromPath()
	{
		// Local position 0 has feature ID 10.
		return (EAttribute)rDeleteEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RMask <em>RMask</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RMask</em>'.
	 * @see com.soltano.rapid.RMask
	 */
	public EClass getRMask()
	{
		// RMask extends RAbstractActivity, so its own reference is ID 9.
		return rMaskEClass;
	}
	
	/**
	 * Returns the meta object for the reference list '{@link com.soltano.rapid.RMask#getDeletes <em>Deletes</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Deletes</em>'.
	 * @see com.soltano.rapid.RMask#getDeletes()
	 * @see #getRMask()
	 */
	public EReference getRMask_Deletes()
	{
		// Local position 0 has feature ID 9. It is declared as containment with at least one
		// entry, even though the doc comment above calls it a plain reference list.
		return (EReference)rMaskEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RMap <em>RMap</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RMap</em>'.
	 * @see com.soltano.rapid.RMap
	 */
	public EClass getRMap()
	{
		// RMap extends RAbstractActivity, so its own reference is ID 9.
		return rMapEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.soltano.rapid.RMap#getAdds <em>Adds</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Adds</em>'.
	 * @see com.soltano.rapid.RMap#getAdds()
	 * @see #getRMap()
	 */
	public EReference getRMap_Adds()
	{
		// Local position 0 has feature ID 9. It needs at least one contained RTransform.
		return (EReference)rMapEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RDataConversion <em>RData Conversion</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RData Conversion</em>'.
	 * @see com.soltano.rapid.RDataConversion
	 */
	public EClass getRDataConversion()
	{
		// RDataConversion extends RAbstractActivity, so its own reference is ID 9.
		return rDataConversionEClass;
	}
	
	/**
	 * Returns the meta object for the containment reference list '{@link com.soltano.rapid.RDataConversion#getConversions <em>Conversions</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Conversions</em>'.
	 * @see com.soltano.rapid.RDataConversion#getConversions()
	 * @see #getRDataConversion()
	 */
	public EReference getRDataConversion_Conversions()
	{
		// Local position 0 has feature ID 9. It needs at least one contained RDataFormat.
		return (EReference) rDataConversionEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RDataFormat <em>RData Format</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RData Format</em>'.
	 * @see com.soltano.rapid.RDataFormat
	 */
	public EClass getRDataFormat()
	{
		// RDataFormat extends RAbstractActivity, so its own attributes are IDs 9 and 10.
		return rDataFormatEClass;
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RDataFormat#getNewFormat <em>New Format</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>New Format</em>'.
	 * @see com.soltano.rapid.RDataFormat#getNewFormat()
	 * @see #getRDataFormat()
	 */
	public EAttribute getRDataFormat_NewFormat()
	{
		// Local position 0 has feature ID 9.
		return (EAttribute)rDataFormatEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RDataFormat#getTarget <em>Target</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Target</em>'.
	 * @see com.soltano.rapid.RDataFormat#getTarget()
	 * @see #getRDataFormat()
	 */
	public EAttribute getRDataFormat_Target()
	{
		// Local position 1 has feature ID 10.
		return (EAttribute)rDataFormatEClass.getEStructuralFeatures().get(1);
	}
	
	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RUIMLConnectionInformation <em>RUIML Connection Information</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RUIML Connection Information</em>'.
	 * @see com.soltano.rapid.RUIMLConnectionInformation
	 */
	public EClass getRUIMLConnectionInformation()
	{
		// RUIMLConnectionInformation extends RConnectionInformation, so its own attribute is ID 1.
		return ruimlConnectionInformationEClass;
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RUIMLConnectionInformation#getScreenID <em>Screen ID</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Screen ID</em>'.
	 * @see com.soltano.rapid.RUIMLConnectionInformation#getScreenID()
	 * @see #getRUIMLConnectionInformation()
	 */
	public EAttribute getRUIMLConnectionInformation_ScreenID()
	{
		// Local position 0 has feature ID 1.
		return (EAttribute)ruimlConnectionInformationEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RLiteral <em>RLiteral</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RLiteral</em>'.
	 * @see com.soltano.rapid.RLiteral
	 */
	public EClass getRLiteral()
	{
		// RLiteral extends RInvocable, which has no features. So its IDs equal its local
		// positions.
		return rLiteralEClass;
	}
	
	/**
	 * Returns the meta object for the reference '{@link com.soltano.rapid.RLiteral#getType <em>Type</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Type</em>'.
	 * @see com.soltano.rapid.RLiteral#getType()
	 * @see #getRLiteral()
	 */
	public EReference getRLiteral_Type()
	{
		// Position 0 is a required contained RType.
		return (EReference)rLiteralEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RLiteral#getValue <em>Value</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.soltano.rapid.RLiteral#getValue()
	 * @see #getRLiteral()
	 */
	public EAttribute getRLiteral_Value()
	{
		// Position 1 is an optional string value.
		return (EAttribute)rLiteralEClass.getEStructuralFeatures().get(1);
	}
	
	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RMapInTo <em>RMap In To</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RMap In To</em>'.
	 * @see com.soltano.rapid.RMapInTo
	 */
	public EClass getRMapInTo()
	{
		// RMapInTo adds no features to RMap.
		return rMapInToEClass;
	}
	
	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RMapOutFrom <em>RMap Out From</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RMap Out From</em>'.
	 * @see com.soltano.rapid.RMapOutFrom
	 */
	public EClass getRMapOutFrom()
	{
		// RMapOutFrom adds no features to RMap.
		return rMapOutFromEClass;
	}
	
	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.MetaData <em>Meta Data</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Meta Data</em>'.
	 * @see com.soltano.rapid.MetaData
	 */
	public EClass getMetaData()
	{
		// MetaData has no supertypes, so its IDs equal its local positions.
		return metaDataEClass;
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.MetaData#getHandle <em>Handle</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Handle</em>'.
	 * @see com.soltano.rapid.MetaData#getHandle()
	 * @see #getMetaData()
	 */
	public EAttribute getMetaData_Handle()
	{
		// Position 0 is the only unsettable attribute in the class. It keeps an explicit set/unset
		// state apart from its value.
		return (EAttribute)metaDataEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.MetaData#getRevision <em>Revision</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Revision</em>'.
	 * @see com.soltano.rapid.MetaData#getRevision()
	 * @see #getMetaData()
	 */
	public EAttribute getMetaData_Revision()
	{
		// Position 1 is typed as an int.
		return (EAttribute)metaDataEClass.getEStructuralFeatures().get(1);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.MetaData#getDescription <em>Description</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.soltano.rapid.MetaData#getDescription()
	 * @see #getMetaData()
	 */
	public EAttribute getMetaData_Description()
	{
		// Position 2 is a string attribute.
		return (EAttribute)metaDataEClass.getEStructuralFeatures().get(2);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.MetaData#getTags <em>Tags</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Tags</em>'.
	 * @see com.soltano.rapid.MetaData#getTags()
	 * @see #getMetaData()
	 */
	public EAttribute getMetaData_Tags()
	{
		// Position 3 is single-valued, not a list.
		return (EAttribute)metaDataEClass.getEStructuralFeatures().get(3);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.MetaData#getAuthor <em>Author</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Author</em>'.
	 * @see com.soltano.rapid.MetaData#getAuthor()
	 * @see #getMetaData()
	 */
	public EAttribute getMetaData_Author()
	{
		// Position 4 is a string attribute.
		return (EAttribute)metaDataEClass.getEStructuralFeatures().get(4);
	}
	
	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RSingleSignOn <em>RSingle Sign On</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RSingle Sign On</em>'.
	 * @see com.soltano.rapid.RSingleSignOn
	 */
	public EClass getRSingleSignOn()
	{
		// RSingleSignOn extends RAbstractActivity, so its own attribute is ID 9.
		return rSingleSignOnEClass;
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RSingleSignOn#getProviderID <em>Provider ID</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Provider ID</em>'.
	 * @see com.soltano.rapid.RSingleSignOn#getProviderID()
	 * @see #getRSingleSignOn()
	 */
	public EAttribute getRSingleSignOn_ProviderID()
	{
		// Local position 0 has feature ID 9. It has a non-null default literal.
		return (EAttribute)rSingleSignOnEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RAggregateData <em>RAggregate Data</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RAggregate Data</em>'.
	 * @see com.soltano.rapid.RAggregateData
	 */
	public EClass getRAggregateData()
	{
		// RAggregateData extends RAbstractActivity, so its own features are IDs 9 and 10.
		return rAggregateDataEClass;
	}
	
	/**
	 * Returns the meta object for the containment reference list '{@link com.soltano.rapid.RAggregateData#getTransforms <em>Transforms</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Transforms</em>'.
	 * @see com.soltano.rapid.RAggregateData#getTransforms()
	 * @see #getRAggregateData()
	 */
	public EReference getRAggregateData_Transforms()
	{
		// Local position 0 has feature ID 9. It is a list of contained transforms that may be
		// empty.
		return (EReference) rAggregateDataEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RAggregateData#getDefaultDelimiter <em>Default Delimiter</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Default Delimiter</em>'.
	 * @see com.soltano.rapid.RAggregateData#getDefaultDelimiter()
	 * @see #getRAggregateData()
	 */
	public EAttribute getRAggregateData_DefaultDelimiter()
	{
		// Local position 1 has feature ID 10.
		return (EAttribute)rAggregateDataEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.soltano.rapid.RConcat <em>RConcat</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>RConcat</em>'.
	 * @see com.soltano.rapid.RConcat
	 */
	public EClass getRConcat()
	{
		// RConcat extends RTransform, so its own attributes are IDs 10 to 12.
		return rConcatEClass;
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RConcat#getSourcePath <em>Source Path</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Source Path</em>'.
	 * @see com.soltano.rapid.RConcat#getSourcePath()
	 * @see #getRConcat()
	 */
	public EAttribute getRConcat_SourcePath()
	{
		// Local position 0 has feature ID 10.
		return (EAttribute)rConcatEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RConcat#getTargetPath <em>Target Path</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Target Path</em>'.
	 * @see com.soltano.rapid.RConcat#getTargetPath()
	 * @see #getRConcat()
	 */
	public EAttribute getRConcat_TargetPath()
	{
		// Local position 1 has feature ID 11.
		return (EAttribute)rConcatEClass.getEStructuralFeatures().get(1);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.soltano.rapid.RConcat#getDelimiter <em>Delimiter</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Delimiter</em>'.
	 * @see com.soltano.rapid.RConcat#getDelimiter()
	 * @see #getRConcat()
	 */
	public EAttribute getRConcat_Delimiter()
	{
		// Local position 2 has feature ID 12.
		return (EAttribute) rConcatEClass.getEStructuralFeatures().get(2);
	}
	
	/**
	 * Returns the meta object for enum '{@link com.soltano.rapid.RTypeEnum <em>RType Enum</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for enum '<em>RType Enum</em>'.
	 * @see com.soltano.rapid.RTypeEnum
	 */
	public EEnum getRTypeEnum()
	{
		// This returns the enum that types RType's type attribute.
		return rTypeEnumEEnum;
	}
	
	/**
	 * Returns the meta object for enum '{@link com.soltano.rapid.RFilterType <em>RFilter Type</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for enum '<em>RFilter Type</em>'.
	 * @see com.soltano.rapid.RFilterType
	 */
	public EEnum getRFilterType()
	{
		// This returns the enum that types RFilter's filterType attribute.
		return rFilterTypeEEnum;
	}

	/**
	 * Returns the meta object for enum '{@link com.soltano.rapid.RFilterEvaluationType <em>RFilter Evaluation Type</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for enum '<em>RFilter Evaluation Type</em>'.
	 * @see com.soltano.rapid.RFilterEvaluationType
	 */
	public EEnum getRFilterEvaluationType()
	{
		// This returns the enum that types RFilter's filterEvaluationType attribute.
		return rFilterEvaluationTypeEEnum;
	}

	/**
	 * Returns the meta object for data type '{@link org.eclipse.draw2d.geometry.Point <em>Swt Point</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for data type '<em>Swt Point</em>'.
	 * @see org.eclipse.draw2d.geometry.Point
	 * @model instanceClass="org.eclipse.draw2d.geometry.Point" serializeable="true"
	 */
	public EDataType getSwtPoint()
	{
		// This returns the data type for AbsoluteAttributes.location.
		return swtPointEDataType;
	}

	/**
	 * Returns the meta object for data type '{@link org.eclipse.draw2d.geometry.Dimension <em>Swt Dimension</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for data type '<em>Swt Dimension</em>'.
	 * @see org.eclipse.draw2d.geometry.Dimension
	 * @model instanceClass="org.eclipse.draw2d.geometry.Dimension" serializeable="true"
	 */
	public EDataType getSwtDimension()
	{
		// This returns the data type for AbsoluteAttributes.size.
		return swtDimensionEDataType;
	}

	/**
	 * Returns the factory that creates the instances of the model. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the factory that creates the instances of the model.
	 */
	public RapidFactory getRapidFactory()
	{
		// The cast holds because the constructor passes the rapid factory as this package's
		// factory.
		return (RapidFactory) getEFactoryInstance();
	}

	/**
	 * Creates the meta-model objects for the package. This method is guarded to have no affect on any invocation but its
	 * first. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public void createPackageContents()
	{
		// This step must finish before initializePackageContents, which reads every field assigned
		// below.
		if (isCreated)
			return;
		// The flag is set first, so a re-entrant call during creation returns at once.
		isCreated = true;

		// Create classes and their features
		rPackageEClass = createEClass(0);
		// The second argument is the feature ID, counted across all inherited features. Creation
		// order fixes the local position that the getters read. Both the ID and the order must
		// match the class's supertype layout.
		createEAttribute(rPackageEClass, 0);
		createEAttribute(rPackageEClass, 1);
		createEReference(rPackageEClass, 2);
		createEReference(rPackageEClass, 3);
		createEReference(rPackageEClass, 4);

		// Classifier IDs run from 0 in creation order. They do not have to follow the order of the
		// field declarations.
		rDiagramNodeEClass = createEClass(1);
		createEReference(rDiagramNodeEClass, 0);

		rIdentityNodeEClass = createEClass(2);
		createEAttribute(rIdentityNodeEClass, 0);

		// ID 1 leaves room for alias, which RIONode inherits from RIdentityNode as ID 0.
		rioNodeEClass = createEClass(3);
		createEAttribute(rioNodeEClass, 1);

		// The IDs 3 and 4 assume the layout diagramAttributes=0, alias=1, description=2 from
		// RInput's supertypes in that order.
		rInputEClass = createEClass(4);
		createEAttribute(rInputEClass, 3);
		createEAttribute(rInputEClass, 4);
		
		// The ID 3 follows the same layout as RInput: diagramAttributes, alias, then description.
		rOutputEClass = createEClass(5);
		createEAttribute(rOutputEClass, 3);

		// RInput ends at ID 4, so type is 5 and connections is 6.
		rConcreteInputEClass = createEClass(6);
		createEReference(rConcreteInputEClass, 5);
		createEReference(rConcreteInputEClass, 6);
		
		// ROutput ends at ID 3, so type is 4 and connections is 5.
		rConcreteOutputEClass = createEClass(7);
		createEReference(rConcreteOutputEClass, 4);
		createEReference(rConcreteOutputEClass, 5);

		rProcessInputEClass = createEClass(8);

		rProcessOutputEClass = createEClass(9);
		
		// RConnection is created before RAbstractActivity so that its classifier ID is 10. Moving
		// it would renumber every class that follows.
		rConnectionEClass = createEClass(10);
		createEReference(rConnectionEClass, 0);
		createEReference(rConnectionEClass, 1);
		createEAttribute(rConnectionEClass, 2);

		// IDs 0 and 1 are inherited from RDiagramNode and RIdentityNode, so the own features are 2
		// to 8.
		rAbstractActivityEClass = createEClass(11);
		createEReference(rAbstractActivityEClass, 2);
		createEReference(rAbstractActivityEClass, 3);
		createEAttribute(rAbstractActivityEClass, 4);
		createEReference(rAbstractActivityEClass, 5);
		createEReference(rAbstractActivityEClass, 6);
		createEAttribute(rAbstractActivityEClass, 7);
		createEAttribute(rAbstractActivityEClass, 8);

		// RProcess continues after RAbstractActivity's last ID, 8. RInvocable adds nothing, so its
		// features are 9 to 14.
		rProcessEClass = createEClass(12);
		createEReference(rProcessEClass, 9);
		createEReference(rProcessEClass, 10);
		createEReference(rProcessEClass, 11);
		createEReference(rProcessEClass, 12);
		createEReference(rProcessEClass, 13);
		createEReference(rProcessEClass, 14);

		// RLink has no supertypes, so its feature IDs start at 0.
		rLinkEClass = createEClass(13);
		createEReference(rLinkEClass, 0);
		createEReference(rLinkEClass, 1);
		createEAttribute(rLinkEClass, 2);

		rSplitEClass = createEClass(14);

		rMergeEClass = createEClass(15);
		createEReference(rMergeEClass, 9);

		// RExpression's language attribute is ID 0. Each subtype therefore starts its own features
		// at 1.
		rExpressionEClass = createEClass(16);
		createEAttribute(rExpressionEClass, 0);

		rrelExpressionEClass = createEClass(17);
		createEReference(rrelExpressionEClass, 1);
		createEReference(rrelExpressionEClass, 2);
		createEAttribute(rrelExpressionEClass, 3);

		rInputExpressionEClass = createEClass(18);
		createEReference(rInputExpressionEClass, 1);
		createEAttribute(rInputExpressionEClass, 2);
		createEAttribute(rInputExpressionEClass, 3);
		createEReference(rInputExpressionEClass, 4);

		rSimpleValueExpressionEClass = createEClass(19);
		createEAttribute(rSimpleValueExpressionEClass, 1);
		createEAttribute(rSimpleValueExpressionEClass, 2);
		createEReference(rSimpleValueExpressionEClass, 3);

		// Each RAbstractActivity subtype below starts its own feature IDs at 9.
		rConditionalEClass = createEClass(20);
		createEReference(rConditionalEClass, 9);
		createEReference(rConditionalEClass, 10);
		createEReference(rConditionalEClass, 11);
		createEReference(rConditionalEClass, 12);
		createEReference(rConditionalEClass, 13);

		rLoopEClass = createEClass(21);
		createEReference(rLoopEClass, 9);
		createEReference(rLoopEClass, 10);

		rCountEClass = createEClass(22);

		rForEachEClass = createEClass(23);
		createEReference(rForEachEClass, 9);

		rInvokeEClass = createEClass(24);
		createEReference(rInvokeEClass, 9);
		createEAttribute(rInvokeEClass, 10);

		rStringFormatEClass = createEClass(25);

		rDateFormatEClass = createEClass(26);
		// RDataFormat's two attributes take 9 and 10, so this attribute is 11.
		createEAttribute(rDateFormatEClass, 11);

		rNumberFormatEClass = createEClass(27);

		rSortEClass = createEClass(28);
		createEAttribute(rSortEClass, 9);
		createEAttribute(rSortEClass, 10);

		rUniqueEClass = createEClass(29);
		createEAttribute(rUniqueEClass, 9);
		
		// Each connection information subtype starts at ID 1, after connectionID.
		rConnectionInformationEClass = createEClass(30);
		createEAttribute(rConnectionInformationEClass, 0);

		rwsConnectionInformationEClass = createEClass(31);
		createEAttribute(rwsConnectionInformationEClass, 1);

		rrssConnectionInformationEClass = createEClass(32);
		createEAttribute(rrssConnectionInformationEClass, 1);

		rdbConnectionInformationEClass = createEClass(33);
		createEAttribute(rdbConnectionInformationEClass, 1);
		createEAttribute(rdbConnectionInformationEClass, 2);
		createEAttribute(rdbConnectionInformationEClass, 3);
		createEAttribute(rdbConnectionInformationEClass, 4);
		createEAttribute(rdbConnectionInformationEClass, 5);
		createEAttribute(rdbConnectionInformationEClass, 6);
		createEAttribute(rdbConnectionInformationEClass, 7);
		createEAttribute(rdbConnectionInformationEClass, 8);

		rcsvConnectionInformationEClass = createEClass(34);
		createEAttribute(rcsvConnectionInformationEClass, 1);
		createEAttribute(rcsvConnectionInformationEClass, 2);
		createEAttribute(rcsvConnectionInformationEClass, 3);

		rMathExpressionEClass = createEClass(35);
		
		rFilterEClass = createEClass(36);
		// RFilter's features 9 to 11 follow RAbstractActivity's eight inherited features.
		createEReference(rFilterEClass, 9);
		createEAttribute(rFilterEClass, 10);
		createEAttribute(rFilterEClass, 11);

		rInvocableEClass = createEClass(37);
		
		// RInvocable has no features, so this reference is ID 0.
		rioInvocationEClass = createEClass(38);
		createEReference(rioInvocationEClass, 0);
		
		rConnectionDefinitionEClass = createEClass(39);
		createEAttribute(rConnectionDefinitionEClass, 0);
		createEReference(rConnectionDefinitionEClass, 1);

		diagramAttributesEClass = createEClass(40);

		absoluteAttributesEClass = createEClass(41);
		createEAttribute(absoluteAttributesEClass, 0);
		createEAttribute(absoluteAttributesEClass, 1);

		rTypeEClass = createEClass(42);
		createEAttribute(rTypeEClass, 0);
		createEAttribute(rTypeEClass, 1);
		createEAttribute(rTypeEClass, 2);

		rTransformEClass = createEClass(43);
		// RTransform adds ID 9, so RAdd, RDelete and RConcat start at 10.
		createEReference(rTransformEClass, 9);
		
		rAddEClass = createEClass(44);
		createEAttribute(rAddEClass, 10);
		createEAttribute(rAddEClass, 11);
		createEAttribute(rAddEClass, 12);
		createEAttribute(rAddEClass, 13);
		
		rDeleteEClass = createEClass(45);
		createEAttribute(rDeleteEClass, 10);
		
		rMaskEClass = createEClass(46);
		createEReference(rMaskEClass, 9);
		
		rMapEClass = createEClass(47);
		createEReference(rMapEClass, 9);
		
		rDataConversionEClass = createEClass(48);
		createEReference(rDataConversionEClass, 9);
		
		rDataFormatEClass = createEClass(49);
		createEAttribute(rDataFormatEClass, 9);
		createEAttribute(rDataFormatEClass, 10);
		
		ruimlConnectionInformationEClass = createEClass(50);
		createEAttribute(ruimlConnectionInformationEClass, 1);
		
		rLiteralEClass = createEClass(51);
		createEReference(rLiteralEClass, 0);
		createEAttribute(rLiteralEClass, 1);
		
		rMapInToEClass = createEClass(52);
		
		rMapOutFromEClass = createEClass(53);
		
		metaDataEClass = createEClass(54);
		createEAttribute(metaDataEClass, 0);
		createEAttribute(metaDataEClass, 1);
		createEAttribute(metaDataEClass, 2);
		createEAttribute(metaDataEClass, 3);
		createEAttribute(metaDataEClass, 4);
		
		rSingleSignOnEClass = createEClass(55);
		// This is ID 9, the first ID after RAbstractActivity's features.
		createEAttribute(rSingleSignOnEClass, 9);
		
		rAggregateDataEClass = createEClass(56);
		createEReference(rAggregateDataEClass, 9);
		createEAttribute(rAggregateDataEClass, 10);
		
		rConcatEClass = createEClass(57);
		// RConcat inherits through RTransform, so its own attributes start at 10.
		createEAttribute(rConcatEClass, 10);
		createEAttribute(rConcatEClass, 11);
		createEAttribute(rConcatEClass, 12);
		
		// Create enums
		rTypeEnumEEnum = createEEnum(58);
		// Enum and data type classifier IDs continue after the classes, 58 to 62, with no gaps.
		rFilterTypeEEnum = createEEnum(59);
		rFilterEvaluationTypeEEnum = createEEnum(60);
		
		// Create data types
		swtPointEDataType = createEDataType(61);
		swtDimensionEDataType = createEDataType(62);
	}

	/**
	 * Complete the initialization of the package and its meta-model. This method is guarded to have no affect on any
	 * invocation but its first. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public void initializePackageContents()
	{
		// This step needs createPackageContents to have run first. Otherwise every EClass field is
		// still null and the supertype calls below throw a NullPointerException.
		if (isInitialized)
			return;
		// The flag is set first, so a re-entrant call cannot wire the package twice.
		isInitialized = true;

		// Initialize package
		setName("rapid");
		// The name, namespace prefix and namespace URI are what serialized models use to locate
		// this package.
		setNsPrefix("rapid");
		setNsURI("http://www.soltano.com/Rapid");

		// Add supertypes to classes
		rioNodeEClass.getESuperTypes().add(this.getRIdentityNode());
		// Supertype order decides how inherited features are numbered. RDiagramNode is listed
		// before RIONode, so diagramAttributes gets ID 0 and inputName gets 3, as assumed in
		// createPackageContents.
		rInputEClass.getESuperTypes().add(this.getRDiagramNode());
		rInputEClass.getESuperTypes().add(this.getRIONode());
		rOutputEClass.getESuperTypes().add(this.getRDiagramNode());
		rOutputEClass.getESuperTypes().add(this.getRIONode());
		rConcreteInputEClass.getESuperTypes().add(this.getRInput());
		rConcreteOutputEClass.getESuperTypes().add(this.getROutput());
		// RConcreteOutput comes first, so RProcessInput's first features are those of the output
		// side.
		rProcessInputEClass.getESuperTypes().add(this.getRConcreteOutput());
		rProcessInputEClass.getESuperTypes().add(this.getRInput());
		// RConcreteInput comes first, so RProcessOutput's first features are those of the input
		// side.
		rProcessOutputEClass.getESuperTypes().add(this.getRConcreteInput());
		rProcessOutputEClass.getESuperTypes().add(this.getROutput());
		// RDiagramNode, then RIdentityNode, gives diagramAttributes ID 0 and alias ID 1. Every
		// activity's own numbering from 2 rests on that.
		rAbstractActivityEClass.getESuperTypes().add(this.getRDiagramNode());
		rAbstractActivityEClass.getESuperTypes().add(this.getRIdentityNode());
		// RAbstractActivity comes first, so RProcess's own features start after activity ID 8.
		rProcessEClass.getESuperTypes().add(this.getRAbstractActivity());
		rProcessEClass.getESuperTypes().add(this.getRInvocable());
		rSplitEClass.getESuperTypes().add(this.getRAbstractActivity());
		rMergeEClass.getESuperTypes().add(this.getRAbstractActivity());
		rrelExpressionEClass.getESuperTypes().add(this.getRExpression());
		rInputExpressionEClass.getESuperTypes().add(this.getRExpression());
		rSimpleValueExpressionEClass.getESuperTypes().add(this.getRExpression());
		rConditionalEClass.getESuperTypes().add(this.getRAbstractActivity());
		rLoopEClass.getESuperTypes().add(this.getRAbstractActivity());
		rCountEClass.getESuperTypes().add(this.getRAbstractActivity());
		rForEachEClass.getESuperTypes().add(this.getRAbstractActivity());
		rInvokeEClass.getESuperTypes().add(this.getRAbstractActivity());
		rStringFormatEClass.getESuperTypes().add(this.getRDataFormat());
		rDateFormatEClass.getESuperTypes().add(this.getRDataFormat());
		rNumberFormatEClass.getESuperTypes().add(this.getRDataFormat());
		rSortEClass.getESuperTypes().add(this.getRAbstractActivity());
		rUniqueEClass.getESuperTypes().add(this.getRAbstractActivity());
		rwsConnectionInformationEClass.getESuperTypes().add(this.getRConnectionInformation());
		rrssConnectionInformationEClass.getESuperTypes().add(this.getRConnectionInformation());
		rdbConnectionInformationEClass.getESuperTypes().add(this.getRConnectionInformation());
		rcsvConnectionInformationEClass.getESuperTypes().add(this.getRConnectionInformation());
		// RMathExpression inherits from both an activity and an expression. Each of them brings
		// its own numbering.
		rMathExpressionEClass.getESuperTypes().add(this.getRAbstractActivity());
		rMathExpressionEClass.getESuperTypes().add(this.getRExpression());
		rFilterEClass.getESuperTypes().add(this.getRAbstractActivity());
		rioInvocationEClass.getESuperTypes().add(this.getRInvocable());
		rConnectionDefinitionEClass.getESuperTypes().add(this.getRInvocable());
		absoluteAttributesEClass.getESuperTypes().add(this.getDiagramAttributes());
		rTransformEClass.getESuperTypes().add(this.getRAbstractActivity());
		// These transforms inherit RAbstractActivity indirectly through RTransform, so they carry
		// its feature IDs too.
		rAddEClass.getESuperTypes().add(this.getRTransform());
		rDeleteEClass.getESuperTypes().add(this.getRTransform());
		rMaskEClass.getESuperTypes().add(this.getRAbstractActivity());
		rMapEClass.getESuperTypes().add(this.getRAbstractActivity());
		rDataConversionEClass.getESuperTypes().add(this.getRAbstractActivity());
		rDataFormatEClass.getESuperTypes().add(this.getRAbstractActivity());
		ruimlConnectionInformationEClass.getESuperTypes().add(this.getRConnectionInformation());
		rLiteralEClass.getESuperTypes().add(this.getRInvocable());
		// Both map directions share the adds list through RMap.
		rMapInToEClass.getESuperTypes().add(this.getRMap());
		rMapOutFromEClass.getESuperTypes().add(this.getRMap());
		rSingleSignOnEClass.getESuperTypes().add(this.getRAbstractActivity());
		rAggregateDataEClass.getESuperTypes().add(this.getRAbstractActivity());
		rConcatEClass.getESuperTypes().add(this.getRTransform());

		// Initialize classes and features; add operations and parameters
		initEClass(rPackageEClass, RPackage.class, "RPackage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A lower bound of 1 makes name required. An empty package name therefore fails
		// validation.
		initEAttribute(getRPackage_Name(), ecorePackage.getEString(), "name", null, 1, 1, RPackage.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRPackage_Ns(), ecorePackage.getEString(), "ns", null, 0, 1, RPackage.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 means unbounded. Containment means a process can belong to only one
		// package at a time.
		initEReference(getRPackage_Processes(), this.getRProcess(), null, "processes", null, 0, -1, RPackage.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getRPackage_SubPackages(), this.getRPackage(), null, "subPackages", null, 0, -1,
				RPackage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Parent is a plain, proxy-resolving reference, not the container. It does not move when
		// sub-packages are reparented.
		initEReference(getRPackage_Parent(), this.getRPackage(), null, "parent", null, 0, 1, RPackage.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(rDiagramNodeEClass, RDiagramNode.class, "RDiagramNode", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRDiagramNode_DiagramAttributes(), this.getDiagramAttributes(), null, "diagramAttributes",
				null, 0, 1, RDiagramNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(rIdentityNodeEClass, RIdentityNode.class, "RIdentityNode", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRIdentityNode_Alias(), ecorePackage.getEString(), "alias", null, 0, 1, RIdentityNode.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(rioNodeEClass, RIONode.class, "RIONode", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRIONode_Description(), ecorePackage.getEString(), "description", null, 0, 1, RIONode.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// Operations declare behaviour only. getType and setType store nothing, so there is no
		// feature behind them.
		EOperation op = addEOperation(rioNodeEClass, this.getRType(), "getType", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = addEOperation(rioNodeEClass, null, "setType", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, this.getRType(), "type", 0, 1, IS_UNIQUE, IS_ORDERED);
		
		// This operation returns an unbounded, ordered list of connections.
		op = addEOperation(rioNodeEClass, this.getRConnection(), "getConnections", 0, -1, IS_UNIQUE, IS_ORDERED);

		initEClass(rInputEClass, RInput.class, "RInput", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRInput_InputName(), ecorePackage.getEString(), "inputName", null, 0, 1, RInput.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getRInput_Meta(), ecorePackage.getEString(), "meta", null, 0, 1, RInput.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(rOutputEClass, ROutput.class, "ROutput", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getROutput_OutputName(), ecorePackage.getEString(), "outputName", null, 0, 1, ROutput.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(rConcreteInputEClass, RConcreteInput.class, "RConcreteInput", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The RType is contained, so each concrete input owns its own type object. Assigning one
		// object to two inputs moves it.
		initEReference(getRConcreteInput_Type(), this.getRType(), null, "type", null, 1, 1, RConcreteInput.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The third argument pairs this list with RConnection.input as opposites. Changing either
		// end updates the other. The opposite feature already exists because all features were
		// created before this method ran.
		initEReference(getRConcreteInput_Connections(), this.getRConnection(), this.getRConnection_Input(),
				"connections", null, 0, -1, RConcreteInput.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(rConcreteOutputEClass, RConcreteOutput.class, "RConcreteOutput", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRConcreteOutput_Type(), this.getRType(), null, "type", null, 1, 1, RConcreteOutput.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This is paired with RConnection.output as opposites.
		initEReference(getRConcreteOutput_Connections(), this.getRConnection(), this.getRConnection_Output(),
				"connections", null, 0, -1, RConcreteOutput.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(rProcessInputEClass, RProcessInput.class, "RProcessInput", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(rProcessOutputEClass, RProcessOutput.class, "RProcessOutput", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(rConnectionEClass, RConnection.class, "RConnection", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// These opposite pairings must match the ones declared on RConcreteOutput and
		// RConcreteInput. A mismatch breaks the two-way updates.
		initEReference(getRConnection_Output(), this.getRConcreteOutput(), this.getRConcreteOutput_Connections(),
				"output", null, 0, 1, RConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRConnection_Input(), this.getRConcreteInput(), this.getRConcreteInput_Connections(), "input",
				null, 0, 1, RConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRConnection_Name(), ecorePackage.getEString(), "name", null, 0, 1, RConnection.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// setInput and setOutput take the broader RInput and ROutput types, while the stored
		// features are typed by the concrete subtypes.
		op = addEOperation(rConnectionEClass, null, "setInput", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, this.getRInput(), "input", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = addEOperation(rConnectionEClass, null, "setOutput", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, this.getROutput(), "output", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(rAbstractActivityEClass, RAbstractActivity.class, "RAbstractActivity", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRAbstractActivity_ActivityInputs(), this.getRInput(), null, "activityInputs", null, 0, -1,
				RAbstractActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRAbstractActivity_ActivityOutputs(), this.getROutput(), null, "activityOutputs", null, 0, -1,
				RAbstractActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This is marked as the ID attribute. Resources that use IDs locate activities by this
		// name, so names should be unique within a resource.
		initEAttribute(getRAbstractActivity_ActivityName(), ecorePackage.getEString(), "activityName", null, 0, 1,
				RAbstractActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Activities nest by containment, so moving an activity into another one removes it from
		// its previous owner.
		initEReference(getRAbstractActivity_Activities(), this.getRAbstractActivity(), null, "activities", null, 0, -1,
				RAbstractActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRAbstractActivity_Parent(), this.getRAbstractActivity(), null, "parent", null, 0, 1,
				RAbstractActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRAbstractActivity_ActivityType(), ecorePackage.getEString(), "activityType", null, 0, 1,
				RAbstractActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getRAbstractActivity_OperationPath(), ecorePackage.getEString(), "operationPath", null, 0, 1,
				RAbstractActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(rProcessEClass, RProcess.class, "RProcess", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRProcess_Links(), this.getRLink(), null, "links", null, 0, -1, RProcess.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getRProcess_ConnectionDefinitions(), this.getRConnectionDefinition(), null, "connectionDefinitions", null, 0, -1, RProcess.class, !IS_TRANSIENT, 
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRProcess_Connections(), this.getRConnection(), null, "connections", null, 0, -1,
				RProcess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRProcess_Literals(), this.getRLiteral(), null, "literals", null, 0, -1, RProcess.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRProcess_MetaData(), this.getMetaData(), null, "metaData", null, 0, 1, RProcess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRProcess_IoInvocations(), this.getRIOInvocation(), null, "ioInvocations", null, 0, -1, RProcess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// This operation is declared with no return type, so its reflective signature returns
		// nothing.
		op = addEOperation(rProcessEClass, null, "getStartActivities", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(rLinkEClass, RLink.class, "RLink", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRLink_LinkTo(), this.getRAbstractActivity(), null, "linkTo", null, 1, 1, RLink.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getRLink_LinkFrom(), this.getRAbstractActivity(), null, "linkFrom", null, 1, 1, RLink.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getRLink_LinkName(), ecorePackage.getEString(), "linkName", null, 0, 1, RLink.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(rSplitEClass, RSplit.class, "RSplit", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(rMergeEClass, RMerge.class, "RMerge", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Merges require at least one contained RTransform.
		initEReference(getRMerge_Adds(), this.getRTransform(), null, "adds", null, 1, -1, RMerge.class, !IS_TRANSIENT, 
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rExpressionEClass, RExpression.class, "RExpression", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRExpression_Language(), ecorePackage.getEString(), "language", null, 0, 1, RExpression.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(rrelExpressionEClass, RRELExpression.class, "RRELExpression", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRRELExpression_Left(), this.getRExpression(), null, "left", null, 0, 1, RRELExpression.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getRRELExpression_Right(), this.getRExpression(), null, "right", null, 0, 1, RRELExpression.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getRRELExpression_Operation(), ecorePackage.getEString(), "operation", null, 0, 1,
				RRELExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(rInputExpressionEClass, RInputExpression.class, "RInputExpression", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRInputExpression_Source(), this.getRInput(), null, "source", null, 0, 1,
				RInputExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRInputExpression_Value(), ecorePackage.getEString(), "value", null, 0, 1,
				RInputExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getRInputExpression_Format(), ecorePackage.getEString(), "format", null, 0, 1,
				RInputExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getRInputExpression_Type(), this.getRType(), null, "type", null, 0, 1,
				RInputExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rSimpleValueExpressionEClass, RSimpleValueExpression.class, "RSimpleValueExpression", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRSimpleValueExpression_Value(), ecorePackage.getEString(), "value", null, 0, 1,
				RSimpleValueExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRSimpleValueExpression_Format(), ecorePackage.getEString(), "format", null, 0, 1,
				RSimpleValueExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRSimpleValueExpression_Type(), this.getRType(), null, "type", null, 0, 1,
				RSimpleValueExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rConditionalEClass, RConditional.class, "RConditional", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRConditional_Expressions(), this.getRExpression(), null, "expressions", null, 1, -1,
				RConditional.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// True and false refer to processes held elsewhere. Both are required, so an RConditional
		// without either one fails validation.
		initEReference(getRConditional_True(), this.getRProcess(), null, "true", null, 1, 1, RConditional.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getRConditional_False(), this.getRProcess(), null, "false", null, 1, 1, RConditional.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getRConditional_DataIn(), this.getRMapInTo(), null, "dataIn", null, 0, 1, RConditional.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getRConditional_DataOut(), this.getRMapOutFrom(), null, "dataOut", null, 0, 1,
				RConditional.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(rLoopEClass, RLoop.class, "RLoop", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRLoop_Expression(), this.getRExpression(), null, "expression", null, 1, 1, RLoop.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getRLoop_Process(), this.getRProcess(), null, "process", null, 1, 1, RLoop.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(rCountEClass, RCount.class, "RCount", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(rForEachEClass, RForEach.class, "RForEach", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRForEach_Process(), this.getRProcess(), null, "process", null, 1, 1, RForEach.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(rInvokeEClass, RInvoke.class, "RInvoke", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRInvoke_Target(), this.getRInvocable(), null, "target", null, 1, 1, RInvoke.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getRInvoke_Operation(), ecorePackage.getEString(), "operation", null, 0, 1, RInvoke.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(rStringFormatEClass, RStringFormat.class, "RStringFormat", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(rDateFormatEClass, RDateFormat.class, "RDateFormat", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRDateFormat_CurrentFormat(), ecorePackage.getEString(), "currentFormat", null, 0, 1,
				RDateFormat.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(rNumberFormatEClass, RNumberFormat.class, "RNumberFormat", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(rSortEClass, RSort.class, "RSort", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Key is a unique list. Direction allows repeated values, so each key keeps its own
		// direction at the same position.
		initEAttribute(getRSort_Key(), ecorePackage.getEString(), "key", null, 0, -1, RSort.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRSort_Direction(), ecorePackage.getEString(), "direction", null, 0, -1, RSort.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(rUniqueEClass, RUnique.class, "RUnique", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRUnique_Key(), ecorePackage.getEString(), "key", null, 0, -1, RUnique.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rConnectionInformationEClass, RConnectionInformation.class, "RConnectionInformation", IS_ABSTRACT, !IS_INTERFACE, 
				IS_GENERATED_INSTANCE_CLASS);
		// connectionID is a double, so callers comparing IDs use numeric equality, not string
		// equality.
		initEAttribute(getRConnectionInformation_ConnectionID(), ecorePackage.getEDouble(), "connectionID", null, 0, 1, RConnectionInformation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// getOperations is typed as an EEList of a wildcard argument, built from the two generic
		// types below.
		op = addEOperation(rConnectionInformationEClass, null, "getOperations", 0, 1, IS_UNIQUE, IS_ORDERED);
		EGenericType g1 = createEGenericType(ecorePackage.getEEList());
		// A generic type with no classifier stands for the unbounded wildcard.
		EGenericType g2 = createEGenericType();
		g1.getETypeArguments().add(g2);
		initEOperation(op, g1);

		initEClass(rwsConnectionInformationEClass, RWSConnectionInformation.class, "RWSConnectionInformation", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRWSConnectionInformation_WSDLurl(), ecorePackage.getEString(), "WSDLurl", null, 0, 1, RWSConnectionInformation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rrssConnectionInformationEClass, RRSSConnectionInformation.class, "RRSSConnectionInformation", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRRSSConnectionInformation_Url(), ecorePackage.getEString(), "url", null, 0, 1, RRSSConnectionInformation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rdbConnectionInformationEClass, RDBConnectionInformation.class, "RDBConnectionInformation", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRDBConnectionInformation_MasterURL(), ecorePackage.getEString(), "masterURL", null, 0, 1, RDBConnectionInformation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRDBConnectionInformation_DatabaseName(), ecorePackage.getEString(), "databaseName", null, 0, 1, RDBConnectionInformation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRDBConnectionInformation_Username(), ecorePackage.getEString(), "username", null, 0, 1, RDBConnectionInformation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The password is a non-transient string, so it is written out when the model is saved.
		initEAttribute(getRDBConnectionInformation_Password(), ecorePackage.getEString(), "password", null, 0, 1, RDBConnectionInformation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRDBConnectionInformation_Domain(), ecorePackage.getEString(), "domain", null, 0, 1, RDBConnectionInformation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// driver declares an empty-string default literal, unlike the null defaults of its sibling
		// attributes.
		initEAttribute(getRDBConnectionInformation_Driver(), ecorePackage.getEString(), "driver", "", 0, 1, RDBConnectionInformation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRDBConnectionInformation_Port(), ecorePackage.getEString(), "port", null, 0, 1, RDBConnectionInformation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRDBConnectionInformation_ProxyURL(), ecorePackage.getEString(), "proxyURL", null, 0, 1, RDBConnectionInformation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rcsvConnectionInformationEClass, RCSVConnectionInformation.class, "RCSVConnectionInformation", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRCSVConnectionInformation_Url(), ecorePackage.getEString(), "url", null, 0, 1, RCSVConnectionInformation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRCSVConnectionInformation_FirstRowIsHeader(), ecorePackage.getEBoolean(), "firstRowIsHeader", null, 0, 1, RCSVConnectionInformation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRCSVConnectionInformation_Delimiter(), ecorePackage.getEString(), "delimiter", null, 0, 1, RCSVConnectionInformation.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rMathExpressionEClass, RMathExpression.class, "RMathExpression", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		
		initEClass(rFilterEClass, RFilter.class, "RFilter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// This list may be empty, unlike RConditional's, which needs at least one expression.
		initEReference(getRFilter_Expression(), this.getRExpression(), null, "expression", null, 0, -1, 
				RFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRFilter_FilterType(), this.getRFilterType(), "filterType", null, 0, 1,
				RFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRFilter_FilterEvaluationType(), this.getRFilterEvaluationType(), "filterEvaluationType", null, 0, 1,
				RFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rInvocableEClass, RInvocable.class, "RInvocable", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		
		initEClass(rioInvocationEClass, RIOInvocation.class, "RIOInvocation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// This reference is optional. An invocation may exist without a target.
		initEReference(getRIOInvocation_Target(), this.getRIONode(), null, "target", null, 0, 1, RIOInvocation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		
		initEClass(rConnectionDefinitionEClass, RConnectionDefinition.class, "RConnectionDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRConnectionDefinition_ConnectionName(), ecorePackage.getEString(), "connectionName", null, 0, 1, RConnectionDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, 
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRConnectionDefinition_ConnectionInformation(), this.getRConnectionInformation(), null, "connectionInformation", null, 1, 1, RConnectionDefinition.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		// DiagramAttributes is an interface. It cannot be instantiated reflectively and is reached
		// only through AbsoluteAttributes.
		initEClass(diagramAttributesEClass, DiagramAttributes.class, "DiagramAttributes", IS_ABSTRACT, IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(absoluteAttributesEClass, AbsoluteAttributes.class, "AbsoluteAttributes", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The size and location values are draw2d objects stored through the custom data types,
		// not as contained model objects.
		initEAttribute(getAbsoluteAttributes_Size(), this.getSwtDimension(), "size", null, 0, 1,
				AbsoluteAttributes.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbsoluteAttributes_Location(), this.getSwtPoint(), "location", null, 0, 1,
				AbsoluteAttributes.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(rTypeEClass, RType.class, "RType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The enum-typed attribute declares an empty default literal. No enum literal here has
		// that name.
		initEAttribute(getRType_Type(), this.getRTypeEnum(), "type", "", 0, 1, RType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRType_IsArray(), ecorePackage.getEBoolean(), "isArray", null, 0, 1, RType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getRType_MetaClass(), ecorePackage.getEString(), "metaClass", null, 0, 1, RType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(rTransformEClass, RTransform.class, "RTransform", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRTransform_SourceInput(), this.getRInput(), null, "sourceInput", null, 0, 1,
				RTransform.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rAddEClass, RAdd.class, "RAdd", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRAdd_FromPath(), ecorePackage.getEString(), "fromPath", null, 0, 1, RAdd.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRAdd_ToPath(), ecorePackage.getEString(), "toPath", null, 0, 1, RAdd.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRAdd_IsSource(), ecorePackage.getEBoolean(), "isSource", null, 0, 1, RAdd.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// preserved has false as its default, the same value as an unset boolean.
		initEAttribute(getRAdd_Preserved(), ecorePackage.getEBoolean(), "preserved", "false", 0, 1, RAdd.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rDeleteEClass, RDelete.class, "RDelete", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRDelete_FromPath(), ecorePackage.getEString(), "fromPath", null, 0, 1, RDelete.class, !IS_TRANSIENT, 
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rMaskEClass, RMask.class, "RMask", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRMask_Deletes(), this.getRTransform(), null, "deletes", null, 1, -1, RMask.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		
		initEClass(rMapEClass, RMap.class, "RMap", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRMap_Adds(), this.getRTransform(), null, "adds", null, 1, -1, RMap.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		
		initEClass(rDataConversionEClass, RDataConversion.class, "RDataConversion", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRDataConversion_Conversions(), this.getRDataFormat(), null, "conversions", null, 1, -1, RDataConversion.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, 
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rDataFormatEClass, RDataFormat.class, "RDataFormat", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRDataFormat_NewFormat(), ecorePackage.getEString(), "newFormat", null, 0, 1, RDataFormat.class, !IS_TRANSIENT, 
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRDataFormat_Target(), ecorePackage.getEString(), "target", null, 0, 1, RDataFormat.class, !IS_TRANSIENT, 
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(ruimlConnectionInformationEClass, RUIMLConnectionInformation.class, "RUIMLConnectionInformation",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRUIMLConnectionInformation_ScreenID(), ecorePackage.getEString(), "screenID", null, 0, 1,
				RUIMLConnectionInformation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(rLiteralEClass, RLiteral.class, "RLiteral", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRLiteral_Type(), this.getRType(), null, "type", null, 1, 1, RLiteral.class, !IS_TRANSIENT, 
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRLiteral_Value(), ecorePackage.getEString(), "value", null, 0, 1, RLiteral.class, 
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rMapInToEClass, RMapInTo.class, "RMapInTo", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		
		initEClass(rMapOutFromEClass, RMapOutFrom.class, "RMapOutFrom", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		
		initEClass(metaDataEClass, MetaData.class, "MetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Being unsettable lets handle tell an explicit null apart from a value that was never
		// set.
		initEAttribute(getMetaData_Handle(), ecorePackage.getEString(), "handle", null, 0, 1, MetaData.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// revision is an int, so when unset it reads as 0.
		initEAttribute(getMetaData_Revision(), ecorePackage.getEInt(), "revision", null, 0, 1, MetaData.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMetaData_Description(), ecorePackage.getEString(), "description", null, 0, 1, MetaData.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMetaData_Tags(), ecorePackage.getEString(), "tags", null, 0, 1, MetaData.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMetaData_Author(), ecorePackage.getEString(), "author", null, 0, 1, MetaData.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rSingleSignOnEClass, RSingleSignOn.class, "RSingleSignOn", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The provider ID has a class-name default. An RSingleSignOn with no explicit value
		// reports that name.
		initEAttribute(getRSingleSignOn_ProviderID(), ecorePackage.getEString(), "providerID", "com.soltano.rapid.sso.DefaultSSOService", 0, 1, RSingleSignOn.class, !IS_TRANSIENT, 
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rAggregateDataEClass, RAggregateData.class, "RAggregateData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRAggregateData_Transforms(), this.getRTransform(), null, "transforms", null, 0, -1, RAggregateData.class, !IS_TRANSIENT, 
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRAggregateData_DefaultDelimiter(), ecorePackage.getEString(), "defaultDelimiter", null, 0, 1, RAggregateData.class, !IS_TRANSIENT, 
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(rConcatEClass, RConcat.class, "RConcat", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRConcat_SourcePath(), ecorePackage.getEString(), "sourcePath", null, 0, 1, RConcat.class, !IS_TRANSIENT, 
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRConcat_TargetPath(), ecorePackage.getEString(), "targetPath", null, 0, 1, RConcat.class, !IS_TRANSIENT, 
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRConcat_Delimiter(), ecorePackage.getEString(), "delimiter", null, 0, 1, RConcat.class, !IS_TRANSIENT, 
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		// Initialize enums and add enum literals
		initEEnum(rTypeEnumEEnum, com.soltano.rapid.RTypeEnum.class, "RTypeEnum");
		// Literal order decides each enum's literal positions in the model. Adding a literal
		// anywhere but the end renumbers the ones after it.
		addEEnumLiteral(rTypeEnumEEnum, com.soltano.rapid.RTypeEnum.BOOLEAN);
		addEEnumLiteral(rTypeEnumEEnum, com.soltano.rapid.RTypeEnum.DATE);
		addEEnumLiteral(rTypeEnumEEnum, com.soltano.rapid.RTypeEnum.NUMBER);
		addEEnumLiteral(rTypeEnumEEnum, com.soltano.rapid.RTypeEnum.WIDGET);
		addEEnumLiteral(rTypeEnumEEnum, com.soltano.rapid.RTypeEnum.TEXT);
		addEEnumLiteral(rTypeEnumEEnum, com.soltano.rapid.RTypeEnum.ITEM);

		initEEnum(rFilterTypeEEnum, com.soltano.rapid.RFilterType.class, "RFilterType");
		// RFilterType offers only these two literals.
		addEEnumLiteral(rFilterTypeEEnum, com.soltano.rapid.RFilterType.BLOCK);
		addEEnumLiteral(rFilterTypeEEnum, com.soltano.rapid.RFilterType.PERMIT);

		initEEnum(rFilterEvaluationTypeEEnum, com.soltano.rapid.RFilterEvaluationType.class, "RFilterEvaluationType");
		// RFilterEvaluationType offers only these two literals.
		addEEnumLiteral(rFilterEvaluationTypeEEnum, com.soltano.rapid.RFilterEvaluationType.ALL);
		addEEnumLiteral(rFilterEvaluationTypeEEnum, com.soltano.rapid.RFilterEvaluationType.ANY);

		// Initialize data types
		initEDataType(swtPointEDataType, Point.class, "SwtPoint", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(swtDimensionEDataType, Dimension.class, "SwtDimension", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http://www.soltano.com/Rapid");
	}
}
