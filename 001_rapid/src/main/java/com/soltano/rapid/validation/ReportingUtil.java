package com.soltano.rapid.validation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.validation.marker.MarkerUtil;
import org.eclipse.emf.validation.model.IConstraintStatus;

/**
 * Turns a validation status into problem markers on the workspace files of the validated objects.
 */
public class ReportingUtil {

	/**
	 * Replaces the validation markers of every file the status reports on with the problems it
	 * holds.
	 */
	public static void updateMarkers(IStatus status) throws CoreException {
		if (!status.isOK()) {
			// MarkerUtil deletes the old markers of each file it reports on before adding the new ones.
			MarkerUtil.createMarkers(status);
			return;
		}
		// A passing status adds nothing, but the files it names lose their old markers.
		IStatus[] statuses = status.isMultiStatus() ? status.getChildren() : new IStatus[] { status };
		for (IStatus child : statuses) {
			// Only constraint statuses name a target object; other children are skipped.
			if (child instanceof IConstraintStatus) {
				Resource resource = ((IConstraintStatus) child).getTarget().eResource();
				URI uri = resource == null ? null : resource.getURI();
				// Only objects stored in a workspace resource have a file whose markers can be
				// cleared; e.g. objects from file: URIs are skipped.
				if (uri != null && uri.isPlatformResource()) {
					// toPlatformString(true) decodes the URI, so an encoded character such as %20
					// matches the workspace path.
					IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
					if (file.exists()) {
						// Removes validation markers, subtypes included, from this file only, not
						// from its children.
						file.deleteMarkers(MarkerUtil.VALIDATION_MARKER_TYPE, true, IResource.DEPTH_ZERO);
					}
				}
			}
		}
	}
}
