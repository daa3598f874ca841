/*
 * Makes a Color for each request and keeps the first one seen for each packed ARGB value; later
 * requests with the same value get that first object.
 */
package ui;

import java.awt.Color;
import java.util.HashMap;

/**
 * Hands out one Color object for each colour and opacity, so plots do not make a new one a pixel.
 */
public class colorCache {
  private static final HashMap colors = new HashMap();

  public static synchronized Color getColor(int r, int g, int b, double alpha) {
    // Alpha 0..1 is scaled to 0..255, e.g. 0.3 gives round(76.5) = 77; results outside 0..255 make
    // the Color constructor throw.
    Color color = new Color(r, g, b, (int) Math.round(alpha * 255));
    Color cached = (Color) colors.get(color.getRGB());
    if (cached == null) {
      colors.put(color.getRGB(), color);
      cached = color;
    }
    return cached;
  }
}
