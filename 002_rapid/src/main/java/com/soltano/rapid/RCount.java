package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Count</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRCount()
 */
public interface RCount extends RAbstractActivity {
}
