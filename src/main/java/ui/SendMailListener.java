/*
 * Mails what was typed into a dialog when its action fires. It requires an '@' in the From field,
 * joins the body and quoted text with a dashed separator and calls Mailer.send, then thanks the
 * user and hides the dialog. On IOException it logs the error, shows a failure message and leaves
 * the dialog open.
 */
package ui;

import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JOptionPane;

final class SendMailListener implements ActionListener {

  final TextField fromField;
  final TextField toField;
  final TextArea bodyArea;
  final TextArea quoteArea;
  final Dialog dialog;

  SendMailListener(final TextField fromField, final TextField toField, final TextArea bodyArea, final TextArea quoteArea,
                   final Dialog dialog) {
    this.fromField = fromField;
    this.toField = toField;
    this.bodyArea = bodyArea;
    this.quoteArea = quoteArea;
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    try {
      String from = fromField.getText();
      // Only the presence of an '@' is checked here.
      if (from.indexOf('@') == -1) {
        DialogUtil.showMessage("Not possible",
            "Please enter your E-Mail address into the From: field.",
            null,
            JOptionPane.WARNING_MESSAGE);
        return;
      }
      String to = toField.getText();
      // For example, body "Hi" and quote "log" give "Hi\n\n--------\n\nlog".
      String body = bodyArea.getText() + "\n\n--------\n\n" + quoteArea.getText();
      Mailer.send(from, to, body);
      DialogUtil.showMessage("Thank you!",
          "<html><b>Thank you for supporting the development of Cinderella.</b><br>Your Email was sent sucessfully.</html>",
          null,
          JOptionPane.INFORMATION_MESSAGE);
      // Reached only after a successful send.
      dialog.setVisible(false);
    } catch (IOException exc) {
      DialogUtil.logger.error("while sending mail", exc);
      DialogUtil.showMessage("Failure",
          "Could not send email.",
          null,
          JOptionPane.ERROR_MESSAGE);
    }
  }

}
