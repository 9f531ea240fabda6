package com.soltano.core.util.provider;

/**
 * Content provider of a viewer whose input is a Set; any other input, such as null, has no
 * elements.
 */
public class SetContentProvider extends org.eclipse.jface.viewers.ArrayContentProvider {
}
