package com.soltano.core.util.provider;

/**
 * Content provider of a viewer whose input is a List; any other input, such as null, has no
 * elements.
 */
public class ListContentProvider extends org.eclipse.jface.viewers.ArrayContentProvider {
}
