package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Map In To</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRMapInTo()
 */
public interface RMapInTo extends RMap {
}
