/*
 * Maps a RapidEditPart to its model's concrete class so property sections are chosen by model
 * type; other objects use the default mapping.
 */
package com.soltano.rapid.properties;

import com.soltano.rapid.editpart.RapidEditPart;

import org.eclipse.ui.views.properties.tabbed.AbstractTypeMapper;

public class PropertiesTypeMapper extends AbstractTypeMapper {
    @Override
    public Class<?> mapType(Object object) {
        if(object instanceof RapidEditPart){
            return ((RapidEditPart)object).getCastedModel().getClass();
        }		
        return super.mapType(object);
    }
}
