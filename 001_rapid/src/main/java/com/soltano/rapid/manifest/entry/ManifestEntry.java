/*
 * Common base of manifest entries: id, label, tooltip, icon, parent link, visibility and a
 * duplicate-free list of attributes. Subclasses turn an entry into a GEF PaletteEntry; the
 * size-specific descriptor getters rescale the one stored icon on each call, returning null when
 * none is set.
 */
package com.soltano.rapid.manifest.entry;

import com.soltano.rapid.manifest.ManifestAttribute;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class ManifestEntry {

	protected String id = null;
	protected String label = null;
	protected String tooltip = null;
	protected ImageDescriptor icon = null;

	protected ManifestEntry parent = null;

	/**
	 * Duplicates are kept out by addAttribute; the getter returns this same list, so changes made
	 * through it are seen here.
	 */
	protected List<ManifestAttribute> attributes = new LinkedList<ManifestAttribute>();

	protected boolean visible = true;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public ImageDescriptor getIconPath() {
		return icon;
	}

	public void setIcon(ImageDescriptor icon) {
		this.icon = icon;
	}

	public ImageDescriptor getDescriptor16() {

		ImageDescriptor descriptor = null;

		if (icon != null) {

			// scaledTo stretches to a square without keeping proportions: a 32x16 icon becomes
			// 16x16, halving width and keeping height. Each call decodes and scales anew.
			descriptor = ImageDescriptor.createFromImageData(icon.getImageData().scaledTo(16, 16));
		}

		return descriptor;
	}

	public ImageDescriptor getDescriptor24() {

		ImageDescriptor descriptor = null;

		if (icon != null) {

			descriptor = ImageDescriptor.createFromImageData(icon.getImageData().scaledTo(24, 24));
		}

		return descriptor;
	}

	public ImageDescriptor getDescriptor32() {

		ImageDescriptor descriptor = null;

		if (icon != null) {

			descriptor = ImageDescriptor.createFromImageData(icon.getImageData().scaledTo(32, 32));
		}

		return descriptor;
	}

	public ImageDescriptor getDescriptor48() {

		ImageDescriptor descriptor = null;

		if (icon != null) {

			descriptor = ImageDescriptor.createFromImageData(icon.getImageData().scaledTo(48, 48));
		}

		return descriptor;
	}

	public ImageDescriptor getDescriptor64() {

		ImageDescriptor descriptor = null;

		if (icon != null) {

			descriptor = ImageDescriptor.createFromImageData(icon.getImageData().scaledTo(64, 64));
		}

		return descriptor;
	}

	public ManifestEntry getParent() {
		return parent;
	}

	public void setParent(ManifestEntry parent) {
		this.parent = parent;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public List<ManifestAttribute> getAttributes() {
		return attributes;
	}

	public void addAttribute(ManifestAttribute attribute) {

		// contains uses equals, so a second attribute equal to one already present is ignored,
		// keeping the first instance.
		if (!attributes.contains(attribute)) {
			attributes.add(attribute);
		}
	}

	public abstract PaletteEntry getPaletteObject();
}
