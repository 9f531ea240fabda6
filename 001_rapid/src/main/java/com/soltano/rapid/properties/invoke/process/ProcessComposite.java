/*
 * Composite for the process invoke property section; it only passes the parent and style to
 * RapidPropertyComposite.
 */
package com.soltano.rapid.properties.invoke.process;

import com.soltano.rapid.properties.composite.RapidPropertyComposite;

import org.eclipse.swt.widgets.Composite;

public class ProcessComposite extends RapidPropertyComposite
{

    public ProcessComposite(Composite parent, int style)
    {
        super(parent, style);
    }

}
