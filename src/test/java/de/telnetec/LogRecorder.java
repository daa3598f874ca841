/*
 * A log4j appender that stores each event's rendered message in the public list in arrival order,
 * for tests to inspect; it needs no layout and close does nothing.
 */
package de.telnetec;

import java.util.ArrayList;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Keeps the messages logged to the loggers it is added to.
 */
public class LogRecorder extends AppenderSkeleton {
	public final ArrayList messages = new ArrayList();

	protected void append(LoggingEvent e) {
		messages.add(e.getRenderedMessage());
	}

	public void close() {
	}

	public boolean requiresLayout() {
		return false;
	}
}
