/*
 * DialogUtil.optionDialog takes an Owner for its dialog.
 */
package ui;

import java.awt.Component;

/**
 * Whoever asks a question; its component is the dialog's parent.
 */
public interface Owner {
  public Component getParentComponent();
}
