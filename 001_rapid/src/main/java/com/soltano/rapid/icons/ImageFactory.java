package com.soltano.rapid.icons;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * Administrates images to be used in this product. Please declare any new
 * graphic you would like to use in a string resource and declare an image for
 * it in the static constructor.
 */
public class ImageFactory {

	/** Plugin image path */
	public static final String IMG_RAPID_128 = "img/scene_128.png";
	public static final String IMG_UP_ARROW = "img/up_arrow.png";
	public static final String IMG_DOWN_ARROW = "img/down_arrow.png";
	public static final String IMG_MERGE_64 = "img/Merge64.png";
	public static final String IMG_INPUT_64 = "img/Input64.png";
	public static final String IMG_OUTPUT_64 = "img/Output64.png";
	public static final String IMG_INPUT_16 = "img/stop_16.png";
	public static final String IMG_OUTPUT_16 = "img/play_16.png";
	public static final String IMG_ARROW_16 = "img/arrow_textured_16.png";
	public static final String IMG_WARNING_32 = "img/hijack_32.png";
	public static final String IMG_BORDER_TEXTURE_HORIZONTAL = "img/BorderTextureHorizontal.bmp";
	public static final String IMG_BORDER_TEXTURE_VERTICAL = "img/BorderTextureVertical.bmp";
	public static final String IMG_BORDER_TEXTURE_DIAGONAL = "img/BorderTextureDiagonal.bmp";
	public static final String IMG_RAPID_NAVIGATOR_ICON16 = "img/behavior_16.gif";
	public static final String IMG_RAPID_NAVIGATOR_ICON24 = "img/behavior_24.png";
	public static final String IMG_AUTHENTICATION_64 = "img/foreign_key_64.png";
	public static final String IMG_AUTHENTICATION_16 = "img/foreign_key_16.png";
	public static final String IMG_MAGNIFIER_16 = "img/magnifier_16.png";
	public static final String IMG_EXPRESSION_DELETE_16 = "img/expression_delete_16.png";

	/** Map of all declared image descriptors */
	private static Map<String, ImageDescriptor> descriptors;
	private static ImageRegistry imageRegistry;

	static {
		// Each image is keyed by its own path, so getImage and getImageDescriptor take the same
		// path constants. The 64 px input and output images, the 24 px... no, all shown keys
		// except IMG_INPUT_64, IMG_OUTPUT_64 and IMG_AUTHENTICATION_64 are declared here; those
		// three are never registered, so lookups by them return null.
		declareImage(IMG_RAPID_128, IMG_RAPID_128, true);
		declareImage(IMG_UP_ARROW, IMG_UP_ARROW, true);
		declareImage(IMG_DOWN_ARROW, IMG_DOWN_ARROW, true);
		declareImage(IMG_MERGE_64, IMG_MERGE_64, true);
		declareImage(IMG_INPUT_16, IMG_INPUT_16, true);
		declareImage(IMG_OUTPUT_16, IMG_OUTPUT_16, true);
		declareImage(IMG_BORDER_TEXTURE_HORIZONTAL, IMG_BORDER_TEXTURE_HORIZONTAL, true);
		declareImage(IMG_BORDER_TEXTURE_VERTICAL, IMG_BORDER_TEXTURE_VERTICAL, true);
		declareImage(IMG_BORDER_TEXTURE_DIAGONAL, IMG_BORDER_TEXTURE_DIAGONAL, true);
		declareImage(IMG_RAPID_NAVIGATOR_ICON16, IMG_RAPID_NAVIGATOR_ICON16, true);
		declareImage(IMG_RAPID_NAVIGATOR_ICON24, IMG_RAPID_NAVIGATOR_ICON24, true);
		declareImage(IMG_ARROW_16, IMG_ARROW_16, true);
		declareImage(IMG_AUTHENTICATION_16, IMG_AUTHENTICATION_16, true);
		declareImage(IMG_MAGNIFIER_16, IMG_MAGNIFIER_16, true);
		declareImage(IMG_EXPRESSION_DELETE_16,IMG_EXPRESSION_DELETE_16, true);
		declareImage(IMG_WARNING_32, IMG_WARNING_32, true);
	}

	/**
	 * Declares an image by its key which will be automatically disposed if the
	 * register flag is set to <true>
	 * 
	 * @param name
	 *            The image name resource
	 * @param path
	 *            The image path
	 * @param register
	 *            True to dispose the image on shutdown
	 */
	public static final void declareImage(String name, String path, boolean register) {
		// The path is resolved inside the com.soltano.rapid bundle; the descriptor is built from
		// whatever URL FileLocator.find returns for that path.
		ImageDescriptor d = ImageDescriptor
				.createFromURL(FileLocator.find(Platform.getBundle("com.soltano.rapid"), new Path(path), null));
		declareImage(name, d, register);
	}

	/**
	 * Declares a new image descriptor. The image is added to the registry, and so
	 * automatically disposed, only if autoDispose is set
	 * 
	 * @param name       The name of the image
	 * @param d          The image descriptor
	 * @param autoDispose If the image has to be automatically disposed
	 */
	public static void declareImage(String name, ImageDescriptor d, boolean autoDispose) {
		// The descriptor map always receives the entry, and a repeated name replaces the earlier
		// descriptor; only the registry, which disposes its images, depends on the flag.
		ImageFactory.getDescriptors().put(name, d);
		if (autoDispose)
			getImageRegistry().put(name, d);
	}

	/**
	 * Creates a new image instance from the bundled image path
	 * 
	 * @param path The image path
	 * @return The image instance
	 */
	public static final Image getImageInstance(String path) {
		// Each call creates a fresh Image that is not held by the registry, so the caller owns it
		// and must dispose it.
		return ImageDescriptor
				.createFromURL(FileLocator.find(Platform.getBundle("com.soltano.rapid"), new Path(path), null))
				.createImage();
	}

	/**
	 * Get an image declared with the given key name
	 *
	 * @param strImg The image name resource
	 * @return The image instance
	 */
	public static Image getImage(String strImg) {
		// Images come from the shared registry, which creates and caches the image on first
		// request; callers must not dispose them. Names declared without autoDispose are absent
		// here and yield null.
		return getImageRegistry().get(strImg);
	}

	/**
	 * Returns the image descriptor declared for the given key name
	 * 
	 * @param strImg The name resource of the image
	 * @return The image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String strImg) {
		return getDescriptors().get(strImg);
	}

	/**
	 * Returns the image registry
	 *
	 * @return The image registry
	 */
	public static ImageRegistry getImageRegistry() {
		// Created lazily because the static block runs declareImage before any field initializer
		// could be relied on, and a registry needs the SWT display present when built.
		if (imageRegistry == null)
			imageRegistry = new ImageRegistry();
		return imageRegistry;
	}

	/**
	 * Returns the image descriptors
	 * 
	 * @return The image descriptors
	 */
	private static Map<String, ImageDescriptor> getDescriptors() {
		// Lazy creation for the same reason: the map must exist when the static block first calls
		// declareImage.
		if (descriptors == null)
			descriptors = new HashMap<>();
		return descriptors;
	}
}
