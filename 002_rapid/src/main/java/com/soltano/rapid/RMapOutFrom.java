package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Map Out From</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRMapOutFrom()
 */
public interface RMapOutFrom extends RMap {
}
