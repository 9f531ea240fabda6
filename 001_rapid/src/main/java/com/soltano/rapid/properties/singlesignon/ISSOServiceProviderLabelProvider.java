/*
 * Labels single sign-on providers by their name. Any other object falls back to the default
 * LabelProvider text.
 */
package com.soltano.rapid.properties.singlesignon;

import com.soltano.rapid.sso.ISSOServiceProvider;

import org.eclipse.jface.viewers.LabelProvider;

public class ISSOServiceProviderLabelProvider extends LabelProvider {

    @Override
    public String getText(Object element) {
        if (element instanceof ISSOServiceProvider) {
            ISSOServiceProvider p = (ISSOServiceProvider) element;
            return p.getName();
        }
        // Non-provider objects get the default label text.
        return super.getText(element);
    }

}
