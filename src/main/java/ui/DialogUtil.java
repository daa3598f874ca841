/*
 * Each public method builds a dialog object, runs it through runOnEventThread and then reads the
 * answer from it: from its listener, its text field, or for option dialogs the static
 * optionResult. This depends on run not returning before the answer is set, as with the modal
 * MailDialog.
 */
package ui;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Runs the dialogs on the event thread, waiting for them from any other thread, and gives back
 * their answers.
 */
public class DialogUtil {
  static final Logger logger = Logger.getLogger("ui.DialogUtil");
  /**
   * The answer of the last option dialog.
   */
  static int optionResult;

  private static void runOnEventThread(Runnable dialog) {
    // On the event thread the dialog runs directly; invokeAndWait would throw an Error there.
    if (SwingUtilities.isEventDispatchThread()) {
      dialog.run();
      return;
    }
    try {
      SwingUtilities.invokeAndWait(dialog);
    } catch (InterruptedException | InvocationTargetException e) {
      // Only logged; the caller then reads whatever answer the dialog object already holds.
      logger.error("dialog failed", e);
    }
  }

  /**
   * Centres the dialog over the main frame.
   */
  static void placeDialog(Window dialog) {
    // While there is no main frame yet, setLocationRelativeTo(null) centres the dialog on the
    // screen.
    dialog.setLocationRelativeTo(Application.getFrame());
  }

  /**
   * The number of the button pressed, or result when the window is closed.
   */
  public static int twoButtonDialog(String title, String text, String l1, String l2, int defaultButton, int result) {
    TwoButtonDialog d = new TwoButtonDialog(title, text, l1, l2, defaultButton, result);
    runOnEventThread(d);
    return d.listener.result;
  }

  public static int fourButtonDialog(String title, String text, String l1, String l2, String l3, String l4,
      int defaultButton, int result, Frame parent) {
    FourButtonDialog d = new FourButtonDialog(title, text, l1, l2, l3, l4, defaultButton, result, parent);
    runOnEventThread(d);
    return d.listener.result;
  }

  /**
   * The text entered, or null when cancelled.
   */
  public static String textInputDialog(String title, String text, boolean selectAll, String label) {
    TextInputDialog d = new TextInputDialog(title, text, selectAll, label);
    runOnEventThread(d);
    // Any result other than 1 returns the field's text; 1 gives null.
    return d.listener.result != 1 ? d.textField.getText() : null;
  }

  public static String textAreaDialog(String title, String text, String label) {
    TextAreaDialog d = new TextAreaDialog(title, text, label);
    runOnEventThread(d);
    // As in textInputDialog, result 1 gives null.
    return d.listener.result != 1 ? d.textArea.getText() : null;
  }

  public static void showMessage(String title, String message, ImageIcon icon, int type) {
    runOnEventThread(new MessageRunnable(message, title, type, icon));
  }

  /**
   * The index of the option chosen; closing the dialog counts as the third option.
   */
  public static int optionDialog(Owner owner, String message, String title, Object[] options, int[] optionIndices,
      int defaultIndex) {
    runOnEventThread(new OptionDialogRunnable(owner, message, title, options, optionIndices, defaultIndex));
    // Read after the runnable has finished; the value stays until the next option dialog writes
    // it.
    return optionResult;
  }

  /**
   * The feedback mail form, addressed to the recipient, with the quoted text; returns when it is
   * sent or closed.
   */
  public static void mailDialog(String to, String quote) {
    // MailDialog is modal, so this blocks until the form is hidden.
    runOnEventThread(new MailDialog(to, quote));
  }
}
