package com.soltano.rapid.palette;

import com.soltano.rapid.RProcessOutput;

/**
 * A custom creation factory for Process outputs.
 */
public class OutputCreationFactory extends InputOutputCreationFactory {
  
  /**
   * Constructor.
   */
  public OutputCreationFactory() {
    // Fixes the factory to process outputs.
    super(RProcessOutput.class);
  }
}
