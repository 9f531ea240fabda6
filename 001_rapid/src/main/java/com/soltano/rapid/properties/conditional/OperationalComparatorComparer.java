/*
 * Tells a viewer when two elements are the same comparator: two equal constants, or a code string
 * and a constant whose code equals it, in either order. Everything else counts as different.
 */
package com.soltano.rapid.properties.conditional;

import org.eclipse.jface.viewers.IElementComparer;

public class OperationalComparatorComparer implements IElementComparer
{
	public boolean equals(Object a, Object b)
	{
		if (a instanceof OperationalComparator && b instanceof OperationalComparator)
		{
			return a.equals(b);
		}
		else if (a instanceof String && b instanceof OperationalComparator)
		{
			return a.equals(((OperationalComparator) b).getCode());
		}
		else if (a instanceof OperationalComparator && b instanceof String)
		{
			return b.equals(((OperationalComparator) a).getCode());
		}
		return false;
	}

	public int hashCode(Object element)
	{
		// Every element gets the same hash, which keeps hashing consistent with equals, since a
		// code string and its constant count as equal but have different hashes of their own.
		return 0;
	}
}
