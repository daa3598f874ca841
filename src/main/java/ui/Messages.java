/*
 * Loads the bundle once, for the default locale, when the class is first used; a missing bundle
 * makes class initialisation fail.
 */
package ui;

import java.util.ResourceBundle;

/**
 * Texts of the user interface in the user's language, from the bundle ui/messages.
 */
public class Messages {
	private static final ResourceBundle bundle = ResourceBundle.getBundle("ui.messages");

	/**
	 * The translation, or the text itself where the bundle has none.
	 */
	public static String translate(String text) {
		// containsKey avoids MissingResourceException, so e.g. translate("Send") gives "Send" when
		// untranslated.
		return bundle.containsKey(text) ? bundle.getString(text) : text;
	}
}
