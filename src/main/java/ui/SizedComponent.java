/*
 * Maps a given width to the height the component needs at that width.
 */
package ui;

/**
 * A component whose height follows from the width it is given.
 */
public interface SizedComponent {
  public int getHeightForWidth(int width);
}
