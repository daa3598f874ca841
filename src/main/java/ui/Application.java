/*
 * Builds the kernel and the main frame on the Swing event thread and hands the kernel back to the
 * calling thread; the frame stays in a static field so dialogs can centre on it.
 */
package ui;

import de.telnetec.geometry.Kernel;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.SwingUtilities;

/**
 * The program's start: the kernel, and the main frame that shows its port.
 */
public class Application {
  /**
   * Null until start has run; it is set on the event thread.
   */
  private static PortFrame frame;

  public static PortFrame getFrame() {
    return frame;
  }

  /**
   * A resource that ships beside the ui classes.
   */
  public static URL getResource(String name) {
    return Application.class.getResource(name);
  }

  /**
   * Creates the kernel and shows its port in the main frame; closing the frame ends the program.
   */
  public static Kernel start() throws InterruptedException, InvocationTargetException {
    // One-element array so the lambda can hand the kernel out; invokeAndWait returns only after it
    // is set.
    Kernel[] kernel = new Kernel[1];
    SwingUtilities.invokeAndWait(() -> {
      kernel[0] = new Kernel();
      frame = new PortFrame("Geometry");
      frame.getContentPane().add("port", (Component) kernel[0].getPort());
      // Exit is set, so closing the main frame ends the program.
      frame.addWindowListener(new CloseListener(true, null));
      frame.pack();
      frame.setVisible(true);
    });
    return kernel[0];
  }

  public static void main(String[] args) throws Exception {
    start();
  }
}
