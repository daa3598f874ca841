/*
 * Shows a translated yes/no/cancel question with the application icon over the owner's parent
 * component. The chosen index goes into the shared static DialogUtil.optionResult, which is read
 * after run returns.
 */
package ui;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

final class OptionDialogRunnable implements Runnable {

  final Owner owner;
  final String message;
  final String title;
  final Object[] options;
  final int[] optionIndices;
  final int defaultIndex;

  OptionDialogRunnable(final Owner owner, final String message, final String title, final Object[] options, final int[] optionIndices, final int defaultIndex) {
    this.owner = owner;
    this.message = message;
    this.title = title;
    this.options = options;
    this.optionIndices = optionIndices;
    this.defaultIndex = defaultIndex;
  }

  @Override
  public void run() {
    // optionIndices maps defaultIndex to a position in options; for example, optionIndices {2,0,1}
    // with defaultIndex 0 preselects options[2].
    DialogUtil.optionResult = JOptionPane.showOptionDialog(owner.getParentComponent(),
        Messages.translate(message),
        Messages.translate(title),
        JOptionPane.YES_NO_CANCEL_OPTION,
        JOptionPane.QUESTION_MESSAGE,
        new ImageIcon(Application.getResource("icon.128.png")),
        options,
        options[optionIndices[defaultIndex]]);
    // a closed dialog counts as the third option
    if (DialogUtil.optionResult == -1) {
      DialogUtil.optionResult = 2;
    }
  }
}
