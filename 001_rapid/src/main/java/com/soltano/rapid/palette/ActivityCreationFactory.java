package com.soltano.rapid.palette;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RAggregateData;
import com.soltano.rapid.RConditional;
import com.soltano.rapid.RDataConversion;
import com.soltano.rapid.RDiagramNode;
import com.soltano.rapid.RFilter;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RMap;
import com.soltano.rapid.RMask;
import com.soltano.rapid.RMerge;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RSingleSignOn;
import com.soltano.rapid.RSort;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.impl.RapidFactoryImpl;
import com.soltano.rapid.util.DataSourceNameHelper;

import java.util.List;
import java.util.UUID;

import org.eclipse.gef.requests.CreationFactory;

/**
 * Creates new instances of Rapid activities. Used in conjunction with a creation tool to add 
 * activities to a Rapid script.
 */
public class ActivityCreationFactory implements CreationFactory {
  /**
   * The requested type; getNewObject picks the first of its known classes to which this type is
   * assignable.
   */
  protected Class<?> type = null;
  protected String activityType = null;
  protected int inputs = 0, outputs = 0;

  /**
   * Constructor.
   * @param type The type that is created by this factory.
   * @param inputs The initial number of inputs.
   * @param outputs The initial number of outputs.
   * @param activityType The activity type string for the new activity element
   */
  public ActivityCreationFactory(Class<?> type, int inputs, int outputs, String activityType) {
    this.type = type;
    this.inputs = inputs;
    this.outputs = outputs;
    this.activityType = activityType;
  }

  /**
   * @see org.eclipse.gef.requests.CreationFactory#getNewObject()
   */
  @Override
  public Object getNewObject() {
    RapidFactory factory = RapidFactoryImpl.init();
    
    Object newObject = null;
    
    // The order matters: a general type such as an interface shared by several of these classes
    // matches the first branch listed, RInvoke. Any other type yields null.
    if (type.isAssignableFrom(RInvoke.class)) {
      newObject = factory.createRInvoke();
    } else if (type.isAssignableFrom(RMerge.class)) {
      newObject = factory.createRMerge();
    } else if (type.isAssignableFrom(RAggregateData.class)) {
      newObject = factory.createRAggregateData();
    } else if (type.isAssignableFrom(RDataConversion.class)) {
      newObject = factory.createRDataConversion();
    } else if (type.isAssignableFrom(RFilter.class)) {
      newObject = factory.createRFilter();
    } else if (type.isAssignableFrom(RConditional.class)) {
      newObject = factory.createRConditional();
    } else if (type.isAssignableFrom(RSort.class)) {
      newObject = factory.createRSort();
    } else if (type.isAssignableFrom(RMap.class)) {
      newObject = factory.createRMap();
    } else if (type.isAssignableFrom(RMask.class)) {
      newObject = factory.createRMask();
    } else if (type.isAssignableFrom(RSingleSignOn.class)) {
      newObject = factory.createRSingleSignOn();
    }
    
    // A null result skips the setup, so the casts below only run on created activities.
    if (newObject != null) {
      addDiagramAttributes((RDiagramNode) newObject);
      addInputsAndOutputs((RAbstractActivity) newObject);
      setActivityType((RAbstractActivity) newObject);
      // The alias is set last, after the type and ports, so the alias helper sees the complete
      // activity.
      setAlias((RAbstractActivity) newObject);
    }
    
    return newObject;
  }

  /**
   * Adds new absolute diagram attributes to the supplied activity.
   * @param activity The activity for which attributes should be added.
   */
  protected void addDiagramAttributes(RDiagramNode activity) {
    // Every new node gets fresh absolute attributes; any that were there are replaced.
    activity.setDiagramAttributes(RapidFactoryImpl.init().createAbsoluteAttributes());
  }
  
  /**
   * Adds inputs and outputs to the supplied activity. The inputs 
   * are concrete inputs, while the outputs are concrete outputs.
   * @param activity The activity for which inputs and outputs 
   * should be added.
   */
  protected void addInputsAndOutputs(RAbstractActivity activity) {
    RapidFactory factory = RapidFactoryImpl.init();
    
    List<RInput> inputs = activity.getActivityInputs();
    List<ROutput> outputs = activity.getActivityOutputs();
    
    RInput input = null;
    ROutput output = null;
    
    // Each port is named with a random UUID, so names are unique within the activity and across
    // copies. A count of zero or less adds none.
    for (int idx = 0; idx < this.inputs; idx++) {
      input = factory.createRConcreteInput();
      input.setInputName(UUID.randomUUID().toString());
      inputs.add(input);
    }
    
    for (int idx = 0; idx < this.outputs; idx++) {
      output = factory.createRConcreteOutput();
      output.setOutputName(UUID.randomUUID().toString());
      outputs.add(output);
    }
  }
  
  /**
   * Sets the value of the "Activity Type" attribute for this new Activity.
   * @param activity The activity for which the activity type should 
   * be added.
   */
  protected void setActivityType(RAbstractActivity activity) {
    if (activity != null) {
      activity.setActivityType(activityType);
    }
  }

  /**
   * @see org.eclipse.gef.requests.CreationFactory#getObjectType()
   */
  @Override
  public Object getObjectType() {
      return type;
  }

  /**
   * This method sets a default string alias for the {@link RInvoke} activity when it is created.
   */
  private void setAlias(RAbstractActivity activity) {
    if (activity instanceof RInvoke) {
      RInvoke valStep = (RInvoke) activity;

      // Only RInvoke gets a generic alias; other activities keep none.
      String alias = DataSourceNameHelper.getInstance().getGenericAlias(valStep);
      valStep.setAlias(alias);
    }
  }
}
