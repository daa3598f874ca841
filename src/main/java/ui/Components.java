/*
 * Static factories used by the dialog builders, so buttons, fields, text areas and captions all
 * share Fonts.dialogFont; createDialog names the dialog, and Dialog's constructor gives it the row
 * layout.
 */
package ui;

import java.awt.Button;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextField;

/**
 * Makes the parts of dialogs, all in the dialog font.
 */
class Components {
	static Dialog createDialog(Frame owner, String name) {
		Dialog dialog = new Dialog(owner);
		dialog.setName(name);
		return dialog;
	}

	static Button createButton(String label) {
		Button button = new Button(label);
		button.setFont(Fonts.dialogFont);
		return button;
	}

	static TextField createTextField(int columns) {
		TextField field = new TextField(columns);
		field.setFont(Fonts.dialogFont);
		return field;
	}

	static TextArea createTextArea(String text, int rows, int columns) {
		TextArea area = new TextArea(text, rows, columns);
		area.setFont(Fonts.dialogFont);
		return area;
	}

	static Caption createCaption(String text) {
		// Caption sets its own bold font, so nothing is set here.
		return new Caption(text);
	}
}
