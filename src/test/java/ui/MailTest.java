/*
 * Tests the mail dialog end to end against an in-process GreenMail SMTP server. send opens the
 * form on a worker thread, fills in sender and text, presses Send, reads and dismisses the message
 * box, and reports what was shown and whether the form stayed open. The cases cover a delivered
 * mail, a sender without @ that is refused, and an unreachable port whose failure is logged.
 */
package ui;

import static org.junit.jupiter.api.Assertions.*;
import static ui.Dialogs.*;

import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.net.ServerSocket;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import de.telnetec.LogRecorder;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

class MailTest {
  @RegisterExtension
  static GreenMailExtension server = new GreenMailExtension(new ServerSetup(0, "127.0.0.1", "smtp").dynamicPort());

  @BeforeAll
  static void startTheProgram() throws Exception {
    if (Application.getFrame() == null)
      Application.start();
  }

  /**
   * Opens the mail form, fills it in and presses Send; gives the message that shows, after
   * dismissing it, and the form, still open where the mail was not sent.
   */
  Object[] send(String from, int port) throws Exception {
    // The server address reaches the mail code through these system properties, so they are set
    // before the form opens.
    System.setProperty("mail.smtp.host", "127.0.0.1");
    System.setProperty("mail.smtp.port", "" + port);
    FutureTask call = new FutureTask(() -> {
      DialogUtil.mailDialog("dev@example.org", "trace");
      return null;
    });
    new Thread(call).start();
    // Finds the form by its component name.
    Window form = await(w -> "maildialog".equals(w.getName()));
    SwingUtilities.invokeLater(() -> {
      find(form, TextField.class, null).setText(from);
      find(form, TextArea.class, null).setText("It works");
      press(form, "Send");
    });
    // The message box is any showing dialog that contains a JOptionPane.
    Window message = await(w -> find(w, JOptionPane.class, null) != null);
    JOptionPane pane = find(message, JOptionPane.class, null);
    SwingUtilities.invokeAndWait(() -> press(message, "OK"));
    // runs once the press and all that the Send button does after it are done
    SwingUtilities.invokeAndWait(() -> {
    });
    // A form still showing means no mail was sent; its text is read to check that the typed text
    // is kept.
    boolean open = form.isShowing();
    String body = find(form, TextArea.class, null).getText();
    // Closing a form that is still open lets mailDialog return, so call.get can complete.
    if (open)
      SwingUtilities.invokeLater(() -> close(form));
    call.get(5, TimeUnit.SECONDS);
    // The order is message type, message, whether the form was open, and the form's text.
    return new Object[] { pane.getMessageType(), pane.getMessage(), open, body };
  }

  @Test
  void sendsTheMail() throws Exception {
    Object[] shown = send("me@example.org", server.getSmtp().getPort());
    assertEquals(JOptionPane.INFORMATION_MESSAGE, shown[0]);
    assertEquals(false, shown[2]);
    MimeMessage[] received = server.getReceivedMessages();
    assertEquals(1, received.length);
    assertEquals("me@example.org", received[0].getFrom()[0].toString());
    assertEquals("dev@example.org", received[0].getAllRecipients()[0].toString());
    // The body is the typed text, a separator line, then the trace passed to mailDialog, with CRLF
    // line ends normalised.
    assertEquals("It works\n\n--------\n\ntrace", GreenMailUtil.getBody(received[0]).replace("\r\n", "\n"));
  }

  @Test
  void aSenderWithoutAtIsRefused() throws Exception {
    Object[] shown = send("me", server.getSmtp().getPort());
    assertEquals(JOptionPane.WARNING_MESSAGE, shown[0]);
    assertEquals(true, shown[2]);
    assertEquals("It works", shown[3]);
    assertEquals(0, server.getReceivedMessages().length);
  }

  @Test
  void noServerIsAFailureThatIsLogged() throws Exception {
    LogRecorder appender = new LogRecorder();
    DialogUtil.logger.addAppender(appender);
    int port;
    // Binding port 0 and closing the socket again gives a port number that nothing listens on.
    try (ServerSocket free = new ServerSocket(0)) {
      port = free.getLocalPort();
    }
    try {
      Object[] shown = send("me@example.org", port);
      assertEquals("Could not send email.", shown[1]);
      assertEquals(true, shown[2]);
      // Exactly one log message is expected for the failed send.
      assertEquals(java.util.List.of("while sending mail"), appender.messages);
    } finally {
      DialogUtil.logger.removeAppender(appender);
    }
  }
}
