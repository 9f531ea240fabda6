/*
 * Dispatches an object of the Rapid model to a handler method chosen by the object's class, and
 * returns whatever that handler produces. A call enters through doSwitch(EObject), which reads the
 * object's EClass. A class contained in the package held in the shared static modelPackage goes
 * straight to the integer switch. A class from elsewhere is walked up through its first supertype
 * until a class from this package is found or none remain. The integer switch casts the object,
 * calls the handler for its exact class, and while the result is null tries the handlers of its
 * supertypes in a fixed order, ending with defaultCase. Every handler shown returns null, so a
 * subclass gets type-specific behaviour only by overriding the handlers it needs with ones that
 * return non-null values.
 */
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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * T is the result type of every handler. Null is reserved to mean that a handler declined the
 * object, so a subclass cannot return null as a real result without dispatch moving on to the
 * next, more general handler.
 */
public class RapidSwitch<T> {

    /**
     * Package whose classes are dispatched by classifier ID. Because the field is static, it is
     * filled by the first constructor call and then shared by every instance and subclass.
     * doSwitch(EClass, EObject) compares it by reference against each class's container.
     */
    protected static RapidPackage modelPackage;

    /**
     * An instance's constructor has always run before its doSwitch can be called, so modelPackage
     * is set by the time any dispatch compares against it.
     */
    public RapidSwitch() {
        // The null check keeps an existing value, so later instances never reassign the field. A
        // value placed in it before the first construction is the one every instance uses.
        if (modelPackage == null) {
            modelPackage = RapidPackage.eINSTANCE;
        }
    }

    /**
     * The object must not be null, because its eClass() is read first and that call would throw
     * NullPointerException. The runtime class, not the static type of the argument, picks the
     * handler: an RProcess passed as an EObject still reaches caseRProcess.
     */
    public T doSwitch(EObject theEObject) {
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
     * Finds which classifier ID to dispatch on for an object whose class may lie outside this
     * package. Recursion climbs one supertype per call and stops either at a class contained in
     * modelPackage or at a class with no supertypes.
     */
    protected T doSwitch(EClass theEClass, EObject theEObject) {
        // The test uses reference equality, so only a class whose direct container is this very
        // package object counts. Its classifier ID is the number the integer switch's case labels
        // expect.
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        } else {
            // A class from another package, such as one declared elsewhere that extends a Rapid
            // class, is mapped to its nearest Rapid ancestor by way of its first supertype.
            List<EClass> eSuperTypes = theEClass.getESuperTypes();

            // Only index 0 of the supertype list is followed. For example, a foreign class with
            // supertypes [X, RProcess], where X is also foreign and has no supertypes, reaches
            // defaultCase. A class with [RProcess, X] reaches case 12 and caseRProcess. An empty
            // list leaves defaultCase to decide.
            return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(eSuperTypes.get(0), theEObject);
        }
    }

