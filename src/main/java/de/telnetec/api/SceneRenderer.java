/*
 * render copies the image unscaled onto the graphics with its top-left corner at the origin; no
 * state is kept, so one instance serves every call.
 */
package de.telnetec.api;

import java.awt.Graphics2D;
import java.awt.Image;

/**
 * Stand-in for the program's scene renderer, which is not part of this repository: it draws the
 * view's content, the picture the port shows, into the graphics it is given, as it is.
 */
public class SceneRenderer {
	public SceneRenderer() {
	}

	public void render(Image content, Graphics2D g) {
		g.drawImage(content, 0, 0, null);
	}
}
