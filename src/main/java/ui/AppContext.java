/*
 * Interface for supplying text translation, a base URL and a preferred size.
 */
package ui;

import java.awt.Dimension;
import java.net.URL;

public interface AppContext {

  public String translate(String s);

  public URL getBaseUrl();

  public Dimension getPreferredSize();


}
