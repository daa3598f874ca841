/*
 * Builds a session from the two properties, sends one message with the subject Feedback and the
 * body as plain text, and turns any MessagingException into an IOException for the caller.
 */
package ui;

import java.io.IOException;
import java.util.Properties;

import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

/**
 * Sends plain-text mail over SMTP to the server that the system properties mail.smtp.host and
 * mail.smtp.port name (localhost and 25 when unset).
 */
class Mailer {
  static void send(String from, String to, String body) throws IOException {
    Properties settings = new Properties();
    settings.put("mail.smtp.host", System.getProperty("mail.smtp.host", "localhost"));
    settings.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));
    try {
      // A new session is made on every send.
      MimeMessage message = new MimeMessage(Session.getInstance(settings));
      // An invalid From address throws AddressException, a MessagingException, so it also ends up
      // as an IOException.
      message.setFrom(new InternetAddress(from));
      // parse accepts a comma-separated list, so to may name several recipients.
      message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
      message.setSubject("Feedback");
      message.setText(body);
      Transport.send(message);
    } catch (MessagingException e) {
      throw new IOException(e);
    }
  }
}
