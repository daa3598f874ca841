package de.telnetec.ports;

import de.telnetec.math.Transform;

import java.awt.Image;

/**
 * Something images can be drawn into.
 */
public interface GraphicsPort {
	/**
	 * Draws the image with its unit square, (0,0) bottom-left and (1,1) top-right, mapped by trf into
	 * world coordinates; gives the map from the image's pixels to the port's pixels.
	 */
	Transform drawImage(Image image, Transform trf);
}
