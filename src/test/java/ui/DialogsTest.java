/*
 * Tests for the DialogUtil dialogs, driven through Dialogs.answer. Each case opens a dialog, acts
 * on it on the event thread by pressing a button, typing or closing the window, and checks the
 * value the call returns.
 */
package ui;

import static org.junit.jupiter.api.Assertions.*;
import static ui.Dialogs.*;

import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DialogsTest {
  @BeforeAll
  static void startTheProgram() throws Exception {
    // Starts the program only if no frame exists yet, because MailTest starts it as well and both
    // may run in one JVM.
    if (Application.getFrame() == null)
      Application.start();
  }

  @Test
  void twoButtons() throws Exception {
    // Pressing the second button answers 1, and closing the window also answers 1.
    assertEquals(1, (int) answer(() -> DialogUtil.twoButtonDialog("Question", "Save?", "Yes", "No", 0, 1), d -> {
      assertEquals("Question", ((JDialog) d).getTitle());
      assertEquals("Save?", find(d, Label.class, null).getText());
      press(d, "No");
    }));
    assertEquals(1, (int) answer(() -> DialogUtil.twoButtonDialog("Question", "Save?", "Yes", "No", 0, 1), Dialogs::close));
  }

  @Test
  void fourButtons() throws Exception {
    // The third button answers 2 and closing answers 3.
    assertEquals(2, (int) answer(() -> DialogUtil.fourButtonDialog("Q", "Which?", "A", "B", "C", "D", 0, 3,
        Application.getFrame()), d -> press(d, "C")));
    assertEquals(3, (int) answer(() -> DialogUtil.fourButtonDialog("Q", "Which?", "A", "B", "C", "D", 0, 3,
        Application.getFrame()), Dialogs::close));
  }

  @Test
  void textInput() throws Exception {
    // The initial text "abc" is shown selected. OK returns the edited field, an action event in
    // the field confirms as well, and Cancel gives null.
    assertEquals("xyz", answer(() -> DialogUtil.textInputDialog("Name", "abc", true, "Name:"), d -> {
      TextField field = find(d, TextField.class, null);
      assertEquals("abc", field.getSelectedText());
      field.setText("xyz");
      press(d, "OK");
    }));
    assertEquals("typed", answer(() -> DialogUtil.textInputDialog("Name", "abc", true, "Name:"), d -> {
      TextField field = find(d, TextField.class, null);
      field.setText("typed");
      field.dispatchEvent(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, field.getText()));
    }));
    assertNull(answer(() -> DialogUtil.textInputDialog("Name", "abc", true, "Name:"), d -> press(d, "Cancel")));
  }

  @Test
  void textArea() throws Exception {
    // The area starts empty for a null initial text. Closing gives null even when initial text was
    // given.
    assertEquals("one\ntwo", answer(() -> DialogUtil.textAreaDialog("Notes", null, "Notes:"), d -> {
      find(d, TextArea.class, null).setText("one\ntwo");
      press(d, "OK");
    }));
    assertNull(answer(() -> DialogUtil.textAreaDialog("Notes", "x", "Notes:"), Dialogs::close));
  }

  @Test
  void message() throws Exception {
    // showMessage returns nothing, so the lambda returns a marker to fit Callable. With a null
    // owner, the dialog is owned by the application frame.
    assertEquals("shown", answer(() -> {
      DialogUtil.showMessage("Hello", "A message", null, JOptionPane.WARNING_MESSAGE);
      return "shown";
    }, d -> {
      assertEquals("Hello", ((JDialog) d).getTitle());
      assertSame(Application.getFrame(), d.getOwner());
      JOptionPane pane = find(d, JOptionPane.class, null);
      assertEquals("A message", pane.getMessage());
      assertEquals(JOptionPane.WARNING_MESSAGE, pane.getMessageType());
      press(d, "OK");
    }));
  }

  @Test
  void options() throws Exception {
    Object[] options = { "A", "B", "C" };
    Owner owner = () -> Application.getFrame();
    // Pressing B answers 1 and closing answers 2.
    assertEquals(1, (int) answer(() -> DialogUtil.optionDialog(owner, "Pick", "Options", options, new int[] { 0, 1, 2 }, 0),
        d -> press(d, "B")));
    assertEquals(2, (int) answer(() -> DialogUtil.optionDialog(owner, "Pick", "Options", options, new int[] { 0, 1, 2 }, 0),
        Dialogs::close));
  }
}
