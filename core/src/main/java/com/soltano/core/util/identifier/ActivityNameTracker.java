package com.soltano.core.util.identifier;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RProcess;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;

/**
 * Makes activity names that are unique within a process.
 */
public class ActivityNameTracker {

	/**
	 * @return the base name followed by the lowest number (from 1) that gives a name no activity
	 *         of the process has yet
	 */
	public String getIdentifier(String baseName, RProcess process) {
		Set<String> used = new HashSet<String>();
		// The process's own name counts as taken too.
		used.add(process.getActivityName());
		// eAllContents walks all descendants, so nested activities are taken into account.
		for (Iterator<EObject> it = process.eAllContents(); it.hasNext();) {
			EObject object = it.next();
			if (object instanceof RAbstractActivity) {
				used.add(((RAbstractActivity) object).getActivityName());
			}
		}
		// Example: with Task1 and Task2 taken, base Task gives Task3; with only Task2 taken it
		// gives Task1.
		int number = 1;
		while (used.contains(baseName + number)) {
			number++;
		}
		return baseName + number;
	}
}
