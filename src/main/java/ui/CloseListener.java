/*
 * Window listener used by the main frame and by dialogs to move the focus on opening and to handle
 * the close button.
 */
package ui;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Gives a component the focus when the window opens. The close button hides the window, or ends the
 * program where exit is set, as for the main frame.
 */
class CloseListener extends WindowAdapter {
	private final boolean exit;
	private final Component focus;

	CloseListener(boolean exit, Component focus) {
		this.exit = exit;
		this.focus = focus;
	}

	static CloseListener createDefault() {
		// Hides on close and moves no focus.
		return new CloseListener(false, null);
	}

	@Override
	public void windowOpened(WindowEvent e) {
		if (focus != null)
			focus.requestFocus();
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// System.exit does not return, so the hide below runs only when exit is false.
		if (exit)
			System.exit(0);
		e.getWindow().setVisible(false);
	}
}
