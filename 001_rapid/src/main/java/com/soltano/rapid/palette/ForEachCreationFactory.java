/*
 * Builds a for-each loop activity that holds an inner RProcess aliased "For-each". The inner
 * process gets one process input and one process output. The base class then adds the loop's own
 * diagram attributes, concrete ports and activity type, and random UUID strings name the inner
 * input, output and process.
 */
package com.soltano.rapid.palette;

import com.soltano.rapid.RForEach;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RProcessInput;
import com.soltano.rapid.RProcessOutput;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.impl.RapidFactoryImpl;

import java.util.UUID;

/**
 * A custom creation factory for the for each loop activity.
 */
public class ForEachCreationFactory extends ActivityCreationFactory {
  /* The default alias for the 'process' activity of a new forEach. */
  private static final String LOOP_ALIAS = "For-each";

  /**
   * @see ActivityCreationFactory#ActivityCreationFactory(Class, int, int,
   *      String)
   */
  public ForEachCreationFactory(Class<?> type, int inputs, int outputs, String activityType) {
    super(type, inputs, outputs, activityType);
  }

  /**
   * @see org.eclipse.gef.requests.CreationFactory#getNewObject()
   */
  @Override
  public Object getNewObject() {
    RapidFactory rapidFactory = RapidFactoryImpl.init();
    RProcess process = rapidFactory.createRProcess();
    RForEach newObject = null;

    // If the configured type cannot take an RForEach, the inner process is still built but then
    // dropped, and the method returns null.
    if (type.isAssignableFrom(RForEach.class)) {
      newObject = rapidFactory.createRForEach();
    }

    process.setAlias(LOOP_ALIAS);
    RProcessInput input = rapidFactory.createRProcessInput();
    RProcessOutput output = rapidFactory.createRProcessOutput();

    process.getActivityInputs().add(input);
    process.getActivityOutputs().add(output);

    if (newObject != null) {
      // The inner process is attached first. addInputsAndOutputs then adds this.inputs concrete
      // inputs and this.outputs concrete outputs to the loop itself, separate from the inner
      // process's single input and output.
      newObject.setProcess(process);
      addDiagramAttributes(newObject);
      addInputsAndOutputs(newObject);
      setActivityType(newObject);
    }

    // Set the activity names
    UUID input_uuid = UUID.randomUUID();
    UUID output_uuid = UUID.randomUUID();
    UUID process_uuid = UUID.randomUUID();

    String inputName = input_uuid.toString();
    String outputName = output_uuid.toString();
    String processName = process_uuid.toString();

    // Names are set after attaching, which works because setProcess received these same objects.
    // Each name is a 36-character UUID string.
    input.setInputName(inputName);
    output.setOutputName(outputName);
    process.setActivityName(processName);

    return newObject;
  }
}
