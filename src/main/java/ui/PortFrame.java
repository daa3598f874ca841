/*
 * Top-level window whose content pane is laid out by PortLayout, which stacks components and holds
 * at most one port. getPort reads that port back from the layout. The close button does nothing by
 * default, and removeAll, addNormal and addView all act on the content pane.
 */
package ui;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

public class PortFrame extends JFrame implements PortContainer {

  private static final Logger logger = Logger.getLogger("de.telnetec.controls.PortFrame");

  public String getPortName() {
    return null;
  }

  public de.telnetec.ports.Port getPort() {
    // The cast relies on the PortLayout set in the public constructor.
    return ((PortLayout) getContentPane().getLayout()).getPort();
  }

  private PortFrame() {
  }

  public NamedPanel findPanel(String panelName) {
    // Returns the first NamedPanel whose name equals panelName, or null.
    for (int i = 0; i < getContentPane().getComponents().length; i++) {
      Component comp = getContentPane().getComponents()[i];
      if (comp instanceof NamedPanel) {
        NamedPanel panel = (NamedPanel) comp;
        if (panel.getPanelName().equals(panelName)) {
          return panel;
        }
      }
    }
    return null;
  }

  public PortFrame(String title) {

    super(title);
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    logger.debug("portframe instantiation");

    getContentPane().setLayout(new PortLayout());
  }

  @Override
  public void removeAll() {
    getContentPane().removeAll();
  }

  public void addNormal(Component component) {
    getContentPane().add("normal", component);
  }

  public void addView(String s, View view) {
    getContentPane().add(s, (Component) view);
  }

  public void fitToScreen() {
    setSize(Screen.screenSize.width, Screen.screenSize.height - 22);
  }
}
