/*
 * Builds a new feedback form on each run and shows it modally over the main frame; run returns
 * only after the window is hidden. The Send button hands the four text parts and the dialog to
 * SendMailListener.
 */
package ui;

import java.awt.Button;
import java.awt.TextArea;
import java.awt.TextField;

/**
 * The feedback mail form: From and To, the message, the quoted text and a Send button. It hides
 * itself once the mail is sent; closing it sends nothing.
 */
class MailDialog implements Runnable {
	private final String to;
	private final String quote;

	public MailDialog(String to, String quote) {
		this.to = to;
		this.quote = quote;
	}

	public void run() {
		Dialog dialog = Components.createDialog(Application.getFrame(), "maildialog");
		dialog.setTitle(Messages.translate("Send feedback"));
		// Modal, so setVisible below blocks until the dialog is hidden, which keeps
		// DialogUtil.mailDialog waiting.
		dialog.setModal(true);

		TextField fromField = Components.createTextField(40);
		TextField toField = Components.createTextField(40);
		toField.setText(to);
		TextArea bodyArea = Components.createTextArea("", 10, 60);
		TextArea quoteArea = Components.createTextArea(quote, 6, 60);

		Button send = Components.createButton(Messages.translate("Send"));
		send.addActionListener(new SendMailListener(fromField, toField, bodyArea, quoteArea, dialog));

		// RowLayout reads only 'n' and 'C': From and To each share a row with their stretched
		// field, while the Message and Quoted text captions take rows of their own above their
		// areas.
		dialog.add("c", Components.createCaption(Messages.translate("From:")));
		dialog.add("Cn", fromField);
		dialog.add("c", Components.createCaption(Messages.translate("To:")));
		dialog.add("Cn", toField);
		dialog.add("c*n", Components.createCaption(Messages.translate("Message:")));
		dialog.add("Cn", bodyArea);
		dialog.add("c*n", Components.createCaption(Messages.translate("Quoted text:")));
		dialog.add("Cn", quoteArea);
		dialog.addButton("cn", send);

		// pack sets the size that placeDialog needs for centring.
		dialog.pack();

		DialogUtil.placeDialog(dialog);

		CloseListener closeListener;
		// The From field gets the focus when the window opens; closing only hides it.
		dialog.addWindowListener(closeListener = new CloseListener(false, fromField));

		dialog.setVisible(true);

		// Removed once setVisible has returned from the modal wait.
		dialog.removeWindowListener(closeListener);
	}
}
