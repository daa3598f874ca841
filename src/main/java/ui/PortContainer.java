package ui;

/**
 * A window that holds a port.
 */
public interface PortContainer {
}
