package com.soltano.core.util.provider;

/**
 * Content provider of a viewer whose input is an array; any other input, such as null, has no
 * elements.
 */
public class ArrayContentProvider extends org.eclipse.jface.viewers.ArrayContentProvider {
}
