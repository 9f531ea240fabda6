package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Split</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRSplit()
 */
public interface RSplit extends RAbstractActivity {
}
