/*
 * Holds the views and a map from names to images; addImage with a name already in use replaces the
 * old image, and looking up an unknown name gives null.
 */
package de.telnetec.geometry;

import de.telnetec.ports.PortImage;
import de.telnetec.ports.Views;

import java.util.HashMap;

/**
 * What the scripts work in: the views that show the drawing and the images named for drawing.
 */
public class Workspace {
	public final Views views;
	private final HashMap images = new HashMap();

	public Workspace(Views views) {
		this.views = views;
	}

	public void addImage(String name, PortImage image) {
		images.put(name, image);
	}

	/**
	 * The image of that name, or null.
	 */
	public Object lookup(String name) {
		return images.get(name);
	}
}
