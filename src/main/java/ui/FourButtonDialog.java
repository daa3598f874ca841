/*
 * Builds a modal dialog with a translated message and four translated buttons whose commands
 * CommandListener maps to 0 through 3, then places and shows it. The constructor only stores
 * arguments, and run creates a fresh dialog on each call. defaultButton picks the component handed
 * to CloseListener.
 */
package ui;

import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;

import javax.swing.JDialog;

/**
 * The dialog is modal, so run blocks until a button or close hides it; listener.result holds the
 * answer afterwards.
 */
class FourButtonDialog implements Runnable {
	CommandListener listener;
	private final String title;
	private final String text;
	private final String l1;
	private final String l2;
	private final String l3;
	private final String l4;
	private final int defaultButton;
	private final int result;
	private Frame parent;

	public FourButtonDialog(String title, String text, String l1, String l2,
		String l3, String l4, int defaultButton, int result, Frame parent) {
		this.title = title;
		this.text = text;
		this.l1 = l1;
		this.l2 = l2;
		this.l3 = l3;
		this.l4 = l4;
		this.defaultButton = defaultButton;
		this.result = result;
		this.parent = parent;
	}

	public void run() {
		JDialog dialog = Components.createDialog(parent, null);
		dialog.setTitle(Messages.translate(title));
		dialog.setModal(true);

		// One listener serves all four buttons; it records the choice and hides the dialog, which
		// ends the modal wait in setVisible.
		listener = new CommandListener(dialog);

		Label textLabel = new Label(Messages.translate(text));
		textLabel.setFont(Fonts.dialogFont);
		Button b1 = Components.createButton(Messages.translate(l1));
		b1.setActionCommand("CMD0XX");
		b1.addActionListener(listener);
		Button b2 = Components.createButton(Messages.translate(l2));
		b2.setActionCommand("CMD1XX");
		b2.addActionListener(listener);
		Button b3 = Components.createButton(Messages.translate(l3));
		b3.setActionCommand("CMD2XX");
		b3.addActionListener(listener);
		Button b4 = Components.createButton(Messages.translate(l4));
		b4.setActionCommand("CMD3XX");
		b4.addActionListener(listener);

		dialog.add("cn", textLabel);
		dialog.add("+*c", b1);
		dialog.add("*c", b2);
		dialog.add("*c", b3);
		dialog.add("*c+n", b4);

		dialog.pack();

		DialogUtil.placeDialog(dialog);

		Component defaultComponent = null;
		// A defaultButton outside 0 to 3 leaves defaultComponent null, so
		// CloseListener.createDefault is used instead.
		switch (defaultButton) {
			case 0 :
				defaultComponent = b1;
				break;
			case 1 :
				defaultComponent = b2;
				break;
			case 2 :
				defaultComponent = b3;
				break;
			case 3 :
				defaultComponent = b4;
				break;
		}

		// The preset value is what remains in listener.result if the window is closed without a
		// button.
		listener.result = result;
		CloseListener closeListener;

		if (defaultComponent == null)
			closeListener = CloseListener.createDefault();
		else
			closeListener = new CloseListener(false, defaultComponent);

		dialog.addWindowListener(closeListener);
		dialog.setVisible(true);
		// Runs only after the dialog is hidden; the close listener is detached and the dialog's
		// resources are released.
		dialog.removeWindowListener(closeListener);
		dialog.dispose();

	}
}
