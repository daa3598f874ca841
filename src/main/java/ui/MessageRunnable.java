/*
 * Holds the arguments for one JOptionPane message dialog and shows it over the application frame
 * when run; message and title are passed without translation.
 */
package ui;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

final class MessageRunnable implements Runnable {

  final String message;
  final String title;
  final int messageType;
  final ImageIcon icon;

  MessageRunnable(final String message, final String title, final int messageType, final ImageIcon icon) {
    this.message = message;
    this.title = title;
    this.messageType = messageType;
    this.icon = icon;
  }

  @Override
  public void run() {
    JOptionPane.showMessageDialog(Application.getFrame(), message, title, messageType, icon);
  }
}
