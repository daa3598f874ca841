/*
 * Shows a modal dialog with a translated caption, a 20-row by 80-column text area preset to text,
 * and OK and cancel buttons; run blocks until one is pressed or the window is closed.
 */
package ui;

import java.awt.Button;
import java.awt.TextArea;

import javax.swing.JDialog;

/**
 * listener.result is 0 for OK and 1 for cancel or close; the text is read from textArea after run
 * returns.
 */
class TextAreaDialog implements Runnable {
	CommandListener listener;
	TextArea textArea;
	private final String title;
	private final String text;
	private final String label;

	public TextAreaDialog(String title, String text, String label) {
		this.title = title;
		this.text = text;
		this.label = label;
	}

	public void run() {
		JDialog dialog = Components.createDialog(Application.getFrame(),
			"textareadialog");
		dialog.setTitle(Messages.translate(title));
		dialog.setModal(true);

		// A null text starts the area empty.
		textArea = Components.createTextArea(text != null ? text : "", 20, 80);

		Caption caption = Components.createCaption(Messages.translate(label));

		Button b1 = Components.createButton(Messages.translate("OK"));
		b1.setActionCommand("CMD0XX");
		// Both buttons share this listener, which hides the dialog and so ends the modal wait.
		listener = new CommandListener(dialog);
		b1.addActionListener(listener);

		Button b2 = Components.createButton(Messages.translate("cancel"));
		b2.setActionCommand("CMD1XX");
		b2.addActionListener(listener);

		dialog.add("c*n", caption);
		dialog.add("Cn", textArea);
		dialog.add("+*c", b1);
		dialog.add("c+n", b2);

		dialog.pack();

		DialogUtil.placeDialog(dialog);

		// Set before showing because the listener changes it only when a button fires.
		listener.result = 1;
		CloseListener closeListener;
		dialog.addWindowListener(closeListener = new CloseListener(false, textArea));

		dialog.setVisible(true);

		dialog.removeWindowListener(closeListener);

	}
}
