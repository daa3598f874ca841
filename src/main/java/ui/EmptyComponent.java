package ui;

import javax.swing.JComponent;

/**
 * A component that shows nothing, in place of a missing one.
 */
public class EmptyComponent extends JComponent {
}
