/*
 * A JPanel with a name of its own, separate from Component.getName, set once in the constructor
 * and only read afterwards.
 */
package ui;

import javax.swing.JPanel;

/**
 * A panel that a frame finds by its name.
 */
public class NamedPanel extends JPanel {
  private final String panelName;

  public NamedPanel(String panelName) {
    this.panelName = panelName;
  }

  public String getPanelName() {
    return panelName;
  }
}
