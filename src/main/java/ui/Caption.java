/*
 * A java.awt.Label whose font is the shared dialog font in bold, so captions stand out from the
 * fields that Components makes.
 */
package ui;

import java.awt.Font;
import java.awt.Label;

/**
 * The caption over a dialog's field: a label in bold.
 */
class Caption extends Label {
	Caption(String text) {
		super(text);
		setFont(Fonts.dialogFont.deriveFont(Font.BOLD));
	}
}
