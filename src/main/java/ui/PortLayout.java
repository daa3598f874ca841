/*
 * Stacks the container's components top to bottom in add order, each at the full inner width. The
 * component added with constraint "port" takes whatever height the others leave. Every other
 * component gets getHeightForWidth if it is a SizedComponent, otherwise its preferred height. Both
 * size methods return 0 by 0 without a port.
 */
package ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.Iterator;

public class PortLayout implements LayoutManager {

  /**
   * Every added component, including the port, in add order, which is also the vertical order.
   */
  private ArrayList components = new ArrayList();

  private Component port;

  public void addLayoutComponent(String s, Component component) {
    if (component == null) {
      // A null component is stored as an EmptyComponent placeholder.
      component = new EmptyComponent();
    }
    // A null constraint throws NullPointerException here.
    if (s.equals("port")) {
      if (port != null) {
        throw new IllegalAccessError("Only one Port per Frame, please");
      }
      port = component;
    }
    components.add(component);
  }

  public void removeLayoutComponent(Component component) {
    if (component == port) {
      port = null;
    }
    components.remove(component);
  }

  public Dimension preferredLayoutSize(Container container) {
    if (port == null) {
      return new Dimension(0, 0);
    }
    // Width is the port's preferred width less the side insets; for example, 400 with insets 5 and
    // 5 gives 390.
    int w = port.getPreferredSize().width - container.getInsets().left - container.getInsets().right;
    int h = container.getInsets().top;
    h += container.getInsets().bottom;
    for (Iterator i = components.iterator(); i.hasNext();) {
      Component component = (Component) i.next();

      if (component == port) {
        h += port.getPreferredSize().height;
        continue;
      }

      if (component instanceof SizedComponent) {
        SizedComponent sizedComponent = (SizedComponent) component;
        h += sizedComponent.getHeightForWidth(w);
        continue;
      }
      // The compound assignment truncates the double height back to int.
      h += component.getPreferredSize().getHeight();


    }
    return new Dimension(w, h);
  }

  /**
   * Leaves the port out, so it may shrink to nothing; the returned width is a fixed 200.
   */
  public Dimension minimumLayoutSize(Container container) {
    if (port == null) {
      return new Dimension(0, 0);
    }
    int w = container.getWidth() - container.getInsets().left - container.getInsets().right;
    int h = container.getInsets().top;
    h += container.getInsets().bottom;
    for (Iterator i = components.iterator(); i.hasNext();) {
      Component component = (Component) i.next();

      if (component == port) {
        continue;
      }

      if (component instanceof SizedComponent) {
        SizedComponent sizedComponent = (SizedComponent) component;
        h += sizedComponent.getHeightForWidth(w);
      }
      else {
        h += component.getPreferredSize().getHeight();
      }

    }
    return new Dimension(200, h);
  }

  public void layoutContainer(Container container) {
    // The first pass subtracts every non-port height; for example, 600 inner with components of 50
    // and 30 leaves the port 520.
    int w = container.getWidth() - container.getInsets().left - container.getInsets().right;
    int h = container.getHeight() - container.getInsets().top - container.getInsets().bottom;
    // the port gets whatever height the other components leave over
    for (Iterator i = components.iterator(); i.hasNext();) {
      Component component = (Component) i.next();
      if (component == port) {
        continue;
      }
      if (component instanceof SizedComponent) {
        SizedComponent sizedComponent = (SizedComponent) component;
        h -= sizedComponent.getHeightForWidth(w);
      }
      else {
        h -= component.getPreferredSize().getHeight();
      }

    }

    int y = container.getInsets().top;
    int x = container.getInsets().left;


    for (Iterator i = components.iterator(); i.hasNext();) {
      Component component = (Component) i.next();
      if (component == port) {
        // Clamped to at least 1 by 1 for when the others need more than the available height.
        port.setBounds(x, y, Math.max(w, 1), Math.max(h, 1));
        y += h;
        continue;
      }
      if (component instanceof SizedComponent) {
        SizedComponent sizedComponent = (SizedComponent) component;
        int prefHeight = sizedComponent.getHeightForWidth(w);
        component.setBounds(x, y, w, prefHeight);
        y += prefHeight;
      }
      else {

        int prefHeight = component.getPreferredSize().height;
        component.setBounds(x, y, w, prefHeight);
        y += prefHeight;
      }
    }
  }

  /**
   * Null when no port is registered.
   */
  public de.telnetec.ports.Port getPort() {
    return (de.telnetec.ports.Port) port;
  }
}
