package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R String Format</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRStringFormat()
 */
public interface RStringFormat extends RDataFormat {
}
