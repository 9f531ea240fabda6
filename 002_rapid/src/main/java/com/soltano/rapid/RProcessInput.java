package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Process Input</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRProcessInput()
 */
public interface RProcessInput extends RConcreteOutput, RInput {
}
