/*
 * Shows a modal dialog with a translated caption, a 40-column text field and OK and cancel
 * buttons; run blocks until a button, Enter or a window close hides it.
 */
package ui;

import java.awt.Button;
import java.awt.TextField;

import javax.swing.JDialog;

/**
 * listener.result is 0 for OK and 1 for cancel or close; the entry is read from textField after
 * run returns.
 */
class TextInputDialog implements Runnable {
	CommandListener listener;
	TextField textField;
	private final String title;
	private final String text;
	private final boolean selectAll;
	private final String label;

	public TextInputDialog(String title, String text, boolean selectAll,
		String label) {
		this.title = title;
		this.text = text;
		this.selectAll = selectAll;
		this.label = label;
	}

	public void run() {
		JDialog dialog = Components.createDialog(Application.getFrame(),
			"textinput");
		dialog.setTitle(Messages.translate(title));
		dialog.setModal(true);

		textField = Components.createTextField(40);
		// With null text the field starts empty and selectAll has no effect.
		if (text != null) {
			textField.setText(text);
			if (selectAll)
				textField.selectAll();
		}

		Caption caption = Components.createCaption(Messages.translate(label));

		Button b1 = Components.createButton(Messages.translate("OK"));
		b1.setActionCommand("CMD0XX");
		// Created before the buttons and the field register it; it hides the dialog when any of
		// them fires.
		listener = new CommandListener(dialog);
		b1.addActionListener(listener);
		// Enter in the field also reaches listener and hides the dialog.
		textField.addActionListener(listener);

		Button b2 = Components.createButton(Messages.translate("cancel"));
		b2.setActionCommand("CMD1XX");
		b2.addActionListener(listener);

		dialog.add("c", caption);
		dialog.add("Cn", textField);
		dialog.add("+*c", b1);
		dialog.add("c+n", b2);

		dialog.pack();

		DialogUtil.placeDialog(dialog);

		// Preset before showing since the listener changes it only on an action, so a plain close
		// leaves 1.
		listener.result = 1;
		CloseListener closeListener;
		dialog.addWindowListener(closeListener = new CloseListener(false, textField));

		dialog.show();

		dialog.removeWindowListener(closeListener);

	}
}
