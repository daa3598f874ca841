/*
 * Read once, when the class is first loaded, and never updated afterwards.
 */
package ui;

import java.awt.Dimension;
import java.awt.Toolkit;

public class Screen {
  public static final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
}
