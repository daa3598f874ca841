/*
 * Checks that PortFrame's layout gives the port all the height its other panels leave free.
 */
package ui;

import static org.junit.jupiter.api.Assertions.*;

import de.telnetec.ports.Port;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PortFrameTest {
  @Test
  void portTakesTheHeightTheOthersLeave() throws Exception {
    // Runs on the event thread because it builds and lays out Swing components.
    SwingUtilities.invokeAndWait(() -> {
      PortFrame frame = new PortFrame("test");
      Port port = new Port();
      NamedPanel tools = new NamedPanel("tools");
      tools.setPreferredSize(new Dimension(10, 50));
      frame.addNormal(tools);
      frame.getContentPane().add("port", port);
      // A content pane 450 high minus the tools panel's preferred 50 puts the port at y 50 with
      // height 400.
      frame.getContentPane().setSize(600, 450);
      frame.getContentPane().doLayout();
      assertEquals(400, port.getHeight());
      assertEquals(50, port.getY());
      assertSame(port, frame.getPort());
      assertSame(tools, frame.findPanel("tools"));
      assertNull(frame.findPanel("other"));
      frame.dispose();
    });
  }
}
