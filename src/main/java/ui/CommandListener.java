/*
 * Maps the four button command strings to results 0 to 3 and anything else to -1, then hides the
 * dialog it was built with.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class CommandListener implements ActionListener {
	int result;
	JDialog dialog;

	public CommandListener(JDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals("CMD0XX"))
			result = 0;
		else if (cmd.equals("CMD1XX"))
			result = 1;
		else if (cmd.equals("CMD2XX"))
			result = 2;
		else if (cmd.equals("CMD3XX"))
			result = 3;
		else
			result = -1;
		dialog.setVisible(false);
	}
}
