package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Process Output</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRProcessOutput()
 */
public interface RProcessOutput extends RConcreteInput, ROutput {
}
