package com.soltano.rapid.properties.invoke.wsdl;

import org.eclipse.jface.viewers.ViewerComparator;

/**
 * A comparator class for the viewer list so that the list views will be sorted
 * in alphanumeric order for everything after the last "/" in the string.  So for
 * example http://host.example/abc, we will sort only the part of the string after 
 * the last "/" with the comparisons being done without regard to capitalization.
 * i.e, abc < cde < defg < KLM
 */
public class URLComparator extends ViewerComparator {

	/**
	 * Most of what we want to do lies in here: extract only the part of the
	 * string we want a comparison for.
	 * @param s1 is the first user-defined string (i.e "http://host.example/hello")
	 * @param s2 is the second user-define  string (i.e "http://host.example/bye")
	 * @return a negative number if s1 appears _before_ s2 alphabetically, a 
	 * positive number if s1 appears _after_ s2, and a 0 if they're equal.
	 */
	public int compare (String s1, String s2) {
		 
		String x = this.chopFront(s1);
		String y = this.chopFront(s2);
		
		// Ties after the last slash compare as 0 even when the full URLs differ.
		return x.compareToIgnoreCase(y);
	}
	
	/**
	 * Formats the passed String by removing everything from the beginning of the
	 * string to and including the last forward slash.
	 * @param orig is the original uncorrected String
	 * @return a String corresponding to what we want to sort (str.substring..)
	 */
	private String chopFront (String orig) {
		
		// With no slash, lastIndexOf gives -1, start becomes 0 and the whole string is kept; for
		// "a/b/cd" start is 4, giving "cd".
		int start = orig.lastIndexOf('/') + 1;
		char[] notQuiteChars = new char [orig.length() - start];
		orig.getChars (start, orig.length(), notQuiteChars, 0);
		String properlyChopped = new String(notQuiteChars);
		return properlyChopped;
	}
}
