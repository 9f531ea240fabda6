package com.soltano.rapid.palette;

import com.soltano.rapid.RConditional;
import com.soltano.rapid.RMapInTo;
import com.soltano.rapid.RMapOutFrom;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.impl.RapidFactoryImpl;

import java.util.UUID;

/**
 * A custom creation factory for the conditional.
 */
public class ConditionalCreationFactory extends ActivityCreationFactory {
  /* The default alias for the 'true' activity of a new conditional. */
  private static final String TRUE_ALIAS = "True";
  
  /* The default alias for the 'false' activity of a new conditional. */
  private static final String FALSE_ALIAS = "False";
  
  /**
   * @see ActivityCreationFactory#ActivityCreationFactory(Class, int, int, String) 
   */
  public ConditionalCreationFactory(Class<?> type, int inputs, int outputs, String activityType) {
    super(type, inputs, outputs, activityType);
  }

  /**
   * @see org.eclipse.gef.requests.CreationFactory#getNewObject()
   */
  @Override
  public Object getNewObject() {
    RapidFactory rapidFactory = RapidFactoryImpl.init();
    RConditional newObject = null;

    // Any type other than a supertype of RConditional gives null and skips all setup.
    if (type.isAssignableFrom(RConditional.class)) {
      newObject = rapidFactory.createRConditional();

      // Set the default instances for the 'true' and 'False'
      RProcess trueOption = rapidFactory.createRProcess();
      RProcess falseOption = rapidFactory.createRProcess();
      RMapInTo dataIn = rapidFactory.createRMapInTo();
      RMapOutFrom dataOut = rapidFactory.createRMapOutFrom();
      
      // Set the activity names
      UUID uuidTrue = UUID.randomUUID();
      UUID uuidFalse = UUID.randomUUID();
      UUID uuidDataIn = UUID.randomUUID();
      UUID uuidDataOut = UUID.randomUUID();
      
      String trueName = uuidTrue.toString();
      String falseName = uuidFalse.toString();
      String dataInName = uuidDataIn.toString();
      String dataOutName = uuidDataOut.toString();
      
      trueOption.setAlias(TRUE_ALIAS);
      trueOption.setActivityName(trueName);
      
      falseOption.setAlias(FALSE_ALIAS);
      falseOption.setActivityName(falseName);
      
      dataIn.setActivityName(dataInName);
      dataOut.setActivityName(dataOutName);
      
      newObject.setTrue(trueOption);
      newObject.setFalse(falseOption);
      newObject.setDataIn(dataIn);
      newObject.setDataOut(dataOut);
    }

    // No alias is set here, as it is for RInvoke in the parent factory.
    if (newObject != null) {
      addDiagramAttributes(newObject);
      addInputsAndOutputs(newObject);
      setActivityType(newObject);
    }

    return newObject;
  }
}
