/*
 * Holds one BufferedImage under a fixed reference and passes its pixel width and height through;
 * getImage returns that same object, not a copy.
 */
package de.telnetec.ports;

import java.awt.image.BufferedImage;

/**
 * An image that scripts draw by its name in the workspace.
 */
public class PortImage {
	private final BufferedImage image;

	public PortImage(BufferedImage image) {
		this.image = image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	public BufferedImage getImage() {
		return image;
	}
}
