package ui;

/**
 * Something that is drawn in a port.
 */
public interface Drawable {
}
