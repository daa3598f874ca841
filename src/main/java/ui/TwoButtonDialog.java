/*
 * Shows a modal dialog over the application frame with a translated message and two translated
 * buttons mapped to 0 and 1; run blocks until a button or a close hides it.
 */
package ui;

import java.awt.Button;
import java.awt.Component;
import java.awt.Label;

/**
 * listener.result is 0 or 1 for the buttons, or the preset result when the window is closed.
 */
class TwoButtonDialog implements Runnable {
	CommandListener listener;
	private final String title;
	private final String text;
	private final String l1;
	private final String l2;
	private final int defaultButton;
	private final int result;

	public TwoButtonDialog(String title, String text, String l1, String l2,
		int defaultButton, int result) {
		this.title = title;
		this.text = text;
		this.l1 = l1;
		this.l2 = l2;
		this.defaultButton = defaultButton;
		this.result = result;
	}

	public void run() {
		Dialog dialog = Components.createDialog(Application.getFrame(), null);
		dialog.setTitle(Messages.translate(title));
		dialog.setModal(true);

		Label textLabel = new Label(Messages.translate(text));
		textLabel.setFont(Fonts.dialogFont);
		Button b1 = Components.createButton(Messages.translate(l1));
		b1.setActionCommand("CMD0XX");
		// One listener serves both buttons and hides the dialog when either fires.
		listener = new CommandListener(dialog);
		b1.addActionListener(listener);
		Button b2 = Components.createButton(Messages.translate(l2));
		b2.setActionCommand("CMD1XX");
		b2.addActionListener(listener);

		dialog.add("cn", textLabel);
		dialog.addButton("*c", b1);
		dialog.addButton("cn", b2);

		dialog.pack();

		DialogUtil.placeDialog(dialog);

		Component defaultComponent = null;
		// Any defaultButton other than 0 or 1 leaves no default component, so
		// CloseListener.createDefault is used.
		switch (defaultButton) {
			case 0 :
				defaultComponent = b1;
				break;
			case 1 :
				defaultComponent = b2;
				break;
		}

		// Must be set after the listener exists and before show, which blocks until the dialog is
		// hidden.
		listener.result = result;

		CloseListener closeListener;

		if (defaultComponent == null)
			closeListener = CloseListener.createDefault();
		else
			closeListener = new CloseListener(false, defaultComponent);

		dialog.addWindowListener(closeListener);
		dialog.show();
		dialog.removeWindowListener(closeListener);

	}
}
