package ui;

/**
 * A component that shows a view of the construction.
 */
public interface View {
}