    // Case labels are the classifier IDs of the RapidPackage classes
    protected T doSwitch(int classifierID, EObject theEObject) {
        // Each case casts the object to the class its ID names and calls that class's handler.
        // While the result is still null, it then calls the handlers of the class's supertypes
        // from most to least specific, ending with defaultCase. The first non-null result is
        // returned and later handlers are never called. The cast assumes the ID belongs to the
        // object's class or one of its supertypes, which doSwitch(EClass, EObject) ensures; a
        // mismatched ID passed in directly throws ClassCastException.
        switch (classifierID) {
        // A class with no supertype handlers, such as RPackage, goes from its own handler straight
        // to defaultCase.
        case 0: {
            RPackage rPackage = (RPackage)theEObject;
            T result = caseRPackage(rPackage);

            // A null result from the specific handler is read as not handled. Even an override
            // that deliberately returns null therefore hands the object on to defaultCase.
            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // RDiagramNode is dispatched alone here. Its handler is also reached as a fallback from
        // the input, output and activity cases further down.
        case 1: {
            RDiagramNode rDiagramNode = (RDiagramNode)theEObject;
            T result = caseRDiagramNode(rDiagramNode);

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 2: {
            RIdentityNode rIdentityNode = (RIdentityNode)theEObject;
            T result = caseRIdentityNode(rIdentityNode);

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // RIONode has only RIdentityNode above it here. caseRDiagramNode is not tried for a plain
        // RIONode, though it is tried for the subclasses in cases 4 to 9.
        case 3: {
            RIONode rioNode = (RIONode)theEObject;
            T result = caseRIONode(rioNode);

            if (result == null) {
                result = caseRIdentityNode(rioNode);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // For RInput the order is RInput, RDiagramNode, RIONode, RIdentityNode. A subclass that
        // overrides both caseRDiagramNode and caseRIONode sees inputs in caseRDiagramNode, and
        // caseRIONode runs only if that returns null.
        case 4: {
            RInput rInput = (RInput)theEObject;
            T result = caseRInput(rInput);

            if (result == null) {
                result = caseRDiagramNode(rInput);
            }

            if (result == null) {
                result = caseRIONode(rInput);
            }

            if (result == null) {
                result = caseRIdentityNode(rInput);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // Mirrors case 4 for outputs, with the same order of RDiagramNode before RIONode.
        case 5: {
            ROutput rOutput = (ROutput)theEObject;
            T result = caseROutput(rOutput);

            if (result == null) {
                result = caseRDiagramNode(rOutput);
            }

            if (result == null) {
                result = caseRIONode(rOutput);
            }

            if (result == null) {
                result = caseRIdentityNode(rOutput);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // RConcreteInput inserts caseRInput right after its own handler, ahead of the node-level
        // handlers.
        case 6: {
            RConcreteInput rConcreteInput = (RConcreteInput)theEObject;
            T result = caseRConcreteInput(rConcreteInput);

            if (result == null) {
                result = caseRInput(rConcreteInput);
            }

            if (result == null) {
                result = caseRDiagramNode(rConcreteInput);
            }

            if (result == null) {
                result = caseRIONode(rConcreteInput);
            }

            if (result == null) {
                result = caseRIdentityNode(rConcreteInput);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 7: {
            RConcreteOutput rConcreteOutput = (RConcreteOutput)theEObject;
            T result = caseRConcreteOutput(rConcreteOutput);

            if (result == null) {
                result = caseROutput(rConcreteOutput);
            }

            if (result == null) {
                result = caseRDiagramNode(rConcreteOutput);
            }

            if (result == null) {
                result = caseRIONode(rConcreteOutput);
            }

            if (result == null) {
                result = caseRIdentityNode(rConcreteOutput);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // RProcessInput's chain runs through caseRConcreteOutput and caseROutput as well as
        // caseRInput, but never calls caseRConcreteInput. Trace: if only caseRInput and
        // caseROutput are overridden, caseRProcessInput and caseRConcreteOutput return null,
        // caseRInput answers, and caseROutput is skipped.
        case 8: {
            RProcessInput rProcessInput = (RProcessInput)theEObject;
            T result = caseRProcessInput(rProcessInput);

            if (result == null) {
                result = caseRConcreteOutput(rProcessInput);
            }

            if (result == null) {
                result = caseRInput(rProcessInput);
            }

            if (result == null) {
                result = caseROutput(rProcessInput);
            }

            if (result == null) {
                result = caseRDiagramNode(rProcessInput);
            }

            if (result == null) {
                result = caseRIONode(rProcessInput);
            }

            if (result == null) {
                result = caseRIdentityNode(rProcessInput);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // The mirror of case 8. RProcessOutput tries caseRConcreteInput, then caseROutput before
        // caseRInput, and never calls caseRConcreteOutput.
        case 9: {
            RProcessOutput rProcessOutput = (RProcessOutput)theEObject;
            T result = caseRProcessOutput(rProcessOutput);

            if (result == null) {
                result = caseRConcreteInput(rProcessOutput);
            }

            if (result == null) {
                result = caseROutput(rProcessOutput);
            }

            if (result == null) {
                result = caseRInput(rProcessOutput);
            }

            if (result == null) {
                result = caseRDiagramNode(rProcessOutput);
            }

            if (result == null) {
                result = caseRIONode(rProcessOutput);
            }

            if (result == null) {
                result = caseRIdentityNode(rProcessOutput);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // RConnection has no supertype handler here and falls straight to defaultCase. The same
        // holds for RLink, RExpression, RConnectionInformation, RInvocable, DiagramAttributes,
        // RType and MetaData.
        case 10: {
            RConnection rConnection = (RConnection)theEObject;
            T result = caseRConnection(rConnection);

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // caseRAbstractActivity is followed by caseRDiagramNode and caseRIdentityNode. Most
        // activity cases below repeat this tail after their own handlers.
        case 11: {
            RAbstractActivity rAbstractActivity = (RAbstractActivity)theEObject;
            T result = caseRAbstractActivity(rAbstractActivity);

            if (result == null) {
                result = caseRDiagramNode(rAbstractActivity);
            }

            if (result == null) {
                result = caseRIdentityNode(rAbstractActivity);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // RProcess is the only case that reaches both caseRAbstractActivity and caseRInvocable,
        // and the activity handler comes first. A subclass overriding both therefore treats a
        // process as an activity unless that handler returns null.
        case 12: {
            RProcess rProcess = (RProcess)theEObject;
            T result = caseRProcess(rProcess);

            if (result == null) {
                result = caseRAbstractActivity(rProcess);
            }

            if (result == null) {
                result = caseRInvocable(rProcess);
            }

            if (result == null) {
                result = caseRDiagramNode(rProcess);
            }

            if (result == null) {
                result = caseRIdentityNode(rProcess);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 13: {
            RLink rLink = (RLink)theEObject;
            T result = caseRLink(rLink);

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 14: {
            RSplit rSplit = (RSplit)theEObject;
            T result = caseRSplit(rSplit);

            if (result == null) {
                result = caseRAbstractActivity(rSplit);
            }

            if (result == null) {
                result = caseRDiagramNode(rSplit);
            }

            if (result == null) {
                result = caseRIdentityNode(rSplit);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 15: {
            RMerge rMerge = (RMerge)theEObject;
            T result = caseRMerge(rMerge);

            if (result == null) {
                result = caseRAbstractActivity(rMerge);
            }

            if (result == null) {
                result = caseRDiagramNode(rMerge);
            }

            if (result == null) {
                result = caseRIdentityNode(rMerge);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // Expression cases 17 to 19 fall back only to caseRExpression before defaultCase and never
        // reach the node handlers.
        case 16: {
            RExpression rExpression = (RExpression)theEObject;
            T result = caseRExpression(rExpression);

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 17: {
            RRELExpression rrelExpression = (RRELExpression)theEObject;
            T result = caseRRELExpression(rrelExpression);

            if (result == null) {
                result = caseRExpression(rrelExpression);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 18: {
            RInputExpression rInputExpression = (RInputExpression)theEObject;
            T result = caseRInputExpression(rInputExpression);

            if (result == null) {
                result = caseRExpression(rInputExpression);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 19: {
            RSimpleValueExpression rSimpleValueExpression = (RSimpleValueExpression)theEObject;
            T result = caseRSimpleValueExpression(rSimpleValueExpression);

            if (result == null) {
                result = caseRExpression(rSimpleValueExpression);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // Conditional, loop, count, for-each and invoke cases up to 24 differ only in their first
        // handler and then share the activity tail.
        case 20: {
            RConditional rConditional = (RConditional)theEObject;
            T result = caseRConditional(rConditional);

            if (result == null) {
                result = caseRAbstractActivity(rConditional);
            }

            if (result == null) {
                result = caseRDiagramNode(rConditional);
            }

            if (result == null) {
                result = caseRIdentityNode(rConditional);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 21: {
            RLoop rLoop = (RLoop)theEObject;
            T result = caseRLoop(rLoop);

            if (result == null) {
                result = caseRAbstractActivity(rLoop);
            }

            if (result == null) {
                result = caseRDiagramNode(rLoop);
            }

            if (result == null) {
                result = caseRIdentityNode(rLoop);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 22: {
            RCount rCount = (RCount)theEObject;
            T result = caseRCount(rCount);

            if (result == null) {
                result = caseRAbstractActivity(rCount);
            }

            if (result == null) {
                result = caseRDiagramNode(rCount);
            }

            if (result == null) {
                result = caseRIdentityNode(rCount);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 23: {
            RForEach rForEach = (RForEach)theEObject;
            T result = caseRForEach(rForEach);

            if (result == null) {
                result = caseRAbstractActivity(rForEach);
            }

            if (result == null) {
                result = caseRDiagramNode(rForEach);
            }

            if (result == null) {
                result = caseRIdentityNode(rForEach);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 24: {
            RInvoke rInvoke = (RInvoke)theEObject;
            T result = caseRInvoke(rInvoke);

            if (result == null) {
                result = caseRAbstractActivity(rInvoke);
            }

            if (result == null) {
                result = caseRDiagramNode(rInvoke);
            }

            if (result == null) {
                result = caseRIdentityNode(rInvoke);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // Format cases 25 to 27 insert caseRDataFormat between their own handler and
        // caseRAbstractActivity. One override of caseRDataFormat thus covers string, date and
        // number formats, as well as plain RDataFormat in case 49.
        case 25: {
            RStringFormat rStringFormat = (RStringFormat)theEObject;
            T result = caseRStringFormat(rStringFormat);

            if (result == null) {
                result = caseRDataFormat(rStringFormat);
            }

            if (result == null) {
                result = caseRAbstractActivity(rStringFormat);
            }

            if (result == null) {
                result = caseRDiagramNode(rStringFormat);
            }

            if (result == null) {
                result = caseRIdentityNode(rStringFormat);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 26: {
            RDateFormat rDateFormat = (RDateFormat)theEObject;
            T result = caseRDateFormat(rDateFormat);

            if (result == null) {
                result = caseRDataFormat(rDateFormat);
            }

            if (result == null) {
                result = caseRAbstractActivity(rDateFormat);
            }

            if (result == null) {
                result = caseRDiagramNode(rDateFormat);
            }

            if (result == null) {
                result = caseRIdentityNode(rDateFormat);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 27: {
            RNumberFormat rNumberFormat = (RNumberFormat)theEObject;
            T result = caseRNumberFormat(rNumberFormat);

            if (result == null) {
                result = caseRDataFormat(rNumberFormat);
            }

            if (result == null) {
                result = caseRAbstractActivity(rNumberFormat);
            }

            if (result == null) {
                result = caseRDiagramNode(rNumberFormat);
            }

            if (result == null) {
                result = caseRIdentityNode(rNumberFormat);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 28: {
            RSort rSort = (RSort)theEObject;
            T result = caseRSort(rSort);

            if (result == null) {
                result = caseRAbstractActivity(rSort);
            }

            if (result == null) {
                result = caseRDiagramNode(rSort);
            }

            if (result == null) {
                result = caseRIdentityNode(rSort);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 29: {
            RUnique rUnique = (RUnique)theEObject;
            T result = caseRUnique(rUnique);

            if (result == null) {
                result = caseRAbstractActivity(rUnique);
            }

            if (result == null) {
                result = caseRDiagramNode(rUnique);
            }

            if (result == null) {
                result = caseRIdentityNode(rUnique);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // Connection-information cases 31 to 34 and 50 fall back to caseRConnectionInformation
        // only, and none of them reaches the node handlers.
        case 30: {
            RConnectionInformation rConnectionInformation = (RConnectionInformation)theEObject;
            T result = caseRConnectionInformation(rConnectionInformation);

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 31: {
            RWSConnectionInformation rwsConnectionInformation = (RWSConnectionInformation)theEObject;
            T result = caseRWSConnectionInformation(rwsConnectionInformation);

            if (result == null) {
                result = caseRConnectionInformation(rwsConnectionInformation);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 32: {
            RRSSConnectionInformation rrssConnectionInformation = (RRSSConnectionInformation)theEObject;
            T result = caseRRSSConnectionInformation(rrssConnectionInformation);

            if (result == null) {
                result = caseRConnectionInformation(rrssConnectionInformation);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 33: {
            RDBConnectionInformation rdbConnectionInformation = (RDBConnectionInformation)theEObject;
            T result = caseRDBConnectionInformation(rdbConnectionInformation);

            if (result == null) {
                result = caseRConnectionInformation(rdbConnectionInformation);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 34: {
            RCSVConnectionInformation rcsvConnectionInformation = (RCSVConnectionInformation)theEObject;
            T result = caseRCSVConnectionInformation(rcsvConnectionInformation);

            if (result == null) {
                result = caseRConnectionInformation(rcsvConnectionInformation);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // RMathExpression reaches both activity and expression handlers. caseRAbstractActivity
        // wins when both would return non-null, and caseRExpression is called only if the activity
        // handler returns null.
        case 35: {
            RMathExpression rMathExpression = (RMathExpression)theEObject;
            T result = caseRMathExpression(rMathExpression);

            if (result == null) {
                result = caseRAbstractActivity(rMathExpression);
            }

            if (result == null) {
                result = caseRExpression(rMathExpression);
            }

            if (result == null) {
                result = caseRDiagramNode(rMathExpression);
            }

            if (result == null) {
                result = caseRIdentityNode(rMathExpression);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 36: {
            RFilter rFilter = (RFilter)theEObject;
            T result = caseRFilter(rFilter);

            if (result == null) {
                result = caseRAbstractActivity(rFilter);
            }

            if (result == null) {
                result = caseRDiagramNode(rFilter);
            }

            if (result == null) {
                result = caseRIdentityNode(rFilter);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // Cases 38, 39 and 51 fall back to caseRInvocable, and RProcess reaches it from case 12.
        case 37: {
            RInvocable rInvocable = (RInvocable)theEObject;
            T result = caseRInvocable(rInvocable);

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 38: {
            RIOInvocation rioInvocation = (RIOInvocation)theEObject;
            T result = caseRIOInvocation(rioInvocation);

            if (result == null) {
                result = caseRInvocable(rioInvocation);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 39: {
            RConnectionDefinition rConnectionDefinition = (RConnectionDefinition)theEObject;
            T result = caseRConnectionDefinition(rConnectionDefinition);

            if (result == null) {
                result = caseRInvocable(rConnectionDefinition);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // DiagramAttributes has no handlers above it and is not part of the node hierarchy used by
        // the diagram-node cases.
        case 40: {
            DiagramAttributes diagramAttributes = (DiagramAttributes)theEObject;
            T result = caseDiagramAttributes(diagramAttributes);

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // AbsoluteAttributes falls back to caseDiagramAttributes, the only route into that handler
        // besides case 40.
        case 41: {
            AbsoluteAttributes absoluteAttributes = (AbsoluteAttributes)theEObject;
            T result = caseAbsoluteAttributes(absoluteAttributes);

            if (result == null) {
                result = caseDiagramAttributes(absoluteAttributes);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 42: {
            RType rType = (RType)theEObject;
            T result = caseRType(rType);

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // RTransform is an activity whose handler also serves as the first fallback for RAdd,
        // RDelete and RConcat.
        case 43: {
            RTransform rTransform = (RTransform)theEObject;
            T result = caseRTransform(rTransform);

            if (result == null) {
                result = caseRAbstractActivity(rTransform);
            }

            if (result == null) {
                result = caseRDiagramNode(rTransform);
            }

            if (result == null) {
                result = caseRIdentityNode(rTransform);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // RAdd, RDelete and RConcat (case 57) try caseRTransform before the activity tail. RMask
        // in case 46 goes straight to caseRAbstractActivity without caseRTransform.
        case 44: {
            RAdd rAdd = (RAdd)theEObject;
            T result = caseRAdd(rAdd);

            if (result == null) {
                result = caseRTransform(rAdd);
            }

            if (result == null) {
                result = caseRAbstractActivity(rAdd);
            }

            if (result == null) {
                result = caseRDiagramNode(rAdd);
            }

            if (result == null) {
                result = caseRIdentityNode(rAdd);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 45: {
            RDelete rDelete = (RDelete)theEObject;
            T result = caseRDelete(rDelete);

            if (result == null) {
                result = caseRTransform(rDelete);
            }

            if (result == null) {
                result = caseRAbstractActivity(rDelete);
            }

            if (result == null) {
                result = caseRDiagramNode(rDelete);
            }

            if (result == null) {
                result = caseRIdentityNode(rDelete);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 46: {
            RMask rMask = (RMask)theEObject;
            T result = caseRMask(rMask);

            if (result == null) {
                result = caseRAbstractActivity(rMask);
            }

            if (result == null) {
                result = caseRDiagramNode(rMask);
            }

            if (result == null) {
                result = caseRIdentityNode(rMask);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 47: {
            RMap rMap = (RMap)theEObject;
            T result = caseRMap(rMap);

            if (result == null) {
                result = caseRAbstractActivity(rMap);
            }

            if (result == null) {
                result = caseRDiagramNode(rMap);
            }

            if (result == null) {
                result = caseRIdentityNode(rMap);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 48: {
            RDataConversion rDataConversion = (RDataConversion)theEObject;
            T result = caseRDataConversion(rDataConversion);

            if (result == null) {
                result = caseRAbstractActivity(rDataConversion);
            }

            if (result == null) {
                result = caseRDiagramNode(rDataConversion);
            }

            if (result == null) {
                result = caseRIdentityNode(rDataConversion);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // RDataFormat itself is dispatched with the plain activity tail. The format subclasses
        // reach caseRDataFormat from cases 25 to 27.
        case 49: {
            RDataFormat rDataFormat = (RDataFormat)theEObject;
            T result = caseRDataFormat(rDataFormat);

            if (result == null) {
                result = caseRAbstractActivity(rDataFormat);
            }

            if (result == null) {
                result = caseRDiagramNode(rDataFormat);
            }

            if (result == null) {
                result = caseRIdentityNode(rDataFormat);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 50: {
            RUIMLConnectionInformation ruimlConnectionInformation = (RUIMLConnectionInformation)theEObject;
            T result = caseRUIMLConnectionInformation(ruimlConnectionInformation);

            if (result == null) {
                result = caseRConnectionInformation(ruimlConnectionInformation);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 51: {
            RLiteral rLiteral = (RLiteral)theEObject;
            T result = caseRLiteral(rLiteral);

            if (result == null) {
                result = caseRInvocable(rLiteral);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // RMapInTo and RMapOutFrom (case 53) try caseRMap before the activity tail. An override of
        // caseRMap therefore receives both map directions unless their own handlers answer first.
        case 52: {
            RMapInTo rMapInTo = (RMapInTo)theEObject;
            T result = caseRMapInTo(rMapInTo);

            if (result == null) {
                result = caseRMap(rMapInTo);
            }

            if (result == null) {
                result = caseRAbstractActivity(rMapInTo);
            }

            if (result == null) {
                result = caseRDiagramNode(rMapInTo);
            }

            if (result == null) {
                result = caseRIdentityNode(rMapInTo);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 53: {
            RMapOutFrom rMapOutFrom = (RMapOutFrom)theEObject;
            T result = caseRMapOutFrom(rMapOutFrom);

            if (result == null) {
                result = caseRMap(rMapOutFrom);
            }

            if (result == null) {
                result = caseRAbstractActivity(rMapOutFrom);
            }

            if (result == null) {
                result = caseRDiagramNode(rMapOutFrom);
            }

            if (result == null) {
                result = caseRIdentityNode(rMapOutFrom);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 54: {
            MetaData metaData = (MetaData)theEObject;
            T result = caseMetaData(metaData);

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 55: {
            RSingleSignOn rSingleSignOn = (RSingleSignOn)theEObject;
            T result = caseRSingleSignOn(rSingleSignOn);

            if (result == null) {
                result = caseRAbstractActivity(rSingleSignOn);
            }

            if (result == null) {
                result = caseRDiagramNode(rSingleSignOn);
            }

            if (result == null) {
                result = caseRIdentityNode(rSingleSignOn);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        case 56: {
            RAggregateData rAggregateData = (RAggregateData)theEObject;
            T result = caseRAggregateData(rAggregateData);

            if (result == null) {
                result = caseRAbstractActivity(rAggregateData);
            }

            if (result == null) {
                result = caseRDiagramNode(rAggregateData);
            }

            if (result == null) {
                result = caseRIdentityNode(rAggregateData);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // RConcat follows the same transform chain as RAdd and RDelete, though its case comes last
        // in the switch.
        case 57: {
            RConcat rConcat = (RConcat)theEObject;
            T result = caseRConcat(rConcat);

            if (result == null) {
                result = caseRTransform(rConcat);
            }

            if (result == null) {
                result = caseRAbstractActivity(rConcat);
            }

            if (result == null) {
                result = caseRDiagramNode(rConcat);
            }

            if (result == null) {
                result = caseRIdentityNode(rConcat);
            }

            if (result == null) {
                result = defaultCase(theEObject);
            }

            return result;
        }
        // An ID with no case, for example one past the last label or a negative one, goes to
        // defaultCase without any cast. The object is never checked against a Rapid class in that
        // path.
        default:
            return defaultCase(theEObject);
        }
    }

    /**
     * Returning null, as here, means the object is not handled and dispatch moves on. A non-null
     * value ends dispatch and becomes doSwitch's result.
     */
    public T caseRPackage(RPackage object) {
        return null;
    }

    /**
     * Reached by every activity case, including RProcess, formats, transforms and maps, whenever
     * their more specific handlers return null. Overriding it gives one place for behaviour common
     * to all of them.
     */
    public T caseRAbstractActivity(RAbstractActivity object) {
        return null;
    }

    /**
     * Reached by input and output nodes in cases 4 to 9 and by activities, but not by a plain
     * RIONode or RIdentityNode.
     */
    public T caseRDiagramNode(RDiagramNode object) {
        return null;
    }

    /**
     * The last handler before defaultCase for cases 2 to 9, for case 11 and for every activity
     * case. An override here therefore sees any such element not answered by a more specific
     * handler.
     */
    public T caseRIdentityNode(RIdentityNode object) {
        return null;
    }

    /**
     * Called directly for a plain RIONode. For inputs and outputs it runs only after
     * caseRDiagramNode has returned null.
     */
    public T caseRIONode(RIONode object) {
        return null;
    }

    /**
     * Called for RInput, and as a fallback for RConcreteInput, RProcessInput and RProcessOutput.
     * In RProcessOutput's chain it comes after caseROutput.
     */
    public T caseRInput(RInput object) {
        return null;
    }

    /**
     * Called for ROutput, and as a fallback for RConcreteOutput, RProcessInput and RProcessOutput.
     * In RProcessInput's chain it comes after caseRInput.
     */
    public T caseROutput(ROutput object) {
        return null;
    }

    /**
     * Called for RConcreteInput and as the first fallback for RProcessOutput, never for
     * RProcessInput.
     */
    public T caseRConcreteInput(RConcreteInput object) {
        return null;
    }

    /**
     * Called for RConcreteOutput and as the first fallback for RProcessInput, never for
     * RProcessOutput.
     */
    public T caseRConcreteOutput(RConcreteOutput object) {
        return null;
    }

    public T caseRProcessInput(RProcessInput object) {
        return null;
    }

    public T caseRProcessOutput(RProcessOutput object) {
        return null;
    }

    /**
     * Only RProcess objects reach this handler. Its null return sends them on to
     * caseRAbstractActivity and then caseRInvocable.
     */
    public T caseRProcess(RProcess object) {
        return null;
    }

    public T caseRLink(RLink object) {
        return null;
    }

    public T caseRSplit(RSplit object) {
        return null;
    }

    public T caseRMerge(RMerge object) {
        return null;
    }

    /**
     * Fallback for expression cases 17 to 19 and for RMathExpression, where it comes after
     * caseRAbstractActivity.
     */
    public T caseRExpression(RExpression object) {
        return null;
    }

    public T caseRRELExpression(RRELExpression object) {
        return null;
    }

    public T caseRInputExpression(RInputExpression object) {
        return null;
    }

    public T caseRSimpleValueExpression(RSimpleValueExpression object) {
        return null;
    }

    public T caseRConditional(RConditional object) {
        return null;
    }

    public T caseRLoop(RLoop object) {
        return null;
    }

    public T caseRCount(RCount object) {
        return null;
    }

    public T caseRForEach(RForEach object) {
        return null;
    }

    public T caseRInvoke(RInvoke object) {
        return null;
    }

    public T caseRStringFormat(RStringFormat object) {
        return null;
    }

    public T caseRDateFormat(RDateFormat object) {
        return null;
    }

    public T caseRNumberFormat(RNumberFormat object) {
        return null;
    }

    public T caseRSort(RSort object) {
        return null;
    }

    public T caseRUnique(RUnique object) {
        return null;
    }

    public T caseRConnectionDefinition(RConnectionDefinition object) {
        return null;
    }

    /**
     * Fallback for the connection-information cases 31 to 34 and 50, and the direct handler for
     * case 30.
     */
    public T caseRConnectionInformation(RConnectionInformation object) {
        return null;
    }

    public T caseRWSConnectionInformation(RWSConnectionInformation object) {
        return null;
    }

    public T caseRRSSConnectionInformation(RRSSConnectionInformation object) {
        return null;
    }

    public T caseRDBConnectionInformation(RDBConnectionInformation object) {
        return null;
    }

    public T caseRCSVConnectionInformation(RCSVConnectionInformation object) {
        return null;
    }

    public T caseRMathExpression(RMathExpression object) {
        return null;
    }

    public T caseRFilter(RFilter object) {
        return null;
    }

    /**
     * Fallback for RIOInvocation, RConnectionDefinition and RLiteral. It is also the fallback for
     * RProcess once caseRAbstractActivity has returned null.
     */
    public T caseRInvocable(RInvocable object) {
        return null;
    }

    public T caseRIOInvocation(RIOInvocation object) {
        return null;
    }

    /**
     * Called for DiagramAttributes and as the fallback for AbsoluteAttributes.
     */
    public T caseDiagramAttributes(DiagramAttributes object) {
        return null;
    }

    public T caseAbsoluteAttributes(AbsoluteAttributes object) {
        return null;
    }

    public T caseRType(RType object) {
        return null;
    }

    public T caseRConnection(RConnection object) {
        return null;
    }

    /**
     * Fallback for RAdd, RDelete and RConcat. RMask does not reach it.
     */
    public T caseRTransform(RTransform object) {
        return null;
    }

    public T caseRAdd(RAdd object) {
        return null;
    }

    public T caseRDelete(RDelete object) {
        return null;
    }

    public T caseRMask(RMask object) {
        return null;
    }

    /**
     * Fallback for RMapInTo and RMapOutFrom, ahead of the activity handlers.
     */
    public T caseRMap(RMap object) {
        return null;
    }

    public T caseRDataConversion(RDataConversion object) {
        return null;
    }

    /**
     * Fallback for the string, date and number format cases, and the direct handler for
     * RDataFormat itself.
     */
    public T caseRDataFormat(RDataFormat object) {
        return null;
    }

    public T caseRUIMLConnectionInformation(RUIMLConnectionInformation object) {
        return null;
    }

    public T caseRLiteral(RLiteral object) {
        return null;
    }

    public T caseRMapInTo(RMapInTo object) {
        return null;
    }

    public T caseRMapOutFrom(RMapOutFrom object) {
        return null;
    }

    public T caseMetaData(MetaData object) {
        return null;
    }

    public T caseRSingleSignOn(RSingleSignOn object) {
        return null;
    }

    public T caseRAggregateData(RAggregateData object) {
        return null;
    }

    public T caseRConcat(RConcat object) {
        return null;
    }

    /**
     * The last resort of every dispatch path. It is reached when all handlers in a chain return
     * null, for IDs without a case, and for foreign classes that have no Rapid ancestor through
     * their first supertypes. Its null return makes doSwitch return null, so callers of a subclass
     * that keeps it must accept null results.
     */
    public T defaultCase(EObject object) {
        return null;
    }

}
