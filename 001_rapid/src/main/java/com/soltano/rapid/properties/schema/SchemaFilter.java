/*
 * A property filter that accepts every object, whatever its type.
 */
package com.soltano.rapid.properties.schema;

import org.eclipse.jface.viewers.IFilter;

public class SchemaFilter implements IFilter {

    @Override
    public boolean select(Object object) {
        return true;
    }

}
