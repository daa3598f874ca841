/*
 * One shared plain 12-point logical dialog font for all dialog parts.
 */
package ui;

import java.awt.Font;

public class Fonts {
	public static final Font dialogFont = new Font(Font.DIALOG, Font.PLAIN, 12);
}
