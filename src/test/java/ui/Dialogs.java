/*
 * Helpers that drive a blocking dialog call from outside. answer runs the call on its own thread,
 * waits for a showing dialog, hands it to act on the event thread and then waits up to five
 * seconds for the call's result. await polls the open windows, find searches component trees, and
 * press and close fire a button or a window-closing event.
 */
package ui;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Runs a DialogUtil call from another thread, as a script does, acts on the dialog it opens and
 * gives back the call's answer.
 */
class Dialogs {
  static <T> T answer(Callable<T> call, Consumer<Window> act) throws Exception {
    FutureTask<T> task = new FutureTask<>(call);
    new Thread(task).start();
    // The call blocks while its dialog is open, which is why it runs on a separate thread while
    // this one polls for the dialog to appear.
    Window shown = await(w -> true);
    SwingUtilities.invokeLater(() -> act.accept(shown));
    // Throws TimeoutException if act leaves the dialog open and the call has not returned within
    // five seconds.
    return task.get(5, TimeUnit.SECONDS);
  }

  /**
   * The first showing dialog that matches, waiting for it up to five seconds.
   */
  static Window await(Predicate<Window> matches) throws InterruptedException {
    // Polls every 20 ms and gives null once five seconds pass with no showing dialog that matches.
    for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20))
      for (Window w : Window.getWindows())
        if (w instanceof java.awt.Dialog && w.isShowing() && matches.test(w))
          return w;
    return null;
  }

  static <T extends Component> T find(Container c, Class<T> type, String text) {
    for (Component x : c.getComponents()) {
      // Text is compared with a Button's label or an AbstractButton's text. Other components have
      // no text here, so they match only when text is null.
      if (type.isInstance(x) && (text == null || text.equals(x instanceof Button ? ((Button) x).getLabel()
          : x instanceof AbstractButton ? ((AbstractButton) x).getText() : null)))
        return type.cast(x);
      // Searches nested containers depth first, and on a hit searches that container again to
      // return the match.
      if (x instanceof Container && find((Container) x, type, text) != null)
        return find((Container) x, type, text);
    }
    return null;
  }

  static void press(Window dialog, String label) {
    // An AWT Button gets an ActionEvent dispatched to it directly. Otherwise a Swing button with
    // the label is clicked, and if neither exists the call throws NullPointerException.
    Button b = find(dialog, Button.class, label);
    if (b != null)
      b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
    else
      find(dialog, AbstractButton.class, label).doClick();
  }

  static void close(Window dialog) {
    // Fires the event a title-bar close would, so the dialog's own handling decides what answer
    // the call returns.
    dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
  }
}
