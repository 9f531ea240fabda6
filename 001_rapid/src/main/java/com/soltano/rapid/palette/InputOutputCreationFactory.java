package com.soltano.rapid.palette;

import com.soltano.rapid.RDiagramNode;
import com.soltano.rapid.RProcessInput;
import com.soltano.rapid.RProcessOutput;
import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.impl.RapidFactoryImpl;

import java.util.UUID;

import org.eclipse.gef.requests.CreationFactory;

/**
 * Creates new instances of Rapid process inputs and outputs for instances of the 
 * {@link com.soltano.rapid.RProcess} class. Used in conjunction with a creation tool to add inputs 
 * and outputs to a process script.
 */
public class InputOutputCreationFactory implements CreationFactory {
  /**
   * The requested type; getNewObject checks whether it is a subtype of an input or output class,
   * the reverse of the check in ActivityCreationFactory.
   */
  protected Class<?> type = null;
  
  /**
   * Constructor.
   * @param type The type that is created by this factory.
   */
  public InputOutputCreationFactory(Class<?> type) {
    this.type = type;
  }

  /**
   * @see org.eclipse.gef.requests.CreationFactory#getNewObject()
   */
  @Override
  public Object getNewObject() {
    RapidFactory rapidFactory = RapidFactoryImpl.init();
    
    RType rType = rapidFactory.createRType();
 
    // A random UUID gives each new input or output a unique name.
    String path = UUID.randomUUID().toString();
    
    Object newObject = null;
 
    // New ports start as boolean; users change the type later.
    rType.setType(RTypeEnum.BOOLEAN);
    
    // Input is checked first, so a type that is both an input and an output becomes an input. Any
    // other type yields null.
    if (RProcessInput.class.isAssignableFrom(type)) {
      newObject = rapidFactory.createRProcessInput();
      
      RProcessInput inputToAdd = (RProcessInput) newObject;
      inputToAdd.setInputName(path);
      inputToAdd.setType(rType);
      
     } else if (RProcessOutput.class.isAssignableFrom(type)) {
       newObject = rapidFactory.createRProcessOutput();
       
       RProcessOutput outputToAdd = (RProcessOutput) newObject;
       outputToAdd.setOutputName(path);
       outputToAdd.setType(rType);
     } 
    
    if (newObject != null) {   
      addDiagramAttributes((RDiagramNode) newObject);   
    }
      
    return newObject;
  }

  /**
   * Adds new absolute diagram attributes to the supplied object.
   * @param diagramNode The diagram node for which attributes should be added.
   */
  protected void addDiagramAttributes(RDiagramNode diagramNode) {
    diagramNode.setDiagramAttributes(RapidFactoryImpl.init().createAbsoluteAttributes());
  }
  
  /**
   * @see org.eclipse.gef.requests.CreationFactory#getObjectType()
   */
  @Override
  public Object getObjectType() {
    return type;
  }
}
