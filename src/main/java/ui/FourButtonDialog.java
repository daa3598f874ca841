package ui;

import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;

import javax.swing.JDialog;

/**
 * The dialog is modal, so run blocks until a button or close hides it; l.result holds the answer
 * afterwards.
 */
class FourButtonDialog implements Runnable {
	CommandListener l;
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

		l = new CommandListener(dialog);

		Label textLabel = new Label(Messages.translate(text));
		textLabel.setFont(Fonts.dialogFont);
		Button b1 = Components.createButton(Messages.translate(l1));
		// These command strings must match CommandListener for button order to map to results 0 to
		// 3.
		b1.setActionCommand("CMD0XX");
		b1.addActionListener(l);
		Button b2 = Components.createButton(Messages.translate(l2));
		b2.setActionCommand("CMD1XX");
		b2.addActionListener(l);
		Button b3 = Components.createButton(Messages.translate(l3));
		b3.setActionCommand("CMD2XX");
		b3.addActionListener(l);
		Button b4 = Components.createButton(Messages.translate(l4));
		b4.setActionCommand("CMD3XX");
		b4.addActionListener(l);

		dialog.add("cn", textLabel);
		dialog.add("+*c", (Component) b1);
		dialog.add("*c", (Component) b2);
		dialog.add("*c", (Component) b3);
		dialog.add("*c+n", (Component) b4);

		dialog.pack();

		DialogUtil.placeDialog(dialog);

		Component defb = null;
		// A defaultButton outside 0 to 3 leaves no default button, and the default close listener
		// is used.
		switch (defaultButton) {
			case 0 :
				defb = (Component) b1;
				break;
			case 1 :
				defb = (Component) b2;
				break;
			case 2 :
				defb = (Component) b3;
				break;
			case 3 :
				defb = (Component) b4;
				break;
		}

		// The preset value is what remains in l.result if the window is closed without a button.
		l.result = result;
		CloseListener cl;

		if (defb == null)
			cl = CloseListener.createDefault();
		else
			cl = new CloseListener(false, defb);

		dialog.addWindowListener(cl);
		dialog.setVisible(true);
		// Removed after the modal call returns, so the listener is not kept on the dialog.
		dialog.removeWindowListener(cl);
		dialog.dispose();

	}
}
