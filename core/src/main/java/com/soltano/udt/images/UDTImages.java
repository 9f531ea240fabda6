package com.soltano.udt.images;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * The shared images of the UDT plug-ins, by key. Outside the platform every
 * key gives the missing image.
 */
public final class UDTImages {

	/** The keys and the image paths in the core bundle. */
	private static final String[][] IMAGES = {
		{"IMG_LICENSE", "img/license.png"},
		{"IMG_RENAME", "img/rename.png"},
		{"IMG_DELETE_SCREEN", "img/delete_screen.png"},
		{"IMG_DELETE_SCREEN_DISABLED", "img/delete_screen_disabled.png"},
	};

	/**
	 * Built on first use, under the class lock.
	 */
	private static ImageRegistry registry;

	private UDTImages() {
	}

	/**
	 * Returns the image of a key; it must not be disposed.
	 */
	public static Image getImage(String key) {
		// Owned by the registry; an unknown key gives null.
		return getRegistry().get(key);
	}

	/**
	 * Returns the image descriptor of a key.
	 */
	public static ImageDescriptor getImageDescriptor(String key) {
		return getRegistry().getDescriptor(key);
	}

	private static synchronized ImageRegistry getRegistry() {
		if (registry == null) {
			registry = new ImageRegistry();
			// Null outside the platform; a null URL gives the missing image descriptor.
			Bundle bundle = FrameworkUtil.getBundle(UDTImages.class);
			for (String[] image : IMAGES) {
				registry.put(image[0], ImageDescriptor.createFromURL(
					bundle == null ? null : bundle.getEntry(image[1])));
			}
		}
		return registry;
	}
}
