package ui;

import java.awt.Button;
import java.awt.Component;
import java.awt.TextField;

import javax.swing.JDialog;

/**
 * l.result is 0 for OK and 1 for cancel or close; the entry is read from tf after run returns.
 */
class TextInputDialog implements Runnable {
	CommandListener l;
	TextField tf;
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

		tf = Components.createTextField(40);
		if (text != null) {
			tf.setText(text);
			// selectAll has no effect when no initial text is given.
			if (selectAll)
				tf.selectAll();
		}

		Caption caption = Components.createCaption(Messages.translate(label));

		Button b1 = Components.createButton(Messages.translate("OK"));
		b1.setActionCommand("CMD0XX");
		l = new CommandListener(dialog);
		b1.addActionListener(l);
		// Enter in the field also reaches l and hides the dialog.
		tf.addActionListener(l);

		Button b2 = Components.createButton(Messages.translate("cancel"));
		b2.setActionCommand("CMD1XX");
		b2.addActionListener(l);

		dialog.add("c", (Component) caption);
		dialog.add("Cn", (Component) tf);
		dialog.add("+*c", (Component) b1);
		dialog.add("c+n", (Component) b2);

		dialog.pack();

		DialogUtil.placeDialog(dialog);

		// Preset to 1 so closing the window counts as cancel.
		l.result = 1;
		CloseListener cl;
		dialog.addWindowListener(cl = new CloseListener(false, tf));

		dialog.show();

		dialog.removeWindowListener(cl);

	}
}
