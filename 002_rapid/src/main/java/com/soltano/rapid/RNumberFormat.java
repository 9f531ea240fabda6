package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Number Format</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRNumberFormat()
 */
public interface RNumberFormat extends RDataFormat {
}
