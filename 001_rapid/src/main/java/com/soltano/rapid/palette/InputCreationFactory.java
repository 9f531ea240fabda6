package com.soltano.rapid.palette;

import com.soltano.rapid.RProcessInput;

/**
 * A custom creation factory for Process inputs.
 */
public class InputCreationFactory extends InputOutputCreationFactory {
 
  /**
   * Constructor.
   */
  public InputCreationFactory() {
    // Fixes the factory to process inputs.
    super(RProcessInput.class);
  }
}
