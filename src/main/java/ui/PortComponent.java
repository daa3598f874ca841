/*
 * A Drawable that also exposes its mouse listeners, its View canvas and a refresh call.
 */
package ui;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public interface PortComponent extends Drawable {

  public MouseListener getMouseListener();
  public MouseMotionListener getMouseMotionListener();

  public View getCanvas();

  public void refresh();
}
