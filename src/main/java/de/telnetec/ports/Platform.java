/*
 * schedule starts a new daemon thread for each task, so tasks run beside the caller and each other
 * and never keep the JVM alive.
 */
package de.telnetec.ports;

import de.telnetec.geometry.Kernel;

import ui.Task;

/**
 * What the program gets from the machine it runs on.
 */
public class Platform {
	public static final Scheduler scheduler = new Scheduler();

	public static class Scheduler {
		/**
		 * Runs the task on a thread of its own: now, then again after each nextDelay() milliseconds
		 * until nextDelay() gives -1, then onFinish().
		 */
		public void schedule(final Task task) {
			Thread thread = new Thread(() -> {
				try {
					task.run();
					// Only -1 stops; any other negative delay makes Thread.sleep throw
					// IllegalArgumentException.
					for (long delay = task.nextDelay(); delay != -1; delay = task.nextDelay()) {
						Thread.sleep(delay);
						task.run();
					}
				} catch (InterruptedException e) {
					task.skipToEnd();
				}
				// Reached after a normal end or after an interrupt while sleeping, but not after
				// an unchecked exception from the task.
				task.onFinish();
			}, "scheduler");
			thread.setDaemon(true);
			thread.start();
		}

		/**
		 * Repaints the kernel's port.
		 */
		public void refresh(Kernel kernel) {
			kernel.getPort().repaint();
		}
	}
}
