package ui;

import java.awt.Button;
import java.awt.Component;
import java.awt.TextArea;

import javax.swing.JDialog;

/**
 * l.result is 0 for OK and 1 for cancel or close; the text is read from ta after run returns.
 */
class TextAreaDialog implements Runnable {
	CommandListener l;
	TextArea ta;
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

		// A null text opens an empty area of 20 rows by 80 columns.
		ta = Components.createTextArea(text != null ? text : "", 20, 80);

		Caption caption = Components.createCaption(Messages.translate(label));

		Button b1 = Components.createButton(Messages.translate("OK"));
		b1.setActionCommand("CMD0XX");
		l = new CommandListener(dialog);
		b1.addActionListener(l);

		Button b2 = Components.createButton(Messages.translate("cancel"));
		b2.setActionCommand("CMD1XX");
		b2.addActionListener(l);

		dialog.add("c*n", (Component) caption);
		dialog.add("Cn", (Component) ta);
		dialog.add("+*c", (Component) b1);
		dialog.add("c+n", (Component) b2);

		dialog.pack();

		DialogUtil.placeDialog(dialog);

		// Preset to 1 so closing the window counts as cancel.
		l.result = 1;
		CloseListener cl;
		dialog.addWindowListener(cl = new CloseListener(false, ta));

		dialog.setVisible(true);

		dialog.removeWindowListener(cl);

	}
}
