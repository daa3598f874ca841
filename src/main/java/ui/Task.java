/*
 * Abstract Runnable with no state of its own; subclasses supply each step, the delay before the
 * next, the end action and a way to finish early.
 */
package ui;

/**
 * A piece of work that a scheduler runs again and again: run, then wait nextDelay() milliseconds,
 * until nextDelay() gives -1; then onFinish.
 */
public abstract class Task implements Runnable {
	public abstract void run();

	public abstract long nextDelay();

	public abstract void onFinish();

	/**
	 * Jumps past the remaining steps.
	 */
	public abstract void skipToEnd();
}
